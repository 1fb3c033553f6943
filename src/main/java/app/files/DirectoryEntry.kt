/*
 * Pairs a directory name with its path and exposes the path as filePath.
 */
package app.files

class DirectoryEntry(val dirName: String, val dirPath: String) :
    FilePathHolder {
    override val filePath: String
        get() = dirPath
}
