/*
 * Handles a tap on a font row that starts a download. Unless the adapter has no clickListener or
 * the id c is already in downloadingFonts, it calls the FontSelectCallback's a with position and
 * index. It then hides the thumbnail and shows the progress bar and favoriteView.
 */
package app.ui.materials;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.TextFontAdapter;
import text.FontSelectCallback;

public final class MaterialDownloadClickListener implements View.OnClickListener {
    public final MaterialsCutContent content;
    public final int index;
    public final int position;
    public final TextFontAdapter presenter;
    public final ImageView thumbView;
    public final ProgressBar progressBar;
    public final ImageView favoriteView;

    public MaterialDownloadClickListener(TextFontAdapter textStyleManager, MaterialsCutContent materialsCutContent, int position, int index, ImageView imageView, ProgressBar progressBar, ImageView imageView2) {
        this.presenter = textStyleManager;
        this.content = materialsCutContent;
        this.position = position;
        this.index = index;
        this.thumbView = imageView;
        this.progressBar = progressBar;
        this.favoriteView = imageView2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextFontAdapter textStyleManager = presenter;
        MaterialsCutContent materialsCutContent = content;
        int i = position;
        int i2 = index;
        ImageView imageView = thumbView;
        ProgressBar progressBar = this.progressBar;
        ImageView imageView2 = favoriteView;
        // An id already in downloadingFonts makes repeat taps return before a is called again.
        if (textStyleManager.clickListener == null || textStyleManager.downloadingFonts.containsKey(materialsCutContent.c)) {
            return;
        }
        FontSelectCallback fontSelectCallback = (FontSelectCallback) textStyleManager.clickListener;
        fontSelectCallback.a(i, i2);
        // 8 is View.GONE, so the thumbnail leaves the layout, and 0 is View.VISIBLE for the
        // progress bar and favoriteView.
        imageView.setVisibility(8);
        progressBar.setVisibility(0);
        imageView2.setVisibility(0);
    }
}
