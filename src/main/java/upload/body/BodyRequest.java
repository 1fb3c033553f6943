package upload.body;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BodyRequest extends com.huawei.hms.network.file.api.a_2 {
    /** Where the body goes. */
    public String uploadUrl;
    /** The request's headers (Content-Type: the body's type). */
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The file parts sent. */
    public final List<FileEntity> files = new ArrayList<>();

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
