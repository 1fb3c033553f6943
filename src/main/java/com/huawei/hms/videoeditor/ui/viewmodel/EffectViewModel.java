/*
 * Holds the effect panel's observable state and static calls that add, replace and remove effects
 * on the editor's effect lanes. The constructor creates a CutContentLoader and gives it a listener
 * that posts index changes to progress and loaded lists to contentList. applyEffect and
 * removeEffect read the editor, timeline and first lane from the EditorHolder singleton rather
 * than from this view model. onCleared drops the loader reference.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jc.EditorHolder;
import app.log.LaneUtils;
import app.ui.materials.CutContentLoader;
import app.ui.materials.SelectionListener;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.ArrayList;
import java.util.List;

public class EffectViewModel  extends ViewModel {
    public final MutableLiveData<List<MaterialsCutContent>> contentList = new MutableLiveData<>();
    public final MutableLiveData<MaterialsCutContent> selectedContent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    /** true: the page's selection is cleared (ObserverSwitch 8 takes it and posts false back) */
    public final MutableLiveData<Boolean> f_3 = new MutableLiveData<>();

    /**
     * Created in the constructor and set to null in onCleared, so callers must not use it once the
     * view model is cleared.
     */
    public CutContentLoader manager;

    public EffectViewModel() {

        // postValue lets the loader report from any thread; values reach observers on the main
        // thread, and rapid posts can collapse into the last one.
        SelectionListener listener = new SelectionListener() {
            @Override
            public final void onIndexChanged(int i) {
                progress.postValue(i);
            }

            @Override
            public final void onListChanged(ArrayList arrayList) {
                contentList.postValue(arrayList);
            }
        };
        manager = new CutContentLoader();
        manager.listener = listener;
    }

    /**
     * Returns null if the content is null, the editor or a lane is missing, or the SDK call yields
     * nothing. Without mEffect, a new effect of length 3000 is placed at position. Otherwise the
     * call uses mEffect's lane, index, start and length end - start.
     */
    public static HVEEffect applyEffect(HVEEffect mEffect, MaterialsCutContent effectContent, long position) {
        if (effectContent == null) {
            return null;
        }
        HVEEffect result = null;
        EditorHolder editorHolder = EditorHolder.Holder.instance;
        if (mEffect == null) {
            HuaweiVideoEditor editor = editorHolder.getEditor();
            HVELane firstLane = editorHolder.getFirstLane();
            if (editor != null && firstLane != null) {
                // A new effect spans 3000 from position: position 1000 asks for a lane that is
                // free from 1000 to 4000.
                long end  = position + 3000;
                // If no EFFECT lane is free over that range, result stays null.
                HVEEffectLane freeEffectLane = LaneUtils.findFreeEffectLane(
                        editor, position, end,
                        HVEEffectLane.HVEEffectLaneType.EFFECT);
                if (freeEffectLane != null) {
                    // The descriptor takes the content's b, c and e in the same order as in the
                    // replacement branch.
                    HVEEffect hveEffect = freeEffectLane.d(
                            new HVEEffect.Descriptor(
                                    effectContent.b, effectContent.c, effectContent.e
                            ),
                            position, 3000);
                    if (hveEffect != null) {
                        // The end is clamped to firstLane.endTime. With an endTime of 2500 and end 4000, it
                        // becomes 2500.
                        hveEffect.setEndTime(Math.min(firstLane.endTime, end));
                        result = hveEffect;
                    }
                }
            }
        } else {
            HuaweiVideoEditor huaweiVideoEditor = editorHolder.getEditor();
            HVETimeLine timeLine = editorHolder.getTimeline();
            if (huaweiVideoEditor != null && timeLine != null) {
                // A negative index or lane index leaves result null.
                int index = mEffect.index;
                int laneIndex = mEffect.i;
                if (index >= 0 && laneIndex >= 0) {
                    HVEEffectLane t = timeLine.t(laneIndex);
                    if (t != null) {
                        // The new content keeps the old effect's timing along with mEffect's own
                        // index: start 2000 and end 5000 pass start 2000 and duration 3000.
                        long t1 = mEffect.getStartTime();
                        long t2 = mEffect.getEndTime();
                        HVEEffect hveEffect = t.j(
                                new HVEEffect.Descriptor(
                                        effectContent.b, effectContent.c, effectContent.e),
                                index, t1, t2 - t1);
                        result = hveEffect;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false for a null effect or a missing timeline, editor or lane. Otherwise it returns
     * the lane's result for the effect's index.
     */
    public static boolean removeEffect(HVEEffect effect) {
        if (effect == null) {
            return false;
        }
        boolean remove = false;
        EditorHolder editorHolder = EditorHolder.Holder.instance;
        HVETimeLine timeLine = editorHolder.getTimeline();
        HuaweiVideoEditor editor = editorHolder.getEditor();
        if (timeLine != null && editor != null) {
            HVEEffectLane t = timeLine.t(effect.i);
            if (t != null) {
                // editor.t runs whenever the lane exists, whatever t.i returned, and the method
                // returns t.i's result.
                remove = t.i(effect.index);
                editor.t(timeLine.c_3);
            }
        }
        return remove;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Only the reference is dropped; nothing else is called on the loader here.
        manager = null;
    }
}
