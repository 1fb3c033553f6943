package app.dispatch2;

/**
 * Receives the new horizontal and vertical scroll positions as ints.
 */
public interface PositionListener {
    /**
     * 滚动位置变更监听
     *
     * @param currentX 水平位置
     * @param currentY 竖直位置
     */
    void onPositionChanged(int currentX, int currentY);
}
