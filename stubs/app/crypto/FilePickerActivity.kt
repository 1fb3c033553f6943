// Stands in for AndroidFilePicker's picker screen (not served): the files of the shared Download
// folder in a list; a tap picks one and returns.
package app.crypto

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView

class FilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .listFiles { file -> file.isFile }.orEmpty().sortedBy { it.name }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, files.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            FilePicker.selected = listOf(files[position].path)
            setResult(RESULT_OK)
            finish()
        }
        setContentView(list)
    }
}
