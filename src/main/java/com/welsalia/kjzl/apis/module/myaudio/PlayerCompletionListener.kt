/*
 * Clears the playing flag of the fragment's current row when the shared player finishes a track.
 */
package com.welsalia.kjzl.apis.module.myaudio

import android.media.MediaPlayer

class PlayerCompletionListener(
    val fragment: MyAudioListFragment,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        fragment.playingItem?.playing?.set(false)
    }

}
