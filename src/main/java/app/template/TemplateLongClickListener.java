package app.template;

import android.view.View;

import com.huawei.hms.videoeditor.ui.template.adapter.g_2;

public final class TemplateLongClickListener implements View.OnLongClickListener {
    public TemplateLongClickListener(final g_2 adapter) {
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so normal click handling still runs.
        return false;
    }
}
