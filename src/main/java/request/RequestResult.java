package request;

/**
 * The outcome of one background request, as a future hands it back.
 */
public class RequestResult {
}
