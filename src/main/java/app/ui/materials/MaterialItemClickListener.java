/*
 * Handles a tap on a font row in the text style editor. A font with an empty e calls the
 * callback's a and swaps the thumbnail for a progress bar, unless its id is already in
 * downloadingFonts. A font with e set becomes the chosen font: the fragment's fontAdapter
 * selection moves to position, the default mark is hidden and the chosen mark shown, both rows are
 * redrawn, and m.b gets the e and c of the fonts entry at index.
 */
package app.ui.materials;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.TextFontAdapter;
import text.FontSelectCallback;
import util.StringUtils2;

public final class MaterialItemClickListener implements View.OnClickListener {
    public final MaterialsCutContent content;
    public final int index;
    public final RViewHolder holder;
    public final ImageView thumbView;
    public final ProgressBar progressBar;
    public final ImageView favoriteView;
    public final TextFontAdapter presenter;
    public final int position;

    public MaterialItemClickListener(TextFontAdapter textStyleManager, MaterialsCutContent materialsCutContent, RViewHolder rViewHolder, int position, int index, ImageView imageView, ProgressBar progressBar, ImageView imageView2) {
        this.presenter = textStyleManager;
        this.content = materialsCutContent;
        this.holder = rViewHolder;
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
        RViewHolder rViewHolder = holder;
        int i = position;
        int i2 = index;
        ImageView imageView = thumbView;
        ProgressBar progressBar = this.progressBar;
        ImageView imageView2 = favoriteView;
        FontSelectCallback fontSelectCallback = (FontSelectCallback) textStyleManager.clickListener;
        // With no callback there is no fragment to update, so the tap does nothing.
        if (fontSelectCallback == null) {
            return;
        }
        if (StringUtils2.isEmpty(materialsCutContent.e)) {
            if (!textStyleManager.downloadingFonts.containsKey(materialsCutContent.c)) {
                fontSelectCallback.a(i, i2);
                imageView.setVisibility(8);
                progressBar.setVisibility(0);
                imageView2.setVisibility(0);
                return;
            }
            return;
        }
        // Alpha 0.9 dims the row on every select tap, even when the row is already selected.
        rViewHolder.itemView.setAlpha(0.9f);
        int i3 = fontSelectCallback.fragment.fontAdapter.selectedPosition;
        // fontPosition is set before the comparison, so it is updated even when the row was
        // already selected.
        fontSelectCallback.fragment.m.fontPosition = i;
        // Tapping the selected row again stops here. Only a different row runs the steps below.
        if (i3 != i) {
            EditTextStyleFragment editTextStyleFragment = fontSelectCallback.fragment;
            editTextStyleFragment.defaultFontChosen = false;
            // 4 is View.INVISIBLE, so the default mark keeps its layout space, and 0 makes the
            // chosen mark visible.
            editTextStyleFragment.defaultFontMark.setVisibility(4);
            fontSelectCallback.fragment.chosenFontMark.setVisibility(0);
            fontSelectCallback.fragment.fontAdapter.selectedPosition = i;
            // A value of -1 means no earlier selection, so no old row is redrawn.
            if (i3 != -1) {
                fontSelectCallback.fragment.fontAdapter.notifyItemChanged(i3);
            }
            fontSelectCallback.fragment.fontAdapter.notifyItemChanged(i);
            EditTextStyleFragment editTextStyleFragment2 = fontSelectCallback.fragment;
            // The fragment list fonts is read at index, not at position, and the two values may
            // differ.
            editTextStyleFragment2.m.b(editTextStyleFragment2.fonts.get(i2).e, fontSelectCallback.fragment.fonts.get(i2).c);
            EditTextStyleFragment editTextStyleFragment3 = fontSelectCallback.fragment;
            MaterialsCutContent materialsCutContent2 = editTextStyleFragment3.fonts.get(i2);
        }
    }
}
