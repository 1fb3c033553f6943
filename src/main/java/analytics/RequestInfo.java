package analytics;

import net.lorralin.ResponseInfo;

/**
 * The last answers of the material column and content list queries.
 */
public final class RequestInfo {
    public ResponseInfo columnInfo;
    public ResponseInfo contentInfo;

    public static final class Holder {
        public static final RequestInfo INSTANCE = new RequestInfo();
    }
}
