/*
 * Mask effect whose shape parameters live in the script parameter map and can be keyframed. update
 * fills in the cut size, mask size or aspect from each frame's info, chosen by the mask name that
 * C() returns. N writes one value through an EffectMapCommand and notifies the attached track.
 * Every render reapplies fourteen parameters and renders the script at time 0. The keyframe
 * methods move eleven shape parameters between ParamKeyFrame objects and the effect.
 */
package app.adjust;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import app.buffer2.MediaHelper;
import app.keyframe.KeyFrameOwner;
import app.keyframe.ParamKeyFrame;
import app.log.LogUtils;
import app.media3.EffectMapCommand;
import app.media3.FrameInfo2;
import app.preview.RenderContext;
import app.effect.ScriptEffect;
import util.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class MaskEffect extends ScriptEffect implements KeyFrameOwner {
  /**
   * Track attached by setNativeHandle; N calls u(1) on it when a new key appears and o() when a
   * value changes.
   */
  public com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack listener;

  public MaskEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor config) {
    super(editor, config, HVEEffect.HVEEffectType.MASK);
    // Twelve keys pass through syncParam here; CUTWIDTH and CUTHEIGHT are not among them, and
    // update writes those.
    syncParam("CENTERX");
    syncParam("CENTERY");
    syncParam("ROTATION");
    syncParam("MASKWIDTH");
    syncParam("MASKHEIGHT");
    syncParam("CENTERRADIUS");
    syncParam("DIFF");
    syncParam("INVERT");
    syncParam("ASPECT");
    syncParam("SCALE_X");
    syncParam("SCALE_Y");
    syncParam("MASK_SIZE_RATE");
  }

  @Override
  public void update(long timestamp, FrameInfo2 info) {
    if (info == null) {
      return;
    }
    // The cut size comes from info.rotation and info.flags as they stand; if either is 0,
    // info.width and info.height are used instead and the zero pair is logged.
    int width = info.rotation;
    int height = info.flags;
    if (width == 0 || height == 0) {
      LogUtils.logInfo(
          StringUtils2.builder("assertBean cut width=")
              .append(info.rotation)
              .append(",height=")
              .append(info.flags)
              .toString());
      width = info.width;
      height = info.height;
    }
    switch (C()) {
      case "SemiplaneMask":
        // A -1 in previousIndex or nextIndex means no cut size is given, and the fallback size
        // from above is written instead.
        int w = info.previousIndex;
        int h = info.nextIndex;
        if (w == -1 || h == -1) {
          // super.N bypasses this class's N, so these writes run no EffectMapCommand and do not
          // notify the listener track.
          super.N(width, "CUTWIDTH");
          super.N(height, "CUTHEIGHT");
        } else {
          super.N(w, "CUTWIDTH");
          super.N(h, "CUTHEIGHT");
        }
        break;
      case "RectangleMask":
        w = info.previousIndex;
        h = info.nextIndex;
        if (w == -1 || h == -1) {
          super.N(width, "CUTWIDTH");
          super.N(height, "CUTHEIGHT");
        } else {
          // The mask size is scaled by full size over cut size: MASKWIDTH 0.5 with info.width 1920
          // and cut width 960 becomes 1.0. D returns the value stored by the previous call, so the
          // factor is applied again on each update.
          super.N(D("MASKWIDTH") * info.width / w, "MASKWIDTH");
          super.N(D("MASKHEIGHT") * info.height / h, "MASKHEIGHT");
          super.N(w, "CUTWIDTH");
          super.N(h, "CUTHEIGHT");
        }
        break;
      case "StripMask":
        w = info.previousIndex;
        h = info.nextIndex;
        if (w == -1 || h == -1) {
          super.N(width, "CUTWIDTH");
          super.N(height, "CUTHEIGHT");
        } else {
          // Strip masks rescale only the height, with the same factor as the rectangle case.
          super.N(D("MASKHEIGHT") * info.height / h, "MASKHEIGHT");
          super.N(w, "CUTWIDTH");
          super.N(h, "CUTHEIGHT");
        }
        break;
      case "MASKEFFCT_CIRCLE":
      case "MASKEFFCT_HEART":
      case "MASKEFFCT_STAR":
      case "MASKEFFCT_FLOWER":
        // The 1.0f factor forces float division: 1080 by 1920 gives 0.5625 rather than integer 0.
        super.N(1.0f * width / height, "ASPECT");
        break;
      default:
        // Any other name is logged and leaves every parameter unchanged.
        LogUtils.logInfo("error mask effect name");
        return;
    }
  }

  @Override
  public final void N(float value, String key) {
    // Both the new-key test and the old value are read before the command replaces the map.
    boolean isAddNew = !b.containsKey(key);
    float oldValue = D(key);
    // A copy of b with just this key changed is what EffectMapCommand receives.
    HashMap newConfig = new HashMap<>(b);
    newConfig.put(key, value);
    new EffectMapCommand(this, newConfig).execute();
    if (isAddNew && listener != null) {
      listener.u(1);
    }
    // Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which decides
    // whether o() is called.
    if (Float.compare(oldValue, value) != 0 && listener != null) {
      listener.o();
    }
  }

  /**
   * Fourteen keys go through reapplyParam: the constructor's twelve plus CUTWIDTH and CUTHEIGHT.
   */
  public final void clearKeyFrameTracks() {
    reapplyParam("CENTERX");
    reapplyParam("CENTERY");
    reapplyParam("ROTATION");
    reapplyParam("CUTWIDTH");
    reapplyParam("CUTHEIGHT");
    reapplyParam("MASKWIDTH");
    reapplyParam("MASKHEIGHT");
    reapplyParam("CENTERRADIUS");
    reapplyParam("DIFF");
    reapplyParam("INVERT");
    reapplyParam("ASPECT");
    reapplyParam("SCALE_X");
    reapplyParam("SCALE_Y");
    reapplyParam("MASK_SIZE_RATE");
  }

  @Override
  public final void initScriptRunner() {
    super.initScriptRunner();
    clearKeyFrameTracks();
  }

  @Override
  public final void render(long timestamp, RenderContext context) {
    // The incoming timestamp is not passed on; the script always renders at 0, after the
    // parameters are reapplied on every frame.
    clearKeyFrameTracks();
    super.render(0L, context);
  }

  @Override
  public final void setNativeHandle(com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack track) {
    listener = track;
    if (track != null) {
      // A newly attached track gets u(1), the same call N makes when a key is added.
      track.u(1);
    }
  }

  @Override
  public final com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle() {
    return listener;
  }

  @Override
  public final void interpolateAt(long frameTimeNs, HVEKeyFrame from, HVEKeyFrame to) {
    // A null neighbour is allowed, but a neighbour of any other keyframe type stops the whole
    // interpolation.
    if (from != null && !(from instanceof ParamKeyFrame)) {
      return;
    }
    if (to != null && !(to instanceof ParamKeyFrame)) {
      return;
    }
    // The scratch frame at time -1 collects eleven interpolated values; INVERT, CUTWIDTH and
    // CUTHEIGHT are not interpolated.
    ParamKeyFrame target = new ParamKeyFrame(-1L);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "DIFF", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "ROTATION", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "CENTERX", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "CENTERY", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "CENTERRADIUS", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "MASKWIDTH", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "MASKHEIGHT", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "ASPECT", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "SCALE_X", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "SCALE_Y", target);
    MediaHelper.interpolateFloatValue(
        frameTimeNs, (ParamKeyFrame) from, (ParamKeyFrame) to, "MASK_SIZE_RATE", target);
    // Values are stored only after all eleven are interpolated, in the same key order.
    storeKeyFrame(target, "DIFF");
    storeKeyFrame(target, "ROTATION");
    storeKeyFrame(target, "CENTERX");
    storeKeyFrame(target, "CENTERY");
    storeKeyFrame(target, "CENTERRADIUS");
    storeKeyFrame(target, "MASKWIDTH");
    storeKeyFrame(target, "MASKHEIGHT");
    storeKeyFrame(target, "ASPECT");
    storeKeyFrame(target, "SCALE_X");
    storeKeyFrame(target, "SCALE_Y");
    storeKeyFrame(target, "MASK_SIZE_RATE");
  }

  @Override
  public final void insertFrame(HVEKeyFrame frame, int replace) {
    // Only a ParamKeyFrame with replace equal to 1 is applied; any other call does nothing.
    if (replace == 1 && frame instanceof ParamKeyFrame) {
      ParamKeyFrame param = (ParamKeyFrame) frame;
      applyKeyFrame(param, "DIFF");
      applyKeyFrame(param, "ROTATION");
      applyKeyFrame(param, "CENTERX");
      applyKeyFrame(param, "CENTERY");
      applyKeyFrame(param, "CENTERRADIUS");
      applyKeyFrame(param, "MASKWIDTH");
      applyKeyFrame(param, "MASKHEIGHT");
      applyKeyFrame(param, "ASPECT");
      applyKeyFrame(param, "SCALE_X");
      applyKeyFrame(param, "SCALE_Y");
      applyKeyFrame(param, "MASK_SIZE_RATE");
    }
  }

  @Override
  public final void removeFrame(HVEKeyFrame frame) {
    // Any ParamKeyFrame being removed goes through saveToKeyFrame for the same eleven keys.
    if (frame instanceof ParamKeyFrame) {
      ParamKeyFrame param = (ParamKeyFrame) frame;
      saveToKeyFrame(param, "DIFF");
      saveToKeyFrame(param, "ROTATION");
      saveToKeyFrame(param, "CENTERX");
      saveToKeyFrame(param, "CENTERY");
      saveToKeyFrame(param, "CENTERRADIUS");
      saveToKeyFrame(param, "MASKWIDTH");
      saveToKeyFrame(param, "MASKHEIGHT");
      saveToKeyFrame(param, "ASPECT");
      saveToKeyFrame(param, "SCALE_X");
      saveToKeyFrame(param, "SCALE_Y");
      saveToKeyFrame(param, "MASK_SIZE_RATE");
    }
  }
}
