/*
 * Records a file's name, path and autoDelete flag, fixed at construction, along with a completed
 * flag that starts false and an optional DownloadTask.
 */
package app.files

import download.DownloadTask

class LocalFile: FilePathHolder{
    val fileName:String
    var completed:Boolean=false
    var task: DownloadTask?=null
    override val filePath:String

    val autoDelete: Boolean

    constructor(fileName: String, filePath:String,autoDelete: Boolean){
        this.fileName=fileName
        this.filePath=filePath
        this.autoDelete=autoDelete
    }


}
