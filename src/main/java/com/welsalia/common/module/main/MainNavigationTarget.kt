package com.welsalia.common.module.main

/** Where the main page goes: [CLOSE] closes the exit prompt and stays. */
enum class MainNavigationTarget {
    CLOSE
}
