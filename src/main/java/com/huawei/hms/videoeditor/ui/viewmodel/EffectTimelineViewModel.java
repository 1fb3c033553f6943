package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.common.BaseViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;

import jc.EditorHolder;

import app.ui.materials.WordHandlerHolder;

public class EffectTimelineViewModel extends BaseViewModel {

    public WordHandlerHolder handlerHolder;

    public EditorViewModel animationHelper;

    /** The text template panel's columns (its retry's answer goes there). */
    public com.huawei.hms.videoeditor.ui.common.TextTemplateViewModel templates;

    /**
     * Does nothing if the menu, editor, timeline or selected asset is missing. Otherwise it
     * selects the asset again, clears the text input and shows the timeline at its current time.
     */
    public final void applyTrackAsset(EditorMenu menu) {
        if (menu == null) {
            return;
        }
        HVEAsset hveAsset = menu.a.h();
        EditorHolder holder = EditorHolder.Holder.instance;
        HuaweiVideoEditor editor = holder.getEditor();
        HVETimeLine timeline = holder.getTimeline();
        if (editor == null || timeline == null || hveAsset == null) {
            return;
        }
        menu.a.M(hveAsset.l);
        menu.a.z.postValue("");
        editor.t(timeline.c_3);
    }

    public EffectTimelineViewModel(@NonNull Application application) {
        super(application);
        handlerHolder = new WordHandlerHolder(this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        Handler handler = handlerHolder.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
