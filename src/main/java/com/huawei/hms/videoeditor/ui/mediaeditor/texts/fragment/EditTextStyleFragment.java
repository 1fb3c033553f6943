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
    public VideoClipsActivity d_3;

    /** The host as the context a message shows in (ChangeDispatcher 11). */
    public Context l;

    public boolean B;

    public EditorViewModel o;

    public WordStyleViewModel m;

    public TitleViewModel p;

    /** Loads and downloads the fonts. */
    public MaterialsViewModel2 n;

    public LinearLayout presetList;

    public LinearLayout colorList;

    public SeekBar sizeBar;

    /** The tabs, their pager and its adapter. */
    public TabTopLayout tabLayout;

    public final ArrayList<TextSpan> f = new ArrayList<>();

    public ViewPager2 h;

    public ViewPagerAdapter C;

    /** The font page's error layout and text, and its loading indicator. */
    public View i;

    public TextView j;

    public LoadingIndicatorView k;

    /** The fonts, their list and its adapter. */
    public final ArrayList<MaterialsCutContent> r = new ArrayList<>();

    public RecyclerView q;

    public TextFontAdapter s;

    /** The default font's button and its mark, and the mark of a chosen font. */
    public View defaultFont;

    public View u;

    public View v;

    /** Whether the default font is the one chosen. */
    public boolean w = true;

    /** The page of fonts asked for. */
    public int x;

    /** Whether the fonts have a next page, and whether it was asked for while scrolling. */
    public boolean y;

    public boolean z;

    /** Whether the fonts shown first were recorded. */
    public boolean F;

    /** Whether the fonts failed to load. */
    public boolean D;

    /** When the fonts were asked for. */
    public long E;

    public final MaterialsCutContent fontColumn = new MaterialsCutContent();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_text_style;
    }

    @Override
    public int getMenuId() {
        return EditorMenu.MENU_TEXT;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.text_style_tabs);
        h = view.findViewById(R.id.text_style_pager);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View stylePage = inflater.inflate(R.layout.fragment_edit_text_style_page, h, false);
        presetList = stylePage.findViewById(R.id.text_style_presets);
        colorList = stylePage.findViewById(R.id.text_style_colors);
        sizeBar = stylePage.findViewById(R.id.text_style_size);
        View fontPage = inflater.inflate(R.layout.fragment_edit_text_font_page, h, false);
        defaultFont = fontPage.findViewById(R.id.text_font_default);
        u = fontPage.findViewById(R.id.text_font_default_mark);
        v = fontPage.findViewById(R.id.text_font_chosen_mark);
        k = fontPage.findViewById(R.id.text_font_loading);
        i = fontPage.findViewById(R.id.text_font_error_layout);
        j = fontPage.findViewById(R.id.text_font_error_text);
        q = fontPage.findViewById(R.id.text_font_list);
        View shadowPage = inflater.inflate(R.layout.fragment_edit_text_shadow_page, h, false);
        C = new ViewPagerAdapter(this, new View[] {stylePage, fontPage, shadowPage});
    }

    @Override
    public void initData() {
        d_3 = (VideoClipsActivity) super.i;
        l = d_3;
        o = new ViewModelProvider(d_3, d_3.viewModelFactory).get(EditorViewModel.class);
        m = new ViewModelProvider(d_3, d_3.viewModelFactory).get(WordStyleViewModel.class);
        p = new ViewModelProvider(d_3, d_3.viewModelFactory).get(TitleViewModel.class);
        n = new ViewModelProvider(this).get(MaterialsViewModel2.class);
        n.editor = EditorHolder.Holder.INSTANCE.getEditor();
        fontColumn.c = FONT_COLUMN;
        HVEAsset asset = o.h();
        if (asset instanceof HVEWordAsset) {
            HVEWordStyle style = new HVEWordStyle();
            style.a(((HVEWordAsset) asset).U0());
            m.styleLiveData.setValue(style);
        }
        int side = DimensionUtils.dp2Px(d_3, 32.0f);
        for (int index = 0; index < m.iconIds.size(); index++) {
            ImageView icon = new ImageView(d_3);
            icon.setImageResource(m.iconIds.get(index));
            presetList.addView(icon, new ViewGroup.LayoutParams(side, side));
        }
        for (int color : m.presetColors) {
            View swatch = new View(d_3);
            swatch.setBackgroundColor(color);
            colorList.addView(swatch, new ViewGroup.LayoutParams(side, side));
        }
        sizeBar.setProgress(m.getCurrentStyle().m);
        h.setAdapter(C);
        int normal = ContextCompat.getColor(d_3, R.color.animation_tab_normal);
        int selected = ContextCompat.getColor(d_3, R.color.animation_tab_selected);
        f.add(new TextSpan(getString(R.string.text_tab_style), false, normal, selected, 14, 14));
        f.add(new TextSpan(getString(R.string.text_tab_font), false, normal, selected, 14, 14));
        f.add(new TextSpan(getString(R.string.text_tab_shadow), false, normal, selected, 14, 14));
        s = new TextFontAdapter(d_3, r);
        s.clickListener = new FontSelectCallback(this);
        q.setLayoutManager(new GridLayoutManager(d_3, 3));
        q.setAdapter(s);
    }

    @Override
    public void initListener() {
        for (int index = 0; index < presetList.getChildCount(); index++) {
            final int preset = index;
            presetList.getChildAt(index).setOnClickListener(view -> choosePreset(preset));
        }
        for (int index = 0; index < colorList.getChildCount(); index++) {
            final int color = m.presetColors.get(index);
            colorList.getChildAt(index).setOnClickListener(view -> {
                HVEWordStyle style = m.getCurrentStyle();
                style.a = ColorUtils.setAlphaComponent(color, m.alpha);
                m.updateStyle(style);
                applyStyle();
            });
        }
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
        tabLayout.listeners.add(new StyleTabSelectListener(this));
        defaultFont.setOnClickListener(new StyleClickListener(this));
        q.addOnScrollListener(new StyleScrollListener(this));
        i.setOnClickListener(new DialogClickListener(this, 10));
    }

    @Override
    public void initObserver() {
        o.cutContent.observe(getViewLifecycleOwner(), new StyleContentObserver(this));
        // A font given by m.b reaches the text when its style arrives.
        m.styleLiveData.observe(getViewLifecycleOwner(), style -> {
            HVEAsset asset = o.h();
            if (asset instanceof HVEWordAsset && !Objects.equals(style.n, ((HVEWordAsset) asset).U0().n)) {
                applyStyle();
            }
        });
        n.loadingData.observe(getViewLifecycleOwner(), new PanelDispatchObserver(this, 12));
        n.listData.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 12));
        n.errorData.observe(getViewLifecycleOwner(), new ObserverSwitch(this, 15));
        // Its download observers (merged UiUpdateObserver 9, UpdateDispatcher 12, ObserverDispatcher2 15).
        n.downloadSuccessData.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 9));
        n.downloadFailData.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 12));
        n.downloadProgressData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 15));
    }

    @Override
    public void onAfterInit() {
        tabLayout.d(f);
        tabLayout.g(f.get(0));
        k.setVisibility(View.VISIBLE);
        E = System.currentTimeMillis();
        n.loadPage(fontColumn, x);
    }

    /** The first icon takes the style back to the default; the others take a preset's colours and outline. */
    public final void choosePreset(int index) {
        if (index == 0) {
            m.applyDefaultStyle();
        } else {
            HVEWordStyle style = m.getCurrentStyle();
            HVEWordStyle preset = m.presetStyles.get(index);
            style.a = preset.a;
            style.b = preset.b;
            style.c = preset.c;
            style.d = preset.d;
            style.e = preset.e;
            m.updateStyle(style);
        }
        applyStyle();
    }

    /** Gives the selected text the style being edited. */
    public final void applyStyle() {
        HVEAsset asset = o.h();
        HVEWordStyle style = m.getCurrentStyle();
        if (!(asset instanceof HVEWordAsset) || style == null) {
            return;
        }
        TextAssetCommand command = new TextAssetCommand((HVEWordAsset) asset);
        command.baseState.wordStyle = new HVEWordStyle();
        command.baseState.wordStyle.a(style);
        if (command.execute()) {
            o.X();
        }
    }

    /** The pages under the tabs: the style, the fonts and the shadow. */
    public static final class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
                c.setOnProgressChangedListener(progress -> setShadow());
                d.setOnProgressChangedListener(progress -> setShadow());
                c.setcTouchListener(new SeekBarDispatcher(this, 0));
                d.setcTouchListener(new ProgressDispatcher(this, 0));
            }

            public final void setShadow() {
                j.setScrollEnabled(false);
                EditTextStyleFragment fragment = this$1.this$0;
                HVEWordStyle style = fragment.m.getCurrentStyle();
                if (style == null) {
                    return;
                }
                style.f = c.getProgress();
                style.h = d.getProgress();
                fragment.m.updateStyle(style);
                fragment.applyStyle();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = pages[viewType];
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
            return pages.length;
        }
    }
}
