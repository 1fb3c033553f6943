package com.fenvivik.clouddisktye.backend

import java.net.ServerSocket

/** Starts the backend replacement once per test class loader, on a free port that the setting then names. */
object TestBackend {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(CloudDiskServer.SETTING, "http://127.0.0.1:$port/")
        CloudDiskServer.start()
        started = true
    }
}
