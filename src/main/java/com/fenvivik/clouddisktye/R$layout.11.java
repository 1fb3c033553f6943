package com.fenvivik.clouddisktye;

// Layout resource identifiers.
public final class R$layout {
    /**
     * Each constant's name repeats its own value, so changing a value without renaming it makes
     * the name misleading at every use site.
     */
    public static final int layoutId2131560202=2131560202;
    public static final int layoutId2131560203=2131560203;
    public static final int layoutId2131560204=2131560204;
    public static final int layoutId2131560205=2131560205;
    public static final int layoutId2131560206=2131560206;
    public static final int layoutId2131560207=2131560207;
    public static final int layoutId2131560208=2131560208;
    public static final int layoutId2131560209=2131560209;
    public static final int layoutId2131560210=2131560210;
    public static final int layoutId2131560211=2131560211;
    public static final int layoutId2131560212=2131560212;
    public static final int layoutId2131560213=2131560213;
    public static final int layoutId2131560214=2131560214;
    public static final int layoutId2131560215=2131560215;
    public static final int layoutId2131560216=2131560216;
    public static final int layoutId2131560217=2131560217;
    public static final int layoutId2131560218=2131560218;
    public static final int layoutId2131560219=2131560219;
    public static final int layoutId2131560220=2131560220;
    public static final int layoutId2131560221=2131560221;
    public static final int layoutId2131560222=2131560222;
    public static final int layoutId2131560223=2131560223;
    public static final int layoutId2131560224=2131560224;
    public static final int layoutId2131560225=2131560225;
    public static final int layoutId2131560226=2131560226;
    public static final int layoutId2131560227=2131560227;
    public static final int layoutId2131560228=2131560228;
    public static final int layoutId2131560229=2131560229;
    public static final int layoutId2131560230=2131560230;
    public static final int layoutId2131560231=2131560231;
    public static final int layoutId2131560232=2131560232;
    public static final int layoutId2131560233=2131560233;
    public static final int layoutId2131560234=2131560234;
    public static final int layoutId2131560235=2131560235;
    public static final int layoutId2131560236=2131560236;
    public static final int layoutId2131560237=2131560237;
    public static final int layoutId2131560238=2131560238;
    public static final int layoutId2131560239=2131560239;
    public static final int layoutId2131560240=2131560240;
    public static final int layoutId2131560241=2131560241;
    public static final int layoutId2131560242=2131560242;
    public static final int layoutId2131560243=2131560243;
    public static final int layoutId2131560244=2131560244;
    public static final int layoutId2131560245=2131560245;
    public static final int layoutId2131560246=2131560246;
    public static final int layoutId2131560247=2131560247;
    public static final int layoutId2131560248=2131560248;
    public static final int layoutId2131560249=2131560249;
    public static final int layoutId2131560250=2131560250;
    public static final int layoutId2131560251=2131560251;
    public static final int layoutId2131560252=2131560252;
    public static final int layoutId2131560253=2131560253;
    public static final int layoutId2131560254=2131560254;
    public static final int layoutId2131560255=2131560255;
    public static final int layoutId2131560256=2131560256;
    public static final int layoutId2131560257=2131560257;
    public static final int layoutId2131560258=2131560258;
    public static final int layoutId2131560259=2131560259;
    public static final int layoutId2131560260=2131560260;
    public static final int layoutId2131560261=2131560261;
    public static final int layoutId2131560262=2131560262;
    public static final int layoutId2131560263=2131560263;
    public static final int layoutId2131560264=2131560264;
    public static final int layoutId2131560265=2131560265;
    public static final int layoutId2131560266=2131560266;
    public static final int layoutId2131560267=2131560267;
    public static final int layoutId2131560268=2131560268;
    public static final int layoutId2131560269=2131560269;
    public static final int layoutId2131560270=2131560270;
    public static final int layoutId2131560271=2131560271;
    public static final int layoutId2131560272=2131560272;
    public static final int layoutId2131560273=2131560273;
    public static final int layoutId2131560274=2131560274;
    public static final int layoutId2131560275=2131560275;
    public static final int layoutId2131560276=2131560276;
    public static final int layoutId2131560277=2131560277;
    public static final int layoutId2131560278=2131560278;
    public static final int layoutId2131560279=2131560279;
    public static final int layoutId2131560280=2131560280;
    public static final int layoutId2131560281=2131560281;
    public static final int layoutId2131560282=2131560282;
    public static final int layoutId2131560283=2131560283;
    public static final int layoutId2131560284=2131560284;
    public static final int layoutId2131560285=2131560285;
    public static final int layoutId2131560286=2131560286;
    public static final int layoutId2131560287=2131560287;
    public static final int layoutId2131560288=2131560288;
    public static final int layoutId2131560289=2131560289;
    public static final int layoutId2131560290=2131560290;
    public static final int layoutId2131560291=2131560291;
    public static final int layoutId2131560292=2131560292;
    public static final int layoutId2131560293=2131560293;
    public static final int layoutId2131560294=2131560294;
    public static final int layoutId2131560295=2131560295;
    public static final int layoutId2131560296=2131560296;
    public static final int layoutId2131560297=2131560297;
    public static final int layoutId2131560298=2131560298;
    public static final int layoutId2131560299=2131560299;
    public static final int layoutId2131560300=2131560300;
    public static final int layoutId2131560301=2131560301;
    public static final int layoutId2131560302=2131560302;
    /**
     * This is the highest id in the block; a new entry would take the next value, 2131560304, to
     * keep the run unbroken and free of duplicates.
     */
    public static final int layoutId2131560303=2131560303;
}
