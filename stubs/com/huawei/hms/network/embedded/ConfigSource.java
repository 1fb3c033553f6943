// Stand-in for the HMS Network Kit's config source constants.
package com.huawei.hms.network.embedded;

public enum ConfigSource {
    DEFAULT, RESTFUL, FILE_MANAGER
}
