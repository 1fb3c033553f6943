package app.media3;

/**
 * Holds the fixed name "VideoEdit" and its own report configs, both created with the module.
 */
public final class VideoEditModule {
    public final String moduleName;
    public final InstanceConfig config;

    public VideoEditModule() {
        moduleName = "VideoEdit";
        config = new InstanceConfig();
    }
}
