package model;

/**
 * The model download service's answer: its result code and message.
 */
public final class ModelDownloadResponse {
    public String retCode;
    public String retMsg;
}
