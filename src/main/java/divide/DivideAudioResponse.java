package divide;

import app.net.ApiResponse;

/**
 * Adds nothing to ApiResponse; a separate type for divide audio replies.
 */
public final class DivideAudioResponse extends ApiResponse {
}
