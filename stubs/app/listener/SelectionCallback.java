// Stands in for Matisse's selection listener (the picker library is not served; com.zhihu.matisse in stubs/):
// the picker's settings (app.selection.SelectionConfig) hold one; no line of the tree calls it.
package app.listener;

public interface SelectionCallback {
}
