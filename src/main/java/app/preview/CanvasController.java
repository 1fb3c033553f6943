/*
 * Sizes the editor's canvas to fit the preview surface and passes the resulting size and offsets
 * to the editor's renderer. updateCanvasProperty takes the size from a requested ratio, or from
 * the default size when no ratio is given. It centres the canvas on the surface, writes size and
 * offsets into editor.I and posts the new size to the renderer's handler. getWidth and getHeight
 * read the stored values back. Callers must set surfaceWidth and surfaceHeight first, because both
 * start at -1 and are used directly.
 */
package app.preview;

import android.os.Handler;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import app.geometry2.Fraction;
import app.log.LogUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class CanvasController {
    public final WeakReference<HuaweiVideoEditor> editorRef;
    public int surfaceHeight;
    public int surfaceWidth;

    /**
     * Returns after only a log line when either default size is 0 or the editor has been
     * collected. A ratio whose numerator or denominator is zero counts as absent, and the default
     * size is used instead. The renderer's handler gets message 1 with the canvas width and height
     * as its arguments.
     */
    public final void updateCanvasProperty(Fraction rational, int defaultWidth, int defaultHeight) {
        String str;
        // This guard also covers the default-size branch, which divides by both defaultHeight and
        // defaultWidth.
        if (defaultWidth == 0 || defaultHeight == 0) {
            LogUtils.logInfo("changeCanvasProperty invalid parameter, width or height is inValid");
            return;
        }
        HuaweiVideoEditor huaweiVideoEditor = editorRef.get();
        if (huaweiVideoEditor == null) {
            str = "change canvas property ,but editor is null";
        } else {
            StringBuilder sb = new StringBuilder("changeCanvasProperty rational: ");
            sb.append(rational);
            sb.append(" surface: ");
            sb.append(surfaceWidth);
            sb.append("/");
            sb.append(surfaceHeight).append(" default: ").append(defaultWidth).append("/");
            LogUtils.logDebug(sb.append(defaultHeight).toString());
            int num = rational.num;
            int dem;
            int canvasWidth;
            int canvasHeight;
            if (num != 0 && (dem = rational.dem) != 0) {
                // A ratio wider than the surface fills the surface width. For example, 16/9
                // on a 1080x2000 surface gives width 1080 and height 9*1080/16 =
                // 607 (integer division).
                if ((float) num / dem > (float) surfaceWidth / surfaceHeight) {
                    canvasWidth = surfaceWidth;
                    canvasHeight = (dem * canvasWidth) / num;
                } else {
                    // A narrower ratio fills the surface height instead: 1/2 on a 1080x2000
                    // surface gives height 2000 and width 1000.
                    canvasHeight = surfaceHeight;
                    canvasWidth = (num * canvasHeight) / dem;
                }
            } else {
                // Both aspect ratios are set to three decimal places before they are compared.
                float floatValue = BigDecimal.valueOf((float) defaultWidth / defaultHeight).setScale(3, 1).floatValue();
                float floatValue2 = BigDecimal.valueOf((float) surfaceWidth / surfaceHeight).setScale(3, 1).floatValue();
                // With editor.x set, the choice is the reverse of the other branch, so the canvas
                // covers the surface and can overflow it. For example, a 1920x1080 default on a
                // 1080x1920 surface gives 3413x1920 here, but 1080x607 in the other branch.
                if (huaweiVideoEditor.x) {
                    LogUtils.logDebug("changeCanvasProperty landScapeMode");
                    if (floatValue > floatValue2) {
                        canvasHeight = surfaceHeight;
                        canvasWidth = (defaultWidth * canvasHeight) / defaultHeight;
                    } else {
                        canvasWidth = surfaceWidth;
                        canvasHeight = (defaultHeight * canvasWidth) / defaultWidth;
                    }
                } else if (!(floatValue > floatValue2)) {
                    canvasHeight = surfaceHeight;
                    canvasWidth = (defaultWidth * canvasHeight) / defaultHeight;
                } else {
                    canvasWidth = surfaceWidth;
                    canvasHeight = (defaultHeight * canvasWidth) / defaultWidth;
                }
            }
            // Centres the canvas. Offsets go negative when the canvas is larger than the surface:
            // the 3413-wide case gives canvasX (1080-3413)/2 = -1166.
            int canvasX = (surfaceWidth - canvasWidth) / 2;
            int canvasY = (surfaceHeight - canvasHeight) / 2;
            LogUtils.logDebug("changeCanvasProperty canvasWidth: " + canvasWidth + " canvasHeight: " + canvasHeight);
            LogUtils.logDebug("changeCanvasProperty canvasX: " + canvasX + " canvasY: " + canvasY);
            HuaweiVideoEditor huaweiVideoEditor2 = editorRef.get();
            if (huaweiVideoEditor2 == null) {
                return;
            }
            com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderSize = huaweiVideoEditor2.I;
            if (renderSize == null) {
                return;
            }
            com.huawei.hms.videoeditor.sdk.engine.rendering.b renderer = huaweiVideoEditor2.G;
            if (renderer == null) {
                return;
            }
            renderSize.a = canvasWidth;
            renderSize.b = canvasHeight;
            Handler handler = renderer.c();
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1, canvasWidth, canvasHeight));
            }
            renderSize.c = canvasX;
            renderSize.d = canvasY;
            // f gets the bottom margin, not canvasY, so an odd leftover lands there: surface
            // height 2000 with canvas 607 gives canvasY 696 and bottom 697.
            int bottom = (surfaceHeight - canvasHeight) - canvasY;
            renderSize.e = canvasX;
            renderSize.f = bottom;
            return;
        }
        LogUtils.logInfo(str);
    }

    /** The canvas's (the export's) width and height as the renderer was last told them; 0 before. */
    public final int getWidth() {
        HuaweiVideoEditor editor = editorRef.get();
        return editor == null || editor.I == null ? 0 : editor.I.a;
    }

    /**
     * Works like getWidth but reads b, the height written by updateCanvasProperty.
     */
    public final int getHeight() {
        HuaweiVideoEditor editor = editorRef.get();
        return editor == null || editor.I == null ? 0 : editor.I.b;
    }

    /**
     * The surface size stays at -1 until callers assign it. The editor is held through a weak
     * reference, so this controller does not keep it alive.
     */
    public CanvasController(HuaweiVideoEditor huaweiVideoEditor) {
        this.surfaceWidth = -1;
        this.surfaceHeight = -1;
        this.editorRef = new WeakReference<>(huaweiVideoEditor);
    }
}
