/*
 * Wires the recycle bin entry of fragment_mine to the page fragment. setPage stores the fragment,
 * raises flag 0 and schedules a rebind. executeBindings then reads and clears the flags and, when
 * flag 0 or flag 2 is set, installs a new click listener around the current page. setViewModel
 * only stores its value, so it never causes a rebind.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.mine.MineFragment;
import com.fenvivik.clouddisktye.module.mine.MineViewModel;
import com.fenvivik.clouddisktye.module.recycle.RecycleListActivity;
import com.welsalia.base.util.IntentStarter;
import com.welsalia.common.data.bean.AhzyGlobalLiveData;
import messaging.ToastUtils;

/** Holds page (BR 19) and viewModel (BR 26); the recycle bin entry opens RecycleListActivity for the signed-in user. */
public class FragmentMineBindingImpl extends FragmentMineBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 3 (tv_recycle) is kept privately in tvRecycle rather than passed to the parent.
        // Slot 0 is the root, which gives the array size of 4 below.
        sViewsWithIds.put(R.id.tv_size, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.tv_recycle, 3);
    }

    private final TextView tvRecycle;

    private long mDirtyFlags = -1;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ProgressBar) bindings[2], (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.tvRecycle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 alone stands for a full rebind. executeBindings treats it like a page change
            // because its mask 0x5 includes bit 2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 19) {
            setPage((MineFragment) variable);
        } else if (variableId == 26) {
            setViewModel((MineViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable MineFragment page) {
        this.mPage = page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MineViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A setPage that arrives during the
            // pass therefore raises a new flag and another rebind, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineFragment page = mPage;
        // Example: construction leaves 0x4, and 0x4 & 0x5 = 4, so the first pass installs a
        // listener (null while page is null). A later setPage makes the flags 0x1, and 0x1 & 0x5 =
        // 1, so the listener is rebuilt around the new page.
        if ((dirtyFlags & 0x5L) != 0) {
            tvRecycle.setOnClickListener(page == null ? null : v -> {
                // The login state is checked on each click, not when the listener is built, so
                // signing in later takes effect without a rebind.
                if (AhzyGlobalLiveData.oAhzyUserLiveData.getValue() == null) {
                    ToastUtils.showToast(page, "请先登录");
                } else {
                    new IntentStarter(page).startActivity(RecycleListActivity.class, null);
                }
            });
        }
    }
}
