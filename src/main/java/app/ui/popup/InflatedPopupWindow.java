/*
 * Popup that inflates a layout, fills the width and wraps the height, closes on outside touch and
 * takes focus, then passes the inflated view to a listener for binding.
 */
package app.ui.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

public final class InflatedPopupWindow extends PopupWindow {

    public InflatedPopupWindow(FragmentActivity activity, @LayoutRes int layoutId, final OnViewInflatedListener callback) {
        super();
        final View view = LayoutInflater.from(activity).inflate(layoutId, null, false);
        // Measured up front with unbounded specs so its measured size is readable before showing.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        view.setFocusableInTouchMode(true);
        // Called last, once the view is measured and set as content.
        callback.onViewInflated(view);
    }

    public interface OnViewInflatedListener {

        void onViewInflated(View view);
    }
}
