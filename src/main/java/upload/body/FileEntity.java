package upload.body;

/** One file part of an upload: its form name, file name and path, and the slice sent (start, size). */
public final class FileEntity {
    public final String name;
    public final String fileName;
    public final String filePath;
    public final long startPos;
    public final long uploadSize;

    public FileEntity(String name, String fileName, String filePath, long startPos, long uploadSize) {
        this.name = name;
        this.fileName = fileName;
        this.filePath = filePath;
        this.startPos = startPos;
        this.uploadSize = uploadSize;
    }

    @Override
    public final String toString() {
        return "FileEntity{" +
                "name='" + name + '\'' +
                ", fileName='" + fileName + '\'' +
                ", startPos=" + startPos +
                ", uploadSize=" + uploadSize +
                '}';
    }
}
