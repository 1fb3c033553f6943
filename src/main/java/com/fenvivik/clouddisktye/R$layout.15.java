package com.fenvivik.clouddisktye;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * Editing a value here changes nothing in callers until they are recompiled too.
 */
public final class R$layout {
    /**
     * Android resource IDs are read as 0xPPTTEEEE. Here 0x7f0d08a0 means package 0x7f, type 0x0d
     * and entry 0x08a0, and every field in this class shares the 0x7f0d prefix.
     */
    public static final int moduleOneActivityLayout012 = 0x7f0d08a0;
    public static final int moduleOneActivityLayout022 = 0x7f0d08a1;
    public static final int moduleOneActivityLayout032 = 0x7f0d08a2;
    public static final int moduleOneActivityLayout042 = 0x7f0d08a3;
    public static final int moduleOneActivityLayout052 = 0x7f0d08a4;
    public static final int moduleOneActivityLayout062 = 0x7f0d08a5;
    public static final int moduleOneActivityLayout072 = 0x7f0d08a6;
    public static final int moduleOneActivityLayout082 = 0x7f0d08a7;
    public static final int moduleOneActivityLayout092 = 0x7f0d08a8;
    public static final int moduleOneActivityLayout102 = 0x7f0d08a9;
    public static final int moduleOneActivityLayout112 = 0x7f0d08aa;
    public static final int moduleOneActivityLayout122 = 0x7f0d08ab;
    public static final int moduleOneActivityLayout132 = 0x7f0d08ac;
    public static final int moduleOneActivityLayout142 = 0x7f0d08ad;
    public static final int moduleOneActivityLayout152 = 0x7f0d08ae;
    public static final int moduleOneActivityLayout162 = 0x7f0d08af;
    public static final int moduleOneActivityLayout172 = 0x7f0d08b0;
    public static final int moduleOneActivityLayout182 = 0x7f0d08b1;
    public static final int moduleOneActivityLayout192 = 0x7f0d08b2;
    public static final int moduleOneActivityLayout202 = 0x7f0d08b3;
    public static final int moduleOneActivityLayout212 = 0x7f0d08b4;
    public static final int moduleOneActivityLayout222 = 0x7f0d08b5;
    public static final int moduleOneActivityLayout232 = 0x7f0d08b6;
    public static final int moduleOneActivityLayout242 = 0x7f0d08b7;
    /**
     * From here on the names drop the trailing 2, but the IDs still go up by one with no gap. Code
     * has to use these names exactly as written.
     */
    public static final int moduleOneActivityLayout25 = 0x7f0d08b8;
    public static final int moduleOneActivityLayout26 = 0x7f0d08b9;
    public static final int moduleOneActivityLayout27 = 0x7f0d08ba;
    public static final int moduleOneActivityLayout28 = 0x7f0d08bb;
    public static final int moduleOneActivityLayout29 = 0x7f0d08bc;
    public static final int moduleOneActivityLayout30 = 0x7f0d08bd;
    public static final int moduleOneActivityLayout31 = 0x7f0d08be;
    public static final int moduleOneActivityLayout32 = 0x7f0d08bf;
    public static final int moduleOneActivityLayout33 = 0x7f0d08c0;
    public static final int moduleOneActivityLayout34 = 0x7f0d08c1;
    public static final int moduleOneActivityLayout35 = 0x7f0d08c2;
    public static final int moduleOneActivityLayout36 = 0x7f0d08c3;
    public static final int moduleOneActivityLayout37 = 0x7f0d08c4;
    public static final int moduleOneActivityLayout38 = 0x7f0d08c5;
    public static final int moduleOneActivityLayout39 = 0x7f0d08c6;
    public static final int moduleOneActivityLayout40 = 0x7f0d08c7;
    /**
     * This block follows straight on from the one above: 0x7f0d08c7 plus one is 0x7f0d08c8. Adding
     * a layout in the middle would shift every later entry.
     */
    public static final int moduleTwoActivityLayout012 = 0x7f0d08c8;
    public static final int moduleTwoActivityLayout022 = 0x7f0d08c9;
    public static final int moduleTwoActivityLayout032 = 0x7f0d08ca;
    public static final int moduleTwoActivityLayout042 = 0x7f0d08cb;
    public static final int moduleTwoActivityLayout052 = 0x7f0d08cc;
    public static final int moduleTwoActivityLayout062 = 0x7f0d08cd;
    public static final int moduleTwoActivityLayout072 = 0x7f0d08ce;
    public static final int moduleTwoActivityLayout082 = 0x7f0d08cf;
    public static final int moduleTwoActivityLayout092 = 0x7f0d08d0;
    public static final int moduleTwoActivityLayout102 = 0x7f0d08d1;
    public static final int moduleTwoActivityLayout112 = 0x7f0d08d2;
    public static final int moduleTwoActivityLayout122 = 0x7f0d08d3;
    public static final int moduleTwoActivityLayout132 = 0x7f0d08d4;
    public static final int moduleTwoActivityLayout142 = 0x7f0d08d5;
    public static final int moduleTwoActivityLayout152 = 0x7f0d08d6;
    public static final int moduleTwoActivityLayout162 = 0x7f0d08d7;
    public static final int moduleTwoActivityLayout172 = 0x7f0d08d8;
    public static final int moduleTwoActivityLayout182 = 0x7f0d08d9;
    public static final int moduleTwoActivityLayout192 = 0x7f0d08da;
    public static final int moduleTwoActivityLayout202 = 0x7f0d08db;
    public static final int moduleTwoActivityLayout212 = 0x7f0d08dc;
    public static final int moduleTwoActivityLayout222 = 0x7f0d08dd;
    public static final int moduleTwoActivityLayout232 = 0x7f0d08de;
    public static final int moduleTwoActivityLayout242 = 0x7f0d08df;
    public static final int moduleTwoActivityLayout252 = 0x7f0d08e0;
    public static final int moduleTwoActivityLayout262 = 0x7f0d08e1;
    public static final int moduleTwoActivityLayout272 = 0x7f0d08e2;
    public static final int moduleTwoActivityLayout282 = 0x7f0d08e3;
    public static final int moduleTwoActivityLayout292 = 0x7f0d08e4;
    public static final int moduleTwoActivityLayout302 = 0x7f0d08e5;
    public static final int moduleTwoActivityLayout312 = 0x7f0d08e6;
    public static final int moduleTwoActivityLayout322 = 0x7f0d08e7;
    public static final int moduleTwoActivityLayout332 = 0x7f0d08e8;
    public static final int moduleTwoActivityLayout342 = 0x7f0d08e9;
    public static final int moduleTwoActivityLayout352 = 0x7f0d08ea;
    public static final int moduleTwoActivityLayout362 = 0x7f0d08eb;
    public static final int moduleTwoActivityLayout372 = 0x7f0d08ec;
    public static final int moduleTwoActivityLayout382 = 0x7f0d08ed;
    public static final int moduleTwoActivityLayout392 = 0x7f0d08ee;
    public static final int moduleTwoActivityLayout402 = 0x7f0d08ef;
    public static final int moduleThreeActivityLayout012 = 0x7f0d08f0;
    public static final int moduleThreeActivityLayout022 = 0x7f0d08f1;
    public static final int moduleThreeActivityLayout032 = 0x7f0d08f2;
    public static final int moduleThreeActivityLayout042 = 0x7f0d08f3;
    public static final int moduleThreeActivityLayout052 = 0x7f0d08f4;
    public static final int moduleThreeActivityLayout062 = 0x7f0d08f5;
    public static final int moduleThreeActivityLayout072 = 0x7f0d08f6;
    public static final int moduleThreeActivityLayout082 = 0x7f0d08f7;
    public static final int moduleThreeActivityLayout092 = 0x7f0d08f8;
    public static final int moduleThreeActivityLayout102 = 0x7f0d08f9;
    public static final int moduleThreeActivityLayout112 = 0x7f0d08fa;
    public static final int moduleThreeActivityLayout122 = 0x7f0d08fb;
    public static final int moduleThreeActivityLayout132 = 0x7f0d08fc;
    public static final int moduleThreeActivityLayout142 = 0x7f0d08fd;
    public static final int moduleThreeActivityLayout152 = 0x7f0d08fe;
    public static final int moduleThreeActivityLayout162 = 0x7f0d08ff;
    /**
     * Going from 0x7f0d08ff to 0x7f0d0900 only carries into the entry number. The type byte stays
     * 0x0d, so this is still a layout ID.
     */
    public static final int moduleThreeActivityLayout172 = 0x7f0d0900;
    public static final int moduleThreeActivityLayout182 = 0x7f0d0901;
    public static final int moduleThreeActivityLayout192 = 0x7f0d0902;
    /**
     * The last ID is 0x7f0d0903. That makes 0x0903 - 0x08a0 + 1 = 100 layout IDs here, one per
     * field.
     */
    public static final int moduleThreeActivityLayout202 = 0x7f0d0903;
}
