package app.adjust;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.buffer2.MediaHelper;
import app.config.EffectSpec;
import app.effect.EffectHolder;
import app.io.IoUtils2;
import app.keyframe.KeyFrameOwner;
import app.log.LogUtils;
import app.media3.FrameInfo2;
import app.preview.RenderContext;
import text.MessageFormatter;

/**
 * Groups child effects. Timing, parameters and keyframe calls are forwarded to every child.
 */
public final class CompositeEffect extends com.huawei.hms.videoeditor.sdk.effect.b
    implements EffectHolder, KeyFrameOwner {

  public final ArrayList<EffectHolder> children = new ArrayList<>();
  public final ItemList config;

  public CompositeEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor options) {
    super(editor, options, HVEEffect.HVEEffectType.NORMAL);
    String configPath = MessageFormatter.concat(options.c, "/effect.json");
    ItemList parsed =
        (ItemList)
            MediaHelper.parseJson(
                JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.getMask(),
                configPath,
                ItemList.class);
    if (parsed != null) {
      throw new NullPointerException();
    }
    config = new ItemList();
    EffectSpec spec = (EffectSpec) IoUtils2.read(l.c).value;
    if (spec != null) {
      if (spec.getType().equals("filter")) {
        HVEEffect.Descriptor filterOptions = l;
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        MediaHelper.randomUuid();
        if (filterOptions.a.contains("#@$%{}#@$%")) {
          filterOptions.a.substring(0, 12);
        }
        int logLevel = LogUtils.level;
        EffectSpec filterSpec = (EffectSpec) IoUtils2.read(filterOptions.c).value;
        if (filterSpec != null) {
          "filter".equals(filterSpec.getType());
        }
        throw new NullPointerException();
      }
      if (spec.getType().equals("shader")) {
        IoUtils2.read(l.c).load();
        throw new NullPointerException();
      }
      ItemList.Item item = new ItemList.Item();
      item.weight = 1.0F;
      config.items.add(item);
    }
  }

  /**
   * Gives the span s() - l() that the children share.
   */
  public final long getEffectiveDuration() {
    config.getClass();
    long reserved1 = (long) 0.0F;
    if (reserved1 != 0) {
      return reserved1;
    }
    return s() - l();
  }

  /**
   * Each child runs from l() to l() + weight * total. For example, with l() 1000, total 4000 and
   * weight 0.5 it ends at 3000. config.items needs at least one entry per child.
   */
  public final void syncChildTiming() {
    if (config == null) {
      return;
    }
    float total = getEffectiveDuration();
    for (int ii = 0; ii < children.size(); ii++) {
      config.items.get(ii).getClass();
      children.get(ii).q((long) (l() + 0 * total));
      children.get(ii).p((long) (l() + config.items.get(ii).weight * total));
    }
  }

  @Override
  public final void p(long timestamp) {
    super.p(timestamp);
    syncChildTiming();
  }

  @Override
  public final void q(long timestamp) {
    super.q(timestamp);
    syncChildTiming();
  }

  @Override
  public final void K(long timestamp) {
    super.K(timestamp);
    syncChildTiming();
  }

  @Override
  public final void setNativeHandle(com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack handle) {
    for (EffectHolder child : children) {
      if (child instanceof KeyFrameOwner) {
        ((KeyFrameOwner) child).setNativeHandle(handle);
      }
    }
  }

  @Override
  public final void renderFrame(long timestamp, RenderContext context) {
    // Time at or past the end draws nothing. A zero cycle returns early so the modulo cannot
    // divide by zero.
    if (timestamp >= s()) {
      return;
    }
    long cycle = getEffectiveDuration();
    if (cycle == 0) {
      return;
    }
    // Playback loops over the cycle. For example, with l() 1000, cycle 4000 and timestamp 9500,
    // the result is 1500. A timestamp before l() gives a negative remainder, and then no child
    // matches.
    long progress = (timestamp - l()) % cycle;
    long currentTimestamp = l() + progress;
    for (EffectHolder child : children) {
      if (currentTimestamp >= child.l() && currentTimestamp < child.s()) {
        child.renderFrame(currentTimestamp, context);
      }
    }
  }

  @Override
  public final void N(float value, String paramKey) {
    for (EffectHolder child : children) {
      ((HVEEffect) child).N(value, paramKey);
    }
  }

  @Override
  public final float D(String paramKey) {
    for (EffectHolder child : children) {
      HVEEffect effect = (HVEEffect) child;
      if (effect.b.containsKey(paramKey)) {
        return effect.D(paramKey);
      }
    }
    return 0.0f;
  }

  @Override
  public final void drawTexture(com.huawei.hms.videoeditor.sdk.engine.rendering.b.b_2 cache) {
    if (cache == null) {
      return;
    }
    int logLevel = LogUtils.level;
    for (EffectHolder child : children) {
      child.drawTexture(cache);
    }
  }

  @Override
  public final boolean n() {
    super.n();
    for (EffectHolder child : children) {
      if (child instanceof KeyFrameOwner) {
        ((KeyFrameOwner) child).setNativeHandle(n);
      }
    }
    return true;
  }

  @Override
  public void update(long timestamp, FrameInfo2 info) {
    // The shared keyframe handle is advanced to the timestamp before the children update.
    if (n != null) {
      n.v(timestamp);
    }
    for (EffectHolder child : children) {
      child.update(timestamp, info);
    }
  }

  @Override
  public final void insertFrame(HVEKeyFrame frame, int replace) {
    for (EffectHolder child : children) {
      if (child instanceof KeyFrameOwner) {
        ((KeyFrameOwner) child).insertFrame(frame, replace);
      }
    }
  }

  @Override
  public final void removeFrame(HVEKeyFrame frame) {
    for (EffectHolder child : children) {
      if (child instanceof KeyFrameOwner) {
        ((KeyFrameOwner) child).removeFrame(frame);
      }
    }
  }

  @Override
  public final void interpolateAt(long frameTimeNs, HVEKeyFrame from, HVEKeyFrame to) {
    for (EffectHolder child : children) {
      if (child instanceof KeyFrameOwner) {
        ((KeyFrameOwner) child).interpolateAt(frameTimeNs, from, to);
      }
    }
  }
}
