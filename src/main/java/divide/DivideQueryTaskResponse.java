/*
 * Holds a task query reply: the status code and message as strings plus the result map. toString
 * prints all three, rendering the map with its own toString, so null fields show as null.
 */
package divide;

import app.net.ApiResponse;

import java.util.Map;

public final class DivideQueryTaskResponse extends ApiResponse {
    public String statusMsg;

    public String statusCode;

    /**
     * instrument -> download address of its stem
     */
    public Map<String, String> divideResult;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DivideQueryTaskResp{statusMsg='");
        sb.append(statusMsg);
        sb.append('\'');
        sb.append(", statusCode='");
        sb.append(statusCode);
        sb.append('\'');
        sb.append(", divideResult=");
        sb.append(divideResult);
        sb.append('}');
        return sb.toString();
    }
}
