/*
 * Builds the audio list by querying the MediaStore external audio table, sorted by TITLE_KEY
 * descending. Each row with a non-zero duration becomes an AudioContBean holding its name, title,
 * path, times, size, duration and extension. Any exception stops reading, and the rows gathered so
 * far are returned. loadArguments stores intent_type, which the fragment checks before returning a
 * tapped item as a result.
 */
package com.welsalia.kjzl.apis.module.selectaudio.allaudio

import android.app.Application
import android.os.Bundle
import android.provider.MediaStore
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.kjzl.apis.data.bean.AudioContBean
import android.text.format.DateUtils

class AllAudioListViewModel(val app: Application) : BaseListViewModel<AudioContBean>(app) {


    var intentType = 0
    override fun loadData(): List<AudioContBean>? {
        val mList = mutableListOf<AudioContBean>()
        try {
            val cursor =
                app.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE_KEY + " desc"
                )
            cursor?.let {
                while (it.moveToNext()) {
                    val item = AudioContBean(0)
                    //循环遍历
                    //音频文件的时长
                    val duration = it.getLong(
                        it
                            .getColumnIndex(MediaStore.Audio.Media.DURATION)
                    )
                    // Zero-length entries are skipped before any other column is read.
                    if (duration == 0L) {
                        continue
                    }
                    item.name =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)) //音频文件名
                    item.content =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)) //音频文件的歌曲名
                    item.path =
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA)) //音频文件路径
                    item.createTime =
                        it.getLong(it.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED)) //添加音频文件的时间
                    item.updateTime =
                        it.getLong(it.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) //音频文件修改的时间
                    item.size = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.SIZE)) //音频文件的大小
                    //音频文件的时长
                    item.duration =
                        it.getLong(it.getColumnIndex(MediaStore.Audio.Media.DURATION))
                    // Duration is in milliseconds and formatElapsedTime takes seconds: 185000 ms
                    // becomes 185 s and then "03:05".
                    item.timeFormat =
                        DateUtils.formatElapsedTime(item.duration / 1000)
                    // Takes the text after the last dot, so "/a/song.mp3" gives "mp3". A path with
                    // no dot gives lastIndexOf -1 plus 1, which is 0, so the whole path is
                    // returned.
                    item.fileType = item.path?.trim()?.let { file ->
                        file.substring(file.lastIndexOf(".") + 1)
                    }
                    mList.add(item)
                }
                it.close()
            }
        } catch (e: Exception) {
            //查询失败时返回已读取的列表
        }

        return mList
    }


    override fun loadArguments(args: Bundle?) {
       // getInt returns 0 for a missing key; with null args intentType keeps its default of 0.
       args?.getInt("intent_type")?.let {
           intentType = it
       }
    }

}
