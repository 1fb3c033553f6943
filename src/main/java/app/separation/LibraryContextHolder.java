/*
 * Keeps the library's application context through a weak reference, taken once when each holder is
 * created.
 */
package app.separation;

import android.content.Context;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;

import java.lang.ref.WeakReference;

public final class LibraryContextHolder {
    public final WeakReference<Context> contextRef = new WeakReference<>(HAEEditorLibraryApplication.getContext());
}
