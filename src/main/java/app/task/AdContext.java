package app.task;

import app.ad.AdInfo;
import app.ad.AdModel;

/**
 * The ad a store jump is for: its settings, its model and the model's id.
 */
public final class AdContext {

    public final AdInfo info;
    public final AdModel model;
    public final long modelId;

    public AdContext(AdInfo info, AdModel model, long modelId) {
        this.info = info;
        this.model = model;
        this.modelId = modelId;
    }
}
