/*
 * Key frame that bundles an overlay element, a scale, a size and four ParamKeyFrame sets for
 * position, rotation, scale and opacity, so one timestamp carries a whole composed state. getValue
 * and setValue convert between that state and a KeyFrameData.ComposedData record, and writeTo uses
 * getValue to serialize it under type code 1001. interpolate first lets KeyFrameInterpolator fill
 * the asset data from the neighbouring frames, then interpolates each ParamKeyFrame against the
 * matching set of the neighbours. The editor is held through a weak reference, which is handed to
 * every OverlayElement the frame creates.
 */
package app.keyframe;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import data.KeyFrameData;
import app.geometry2.SizeF;
import interpolation.KeyFrameInterpolator;
import app.log.LogUtils;
import app.overlay.OverlayElement;
import app.preview.ValueHolder;

import java.lang.ref.WeakReference;

public class ComposedKeyFrame extends HVEKeyFrame implements ValueHolder<KeyFrameData.ComposedData> {
  public final ParamKeyFrame positionKeys;
  public final ParamKeyFrame rotationKeys;
  public final ParamKeyFrame scaleKeys;
  public final ParamKeyFrame opacityKeys;
  /**
   * Replaced rather than mutated by copyFrom, setValue and interpolate; each of them installs a
   * different OverlayElement instance.
   */
  public OverlayElement element;
  public float scale;
  /**
   * Final, so copyFrom and setValue write width and height into this same SizeF; getValue hands
   * out this instance itself, so edits to the returned record's size change the frame.
   */
  public final SizeF size;
  public final WeakReference<HuaweiVideoEditor> weakEditor;

  @Override
  public void writeTo(KeyFrameData metaData) {
    metaData.timestamp = startTime;
    metaData.type = 1001;
    metaData.composedData = getValue();
  }

  @Override
  public void copyFrom(HVEKeyFrame keyFrame) {
    // startTime is copied even when the source is not a ComposedKeyFrame; the other fields then
    // keep their values.
    startTime = keyFrame.startTime;
    if (keyFrame instanceof ComposedKeyFrame) {
      ComposedKeyFrame composedKeyFrame = (ComposedKeyFrame) keyFrame;
      // Stores the result of the source element's copy() rather than the source's own instance.
      element = composedKeyFrame.element.copy();
      scale = composedKeyFrame.scale;
      size.width = composedKeyFrame.size.width;
      size.height = composedKeyFrame.size.height;
      positionKeys.copyFrom(composedKeyFrame.positionKeys);
      rotationKeys.copyFrom(composedKeyFrame.rotationKeys);
      scaleKeys.copyFrom(composedKeyFrame.scaleKeys);
      opacityKeys.copyFrom(composedKeyFrame.opacityKeys);
    } else {
      LogUtils.logInfo("copyFrom failure");
    }
  }

  @Override
  public final KeyFrameData.ComposedData getValue() {
    KeyFrameData.ComposedData valueMaker = new KeyFrameData.ComposedData();
    valueMaker.elementData = element.getValue();
    valueMaker.scale = scale;
    // These come from ParamKeyFrame.getValue, which wraps that frame's live maps, so the record
    // reflects later changes to this frame.
    valueMaker.positionData = positionKeys.getValue();
    valueMaker.rotationData = rotationKeys.getValue();
    valueMaker.scaleData = scaleKeys.getValue();
    valueMaker.opacityData = opacityKeys.getValue();
    valueMaker.size = size;
    return valueMaker;
  }

  @Override
  public final void setValue(KeyFrameData.ComposedData valueMaker) {
    // A new element bound to this frame's editor reference is filled from the record and replaces
    // the current one.
    OverlayElement restored = new OverlayElement(weakEditor);
    restored.setValue(valueMaker.elementData);
    element = restored;
    scale = valueMaker.scale;
    // A section missing from the record leaves the current values; a present one is merged by
    // ParamKeyFrame.setValue, which adds and overwrites keys without removing others.
    if (valueMaker.positionData != null) {
      positionKeys.setValue(valueMaker.positionData);
    }

    if (valueMaker.rotationData != null) {
      rotationKeys.setValue(valueMaker.rotationData);
    }

    if (valueMaker.scaleData != null) {
      scaleKeys.setValue(valueMaker.scaleData);
    }

    if (valueMaker.opacityData != null) {
      opacityKeys.setValue(valueMaker.opacityData);
    }

    if (valueMaker.size != null) {
      size.width = valueMaker.size.width;
      size.height = valueMaker.size.height;
    }

  }

  /**
   * All four parameter sets start at the frame's own time; scale and size start at zero.
   */
  public ComposedKeyFrame(long frameTime, WeakReference<HuaweiVideoEditor> weakEditor) {
    super(frameTime);
    scale = 0.0F;
    size = new SizeF(0.0F, 0.0F);
    positionKeys = new ParamKeyFrame(frameTime);
    rotationKeys = new ParamKeyFrame(frameTime);
    scaleKeys = new ParamKeyFrame(frameTime);
    opacityKeys = new ParamKeyFrame(frameTime);
    element = new OverlayElement(weakEditor);
    this.weakEditor = weakEditor;
  }

  @Override
  public void interpolate(HVEKeyFrame start, HVEKeyFrame end) {
    // A start time of -1 makes the call do nothing.
    if (startTime != -1L) {
      ComposedKeyFrame startKeyFrame = null, endKeyFrame = null;
      if (start instanceof ComposedKeyFrame)
        startKeyFrame = (ComposedKeyFrame) start;

      if (end instanceof ComposedKeyFrame)
        endKeyFrame = (ComposedKeyFrame) end;

      // The element is replaced by its copy before the interpolator writes into this frame.
      element = element.copy();
      KeyFrameInterpolator.interpolateAssetData(startTime, startKeyFrame, endKeyFrame, this);
      // The local names don't match the fields they hold, but each field is still interpolated
      // from the same field of the neighbours, e.g. positionKeys from start.positionKeys and
      // end.positionKeys.
      ParamKeyFrame rotate = opacityKeys, position = scaleKeys, scale = rotationKeys, opacity = positionKeys;
      if (startKeyFrame != null && endKeyFrame != null) {
        opacity.interpolate(startKeyFrame.positionKeys, endKeyFrame.positionKeys);
        scale.interpolate(startKeyFrame.rotationKeys, endKeyFrame.rotationKeys);
        position.interpolate(startKeyFrame.scaleKeys, endKeyFrame.scaleKeys);
        rotate.interpolate(startKeyFrame.opacityKeys, endKeyFrame.opacityKeys);
      } else if (startKeyFrame != null) {
        opacity.interpolate(startKeyFrame.positionKeys, null);
        scale.interpolate(startKeyFrame.rotationKeys, null);
        position.interpolate(startKeyFrame.scaleKeys, null);
        rotate.interpolate(startKeyFrame.opacityKeys, null);
      } else if (endKeyFrame != null) {
        opacity.interpolate((HVEKeyFrame) null, endKeyFrame.positionKeys);
        scale.interpolate((HVEKeyFrame) null, endKeyFrame.rotationKeys);
        position.interpolate((HVEKeyFrame) null, endKeyFrame.scaleKeys);
        rotate.interpolate((HVEKeyFrame) null, endKeyFrame.opacityKeys);
      } else {
        // Neither neighbour is a ComposedKeyFrame: the parameter sets keep their values, though
        // the element was already replaced and passed to the interpolator.
        LogUtils.logInfo("interpolate failure");
      }

    }
  }
}
