package divide;

import app.net.ApiResponse;

public final class SeparationAudioResponse extends ApiResponse {
    @Override
    public String toString() {
        // Every field prints as null whatever the response holds, e.g.
        // "SeparationAudioResp{headers=null, method='null', ...}".
        StringBuilder sb = new StringBuilder("SeparationAudioResp{headers=");
        sb.append((Object) null);
        sb.append(", method='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", url='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", fileId='");
        sb.append((String) null);
        sb.append('\'');
        sb.append(", path='");
        sb.append((String) null);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
