/*
 * Collects frames reported by a ThumbnailHandler into a ThumbnailManager.Session and wakes every
 * worker of that session. onInfo adds a Frame holding the file path and time, and onSuccess marks
 * the session finished and stops its extractor. Bitmaps and errors are ignored.
 */
package thumbnail;

import android.graphics.Bitmap;

import app.overlay.ImageCallback;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThumbnailListener implements ImageCallback {
    public final ThumbnailManager.Session session;

    public ThumbnailListener(ThumbnailManager.Session session) {
        this.session = session;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
    }

    @Override
    public final void onInfo(long time, String path) {
        ThumbnailManager.Frame frame = new ThumbnailManager.Frame();
        frame.name = path;
        frame.timestamp = time;
        ThumbnailManager.Session session = this.session;
        CopyOnWriteArrayList<ThumbnailManager.Frame> frame1 = session.frames;
        frame1.add(frame);
        Iterator<ThumbnailManager.Request2> it = session.requests.iterator();
        while (it.hasNext()) {
            it.next().worker.notifyFrame();
        }
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
        // finished is set before notifyFrame is called on the workers, so it is already true when
        // they are woken.
        this.session.finished = true;
        ThumbnailManager.Session session = this.session;
        if (session.extractor != null) {
            session.extractor.stop();
        }
        Iterator<ThumbnailManager.Request2> it = session.requests.iterator();
        while (it.hasNext()) {
            it.next().worker.notifyFrame();
        }
    }
}
