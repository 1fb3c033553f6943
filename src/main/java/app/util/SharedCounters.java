package app.util;

/**
 * 同步计数器
 */
public final class SharedCounters extends LockedStore {
}
