/*
 * Response base; DispatchHandler branches on isSuccess and parses getCode as an int.
 */
package request;

public abstract class InnerResponse {
    /**
     * Printed as size by SendTask.logFinished.
     */
    public long size;
    public boolean hasError = false;

    public abstract boolean isSuccess();

    public abstract String getCode();

    public abstract String getMessage();

}
