package app.net2;

/** What is known of the network in use. */
public interface NetworkInfo {
}
