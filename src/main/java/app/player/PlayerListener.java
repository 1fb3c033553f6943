/*
 * Callbacks for player preparation, completion, pause and resume, and for errors reported as two
 * ints.
 */
package app.player;

public interface PlayerListener {

    void onPrepared();

    void onCompletion();

    void onError(int code, int msg);

    void onVideoPause();

    void onVideoResume();
}
