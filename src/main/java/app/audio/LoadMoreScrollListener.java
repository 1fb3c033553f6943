/*
 * Loads the next page of the music library list when the user reaches the bottom. onScrolled asks
 * for a page when a downward scroll leaves the last item fully visible, and it sets r.
 * onScrollStateChanged asks again on reaching idle only when r is false. Each request increments
 * the page counter p and then calls l.c with n and p, and neither path pages while q is false.
 */
package app.audio;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;

/**
 * 音乐库列表页
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final MusicLibraryListActivity activity;

    public LoadMoreScrollListener(final MusicLibraryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle loading is skipped while the adapter's item count is below the value of j.a().
            if (activity.j.getItemCount() < activity.j.a()) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A true r, set by onScrolled, blocks this request, so one drag that ends at the
            // bottom does not increase p twice.
            if (activity.r || !activity.q) {
                return;
            }
            if (layoutManager == null) {
                return;
            }
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            // Example: with 20 items this fires only when position 19 is completely visible, and a
            // partly shown last row does not count.
            if (lastVisibleItem == totalItemCount - 1) {
                activity.p++;
                activity.l.c(activity.n, activity.p);
                activity.r = false;
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!activity.q) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        if (lastVisibleItem == totalItemCount - 1) {
            // dy > 0 limits this to downward movement, so an upward scroll that still leaves the
            // last item visible asks for no page.
            if (dy > 0) {
                activity.p++;
                activity.l.c(activity.n, activity.p);
                activity.r = true;
            }
        }
    }
}
