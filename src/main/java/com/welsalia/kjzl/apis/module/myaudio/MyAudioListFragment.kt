/*
 * Shows a paged list of saved audio records from the Room database and lets each row be shared,
 * renamed, deleted, played or, in picker mode, returned to SelectAudioActivity. Every child click
 * on a row arrives in onItemChildClick, which branches on the clicked view's id. One lazily built
 * MediaPlayer is shared by all rows. playingItem names the row whose playing flag was last set,
 * and the tap handler, the delete action, the completion listener and the lifecycle callbacks keep
 * that flag and the player in step. The list mode comes from the intent_type argument, which is
 * read here for the top bar and in the view model for loading and selection.
 */
package com.welsalia.kjzl.apis.module.myaudio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.room.Room
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.ListUtils
import com.welsalia.kjzl.apis.R
import com.welsalia.kjzl.apis.data.bean.AudioContBean
import com.welsalia.kjzl.apis.data.db.CommonDataBase
import com.welsalia.kjzl.apis.module.dialog.EditDialogFragment
import com.welsalia.kjzl.apis.module.dialog.SimpleDialogFragment
import com.welsalia.kjzl.apis.module.selectaudio.SelectAudioActivity
import messaging.ToastUtils
import model.MyAudioItemViewModel
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent
import android.text.format.DateUtils
import status.StatusView
import java.io.File

class MyAudioListFragment : BaseListFragment<ViewDataBinding, MyAudioListViewModel, MyAudioItemViewModel>() {
    companion object {
        const val intentType = "intent_type"
        const val defaultType = 0 //0：正常类型   1：选择音频文件
        val pageIndex = 0
    }

    /**
     * Built here from the Koin-injected Application; getViewModel returns this same instance to
     * the base list fragment.
     */
    private val viewModel: MyAudioListViewModel = MyAudioListViewModel(inject<Application>().value)
    /**
     * Holds the row last started by a tap, and stays set after playback stops, so callers check
     * its playing flag rather than whether it is null.
     */
    var playingItem: MyAudioItemViewModel? = null
    override fun getStatusConfig(): StatusView.Config {
        val config = super.getStatusConfig()
        config.emptyLayoutId = R.layout.layout_audio_empty
        return config
    }
    private val adapter =
        ListUtils.createPageAdapter<MyAudioItemViewModel>(this, 26, R.layout.item_my_audio, 18)

    override fun getAdapter() = adapter

    override fun showTopBar(): Boolean {
        // The top bar appears only in normal mode (0); with no arguments the comparison is null ==
        // 0, so the bar is hidden.
        return arguments?.getInt(intentType) == 0
    }

