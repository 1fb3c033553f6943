/*
 * Exposes five static integer constants, and the three spec_ip constants hold consecutive values.
 */
package com.huawei.hms.network.file;

public final class R$string {
    public static final int aimodule_exclude_domain = 2131951724;
    public static final int networkkit_httpdns_domain = 2131952460;
    public static final int spec_ip_0 = 2131952866;
    public static final int spec_ip_1 = 2131952867;
    public static final int spec_ip_2 = 2131952868;
}
