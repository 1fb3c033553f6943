/*
 * Marker type for the handler that SendTask stores; SendTask casts it to MessageHandler before
 * every call.
 */
package request;

public interface ResponseSink<E, R> {
}
