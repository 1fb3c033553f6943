/*
 * Binds one category card in the password-book home list to a PwCategoryBean and a click listener.
 * Setters and the observed isShow flag set dirty bits, and executeBindings takes those bits and
 * updates only the views they affect. The bean drives the card color, an icon resolved by drawable
 * name, the name and the count text. isShow decides whether delectImage is shown, and onClickItem
 * is attached to that image.
 */
package com.welsalia.kjzl.lib_password_book.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import bindingadapter.ViewClickBinder
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean
import logging.AppLogger

/**
 * Slot 5, an ImageView, and slot 0, a RelativeLayout, go to the superclass fields; the 1 is the
 * single observed field, the bean's isShow.
 */
open class PwFragmentHomeItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, mapBindings: Array<Any?>
) : PwFragmentHomeItemBinding(bindingComponent, root, 1,
    mapBindings[5] as ImageView?, mapBindings[0] as RelativeLayout?) {
    /**
     * There are no includes or id-mapped views, so the six slots hold only the views set up in
     * init.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            6,
            sIncludes,
            sViewsWithIds
        )
    )

    // Dirty bits: 0x1 isShow, 0x2 onClickItem, 0x4 viewmodel, 0x8 initial bind
    private var mDirtyFlags: Long = -1

    @NonNull
    private val mboundView1: CardView

    @NonNull
    private val mboundView2: ImageView

    @NonNull
    private val mboundView3: TextView

    @NonNull
    private val mboundView4: TextView

    /**
     * Tags are cleared once the views are found, and invalidateAll sets the initial-bind bit so
     * the first pass fills the card.
     */
    init {
        delectImage.setTag(null)
        itemLayout.setTag(null)
        mboundView1 = mapBindings[1] as CardView
        mboundView1.setTag(null)
        mboundView2 = mapBindings[2] as ImageView
        mboundView2.setTag(null)
        mboundView3 = mapBindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = mapBindings[4] as TextView
        mboundView4.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The bits are taken and cleared under the lock, so changes made during the update are kept
     * for the next pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewmodelPwCategoryIcon: String? = null
        var viewmodelIsShow: Boolean = false
        val onClickItem: View.OnClickListener? = mOnClickItem
        var viewmodelPwCategoryNum: Long = 0
        var viewmodelPwCategoryNumString: String? = null
        var viewmodelPwCategoryColor: Int = 0
        var visViewmodelIsShow: Int = 0
        val viewmodel: PwCategoryBean? = mViewmodel
        var viewmodelIsShow1: ObservableBoolean? = null
        var viewmodelPwCategoryName: String? = null
        // Mask 0xd means isShow toggled, a new bean or the initial bind. Example:
        // isShow.set(false) sets 0x1; 0x1 & 0xd is nonzero, so delectImage becomes GONE, while 0x1
        // & 0xc is zero, so the color, icon and texts stay as they are.
        if (dirtyFlags and 0xdL != 0L) {
            if (viewmodel != null) {
                // read viewmodel.isShow
                viewmodelIsShow1 = viewmodel.isShow
            }
            // Moves the listener for local field 0 to the current bean's isShow; with a null bean
            // the flag stays false and the image is hidden.
            updateRegistration(0, viewmodelIsShow1)
            if (viewmodelIsShow1 != null) {
                // read viewmodel.isShow.get()
                viewmodelIsShow = viewmodelIsShow1.get()
            }
            if (dirtyFlags and 0xdL != 0L) {
                if (viewmodelIsShow) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }

            // read viewmodel.isShow.get() ? View.VISIBLE : View.GONE
            visViewmodelIsShow = if (viewmodelIsShow) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and 0xcL != 0L) {
            // With a null bean the defaults apply: color 0 on the card, icon id 0, and a count of
            // 0 shown as "0".
            if (viewmodel != null) {
                // read viewmodel.pwCategoryIcon
                viewmodelPwCategoryIcon = viewmodel.pwCategoryIcon
                // read viewmodel.pwCategoryName
                viewmodelPwCategoryName = viewmodel.pwCategoryName
                // read viewmodel.pwCategoryNum
                viewmodelPwCategoryNum = viewmodel.pwCategoryNum
                // read viewmodel.pwCategoryColor
                viewmodelPwCategoryColor = viewmodel.pwCategoryColor
            }

            // read String.valueOf(viewmodel.pwCategoryNum)
            viewmodelPwCategoryNumString = viewmodelPwCategoryNum.toString()
        }
        if (dirtyFlags and 0xdL != 0L) {
            delectImage.setVisibility(visViewmodelIsShow)
        }
        // Mask 0xa means a new click listener or the initial bind; the listener goes on
        // delectImage, not on the whole card.
        if (dirtyFlags and 0xaL != 0L) {
            ViewClickBinder.setOnClickListener(delectImage, onClickItem)
        }
        if (dirtyFlags and 0xcL != 0L) {
            mboundView1.setCardBackgroundColor(viewmodelPwCategoryColor)
            // Resolve the icon name to a drawable resource of this package
            val imageView = mboundView2
            // getIdentifier searches this package's drawables and returns 0 when no drawable
            // matches, the same id used for a null name.
            if (imageView.context != null) {
                val identifier = if (viewmodelPwCategoryIcon == null) 0 else imageView.context.resources
                    .getIdentifier(viewmodelPwCategoryIcon, "drawable", imageView.context.packageName)
                AppLogger.log("bindDrawableToImageView, imageView: " + imageView + ", drawable: " + viewmodelPwCategoryIcon)
                imageView.setImageResource(identifier)
            }
            TextViewBindingAdapter.setText(mboundView3, viewmodelPwCategoryName)
            TextViewBindingAdapter.setText(mboundView4, viewmodelPwCategoryNumString)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Local id 0 is the isShow registration; only fieldId 0 from it sets 0x1 and leads to a
     * rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewmodelIsShow(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    private fun onChangeViewmodelIsShow(`object`: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * An unknown id returns false so the caller knows the variable is not part of this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (16 == variableId) {
            setOnClickItem(variable as View.OnClickListener?)
        } else if (27 == variableId) {
            setViewmodel(variable as PwCategoryBean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setOnClickItem(onClickItem: View.OnClickListener?) {
        mOnClickItem = onClickItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    /**
     * Sets 0x4, which both bean masks include, so the isShow registration moves to the new bean
     * and every card view is refreshed.
     */
    override fun setViewmodel(viewmodel: PwCategoryBean?) {
        mViewmodel = viewmodel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
