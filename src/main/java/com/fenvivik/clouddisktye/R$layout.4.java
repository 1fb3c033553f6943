package com.fenvivik.clouddisktye;

// Layout resource identifiers.
public final class R$layout {
	/**
	 * Each value follows Android's 0xPPTTEEEE resource ID layout: package byte 0x7f, type byte
	 * 0x0d for these layouts, then a 16-bit entry index. Here that gives entry 0x03e4 = 996.
	 * Changing a value without changing the matching entry in the app's resource table points
	 * lookups at the wrong layout, or at none.
	 */
	public static final int layoutResource01 = 0x7f0d03e4;
	public static final int layoutResource02 = 0x7f0d03e5;
	public static final int layoutResource03 = 0x7f0d03e6;
	public static final int layoutResource04 = 0x7f0d03e7;
	public static final int layoutResource05 = 0x7f0d03e8;
	public static final int layoutResource06 = 0x7f0d03e9;
	public static final int layoutResource07 = 0x7f0d03ea;
	public static final int layoutResource08 = 0x7f0d03eb;
	public static final int layoutResource09 = 0x7f0d03ec;
	public static final int layoutResource10 = 0x7f0d03ed;
	public static final int layoutResource11 = 0x7f0d03ee;
	public static final int layoutResource12 = 0x7f0d03ef;
	public static final int layoutResource13 = 0x7f0d03f0;
	public static final int layoutResource14 = 0x7f0d03f1;
	public static final int layoutResource15 = 0x7f0d03f2;
	public static final int layoutResource16 = 0x7f0d03f3;
	public static final int layoutResource17 = 0x7f0d03f4;
	public static final int layoutResource18 = 0x7f0d03f5;
	public static final int layoutResource19 = 0x7f0d03f6;
	public static final int layoutResource20 = 0x7f0d03f7;
	public static final int layoutResource21 = 0x7f0d03f8;
	public static final int layoutResource22 = 0x7f0d03f9;
	public static final int layoutResource23 = 0x7f0d03fa;
	public static final int layoutResource24 = 0x7f0d03fb;
	public static final int layoutResource25 = 0x7f0d03fc;
	public static final int layoutResource26 = 0x7f0d03fd;
	public static final int layoutResource27 = 0x7f0d03fe;
	public static final int layoutResource28 = 0x7f0d03ff;
	/**
	 * The entry index carries from 0x03ff to 0x0400 here; the sequence stays consecutive, one step
	 * per constant.
	 */
	public static final int layoutResource29 = 0x7f0d0400;
	public static final int layoutResource30 = 0x7f0d0401;
	public static final int layoutResource31 = 0x7f0d0402;
	public static final int layoutResource32 = 0x7f0d0403;
	public static final int layoutResource33 = 0x7f0d0404;
	public static final int layoutResource34 = 0x7f0d0405;
	public static final int layoutResource35 = 0x7f0d0406;
	public static final int layoutResource36 = 0x7f0d0407;
	public static final int layoutResource37 = 0x7f0d0408;
	public static final int layoutResource38 = 0x7f0d0409;
	public static final int layoutResource39 = 0x7f0d040a;
	public static final int layoutResource40 = 0x7f0d040b;
	public static final int layoutResource41 = 0x7f0d040c;
	public static final int layoutResource42 = 0x7f0d040d;
	public static final int layoutResource43 = 0x7f0d040e;
	public static final int layoutResource44 = 0x7f0d040f;
	public static final int layoutResource45 = 0x7f0d0410;
	public static final int layoutResource46 = 0x7f0d0411;
	public static final int layoutResource47 = 0x7f0d0412;
	public static final int layoutResource48 = 0x7f0d0413;
	public static final int layoutResource49 = 0x7f0d0414;
	public static final int layoutResource50 = 0x7f0d0415;
	public static final int layoutResource51 = 0x7f0d0416;
	public static final int layoutResource52 = 0x7f0d0417;
	public static final int layoutResource53 = 0x7f0d0418;
	public static final int layoutResource54 = 0x7f0d0419;
	public static final int layoutResource55 = 0x7f0d041a;
	public static final int layoutResource56 = 0x7f0d041b;
	public static final int layoutResource57 = 0x7f0d041c;
	public static final int layoutResource58 = 0x7f0d041d;
	public static final int layoutResource59 = 0x7f0d041e;
	public static final int layoutResource60 = 0x7f0d041f;
	public static final int layoutResource61 = 0x7f0d0420;
	public static final int layoutResource62 = 0x7f0d0421;
	public static final int layoutResource63 = 0x7f0d0422;
	public static final int layoutResource64 = 0x7f0d0423;
	public static final int layoutResource65 = 0x7f0d0424;
	public static final int layoutResource66 = 0x7f0d0425;
	public static final int layoutResource67 = 0x7f0d0426;
	public static final int layoutResource68 = 0x7f0d0427;
	public static final int layoutResource69 = 0x7f0d0428;
	public static final int layoutResource70 = 0x7f0d0429;
	public static final int layoutResource71 = 0x7f0d042a;
	public static final int layoutResource72 = 0x7f0d042b;
	public static final int layoutResource73 = 0x7f0d042c;
	public static final int layoutResource74 = 0x7f0d042d;
	public static final int layoutResource75 = 0x7f0d042e;
	public static final int layoutResource76 = 0x7f0d042f;
	public static final int layoutResource77 = 0x7f0d0430;
	public static final int layoutResource78 = 0x7f0d0431;
	public static final int layoutResource79 = 0x7f0d0432;
	public static final int layoutResource80 = 0x7f0d0433;
	public static final int layoutResource81 = 0x7f0d0434;
	public static final int layoutResource82 = 0x7f0d0435;
	public static final int layoutResource83 = 0x7f0d0436;
	public static final int layoutResource84 = 0x7f0d0437;
	public static final int layoutResource85 = 0x7f0d0438;
	public static final int layoutResource86 = 0x7f0d0439;
	public static final int layoutResource87 = 0x7f0d043a;
	public static final int layoutResource88 = 0x7f0d043b;
	public static final int layoutResource89 = 0x7f0d043c;
	public static final int layoutResource90 = 0x7f0d043d;
	public static final int layoutResource91 = 0x7f0d043e;
	public static final int layoutResource92 = 0x7f0d043f;
	public static final int layoutResource93 = 0x7f0d0440;
	public static final int layoutResource94 = 0x7f0d0441;
	public static final int layoutResource95 = 0x7f0d0442;
	public static final int layoutResource96 = 0x7f0d0443;
	public static final int layoutResource97 = 0x7f0d0444;
	public static final int layoutResource98 = 0x7f0d0445;
	public static final int layoutResource99 = 0x7f0d0446;
	public static final int layoutResource100 = 0x7f0d0447;
	/**
	 * The last entry is 0x0448 = 1096, so the indices 996 through 1096 cover exactly 101 layouts
	 * with no gaps. A constant added or removed in the middle shifts every later value.
	 */
	public static final int layoutResource101 = 0x7f0d0448;
}
