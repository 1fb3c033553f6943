/*
 * Receives a dispatched event's success response, or its error code and message.
 */
package app.http.task;

/**
 * 结果监听
 */
public interface ResultListener<E extends BaseEvent, R extends BaseResponse> {

	void onSuccess(E event, R response);

	void onError(E event, int code, String msg);

}
