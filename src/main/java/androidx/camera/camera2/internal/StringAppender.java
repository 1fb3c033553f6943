package androidx.camera.camera2.internal;

/** Appends three strings to a builder (the export retry's output folder). */
public final class StringAppender {
    public static void append(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
    }
}
