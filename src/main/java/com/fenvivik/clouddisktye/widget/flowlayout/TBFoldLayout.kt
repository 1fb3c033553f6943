package com.fenvivik.clouddisktye.widget.flowlayout

import adapter.FlowAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A folding frame around a flow list: [expanded] tells whether all its rows show; its list is
 * drawn from [flowAdapter]. The merged listener (app.dialog.DialogClickListener) folds it.
 */
class TBFoldLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var expanded = false

    var flowAdapter = FlowAdapter()
}
