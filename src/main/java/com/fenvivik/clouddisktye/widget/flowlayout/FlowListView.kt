/*
 * Lays the adapter's child views out in rows that wrap when the next child does not fit. onMeasure
 * measures every child and runs arrange without placing them to get the height. onLayout runs the
 * same arrange with placing, so positions match the measured height. The layout-params overrides
 * give children margins, which arrange reads.
 */
package com.fenvivik.clouddisktye.widget.flowlayout

import adapter.FlowAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its adapter's chips out left to right, starting a new row where one does not fit.
 */
class FlowListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    var adapter: FlowAdapter? = null
        set(value) {
            field = value
            // The adapter gets this view as its listener before the children are rebuilt from its
            // data.
            value?.dataChangedListener = this
            notifyDataChanged()
        }

    /** Rebuilds the chips from the adapter's data. */
    fun notifyDataChanged() {
        // Old children go first so a rebuild never duplicates them; a null adapter leaves the view
        // empty.
        removeAllViews()
        val flowAdapter = adapter ?: return
        for (position in flowAdapter.data.indices) {
            addView(flowAdapter.getView(this, position))
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?) = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams() = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Rows wrap within the width minus padding, and resolveSize keeps the height within the
        // parent's limit.
        val height = arrange(width - paddingLeft - paddingRight, false) + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        arrange(r - l - paddingLeft - paddingRight, true)
    }

    /** Puts the measured children into rows (placing them when [place]); returns the rows' height. */
    private fun arrange(maxWidth: Int, place: Boolean): Int {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // This cast relies on the margin params that the generate and check overrides supply.
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // x > 0 keeps a child wider than maxWidth alone on its row instead of leaving an empty
            // row. With maxWidth 300 and three children 120 wide, the third would end at 360, so
            // it starts a new row at y = rowHeight.
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            if (place) {
                val left = paddingLeft + x + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
            x += w
            rowHeight = max(rowHeight, h)
        }
        // The last row's height is added here; no children give 0.
        return y + rowHeight
    }
}
