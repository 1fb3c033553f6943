/*
 * When the fragment's player finishes a track, clears the playing bean's selected flag so its row
 * stops showing playback.
 */
package com.welsalia.kjzl.apis.module.selectaudio.allaudio

import android.media.MediaPlayer

internal class CompletionListener(private val fragment: AllAudioListFragment) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        fragment.currentBean?.selected?.set(false)
    }
}
