package app.overlay;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;

import app.text.WordStyleLayers;
import util.StringUtils2;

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
        if (!TextUtils.isEmpty((String) this.asset.R.payload)) {
          // rejectStyleId never returns normally
          StringUtils2.rejectStyleId((String) this.asset.R.payload);
          throw null;
        }

        HVEWordStyle newWordStyle = this.asset.getWordStyle();
        // Layers are set from the same style object before setWordStyle.
        this.asset.M.textRenderer.setLayerSource(WordStyleLayers.fromStyle(newWordStyle));
        this.asset.M.setWordStyle(newWordStyle);
      }

    }
  }
}
