package com.fenvivik.clouddisktye;

/**
 * Holds layout resource IDs as int constants. The values run one after another from 2131559699 to
 * 2131559798, one per field, 100 in all. Each field is a compile-time constant, so Java copies its
 * value into every class that reads it. Changing a number here does not reach code compiled
 * against the old value until that code is rebuilt.
 */
public final class R$layout {
    /**
     * Fields are ordered by value, not by name suffix. For example, module_first_activity_34 is
     * 2131559699 and module_first_activity_14 is the next value, 2131559700. The suffixes also
     * have gaps: this group has no module_first_activity_1 or module_first_activity_6. Code must
     * not assume a suffix maps to a fixed offset from the first value.
     */
    public static final int module_first_activity_34 = 2131559699;
    public static final int module_first_activity_14 = 2131559700;
    public static final int module_first_activity_10 = 2131559701;
    public static final int module_first_activity_39 = 2131559702;
    public static final int module_first_activity_25 = 2131559703;
    public static final int module_first_activity_8 = 2131559704;
    public static final int module_first_activity_15 = 2131559705;
    public static final int module_first_activity_3 = 2131559706;
    public static final int module_first_activity_17 = 2131559707;
    public static final int module_first_activity_7 = 2131559708;
    public static final int module_first_activity_12 = 2131559709;
    public static final int module_first_activity_19 = 2131559710;
    public static final int module_first_activity_31 = 2131559711;
    public static final int module_first_activity_11 = 2131559712;
    public static final int module_first_activity_0 = 2131559713;
    public static final int module_first_activity_9 = 2131559714;
    public static final int module_first_activity_27 = 2131559715;
    public static final int module_first_activity_2 = 2131559716;
    public static final int module_first_activity_23 = 2131559717;
    public static final int module_first_activity_29 = 2131559718;
    public static final int module_first_activity_5 = 2131559719;
    public static final int module_first_activity_16 = 2131559720;
    public static final int module_first_activity_37 = 2131559721;
    public static final int module_first_activity_24 = 2131559722;
    public static final int module_first_activity_22 = 2131559723;
    public static final int module_first_activity_33 = 2131559724;
    public static final int module_first_activity_38 = 2131559725;
    public static final int module_first_activity_28 = 2131559726;
    public static final int module_first_activity_4 = 2131559727;
    /**
     * This group continues the same run with no gap. module_first_activity_4 is 2131559727 and
     * module_second_activity_5 is 2131559728.
     */
    public static final int module_second_activity_5 = 2131559728;
    public static final int module_second_activity_31 = 2131559729;
    public static final int module_second_activity_26 = 2131559730;
    public static final int module_second_activity_16 = 2131559731;
    public static final int module_second_activity_12 = 2131559732;
    public static final int module_second_activity_15 = 2131559733;
    public static final int module_second_activity_39 = 2131559734;
    public static final int module_second_activity_0 = 2131559735;
    public static final int module_second_activity_35 = 2131559736;
    public static final int module_second_activity_29 = 2131559737;
    public static final int module_second_activity_4 = 2131559738;
    public static final int module_second_activity_14 = 2131559739;
    public static final int module_second_activity_36 = 2131559740;
    public static final int module_second_activity_22 = 2131559741;
    public static final int module_second_activity_38 = 2131559742;
    public static final int module_second_activity_10 = 2131559743;
    public static final int module_second_activity_11 = 2131559744;
    public static final int module_second_activity_30 = 2131559745;
    public static final int module_second_activity_20 = 2131559746;
    public static final int module_second_activity_27 = 2131559747;
    public static final int module_second_activity_28 = 2131559748;
    public static final int module_second_activity_7 = 2131559749;
    public static final int module_second_activity_9 = 2131559750;
    public static final int module_second_activity_37 = 2131559751;
    public static final int module_second_activity_8 = 2131559752;
    public static final int module_second_activity_1 = 2131559753;
    public static final int module_second_activity_6 = 2131559754;
    public static final int module_second_activity_3 = 2131559755;
    public static final int module_second_activity_13 = 2131559756;
    public static final int module_second_activity_19 = 2131559757;
    public static final int module_second_activity_33 = 2131559758;
    public static final int module_second_activity_17 = 2131559759;
    public static final int module_second_activity_18 = 2131559760;
    public static final int module_second_activity_25 = 2131559761;
    public static final int module_second_activity_21 = 2131559762;
    public static final int module_second_activity_34 = 2131559763;
    public static final int module_second_activity_32 = 2131559764;
    public static final int module_second_activity_23 = 2131559765;
    public static final int module_second_activity_24 = 2131559766;
    public static final int module_second_activity_2 = 2131559767;
    /**
     * This group starts at 2131559768, one past module_second_activity_2. Its last field,
     * module_third_activity_1, holds the highest value in the class, 2131559798.
     */
    public static final int module_third_activity_38 = 2131559768;
    public static final int module_third_activity_23 = 2131559769;
    public static final int module_third_activity_37 = 2131559770;
    public static final int module_third_activity_11 = 2131559771;
    public static final int module_third_activity_22 = 2131559772;
    public static final int module_third_activity_20 = 2131559773;
    public static final int module_third_activity_28 = 2131559774;
    public static final int module_third_activity_2 = 2131559775;
    public static final int module_third_activity_21 = 2131559776;
    public static final int module_third_activity_34 = 2131559777;
    public static final int module_third_activity_19 = 2131559778;
    public static final int module_third_activity_29 = 2131559779;
    public static final int module_third_activity_33 = 2131559780;
    public static final int module_third_activity_35 = 2131559781;
    public static final int module_third_activity_12 = 2131559782;
    public static final int module_third_activity_24 = 2131559783;
    public static final int module_third_activity_4 = 2131559784;
    public static final int module_third_activity_30 = 2131559785;
    public static final int module_third_activity_14 = 2131559786;
    public static final int module_third_activity_7 = 2131559787;
    public static final int module_third_activity_9 = 2131559788;
    public static final int module_third_activity_32 = 2131559789;
    public static final int module_third_activity_26 = 2131559790;
    public static final int module_third_activity_36 = 2131559791;
    public static final int module_third_activity_5 = 2131559792;
    public static final int module_third_activity_27 = 2131559793;
    public static final int module_third_activity_16 = 2131559794;
    public static final int module_third_activity_8 = 2131559795;
    public static final int module_third_activity_0 = 2131559796;
    public static final int module_third_activity_15 = 2131559797;
    public static final int module_third_activity_1 = 2131559798;
}
