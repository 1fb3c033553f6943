package divide;

import app.net.ApiResponse;

public final class DivideQueryTaskResponse extends ApiResponse {
    @Override
    public String toString() {
        // Every field prints as null whatever the response holds.
        StringBuilder sb = new StringBuilder("DivideQueryTaskResp{statusMsg='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", statusCode='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", divideResult=");
        sb.append((Object) null);
        sb.append('}');
        return sb.toString();
    }
}
