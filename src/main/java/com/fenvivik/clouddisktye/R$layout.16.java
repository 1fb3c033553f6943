package com.fenvivik.clouddisktye;

/**
 * Layout resource ids as int constants, one per layout, with no gaps: 100 ids running from
 * 2131560708 to 2131560807. Each field is a compile-time constant, so classes that read it copy
 * the number into their own code. A changed value only takes effect in a class once that class is
 * rebuilt.
 */
public final class R$layout {
    /**
     * The id packs three parts in the Android 0xPPTTEEEE form. 2131560708 is 0x7F0D0904: package
     * byte 0x7F, type byte 0x0D and entry 0x0904. Every field here shares the top two bytes, so
     * only the entry part differs. Ids must stay unique, since two fields with one value would
     * inflate the same layout.
     */
    public static final int layoutModuleOneActivity01 = 2131560708;
    public static final int layoutModuleOneActivity02 = 2131560709;
    public static final int layoutModuleOneActivity03 = 2131560710;
    public static final int layoutModuleOneActivity04 = 2131560711;
    public static final int layoutModuleOneActivity05 = 2131560712;
    public static final int layoutModuleOneActivity06 = 2131560713;
    public static final int layoutModuleOneActivity07 = 2131560714;
    public static final int layoutModuleOneActivity08 = 2131560715;
    public static final int layoutModuleOneActivity09 = 2131560716;
    public static final int layoutModuleOneActivity10 = 2131560717;
    public static final int layoutModuleOneActivity11 = 2131560718;
    public static final int layoutModuleOneActivity12 = 2131560719;
    public static final int layoutModuleOneActivity13 = 2131560720;
    public static final int layoutModuleOneActivity14 = 2131560721;
    public static final int layoutModuleOneActivity15 = 2131560722;
    public static final int layoutModuleOneActivity16 = 2131560723;
    public static final int layoutModuleOneActivity17 = 2131560724;
    public static final int layoutModuleOneActivity18 = 2131560725;
    public static final int layoutModuleOneActivity19 = 2131560726;
    public static final int layoutModuleOneActivity20 = 2131560727;
    /**
     * The second group carries straight on from the first: 2131560727 + 1 = 2131560728. The
     * numbering depends on where each name sorts, so adding or renaming a layout can shift every
     * later value.
     */
    public static final int layoutModuleTwoActivity01 = 2131560728;
    public static final int layoutModuleTwoActivity02 = 2131560729;
    public static final int layoutModuleTwoActivity03 = 2131560730;
    public static final int layoutModuleTwoActivity04 = 2131560731;
    public static final int layoutModuleTwoActivity05 = 2131560732;
    public static final int layoutModuleTwoActivity06 = 2131560733;
    public static final int layoutModuleTwoActivity07 = 2131560734;
    public static final int layoutModuleTwoActivity08 = 2131560735;
    public static final int layoutModuleTwoActivity09 = 2131560736;
    public static final int layoutModuleTwoActivity10 = 2131560737;
    public static final int layoutModuleTwoActivity11 = 2131560738;
    public static final int layoutModuleTwoActivity12 = 2131560739;
    public static final int layoutModuleTwoActivity13 = 2131560740;
    public static final int layoutModuleTwoActivity14 = 2131560741;
    public static final int layoutModuleTwoActivity15 = 2131560742;
    public static final int layoutModuleTwoActivity16 = 2131560743;
    public static final int layoutModuleTwoActivity17 = 2131560744;
    public static final int layoutModuleTwoActivity18 = 2131560745;
    public static final int layoutModuleTwoActivity19 = 2131560746;
    public static final int layoutModuleTwoActivity20 = 2131560747;
    public static final int layoutModuleTwoActivity21 = 2131560748;
    public static final int layoutModuleTwoActivity22 = 2131560749;
    public static final int layoutModuleTwoActivity23 = 2131560750;
    public static final int layoutModuleTwoActivity24 = 2131560751;
    public static final int layoutModuleTwoActivity25 = 2131560752;
    public static final int layoutModuleTwoActivity26 = 2131560753;
    public static final int layoutModuleTwoActivity27 = 2131560754;
    public static final int layoutModuleTwoActivity28 = 2131560755;
    public static final int layoutModuleTwoActivity29 = 2131560756;
    public static final int layoutModuleTwoActivity30 = 2131560757;
    public static final int layoutModuleTwoActivity31 = 2131560758;
    public static final int layoutModuleTwoActivity32 = 2131560759;
    public static final int layoutModuleTwoActivity33 = 2131560760;
    public static final int layoutModuleTwoActivity34 = 2131560761;
    public static final int layoutModuleTwoActivity35 = 2131560762;
    public static final int layoutModuleTwoActivity36 = 2131560763;
    public static final int layoutModuleTwoActivity37 = 2131560764;
    public static final int layoutModuleTwoActivity38 = 2131560765;
    public static final int layoutModuleTwoActivity39 = 2131560766;
    public static final int layoutModuleTwoActivity40 = 2131560767;
    /**
     * The third group starts right after the second: 2131560767 + 1 = 2131560768. Its 40 entries
     * end at 2131560807.
     */
    public static final int layoutModuleThreeActivity01 = 2131560768;
    public static final int layoutModuleThreeActivity02 = 2131560769;
    public static final int layoutModuleThreeActivity03 = 2131560770;
    public static final int layoutModuleThreeActivity04 = 2131560771;
    public static final int layoutModuleThreeActivity05 = 2131560772;
    public static final int layoutModuleThreeActivity06 = 2131560773;
    public static final int layoutModuleThreeActivity07 = 2131560774;
    public static final int layoutModuleThreeActivity08 = 2131560775;
    public static final int layoutModuleThreeActivity09 = 2131560776;
    public static final int layoutModuleThreeActivity10 = 2131560777;
    public static final int layoutModuleThreeActivity11 = 2131560778;
    public static final int layoutModuleThreeActivity12 = 2131560779;
    public static final int layoutModuleThreeActivity13 = 2131560780;
    public static final int layoutModuleThreeActivity14 = 2131560781;
    public static final int layoutModuleThreeActivity15 = 2131560782;
    public static final int layoutModuleThreeActivity16 = 2131560783;
    public static final int layoutModuleThreeActivity17 = 2131560784;
    public static final int layoutModuleThreeActivity18 = 2131560785;
    public static final int layoutModuleThreeActivity19 = 2131560786;
    public static final int layoutModuleThreeActivity20 = 2131560787;
    public static final int layoutModuleThreeActivity21 = 2131560788;
    public static final int layoutModuleThreeActivity22 = 2131560789;
    public static final int layoutModuleThreeActivity23 = 2131560790;
    public static final int layoutModuleThreeActivity24 = 2131560791;
    public static final int layoutModuleThreeActivity25 = 2131560792;
    public static final int layoutModuleThreeActivity26 = 2131560793;
    public static final int layoutModuleThreeActivity27 = 2131560794;
    public static final int layoutModuleThreeActivity28 = 2131560795;
    public static final int layoutModuleThreeActivity29 = 2131560796;
    public static final int layoutModuleThreeActivity30 = 2131560797;
    public static final int layoutModuleThreeActivity31 = 2131560798;
    public static final int layoutModuleThreeActivity32 = 2131560799;
    public static final int layoutModuleThreeActivity33 = 2131560800;
    public static final int layoutModuleThreeActivity34 = 2131560801;
    public static final int layoutModuleThreeActivity35 = 2131560802;
    public static final int layoutModuleThreeActivity36 = 2131560803;
    public static final int layoutModuleThreeActivity37 = 2131560804;
    public static final int layoutModuleThreeActivity38 = 2131560805;
    public static final int layoutModuleThreeActivity39 = 2131560806;
    /**
     * Highest id in the class. Entry 0x0904 + 99 = 0x0967, which gives 0x7F0D0967 = 2131560807.
     */
    public static final int layoutModuleThreeActivity40 = 2131560807;
}
