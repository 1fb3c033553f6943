package com.fenvivik.clouddisktye;

/**
 * Each constant is a layout resource ID that resource lookups receive. Because they are static
 * final ints initialised with literals, Java copies the values into every class that reads them at
 * compile time. A changed value only takes effect in callers that are recompiled.
 */
public final class R$layout {
    /**
     * The IDs rise by exactly one per line, in the order the fields are declared. Every value must
     * stay unique: two names sharing an ID would resolve to the same layout.
     */
    public static final int module_4_activity_27 = 2131560405;
    /**
     * The numeric suffix in a name does not set its position. module_4_activity_27 is 2131560405
     * and module_4_activity_0 is 2131560406, so an ID cannot be computed from a suffix or a module
     * number.
     */
    public static final int module_4_activity_0 = 2131560406;
    public static final int module_4_activity_2 = 2131560407;
    /**
     * The module_23 block runs from 2131560408 to 2131560447, which is 40 IDs. Its suffixes 0 to
     * 39 are each used once, in shuffled order.
     */
    public static final int module_23_activity_8 = 2131560408;
    public static final int module_23_activity_32 = 2131560409;
    public static final int module_23_activity_5 = 2131560410;
    public static final int module_23_activity_33 = 2131560411;
    public static final int module_23_activity_0 = 2131560412;
    public static final int module_23_activity_16 = 2131560413;
    public static final int module_23_activity_18 = 2131560414;
    public static final int module_23_activity_10 = 2131560415;
    public static final int module_23_activity_38 = 2131560416;
    public static final int module_23_activity_25 = 2131560417;
    public static final int module_23_activity_23 = 2131560418;
    public static final int module_23_activity_20 = 2131560419;
    public static final int module_23_activity_7 = 2131560420;
    public static final int module_23_activity_27 = 2131560421;
    public static final int module_23_activity_1 = 2131560422;
    public static final int module_23_activity_37 = 2131560423;
    public static final int module_23_activity_19 = 2131560424;
    public static final int module_23_activity_3 = 2131560425;
    public static final int module_23_activity_13 = 2131560426;
    public static final int module_23_activity_15 = 2131560427;
    public static final int module_23_activity_6 = 2131560428;
    public static final int module_23_activity_14 = 2131560429;
    public static final int module_23_activity_4 = 2131560430;
    public static final int module_23_activity_30 = 2131560431;
    public static final int module_23_activity_24 = 2131560432;
    public static final int module_23_activity_11 = 2131560433;
    public static final int module_23_activity_31 = 2131560434;
    public static final int module_23_activity_26 = 2131560435;
    public static final int module_23_activity_12 = 2131560436;
    public static final int module_23_activity_39 = 2131560437;
    public static final int module_23_activity_9 = 2131560438;
    public static final int module_23_activity_17 = 2131560439;
    public static final int module_23_activity_28 = 2131560440;
    public static final int module_23_activity_2 = 2131560441;
    public static final int module_23_activity_21 = 2131560442;
    public static final int module_23_activity_29 = 2131560443;
    public static final int module_23_activity_36 = 2131560444;
    public static final int module_23_activity_35 = 2131560445;
    public static final int module_23_activity_34 = 2131560446;
    public static final int module_23_activity_22 = 2131560447;
    /**
     * The module_32 block starts right after module_23 ends, at 2131560448, and runs to
     * 2131560487. It also holds 40 IDs for suffixes 0 to 39.
     */
    public static final int module_32_activity_28 = 2131560448;
    public static final int module_32_activity_33 = 2131560449;
    public static final int module_32_activity_34 = 2131560450;
    public static final int module_32_activity_19 = 2131560451;
    public static final int module_32_activity_30 = 2131560452;
    public static final int module_32_activity_13 = 2131560453;
    public static final int module_32_activity_5 = 2131560454;
    public static final int module_32_activity_1 = 2131560455;
    public static final int module_32_activity_36 = 2131560456;
    public static final int module_32_activity_2 = 2131560457;
    public static final int module_32_activity_32 = 2131560458;
    public static final int module_32_activity_11 = 2131560459;
    public static final int module_32_activity_6 = 2131560460;
    public static final int module_32_activity_9 = 2131560461;
    public static final int module_32_activity_24 = 2131560462;
    public static final int module_32_activity_29 = 2131560463;
    public static final int module_32_activity_20 = 2131560464;
    public static final int module_32_activity_14 = 2131560465;
    public static final int module_32_activity_37 = 2131560466;
    public static final int module_32_activity_10 = 2131560467;
    public static final int module_32_activity_16 = 2131560468;
    public static final int module_32_activity_4 = 2131560469;
    public static final int module_32_activity_18 = 2131560470;
    public static final int module_32_activity_0 = 2131560471;
    public static final int module_32_activity_25 = 2131560472;
    public static final int module_32_activity_26 = 2131560473;
    public static final int module_32_activity_35 = 2131560474;
    public static final int module_32_activity_17 = 2131560475;
    public static final int module_32_activity_7 = 2131560476;
    public static final int module_32_activity_22 = 2131560477;
    public static final int module_32_activity_8 = 2131560478;
    public static final int module_32_activity_31 = 2131560479;
    public static final int module_32_activity_12 = 2131560480;
    public static final int module_32_activity_38 = 2131560481;
    public static final int module_32_activity_21 = 2131560482;
    public static final int module_32_activity_15 = 2131560483;
    public static final int module_32_activity_39 = 2131560484;
    public static final int module_32_activity_23 = 2131560485;
    public static final int module_32_activity_27 = 2131560486;
    public static final int module_32_activity_3 = 2131560487;
    /**
     * The module_0 block continues the sequence at 2131560488. It lists only some suffixes, so a
     * missing suffix here has no ID.
     */
    public static final int module_0_activity_5 = 2131560488;
    public static final int module_0_activity_39 = 2131560489;
    public static final int module_0_activity_3 = 2131560490;
    public static final int module_0_activity_1 = 2131560491;
    public static final int module_0_activity_11 = 2131560492;
    public static final int module_0_activity_27 = 2131560493;
    public static final int module_0_activity_14 = 2131560494;
    public static final int module_0_activity_16 = 2131560495;
    public static final int module_0_activity_4 = 2131560496;
    public static final int module_0_activity_25 = 2131560497;
    public static final int module_0_activity_36 = 2131560498;
    public static final int module_0_activity_12 = 2131560499;
    public static final int module_0_activity_24 = 2131560500;
    public static final int module_0_activity_23 = 2131560501;
    public static final int module_0_activity_30 = 2131560502;
    public static final int module_0_activity_8 = 2131560503;
    public static final int module_0_activity_34 = 2131560504;
    public static final int module_0_activity_22 = 2131560505;
    public static final int module_0_activity_33 = 2131560506;
}
