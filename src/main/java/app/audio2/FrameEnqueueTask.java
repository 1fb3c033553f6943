/*
 * Moves every frame of one package into the player's queue, clears paused, then sets frameReady
 * and notifies under frameLock to wake PlaybackLoop. Setting the flag inside the lock means a
 * signal sent between the loop's check and its wait is not lost.
 */
package app.audio2;

import app.log.LogUtils;
import java.util.List;

public final class FrameEnqueueTask implements Runnable {
    public FrameEnqueueTask(AudioPlayer audioPlayer, AudioPackage audioPackage) {
        this.player = audioPlayer;
        this.audioPackage = audioPackage;
    }

    @Override
    public final void run() {
        System.currentTimeMillis();
        if (this.audioPackage == null) {
            LogUtils.logError("playPcmData audioPackage == null");
        } else {
            List<AudioFrame> listQueue = this.audioPackage.frameList;
            listQueue.size();
            // Frames are added before the signal, so the loop finds them as soon as it wakes.
            this.player.frameQueue.addAll(listQueue);
            listQueue.size();
            System.currentTimeMillis();
            this.player.paused = false;
            synchronized (this.player.frameLock) {
                this.player.frameReady = true;
                this.player.frameLock.notifyAll();
            }
        }
    }

    public final AudioPackage audioPackage;

    public final AudioPlayer player;
}
