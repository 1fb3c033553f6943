/*
 * Base for request events passed to EventDispatcher.dispatch. Each instance gets a random UUID
 * eventId, which is its key in HttpTask.runningTasks, and isAsync fixed at true. Its type defaults
 * to 1002. Dispatch sends type 1001 events to the cache pool and lets them skip the connectivity
 * check.
 */
package app.http.task;

import app.util.DelayTracker;

import java.util.HashMap;
import java.util.UUID;

import com.welsalia.base.arch.list.ListUtils;

import annotation.JsonField;

/**
 * 默认请求参数
 */
public abstract class BaseEvent {

    /**
     * Returns identifier only when it passes ListUtils.isNotEmpty, otherwise null.
     */
    public final String getIdentifier() {
        if (ListUtils.isNotEmpty(identifier)) {
            return this.identifier;
        }
        return null;
    }

    @JsonField(serialize = false)
    public boolean isIntercept;

    @JsonField(serialize = false)
    public boolean isActive = false;

    @JsonField(serialize = false)
    public String identifier;

    @JsonField(serialize = false)
    public String tag;

    @JsonField(serialize = false)
    public HashMap<String, Object> extras;

    @JsonField(serialize = false)
    public DelayTracker info;

    /**
     * 消息的发起类型
     */
    @JsonField(serialize = false)
    public int type = 1002;

    /**
     * 事务的ID
     */
    @JsonField(serialize = false)
    public final String eventId;
    /**
     * 是否为异步，默认为true
     */
    @JsonField(serialize = false)
    public final boolean isAsync;

    /**
     * Every event starts active, with an extras map already holding the IdentifierTag entry, so
     * extras is non-null right after construction.
     */
    public BaseEvent() {
        isAsync = true;
        eventId = UUID.randomUUID().toString();
        isActive = true;
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        this.extras.put("IdentifierTag", "Default-HttpInterceptTag");
    }

    @Override
    public String toString() {
        return "[InnerEvent]";
    }

}
