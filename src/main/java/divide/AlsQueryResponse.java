package divide;

import app.net.ApiResponse;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

/**
 * The instruments that the separation service can take out of a clip.
 */
public final class AlsQueryResponse extends ApiResponse {
    public List<SeparationBean> instruments;
}
