package effect.model;

/**
 * One resource of an effect folder: its type and its path inside the folder.
 */
public final class ResourceConfig {
    public final String type;
    public final String path;

    public ResourceConfig(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getType() {
        return type;
    }
}
