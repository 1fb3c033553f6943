package com.welsalia.common.data.bean

import com.qmuiteam.qmui.widget.section.QMUISection

/**
 * One request of the HTTP log: [request] is its method and URL, [response] the rest of its log
 * text (time spent, id, body size, status).
 */
class HttpLog(val request: String, val response: String) : QMUISection.Model<HttpLog> {

    override fun cloneForDiff() = HttpLog(request, response)

    override fun isSameItem(other: HttpLog) = request == other.request && response == other.response

    override fun isSameContent(other: HttpLog) = isSameItem(other)
}
