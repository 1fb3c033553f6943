package androidx.camera.camera2.interop;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.fenvivik.clouddisktye.module.search.SearchResultViewModel;

/**
 * A merged progress listener, made for a page's model (target) and one of its transfers (kind). Kind
 * 7: the search results' download posts its percent done and that it is running.
 */
public final class c implements OSSProgressCallback<GetObjectRequest> {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
        if (kind == 7) {
            SearchResultViewModel model = (SearchResultViewModel) target;
            model.getTotalCountState().postValue((int) (currentSize * 100 / totalSize));
            model.getHasMoreState().postValue(true);
        }
    }
}
