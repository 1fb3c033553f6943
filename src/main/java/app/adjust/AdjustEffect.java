/*
 * Before every frame, copies the float read under FILTER_STRENTH_KEY into the script parameter
 * "Intensity", then renders through ScriptEffect, so the script always sees the current strength.
 */
package app.adjust;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.lang.ref.WeakReference;

import app.preview.RenderContext;
import app.effect.ScriptEffect;

public final class AdjustEffect extends ScriptEffect {
  public AdjustEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor config) {
    super(editor, config, HVEEffect.HVEEffectType.ADJUST);
  }

  @Override
  public final void render(long timestamp, RenderContext context) {
    putParam(D("FILTER_STRENTH_KEY"), "Intensity");
    super.render(timestamp, context);
  }
}
