/*
 * A LinearLayout that inflates a six-option layout into itself and hosts that content in a
 * full-width, focusable PopupWindow. Tapping an option sets orderType, notifies orderTypeListener
 * with that option's number from 1 to 6, and dismisses the popup. The orderType setter recolors
 * the options so that only the selected one is highlighted. Callers show the popup under a
 * TextView with showDropDown, or reach the PopupWindow itself through getPopupWindow.
 */
package com.fenvivik.clouddisktye.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.fenvivik.clouddisktye.R
import popup.DismissListener

class FilterPopupWindow(
    private val mContext: Context?,
) : LinearLayout(mContext, null) {

    private var popupWindow: PopupWindow? = null
    var orderTypeListener: OrderTypeListener? = null

    /**
     * The setter first resets all six options to the normal color, then highlights the matching
     * one; 0 or any value outside 1 to 6 leaves none highlighted. The initial value does not go
     * through the setter, so nothing is recolored during construction.
     */
    var orderType: Int = DEFAULT_ORDER_TYPE
        //set text color
        set(value) {
            field = value
            resetTextColors()
            when (value) {
                1 -> {
                    tvOne.setTextColor(mContext!!.resources.getColor(R.color.blue_002BEA))
                }

                2 -> {
                    tvTwo.setTextColor(mContext!!.resources.getColor(R.color.blue_002BEA))
                }


                3 -> {
                    tvThree.setTextColor(mContext!!.resources.getColor(R.color.blue_002BEA))
                }

                4 -> {
                    tvFour.setTextColor(mContext!!.resources.getColor(R.color.blue_002BEA))
                }

                5 -> {
                    tvFive.setTextColor(mContext!!.resources.getColor(R.color.blue_002BEA))
                }

                6 -> {
                    tvSix.setTextColor(mContext!!.resources.getColor(R.color.blue_002BEA))
                }

            }
        }

    private lateinit var contentView: View
    lateinit var tvOne: TextView
    lateinit var tvTwo: TextView
    private lateinit var tvThree: TextView
    private lateinit var tvFour: TextView
    private lateinit var tvFive: TextView
    private lateinit var tvSix: TextView

    companion object {
        /**
         * Matches no option, so nothing is highlighted until the first selection.
         */
        const val DEFAULT_ORDER_TYPE = 0

    }

    init {
        // Passing this as the root attaches the layout to this LinearLayout, and inflate then
        // returns the root, so contentView is this view itself.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_layout_screen, this)
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Focusable together with the background drawable below, so a back press or a touch
        // outside the popup closes it.
        popupWindow!!.isFocusable = true
        popupWindow!!.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.gray_F5F6FA)))
        popupWindow!!.setOnDismissListener(DismissListener())
        // Each lookup throws IllegalArgumentException if the id is absent from the layout, rather
        // than leaving the field unset.
        tvOne = contentView.requireViewById(R.id.tv_one)
        tvOne.setOnClickListener {
            // orderType is set before the listener fires, so a listener that reads orderType sees
            // the new value; the popup closes last.
            orderType = 1
            orderTypeListener?.onOrderTypeSelected(1)
            popupWindow?.dismiss()
        }
        tvTwo = contentView.requireViewById(R.id.tv_two)
        tvTwo.setOnClickListener {
            orderType = 2
            orderTypeListener?.onOrderTypeSelected(2)
            popupWindow?.dismiss()
        }
        tvThree = contentView.requireViewById(R.id.tv_three)
        tvThree.setOnClickListener {
            orderType = 3
            orderTypeListener?.onOrderTypeSelected(3)
            popupWindow?.dismiss()
        }
        tvFour = contentView.requireViewById(R.id.tv_four)
        tvFour.setOnClickListener {
            orderType = 4
            orderTypeListener?.onOrderTypeSelected(4)
            popupWindow?.dismiss()
        }
        tvFive = contentView.requireViewById(R.id.tv_five)
        tvFive.setOnClickListener {
            orderType = 5
            orderTypeListener?.onOrderTypeSelected(5)
            popupWindow?.dismiss()
        }
        tvSix = contentView.requireViewById(R.id.tv_six)
        tvSix.setOnClickListener {
            orderType = 6
            orderTypeListener?.onOrderTypeSelected(6)
            popupWindow?.dismiss()
        }
    }

    /**
     * Returns every option to the unselected color; the orderType setter relies on this to clear
     * the previous highlight.
     */
    fun resetTextColors() {
        tvOne.setTextColor(mContext!!.resources.getColor(R.color.gray_1A1A1A))
        tvTwo.setTextColor(mContext!!.resources.getColor(R.color.gray_1A1A1A))
        tvThree.setTextColor(mContext!!.resources.getColor(R.color.gray_1A1A1A))
        tvFour.setTextColor(mContext!!.resources.getColor(R.color.gray_1A1A1A))
        tvFive.setTextColor(mContext!!.resources.getColor(R.color.gray_1A1A1A))
        tvSix.setTextColor(mContext!!.resources.getColor(R.color.gray_1A1A1A))
    }

    /**
     * Exposes the popup for callers that need more than showDropDown, such as adjusting it or
     * dismissing it directly.
     */
    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    fun showDropDown(v: TextView?) {
        // Anchors the popup below v; because its width is MATCH_PARENT, it spans the full width.
        popupWindow?.showAsDropDown(v)
    }

    interface OrderTypeListener {
        /**
         * Receives the chosen option number; the parameter is nullable, but every click handler
         * here passes a value from 1 to 6.
         */
        fun onOrderTypeSelected(value: Int?)
    }
}
