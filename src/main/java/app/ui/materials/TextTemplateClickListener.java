/*
 * Handles a tap on a text template row. A row whose e is empty and whose id is not "-1" calls the
 * fragment callback's a with position, hides the thumbnail and shows the progress view, unless its
 * id is already in downloadingMap. Any other row toggles the fragment adapter's currentPosition
 * and posts the selection state to the template view model.
 */
package app.ui.materials;

import android.view.View;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsAdapter;
import util.StringUtils2;

public final class TextTemplateClickListener implements View.OnClickListener {
    public final View progressBar;
    public final MaterialsCutContent content;
    public final MaterialsAdapter presenter;
    public final int position;
    public final ImageView thumbView;

    public TextTemplateClickListener(MaterialsAdapter materialsAdapter, MaterialsCutContent materialsCutContent, int position, ImageView imageView, View view) {
        this.presenter = materialsAdapter;
        this.content = materialsCutContent;
        this.position = position;
        this.thumbView = imageView;
        this.progressBar = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialsAdapter materialsAdapter = presenter;
        MaterialsCutContent materialsCutContent = content;
        int i = position;
        ImageView imageView = thumbView;
        View view2 = progressBar;
        // Without a callback the tap is ignored. The casts below require a
        // TextTemplateItemFragment.DownloadCallback.
        if (materialsAdapter.callback == null) {
            return;
        }
        // An empty e with an id other than "-1" needs a download. Ids already downloading are ignored.
        if (StringUtils2.isEmpty(materialsCutContent.e) && !materialsCutContent.c.equals("-1")) {
            if (!materialsAdapter.downloadingMap.containsKey(materialsCutContent.c)) {
                ((TextTemplateItemFragment.DownloadCallback) materialsAdapter.callback).a(i);
                // 8 is View.GONE for the thumbnail and 0 is View.VISIBLE for the progress view.
                imageView.setVisibility(8);
                view2.setVisibility(0);
                return;
            }
            return;
        }
        TextTemplateItemFragment.DownloadCallback bVar2 = (TextTemplateItemFragment.DownloadCallback) materialsAdapter.callback;
        // Read before any change, so both checks below compare the old selection. Because it is a
        // local copy, only one of them runs.
        int i2 = bVar2.this$0.adapter.currentPosition;
        // Tapping the selected row clears the choice to -1 and posts TRUE as the choice cleared.
        if (i2 == i) {
            bVar2.this$0.templateViewModel.selectionCleared.postValue(Boolean.TRUE);
            bVar2.this$0.adapter.currentPosition = -1;
            bVar2.this$0.adapter.notifyItemChanged(i);
        }
        // Example: with currentPosition 2, tapping 4 sets 4 and redraws rows 2 and 4. With no
        // earlier selection, -1, only row 4 is redrawn.
        if (i2 != i) {
            bVar2.this$0.adapter.currentPosition = i;
            if (i2 != -1) {
                bVar2.this$0.adapter.notifyItemChanged(i2);
            }
            bVar2.this$0.adapter.notifyItemChanged(i);
            TextTemplateItemFragment textTemplateItemFragment2 = bVar2.this$0;
            // The content at i in the fragment list templates is posted as the chosen template, and FALSE as the choice cleared.
            textTemplateItemFragment2.templateViewModel.selectedTemplate.postValue((MaterialsCutContent) textTemplateItemFragment2.templates.get(i));
            bVar2.this$0.templateViewModel.selectionCleared.postValue(Boolean.FALSE);
        }
    }
}
