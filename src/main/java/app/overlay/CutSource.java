/*
 * Supplies an HVECut from the video editor SDK on request.
 */
package app.overlay;

import com.huawei.hms.videoeditor.sdk.bean.HVECut;

public interface CutSource {
    HVECut getCut();
}
