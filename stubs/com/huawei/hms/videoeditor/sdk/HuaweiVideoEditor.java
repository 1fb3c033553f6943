// Stand-in for the HMS Video Editor SDK's editor engine: the listener types the app implements.
package com.huawei.hms.videoeditor.sdk;

import android.graphics.Bitmap;

public class HuaweiVideoEditor {
    /** Progress of a long job: a(percent), then b(result), 0 for success. */
    public interface c {
        void a(int progress);

        void b(int result);
    }

    /** A frame asked for: a(error) or b(bitmap, time). */
    public interface d {
        void a(int error);

        void b(Bitmap bitmap, long time);
    }

    /** The preview surface: created, changed to a size, destroyed. */
    public interface g_2 {
        default void B() {
        }

        void r();

        void w(int width, int height);
    }

    /** Playback: a() started, f() paused, g() stopped, c() reached the end, d(time) on each tick. */
    public interface h_2 {
        void a();

        void f();

        void g();

        void c();

        void d(long time);
    }

    /** A seek has finished. */
    public interface i_2 {
        void b();
    }
}
