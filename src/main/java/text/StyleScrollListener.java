package text;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.TextFontAdapter;

import java.util.Map;

/**
 * Requests further pages at the list end and records the first visible items into s.shownFonts once.
 */
public final class StyleScrollListener extends RecyclerView.OnScrollListener
{
    public final EditTextStyleFragment fragment;

    public StyleScrollListener(EditTextStyleFragment fragment)
    {
        super();
        this.fragment = fragment;
    }


    @Override
    public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // No paging while getItemCount is below fontAdapter.a().
            if (fragment.fontAdapter.getItemCount() < fragment.fontAdapter.a()) {
                return;
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // onScrolled sets z after requesting a page, so the idle check skips the same
            // end-of-list reach instead of incrementing page twice.
            if (fragment.z) {
                return;
            }

            // With hasNextPage false neither this method nor onScrolled requests pages.
            if (!fragment.hasNextPage) {
                return;
            }

            if (gridLayoutManager != null && gridLayoutManager
                .findLastCompletelyVisibleItemPosition() == gridLayoutManager.getItemCount() - 1)
            {
                // 滚动到停止位置时加载下一页
                fragment.page++;
                fragment.materialsViewModel.e(fragment.page);
                fragment.z = false;
            }
        }
    }


    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (fragment.hasNextPage && gridLayoutManager != null) {
            if (gridLayoutManager
                .findLastCompletelyVisibleItemPosition() == gridLayoutManager.getItemCount() - 1) {
                // Only a downward scroll that reaches the last item requests a page.
                if (dy > 0) {
                    fragment.page++;
                    fragment.materialsViewModel.e(fragment.page);
                    fragment.z = true;
                }
            }
        }
        if (gridLayoutManager == null) {
            return;
        }
        int visibleItem = gridLayoutManager.getChildCount();
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem != -1 && visibleItem > 0) {
            // F makes this block run once, on the first scroll with visible items and a non-empty
            // fonts.
            if (fragment.F) {
                return;
            }
            if (fragment.fonts.size() > 0) {
                fragment.F = true;
                // Covers fonts indices 0..visibleItem-2, e.g. 6 visible children record items 0 to 4;
                // fonts needs at least visibleItem-1 entries.
                int end = visibleItem - 1;
                for (int i = 0; i < end; i++) {
                    MaterialsCutContent materialsCutContent = fragment.fonts.get(i);
                    TextFontAdapter textStyleManager = fragment.fontAdapter;
                    Map map = textStyleManager.shownFonts;
                    // A duplicate c keeps the first item stored, and shownCount tracks the map size after
                    // each step.
                    if (!map.containsKey(materialsCutContent.c)) {
                        map.put(materialsCutContent.c, materialsCutContent);
                    }
                    textStyleManager.shownCount = map.size();
                }
            }
        }
    }
}
