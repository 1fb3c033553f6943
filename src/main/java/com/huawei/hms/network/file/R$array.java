/*
 * Exposes one static integer constant, equal to the same-named constant in the core package.
 */
package com.huawei.hms.network.file;

public final class R$array {
    public static final int huawei_module_network_services = 2130903044;
}
