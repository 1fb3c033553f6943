package androidx.camera.camera2.internal;

/** Appends three strings to a builder (the export retry's output folder). */
public final class s0_2 {
    public static void a(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
    }
}
