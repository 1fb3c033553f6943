/*
 * Exercises the audio picker and the my-audio list under Robolectric. The all-audio page reads an
 * in-memory media-store provider and the my-audio page reads Room records, and both preview
 * through a shadow media player and hand the chosen file back to the caller. setUp installs a
 * fresh Room database as the shared CommonDataBase instance, creates a per-test audio folder and
 * sets the shadow-player hooks. Each test seeds rows, starts the picker or the container page,
 * waits in rows() for the load and clicks through click(). Renames, deletes and shares are checked
 * against both the files on disk and the table rows.
 */
package com.welsalia.kjzl.apis

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.welsalia.base.arch.ContainerActivity
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.kjzl.apis.data.bean.AudioContBean
import com.welsalia.kjzl.apis.data.db.CommonDataBase
import com.welsalia.kjzl.apis.module.myaudio.MyAudioListFragment
import com.welsalia.kjzl.apis.module.myaudio.MyAudioListViewModel
import com.welsalia.kjzl.apis.module.selectaudio.SelectAudioActivity
import com.welsalia.kjzl.apis.module.selectaudio.allaudio.AllAudioListFragment
import model.MyAudioItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The media store's audio table, filled by the tests. */
class TestMediaStore : ContentProvider() {
    /**
     * Each provider instance gets an in-memory SQLite database (the null path) with the
     * media-store column names the tests fill, and _id is the row id that inserts return.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _display_name TEXT, title TEXT, title_key TEXT, _data TEXT, date_added INTEGER, date_modified INTEGER, _size INTEGER, duration INTEGER)")
    }

    override fun onCreate() = true
    /**
     * Whatever the URI, the row goes into audio, and the returned URI appends the new row id, or
     * -1 when SQLite's insert fails.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("audio", null, values))
    /**
     * Projection, selection, arguments and order pass straight through, with no grouping or
     * having.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        db.query("audio", projection, selection, args, null, null, order)
    override fun getType(uri: Uri): String? = null
    /**
     * Update and delete change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class SelectAudioActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: CommonDataBase
    private lateinit var dir: File

    @Before
    fun setUp() {
        // The named database is built on the test application and allowed on the main thread, so
        // Room does not reject DAO calls made on it. Assigning it to CommonDataBase.instance makes
        // the screens use it.
        db = Room.databaseBuilder(app, CommonDataBase::class.java, "kjzl_common_db").allowMainThreadQueries().build()
        CommonDataBase.instance = db
        dir = File(app.filesDir, "audio").apply { mkdirs() }
        // every source plays for 5 s; a new player gets media info too, as the shadow's start() in
        // onResume (before any source) needs it where a device ignores the call
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(DataSource.toDataSource("")) }
    }

    /**
     * Writes five bytes of text so the file exists, and the tests never read it as audio.
     */
    private fun audioFile(name: String) = File(dir, name).apply { writeText("audio") }

    /**
     * Writes straight into tb_audio_file through SQL, bypassing the DAO. Duration is in
     * milliseconds, so 5000 shows as 00:05 below.
     */
    private fun saveRecord(name: String, path: String, duration: Long) =
        db.openHelper.writableDatabase.execSQL("INSERT INTO tb_audio_file (name, duration, path) VALUES (?, ?, ?)", arrayOf(name, duration, path))

    /**
     * Reads the record rows the tests check, and each test except the paging one keeps at most one
     * record.
     */
    private fun records() = db.audioFileDao().queryPage(1, 10)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the picker through create, start and resume, and the intent decides which page it
     * shows: the choose-audio action gives all audio, while a type of 1 or a plain Intent gives my
     * audio.
     */
    private fun startPicker(intent: Intent): SelectAudioActivity =
        Robolectric.buildActivity(SelectAudioActivity::class.java, intent).setup().get()

    /**
     * single() fails the test when no fragment of that type is attached or when more than one is.
     */
    private inline fun <reified F : Fragment> SelectAudioActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** Waits for the page's load, then lays its list out. */
    private fun BaseListFragment<*, *, *>.rows(): RecyclerView {
        // Ten seconds of wall time at most, and each round sleeps 10 ms and drains the main looper
        // so a load finishing on another thread can post its result.
        val end = System.currentTimeMillis() + 10000
        while (viewModel.itemsChanged.value != true) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(10)
            idle()
        }
        // Resetting the flag makes the next rows() call wait for a fresh load, as after loadMore,
        // a delete or a rename.
        viewModel.itemsChanged.value = false
        return requireView().requireViewById<RecyclerView>(R.id.recycler_view).apply {
            // An exact 1080 by 1920 measure and a layout pass create the view holders that
            // findViewHolderForAdapterPosition needs.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
    }

