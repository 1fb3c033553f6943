package app.overlay;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;

import app.text.WordStyleLayers;

/**
 * Task to apply a word style to the text asset.
 */
public final class WordStyleTask implements Runnable {
  public final HVEWordAsset asset;

  /**
   * The style argument is not kept; run takes the style from U0() when it executes.
   */
  public WordStyleTask(HVEWordAsset asset, HVEWordStyle style) {
    this.asset = asset;
  }

  @Override
  public final void run() {
    synchronized (this.asset.L) {
      if (this.asset.M != null) {
        HVEWordStyle style = this.asset.U0();
        // Style layers are rebuilt only when R.payload is empty; setWordStyle runs either way.
        if (TextUtils.isEmpty((String) this.asset.R.payload)) {
          this.asset.M.textRenderer.setLayerSource(WordStyleLayers.fromStyle(style));
        }

        this.asset.M.setWordStyle(style);
        this.asset.r = this.asset.M.getScaledWidth();
        this.asset.s_2 = this.asset.M.getScaledHeight();
        this.asset.H0(this.asset.r, this.asset.s_2);
      }

    }
  }
}
