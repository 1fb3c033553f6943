package com.fenvivik.clouddisktye;

/**
 * Holds only int constants naming layouts. Each field is a static final int with a constant value,
 * so Java copies the number into every class that reads it when that class is compiled. Changing a
 * value here does not reach callers until they are compiled again.
 */
public final class R$layout {
    /**
     * IDs form one unbroken sequence, each exactly one greater than the one before. It runs from
     * 2131560304 here to 2131560404 on the last field: 24 + 40 + 37 = 101 fields for 101 values.
     * Keep every value unique, since two fields sharing a number could not be told apart by code
     * that looks a layout up by ID.
     */
    public static final int moduleOneActivityLayout01 = 2131560304;
    public static final int moduleOneActivityLayout02 = 2131560305;
    public static final int moduleOneActivityLayout03 = 2131560306;
    public static final int moduleOneActivityLayout04 = 2131560307;
    public static final int moduleOneActivityLayout05 = 2131560308;
    public static final int moduleOneActivityLayout06 = 2131560309;
    public static final int moduleOneActivityLayout07 = 2131560310;
    public static final int moduleOneActivityLayout08 = 2131560311;
    public static final int moduleOneActivityLayout09 = 2131560312;
    public static final int moduleOneActivityLayout10 = 2131560313;
    public static final int moduleOneActivityLayout11 = 2131560314;
    public static final int moduleOneActivityLayout12 = 2131560315;
    public static final int moduleOneActivityLayout13 = 2131560316;
    public static final int moduleOneActivityLayout14 = 2131560317;
    public static final int moduleOneActivityLayout15 = 2131560318;
    public static final int moduleOneActivityLayout16 = 2131560319;
    public static final int moduleOneActivityLayout17 = 2131560320;
    public static final int moduleOneActivityLayout18 = 2131560321;
    public static final int moduleOneActivityLayout19 = 2131560322;
    public static final int moduleOneActivityLayout20 = 2131560323;
    public static final int moduleOneActivityLayout21 = 2131560324;
    public static final int moduleOneActivityLayout22 = 2131560325;
    public static final int moduleOneActivityLayout23 = 2131560326;
    public static final int moduleOneActivityLayout24 = 2131560327;
    /**
     * The second group continues straight from the first: 2131560327 + 1 = 2131560328. Its
     * suffixes restart at 01 and run to 40.
     */
    public static final int moduleTwoActivityLayout01 = 2131560328;
    public static final int moduleTwoActivityLayout02 = 2131560329;
    public static final int moduleTwoActivityLayout03 = 2131560330;
    public static final int moduleTwoActivityLayout04 = 2131560331;
    public static final int moduleTwoActivityLayout05 = 2131560332;
    public static final int moduleTwoActivityLayout06 = 2131560333;
    public static final int moduleTwoActivityLayout07 = 2131560334;
    public static final int moduleTwoActivityLayout08 = 2131560335;
    public static final int moduleTwoActivityLayout09 = 2131560336;
    public static final int moduleTwoActivityLayout10 = 2131560337;
    public static final int moduleTwoActivityLayout11 = 2131560338;
    public static final int moduleTwoActivityLayout12 = 2131560339;
    public static final int moduleTwoActivityLayout13 = 2131560340;
    public static final int moduleTwoActivityLayout14 = 2131560341;
    public static final int moduleTwoActivityLayout15 = 2131560342;
    public static final int moduleTwoActivityLayout16 = 2131560343;
    public static final int moduleTwoActivityLayout17 = 2131560344;
    public static final int moduleTwoActivityLayout18 = 2131560345;
    public static final int moduleTwoActivityLayout19 = 2131560346;
    public static final int moduleTwoActivityLayout20 = 2131560347;
    public static final int moduleTwoActivityLayout21 = 2131560348;
    public static final int moduleTwoActivityLayout22 = 2131560349;
    public static final int moduleTwoActivityLayout23 = 2131560350;
    public static final int moduleTwoActivityLayout24 = 2131560351;
    public static final int moduleTwoActivityLayout25 = 2131560352;
    public static final int moduleTwoActivityLayout26 = 2131560353;
    public static final int moduleTwoActivityLayout27 = 2131560354;
    public static final int moduleTwoActivityLayout28 = 2131560355;
    public static final int moduleTwoActivityLayout29 = 2131560356;
    public static final int moduleTwoActivityLayout30 = 2131560357;
    public static final int moduleTwoActivityLayout31 = 2131560358;
    public static final int moduleTwoActivityLayout32 = 2131560359;
    public static final int moduleTwoActivityLayout33 = 2131560360;
    public static final int moduleTwoActivityLayout34 = 2131560361;
    public static final int moduleTwoActivityLayout35 = 2131560362;
    public static final int moduleTwoActivityLayout36 = 2131560363;
    public static final int moduleTwoActivityLayout37 = 2131560364;
    public static final int moduleTwoActivityLayout38 = 2131560365;
    public static final int moduleTwoActivityLayout39 = 2131560366;
    public static final int moduleTwoActivityLayout40 = 2131560367;
    /**
     * The third group follows the same way: 2131560367 + 1 = 2131560368, with suffixes 01 to 37.
     * Because suffixes are zero-padded to two digits, alphabetical order within a group matches
     * value order.
     */
    public static final int moduleThreeActivityLayout01 = 2131560368;
    public static final int moduleThreeActivityLayout02 = 2131560369;
    public static final int moduleThreeActivityLayout03 = 2131560370;
    public static final int moduleThreeActivityLayout04 = 2131560371;
    public static final int moduleThreeActivityLayout05 = 2131560372;
    public static final int moduleThreeActivityLayout06 = 2131560373;
    public static final int moduleThreeActivityLayout07 = 2131560374;
    public static final int moduleThreeActivityLayout08 = 2131560375;
    public static final int moduleThreeActivityLayout09 = 2131560376;
    public static final int moduleThreeActivityLayout10 = 2131560377;
    public static final int moduleThreeActivityLayout11 = 2131560378;
    public static final int moduleThreeActivityLayout12 = 2131560379;
    public static final int moduleThreeActivityLayout13 = 2131560380;
    public static final int moduleThreeActivityLayout14 = 2131560381;
    public static final int moduleThreeActivityLayout15 = 2131560382;
    public static final int moduleThreeActivityLayout16 = 2131560383;
    public static final int moduleThreeActivityLayout17 = 2131560384;
    public static final int moduleThreeActivityLayout18 = 2131560385;
    public static final int moduleThreeActivityLayout19 = 2131560386;
    public static final int moduleThreeActivityLayout20 = 2131560387;
    public static final int moduleThreeActivityLayout21 = 2131560388;
    public static final int moduleThreeActivityLayout22 = 2131560389;
    public static final int moduleThreeActivityLayout23 = 2131560390;
    public static final int moduleThreeActivityLayout24 = 2131560391;
    public static final int moduleThreeActivityLayout25 = 2131560392;
    public static final int moduleThreeActivityLayout26 = 2131560393;
    public static final int moduleThreeActivityLayout27 = 2131560394;
    public static final int moduleThreeActivityLayout28 = 2131560395;
    public static final int moduleThreeActivityLayout29 = 2131560396;
    public static final int moduleThreeActivityLayout30 = 2131560397;
    public static final int moduleThreeActivityLayout31 = 2131560398;
    public static final int moduleThreeActivityLayout32 = 2131560399;
    public static final int moduleThreeActivityLayout33 = 2131560400;
    public static final int moduleThreeActivityLayout34 = 2131560401;
    public static final int moduleThreeActivityLayout35 = 2131560402;
    public static final int moduleThreeActivityLayout36 = 2131560403;
    public static final int moduleThreeActivityLayout37 = 2131560404;
}
