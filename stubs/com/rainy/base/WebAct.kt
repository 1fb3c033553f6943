// Stand-in for the com.rainy library's web page activity (the library is not served); the tree
// only finishes it (app.listeners.ClickListener 12).
package com.rainy.base

import androidx.appcompat.app.AppCompatActivity

open class WebAct : AppCompatActivity()
