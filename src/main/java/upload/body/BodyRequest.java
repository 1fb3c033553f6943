package upload.body;

public abstract class BodyRequest extends com.huawei.hms.network.file.api.a_2 {
    protected BodyRequest() {
        super(null);
    }

    /**
     * Final, so every request subclass shares this format.
     */
    @Override
    public final String toString() {
        return "BodyRequest{" +
                ", config=" + c +
                ", name='" + g + '\'' +
                ", id=" + i +
                '}';
    }
}
