/*
 * Fits an overlay element to a white box centred on the editor canvas, taking the render manager's
 * a and b as canvas width and height. computeCut turns the element's bounds into clamped crop
 * fractions, stores them as an HVECut for getCut, and resizes the element to a corrected aspect
 * size. setPositionByCut clamps a new position so the element keeps covering the box, and
 * setSizeByCut accepts a new size only when it does.
 */
package app.overlay;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.bean.HVECut;

import java.lang.ref.WeakReference;

import app.geometry2.FloatPoint;
import app.geometry2.Ratio;
import app.geometry2.SizeF;
import app.log.BitmapUtils;
import app.log.LogUtils;
import util.StringUtils2;

/**
 * Manages the cutting/cropping operations for an overlay element.
 */
public final class CutController implements CutSource {
  public final OverlayElement cutLayer;
  /**
   * Holds the result of the last successful computeCut; it stays null until then, and a later
   * failing call leaves it as it was.
   */
  public HVECut cut;
  /**
   * Held weakly, so getRenderManager yields null once the editor is gone, and each method then
   * logs and stops.
   */
  public final WeakReference<HuaweiVideoEditor> editorRef;

  public CutController(OverlayElement cutLayer, WeakReference<HuaweiVideoEditor> ref) {
    this.cutLayer = cutLayer;
    this.editorRef = ref;
  }

  @Override
  public final HVECut getCut() {
    return this.cut;
  }

  public final com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 getRenderManager() {
    if (this.editorRef == null) {
      LogUtils.logWarn("weak editor is null");
      return null;
    } else {
      HuaweiVideoEditor editor = this.editorRef.get();
      if (editor == null) {
        LogUtils.logWarn("editor is null");
        return null;
      } else {
        return editor.I;
      }
    }
  }

  /**
   * Returns false and changes nothing when any argument is zero, the element lacks base size,
   * position or ratio, a base side is zero, or there is no render manager.
   */
  public final boolean computeCut(float width, float height, float displayWidth, float displayHeight) {
    if (this.cutLayer.baseSize == null || this.cutLayer.getPosition() == null || this.cutLayer.baseRatio == null) {
      LogUtils.logInfo("computeCurrentHVECut failed");
      return false;
    } else if (width != 0.0F && height != 0.0F && displayWidth != 0.0F && displayHeight != 0.0F) {
      SizeF tag = this.cutLayer.baseSize;
      if (tag != null && tag.height != 0.0F && tag.width != 0.0F) {
        int oldWidth, oldHeight;
        SizeF sizeF;
        FloatPoint fp;
        com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderManager = this.getRenderManager();
        if (null == renderManager) {
          LogUtils.logWarn("computeCurrentHVECut failed , renderManager is null");
          return false;
        } else {
          sizeF = this.cutLayer.baseSize;
          oldWidth = renderManager.a;
          oldHeight = renderManager.b;
          fp = this.cutLayer.getPosition();
          // right holds the element's left edge: an 800-wide element centred at x 500 gives 100.
          float right = (fp.x - sizeF.width / 2.0F);
          float bttom = (sizeF.height / 2.0F + fp.y - oldHeight / 2.0F);
          // Horizontal edges are fractions of the element width from its left edge to a box of
          // this width centred on the canvas: canvas 1000, box 600 and the element above give
          // (200-100)/800 = 0.125 and (800-100)/800 = 0.875.
          float displayRatioX = (oldWidth / 2.0F - width / 2.0F - right) / sizeF.width;
          float displayRatioY = (bttom - height / 2.0F) / sizeF.height;
          float displayRatioRight = (oldWidth / 2.0F + width / 2.0F - right) / sizeF.width;
          float displayRatioBottom = (bttom + height / 2.0F) / sizeF.height;
          // Only the outward side of each edge is clamped, so a box wider than the element yields
          // 0 or 1 rather than a fraction outside the element.
          if (displayRatioX < 0.0F) {
            displayRatioX = 0.0F;
          }

          if (displayRatioY < 0.0F) {
            displayRatioY = 0.0F;
          }

          if (displayRatioRight > 1.0F) {
            displayRatioRight = 1.0F;
          }

          if (displayRatioBottom > 1.0F) {
            displayRatioBottom = 1.0F;
          }

          float[] size = BitmapUtils.correctAspectSize(displayWidth, displayHeight, width, height);
          Ratio ratio = this.cutLayer.baseRatio;
          // Ratios scale by the new base size over the old one and are read before setBaseSize
          // below overwrites it; base width 800, corrected width 1000 and xRatio 1.0 give 1.25.
          float newRatioW = size[0] / tag.width * ratio.xRatio;
          float newRatioH = size[1] / tag.height * ratio.yRatio;
          this.cutLayer.setSize(Math.round(size[0]), Math.round(size[1]));
          this.cutLayer.setBaseSize(size[0], size[1]);
          this.cutLayer.setBaseRatio(newRatioW, newRatioH);
          this.cut = new HVECut(displayRatioX, displayRatioY, displayRatioRight, displayRatioBottom, width, height);
          return true;
        }
      } else {
        LogUtils.logInfo(StringUtils2.newBuilder("computeCurrentHVECut called error , and  tempSize == null？:").append(tag == null).toString());
        return false;
      }
    } else {
      LogUtils.logInfo("computeCurrentHVECut called error , and  width:" + width + " height:" + height + " displayCanvasWidth" + displayWidth + " displayCanvasHeight" + displayHeight);
      return false;
    }
  }

