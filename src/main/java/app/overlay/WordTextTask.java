package app.overlay;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.engine.word.WordEngine;

import app.text.TextRenderer;

/**
 * Task to update the text of a word asset.
 */
public final class WordTextTask implements Runnable {
  public final HVEWordAsset asset;
  public final String text;

  public WordTextTask(HVEWordAsset asset, String text) {
    this.asset = asset;
    this.text = text;
  }

  @Override
  public final void run() {
    // Runs under the asset's L lock. Only a null or empty text gets past the check below.
    synchronized (this.asset.L) {
      if (this.asset.M != null) {
        // A bubble's frame is the renderer's to load (nothing is drawn here); the asset keeps its
        // material in Q.
        if (!TextUtils.isEmpty(this.text)) {
          return;
        }

        this.asset.M.setWordSize(2, 0, 0);
        TextRenderer renderer = this.asset.M.textRenderer;
        if (renderer.renderMode == 2) {
          WordEngine engine = renderer.wordEngine;
          HVEWordStyle style;
          synchronized (engine) {
            // Read under the engine's own lock.
            style = engine.b;
          }
          // The old value is saved before engine.c(2) changes the mode.
          renderer.baseFontSize = style.m;
          engine.c(2);
          engine.d(0, 0);
          renderer.updateWordEngine();
        }
        this.asset.r = this.asset.M.getScaledWidth();
        this.asset.s_2 = this.asset.M.getScaledHeight();
      }
    }
  }
}
