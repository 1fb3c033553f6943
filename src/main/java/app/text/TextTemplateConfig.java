package app.text;

/**
 * A text template material's config.json (no field is read).
 */
public final class TextTemplateConfig {
}
