/*
 * Describes one download. Only destPath, url and name lack defaults and must be given.
 */
package app.download5

data class DownRequest(
    val range: Long = 0L,

    val destPath: String,

    /**
     * 下载文件链接
     */
    val url: String,

    /**
     * 下载文件名称
     */
    val name: String,

    val bufferSize: Long = 1024L,

    val tag: String? = null
)
