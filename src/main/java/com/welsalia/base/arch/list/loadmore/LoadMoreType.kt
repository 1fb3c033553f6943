package com.welsalia.base.arch.list.loadmore

/** How a list page asks for its next page: never, or when scrolled to the end. */
enum class LoadMoreType {
    NONE,
    AUTO
}
