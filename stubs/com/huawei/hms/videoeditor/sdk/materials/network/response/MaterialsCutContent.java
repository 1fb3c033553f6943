// Stand-in for the HMS Video Editor SDK's MaterialsCutContent: one material of the cloud material
// service (a filter, sticker, font, effect ...), as plain values, equal by its id.
package com.huawei.hms.videoeditor.sdk.materials.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MaterialsCutContent implements Parcelable {
    /** Display name. */
    public String b;
    /** Material id. */
    public String c;
    /** Folder the material was unpacked to, empty until downloaded. */
    public String e;
    /** Downloaded file. */
    public String f;
    /** Download address. */
    public String g;
    /** Media file name of a picker material (".mp4" for a video). */
    public String h;
    /** Preview picture address. */
    public String i;
    /** SHA-256 of the download. */
    public String k;
    /** Lowest kit version it needs. */
    public String l;
    /** Checksum and version of the content. */
    public String m;
    /** Category id and name. */
    public String n;
    public String o;
    /** Key the download is encrypted with. */
    public String p;
    /** Built-in preview picture. */
    public int x;
    /** Length, for timed materials. */
    public long d_3;
    /** Column the material belongs to. */
    public String contentId;
    public String contentName;
    public String contentPath;
    public int type;

    public final int getType() {
        return type;
    }

    /** The same material: the same id (the lists' containsAll tells a page already shown by it). */
    @Override
    public boolean equals(Object o) {
        return o instanceof MaterialsCutContent && Objects.equals(c, ((MaterialsCutContent) o).c);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(c);
    }

    /** A Parcelable, as the lists' item clicks take it (MediaItemClickListener); no line parcels one. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c);
    }
}
