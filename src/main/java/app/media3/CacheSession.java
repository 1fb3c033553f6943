/*
 * Holds a dirty flag and the current CacheToken; creating a CacheToken clears the dirty flag of
 * its enclosing session.
 */
package app.media3;

import java.util.UUID;

public final class CacheSession {
    public volatile boolean dirty = false;
    public CacheToken token = null;

    public final class CacheToken {
        public long createdAt;
        public boolean active;
        /**
         * Starts as a random UUID without dashes; the constructor appends an underscore and the
         * creation millis, e.g. ..._12345.
         */
        public String tokenId = UUID.randomUUID().toString().replace("-", "");

        public CacheToken(long currentTimeMillis) {
            this.tokenId = this.tokenId + "_" + currentTimeMillis;
            this.createdAt = currentTimeMillis;
            this.active = true;
            CacheSession.this.dirty = false;
        }
    }

}
