/*
 * Accepts a file only when MediaProbe returns media info for the path built from the directory and
 * the name.
 */
package app.ui.materials;

import app.log.MediaProbe;

import java.io.File;
import java.io.FilenameFilter;

public final class ValidFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return MediaProbe.getMediaInfo(dir + File.separator + name) != null;
    }
}
