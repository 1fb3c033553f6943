// Stand-in for the HMS framework's analytics value pack: named values in order.
package com.huawei.hms.framework.common.hianalytics;

import java.util.LinkedHashMap;

public class LinkedHashMapPack extends LinkedHashMap<String, Object> {
}
