/*
 * Click listener for two audio editor panels, chosen by kind; other kinds do nothing. On the
 * separation panel the view id tells the buttons apart. Extract stores a new SeparationManager
 * task on the panel and starts it on a copy of the selected instruments. Its results are posted to
 * the instrument list and applied only while that task is still the stored one. Any other view
 * cancels: it clears the stored task and resets the instrument states.
 */
package com.welsalia.common.module.mine.shortcut

import android.view.View
import app.separation.MaterialsCallback
import app.separation.SeparationManager
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment
import materials.cut.MaterialsCutColumnResp

/**
 * kind selects the branch. 5 is the text-to-speech panel's clear: the text goes. 6 is the
 * separation panel's extract and cancel buttons.
 */
class ShortcutClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            5 -> (target as AudioTextToSpeechPanelFragment).inputText.setText("")
            6 -> (target as BaseSeparationPanelFragment).let { target ->
                if (v.id == R.id.begin_extract) {
                    // The checked instruments are marked in progress and separated out of the clip.
                    if (target.separationBeans.isEmpty()) {
                        // With nothing selected, no task starts and nothing is marked.
                        return
                    }
                    target.markInProgress()
                    val task = SeparationManager()
                    // Stored before start so the callbacks can compare against it; a cancel or a
                    // newer extract replaces it, and this task's results then fail the identity
                    // check.
                    target.separationTask = task
                    // The outcome of a task cancelled meanwhile is dropped.
                    task.start(target.sourcePath, ArrayList(target.separationBeans),
                        object : MaterialsCallback<List<SeparationBean>> {
                            override fun onFailure(exc: Exception?) {
                                // Posted through the list view so the panel is updated on the UI
                                // thread.
                                target.instrumentList.post {
                                    if (target.separationTask === task) {
                                        // A failure still ends the separation, with an empty
                                        // result list.
                                        target.endSeparation(ArrayList())
                                    }
                                }
                            }

                            override fun onProgress(materialsCutColumnResp: MaterialsCutColumnResp?) {
                            }

                            override fun onSuccess(stems: List<SeparationBean>) {
                                target.instrumentList.post {
                                    if (target.separationTask === task) {
                                        target.endSeparation(stems)
                                    }
                                }
                            }
                        })
                } else {
                    // Cancel: the task stops and its instruments go back to unextracted.
                    target.separationTask?.restart()
                    target.separationTask = null
                    for (bean in target.instrumentBeans) {
                        // Only entries with status 1 are reset: such an entry goes back to status
                        // 0 and unchecked, and every other entry keeps its state.
                        if (bean.status == 1) {
                            bean.status = 0
                            bean.isChecked = false
                        }
                    }
                    // Cleared after the loop so the next extract starts with no selection; the
                    // adapter refresh then shows the reset states.
                    target.separationBeans.clear()
                    target.adapter.notifyDataSetChanged()
                    target.L()
                }
            }
        }
    }
}