    private fun RecyclerView.click(position: Int, id: Int = View.NO_ID) {
        // The !! fails the test when that position has no laid-out holder.
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        val target = if (id == View.NO_ID) row else row.requireViewById<View>(id)
        // Requiring isShown keeps a click on a hidden button from passing unnoticed.
        assertTrue(target.isShown)
        target.performClick()
        idle()
    }

    /** "My audio" on its own page (not picking), as the framework's container shows a fragment. */
    private fun startMyAudio(): MyAudioListFragment =
        Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT, MyAudioListFragment::class.java.name)).setup().get()
            .supportFragmentManager.fragments.single() as MyAudioListFragment

    /**
     * Dialogs are looked up among the page's child fragments, and exactly one must be open.
     */
    private fun Fragment.dialog(): DialogFragment = childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

    @Test
    fun allAudioSkipsSilentRowsPreviewsAndPicksAPath() {
        val song = audioFile("song.mp3").path
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        // Two rows, one of 125000 ms and one of 0 ms, and only the first may appear in the list.
        for ((name, duration) in listOf("song.mp3" to 125000L, "empty.mp3" to 0L)) {
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_display_name", name); put("title", name); put("title_key", name); put("_data", File(dir, name).path)
                put("date_added", 1700000000L); put("date_modified", 1700000000L); put("_size", 2048L); put("duration", duration)
            })
        }
        // An implicit action limited to this package opens the picker on its all-audio page.
        val activity = startPicker(Intent("com.huawei.hms.audioeditor.chooseaudio").setPackage(app.packageName))
        val page = activity.page<AllAudioListFragment>()
        val list = page.rows()
        val item = page.viewModel.items.single()
        // 125000 ms is 125 s, which is 2 minutes 5 seconds and shows as 02:05, and the type is the
        // file extension.
        assertEquals(listOf("song.mp3", "02:05", "mp3"), listOf(item.name, item.timeFormat, item.fileType))

        // The row's button toggles the preview: the first tap selects the row and plays, and the
        // second deselects it and stops.
        list.click(0, R.id.btn)
        assertTrue(item.selected.get() && page.player.isPlaying)
        list.click(0, R.id.btn)
        assertFalse(item.selected.get() || page.player.isPlaying)

        // A tap on the row itself returns the pick, with result code 200 and a one-element path
        // list.
        list.click(0)
        assertTrue(activity.isFinishing)
        assertEquals(200, shadowOf(activity).resultCode)
        assertEquals(arrayListOf(song), shadowOf(activity).resultIntent.getStringArrayListExtra("audio_path_list"))
    }

    @Test
    fun myAudioPreviewsAndPicksTheRecord() {
        val path = audioFile("voice.mp3").path
        saveRecord("voice", path, 5000)
        // type 1 opens the my-audio page inside the picker.
        val activity = startPicker(Intent(app, SelectAudioActivity::class.java).putExtra("type", 1))
        val page = activity.page<MyAudioListFragment>()
        val list = page.rows()
        val item = page.viewModel.items.single() as MyAudioItemViewModel

        list.click(0, R.id.btn)
        assertTrue(item.playing.get() && page.player.isPlaying)
        list.click(0)
        assertEquals(200, shadowOf(activity).resultCode)
        // This page returns a parcelable AudioContBean under the same key the all-audio page uses
        // for its path list.
        val picked = shadowOf(activity).resultIntent.getParcelableExtra<AudioContBean>("audio_path_list")!!
        // 5000 ms formats as 00:05, and the type comes from the extension of voice.mp3.
        assertEquals(listOf<Any?>("voice", path, 5000L, "mp3", "00:05"),
            listOf(picked.name, picked.path, picked.duration, picked.fileType, picked.timeFormat))
    }

    @Test
    fun aFinishedPreviewStaysStoppedWhenThePickerComesBack() {
        saveRecord("voice", audioFile("voice.mp3").path, 5000)
        val controller = Robolectric.buildActivity(SelectAudioActivity::class.java, Intent(app, SelectAudioActivity::class.java).putExtra("type", 1)).setup()
        val page = controller.get().page<MyAudioListFragment>()
        page.rows().click(0, R.id.btn)
        // Six seconds of looper time outlasts the 5 s preview, so it finishes on its own before
        // the pause and resume cycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        controller.pause().resume()
        // Resuming must not restart a preview that has already completed.
        assertFalse(page.player.isPlaying)
    }

    @Test
    fun myAudioSharesAndDeletesTheFileAndTheRecord() {
        val file = audioFile("voice.mp3")
        saveRecord("voice", file.path, 5000)
        // Opened through the container, outside the picker.
        val page = startMyAudio()
        val list = page.rows()
        list.click(0, R.id.share)
        val share = shadowOf(page.requireActivity()).nextStartedActivity
        // The share intent carries a file URI built from the file's path.
        assertEquals(listOf<Any?>(Intent.ACTION_SEND, "audio/mp3", Uri.fromFile(file)),
            listOf(share.action, share.type, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)))

        list.click(0, R.id.delete)
        // Confirming the delete dialog removes both the file on disk and the table row.
        page.dialog().requireView().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertFalse(file.exists())
        assertTrue(records().isEmpty())
        // rows() waits for the reload that the delete triggers, because the first call reset
        // itemsChanged.
        assertEquals(0, page.rows().adapter!!.itemCount)
    }

    @Test
    fun renameKeepsTheFolderAndTheExtension() {
        saveRecord("voice", audioFile("voice.mp3").path, 5000)
        val page = startMyAudio()
        page.rows().click(0, R.id.edit)
        val dialog = page.dialog()
        dialog.requireView().requireViewById<EditText>(R.id.et_name).setText("memo")
        dialog.requireView().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()

        // Only the base name changes, so voice.mp3 becomes memo.mp3 in the same folder.
        val renamed = File(dir, "memo.mp3").path
        assertTrue(File(renamed).exists() && !File(dir, "voice.mp3").exists())
        assertEquals(listOf("memo" to renamed), records().map { it.name to it.path })
        assertEquals(1, page.rows().adapter!!.itemCount)
    }

    @Test
    fun aFailedRenameKeepsTheRecordOnItsFile() {
        val path = audioFile("voice.mp3").path
        saveRecord("voice", path, 5000)
        // A directory already named memo.mp3 makes the rename fail.
        File(dir, "memo.mp3").mkdirs()
        val page = startMyAudio()
        page.rows().click(0, R.id.edit)
        page.dialog().requireView().requireViewById<EditText>(R.id.et_name).setText("memo")
        page.dialog().requireView().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()

        // After the failure, the item's entity still points at the original path.
        assertEquals(path, (page.viewModel.items.single() as MyAudioItemViewModel).entity.path)
    }

    @Test
    fun renameKeepsAnotherFileOfTheNewName() {
        saveRecord("voice", audioFile("voice.mp3").path, 5000)
        // An existing regular file with the target name must be neither overwritten nor allowed to
        // make voice.mp3 disappear.
        val other = File(dir, "memo.mp3").apply { writeText("other") }
        val page = startMyAudio()
        page.rows().click(0, R.id.edit)
        page.dialog().requireView().requireViewById<EditText>(R.id.et_name).setText("memo")
        page.dialog().requireView().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()

        assertEquals("other", other.readText())
        assertTrue(File(dir, "voice.mp3").exists())
    }

    @Test
    fun theRenameDialogClosesWhenTheScreenIsRecreated() {
        saveRecord("voice", audioFile("voice.mp3").path, 5000)
        val controller = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT, MyAudioListFragment::class.java.name)).setup()
        (controller.get().supportFragmentManager.fragments.single() as MyAudioListFragment).rows().click(0, R.id.edit)
        // recreate() destroys and rebuilds the activity, and the rename dialog must not come back
        // with it, nor may the name change.
        controller.recreate()
        idle()
        val page = controller.get().supportFragmentManager.fragments.single()
        assertTrue(page.childFragmentManager.fragments.none { it is DialogFragment })
        assertEquals(listOf("voice"), records().map { it.name })
    }

    @Test
    fun myAudioLoadsTenRecordsAPage() {
        // Twelve records, a0 to a11, with no files behind them, since the list reads records
        // rather than files.
        repeat(12) { saveRecord("a$it", File(dir, "a$it.mp3").path, 1000) }
        val page = startPicker(Intent()).page<MyAudioListFragment>()
        // The first load shows ten rows, and loadMore appends the last two, ending with a11.
        assertEquals(10, page.rows().adapter!!.itemCount)
        page.viewModel.loadMore()
        assertEquals(12, page.rows().adapter!!.itemCount)
        assertEquals("a11", (page.viewModel.items.last() as MyAudioItemViewModel).entity.name)
        // the Application's Koin modules give the picker's view models
        GlobalContext.get().get<MyAudioListViewModel>()
    }
}
