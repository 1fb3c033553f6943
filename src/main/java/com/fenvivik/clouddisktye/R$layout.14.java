package com.fenvivik.clouddisktye;

// Layout resource ID constants for the activities of modules A, B and C.
public final class R$layout {
    /**
     * Each value follows the platform resource ID form 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x0d shared by every entry here, and a 16-bit entry index. Module A runs from entry 0x083b
     * to 0x084f, which is 0x14 + 1 = 21 layouts.
     */
    public static final int layoutModuleAActivity01=0x7f0d083b;
    public static final int layoutModuleAActivity02=0x7f0d083c;
    public static final int layoutModuleAActivity03=0x7f0d083d;
    public static final int layoutModuleAActivity04=0x7f0d083e;
    public static final int layoutModuleAActivity05=0x7f0d083f;
    public static final int layoutModuleAActivity06=0x7f0d0840;
    public static final int layoutModuleAActivity07=0x7f0d0841;
    public static final int layoutModuleAActivity08=0x7f0d0842;
    public static final int layoutModuleAActivity09=0x7f0d0843;
    public static final int layoutModuleAActivity10=0x7f0d0844;
    public static final int layoutModuleAActivity11=0x7f0d0845;
    public static final int layoutModuleAActivity12=0x7f0d0846;
    public static final int layoutModuleAActivity13=0x7f0d0847;
    public static final int layoutModuleAActivity14=0x7f0d0848;
    public static final int layoutModuleAActivity15=0x7f0d0849;
    public static final int layoutModuleAActivity16=0x7f0d084a;
    public static final int layoutModuleAActivity17=0x7f0d084b;
    public static final int layoutModuleAActivity18=0x7f0d084c;
    public static final int layoutModuleAActivity19=0x7f0d084d;
    public static final int layoutModuleAActivity20=0x7f0d084e;
    public static final int layoutModuleAActivity21=0x7f0d084f;
    /**
     * The entry indexes run on without a gap from module A's last entry (0x084f) to 0x0850. The
     * whole class therefore covers one unbroken block, and no two names share an ID.
     */
    public static final int layoutModuleBActivity01=0x7f0d0850;
    public static final int layoutModuleBActivity02=0x7f0d0851;
    public static final int layoutModuleBActivity03=0x7f0d0852;
    public static final int layoutModuleBActivity04=0x7f0d0853;
    public static final int layoutModuleBActivity05=0x7f0d0854;
    public static final int layoutModuleBActivity06=0x7f0d0855;
    public static final int layoutModuleBActivity07=0x7f0d0856;
    public static final int layoutModuleBActivity08=0x7f0d0857;
    public static final int layoutModuleBActivity09=0x7f0d0858;
    public static final int layoutModuleBActivity10=0x7f0d0859;
    public static final int layoutModuleBActivity11=0x7f0d085a;
    public static final int layoutModuleBActivity12=0x7f0d085b;
    public static final int layoutModuleBActivity13=0x7f0d085c;
    public static final int layoutModuleBActivity14=0x7f0d085d;
    public static final int layoutModuleBActivity15=0x7f0d085e;
    public static final int layoutModuleBActivity16=0x7f0d085f;
    public static final int layoutModuleBActivity17=0x7f0d0860;
    public static final int layoutModuleBActivity18=0x7f0d0861;
    public static final int layoutModuleBActivity19=0x7f0d0862;
    public static final int layoutModuleBActivity20=0x7f0d0863;
    public static final int layoutModuleBActivity21=0x7f0d0864;
    public static final int layoutModuleBActivity22=0x7f0d0865;
    public static final int layoutModuleBActivity23=0x7f0d0866;
    public static final int layoutModuleBActivity24=0x7f0d0867;
    public static final int layoutModuleBActivity25=0x7f0d0868;
    public static final int layoutModuleBActivity26=0x7f0d0869;
    public static final int layoutModuleBActivity27=0x7f0d086a;
    public static final int layoutModuleBActivity28=0x7f0d086b;
    public static final int layoutModuleBActivity29=0x7f0d086c;
    public static final int layoutModuleBActivity30=0x7f0d086d;
    public static final int layoutModuleBActivity31=0x7f0d086e;
    public static final int layoutModuleBActivity32=0x7f0d086f;
    public static final int layoutModuleBActivity33=0x7f0d0870;
    public static final int layoutModuleBActivity34=0x7f0d0871;
    public static final int layoutModuleBActivity35=0x7f0d0872;
    public static final int layoutModuleBActivity36=0x7f0d0873;
    public static final int layoutModuleBActivity37=0x7f0d0874;
    public static final int layoutModuleBActivity38=0x7f0d0875;
    public static final int layoutModuleBActivity39=0x7f0d0876;
    public static final int layoutModuleBActivity40=0x7f0d0877;
    /**
     * Module C spans 0x0878 to 0x089f, which is again 0x27 + 1 = 40 layouts. Counting all three
     * modules, the class holds 21 + 40 + 40 = 101 IDs.
     */
    public static final int layoutModuleCActivity01=0x7f0d0878;
    public static final int layoutModuleCActivity02=0x7f0d0879;
    public static final int layoutModuleCActivity03=0x7f0d087a;
    public static final int layoutModuleCActivity04=0x7f0d087b;
    public static final int layoutModuleCActivity05=0x7f0d087c;
    public static final int layoutModuleCActivity06=0x7f0d087d;
    public static final int layoutModuleCActivity07=0x7f0d087e;
    public static final int layoutModuleCActivity08=0x7f0d087f;
    public static final int layoutModuleCActivity09=0x7f0d0880;
    public static final int layoutModuleCActivity10=0x7f0d0881;
    public static final int layoutModuleCActivity11=0x7f0d0882;
    public static final int layoutModuleCActivity12=0x7f0d0883;
    public static final int layoutModuleCActivity13=0x7f0d0884;
    public static final int layoutModuleCActivity14=0x7f0d0885;
    public static final int layoutModuleCActivity15=0x7f0d0886;
    public static final int layoutModuleCActivity16=0x7f0d0887;
    public static final int layoutModuleCActivity17=0x7f0d0888;
    public static final int layoutModuleCActivity18=0x7f0d0889;
    public static final int layoutModuleCActivity19=0x7f0d088a;
    public static final int layoutModuleCActivity20=0x7f0d088b;
    public static final int layoutModuleCActivity21=0x7f0d088c;
    public static final int layoutModuleCActivity22=0x7f0d088d;
    public static final int layoutModuleCActivity23=0x7f0d088e;
    public static final int layoutModuleCActivity24=0x7f0d088f;
    public static final int layoutModuleCActivity25=0x7f0d0890;
    public static final int layoutModuleCActivity26=0x7f0d0891;
    public static final int layoutModuleCActivity27=0x7f0d0892;
    public static final int layoutModuleCActivity28=0x7f0d0893;
    public static final int layoutModuleCActivity29=0x7f0d0894;
    public static final int layoutModuleCActivity30=0x7f0d0895;
    public static final int layoutModuleCActivity31=0x7f0d0896;
    public static final int layoutModuleCActivity32=0x7f0d0897;
    public static final int layoutModuleCActivity33=0x7f0d0898;
    public static final int layoutModuleCActivity34=0x7f0d0899;
    public static final int layoutModuleCActivity35=0x7f0d089a;
    public static final int layoutModuleCActivity36=0x7f0d089b;
    public static final int layoutModuleCActivity37=0x7f0d089c;
    public static final int layoutModuleCActivity38=0x7f0d089d;
    public static final int layoutModuleCActivity39=0x7f0d089e;
    /**
     * This is the highest entry index in the block. Any layout added after it needs its own unused
     * index, and none of the values above may be repeated.
     */
    public static final int layoutModuleCActivity40=0x7f0d089f;
}
