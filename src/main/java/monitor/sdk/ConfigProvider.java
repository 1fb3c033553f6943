/*
 * Supplies app id, channel, version, tags and parameter maps; AppMonitor.init passes it to
 * MonitorEngine.
 */
package monitor.sdk;

import java.util.List;
import java.util.Map;

public interface ConfigProvider {
	String getAppId();
	String getChannel();
	String getVersion();
	List<String> getTags();
	Map<String, Object> getCustomParams();
	Map<String, Integer> getIntegerParams();
	Map<String, Object> getExtraParams();
}
