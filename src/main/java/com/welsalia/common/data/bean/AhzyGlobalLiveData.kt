package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

/** App-wide state the pages observe. */
object AhzyGlobalLiveData {

    /** The signed-in user, or null when nobody is signed in. */
    @JvmField
    val oAhzyUserLiveData = MutableLiveData<User?>()
}