  /**
   * Only logs when the element has no size, there is no render manager, or either canvas value is
   * zero; otherwise it clamps x and y and stores both.
   */
  public final void setPositionByCut(float x, float y, float whiteBoxWidth, float whiteBoxHeight) {
    if (this.cutLayer.getSize() == null) {
      LogUtils.logInfo("setPositionByCut mSize == null");
    } else {
      int canvasWidth;
      int whiteBoxHeightInt;
      SizeF sizeF;
      com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderManager = this.getRenderManager();
      if (renderManager == null) {
        LogUtils.logWarn("setPositionByCut failed , renderManager is null");
      } else {
        sizeF = this.cutLayer.getSize();
        canvasWidth = renderManager.a;
        whiteBoxHeightInt = renderManager.b;
        if (canvasWidth != 0 && whiteBoxHeightInt != 0) {
          float borderLeft = (float) canvasWidth / 2.0F - whiteBoxWidth / 2.0F;
          float borderRight = (float) canvasWidth / 2.0F + whiteBoxWidth / 2.0F;
          float borderTop = (float) whiteBoxHeightInt / 2.0F - whiteBoxHeight / 2.0F;
          float borderBottom = (float) whiteBoxHeightInt / 2.0F + whiteBoxHeight / 2.0F;
          // Shift the element so that it keeps covering the white box.
          if (borderLeft <= x - sizeF.width / 2.0F) {
            // Canvas 1000 and box 600 put the box edges at 200 and 800; an 800-wide element at x
            // 650 has its left edge at 250, inside the box, so x moves to 600.
            x = borderLeft + sizeF.width / 2.0F;
          }

          // Each check runs after the one before, so for an element narrower than the box both
          // shifts fire and the right one wins: edges 200 and 800, width 400, x 500 moves to 400
          // and then to 600.
          if (borderRight >= x + sizeF.width / 2.0F) {
            x = borderRight - sizeF.width / 2.0F;
          }

          if (borderTop <= y - sizeF.height / 2.0F) {
            y = borderTop + sizeF.height / 2.0F;
          }

          if (borderBottom >= y + sizeF.height / 2.0F) {
            y = borderBottom - sizeF.height / 2.0F;
          }

          this.cutLayer.setPosition(x, y);
          // Stored as fractions of the canvas values, so x 600 on a 1000-wide canvas gives 0.6.
          this.cutLayer.setBasePosRatio(x / (float) canvasWidth, y / (float) whiteBoxHeightInt);
        } else {
          StringUtils2.logConcat("setPositionByCut called error , and  canvasWidth:", canvasWidth, " whiteBoxHeight:", whiteBoxHeightInt);
        }
      }
    }
  }

  public final void setSizeByCut(float whiteBoxWidth, float whiteBoxHeight, float nowWidth, float nowHeight) {
    FloatPoint p;
    int canvasWidth;
    int canvasHeight;
    if (this.cutLayer.getPosition() == null || this.cutLayer.baseSize == null || this.cutLayer.baseRatio == null) {
      LogUtils.logInfo("setSizeByCut failed");
      return;
    }
    if (whiteBoxWidth != 0.0F && whiteBoxHeight != 0.0F && nowWidth != 0.0F && nowHeight != 0.0F) {
      SizeF tempSize = this.cutLayer.baseSize;

      if (tempSize != null && tempSize.height != 0.0F && tempSize.width != 0.0F) {

        com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderManager = this.getRenderManager();
        if (renderManager == null) {
          LogUtils.logWarn("setSizeByCut failed , renderManager is null");
          return;
        }
        canvasWidth = renderManager.a;
        canvasHeight = renderManager.b;
        // With canvas 1000 and box 600 the edges are 200 and 800, so an element at x 500 needs
        // nowWidth above 600 to pass the strict check.
        float borderLeft = (float) canvasWidth / 2.0F - whiteBoxWidth / 2.0F;
        float borderRight = (float) canvasWidth / 2.0F + whiteBoxWidth / 2.0F;
        float borderTop = (float) canvasHeight / 2.0F - whiteBoxHeight / 2.0F;
        float borderBottom = (float) canvasHeight / 2.0F + whiteBoxHeight / 2.0F;

        p = this.cutLayer.getPosition();

        float pX = p.x;
        float pY = p.y;
        // The new size is applied only while the element still covers the white box.
        if (!(borderLeft <= pX - nowWidth / 2.0F) && !(borderRight >= pX + nowWidth / 2.0F) && !(borderTop <= pY - nowHeight / 2.0F) && !(borderBottom >= pY + nowHeight / 2.0F)) {
          Ratio ratio = this.cutLayer.baseRatio;
          float newRatioW = nowWidth / tempSize.width * ratio.xRatio;
          float newRatioH = nowHeight / tempSize.height * ratio.yRatio;
          this.cutLayer.setSize(Math.round(nowWidth), Math.round(nowHeight));
          this.cutLayer.setBaseSize(nowWidth, nowHeight);
          this.cutLayer.setBaseRatio(newRatioW, newRatioH);
        } else {
          LogUtils.logDebug("setSizeByCut cross the limit");
        }
      } else {
        LogUtils.logInfo(StringUtils2.newBuilder("setSizeByCut called error , and  tempSize == null？:").append(tempSize == null).toString());
      }
    } else {
      LogUtils.logInfo("setSizeByCut called error , and  whiteBoxWidth:" + whiteBoxWidth + " whiteBoxHeight:" + whiteBoxHeight + " nowWidth" + nowWidth + " nowHeight" + nowHeight);
    }

  }
}
