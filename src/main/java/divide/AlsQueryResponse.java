package divide;

import app.net.ApiResponse;

/**
 * Adds nothing to ApiResponse; a separate type for ALS query replies.
 */
public final class AlsQueryResponse extends ApiResponse {
}
