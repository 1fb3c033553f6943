// Stand-in for the GRS SDK's per-app service configuration (read from the app's GRS config file,
// which this app does not ship): one configuration per package, its service list empty.
package grsconfig;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceConfigManager {
    private static final Map<String, ServiceConfigManager> INSTANCES = new ConcurrentHashMap<>();

    public final Config config = new Config();

    public static ServiceConfigManager get(String packageName, GrsBaseInfo info) {
        return INSTANCES.computeIfAbsent(packageName, name -> new ServiceConfigManager());
    }

    public static final class Config {
        public final HashSet<String> services = new HashSet<>();
    }
}
