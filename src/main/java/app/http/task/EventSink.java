package app.http.task;

/**
 * 事件处理器的标记接口
 */
public interface EventSink<E, R> {

}
