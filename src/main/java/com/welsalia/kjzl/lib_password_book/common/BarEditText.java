/*
 * Single-line search field that shows a search icon on the left and, while it has focus and holds
 * text, a clear icon on the right. Lifting a touch over the right icon empties the text. The view
 * is its own focus and text listener, and both paths go through setIsShowRightIcon, which reloads
 * or drops rightIcon and reapplies the compound drawables. focused caches the focus state, so text
 * changes only toggle the icon while the field has focus.
 */
package com.welsalia.kjzl.lib_password_book.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.welsalia.kjzl.lib_password_book.R;

public class BarEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable leftIcon;//左侧的图标
    public Drawable rightIcon;//右侧的图标
    public boolean focused;//是否获取焦点

    public BarEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_GO);
        setMaxLines(1);
        setSingleLine(true);//设置单行
        // These values are raw pixels, so the spacing differs with screen density.
        setPadding(20, 0, 15, 0);
        // setCompoundDrawables uses each drawable's own bounds, so getLeftD must set them before
        // the icon is applied.
        getLeftD();
        setCompoundDrawables(leftIcon, null, rightIcon, null);
        setCompoundDrawablePadding(20);

        // The clear icon starts hidden, since the field has neither focus nor text yet.
        setIsShowRightIcon(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    //决定右侧图标是否显示
    private void setIsShowRightIcon(boolean isShow) {
        if (isShow) {
            // getRightD loads a new drawable each time the icon is shown.
            getRightD();
        } else {
            rightIcon = null;
        }
        setCompoundDrawables(leftIcon, null, rightIcon, null);
        setCompoundDrawablePadding(20);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void getLeftD() {
        leftIcon = getResources().getDrawable(R.drawable.pw_search);
        leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void getRightD() {
        rightIcon = getResources().getDrawable(R.drawable.pw_clear);
        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        // For example, gaining focus with "abc" shows the icon. Losing focus always hides it,
        // whatever the text.
        setIsShowRightIcon(hasFocus && getText() != null && getText().toString().length() > 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the field has no focus, edits do not change the icon; the focus path decides it
        // instead.
        if (focused) {
            setIsShowRightIcon(s.toString().length() > 0);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    // 按住可删除
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 这里需要定义一个点击区域的范围
            if (getCompoundDrawables()[2] != null) {
                // The hit zone runs from width minus total right padding to width minus plain
                // right padding. Take width 500, padding 15, icon 40 and drawable padding 20: x
                // must lie between 425 and 485.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event still goes to super, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }
}
