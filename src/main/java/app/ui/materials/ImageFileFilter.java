/*
 * Accepts file names ending in .jpg, .jpeg, .png, .gif or .apng, ignoring case; the directory is
 * not consulted.
 */
package app.ui.materials;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

public final class ImageFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale, such as Turkish
        // dotted and dotless i.
        return name.toLowerCase(Locale.ENGLISH).endsWith(".jpg") || name.toLowerCase(Locale.ENGLISH).endsWith(".jpeg") || name.toLowerCase(Locale.ENGLISH).endsWith(".png") || name.toLowerCase(Locale.ENGLISH).endsWith(".gif") || name.toLowerCase(Locale.ENGLISH).endsWith(".apng");
    }
}
