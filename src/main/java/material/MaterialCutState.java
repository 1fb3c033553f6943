package material;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

/**
 * One audio material's download as its list shows it: the row, the index in the list, the
 * material and how far its file has come.
 */
public final class MaterialCutState {
    /** Adapter position of the row. */
    public int position;
    /** Index of the material in the list. */
    public int dataPosition;
    public String contentId;
    public MaterialsCutContent content;
    /** Percent downloaded. */
    public int progress;
}
