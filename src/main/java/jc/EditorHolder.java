/*
 * Process-wide holder of a weak editor reference, offering null-safe getters for the editor, its
 * timeline and the timeline's first lane. Each getter returns null at the first missing link: no
 * reference, a collected editor, or a null timeline.
 */
package jc;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.lang.ref.WeakReference;

public final class EditorHolder {

    public static final class Holder {
        public static final EditorHolder instance = new EditorHolder();
        /** instance, as the merged classes also reach it (Holder.INSTANCE, InstanceHolder.instance/INSTANCE) */
        public static final EditorHolder INSTANCE = instance;
    }

    public static final class InstanceHolder {
        public static final EditorHolder instance = Holder.instance;
        public static final EditorHolder INSTANCE = Holder.instance;
    }

    /**
     * Null until assigned; every getter returns null while it is.
     */
    public WeakReference<HuaweiVideoEditor> editorRef; 

    public final HuaweiVideoEditor getEditor() {
        if (editorRef == null) {
            return null;
        }
        return editorRef.get();
    }

    public final com.huawei.hms.videoeditor.sdk.lane.Lane getFirstLane() {
        if (editorRef == null) {
            return null;
        }
        HuaweiVideoEditor editor = editorRef.get();
        if (editor == null) {
            return null;
        }
        HVETimeLine timeline = editor.m();
        if (timeline == null) {
            return null;
        }
        // Calls v(0) only when the list from p() is non-empty, so an empty timeline yields null.
        if (timeline.p().size() == 0) {
            return null;
        }
        return timeline.v(0);
    }

    public final HVETimeLine getTimeline() {
        if (editorRef == null) {
            return null;
        }
        HuaweiVideoEditor editor = editorRef.get();
        if (editor == null) {
            return null;
        }
        HVETimeLine timeline = editor.m();
        if (timeline == null) {
            return null;
        }
        return timeline;
    }


}
