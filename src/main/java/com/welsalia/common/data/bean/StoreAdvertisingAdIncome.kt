package com.welsalia.common.data.bean

/** The ad income of the app's current stay, under a tag (null: no stay counted yet). */
object StoreAdvertisingAdIncome {

    var currentTag: String? = null

    var income = 0f

    /** Ends the counted stay. */
    fun clearCurrentTag() {
        currentTag = null
    }
}
