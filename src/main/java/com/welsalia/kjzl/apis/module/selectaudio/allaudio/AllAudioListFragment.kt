/*
 * Shows every audio file the view model loads and lets the user preview one at a time or pick one.
 * A tap on a row's btn toggles playback on a single lazily built MediaPlayer. The bean being
 * played is kept in currentBean, and its selected flag marks the playing row. CompletionListener
 * clears that flag when a track ends. A tap elsewhere in a row returns the bean to
 * SelectAudioActivity when intentType is 1. onPause and onResume pause and restart playback, and
 * onDestroy releases the player.
 */
package com.welsalia.kjzl.apis.module.selectaudio.allaudio

import android.app.Application
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.ListUtils
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.kjzl.apis.R
import com.welsalia.kjzl.apis.data.bean.AudioContBean
import com.welsalia.kjzl.apis.module.selectaudio.SelectAudioActivity
import messaging.ToastUtils
import org.koin.android.ext.android.inject
import status.StatusView

class AllAudioListFragment : BaseListFragment<ViewDataBinding, AllAudioListViewModel, AudioContBean>() {

    private val viewModel = AllAudioListViewModel(inject<Application>().value)

    override fun getViewModel(): AllAudioListViewModel {
        return viewModel
    }

    override fun getLoadMoreType(): LoadMoreType {
        return LoadMoreType.NONE
    }

    override fun getStatusConfig(): StatusView.Config {
        val statusConfig = super.getStatusConfig()
        statusConfig.emptyLayoutId = R.layout.layout_audio_empty
        return statusConfig
    }

    private val adapter = ListUtils.createPageAdapter<AudioContBean>(this, 26, R.layout.item_all_audio,18)

    override fun getAdapter() = adapter

    override fun onItemChildClick(
        itemView: View,
        view: View, item: AudioContBean, position: Int
    ) {
        when (view.id) {
            R.id.btn -> {
                try {
                    // Stop and reset run on every tap so the player is idle before a new data
                    // source. Example: A is playing and B is tapped: A's flag is cleared and B
                    // starts. If B is then tapped again, playback stops, B is cleared and nothing
                    // starts.
                    mediaPlayer().stop()
                    mediaPlayer().reset()
                    if (item.selected.get()) {
                        item.selected.set(false)
                        return
                    }
                    currentBean?.selected?.set(false)
                    mediaPlayer().setDataSource(item.path)
                    mediaPlayer().prepare()
                    mediaPlayer().start()
                    currentBean = item
                    item.selected.set(true)
                } catch (e: Exception) {
                    // A failure from setDataSource, prepare or start ends here with the new item
                    // left unselected.
                    ToastUtils.showToast(this@AllAudioListFragment,"音频播放失败")
                }
            }
            else -> {
                // Any other clickable child picks the item, but only when the fragment was opened
                // for a result.
                if (viewModel.intentType == 1) {
                    (activity as? SelectAudioActivity)?.setResultAndFinish(item)
                }
            }
        }
    }

    /**
     * Built on first use. onPause and onDestroy also go through mediaPlayer(), so the player is
     * created then even if nothing was played.
     */
    val player by lazy {
        MediaPlayer().apply {
            isLooping = false
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnCompletionListener(CompletionListener(this@AllAudioListFragment))
        }
    }

    fun mediaPlayer()  = player

    override fun onDestroy() {
        mediaPlayer().release()
        super.onDestroy()
    }

    /**
     * Remembers whether audio was playing at onPause, so onResume restarts only playback the user
     * had running.
     */
    private var pausedWhilePlaying = false

    override fun onPause() {
        pausedWhilePlaying = mediaPlayer().isPlaying
        mediaPlayer().pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (pausedWhilePlaying) {
            pausedWhilePlaying = false
            mediaPlayer().start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getBinding().lifecycleOwner = this
        viewModel.refresh()
        topBar?.title = "全部音频"

    }

    var currentBean : AudioContBean ?= null

    companion object {
        val pageIndex = 0
    }

    override fun showTopBar(): Boolean {
        // Missing keys read as 0, so the bar shows when arguments lack "intent_type". It is hidden
        // when arguments are null or hold 1, as SelectAudioActivity sets.
        return arguments?.getInt("intent_type") == 0
    }


}
