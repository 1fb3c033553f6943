package app.http.task;

/**
 * 默认返回参数
 */
public abstract class BaseResponse {

    /**
     * 判断此次请求是否成功
     */
    public abstract boolean isSuccess();

    /**
     * 请求异常码
     */
    public abstract String getErrorCode();


    /***
     * 请求错误信息
     */
    public abstract String getErrorMessage();

    /**
     * 返回数据时间戳
     */
    public long timestamp;
}
