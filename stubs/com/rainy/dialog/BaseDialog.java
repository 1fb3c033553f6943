// Small replacement of com.rainy.dialog.BaseDialog (an outside dialog library, not served here).
// The one-letter members are the names the app's callers use.
package com.rainy.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A centred dialog fragment that shows a layout: its width comes from a ratio of the screen or
 * from the screen less a margin on each side.
 */
public abstract class BaseDialog extends DialogFragment {
    /** The layout id. */
    public int u;
    /** The window's alpha. */
    public float k = 1f;
    /** The fragment tag it is shown under. */
    public String e;
    private float horizontalMargin;
    private float widthRatio;
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private boolean cancelableByBack = true;
    private boolean outsideCancelable = true;

    public int getLayoutId() {
        return u;
    }

    public void setLayoutId(int layoutId) {
        u = layoutId;
    }

    /** Margin in dp on the left and right of the dialog. */
    public void setHorizontalMargin(float dp) {
        horizontalMargin = dp;
    }

    /** Same as setHorizontalMargin. */
    public void F(float dp) {
        horizontalMargin = dp;
    }

    /** Width as a share of the screen width; 0 uses the margin. */
    public void setWidthRatio(float ratio) {
        widthRatio = ratio;
    }

    /** Same as setWidthRatio. */
    public void G(float ratio) {
        widthRatio = ratio;
    }

    /** How far the screen behind is dimmed. */
    public void A(float amount) {
        dimAmount = amount;
    }

    public void E(int gravity) {
        this.gravity = gravity;
    }

    /** Whether the back key closes the dialog. */
    public void x(boolean cancelable) {
        cancelableByBack = cancelable;
    }

    /** Whether a touch outside closes the dialog. */
    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
    }

    /** Same as setOutsideCancelable. */
    public void z(boolean cancelable) {
        outsideCancelable = cancelable;
    }

    /** Shows it over the given fragment. */
    public void showInFragment(Fragment fragment) {
        showIn(fragment.getChildFragmentManager());
    }

    /** Same as showInFragment. */
    public void H(Fragment fragment) {
        showInFragment(fragment);
    }

    /** Shows it over the given activity. */
    public void showInActivity(FragmentActivity activity) {
        showIn(activity.getSupportFragmentManager());
    }

    /** Same as showInActivity. */
    public void show(FragmentActivity activity) {
        showInActivity(activity);
    }

    /** Same as showInActivity. */
    public void I(FragmentActivity activity) {
        showInActivity(activity);
    }

    private void showIn(FragmentManager manager) {
        show(manager, e != null ? e : getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.setCancelable(cancelableByBack);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio)
                : metrics.widthPixels - 2 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        horizontalMargin, metrics);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = dimAmount;
        attributes.alpha = k;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
