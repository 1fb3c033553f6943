// Stands in for the in-house framework's click analytics (element-named click events to the
// analytics service, which is not here): the click is not reported anywhere.
package com.welsalia.common.common

import android.view.View

/** Reports a click on [view] under the element name [name]. */
fun trackClick(view: View?, name: String) {
}
