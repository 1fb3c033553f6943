// Small replacement of com.rainy.dialog.buttom.BaseBottomSheetDialog (an outside dialog library,
// not served here): a bottom sheet that shows a layout with rounded top corners.
package com.rainy.dialog.buttom;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    private int layoutId;
    private float cornerRadius;

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Same as setLayoutId. */
    public void E(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Radius in dp of the sheet's top corners. */
    public void setCornerRadius(float dp) {
        cornerRadius = dp;
    }

    /** Same as setCornerRadius. */
    public void x(float dp) {
        cornerRadius = dp;
    }

    public void showInFragment(Fragment fragment) {
        show(fragment.getChildFragmentManager(), getClass().getName());
    }

    /** Same as showInFragment. */
    public void z(Fragment fragment) {
        showInFragment(fragment);
    }

    public void showInActivity(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getName());
    }

    /** Same as showInActivity. */
    public void A(FragmentActivity activity) {
        showInActivity(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        View sheet = dialog == null ? null
                : dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius,
                    getResources().getDisplayMetrics());
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            sheet.setBackground(background);
        }
    }
}
