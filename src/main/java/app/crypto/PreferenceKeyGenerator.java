package app.crypto;

/** Makes the keys of PreferenceUtil's values, when one is set. */
public interface PreferenceKeyGenerator {
}
