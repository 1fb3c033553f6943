package com.welsalia.common.module.base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's list pages, which the merged click classes close by their back press. */
abstract class AhzyListActivity : AppCompatActivity()
