/*
 * Writes one PCM chunk to the player's AudioTrack. It runs on the single-thread writeExecutor and
 * holds trackWriteLock, so a write never overlaps release.
 */
package app.audio2;

import android.media.AudioTrack;
import util.StringUtils2;

public final class PcmWriteTask implements Runnable {

    public PcmWriteTask(AudioPlayer audioPlayer, byte[] pcm) {
        this.player = audioPlayer;
        this.pcm = pcm;
    }

    @Override
    public final void run() {
        // The chunk is skipped when the track is not initialized, as after release.
        if (this.player.audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            long startTime = System.currentTimeMillis();
            synchronized (this.player.trackWriteLock) {
                AudioTrack track = this.player.audioTrack;
                track.write(this.pcm, 0, this.pcm.length);
            }

            StringUtils2.builder(" mAudioTrack.write'time is ").append(System.currentTimeMillis() - startTime);
        }
    }

    public final byte[] pcm;

    public final AudioPlayer player;
}
