package app.overlay;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;

import app.text.TextRenderer;

/**
 * Task to refresh word asset rendering.
 */
public final class WordRefreshTask implements Runnable {
  public final HVEWordAsset asset;

  public WordRefreshTask(HVEWordAsset asset) {
    this.asset = asset;
  }

  @Override
  public final void run() {
    // Runs under the asset's L lock and does nothing when M is null. The text is read back from the
    // renderer, so it holds the renderer's text.
    synchronized (this.asset.L) {
      if (this.asset.M != null) {
        this.asset.M.textRenderer.setText(this.asset.text);
        TextRenderer renderer = this.asset.M.textRenderer;
        this.asset.text = renderer.text;
        // r and s_2 must hold the new scaled size before H0 uses them.
        this.asset.r = this.asset.M.getScaledWidth();
        this.asset.s_2 = this.asset.M.getScaledHeight();
        this.asset.H0(this.asset.r, this.asset.s_2);
      }

    }
  }
}
