package com.welsalia.base.arch.list

import com.welsalia.base.arch.list.adapter.BaseAdapter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Closeable
import java.io.IOException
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
}
