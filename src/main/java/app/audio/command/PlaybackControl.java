/*
 * Minimal playback contract: ask whether playing, then pause, start or stop.
 */
package app.audio.command;

public interface PlaybackControl {
    boolean isPlaying();
    void pause();
    void start();
    void stop();
}
