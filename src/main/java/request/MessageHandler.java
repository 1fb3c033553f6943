/*
 * Routes request outcomes to onCompleted or onError, either by posting to the main thread or by
 * running on the caller's thread. sendResult wraps the event and response in an EventResponse with
 * what 0. sendCode puts the bare event in the message, with the error code as what. handleMessage
 * tells the two cases apart by what and by the object's type.
 */
package request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class MessageHandler<E extends InnerEvent, R extends InnerResponse>
        extends Handler implements ResponseSink<E, R> {

    /**
     * The what value for results. A sendCode call with 0 still carries a bare event, so
     * handleMessage reports it through onError with code 0.
     */
    private static final int SUCCESS = 0;

    // post results through the main looper, default is true
    public boolean syncMode = true;

    /**
     * Bound to the main looper, so posted messages are handled on the main thread.
     */
    public MessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        // A result needs both what 0 and an EventResponse. Any other message that carries an event
        // is an error whose code is msg.what.
        if (msg.what == SUCCESS && msg.obj instanceof EventResponse) {
            EventResponse<E, R> value = (EventResponse<E, R>) msg.obj;
            onCompleted(value.event, value.response);
            return;
        }
        if (msg.obj instanceof InnerEvent) {
            E event = (E) msg.obj;
            onError(event, msg.what);
        }
    }

    public abstract void onError(E event, int code);

    public abstract void onCompleted(E event, R response);

    public final void sendCode(Object event, int value) {
        Message msg = new Message();
        msg.what = value;
        msg.obj = (InnerEvent) event;
        // When syncMode is false, the callback runs on the calling thread, such as the pool thread
        // running SendTask.
        if (syncMode) {
            sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    public final void sendResult(InnerEvent event, InnerResponse response) {
        Message msg = new Message();
        msg.what = SUCCESS;
        msg.obj = new EventResponse<>((E) event, (R) response);
        if (syncMode) {
            sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    /**
     * Pairs an event with its response so that both travel in one Message.obj.
     */
    public static final class EventResponse<E extends InnerEvent, R extends InnerResponse> {
        public final E event;
        public final R response;

        public EventResponse(E event, R response) {
            this.event = event;
            this.response = response;
        }
    }
}
