package app.draft;

import app.geometry2.Ratio;
import app.geometry2.SizeF;

/**
 * Saved geometry of an overlay: base values and pending ratios.
 */
public final class OverlayDraft {
    public Ratio basePosRatio;
    public Ratio baseRatio;
    public SizeF baseSize;
    public float rotation;
    public Ratio sizeRatio;
    public Ratio positionRatio;
    public boolean ratioLocked;
}
