/*
 * Delivers a request's outcome to onCompleted or onError. Depending on async, it goes either
 * through the main-thread message queue or directly on the calling thread. sendResponse packs
 * event and response into an EventWrapper under what 0. send puts the error code in what with the
 * bare event, and handleMessage unpacks either form.
 */
package app.http.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 泛型 E：响应的Event
 * 泛型 R：响应的消息结构，是服务器返回的数据结构
 * 异步的处理类，分发的消息类型为 Message ，消息来源为 Event 事件
 */
@SuppressWarnings("unchecked")
public abstract class EventHandler<E extends BaseEvent, R extends BaseResponse>
        extends Handler
        implements EventSink<E, R>, ResultCallback {


    public boolean async;//处理是否是异步化的，默认是异步

    public EventHandler() {
        // Bound to the main looper, so async delivery runs the callbacks on the main thread.
        super(Looper.getMainLooper());
        async = true;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // If what is 0 but obj is not an EventWrapper, control falls through to default, so
            // send(event, 0) still reaches onError with code 0.
            case 0:
                if (msg.obj instanceof EventWrapper<?, ?>) {
                    EventWrapper<E, R> wrapper = (EventWrapper<E, R>) msg.obj;
                    onCompleted(wrapper.event, wrapper.response);
                    return;
                }
            default:
                // A message whose obj is not a BaseEvent is dropped with no callback.
                if (msg.obj instanceof BaseEvent) {
                    BaseEvent event = (BaseEvent) msg.obj;
                    onError((E) event, msg.what);
                }
                return;
        }
    }

    /**
     * 处理响应
     */
    public final void sendResponse(BaseEvent event, BaseResponse response) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = new EventWrapper<>((E) event, (R) response);//data里是事件和响应包装类
        //注入线程
        if (async) {
            sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    /**
     * 对于失败消息的处理
     */
    public final void send(Object object, int error) {
        // Throws ClassCastException when object is not a BaseEvent.
        BaseEvent event = (BaseEvent) object;
        Message msg = new Message();
        //这里区分出相关错误码
        msg.what = error;//这里用msg.what来放错误码
        msg.obj = event;
        //注入线程
        if (async) {
            sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    //子类实现这些方法，来管理响应
    public abstract void onCompleted(E event, R response);

    public abstract void onError(E event, int code);

    /**
     * @param <E> 事件封装
     * @param <R> 响应封装
     */
    public static final class EventWrapper<E extends BaseEvent, R extends BaseResponse> {
        public final E event;
        public final R response;

        public EventWrapper(E event, R response) {
            this.event = event;
            this.response = response;
        }
    }
}
