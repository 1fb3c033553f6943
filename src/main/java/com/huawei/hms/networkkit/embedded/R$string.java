/*
 * Holds integer identifiers for five string resources, and sets them in a static initializer
 * instead of at their declarations.
 */
package com.huawei.hms.networkkit.embedded;

public final class R$string {
    /**
     * These fields get their values in the static block, so they are not compile-time constants:
     * reads are not inlined, and they cannot be switch case labels.
     */
    public static final int aimodule_exclude_domain;

    public static final int networkkit_httpdns_domain;

    public static final int spec_ip_0;

    public static final int spec_ip_1;

    public static final int spec_ip_2;

    static {
        aimodule_exclude_domain = 2131951724;
        networkkit_httpdns_domain = 2131952460;
        spec_ip_0 = 2131952866;
        spec_ip_1 = 2131952867;
        spec_ip_2 = 2131952868;
    }

}
