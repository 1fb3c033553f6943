package bean;

/**
 * Body of the model list query: the model asked for and the version it is wanted at.
 */
public final class ModelListRequest {
    public final String modelName;
    public final String versionName;

    public ModelListRequest(String modelName, String versionName) {
        this.modelName = modelName;
        this.versionName = versionName;
    }
}
