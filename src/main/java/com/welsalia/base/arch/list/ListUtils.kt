package com.welsalia.base.arch.list

import android.content.Context
import com.huawei.hms.videoeditor.HVEEditorLibraryApplication
import com.welsalia.base.arch.list.adapter.BaseAdapter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Closeable
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs

/**
 * The list page's adapter factory and small checks on strings, lists and JSON.
 */
object ListUtils {

    /**
     * An adapter for the list page [owner]: each item is put into the item layout's variable
     * [itemVariableId] and clicks go to the page (through the variable [clickVariableId]).
     */
    @JvmStatic
    fun <T> createPageAdapter(
        owner: BaseListFragment<*, *, T>,
        itemVariableId: Int,
        layoutId: Int,
        clickVariableId: Int
    ): BaseAdapter<T> = BaseAdapter<T>(layoutId, itemVariableId, clickVariableId).apply {
        onItemClickListener = owner
        onItemLongClickListener = owner
    }

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !isEmpty(text)

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    /** Equal within a float's precision. */
    @JvmStatic
    fun floatEquals(a: Float, b: Float): Boolean = abs(a - b) < 1e-6f

    /** The object parsed from the text, or an empty one when the text is not a JSON object. */
    @JvmStatic
    fun toJsonObject(text: String?): JSONObject = try {
        JSONObject(text ?: "")
    } catch (e: JSONException) {
        JSONObject()
    }

    /** The key's value as a string, or "" when absent. */
    @JvmStatic
    fun getString(key: String, json: JSONObject?): String = json?.optString(key) ?: ""

    /** The key's array, or an empty one when absent. */
    @JvmStatic
    fun getJsonArray(key: String, json: JSONObject?): JSONArray = json?.optJSONArray(key) ?: JSONArray()

    /** A system service of the application context, null when absent or of another type. */
    @JvmStatic
    fun <T> getSystemService(type: Class<T>, name: String): T? {
        val context: Context? = HVEEditorLibraryApplication.getContext()
        val service = context?.getSystemService(name)
        return if (type.isInstance(service)) type.cast(service) else null
    }

    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second

    /** AES-GCM with a random 12-byte IV; the IV followed by the ciphertext, empty on failure. */
    @JvmStatic
    fun encrypt(data: ByteArray, key: ByteArray): ByteArray = try {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        concat(iv, cipher.doFinal(data))
    } catch (e: GeneralSecurityException) {
        ByteArray(0)
    } catch (e: IllegalArgumentException) {
        ByteArray(0)
    }

    /** Reverses [encrypt]; empty on failure. */
    @JvmStatic
    fun decrypt(data: ByteArray, key: ByteArray): ByteArray = try {
        if (data.size <= 12) {
            ByteArray(0)
        } else {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, data, 0, 12))
            cipher.doFinal(data, 12, data.size - 12)
        }
    } catch (e: GeneralSecurityException) {
        ByteArray(0)
    } catch (e: IllegalArgumentException) {
        ByteArray(0)
    }

    /** Text encrypted to hex. */
    @JvmStatic
    fun encrypt(text: String, key: ByteArray): String =
        encrypt(text.toByteArray(StandardCharsets.UTF_8), key).joinToString("") { "%02x".format(it) }

    /** Hex text back to the text it encrypts; "" on failure. */
    @JvmStatic
    fun decrypt(hex: String?, key: ByteArray): String {
        if (hex == null || hex.length % 2 != 0) {
            return ""
        }
        val bytes = try {
            ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
        } catch (e: NumberFormatException) {
            return ""
        }
        return String(decrypt(bytes, key), StandardCharsets.UTF_8)
    }

    /** The name of a cloud material type (the folder its downloads go to), "default" for others. */
    @JvmStatic
    fun getTypeName(type: Int): String = when (type) {
        1 -> "videolong"
        2 -> "effect"
        3 -> "filter"
        4 -> "sticker"
        5 -> "videoanimation"
        6 -> "textfont"
        7 -> "textflower"
        8 -> "textbubble"
        9 -> "textanimation"
        10 -> "canvas"
        11 -> "audiomusic"
        12 -> "audioeffect"
        13 -> "template"
        14 -> "aifilter"
        15 -> "picture"
        16 -> "transition"
        17 -> "masking"
        18 -> "stickeranimation"
        19 -> "texttemplate"
        20 -> "watermark"
        21 -> "cuverspeed"
        22 -> "stickerface"
        23 -> "customstickers"
        else -> "default"
    }
}
