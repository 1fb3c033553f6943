/*
 * Binds one audio list row: a play/pause image button, the file name, and a detail line with size,
 * duration and creation time. Setters store the listener or AudioContBean, raise a bit in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and refreshes only
 * the views whose inputs changed. The bean's selected ObservableBoolean is watched through
 * listener slot 0, so flipping it re-runs the icon binding without a new view model.
 */
package com.welsalia.kjzl.apis.databinding

import bindingadapter.ViewClickBinder
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.welsalia.kjzl.apis.BR
import com.welsalia.kjzl.apis.R
import com.welsalia.kjzl.apis.data.bean.AudioContBean
import com.welsalia.kjzl.apis.module.selectaudio.SelectAudioActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import java.text.DecimalFormat
import java.util.Formatter

class ItemAllAudioBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : ItemAllAudioBinding(bindingComponent, root, 1, bindings[3] as ImageView, bindings[1] as TextView) {
    /**
     * Bits: 0x1 means the selected flag changed, 0x2 the click listener was set, 0x4 the view
     * model was set, and 0x8 a full invalidate. The init block replaces the starting -1 with 0x8.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: QMUIRoundFrameLayout

    private val mboundView2 : TextView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    )

    override fun executeBindings() {
        var mDirtyFlags: Long
        // Reads and clears the bits under the lock, so a setter that fires during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val dataClick: View.OnClickListener? = this.mOnItemClickListener
        val dataViewModel: AudioContBean? = this.mViewModel
        val dataViewModelIsPlaying: Boolean
        var drawabel: Drawable? = null
        var name : String? = null
        // 0xd is 0x1|0x4|0x8, so the icon is recomputed when the selected flag, the view model, or
        // everything changed.
        if ((mDirtyFlags and 0xd) != 0L) {
            val selected: ObservableBoolean? = dataViewModel?.selected
            // Watches the current selected flag in slot 0 so its changes reach onFieldChange with
            // id 0; a null bean or flag counts as not playing and shows the play icon.
            updateRegistration(0, selected)
            var isPlaying = selected?.get() ?: false
            if ((mDirtyFlags and 0xd) != 0L) {
                if (isPlaying) {
                    mDirtyFlags = mDirtyFlags or 0x20
                } else {
                    mDirtyFlags = mDirtyFlags or 0x10
                }
            }
            dataViewModelIsPlaying = isPlaying
            drawabel  = AppCompatResources.getDrawable(this.btn.getContext(), if (dataViewModelIsPlaying) R.drawable.ic_extract_audio_pause else R.drawable.ic_extract_audio_play)

        }
        // 0xc is 0x4|0x8, so the name and detail text change only with a new view model or a full
        // invalidate.
        if ((mDirtyFlags and 0xc) != 0L) {
            if (dataViewModel != null) {
                name = dataViewModel.name
            }
        }
        if ((mDirtyFlags and 0xd) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.btn,
                drawabel)
        }
        // 0xa is 0x2|0x8, so the listener is reapplied only when it was set or everything was
        // invalidated.
        if ((mDirtyFlags and 0xa) != 0L) {
            ViewClickBinder.setOnClickListener(this.btn, dataClick)
        }
        if (mDirtyFlags and 0xc != 0L) {
            if (dataViewModel != null) {
                // Worked size values: 1572864 bytes is above 1024*1024 and prints 1.5M; 2048 bytes
                // prints 2.0K.
                val size = dataViewModel.size
                // Duration is in milliseconds and integer division drops the remainder. 3725000 ms
                // is 3725 s and prints 01:02:05. 125000 ms prints 02:05, because the hours field
                // is left out when it is zero.
                val duration = dataViewModel.duration / 1000
                // size, then duration, then creation time (seconds, 1 when unknown)
                this.mboundView2.text = StringBuilder()
                    .append(if ((size > 1024 * 1024)) (DecimalFormat("0.0").format((size.toFloat() / 1024 / 1024).toDouble()).toFloat()).toString() + "M" else (DecimalFormat(
                        "0.0"
                    ).format((size.toFloat() / 1024).toDouble()).toFloat()).toString() + "K").toString() + " " + (if (duration / 3600 > 0) Formatter().format(
                    "%02d:%02d:%02d",
                    duration / 3600,
                    duration / 60 % 60,
                    duration % 60
                ).toString() else Formatter().format(
                    "%02d:%02d",
                    duration / 60 % 60,
                    duration % 60
                ).toString()) + " " + SelectAudioActivity.dateFormat.format((dataViewModel.createTime ?: 1L) * 1000)
            }
            // Runs even when the view model is null, which clears the name; the detail line keeps
            // its last text in that case.
            TextViewBindingAdapter.setText(this.name, name)
        }
    }

    /**
     * True while any bit is set, meaning a setter or an observed flag change has not been bound
     * yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * 0x8 is part of every mask, so the next pass rebinds all views; init calls this so the row is
     * filled when it is created.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only whole-object notifications (BR._all) mark bit 0x1; returning true asks the framework to
     * rebind.
     */
    private fun onChangeViewModelIsPlaying(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        return true
    }

    /**
     * Slot 0 is the only registered observable; changes in any other slot are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsPlaying(`object` as ObservableBoolean, fieldId)
        }
        return false
    }

    override fun setOnItemClickListener( onItemClickListener: View.OnClickListener?) {
        this.mOnItemClickListener = onItemClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: AudioContBean?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * Variable ids 18 and 26 go to the listener and view model setters; any other id returns
     * false, telling the caller the variable is not handled here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (18 == variableId) {
            setOnItemClickListener(value as View.OnClickListener?)
        } else if (26 == variableId) {
            setViewModel(value as AudioContBean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = null
        }
    }

    /**
     * Takes the views that have no field from bindings (index 0 is the root frame, index 2 the
     * detail text) and clears the layout tags that were used to find them.
     */
    init {
        this.btn.setTag(null)
        this.mboundView0 = bindings[0] as QMUIRoundFrameLayout
        this.mboundView0.setTag(null)
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.setTag(null)
        this.name.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
