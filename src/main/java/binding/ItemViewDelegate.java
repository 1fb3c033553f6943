package binding;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;

/**
 * One kind of row of a MultiTypeAdapter: its layout, which items it shows and how it binds them.
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RViewHolder holder, T t, int dataPosition, int holderPosition);
}
