package app.template;

import android.view.View;

import com.huawei.hms.videoeditor.ui.template.adapter.g_2;

public final class TemplateClickListener implements View.OnClickListener {
    /**
     * Click listener for template items of a g_2 adapter.
     */
    public TemplateClickListener(final g_2 adapter) {
    }

    @Override
    public void onClick(View v) {

    }
}
