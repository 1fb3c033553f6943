/*
 * Handles a tap on a breadcrumb entry in the search results screen. It makes the tapped entry's
 * parentFolderId the activity's parentId, removes entries from levelList and refreshes the
 * breadcrumb adapter, then reloads the list. If the new parentId is not "0", it asks the view
 * model's api for the first page of that folder and posts the content to rvListData. If it is "0",
 * it reruns the search through searchWithSort.
 */
package com.fenvivik.clouddisktye.module.search

class BreadcrumbClickAction(
    private val activity: com.fenvivik.clouddisktye.module.search.SearchResultActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val mName = activity.levelList!![position].parentFolderId!!
        activity.parentId = mName
        val it = activity.levelList!!.iterator()
        while (it.hasNext()) {
            val info = it.next()
            // An entry is kept only if its parentFolderId parses to a number no larger than the
            // new parentId. For example, ids 0, 5 and 9 with a tap on 5 keep 0 and 5. A
            // non-numeric id throws NumberFormatException. Removing through the iterator avoids
            // ConcurrentModificationException.
            if (Integer.parseInt(info.parentFolderId) > Integer.parseInt(activity.parentId)) {
                it.remove()
            }
        }
        activity.levelAdapter!!.notifyDataSetChanged()
        if (activity.parentId != "0") {
            val parentId = activity.parentId
            var mSortStr = ""
            var mOrderStr = ""
            var mSizeStr = ""
            // Only one of the three sort strings is set, and an unrecognised sortOrder leaves all
            // three empty.
            when (activity.sortOrder) {
                "A-Z" -> mSortStr = "asc"
                "Z-A" -> mSortStr = "desc"
                "更新" -> mOrderStr = "asc"
                "更早" -> mOrderStr = "desc"
                "最大" -> mSizeStr = "asc"
                "最小" -> mSizeStr = "desc"
            }
            activity.viewModel.apply {
                    showLoading()
                    val task = execute {
                        api.doGetCurrentFileList(parentId,
                            mSortStr, mOrderStr, mSizeStr, "1", "10")
                    }
                    task.onSuccess { data ->
                        when (data?.code) {
                            // Response codes other than 200 are ignored, and the list stays as it
                            // was.
                            200 -> {
                                rvListData.postValue(data.data?.content)
                            }
                        }
                    }
                    task.onError { e ->
                        logFreeSpaceError(e)
                    }
            }
        } else {
            activity.viewModel.apply {
                searchWithSort(activity.searchFileName, activity.userId,
                    activity.sortOrder, activity.isGridLayout)
            }
        }
    }
}
