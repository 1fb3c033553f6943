/*
 * Shows saved HTTP log files in a sticky-section list. loadData reads every file in the log
 * directory, newest modification first, and splits each file's text at its first line break into a
 * header and a body. Each file becomes one section whose only item is the same log. The adapter
 * draws headers and items with the same row layout, and the empty-state text shows only when no
 * section was built.
 */
package com.welsalia.common.module.mine.httplog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.LogUtils
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.welsalia.common.R
import com.welsalia.common.data.bean.HttpLog

/**
 * The HTTP log: each request the app made (the files of [LogUtils.logDir], newest first) as a
 * section whose header is the method and URL (a tap copies the URL) and whose item is the rest of
 * its log text.
 */
class HttpLogActivity : AppCompatActivity() {

    val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_http_log)
        // The !! makes a missing list view fail here at once rather than at first use.
        val list = findViewById<RecyclerView>(R.id.rv_http_log)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        loadData()
    }

    /** Reads the HTTP log again and shows it. */
    fun loadData() {
        // logDir may be null and listFiles can return null; either way the list ends up empty and
        // the empty-state text is shown.
        val files = LogUtils.logDir?.listFiles()?.sortedByDescending { it.lastModified() }.orEmpty()
        val sections = files.map { file ->
            val text = file.readText()
            // With no line break the whole text becomes the header and the body is empty. For
            // example, text "GET /a\nbody" gives lineEnd 6, header "GET /a" and body "body".
            val lineEnd = text.indexOf('\n').let { if (it < 0) text.length else it }
            val log = HttpLog(text.substring(0, lineEnd).trim(), text.substring(lineEnd).trim())
            QMUISection(log, listOf(log))
        }
        adapter.setData(sections)
        findViewById<TextView>(R.id.tv_http_log_empty)!!.visibility =
            if (sections.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * The header and item type arguments are both HttpLog, so a section's header and its single
     * item are the same object, shown as its request and its response respectively.
     */
    inner class Adapter : QMUIStickySectionAdapter<HttpLog, HttpLog, QMUIStickySectionAdapter.ViewHolder>() {

        private fun textHolder(parent: ViewGroup) = QMUIStickySectionAdapter.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_http_log, parent, false)
        )

        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup) = textHolder(parent)

        override fun onCreateSectionItemViewHolder(parent: ViewGroup) = textHolder(parent)

        /**
         * The adapter must supply holders for loading and custom rows too, so they reuse the text
         * row.
         */
        override fun onCreateSectionLoadingViewHolder(parent: ViewGroup) = textHolder(parent)

        override fun onCreateCustomItemViewHolder(parent: ViewGroup, type: Int) = textHolder(parent)

        override fun onBindSectionHeader(
            holder: QMUIStickySectionAdapter.ViewHolder, position: Int, section: QMUISection<HttpLog, HttpLog>
        ) {
            val text = holder.itemView.findViewById<TextView>(R.id.tv_http_log)!!
            text.text = section.header.request
            text.setOnClickListener(DialogActionClickListener(0, section, this@HttpLogActivity))
        }

        override fun onBindSectionItem(
            holder: QMUIStickySectionAdapter.ViewHolder, position: Int, section: QMUISection<HttpLog, HttpLog>,
            itemIndex: Int
        ) {
            val text = holder.itemView.findViewById<TextView>(R.id.tv_http_log)!!
            text.text = section.getItemAt(itemIndex).response
            // Item rows carry no click action, so any listener is removed here.
            text.setOnClickListener(null)
        }
    }
}
