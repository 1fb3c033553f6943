/*
 * Unit of work that callers run through execute.
 */
package app.util;

/**
 * 无参数，无返回
 */
public interface Task {
    void execute();
}
