package app.files

/** Something that names a file or folder by its path. */
interface FilePathHolder {
    val filePath: String
}
