package app.overlay;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;

import app.text.WordStyleLayers;

/**
 * Task to apply a style to the word asset.
 */
public final class WordStyleApplyTask implements Runnable {
  public final HVEWordAsset asset;

  public WordStyleApplyTask(HVEWordAsset asset) {
    this.asset = asset;
  }

  @Override
  public final void run() {
    // Runs under the asset's L lock; only an empty or null R.payload reaches the style update.
    synchronized (this.asset.L) {
      if (this.asset.M != null) {
        // A word art's own layers are the renderer's to load (nothing is drawn here); the asset
        // keeps its material in R.
        if (!TextUtils.isEmpty((String) this.asset.R.payload)) {
          return;
        }

        HVEWordStyle newWordStyle = this.asset.U0();
        // Layers are set from the same style object before setWordStyle.
        this.asset.M.textRenderer.setLayerSource(WordStyleLayers.fromStyle(newWordStyle));
        this.asset.M.setWordStyle(newWordStyle);
      }

    }
  }
}
