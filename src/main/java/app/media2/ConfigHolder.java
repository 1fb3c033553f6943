package app.media2;

// This class holds a shared static instance of itself.
public final class ConfigHolder {
    // Shared instance of the ConfigHolder class.
    public static ConfigHolder instance;
}
