package com.fenvivik.clouddisktye.data.bean

/**
 * A file or folder of the cloud disk. A folder has isFolder "1" and contentType "-1"; a file has
 * isFolder "0" and its type code as contentType. A folder listing carries its sub-folders in
 * children and its files in appNetFiles. isSelected and isShow are the screens' own state.
 */
class HomeFileListBean {
    var id: String? = null
    var name: String? = null
    var filePath: String? = null
    var sizeMb: String? = null
    var createTime: String? = null
    var contentType: String? = null
    var isFolder: String? = null
    var isSelected = false
    var isShow = false
    var children: List<HomeFileListBean>? = null
    var appNetFiles: List<HomeFileListBean>? = null
}
