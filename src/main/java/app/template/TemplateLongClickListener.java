/*
 * A long-click handler that keeps no reference to its adapter and returns false, so the long press
 * is not consumed and other handling still runs.
 */
package app.template;

import android.view.View;

import com.huawei.hms.videoeditor.ui.template.adapter.TemplateListAdapter;

public final class TemplateLongClickListener implements View.OnLongClickListener {
    public TemplateLongClickListener(final TemplateListAdapter adapter) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
