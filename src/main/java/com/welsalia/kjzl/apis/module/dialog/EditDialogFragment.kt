/*
 * Dialog with a text field that a MyAudioEditCallback opens on an existing audio entry.
 * onCreateView builds the view and prefills the name, and onStart stretches the window to full
 * width. onClick checks the typed name, moves the file, writes the entity through the shared Room
 * database, then refreshes the list and stops the player held by the callback's fragment.
 */
package com.welsalia.kjzl.apis.module.dialog

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.room.Room
import com.welsalia.kjzl.apis.R
import com.welsalia.kjzl.apis.data.db.CommonDataBase
import com.welsalia.kjzl.apis.module.myaudio.MyAudioEditCallback
import java.io.File
import messaging.ToastUtils
import org.koin.java.KoinJavaComponent

/**
 * Renames the audio file on disk and updates its row to the typed name. With a null callback,
 * confirm only closes the dialog. Recreated by the framework (rotation, process restore) it has
 * neither and closes at once.
 */
class EditDialogFragment(val initialName: String? = null,val callback:MyAudioEditCallback? = null): DialogFragment(), View.OnClickListener {
    private lateinit var nameEditText: EditText
    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView

    interface DialogCallback {

    }

    /**
     * The check needs savedInstanceState, so a fresh instance created without a callback still
     * opens and closes only on confirm.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && callback == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        val view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_edit_dialog, null)
        nameEditText = view.findViewById<EditText>(R.id.et_name)!!
        cancelView = view.findViewById<TextView>(R.id.tv_cancel)!!
        confirmView = view.findViewById<TextView>(R.id.tv_confirm)!!
        // A null or empty initialName leaves the field blank; otherwise the whole text is selected
        // so that typing replaces it.
        if (!TextUtils.isEmpty(initialName)) {
            nameEditText.setText(initialName)
            nameEditText.setSelectAllOnFocus(true)
            nameEditText.selectAll()
        }
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
        return view
    }

    /**
     * Centres the dialog, stretches it to full width with content height, and clears the window
     * background.
     */
    override fun onStart() {
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        super.onStart()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_cancel) {
            dismiss()
        } else if (view.id == R.id.tv_confirm) {
            val newName = nameEditText.text.toString()
            // An empty name keeps the dialog open and only shows a hint toast.
            if (TextUtils.isEmpty(newName)) {
                Toast.makeText(context, getContext()!!.resources.getString(R.string.input_name_hint),
                    Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if(callback !=null){
                val viewModel = callback.viewModel
                val fragment = callback.listFragment
                val audioFileEntity = File(viewModel.entity.path)
                // If the file is gone, nothing is renamed or saved and the dialog simply closes.
                if (audioFileEntity.exists()) {
                    // Keeps the directory and extension and swaps only the base name: path
                    // /a/b/song.mp3 with newName x gives /a/b/x.mp3.
                    val newPath =
                        "${viewModel.entity.path.substringBeforeLast("/")}" +File.separator + newName+"."+viewModel.entity.path.substringAfterLast(".")
                    // Renaming to the same path is allowed. A different file that already exists
                    // blocks the rename, so it is not overwritten, and a failed renameTo also
                    // counts as failure.
                    val success = (newPath == viewModel.entity.path || !File(newPath).exists()) && audioFileEntity.renameTo(File(newPath))
                    if (success) {
                        viewModel.entity.path = newPath
                        viewModel.entity.name = newName

                        // Double-checked creation of the shared database under a lock on the
                        // class; allowMainThreadQueries lets the update below run on this click
                        // thread.
                        if (CommonDataBase.instance == null) {
                            synchronized(CommonDataBase::class.java) {
                                if (CommonDataBase.instance == null) {
                                    CommonDataBase.instance = Room.databaseBuilder(
                                        KoinJavaComponent.inject<Application>(Application::class.java).value,
                                        CommonDataBase::class.java,
                                        "kjzl_common_db"
                                    )
                                        .allowMainThreadQueries()
                                        .build()
                                }
                            }
                        }
                        // The entity already holds the new path and name, so Room's update writes
                        // both to the row matching its id.
                        CommonDataBase.instance!!.audioFileDao().update(viewModel.entity)
                        ToastUtils.showToast(fragment,"保存成功!~")
                        // Reloads the list, then stops and resets the shared player.
                        fragment.viewModel.refresh()
                        fragment.player.stop()
                        fragment.player.reset()
                    } else {
                        ToastUtils.showToast(fragment,"错误，请重新尝试!~")
                    }
                }
            }
            dismiss();
        }
    }
}
