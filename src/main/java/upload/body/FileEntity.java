package upload.body;

public final class FileEntity {

    @Override
    public final String toString() {
        // Prints fixed values (null names and zero positions), since the class holds no state.
        return "FileEntity{" +
                "name='" + null + '\'' +
                ", fileName='" + null + '\'' +
                ", startPos=" + 0L +
                ", uploadSize=" + 0L +
                '}';
    }
}
