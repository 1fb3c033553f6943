package com.fenvivik.clouddisktye;

// Layout resource ids for the module activities.
public final class R$layout {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it. A
     * changed value only reaches those callers after they are recompiled. Each value must match
     * the id the packaged resource table gives that layout. Otherwise inflating it loads a
     * different layout or throws Resources.NotFoundException.
     */
    public static final int first_module_activity_15 = 2131559295;
    public static final int first_module_activity_18 = 2131559296;
    public static final int first_module_activity_26 = 2131559297;
    public static final int first_module_activity_30 = 2131559298;
    public static final int first_module_activity_31 = 2131559299;
    public static final int first_module_activity_14 = 2131559300;
    public static final int first_module_activity_17 = 2131559301;
    public static final int first_module_activity_27 = 2131559302;
    public static final int first_module_activity_28 = 2131559303;
    public static final int first_module_activity_13 = 2131559304;
    public static final int first_module_activity_1 = 2131559305;
    public static final int first_module_activity_34 = 2131559306;
    public static final int first_module_activity_20 = 2131559307;
    public static final int first_module_activity_37 = 2131559308;
    public static final int first_module_activity_9 = 2131559309;
    public static final int first_module_activity_21 = 2131559310;
    public static final int first_module_activity_24 = 2131559311;
    public static final int first_module_activity_29 = 2131559312;
    public static final int first_module_activity_8 = 2131559313;
    public static final int first_module_activity_35 = 2131559314;
    public static final int first_module_activity_36 = 2131559315;
    public static final int first_module_activity_39 = 2131559316;
    public static final int first_module_activity_5 = 2131559317;
    public static final int first_module_activity_33 = 2131559318;
    public static final int first_module_activity_2 = 2131559319;
    public static final int first_module_activity_23 = 2131559320;
    public static final int first_module_activity_22 = 2131559321;
    public static final int first_module_activity_0 = 2131559322;
    public static final int first_module_activity_19 = 2131559323;
    public static final int first_module_activity_16 = 2131559324;
    public static final int first_module_activity_7 = 2131559325;
    public static final int first_module_activity_4 = 2131559326;
    public static final int first_module_activity_25 = 2131559327;
    /**
     * The second_module ids continue straight after the last first_module id (2131559327 + 1 =
     * 2131559328). The three groups share one unbroken range.
     */
    public static final int second_module_activity_10 = 2131559328;
    public static final int second_module_activity_7 = 2131559329;
    public static final int second_module_activity_30 = 2131559330;
    public static final int second_module_activity_11 = 2131559331;
    public static final int second_module_activity_5 = 2131559332;
    public static final int second_module_activity_0 = 2131559333;
    public static final int second_module_activity_4 = 2131559334;
    public static final int second_module_activity_8 = 2131559335;
    public static final int second_module_activity_28 = 2131559336;
    public static final int second_module_activity_12 = 2131559337;
    public static final int second_module_activity_1 = 2131559338;
    public static final int second_module_activity_38 = 2131559339;
    public static final int second_module_activity_36 = 2131559340;
    public static final int second_module_activity_27 = 2131559341;
    public static final int second_module_activity_31 = 2131559342;
    public static final int second_module_activity_29 = 2131559343;
    public static final int second_module_activity_15 = 2131559344;
    public static final int second_module_activity_26 = 2131559345;
    public static final int second_module_activity_22 = 2131559346;
    public static final int second_module_activity_6 = 2131559347;
    public static final int second_module_activity_33 = 2131559348;
    public static final int second_module_activity_21 = 2131559349;
    public static final int second_module_activity_3 = 2131559350;
    public static final int second_module_activity_17 = 2131559351;
    public static final int second_module_activity_14 = 2131559352;
    public static final int second_module_activity_2 = 2131559353;
    public static final int second_module_activity_32 = 2131559354;
    public static final int second_module_activity_9 = 2131559355;
    public static final int second_module_activity_34 = 2131559356;
    public static final int second_module_activity_16 = 2131559357;
    public static final int second_module_activity_18 = 2131559358;
    public static final int second_module_activity_23 = 2131559359;
    public static final int second_module_activity_13 = 2131559360;
    public static final int second_module_activity_35 = 2131559361;
    public static final int second_module_activity_19 = 2131559362;
    public static final int second_module_activity_25 = 2131559363;
    public static final int second_module_activity_24 = 2131559364;
    public static final int second_module_activity_39 = 2131559365;
    public static final int second_module_activity_20 = 2131559366;
    public static final int second_module_activity_37 = 2131559367;
    /**
     * The third_module ids start at 2131559368, right after second_module_activity_37 at
     * 2131559367. This group has 28 entries, against 33 in the first group and 40 in the second.
     */
    public static final int third_module_activity_14 = 2131559368;
    public static final int third_module_activity_34 = 2131559369;
    public static final int third_module_activity_4 = 2131559370;
    public static final int third_module_activity_37 = 2131559371;
    public static final int third_module_activity_28 = 2131559372;
    public static final int third_module_activity_35 = 2131559373;
    public static final int third_module_activity_17 = 2131559374;
    public static final int third_module_activity_26 = 2131559375;
    public static final int third_module_activity_29 = 2131559376;
    public static final int third_module_activity_5 = 2131559377;
    public static final int third_module_activity_2 = 2131559378;
    public static final int third_module_activity_0 = 2131559379;
    public static final int third_module_activity_31 = 2131559380;
    public static final int third_module_activity_6 = 2131559381;
    public static final int third_module_activity_19 = 2131559382;
    public static final int third_module_activity_36 = 2131559383;
    public static final int third_module_activity_10 = 2131559384;
    public static final int third_module_activity_32 = 2131559385;
    public static final int third_module_activity_20 = 2131559386;
    public static final int third_module_activity_13 = 2131559387;
    public static final int third_module_activity_15 = 2131559388;
    public static final int third_module_activity_18 = 2131559389;
    public static final int third_module_activity_25 = 2131559390;
    public static final int third_module_activity_33 = 2131559391;
    public static final int third_module_activity_27 = 2131559392;
    public static final int third_module_activity_16 = 2131559393;
    public static final int third_module_activity_8 = 2131559394;
    public static final int third_module_activity_22 = 2131559395;
}
