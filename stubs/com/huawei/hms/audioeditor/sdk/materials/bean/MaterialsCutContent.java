// Stand-in for the HMS Audio Editor SDK's MaterialsCutContent: one audio material (music, sound
// effect) or a column of them, as plain values under the names the callers use.
package com.huawei.hms.audioeditor.sdk.materials.bean;

import java.util.List;

public class MaterialsCutContent {
    /** Material type. */
    public int a;
    /** Group id. */
    public String b;
    /** Column name of the group. */
    public String c;
    /** Name. */
    public String d_3;
    /** Content (or column) id. */
    public String e;
    /** Thumbnail. */
    public String f;
    /** Local path once downloaded, empty before. */
    public String g;
    /** Download address. */
    public String i;
    /** Description. */
    public String k;
    /** Version. */
    public String n;
    public String o;
    /** File size. */
    public long p;
    /** Signature of the download. */
    public String q;
    /** Extra information. */
    public String r;
    /** Download state: 0 none, 1 downloading, 2 downloaded. */
    public int B;
    /** The column's child contents. */
    public List<MaterialsCutContent> C;

    public final int getType() {
        return a;
    }
}
