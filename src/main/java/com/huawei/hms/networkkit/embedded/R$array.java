/*
 * Holds the integer identifier of one array resource, for lookup through Android resource APIs.
 */
package com.huawei.hms.networkkit.embedded;

public final class R$array {
    public static final int huawei_module_network_services = 2130903044;

}
