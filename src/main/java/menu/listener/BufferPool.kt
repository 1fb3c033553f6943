package menu.listener

/** The favourites' delayed download is the CollectFileListActivity branch of the merged id.DispatchRunnable. */
typealias BufferPool = id.DispatchRunnable
