package timeline;

/**
 * Time shown by one unit of the timeline at each zoom level: level 4 is one second a unit, lower
 * levels zoom in and higher levels zoom out, matching the ruler's labels.
 */
public final class TimelineScale {
    private static final long[] DURATION_PER_UNIT = {200L, 250L, 500L, 1000L, 2000L, 3000L, 5000L, 10000L, 20000L};

    private TimelineScale() {
    }

    public static double durationPerUnit(int zoomLevel) {
        int index = Math.max(1, Math.min(DURATION_PER_UNIT.length, zoomLevel)) - 1;
        return DURATION_PER_UNIT[index];
    }
}
