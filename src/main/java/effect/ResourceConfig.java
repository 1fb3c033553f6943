package effect;

/**
 * One resource file of a material: its type and its path inside the material's folder.
 */
public final class ResourceConfig {
    public final String type;
    public final String path;

    public ResourceConfig(String type, String path) {
        this.type = type;
        this.path = path;
    }
}
