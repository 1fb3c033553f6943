/*
 * Base for request events: each instance gets a fresh UUID requestId, ready and active set to
 * true, and an extras map seeded with an IdentifierTag entry. Every field here is excluded from
 * JSON serialization, and SendTask later fills in timer and extras.
 */
package request;

import java.util.HashMap;
import java.util.UUID;

import annotation.JsonField;
import com.welsalia.base.arch.list.ListUtils;
import app.util.DelayTracker;

public abstract class InnerEvent {
    /**
     * 1002 by default; 1001 skips the dispatcher's connectivity check, selects the cache pool and
     * raises the thread priority in SendTask.
     */
    @JsonField(serialize = false)
    public int eventType = 1002;

    // item tag
    @JsonField(serialize = false)
    public String tag;

    /**
     * Only ever set to true here; dispatch copies it into the handler's syncMode.
     */
    @JsonField(serialize = false)
    public final boolean ready;

    /**
     * Key of the task in SendTask.tasks, and the id printed in SendTask's error logs.
     */
    @JsonField(serialize = false)
    public final String requestId;

    @JsonField(serialize = false)
    public String name;

    @JsonField(serialize = false)
    public boolean active = false;

    @JsonField(serialize = false)
    public DelayTracker timer;

    @JsonField(serialize = false)
    public HashMap<String, Object> extras;

    public InnerEvent() {
        ready = true;
        requestId = UUID.randomUUID().toString();
        active = true;
        // extras has no initializer, so at this point the map is always created here.
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put("IdentifierTag", "Default-HttpInterceptTag");
    }

    /**
     * Returns null whenever ListUtils.isNotEmpty rejects the tag.
     */
    public final String getTag() {
        if (ListUtils.isNotEmpty(tag)) {
            return tag;
        }
        return null;
    }

    @Override
    public String toString() {
        return "[InnerEvent]";
    }
}
