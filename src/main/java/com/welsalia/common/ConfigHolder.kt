package com.welsalia.common

/**
 * The app's choices for the update dialog: its layout, top image and confirm-button background
 * (null: the library's own).
 */
object ConfigHolder {

    class Config(
        var layoutRes: Int? = null,
        var topImageRes: Int? = null,
        var buttonBackgroundRes: Int? = null,
    )

    @JvmStatic
    var config = Config()
}
