/*
 * Holds either a preview fragment or a read-only RandomAccessFile as an untyped source; the File
 * constructor throws FileNotFoundException when the file cannot be opened.
 */
package timeline;

import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public final class FileAccessor {

    public final Object source;

    public FileAccessor(EditPreviewFragment source) {
        this.source = source;
    }

    public FileAccessor(File file) throws FileNotFoundException {
        source = new RandomAccessFile(file, "r");
    }
}
