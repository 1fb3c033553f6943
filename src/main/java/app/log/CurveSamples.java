/*
 * Gathers the resource ids that a timeline project refers to into one sorted list without
 * duplicates. The single static method walks four groups of lanes in a fixed order and pushes
 * every string that qualifies into one scratch list. The first group is the lanes from k(). The
 * second is the lanes from o() plus the lanes in fields j, k and i. The third is the lanes from
 * p(), and the fourth is the effect lanes from l(). Only at the end does the list pass through a
 * TreeSet, so the walk order has no effect on the result.
 */
package app.log;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;

import tts.DownloadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CurveSamples {

    /**
     * Collects the ids of all resources referenced by the timeline (ids containing '-' are skipped),
     * sorted and without duplicates.
     */
    public static ArrayList collectResourceIds(HVETimeLine dataProject) {
        TreeSet hashSet;
        ArrayList arrayList = new ArrayList();
        // A null project gives an empty, mutable list rather than null, after an error is logged.
        if (dataProject == null) {
            LogUtils.error("input dataProject is null");
            return arrayList;
        }
        // This list collects every qualifying id from all lanes, duplicates included; the list
        // made above is used only for the null return.
        ArrayList arrayList2 = new ArrayList();
        for (com.huawei.hms.videoeditor.sdk.lane.a_2 audioLane : dataProject.k()) {
            CopyOnWriteArrayList copyOnWriteArrayList = audioLane.e_3;
            // Lanes whose e_3 list is null are skipped. From each asset, its own id m is read, and
            // so is the id b of the l of each of its effects.
            if (copyOnWriteArrayList != null) {
                for (HVEAsset hVEAsset : (CopyOnWriteArrayList<HVEAsset>) copyOnWriteArrayList) {
                    // An id is kept only when it is non-empty and has no '-'. For example, "12345"
                    // is kept, while "ab-cd" and "" are dropped. Null also fails this test, so no
                    // null reaches the TreeSet, whose natural ordering would throw on null.
                    if (!TextUtils.isEmpty(hVEAsset.m) && !hVEAsset.m.contains("-")) {
                        arrayList2.add(hVEAsset.m);
                    }
                    Iterator<HVEEffect> it = hVEAsset.i.iterator();
                    while (it.hasNext()) {
                        HVEEffect next = it.next();
                        if (!TextUtils.isEmpty(next.l.b) && !next.l.b.contains("-")) {
                            arrayList2.add(next.l.b);
                        }
                    }
                }
            }
        }
        // Second group: the lanes from o() come first, then the fields j, k and i, each added only
        // when non-null.
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(dataProject.o());
        com.huawei.hms.videoeditor.sdk.lane.b stickerLane = dataProject.j;
        if (stickerLane != null) {
            arrayList3.add(stickerLane);
        }
        com.huawei.hms.videoeditor.sdk.lane.b stickerLane2 = dataProject.k;
        if (stickerLane2 != null) {
            arrayList3.add(stickerLane2);
        }
        com.huawei.hms.videoeditor.sdk.lane.b stickerLane3 = dataProject.i;
        if (stickerLane3 != null) {
            arrayList3.add(stickerLane3);
        }
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            com.huawei.hms.videoeditor.sdk.lane.b stickerLane4 = (com.huawei.hms.videoeditor.sdk.lane.b) it2.next();
            CopyOnWriteArrayList copyOnWriteArrayList2 = stickerLane4.e_3;
            if (copyOnWriteArrayList2 != null) {
                Iterator it3 = copyOnWriteArrayList2.iterator();
                while (it3.hasNext()) {
                    HVEAsset hVEAsset2 = (HVEAsset) it3.next();
                    if (!TextUtils.isEmpty(hVEAsset2.m) && !hVEAsset2.m.contains("-")) {
                        arrayList2.add(hVEAsset2.m);
                    }
                    // Word assets give more ids: the n of the style from O0(), the targets of
                    // download tasks Q, S and R, and the download target of each animation. Unlike
                    // m and the effect ids, these are only checked for being non-empty, so a value
                    // containing '-' is still kept.
                    if (hVEAsset2 instanceof HVEWordAsset) {
                        HVEWordStyle wordStyle = ((HVEWordAsset) hVEAsset2).O0();
                        if (wordStyle != null && !TextUtils.isEmpty(wordStyle.n)) {
                            arrayList2.add(wordStyle.n);
                        }
                        DownloadTask downloadTask = ((HVEWordAsset) hVEAsset2).Q;
                        if (downloadTask != null && !TextUtils.isEmpty((String) downloadTask.target)) {
                            arrayList2.add((String) ((HVEWordAsset) hVEAsset2).Q.target);
                        }
                        DownloadTask downloadTask2 = ((HVEWordAsset) hVEAsset2).S;
                        if (downloadTask2 != null && !TextUtils.isEmpty((String) downloadTask2.target)) {
                            arrayList2.add((String) ((HVEWordAsset) hVEAsset2).S.target);
                        }
                        DownloadTask downloadTask3 = ((HVEWordAsset) hVEAsset2).R;
                        if (downloadTask3 != null && !TextUtils.isEmpty((String) downloadTask3.target)) {
                            arrayList2.add((String) ((HVEWordAsset) hVEAsset2).R.target);
                        }
                        // Up to three non-null animations from U, V and W are gathered, so that
                        // their download targets are read in one loop.
                        ArrayList arrayList4 = new ArrayList();
                        TextAnimation textAnimation = ((HVEWordAsset) hVEAsset2).U;
                        if (textAnimation != null) {
                            arrayList4.add(textAnimation);
                        }
                        TextAnimation textAnimation2 = ((HVEWordAsset) hVEAsset2).V;
                        if (textAnimation2 != null) {
                            arrayList4.add(textAnimation2);
                        }
                        TextAnimation textAnimation3 = ((HVEWordAsset) hVEAsset2).W;
                        if (textAnimation3 != null) {
                            arrayList4.add(textAnimation3);
                        }
                        Iterator it4 = arrayList4.iterator();
                        while (it4.hasNext()) {
                            TextAnimation textAnimation4 = (TextAnimation) it4.next();
                            DownloadTask downloadTask4 = textAnimation4.e;
                            if (downloadTask4 != null && !TextUtils.isEmpty((String) downloadTask4.target)) {
                                arrayList2.add((String) textAnimation4.e.target);
                            }
                        }
                    }
                    // Every asset on these lanes, word asset or not, is cast to e to read its
                    // canvas z. An asset of another type would throw ClassCastException. The
                    // canvas id d skips the '-' filter.
                    HVECanvas hVECanvas = ((com.huawei.hms.videoeditor.sdk.asset.e) hVEAsset2).z;
                    if (hVECanvas != null && !TextUtils.isEmpty(hVECanvas.d)) {
                        arrayList2.add(hVECanvas.d);
                    }
                    Iterator<HVEEffect> it5 = hVEAsset2.i.iterator();
                    while (it5.hasNext()) {
                        HVEEffect next2 = it5.next();
                        if (!TextUtils.isEmpty(next2.l.b) && !next2.l.b.contains("-")) {
                            arrayList2.add(next2.l.b);
                        }
                    }
                }
            }
        }
        // Third group: lanes from p(). Their assets give m, the canvas d and the effect ids, read
        // as above.
        Iterator it6 = dataProject.p().iterator();
        while (it6.hasNext()) {
            com.huawei.hms.videoeditor.sdk.lane.c lane = (com.huawei.hms.videoeditor.sdk.lane.c) it6.next();
            CopyOnWriteArrayList copyOnWriteArrayList3 = lane.e_3;
            if (copyOnWriteArrayList3 != null) {
                Iterator it7 = copyOnWriteArrayList3.iterator();
                while (it7.hasNext()) {
                    HVEAsset hVEAsset3 = (HVEAsset) it7.next();
                    if (!TextUtils.isEmpty(hVEAsset3.m) && !hVEAsset3.m.contains("-")) {
                        arrayList2.add(hVEAsset3.m);
                    }
                    HVECanvas hVECanvas2 = ((com.huawei.hms.videoeditor.sdk.asset.e) hVEAsset3).z;
                    if (hVECanvas2 != null && !TextUtils.isEmpty(hVECanvas2.d)) {
                        arrayList2.add(hVECanvas2.d);
                    }
                    Iterator<HVEEffect> it8 = hVEAsset3.i.iterator();
                    while (it8.hasNext()) {
                        HVEEffect next3 = it8.next();
                        if (!TextUtils.isEmpty(next3.l.b) && !next3.l.b.contains("-")) {
                            arrayList2.add(next3.l.b);
                        }
                    }
                }
            }
            // The lane's own effect list h is read outside the null check on e_3, so it is read
            // even for a lane with no asset list.
            Iterator<HVEEffect> it9 = lane.h.iterator();
            while (it9.hasNext()) {
                HVEEffect next4 = it9.next();
                if (!TextUtils.isEmpty(next4.l.b) && !next4.l.b.contains("-")) {
                    arrayList2.add(next4.l.b);
                }
            }
        }
        // Fourth group: these lanes hold effects directly in e, with no assets, and only the
        // effect ids b are read, under the same '-' filter.
        Iterator<HVEEffectLane> it10 = dataProject.l().iterator();
        while (it10.hasNext()) {
            CopyOnWriteArrayList copyOnWriteArrayList4 = it10.next().e;
            if (copyOnWriteArrayList4 != null) {
                Iterator it11 = copyOnWriteArrayList4.iterator();
                while (it11.hasNext()) {
                    HVEEffect hVEEffect = (HVEEffect) it11.next();
                    String str = hVEEffect.l.b;
                    if (!TextUtils.isEmpty(str) && !str.contains("-")) {
                        arrayList2.add(str);
                    }
                }
            }
        }
        // A TreeSet sorts strings in natural order and drops repeats; for example, ["b7", "a1",
        // "b7"] becomes ["a1", "b7"]. Copying the set back into an ArrayList gives the caller a
        // mutable, indexable list.
        hashSet = new TreeSet(arrayList2);
        return new ArrayList(hashSet);
    }
}
