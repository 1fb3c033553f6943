/*
 * Builds three pager pages by hand: presets, colours and size; fonts; and shadow. The style edits
 * made here go through WordStyleViewModel m into applyStyle, which gives a copy of m's current
 * style to a TextAssetCommand on the selected word asset. initData seeds m from the selected
 * asset, fills the preset and colour rows and sets up the font grid. initListener depends on those
 * rows already holding their children, so it has to run after initData. onAfterInit shows the tabs
 * and asks for the first page of fonts. Font paging, retry, selection and downloads are handled by
 * listener and observer classes built with this fragment.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import android.content.Context;
import app.dialog.DialogClickListener;
import app.dispatch.PanelDispatchObserver;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.view.LockableScrollView;
import com.huawei.hms.videoeditor.ui.common.view.tab.TabTopLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;
import com.huawei.hms.videoeditor.ui.viewmodel.TitleViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.WordStyleViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.TextFontAdapter;

import java.util.ArrayList;
import java.util.Objects;

import app.analytics.MaterialDownloadEvent;
import app.dispatch.ObserverDispatcher2;
import app.dispatch.UpdateDispatcher;
import app.editor.observer.ObserverSwitch;
import app.media2.DimensionUtils;
import app.media3.TextAssetCommand;
import app.span.TextSpan;
import jc.EditorHolder;
import text.FontSelectCallback;
import text.StyleClickListener;
import text.StyleContentObserver;
import text.StyleScrollListener;
import text.StyleTabSelectListener;
import app.dispatch.ProgressDispatcher;
import app.dispatch.SeekBarDispatcher;
import app.dispatch.UiUpdateObserver;
import app.dispatch.SwitchingObserver;

/**
 * The style of the selected text under three tabs: the preset styles, the font colours and the font
 * size that WordStyleViewModel offers, and the fonts of the material service (a tap downloads a
 * font or gives it to the text, "default" takes the system font back); each change is one step of
 * the undo history; the shadow page sets the shadow's distance and blur.
 */
public class EditTextStyleFragment extends BaseFragment {
    public static int H;

    /** The fonts' column (the app's own id). */
    public static final String FONT_COLUMN = "text_font";

    /** The host a timeout closes the panel in (LiveDataDispatcher 12), unless B holds it open. */
    public VideoClipsActivity host;

    /** The host as the context a message shows in (ChangeDispatcher 11). */
    public Context context;

    public boolean B;

    /**
     * Activity-scoped; applyStyle and the style observer take the asset from its h().
     */
    public EditorViewModel editorViewModel;

    /**
     * Activity-scoped, so its style outlives this panel; initData replaces that style only when a
     * word asset is selected, and otherwise m keeps what it held.
     */
    public WordStyleViewModel m;

    public TitleViewModel titleViewModel;

    /** Loads and downloads the fonts. */
    public MaterialsViewModel2 materialsViewModel;

    /**
     * Holds one icon per entry of m.iconIds, and a child's index is the preset index that
     * choosePreset receives.
     */
    public LinearLayout presetList;

    /**
     * Holds one swatch per colour, in m.presetColors order, so initListener can read a child's
     * colour by its index.
     */
    public LinearLayout colorList;

    /**
     * Its progress is written to the style's m, but only when a touch ends.
     */
    public SeekBar sizeBar;

    /** The tabs, their pager and its adapter. */
    public TabTopLayout tabLayout;

    /**
     * Style, font and shadow, in the same order as the pager's pages.
     */
    public final ArrayList<TextSpan> tabs = new ArrayList<>();

    public ViewPager2 viewPager;

    public ViewPagerAdapter pagerAdapter;

    /** The font page's error layout and text, and its loading indicator. */
    public View errorLayout;

    public TextView errorText;

    public LoadingIndicatorView loadingIndicator;

    /** The fonts, their list and its adapter. */
    public final ArrayList<MaterialsCutContent> fonts = new ArrayList<>();

    public RecyclerView fontList;

    /**
     * Its clicks go to a FontSelectCallback built with this fragment.
     */
    public TextFontAdapter fontAdapter;

    /** The default font's button and its mark, and the mark of a chosen font. */
    public View defaultFont;

    public View defaultFontMark;

    public View chosenFontMark;

    /** Whether the default font is the one chosen. */
    public boolean defaultFontChosen = true;

