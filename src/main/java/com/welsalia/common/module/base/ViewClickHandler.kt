/*
 * Handles clicks for several editor and dialog screens in one View.OnClickListener, choosing the
 * behaviour by the kind given at construction and casting target to the type that kind expects. A
 * mismatched kind and target therefore throws ClassCastException only when the view is clicked.
 * Most branches read and write fields of the target fragment or activity directly, and call into
 * its view model or the shared EditorHolder singleton. Kinds 0 and 6 and the fallback report the
 * click to SensorsData auto-tracking after acting; the other kinds do not. Any kind above 6 lands
 * in the fallback, which expects a Ref.ObjectRef holding a dialog.
 */
package com.welsalia.common.module.base

import android.app.Application
import android.app.Dialog
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.internal.StringAppender
import com.huawei.hms.videoeditor.sdk.HVETimeLine
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportFailFragment
import com.huawei.hms.videoeditor.ui.mediapick.fragment.GalleryFragment
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import cover.CoverFrameCallback
import jc.EditorHolder
import env.CacheEnv
import app.log.LogUtils
import util.StringUtils2
import kotlin.jvm.internal.Ref
import java.io.File

class ViewClickHandler(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as AhzyListFragment<*, *, *>).addNewItem()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val coverImageFragment = target as CoverImageFragment
                // V is set before the editor check, so it stays true even when the branch returns
                // early.
                coverImageFragment.V = true
                val editorHolder = EditorHolder.Holder.INSTANCE
                val editor: HuaweiVideoEditor? = editorHolder.getEditor()
                val hveTimeLine: HVETimeLine? = editorHolder.getTimeline()
                // When either the editor or the timeline is missing, the branch returns here,
                // which also skips the E.M("") call at the end.
                if (editor == null || hveTimeLine == null) {
                    return
                }
                // With U set, hveTimeLine.i?.o() runs, the cover and source images are deleted
                // from disk and F.b is called; otherwise editor.j is called instead.
                if (coverImageFragment.U) {
                    hveTimeLine.i?.o()
                    val viewModel = coverImageFragment.F
                    val projectId = editor.t
                    // Delete the cover and source pictures stored in the project folder
                    if (TextUtils.isEmpty(projectId)) {
                        LogUtils.logError("projectId is empty")
                    } else {
                        try {
                            val builder = StringBuilder()
                                .append(viewModel.getApplication<Application>().filesDir.absolutePath)
                                .append(File.separator)
                            CacheEnv.getInstance()
                            // The folder is filesDir + separator + CacheEnv.getSubDir() +
                            // "project/" + projectId; getInstance() is called first and its result
                            // is discarded.
                            val projectPath = builder.append(CacheEnv.getSubDir()).append("project/").append(projectId).toString()
                            // listFiles() returns null when the path is not a directory or cannot
                            // be read, so nothing is deleted in that case.
                            val files = File(projectPath).listFiles()
                            if (files != null) {
                                for (file in files) {
                                    // contains() matches anywhere in the name, so "cover.png",
                                    // "old_cover.png" and "source.png.tmp" are all deleted; a
                                    // failed delete is only logged and the loop goes on.
                                    if ((file.name.contains("cover.png") || file.name.contains("source.png")) && !file.delete()) {
                                        LogUtils.logError("removeSourcePicture false")
                                    }
                                }
                            }
                        } catch (e: NullPointerException) {
                            LogUtils.logError("removeSourcePictureByProjectId error")
                        } catch (e: SecurityException) {
                            LogUtils.logError("removeSourcePictureByProjectId error")
                        }
                    }
                    // F.b runs whether or not anything was deleted, including when projectId is
                    // empty.
                    coverImageFragment.F.b(-2L, null, projectId)
                } else {
                    // The frame time passed is Q when P is true, else 0L, and the callback
                    // receives the fragment.
                    editorHolder.getEditor().j(if (coverImageFragment.P) coverImageFragment.Q else 0L, CoverFrameCallback(coverImageFragment))
                }
                coverImageFragment.E.M("")
            }
            2 -> {
                val backgroundFragment = target as CanvasBackgroundFragment
                // A selectedItem of -2 becomes Int.MIN_VALUE; any other value becomes -2 only when
                // a picture path exists, and stays unchanged when the path is empty.
                if (backgroundFragment.selectedItem == -2) {
                    backgroundFragment.selectedItem = Int.MIN_VALUE
                } else {
                    if (!StringUtils2.isEmpty(backgroundFragment.pickedPicturePath)) {
                        backgroundFragment.selectedItem = -2
                    }
                }
                // For example, with selectedItem 3 and a picked path, one click gives -2, hiding
                // colorsView and showing pictureSelectedMark; a second click gives Int.MIN_VALUE
                // and reverses both.
                backgroundFragment.colorsView.visibility = if (backgroundFragment.selectedItem == -2) View.GONE else View.VISIBLE
                backgroundFragment.pictureSelectedMark.visibility = if (backgroundFragment.selectedItem == -2) View.VISIBLE else View.GONE
                backgroundFragment.pictureAddView.visibility = if (!StringUtils2.isEmpty(backgroundFragment.pickedPicturePath)) View.GONE else View.VISIBLE
                backgroundFragment.I.visibility = if (!StringUtils2.isEmpty(backgroundFragment.pickedPicturePath)) View.VISIBLE else View.GONE
                val adapter = backgroundFragment.materialAdapter
                if (adapter != null) {
                    // The adapter's selection is cleared, and the previously selected row, if
                    // there was one, is redrawn so its highlight goes away.
                    val selected = adapter.selectedPosition
                    backgroundFragment.materialAdapter.selectedPosition = -1
                    if (selected != -1) {
                        backgroundFragment.materialAdapter.notifyItemChanged(selected)
                    }
                }
                // canvasViewModel.g(null, false) is called on every click, whatever value
                // selectedItem ends with.
                backgroundFragment.canvasViewModel.g(null, false)
            }
            3 -> {
                val animateFragment = target as EditTextAnimateFragment
                // Only on page 0 is the error layout swapped for the loading indicator before
                // materialsViewModel.i is called with a fixed id string.
                if (animateFragment.page == 0) {
                    animateFragment.errorLayout.visibility = View.GONE
                    animateFragment.loadingIndicator.visibility = View.VISIBLE
                }
                animateFragment.materialsViewModel.i("110000000000000024")
            }
            4 -> {
                val failFragment = target as VideoExportFailFragment
                // With no export activity this branch does nothing.
                val exportActivity = failFragment.exportActivity as VideoExportActivity?
                if (exportActivity != null) {
                    // The play controls, fail text and retry button are hidden and progress is
                    // shown before the new export is built.
                    exportActivity.playView?.visibility = View.INVISIBLE
                    exportActivity.playMark?.visibility = View.INVISIBLE
                    exportActivity.showProgress()
                    exportActivity.setPlaybackStopped(true)
                    failFragment.failText?.visibility = View.INVISIBLE
                    failFragment.retryButton?.visibility = View.INVISIBLE
                    // Unlisted values of resolution fall back to 1920x1080, the same as -1 and 1.
                    var property = HVEVideoProperty(1920, 1080)
                    when (failFragment.resolution) {
                        -1, 1 -> property = HVEVideoProperty(1920, 1080)
                        0 -> property = HVEVideoProperty(1280, 720)
                        2 -> property = HVEVideoProperty(2560, 1600)
                        3 -> property = HVEVideoProperty(3840, 2160)
                    }
                    val builder = StringBuilder()
                    // Output becomes <Pictures>/VideoEditor/<exportName>.mp4, for example
                    // ".../Pictures/VideoEditor/" + exportName + ".mp4".
                    builder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))
                    val separator = File.separator
                    StringAppender.append(builder, separator, "VideoEditor", separator)
                    val outputPath = StringUtils2.join(builder, VideoExportActivity.exportName, ".mp4")
                    val exporter = com.huawei.hms.videoeditor.sdk.b()
                    // exporter is replaced before the editor check, so it changes even when no export
                    // starts.
                    failFragment.exporter = exporter
                    val editor = exportActivity.editor
                    if (editor != null) {
                        // failFragment is passed to exporter.a together with the editor, the
                        // chosen resolution and the output path.
                        exporter.a(editor, failFragment, property, outputPath)
                        // retryTime is stamped only when an export was actually started.
                        failFragment.retryTime = System.currentTimeMillis()
                    }
                }
            }
            5 -> {
                val galleryFragment = target as GalleryFragment
                // When selectedTab is already 1, a repeated click does nothing.
                if (galleryFragment.selectedTab != 1) {
                    galleryFragment.selectTab(1)
                    galleryFragment.showSelectedTab()
                }
            }
            6 -> {
                // A null dialog is not cancelled, but the click is still tracked.
                val pop = target as Dialog?
                pop?.cancel()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // element is read at click time, so whichever dialog is stored in the ObjectRef at
                // that moment is dismissed; a null element dismisses nothing.
                val dialog = (target as Ref.ObjectRef<CommonBindDialog<*>>).element
                dialog?.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
