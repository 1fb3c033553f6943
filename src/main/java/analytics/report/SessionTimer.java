/*
 * Holds session state with a 30-minute constant (1800000 ms) and an inner Session that builds its
 * own id and clears the outer active flag.
 */
package analytics.report;

import java.util.UUID;

public final class SessionTimer {
    public final long exitSession = 1800000L;
    public volatile boolean active = false;
    public Session session = null;

    public final class Session {
        public String sessionId = UUID.randomUUID().toString().replace("-", "");
        public long createdAt;
        public boolean valid;

        public Session(long createdAt) {
            // The id is a dashless random UUID, an underscore and the creation time, e.g. time
            // 5000 gives "<32 hex>_5000".
            this.sessionId = sessionId + "_" + createdAt;
            this.createdAt = createdAt;
            this.valid = true;
            SessionTimer.this.active = false;
        }
    }
}
