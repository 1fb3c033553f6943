package androidx.camera.core.impl;

import dialog.ExportProgressDialog;

/**
 * The export's side of its progress dialog, made for a page (target) and one of its actions
 * (kind): the dialog tells it when the user leaves, by back (c) or by the close icon (onCancel),
 * and the export reads {@link #cancelled} to stop.
 */
public final class f implements ExportProgressDialog.Listener {
    public final Object target;
    public final int kind;
    public volatile boolean cancelled;

    public f(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void c() {
        onCancel();
    }

    @Override
    public void onCancel() {
        cancelled = true;
    }
}
