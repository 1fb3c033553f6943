/*
 * Serializable bean describing one separation track: its instrument, input and output paths, a
 * description, a checked flag and an extraction status. The status starts at STATUS_UN_EXTRACT and
 * takes one of the four STATUS constants, but setStatus does not check the value. Identity depends
 * on the instrument alone, so beans that differ only in paths, status or description count as the
 * same entry in sets and maps.
 */
package com.huawei.hms.audioeditor.sdk.bean;

import json.JsonName;

import app.model.CustomFieldContainer;

import java.io.Serializable;
import java.util.Objects;

/**
 * The type Divide bean.
 */
public class SeparationBean extends CustomFieldContainer implements Serializable {

    private static final long serialVersionUID = 2529988574554085312L;

    /**
     * unextracted
     */
    public static final int STATUS_UN_EXTRACT = 0;

    /**
     * extracting
     */
    public static final int STATUS_EXTRACT_ING = 1;

    /**
     * finish extraction
     */
    public static final int STATUS_EXTRACT_SUCCESS = 2;

    /**
     * failed to extract
     */
    public static final int STATUS_EXTRACT_FAIL = 3;

    private String fileKey;

    /**
     * The instrument is read from and written to JSON under the key "id".
     */
    @JsonName("id")
    private String instrument;

    private String outAudioPath;

    private String inAudioPath;

    private String desc;

    private boolean isChecked;

    private int status = STATUS_UN_EXTRACT;

    @Override public String toString() {
        // The label printed is DivideBean, not the class name.
        return "DivideBean{"
                + "fileKey='"
                + fileKey
                + '\''
                + ", instrument='"
                + instrument
                + '\''
                + ", outAudioPath='"
                + outAudioPath
                + '\''
                + ", inAudioPath='"
                + inAudioPath
                + '\''
                + ", desc='"
                + desc
                + '\''
                + ", isChecked="
                + isChecked
                + ", status="
                + status
                + '}';
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getOutAudioPath() {
        return outAudioPath;
    }

    public void setOutAudioPath(String outAudioPath) {
        this.outAudioPath = outAudioPath;
    }

    public String getInAudioPath() {
        return inAudioPath;
    }

    public void setInAudioPath(String inAudioPath) {
        this.inAudioPath = inAudioPath;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class comparison means a subclass instance never equals a SeparationBean, even
        // with the same instrument.
        if (obj == null || SeparationBean.class != obj.getClass()) {
            return false;
        }
        SeparationBean that = (SeparationBean) obj;
        // Only instrument is compared, so two beans with the same instrument and different paths
        // are equal; two null instruments are also equal.
        return Objects.equals(instrument, that.instrument);
    }

    @Override public int hashCode() {
        // Built from the same single field as equals, so equal beans share a hash code.
        return Objects.hash(instrument);
    }
}
