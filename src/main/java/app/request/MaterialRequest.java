package app.request;

/**
 * The material whose download address is asked for.
 */
public final class MaterialRequest {
    public String materialId;
    public String materialType;
}
