/*
 * Supplies an optional map of extras; implementations may return null.
 */
package monitor.sdk;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ExtraInfoProvider {
	@Nullable
	Map getExtras();
}
