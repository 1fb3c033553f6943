/*
 * Runs EncodeMuxer.drainVideo for one muxer on the calling thread after naming that thread. An
 * IllegalStateException is passed to the config's callback only when the muxer is not stopped, and
 * in both cases audioFinished is then set to true.
 */
package app.media3;

public final class VideoDrainTask implements Runnable {
    public final EncodeMuxer renderer;

    public VideoDrainTask(EncodeMuxer renderer) {
        this.renderer = renderer;
    }

    public final void run() {
        EncodeMuxer renderer = this.renderer;
        Thread.currentThread().setName("R_V_Start");
        try {
            EncodeMuxer.drainVideo(renderer);
        } catch (IllegalStateException e) {
            if (!renderer.stopped) {
                EncodeMuxer.EncodeCallback callback = renderer.config.callback;
                if (callback != null) {
                    e.getMessage();
                    callback.onError();
                }
            }
            renderer.audioFinished = true;
        }
    }
}
