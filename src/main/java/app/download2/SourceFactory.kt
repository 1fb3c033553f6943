/*
 * Chooses and builds an Interceptor2 source from a version name, and also carries small string,
 * size, color and hash helpers. createSource takes its paths and extras from the task argument.
 * isSourceAvailable accepts the same names but gates each one on DeviceRom, reads its directory
 * from f.nr(), and builds the source only to ask it for isAvailable. No helper keeps state between
 * calls.
 */
package app.download2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.internal.ObjectConstructor
import com.huawei.hms.network.base.common.trans.ByteString
import com.ss.android.socialbase.downloader.cd.b
import com.ss.android.socialbase.downloader.downloader.l_2
import com.ss.android.socialbase.downloader.jc.f
import com.ss.android.socialbase.downloader.l.qp
import download.DownloadConfig
import download.UriProvider
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.koin.core.module.Module
import app.net2.Interceptor2
import org.json.JSONObject
import app.rom.DeviceRom
import source.SourceCustom
import source.SourceO1
import source.SourceO2
import source.SourceO3
import source.SourceV1
import source.SourceV2
import source.SourceV3
import source.SourceVbi

class SourceFactory : ObjectConstructor<Any> {
    /**
     * Each call returns a new, empty ConcurrentHashMap, so anything that uses this constructor
     * (Gson builds objects through ObjectConstructor) never shares one map between two objects.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    companion object {
        /**
         * 创建Source
         *
         * @return Source
         */
        @JvmStatic
        fun createSource(
                context: Context?,
                sourceVersionName: String?,
                backupUrls: JSONObject?,
                task: qp
        ): Interceptor2? {
            // Missing input ends in null: no context here, then an empty or null g() value or
            // version name, and finally a name that no branch knows.
            if (context == null) {
                return null
            }
            val saveDir = task.g()
            if (saveDir.isNullOrEmpty() || sourceVersionName.isNullOrEmpty()) {
                return null
            }
            // file wraps the g() value so that its absolutePath can be passed on; a relative value
            // is resolved against the process working directory.
            val file = File(saveDir)
            val taskInfo = b.b(task)
            // Names are compared exactly and case-sensitively, so "V1" or " v1" match no branch
            // and end in null. v1 passes task.u() where v2 through o2 pass the absolute path.
            if ("v1" == sourceVersionName) {
                return SourceV1(
                        context,
                        taskInfo, task.u()
                )
            } else if ("v2" == sourceVersionName) {
                return SourceV2(
                        context,
                        taskInfo,
                        file.absolutePath
                )
            } else if ("v3" == sourceVersionName) {
                return SourceV3(
                        context,
                        taskInfo,
                        file.absolutePath
                )
            } else if ("o1" == sourceVersionName) {
                return SourceO1(
                        context,
                        taskInfo,
                        file.absolutePath
                )
            } else if ("o2" == sourceVersionName) {
                return SourceO2(
                        context,
                        taskInfo,
                        file.absolutePath
                )
            } else if ("o3" == sourceVersionName) {
                // o3 needs a non-empty "file_content_uri" value from the task; when that value is
                // missing or empty, this branch builds nothing and control falls through to the
                // final return null.
                val fileUri = task.u("file_content_uri")
                if (!TextUtils.isEmpty(fileUri)) {
                    return SourceO3(
                            context, taskInfo,
                            file.absolutePath, fileUri, task.am()
                    )
                }
            } else if ("custom" == sourceVersionName) {
                // custom is the only branch that forwards backupUrls, which may be null.
                return SourceCustom(context, taskInfo, file.absolutePath, backupUrls)
            } else if ("vbi" == sourceVersionName) {
                // vbi builds a Uri from task.l(), the value m, the configured authority and a File
                // joined as g() + separator + am(); for example, "/data/dl" and "a.mp3" give
                // "/data/dl/a.mp3". The source receives the Uri's string form.
                val m = l_2.iz(context).v(task.l())
                val authority = DownloadConfig.get().authority
                val file1 = File(task.g() + File.separator + task.am())
                val uri: Uri = UriProvider.create(task.l(), m, context, authority, file1)
                return SourceVbi(context, taskInfo, uri.toString())
            }
            return null
        }

