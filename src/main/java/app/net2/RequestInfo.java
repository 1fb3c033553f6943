package app.net2;

/** A request whose outcome a {@link ResultListener} hears. */
public class RequestInfo {
}
