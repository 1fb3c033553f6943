package app.ad;

/**
 * An ad's download model.
 */
public interface AdModel {
    /** whether the store-jump plans may handle this model */
    boolean isJumpable();
}
