// Stands in for SmartRefreshLayout's scroll content (the library is not served; com.scwang.smartrefresh in stubs/):
// the view a refresh layout pulls. Its listener scroll.behavior.AppBarOffsetListener calls none of its members.
package scroll.content;

public interface ScrollContent {
}
