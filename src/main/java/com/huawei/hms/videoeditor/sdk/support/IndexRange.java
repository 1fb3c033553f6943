/*
 * Serializable, mutable pair of start and end indices. By default start is 0 and end is -1, so the
 * end lies before the start until both are set.
 */
package com.huawei.hms.videoeditor.sdk.support;

import java.io.Serializable;

public class IndexRange implements Serializable {
    private int startIndex=0;

    private int endIndex=-1;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
