/*
 * Process-wide map from identifier strings to RequestHandler, looked up by the "IdentifierTag"
 * extra of an event held in a CacheHolder.
 */
package app.util;

import app.http.task.BaseEvent;

import java.util.HashMap;

public final class HandlerRegistry {

    public final HashMap<String, RequestHandler> handlers;

    public static final HandlerRegistry instance;

    static {
        instance = new HandlerRegistry();
    }

    public HandlerRegistry() {
        new HashMap<>();
        handlers = new HashMap<>();
    }

    /**
     * 查找匹配的事件处理执行器
     *
     * @param dataHolder 数据保存
     * @return 事件处理执行器
     */
    public final RequestHandler findHandler(CacheHolder dataHolder) {
        // A missing event, missing extras or a non-String tag leaves the key as "", so the lookup
        // uses that key; source must be a BaseEvent or the cast throws.
        String identifier = "";
        Object objValue;
        BaseEvent event = (BaseEvent) dataHolder.source;
        if (event != null) {
            String key = "IdentifierTag"; // 标识符键
            HashMap<String, Object> extras = event.extras;
            objValue = extras == null ? null : extras.get(key);
            if (objValue instanceof String) {
                identifier = (String) objValue;
            }
        }
        return this.handlers.get(identifier);
    }
}