    /** The page of fonts asked for. */
    public int page;

    /** Whether the fonts have a next page, and whether it was asked for while scrolling. */
    public boolean hasNextPage;

    public boolean z;

    /** Whether the fonts shown first were recorded. */
    public boolean F;

    /** Whether the fonts failed to load. */
    public boolean loadFailed;

    /** When the fonts were asked for. */
    public long requestTime;

    /**
     * The fonts' request key: initData sets only its c, to FONT_COLUMN, and onAfterInit passes it
     * with page.
     */
    public final MaterialsCutContent fontColumn = new MaterialsCutContent();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_text_style;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT;
    }

    /**
     * The three pages are inflated here and left unattached, so their views can be found before
     * the pager creates any holder.
     */
    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.text_style_tabs);
        viewPager = view.findViewById(R.id.text_style_pager);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // attachToRoot is false because the pager's adapter adds the page later.
        View stylePage = inflater.inflate(R.layout.fragment_edit_text_style_page, viewPager, false);
        presetList = stylePage.findViewById(R.id.text_style_presets);
        colorList = stylePage.findViewById(R.id.text_style_colors);
        sizeBar = stylePage.findViewById(R.id.text_style_size);
        View fontPage = inflater.inflate(R.layout.fragment_edit_text_font_page, viewPager, false);
        defaultFont = fontPage.findViewById(R.id.text_font_default);
        defaultFontMark = fontPage.findViewById(R.id.text_font_default_mark);
        chosenFontMark = fontPage.findViewById(R.id.text_font_chosen_mark);
        loadingIndicator = fontPage.findViewById(R.id.text_font_loading);
        errorLayout = fontPage.findViewById(R.id.text_font_error_layout);
        errorText = fontPage.findViewById(R.id.text_font_error_text);
        fontList = fontPage.findViewById(R.id.text_font_list);
        View shadowPage = inflater.inflate(R.layout.fragment_edit_text_shadow_page, viewPager, false);
        // This order fixes the page positions 0, 1 and 2, which onCreateViewHolder uses as view
        // types; the shadow page has to stay third.
        pagerAdapter = new ViewPagerAdapter(this, new View[] {stylePage, fontPage, shadowPage});
    }

    @Override
    public void initData() {
        // The host must be a VideoClipsActivity, or this cast throws ClassCastException.
        host = (VideoClipsActivity) super.i;
        context = host;
        editorViewModel = new ViewModelProvider(host, host.viewModelFactory).get(EditorViewModel.class);
        m = new ViewModelProvider(host, host.viewModelFactory).get(WordStyleViewModel.class);
        titleViewModel = new ViewModelProvider(host, host.viewModelFactory).get(TitleViewModel.class);
        // Fragment-scoped, unlike the three view models above, so the font pages and downloads
        // belong to this panel alone.
        materialsViewModel = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        materialsViewModel.editor = EditorHolder.Holder.INSTANCE.getEditor();
        fontColumn.c = FONT_COLUMN;
        HVEAsset asset = editorViewModel.h();
        // m gets a new HVEWordStyle filled by a(...) from the asset's U0(), not the object that
        // U0() returns.
        if (asset instanceof HVEWordAsset) {
            HVEWordStyle style = new HVEWordStyle();
            style.a(((HVEWordAsset) asset).U0());
            m.styleLiveData.setValue(style);
        }
        // 32dp in this device's pixels, used as both width and height of each icon and swatch.
        int side = DimensionUtils.dp2Px(host, 32.0f);
        for (int index = 0; index < m.iconIds.size(); index++) {
            ImageView icon = new ImageView(host);
            icon.setImageResource(m.iconIds.get(index));
            presetList.addView(icon, new ViewGroup.LayoutParams(side, side));
        }
        for (int color : m.presetColors) {
            View swatch = new View(host);
            swatch.setBackgroundColor(color);
            colorList.addView(swatch, new ViewGroup.LayoutParams(side, side));
        }
        // Starts the bar at the current style's m value.
        sizeBar.setProgress(m.getCurrentStyle().m);
        viewPager.setAdapter(pagerAdapter);
        int normal = ContextCompat.getColor(host, R.color.animation_tab_normal);
        int selected = ContextCompat.getColor(host, R.color.animation_tab_selected);
        // The tab order matches the page order given to pagerAdapter in bindViews.
        tabs.add(new TextSpan(getString(R.string.text_tab_style), false, normal, selected, 14, 14));
        tabs.add(new TextSpan(getString(R.string.text_tab_font), false, normal, selected, 14, 14));
        tabs.add(new TextSpan(getString(R.string.text_tab_shadow), false, normal, selected, 14, 14));
        fontAdapter = new TextFontAdapter(host, fonts);
        fontAdapter.clickListener = new FontSelectCallback(this);
        fontList.setLayoutManager(new GridLayoutManager(host, 3));
        fontList.setAdapter(fontAdapter);
    }

    @Override
    public void initListener() {
        // Relies on initData having added the icons; index 0 is the icon for the default style.
        for (int index = 0; index < presetList.getChildCount(); index++) {
            final int preset = index;
            presetList.getChildAt(index).setOnClickListener(view -> choosePreset(preset));
        }
        for (int index = 0; index < colorList.getChildCount(); index++) {
            // The colour is read once, when the listener is set, from the same index as the
            // swatch.
            final int color = m.presetColors.get(index);
            colorList.getChildAt(index).setOnClickListener(view -> {
                HVEWordStyle style = m.getCurrentStyle();
                // The colour's own alpha is replaced with m.alpha; for example, 0xFF336699 with an
                // alpha of 128 becomes 0x80336699.
                style.a = ColorUtils.setAlphaComponent(color, m.alpha);
                m.updateStyle(style);
                applyStyle();
            });
        }
        // Only onStopTrackingTouch acts, so one drag makes one command rather than one per step.
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                HVEWordStyle style = m.getCurrentStyle();
                style.m = seekBar.getProgress();
                m.updateStyle(style);
                applyStyle();
            }
        });
        // Tab switching, the default-font button, font paging on scroll and the font retry each go
        // to a class built with this fragment.
        tabLayout.listeners.add(new StyleTabSelectListener(this));
        defaultFont.setOnClickListener(new StyleClickListener(this));
        fontList.addOnScrollListener(new StyleScrollListener(this));
        errorLayout.setOnClickListener(new DialogClickListener(this, 10));
    }

    @Override
    public void initObserver() {
        editorViewModel.cutContent.observe(getViewLifecycleOwner(), new StyleContentObserver(this));
        // A font given by m.b reaches the text when its style arrives.
        m.styleLiveData.observe(getViewLifecycleOwner(), style -> {
            // Applies only when the new style's n differs from the asset's current U0().n;
            // Objects.equals treats two nulls as equal, so that case triggers nothing.
            HVEAsset asset = editorViewModel.h();
            if (asset instanceof HVEWordAsset && !Objects.equals(style.n, ((HVEWordAsset) asset).U0().n)) {
                applyStyle();
            }
        });
        materialsViewModel.loadingData.observe(getViewLifecycleOwner(), new PanelDispatchObserver(this, 12));
        materialsViewModel.listData.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 12));
        materialsViewModel.errorData.observe(getViewLifecycleOwner(), new ObserverSwitch(this, 15));
        // Its download observers (merged UiUpdateObserver 9, UpdateDispatcher 12, ObserverDispatcher2 15).
        materialsViewModel.downloadSuccessData.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 9));
        materialsViewModel.downloadFailData.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 12));
        materialsViewModel.downloadProgressData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 15));
    }

    @Override
    public void onAfterInit() {
        // The tabs are set here, after initData has filled them, and the first tab, style, is
        // selected.
        tabLayout.setTabs(tabs);
        tabLayout.selectTab(tabs.get(0));
        // The indicator shows and requestTime is stamped before the font page is requested; page
        // is 0 unless something set it before this.
        loadingIndicator.setVisibility(View.VISIBLE);
        requestTime = System.currentTimeMillis();
        materialsViewModel.loadPage(fontColumn, page);
    }

    /** The first icon takes the style back to the default; the others take a preset's colours and outline. */
    public final void choosePreset(int index) {
        // Index 0 is the default-style icon, and any other index looks up m.presetStyles at the
        // same index.
        if (index == 0) {
            m.applyDefaultStyle();
        } else {
            HVEWordStyle style = m.getCurrentStyle();
            HVEWordStyle preset = m.presetStyles.get(index);
            // Only a through e come from the preset; other fields such as m, f and h keep their
            // current values.
            style.a = preset.a;
            style.b = preset.b;
            style.c = preset.c;
            style.d = preset.d;
            style.e = preset.e;
            m.updateStyle(style);
        }
        // Runs on both branches, so the default style also reaches the text as a command.
        applyStyle();
    }

    /** Gives the selected text the style being edited. */
    public final void applyStyle() {
        // Returns early when nothing is selected, when the asset isn't a word asset, or when m has
        // no style.
        HVEAsset asset = editorViewModel.h();
        HVEWordStyle style = m.getCurrentStyle();
        if (!(asset instanceof HVEWordAsset) || style == null) {
            return;
        }
        TextAssetCommand command = new TextAssetCommand((HVEWordAsset) asset);
        // The command gets its own new HVEWordStyle, filled from m's current one, rather than m's
        // object.
        command.baseState.wordStyle = new HVEWordStyle();
        command.baseState.wordStyle.a(style);
        // X() runs only when execute returns true.
        if (command.execute()) {
            editorViewModel.X();
        }
    }

    /** The pages under the tabs: the style, the fonts and the shadow. */
    public static final class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The three views inflated in bindViews, indexed by position.
         */
        public final View[] pages;

        /** the panel, as the merged listeners reach it */
        public EditTextStyleFragment this$0;

        /** A page's seek bar (b) whose value shows over the preview while it is touched. */
        public static final class TextStyleHolder extends RecyclerView.ViewHolder {
            public final ViewPagerAdapter this$1;

            public final MySeekBar b;

            public TextStyleHolder(ViewPagerAdapter adapter, View page, MySeekBar bar) {
                super(page);
                this$1 = adapter;
                b = bar;
            }
        }

        public ViewPagerAdapter(EditTextStyleFragment fragment, View[] pages) {
            this.this$0 = fragment;
            this.pages = pages;
        }

        /** The shadow page: its distance (c) and blur (d) bars give the text its shadow. */
        public static final class ShadowColorHolder extends RecyclerView.ViewHolder {
            public final ViewPagerAdapter this$1;

            public final MySeekBar c;

            public final MySeekBar d;

            /** The page's scroller, held still while a bar moves. */
            public final LockableScrollView j;

            /**
             * The bars take the style's f and h, cast to int, before their listeners are attached,
             * so setting these starting values doesn't call setShadow.
             */
            public ShadowColorHolder(ViewPagerAdapter adapter, View page) {
                super(page);
                this$1 = adapter;
                c = page.findViewById(R.id.text_shadow_distance);
                d = page.findViewById(R.id.text_shadow_blur);
                j = page.findViewById(R.id.text_shadow_scroll);
                HVEWordStyle style = adapter.this$0.m.getCurrentStyle();
                if (style != null) {
                    c.setProgress((int) style.f);
                    d.setProgress((int) style.h);
                }
                // A change on either bar writes both bars' values into the style.
                c.setOnProgressChangedListener(progress -> setShadow());
                d.setOnProgressChangedListener(progress -> setShadow());
                c.setcTouchListener(new SeekBarDispatcher(this, 0));
                d.setcTouchListener(new ProgressDispatcher(this, 0));
            }

            public final void setShadow() {
                // Scrolling is turned off as soon as a bar moves, even before the style check, so
                // the page doesn't scroll under the drag.
                j.setScrollEnabled(false);
                EditTextStyleFragment fragment = this$1.this$0;
                HVEWordStyle style = fragment.m.getCurrentStyle();
                if (style == null) {
                    return;
                }
                // Both values are written together, so moving one bar also re-applies the other
                // bar's current value.
                style.f = c.getProgress();
                style.h = d.getProgress();
                fragment.m.updateStyle(style);
                // Unlike the size bar, this runs on each progress change, so one drag can run
                // applyStyle many times.
                fragment.applyStyle();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so onCreateViewHolder receives the position as
            // viewType and one page's holder is never reused for another.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = pages[viewType];
            // ViewPager2 requires each page to fill it, which is why both dimensions are
            // MATCH_PARENT.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only the shadow page needs a holder with its own behaviour; the other two pages get
            // a plain anonymous holder.
            if (viewType == 2) {
                return new ShadowColorHolder(this, page);
            }
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Three, the number of pages passed in from bindViews.
            return pages.length;
        }
    }
}
