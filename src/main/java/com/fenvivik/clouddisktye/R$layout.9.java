package com.fenvivik.clouddisktye;

/**
 * Holds the layout resource IDs, one int per layout. The values run consecutively, from 2131560000
 * to 2131560100, in the order the fields are declared rather than by module or activity number.
 * For example, MODULE3_ACTIVITY0 is 2131560047 and MODULE3_ACTIVITY1 is 2131560046. No two fields
 * share a value, so every ID points to exactly one layout.
 */
public final class R$layout {
    /**
     * Android resource IDs follow the 0xPPTTEEEE form: package byte, type byte, then a 16-bit
     * entry. 2131560000 is 0x7F0D0640, which gives package 0x7F, type 0x0D and entry 0x0640. Every
     * field here shares the 0x7F0D prefix, so only the entry part changes.
     */
    public static final int LAYOUT_MODULE11_ACTIVITY4 = 2131560000;
    public static final int LAYOUT_MODULE11_ACTIVITY32 = 2131560001;
    public static final int LAYOUT_MODULE11_ACTIVITY23 = 2131560002;
    public static final int LAYOUT_MODULE11_ACTIVITY13 = 2131560003;
    public static final int LAYOUT_MODULE11_ACTIVITY36 = 2131560004;
    public static final int LAYOUT_MODULE11_ACTIVITY5 = 2131560005;
    public static final int LAYOUT_MODULE11_ACTIVITY29 = 2131560006;
    public static final int LAYOUT_MODULE11_ACTIVITY18 = 2131560007;
    /**
     * A new module prefix starts here, but the numbering does not restart. Module 3 continues
     * straight on from module 11's last ID, 2131560007.
     */
    public static final int LAYOUT_MODULE3_ACTIVITY12 = 2131560008;
    public static final int LAYOUT_MODULE3_ACTIVITY31 = 2131560009;
    public static final int LAYOUT_MODULE3_ACTIVITY2 = 2131560010;
    public static final int LAYOUT_MODULE3_ACTIVITY32 = 2131560011;
    public static final int LAYOUT_MODULE3_ACTIVITY33 = 2131560012;
    public static final int LAYOUT_MODULE3_ACTIVITY35 = 2131560013;
    public static final int LAYOUT_MODULE3_ACTIVITY23 = 2131560014;
    public static final int LAYOUT_MODULE3_ACTIVITY3 = 2131560015;
    public static final int LAYOUT_MODULE3_ACTIVITY34 = 2131560016;
    public static final int LAYOUT_MODULE3_ACTIVITY10 = 2131560017;
    public static final int LAYOUT_MODULE3_ACTIVITY20 = 2131560018;
    public static final int LAYOUT_MODULE3_ACTIVITY27 = 2131560019;
    public static final int LAYOUT_MODULE3_ACTIVITY16 = 2131560020;
    public static final int LAYOUT_MODULE3_ACTIVITY39 = 2131560021;
    public static final int LAYOUT_MODULE3_ACTIVITY24 = 2131560022;
    public static final int LAYOUT_MODULE3_ACTIVITY38 = 2131560023;
    public static final int LAYOUT_MODULE3_ACTIVITY19 = 2131560024;
    public static final int LAYOUT_MODULE3_ACTIVITY4 = 2131560025;
    public static final int LAYOUT_MODULE3_ACTIVITY15 = 2131560026;
    public static final int LAYOUT_MODULE3_ACTIVITY18 = 2131560027;
    public static final int LAYOUT_MODULE3_ACTIVITY22 = 2131560028;
    public static final int LAYOUT_MODULE3_ACTIVITY5 = 2131560029;
    public static final int LAYOUT_MODULE3_ACTIVITY26 = 2131560030;
    public static final int LAYOUT_MODULE3_ACTIVITY7 = 2131560031;
    public static final int LAYOUT_MODULE3_ACTIVITY28 = 2131560032;
    public static final int LAYOUT_MODULE3_ACTIVITY25 = 2131560033;
    public static final int LAYOUT_MODULE3_ACTIVITY21 = 2131560034;
    public static final int LAYOUT_MODULE3_ACTIVITY6 = 2131560035;
    public static final int LAYOUT_MODULE3_ACTIVITY17 = 2131560036;
    public static final int LAYOUT_MODULE3_ACTIVITY30 = 2131560037;
    public static final int LAYOUT_MODULE3_ACTIVITY11 = 2131560038;
    public static final int LAYOUT_MODULE3_ACTIVITY14 = 2131560039;
    public static final int LAYOUT_MODULE3_ACTIVITY8 = 2131560040;
    public static final int LAYOUT_MODULE3_ACTIVITY36 = 2131560041;
    public static final int LAYOUT_MODULE3_ACTIVITY37 = 2131560042;
    public static final int LAYOUT_MODULE3_ACTIVITY9 = 2131560043;
    public static final int LAYOUT_MODULE3_ACTIVITY13 = 2131560044;
    public static final int LAYOUT_MODULE3_ACTIVITY29 = 2131560045;
    public static final int LAYOUT_MODULE3_ACTIVITY1 = 2131560046;
    public static final int LAYOUT_MODULE3_ACTIVITY0 = 2131560047;
    public static final int LAYOUT_MODULE10_ACTIVITY13 = 2131560048;
    public static final int LAYOUT_MODULE10_ACTIVITY16 = 2131560049;
    public static final int LAYOUT_MODULE10_ACTIVITY21 = 2131560050;
    public static final int LAYOUT_MODULE10_ACTIVITY26 = 2131560051;
    public static final int LAYOUT_MODULE10_ACTIVITY0 = 2131560052;
    public static final int LAYOUT_MODULE10_ACTIVITY2 = 2131560053;
    public static final int LAYOUT_MODULE10_ACTIVITY37 = 2131560054;
    public static final int LAYOUT_MODULE10_ACTIVITY9 = 2131560055;
    public static final int LAYOUT_MODULE10_ACTIVITY32 = 2131560056;
    public static final int LAYOUT_MODULE10_ACTIVITY19 = 2131560057;
    public static final int LAYOUT_MODULE10_ACTIVITY7 = 2131560058;
    public static final int LAYOUT_MODULE10_ACTIVITY14 = 2131560059;
    public static final int LAYOUT_MODULE10_ACTIVITY24 = 2131560060;
    public static final int LAYOUT_MODULE10_ACTIVITY31 = 2131560061;
    public static final int LAYOUT_MODULE10_ACTIVITY1 = 2131560062;
    public static final int LAYOUT_MODULE10_ACTIVITY29 = 2131560063;
    public static final int LAYOUT_MODULE10_ACTIVITY20 = 2131560064;
    public static final int LAYOUT_MODULE10_ACTIVITY15 = 2131560065;
    public static final int LAYOUT_MODULE10_ACTIVITY25 = 2131560066;
    public static final int LAYOUT_MODULE10_ACTIVITY8 = 2131560067;
    public static final int LAYOUT_MODULE10_ACTIVITY22 = 2131560068;
    public static final int LAYOUT_MODULE10_ACTIVITY36 = 2131560069;
    public static final int LAYOUT_MODULE10_ACTIVITY4 = 2131560070;
    public static final int LAYOUT_MODULE10_ACTIVITY10 = 2131560071;
    public static final int LAYOUT_MODULE10_ACTIVITY33 = 2131560072;
    public static final int LAYOUT_MODULE10_ACTIVITY18 = 2131560073;
    public static final int LAYOUT_MODULE10_ACTIVITY6 = 2131560074;
    public static final int LAYOUT_MODULE10_ACTIVITY17 = 2131560075;
    public static final int LAYOUT_MODULE10_ACTIVITY3 = 2131560076;
    public static final int LAYOUT_MODULE10_ACTIVITY11 = 2131560077;
    public static final int LAYOUT_MODULE10_ACTIVITY34 = 2131560078;
    public static final int LAYOUT_MODULE10_ACTIVITY27 = 2131560079;
    public static final int LAYOUT_MODULE10_ACTIVITY12 = 2131560080;
    public static final int LAYOUT_MODULE10_ACTIVITY23 = 2131560081;
    public static final int LAYOUT_MODULE10_ACTIVITY5 = 2131560082;
    public static final int LAYOUT_MODULE10_ACTIVITY28 = 2131560083;
    public static final int LAYOUT_MODULE10_ACTIVITY30 = 2131560084;
    public static final int LAYOUT_MODULE10_ACTIVITY35 = 2131560085;
    public static final int LAYOUT_MODULE10_ACTIVITY38 = 2131560086;
    public static final int LAYOUT_MODULE10_ACTIVITY39 = 2131560087;
    public static final int LAYOUT_MODULE14_ACTIVITY12 = 2131560088;
    public static final int LAYOUT_MODULE14_ACTIVITY20 = 2131560089;
    public static final int LAYOUT_MODULE14_ACTIVITY26 = 2131560090;
    public static final int LAYOUT_MODULE14_ACTIVITY11 = 2131560091;
    public static final int LAYOUT_MODULE14_ACTIVITY8 = 2131560092;
    public static final int LAYOUT_MODULE14_ACTIVITY28 = 2131560093;
    public static final int LAYOUT_MODULE14_ACTIVITY25 = 2131560094;
    public static final int LAYOUT_MODULE14_ACTIVITY5 = 2131560095;
    public static final int LAYOUT_MODULE14_ACTIVITY38 = 2131560096;
    public static final int LAYOUT_MODULE14_ACTIVITY4 = 2131560097;
    public static final int LAYOUT_MODULE14_ACTIVITY6 = 2131560098;
    public static final int LAYOUT_MODULE14_ACTIVITY9 = 2131560099;
    /**
     * This is the last ID, with entry 0x06A4. A new field must take an unused value, because a
     * duplicate would make two names resolve to the same layout.
     */
    public static final int LAYOUT_MODULE14_ACTIVITY31 = 2131560100;
}
