package menu.listener

/** The favourites' delayed download is the CollectFileListActivity branch of the merged id.DispatchRunnable. */
typealias DelayedFavouriteDownload = id.DispatchRunnable