    override fun onItemChildClick(itemView: View, view: View, t: MyAudioItemViewModel, position: Int) {
        val itemViewModel = t
        when (view.id) {
            R.id.share -> {
                val activity = requireActivity()
                var exist = false
                val audioDir = itemViewModel.entity.path
                // A path containing "://" is treated as a URI and probed by opening and closing a
                // read descriptor; any exception leaves exist false.
                if (audioDir?.contains("://") == true) {
                    try {
                        activity.contentResolver.openFileDescriptor(Uri.parse(audioDir), "r")?.close()
                        exist = true
                    } catch (e: Exception) {
                    }
                } else {
                    // A null path becomes File(""), which does not exist, so the toast is shown.
                    exist = File(audioDir ?: "").exists()
                }
                if (!exist) {
                    ToastUtils.showToast(activity, "要分享的资源不存在")
                    return
                }
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "audio/mp3"
                // Uses the same "://" test as the existence check, so the shared stream matches
                // what was probed.
                val uri: Uri = if (audioDir?.contains("://") == true) {
                    Uri.parse(audioDir)
                } else {
                    Uri.fromFile(File(audioDir ?: ""))
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(shareIntent)
            }
            R.id.edit -> {
                val defaultName = itemViewModel.entity.name
                EditDialogFragment(defaultName, MyAudioEditCallback(itemViewModel, this)).show(
                    childFragmentManager, EditDialogFragment::class.java.name
                )
            }
            R.id.delete -> {
                // Runs only when the dialog is confirmed: it removes the file, then the database
                // row, then reloads the list and stops the shared player.
                SimpleDialogFragment {
                    val file = File(itemViewModel.entity.path)
                    if (file.exists()) {
                        file.delete()
                    }
                    // Lazily create the shared database instance
                    if (CommonDataBase.instance == null) {
                        synchronized(CommonDataBase::class.java) {
                            if (CommonDataBase.instance == null) {
                                CommonDataBase.instance = Room.databaseBuilder(
                                    KoinJavaComponent.inject<Context>(Application::class.java).value,
                                    CommonDataBase::class.java, "kjzl_common_db"
                                ).allowMainThreadQueries().build()
                            }
                        }
                    }
                    CommonDataBase.instance!!.audioFileDao()
                        .delete(itemViewModel.entity)
                    viewModel.refresh()
                    // The player is stopped even if a different row was playing, so the current
                    // row's playing flag is cleared as well.
                    player.stop()
                    player.reset()
                    playingItem?.playing?.set(false)
                }.show(
                    childFragmentManager, SimpleDialogFragment::class.java.name
                )
            }
            R.id.btn -> {
                try {
                    // Stop and reset run first so the player is back in its idle state before a
                    // new data source is set.
                    player.stop()
                    player.reset()
                    val playing: Boolean = itemViewModel.playing.get()
                    val observableBoolean = itemViewModel.playing
                    // Tapping the row that is playing only stops it; tapping another row clears
                    // the old row's flag and starts the new one.
                    if (playing) {
                        observableBoolean.set(false)
                    } else {
                        playingItem?.playing?.set(false)
                        player.setDataSource(itemViewModel.entity.path)
                        // prepare() blocks until the source is ready; a missing or unreadable path
                        // throws into the catch, leaving this row's flag false.
                        player.prepare()
                        player.start()
                        playingItem = itemViewModel
                        observableBoolean.set(true)
                    }
                } catch (e: Exception) {
                    ToastUtils.show(this, "音频播放失败")
                }
            }
            else -> {
                // Any tap outside the three buttons returns a result only in picker mode (1).
                if (viewModel.intentType == 1) {
                    (activity as? SelectAudioActivity)?.setResultAndFinish(AudioContBean(0).apply {
                        name = itemViewModel.entity.name
                        path = itemViewModel.entity.path
                        duration = itemViewModel.entity.duration
                        // Takes the text after the last dot of the trimmed path, so "/a/b.mp3"
                        // gives "mp3"; with no dot, lastIndexOf is -1 and the whole path is
                        // returned.
                        fileType =
                            itemViewModel.entity.path.trim()
                                .substring(itemViewModel.entity.path.trim().lastIndexOf(".") + 1)
                        // Duration is in milliseconds, so 125000 becomes 125 seconds and formats
                        // as "02:05".
                        timeFormat =
                            DateUtils.formatElapsedTime(itemViewModel.entity.duration / 1000)
                    })
                }
            }
        }
    }

    override fun getViewModel(): MyAudioListViewModel {
        return viewModel
    }

    /**
     * Created on first use; the completion listener clears the playing row's flag when a track
     * ends.
     */
    val player: MediaPlayer by lazy {
        return@lazy MediaPlayer().apply {
            isLooping = false
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnCompletionListener(PlayerCompletionListener(this@MyAudioListFragment))
        }
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing keeps the prepared source, so onResume can continue from the same position.
        player.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only if the last started row is still flagged as playing, meaning it was not
        // stopped and did not finish.
        if (playingItem?.playing?.get() == true) {
            player.start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        viewModel.refresh()
        topBar?.title = "我的音频"
        // Install an empty VM policy so file:// URIs can be shared
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }
}
