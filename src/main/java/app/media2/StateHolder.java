package app.media2;

// This class holds a shared static instance of itself.
public final class StateHolder {
    // Shared instance of the StateHolder class.
    public static StateHolder instance;
}
