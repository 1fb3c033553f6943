/*
 * Listener type held by CallbackRequest; DispatchHandler calls onCompleted only for successful
 * responses.
 */
package request;

public interface RequestCallback<E extends InnerEvent, R extends InnerResponse> {
    // 错误回调
    void onError(E event, int code, String msg);

    // 收包回调
    void onCompleted(E event, R response);
}
