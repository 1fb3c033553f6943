package app.column;

import app.net.request.SimpleRequest;

/**
 * Defines the parameter for obtaining the material column content.
 */
public final class ColumnListRequest extends SimpleRequest {
    /**
     * Material column ID.
     */
    public String materialMenuId;

    /**
     * Fixed endpoint path. materialMenuId is optional and may stay null.
     */
    public ColumnListRequest() {
        super("/v1/audioeditor/download/material/category");
    }
}
