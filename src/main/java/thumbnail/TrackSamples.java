/*
 * Plain holders for per-sample frame time lists, times, counts and end-of-stream flags, plus one
 * overall time.
 */
package thumbnail;

import java.util.ArrayList;

public final class TrackSamples {
    public static final class Sample {
        public ArrayList<Long> frames;
        public long timeUs;
        public boolean endOfStream;
        public int count;
    }
    public ArrayList<Sample> samples;
    public long timeUs;
}