        @JvmStatic
        fun isSourceAvailable(
                context: Context?, taskInfo: b,
                sourceVersionName: String?, backupUrls: JSONObject?
        ): Boolean {
            // No task is involved here: the directory comes from f.nr(), and false is returned for
            // a null context, a null or empty name, or a null or empty directory.
            if (context == null || sourceVersionName == null) {
                return false
            }
            val saveDir: String? = f.nr()
            if (saveDir.isNullOrEmpty() || sourceVersionName.isNullOrEmpty()) {
                return false
            }
            var source: Interceptor2? = null
            // Each name is accepted only behind one ROM check: v1, v2, v3, custom and vbi need
            // isLegacyRom(), while o1, o2 and o3 need isModernRom(). If the required check fails,
            // or the name is unknown, source stays null.
            if (DeviceRom.isLegacyRom() && "v1" == sourceVersionName) {
                source =
                        SourceV1(
                                context, taskInfo,
                                saveDir
                        )
            } else if (DeviceRom.isLegacyRom() && "v2" == sourceVersionName) {
                source =
                        SourceV2(
                                context, taskInfo,
                                saveDir
                        )
            } else if (DeviceRom.isLegacyRom() && "v3" == sourceVersionName) {
                source =
                        SourceV3(
                                context, taskInfo,
                                saveDir
                        )
            } else if (DeviceRom.isModernRom() && "o1" == sourceVersionName) {
                source =
                        SourceO1(
                                context, taskInfo,
                                saveDir
                        )
            } else if (DeviceRom.isModernRom() && "o2" == sourceVersionName) {
                source =
                        SourceO2(
                                context, taskInfo,
                                saveDir
                        )
            } else if (DeviceRom.isModernRom() && "o3" == sourceVersionName) {
                // With no task available, the directory value fills all three string arguments of
                // SourceO3.
                source =
                        SourceO3(
                                context,
                                taskInfo,
                                saveDir,
                                saveDir,
                                saveDir
                        )
            } else if (DeviceRom.isLegacyRom() && "custom" == sourceVersionName) {
                source =
                        SourceCustom(
                                context, taskInfo,
                                saveDir, backupUrls
                        )
            } else if (DeviceRom.isLegacyRom() && "vbi" == sourceVersionName) {
                source = SourceVbi(context, taskInfo, saveDir)
            }
            // A null source gives false; otherwise the answer is whatever the built source reports
            // as isAvailable.
            return source != null && source.isAvailable
        }

        /**
         * note: Boot a Module.
         *
         * @param moduleDeclaration Module definition
         */
        @JvmStatic
        fun createModule(moduleDeclaration: Module.() -> Unit): Module {
            // Not created at start; the declaration runs with the module as receiver before it is
            // returned.
            return Module(false).apply(moduleDeclaration)
        }

        /**
         *        判断字符串是否包含至少两个格式化占位符
         * @param string 要检查的字符串
         * @return 如果包含至少两个占位符，则返回 true；否则返回 false
         */
        @JvmStatic
        fun hasFormatPlaceholders(string: String?): Boolean {
            // The pattern is compiled anew on each call. Greedy matching backtracks to the last
            // digit before the next %, so "%1$s and %2$d" yields "%1" and "%2" (two matches, so
            // true), while "%s of %d" yields none.
            val pattern: Pattern = Pattern.compile("%[^%]*\\d") // 匹配 % 后接任意非 % 字符再接一个数字的模式
            val matcher: Matcher = pattern.matcher(string)
            var count = 0
            while (matcher.find()) {
                count++
            }
            return count >= 2 // 如果出现次数大于等于2次，则返回 true
        }

        @JvmStatic
        fun isNotEmpty(str: String?): Boolean {
            // TextUtils.isEmpty is true for null and "", so only those two inputs give false; a
            // string made only of spaces counts as not empty.
            return !TextUtils.isEmpty(str)
        }


        /**
         * 将dp值转换为像素值。
         *
         * @param context 上下文对象
         * @param dp      待转换的dp值
         * @return 转换后的像素值
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            // Uses the application context's display density. Adding 0.5 before truncating rounds
            // non-negative results to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives
            // 5px.
            val scale = context.applicationContext.resources.displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }

        /**
         * 判断一个颜色是否为浅色。
         *
         * 通过计算颜色的亮度来判断，如果亮度超过200则认为是浅色。
         *
         * @param color 待判断的颜色，格式为ARGB
         * @return 如果颜色为浅色则返回true，否则返回false
         */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // The masks drop alpha in the top byte, and they also clear the sign bits that shr
            // copies in when alpha is 0x80 or more.
            val red = (color shr 16) and 0xFF
            val green = (color shr 8) and 0xFF
            val blue = color and 0xFF
            // The weights 38, 75 and 15 sum to 128, so shr 7 gives a weighted average from 0 to
            // 255. Opaque yellow 0xFFFFFF00 gives 255*113 shr 7 = 225, which counts as light.
            val brightness = (red * 38 + green * 75 + blue * 15) shr 7
            // 根据亮度判断是否浅色
            return brightness > 200
        }

        /**
         * 使用 SHA-256 算法哈希指定的字符串。
         *
         * 该方法利用 ByteString 计算字符串的 SHA-256 哈希值。首先将输入字符串编码为 UTF-8 格式，
         * 然后使用 SHA-256 算法进行哈希计算，并最终以十六进制字符串的形式返回哈希值。
         *
         * @param str 需要进行哈希计算的原始字符串。
         * @return 返回原始字符串的 SHA-256 哈希值，以十六进制字符串形式表示。
         *         如果输入字符串为 null，则返回 null。
         */
        @JvmStatic
        fun sha256(str: String?): String? {
            // Only a null input gives null; an empty string is still hashed.
            return if (str == null) null else ByteString.encodeUtf8(str).sha256().hex()
        }
    }
}
