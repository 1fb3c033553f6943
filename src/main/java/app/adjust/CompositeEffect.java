/*
 * Groups child effects under one timeline entry and forwards calls to them. The constructor reads
 * an item list from effect.json under the descriptor path. If that fails, it builds the list from
 * the descriptor's EffectConfig and adds a FilterStrengthEffect child for a filter config. Each
 * start, end or duration change recomputes child windows from item weights. Render wraps the
 * timestamp into the effect's span and draws only the children whose window covers it.
 */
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
import app.effect.EffectHolder;
import app.keyframe.KeyFrameOwner;
import app.log.LogUtils;
import app.media3.FrameInfo2;
import effect.config.EffectConfig;
import app.preview.RenderContext;
import text.MessageFormatter;

public final class CompositeEffect extends com.huawei.hms.videoeditor.sdk.effect.b
    implements EffectHolder, KeyFrameOwner {

  public final ArrayList<EffectHolder> children = new ArrayList<>();
  public final ItemList config;

  public CompositeEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor options) {
    super(editor, options, HVEEffect.HVEEffectType.NORMAL);
    String configPath = MessageFormatter.concat(options.path, "/effect.json");
    // The UseBigDecimal flag is masked out of the default parser features, so decimal numbers in
    // effect.json are not read as BigDecimal.
    ItemList parsed =
        (ItemList)
            MediaHelper.parseJson(
                JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.getMask(),
                configPath,
                ItemList.class);
    // A parsed effect.json is used as it is and no child is added on this path, so children stays
    // empty.
    if (parsed != null) {
      config = parsed;
      return;
    }
    config = new ItemList();
    EffectConfig spec = EffectConfig.fromPath(descriptor.path);
    if (spec != null) {
      if (spec.getType().equals("filter")) {
        HVEEffect.Descriptor filterOptions = descriptor;
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        MediaHelper.randomUuid();
        if (filterOptions.name.contains("#@$%{}#@$%")) {
          filterOptions.name.substring(0, 12);
        }
        int logLevel = LogUtils.level;
        EffectConfig filterSpec = EffectConfig.fromPath(filterOptions.path);
        if (filterSpec != null) {
          "filter".equals(filterSpec.getType());
        }
        // The filter child reuses this effect's editor and the same descriptor object.
        children.add(new FilterStrengthEffect(editor, filterOptions));
      }
      if (spec.getType().equals("shader")) {
        EffectConfig.fromPath(descriptor.path).getResourcePath();
        throw new NullPointerException();
      }
      // One item of weight 1.0 gives the first child the whole span; it is added for any non-null
      // config that gets this far, even when no child was added.
      ItemList.Item item = new ItemList.Item();
      item.weight = 1.0F;
      config.items.add(item);
    }
  }

  /**
   * Gives the span end - start that the children share.
   */
  public final long getEffectiveDuration() {
    config.getClass();
    long reserved1 = (long) 0.0F;
    if (reserved1 != 0) {
      return reserved1;
    }
    return getEndTime() - getStartTime();
  }

  /**
   * Each child runs from the start to start + weight * total. For example, with start 1000, total 4000 and
   * weight 0.5 it ends at 3000. config.items needs at least one entry per child.
   */
  public final void syncChildTiming() {
    // Field initializers run only after the superclass constructor returns, so a timing call made
    // from there finds both config and children unset; this guard stops that case from failing.
    if (config == null) {
      return;
    }
    float total = getEffectiveDuration();
    for (int ii = 0; ii < children.size(); ii++) {
      config.items.get(ii).getClass();
      // The offset is always zero, so every child starts at the composite start and children
      // overlap instead of following one another.
      children.get(ii).setStartTime((long) (getStartTime() + 0 * total));
      children.get(ii).setEndTime((long) (getStartTime() + config.items.get(ii).weight * total));
    }
  }

  @Override
  public final void setEndTime(long timestamp) {
    // Each timing setter lets the parent store the new value first, then recomputes child windows,
    // so children never keep a stale span.
    super.setEndTime(timestamp);
    syncChildTiming();
  }

  @Override
  public final void setStartTime(long timestamp) {
    super.setStartTime(timestamp);
    syncChildTiming();
  }

  @Override
  public final void setDuration(long timestamp) {
    super.setDuration(timestamp);
    syncChildTiming();
  }

  @Override
  public final void setNativeHandle(com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack handle) {
    // Only children that implement KeyFrameOwner receive the track; this method keeps no copy of
    // it.
    for (EffectHolder child : children) {
      if (child instanceof KeyFrameOwner) {
        ((KeyFrameOwner) child).setNativeHandle(handle);
      }
    }
  }

  @Override
  public final void render(long timestamp, RenderContext context) {
    // Timestamps at or after the end draw nothing, even though the modulo below could wrap them.
    if (timestamp >= getEndTime()) {
      return;
    }
    long cycle = getEffectiveDuration();
    // A zero span would make the modulo below throw ArithmeticException.
    if (cycle == 0) {
      return;
    }
    // Playback loops over the cycle. For example, with start 1000, cycle 4000 and timestamp 9500,
    // the result is 1500. A timestamp before the start gives a negative remainder, and then no child
    // matches.
    long progress = (timestamp - getStartTime()) % cycle;
    long currentTimestamp = getStartTime() + progress;
    for (EffectHolder child : children) {
      // Windows are half-open: a child spanning 1000 to 3000 draws at 1000 and 2999 but not at
      // 3000.
      if (currentTimestamp >= child.getStartTime() && currentTimestamp < child.getEndTime()) {
        child.render(currentTimestamp, context);
      }
    }
  }

  @Override
  public final void N(float value, String paramKey) {
    // Every child gets the value, and each child must be an HVEEffect or the cast throws
    // ClassCastException.
    for (EffectHolder child : children) {
      ((HVEEffect) child).N(value, paramKey);
    }
  }

  @Override
  public final float D(String paramKey) {
    // The first child whose parameter map b holds the key supplies the value; with no match, or no
    // children, the result is 0.
    for (EffectHolder child : children) {
      HVEEffect effect = (HVEEffect) child;
      if (effect.b.containsKey(paramKey)) {
        return effect.D(paramKey);
      }
    }
    return 0.0f;
  }

  @Override
  public final void onRender(com.huawei.hms.videoeditor.sdk.engine.rendering.b.b_2 cache) {
    if (cache == null) {
      return;
    }
    int logLevel = LogUtils.level;
    for (EffectHolder child : children) {
      child.onRender(cache);
    }
  }

  @Override
  public final boolean n() {
    // After the parent call, the track that getKeyFrameHandle returns is handed to every
    // keyframe-capable child, and the result is always true.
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
    if (n != null) {
      n.v(timestamp);
    }
    for (EffectHolder child : children) {
      child.update(timestamp, info);
    }
  }

  @Override
  public final com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack getKeyFrameHandle() {
    return n;
  }

  @Override
  public final void insertFrame(HVEKeyFrame frame, int replace) {
    // Keyframe insert, remove and interpolate calls reach only children implementing
    // KeyFrameOwner; other children never see them.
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
