/*
 * Tab selection listener that acts according to type. For type 0 it loads the chosen edit menu
 * tab, refreshes the adapter, resets the menu fragment's material editing state and posts the
 * chosen item. Ids 108 and 109 also go to the router as menu clicks. The other types only move
 * their pager, without animation, when the position changes.
 */
package menu.listener;

import android.graphics.Paint;
import android.graphics.Rect;

import app.media2.DimensionUtils;
import app.media2.ScreenUtils;
import app.span.ValueListener;
import tab.TabItem;
import util.StringUtils2;

import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuContentLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentCallback;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;

import java.util.ArrayList;

public final class PanelSelectListener implements ValueListener {
    /**
     * target is cast by type. It must be an EditMenuContentLayout for 0, a StickerPanelFragment
     * for 1, and a TextTemplatePanelFragment for any other value.
     */
    public final Object target;
    public final int type;

    @Override
    public final void onValueChanged(int position, final Object o, final Object o2) {
        // type 0: edit menu tabs, 1: sticker panel, otherwise: text template panel
        switch (this.type) {
            case 0:
                final EditMenuContentLayout layout = (EditMenuContentLayout) this.target;
                // The tab is skipped only when it is the current position and already selected.
                // For example, k = 2, position 2 and selected false still reload the tab.
                if (layout.k != position || !((TabItem) o2).selected) {
                    final ArrayList items = layout.d;
                    // A null list, or a position at or past its end, ignores the selection and
                    // leaves k unchanged.
                    if (items != null && position < items.size()) {
                        layout.k = position;
                        final EditMenuItem item = (EditMenuItem) items.get(position);
                        layout.e.clear();
                        layout.b.setVisibility(8);
                        final boolean empty = StringUtils2.isEmpty("");
                        final EditMenuAdapter adapter = layout.h;
                        if (!empty) {
                            final Paint paint = new Paint();
                            final Rect rect = new Rect();
                            paint.getTextBounds("", 0, 0, rect);
                            // The budget is the screen width divided by 6.5, truncated, minus 4
                            // dp. For example, 1080 px at density 3 gives 166 - 12 = 154.
                            final int maxWidth = (int) (ScreenUtils.getScreenWidth(layout.getContext()) / 6.5f)
                                    - DimensionUtils.dp2Px(layout.getContext(), 4.0f);
                            // wideTitle records whether the measured text is wider than that budget.
                            adapter.wideTitle = rect.width() > maxWidth;
                        }
                        // The adapter is refreshed whether or not the title was measured.
                        adapter.notifyDataSetChanged();
                        final EditMenuContentLayout.Callback callback = layout.l;
                        if (callback != null) {
                            // The callback must be a MenuFragmentCallback, or the cast fails.
                            final MenuFragmentCallback menuFragmentCallback = (MenuFragmentCallback) callback;
                            menuFragmentCallback.fragment.e.S();
                            final MenuFragment menuFragment = menuFragmentCallback.fragment;
                            menuFragment.z();
                            menuFragment.f = 0;
                            final MaterialEditViewModel materialState = menuFragment.q;
                            // Without the material view model or p, the state reset and the item
                            // post are skipped, but S(), z() and f = 0 have already run.
                            if (materialState == null || menuFragment.p == null) {
                                break;
                            }
                            materialState.p = 0;
                            materialState.editingChosen = true;
                            // The chosen item is posted to o.a for its observers.
                            menuFragment.o.a.postValue(item);
                            final int menuId = item.id;
                            // Only ids 108 and 109 also trigger a router menu click.
                            if (menuId != 108 && menuId != 109) {
                                break;
                            }
                            MenuRouter.Holder.INSTANCE.onMenuClick(menuId);
                        }
                    }
                }
                break;
            case 1:
                final StickerPanelFragment stickerPanelFragment = (StickerPanelFragment) this.target;
                // Selecting the page already shown does nothing.
                if (stickerPanelFragment.viewPager.getCurrentItem() != position) {
                    // false turns off smooth scrolling, so the pager jumps straight to the page.
                    stickerPanelFragment.viewPager.setCurrentItem(position, false);
                    break;
                }
                break;
            default:
                final TextTemplatePanelFragment textTemplatePanelFragment = (TextTemplatePanelFragment) this.target;
                if (textTemplatePanelFragment.viewPager.getCurrentItem() != position) {
                    textTemplatePanelFragment.viewPager.setCurrentItem(position, false);
                    break;
                }
                break;
        }
    }

    public PanelSelectListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }
}
