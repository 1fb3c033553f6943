package version;

/**
 * The model versions the editor kit asks the model service for: every model is taken at the
 * kit's own version.
 */
public final class ModelVersions {
    public static final String KIT_VERSION = "1.5.0.301";

    private ModelVersions() {
    }

    public static String getVersionName(String modelName) {
        return KIT_VERSION;
    }
}
