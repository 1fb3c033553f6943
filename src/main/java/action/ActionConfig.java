package action;

/**
 * The editor's action setting that the mix panel reads before it records an opacity change.
 */
public final class ActionConfig {
    public static int mode;
}
