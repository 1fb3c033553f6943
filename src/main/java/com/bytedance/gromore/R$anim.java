/*
 * Declares a flat table of public static final int constants named after animations and
 * interpolators. It has no methods and no mutable state, so callers only read these values as
 * identifiers.
 */
package com.bytedance.gromore;

/**
 * Each field is a compile-time constant, so the Java compiler inlines its value into callers.
 * Changing a number here therefore needs those callers to be recompiled too.
 */
public final class R$anim {
    /**
     * The values strictly increase in declaration order, so every value is distinct and maps back
     * to exactly one name.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The numbering is not contiguous. The previous constant is 2130771979 and this one is
     * 2130771998, a gap of 19, so code should never derive one constant from another by adding an
     * offset.
     */
    public static final int bullet_bottom_dialog_enter = 2130771998;
    public static final int bullet_bottom_dialog_exit = 2130771999;
    public static final int cj_pay_activity_add_in_animation = 2130772000;
    public static final int cj_pay_activity_fade_in_animation = 2130772001;
    public static final int cj_pay_activity_fade_out_animation = 2130772002;
    public static final int cj_pay_activity_remove_out_animation = 2130772003;
    /**
     * Interpolator entries share one numbering run with animation entries: 2130772004 sits between
     * 2130772003 and 2130772005. The number alone cannot tell an interpolator from an animation.
     */
    public static final int cj_pay_expo_easeout_interpolator = 2130772004;
    public static final int cj_pay_fragment_down_out_animation = 2130772005;
    public static final int cj_pay_fragment_up_in_animation = 2130772006;
    public static final int cj_pay_quadratic_easein_interpolator = 2130772007;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772008;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772009;
    public static final int cj_pay_slide_right_in = 2130772010;
    /**
     * Another gap of 11, from 2130772010 to 2130772021.
     */
    public static final int ec_alpha_in = 2130772021;
    public static final int ec_alpha_out = 2130772022;
    public static final int ec_base_enter = 2130772023;
    public static final int ec_base_exit = 2130772024;
    public static final int ec_bottom_in = 2130772025;
    public static final int ec_bottom_out = 2130772026;
    public static final int ec_commerce_activity_in = 2130772027;
    public static final int ec_commerce_activity_out = 2130772028;
    public static final int ec_commerce_pre_out = 2130772029;
    public static final int ec_pop_bottom_in = 2130772030;
    public static final int ec_pop_bottom_out = 2130772031;
    public static final int ec_pop_slide_in = 2130772032;
    public static final int ec_pop_slide_out = 2130772033;
    public static final int ec_slide_in = 2130772034;
    public static final int ec_slide_out = 2130772035;
    public static final int ec_zoom_in = 2130772036;
    public static final int ec_zoom_out = 2130772037;
    /**
     * The widest gap is here, 42, from 2130772037 up to 2130772079.
     */
    public static final int shopping_popup_fade_in = 2130772079;
    public static final int shopping_popup_fade_out = 2130772080;
    public static final int tt_text_animation_x_in = 2130772091;
    public static final int tt_text_animation_y_in = 2130772092;
    /**
     * This is the largest value in the table.
     */
    public static final int tt_text_animation_y_out = 2130772093;
}
