package app.template;

import android.view.View;

import com.huawei.hms.videoeditor.ui.template.adapter.TemplateListAdapter;

public final class TemplateClickListener implements View.OnClickListener {
    /**
     * Click listener for template items of a TemplateListAdapter.
     */
    public TemplateClickListener(final TemplateListAdapter adapter) {
    }

    @Override
    public void onClick(View v) {

    }
}
