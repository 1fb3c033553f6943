/*
 * Groups small helpers behind one class. Instances act as factories: one returns an array of nulls
 * of a given size, one an empty mutable list, and one a JSON float scaled and rounded to an Int.
 * The companion holds static reflection handles, shared by all callers, for switching a stat
 * module and passing it an openId. It also holds ping-output parsing, gain for 16-bit
 * little-endian PCM, byte/short conversion and a click-listener wrapper. The reflective calls
 * expect the Class and Method fields to be set first; when they are null the !! throws, and the
 * catch blocks log the error.
 */
package app.common

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.http.task.ResultListener
import app.net2.PingResult
import app.ui.click.ThrottledClickListener
import auth.ConfigInfo
import callback.Callback2
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.gson.internal.p_2
import com.huawei.hms.framework.common.Logger
import config.ConfigStore
import java.lang.reflect.Method
import logging.OpenConfigLog
import stats.StatisticsReporter

open class ExtensionRegistry : p_2<Array<Any?>>,
    ValueFactory<MutableList<Any?>>, Callback2, ResultListener<Array<Any?>?, Any?>
{
    /**
     * Returns a new array of i nulls; a negative i throws NegativeArraySizeException.
     */
    override fun apply(i: Int): Array<Any?> {
        val streamConstant = java8.util.stream.m_2.a
        return arrayOfNulls<Any>(i)
    }

    override fun readScaledInt(reader: JsonReader?, f1: Float): Any {
        val value =JsonValueParsers.parseFloatValue(reader)
        // Math.round on a Float rounds half up to an Int: a value of 1.25 with f1 2 gives 2.5,
        // which becomes 3.
        val n1 = Math.round(f1 * value)
        return n1
    }

    override fun createList(): MutableList<Any?> {
        return mutableListOf()
    }

    /**
     * Throws whatever arguments are passed.
     */
    fun unsupported(list: ArrayList<Any?>?, z: Boolean) {
        throw NullPointerException()
    }

    companion object {
        val INSTANCE: ExtensionRegistry = ExtensionRegistry()
        val ALTERNATE_INSTANCE: ExtensionRegistry = ExtensionRegistry()
        /**
         * These stay null until assigned; the Class object is passed as the receiver argument of
         * each invoke.
         */
        var qqClass: Class<*>? = null
        var qqInitMethod: Method? = null
        var reportQQMethod: Method? = null

        var statClass: Class<*>? = null
        var statEnableMethod: Method? = null
        /**
         * When false, reportToQQ stops after the plain openId report.
         */
        var statEnabled: Boolean = false

        /**
         * Switches the stat module on or off according to the stored "Common_ta_enable" setting.
         */
        fun checkStatStatus(context: Context?, config: ConfigInfo) {
            try {
                val mUaId = config.appId
                val mCloudSta = ConfigStore.getInstance(context, mUaId)
                // Only an explicit true enables; false, or null if the store yields it, disables.
                if (mCloudSta.getBoolean("Common_ta_enable") == true) {
                    statEnableMethod!!.invoke(statClass, true)
                } else {
                    statEnableMethod!!.invoke(statClass, false)
                }
            } catch (e: Exception) {
                OpenConfigLog.d("OpenConfig", "checkStatStatus exception: $e")
            }
        }

        /**
         * Reports the openId, then hands it to the stat module via reflection when that module is present.
         */
        fun reportToQQ(context: Context?, config: ConfigInfo) {
            // TextUtils.isEmpty is true for null and "", so only a non-empty openId is reported,
            // whatever statEnabled is.
            if (!TextUtils.isEmpty(config.openId)) {
                StatisticsReporter.getInstance()
                StatisticsReporter.report(config.openId, config.appId, "11", "0")
            }

            if (statEnabled == false) return

            // Runs before reportQQMethod, so the stat switch matches the stored setting first.
            checkStatStatus(context, config)
            val openID = config.openId
            // Unlike the check above, an empty openId still reaches the reflective call.
            if (openID != null) {
                try {
                    reportQQMethod!!.invoke(qqClass, context, openID)
                } catch (e: Exception) {
                    OpenConfigLog.d("OpenConfig", "reportQQ exception: $e")
                }
            }
        }

        fun parsePingOutput(str: String, result: PingResult) {

            val chatMsg = str.split("\n")
            var timeStr: String?=null
            // Each line containing "time=" overwrites timeStr, so the last such line wins:
            // "icmp_seq=3 ttl=57 time=12.4 ms" yields "12.4 ms".
            chatMsg.forEach {
                if (it.contains("time=")) {
                    val time = it.substring(it.indexOf("time=") + "time=".length)
                    timeStr=time
                    Logger.v("PingNet", "the ping time is : $time")
                }
            }
            // result.time is left unchanged when no line contained "time=".
            if (timeStr  != null) {

                result.time = timeStr
                Logger.v("PingNet", "ping time:" + timeStr)
            }
            var avgTime: String? = null
            if (str.contains("avg")) {
                // Finds "avg", then the "=" after it, then the first "/" after that. In "rtt
                // min/avg/max/mdev = 10.123/12.456/15.789/1.234 ms" that slash follows 10.123, and
                // the substring up to the next "." is "12".
                val index = str.indexOf("/", str.indexOf("=", str.indexOf("avg")))
                val indexDot = str.indexOf(".", index)
                avgTime = str.substring(index + 1, indexDot)
                Logger.v("PingNet", "ping avg time:" + avgTime + "ms")

            }
            var losePackage: String? = null
            if (str.contains("packet loss")) {
                val index = str.indexOf("%")
                // Takes the two characters before the first "%" in the whole output, so "3
                // received, 25% packet loss" gives "25".
                losePackage = str.substring(index - 2, index)
                Logger.v("PingNet", "packet loss rate:$losePackage")
            }
        }

        /**
         * Scales 16-bit little-endian PCM samples by gain, clamping to the short range.
         */
        fun applyVolumeGain(src: ByteArray, srcLen: Int, dst: ByteArray, bitDepth: Int, gain: Float) {
            var a: Byte
            var b: Byte

            // Only 16-bit samples are handled; for any other bitDepth, dst is left as it was.
            if (16 == bitDepth) {
                // two little-endian bytes to one short
                var i = 0
                // Each step reads i+1, so srcLen must be even and fit within both src and dst.
                while (i<srcLen) {
                    a = src[i]
                    b = src[i+1]
                    // The low byte is masked and the high byte keeps its sign, so bytes 0x00, 0x80
                    // give -32768.
                    var s = ((a.toInt() and 0xff) or (b.toInt() shl 8)).toShort()
                    var sf = s.toFloat()
                    sf *= gain
                    // Clamps instead of wrapping: a sample of 20000 with gain 2 gives 40000, which
                    // is written as 32767.
                    if (sf <= Short.MAX_VALUE && sf >= Short.MIN_VALUE) {
                        // toInt truncates toward zero, so 1001 * 1.5 = 1501.5 becomes 1501.
                        s = sf.toInt().toShort()
                    } else {
                        if (sf > Short.MAX_VALUE) {
                            s = Short.MAX_VALUE
                        } else if (sf < Short.MIN_VALUE) {
                            s = Short.MIN_VALUE
                        }
                    }
                    dst[i] = (s.toInt() and 0xff).toByte()
                    dst[i + 1] = (s.toInt().shr(8).and(0xff)).toByte()
                    i += 2
                }
            }
        }

        fun bytesToShorts(buf: ByteArray): ShortArray {
            // An odd trailing byte is dropped, so 5 bytes give 2 shorts.
            val s = ShortArray(buf.size / 2)
            var i = 0
            var index = 0
            while (index < buf.size - 1) {
                // Uses the same decoding as applyVolumeGain: 0x34, 0x12 give 0x1234 (4660).
                val temp = (((buf[index].toInt() and 0xff) or (buf[index + 1].toInt() shl 8))
                    .toShort())
                s[i++] = temp
                index += 2
            }
            return s
        }

        /**
         * converts shorts to bytes, low byte first
         */
        fun shortsToBytes(buf: ShortArray): ByteArray {
            val b = ByteArray(buf.size * 2)
            var j = 0
            run {
                var i = 0
                val len = buf.size
                while (i < len) {
                    val s = buf[i]
                    // Reverses bytesToShorts: 4660 is written as 0x34, then 0x12.
                    b[j++] = (s.toInt() and 0xff).toByte()
                    b[j++] = (s.toInt() shr 8 and 0xff).toByte()
                    ++i
                }
            }
            return b
        }

        fun setDebouncedClickListener(view: View, action: (View) -> Unit) {
            // Replaces any click listener already on view; action is wrapped together with 200L.
            view.setOnClickListener(
                ThrottledClickListener(
                    200L,
                    action
                )
            )
        }
    }
}
