package com.huawei.hms.videoeditor.ui.common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video picked from the device, with the crop and trim the editor puts on it.
 */
public class MediaData implements Parcelable {
    public String name;
    /** The file's path. */
    public String e;
    public Uri coverUri;
    public long size;
    public String mimeType;
    public long dateModified;
    /** Length of a video in ms. */
    public long l;
    public int width;
    public int height;
    /** Place in the picked list, from 1. */
    public int index;
    /** Folder filter the item was listed under. */
    public String requestTag;
    public boolean keepRatio;
    public boolean lockedRatio;
    /** 1 while picked. */
    public int b;
    /** Where it came from ("material" for the material store). */
    public String d;
    /** Crop, as fractions of the width and height: left, bottom, right, top; and its size. */
    public float p;
    public float q;
    public float r;
    public float s;
    public float t;
    public float u;
    /** Copied with the picked item onto its editing copy (ClickActionListener 10); no line shows more. */
    public int v;
    /** Rotation of the crop in degrees. */
    public float y;
    /** Horizontal and vertical mirror of the crop. */
    public boolean z;
    public boolean A;
    /** Trims at the start and the end, in ms. */
    public long B;
    public long E;
    /** Size the crop is shown at. */
    public float C;
    public float D;
    /** Stream details of a video: video and audio formats, frame rate, bit rate, channels, sample rate, bit depth. */
    public String F;
    public int G;
    public int H;
    public int I;
    public int J;
    public int K;
    public String L;
    /** How the picker hands it to the editor: -1 unchecked, 0 to be prepared, 1 as it is, 2 as its downsampled copy. */
    public int x = -1;

    public MediaData() {
    }

    protected MediaData(Parcel in) {
        name = in.readString();
        e = in.readString();
        coverUri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        mimeType = in.readString();
        dateModified = in.readLong();
        l = in.readLong();
        width = in.readInt();
        height = in.readInt();
        index = in.readInt();
        requestTag = in.readString();
        keepRatio = in.readInt() != 0;
        lockedRatio = in.readInt() != 0;
        b = in.readInt();
        d = in.readString();
        p = in.readFloat();
        q = in.readFloat();
        r = in.readFloat();
        s = in.readFloat();
        t = in.readFloat();
        u = in.readFloat();
        y = in.readFloat();
        z = in.readInt() != 0;
        A = in.readInt() != 0;
        B = in.readLong();
        E = in.readLong();
        C = in.readFloat();
        D = in.readFloat();
        F = in.readString();
        G = in.readInt();
        H = in.readInt();
        I = in.readInt();
        J = in.readInt();
        K = in.readInt();
        L = in.readString();
        x = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(e);
        dest.writeParcelable(coverUri, flags);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeLong(dateModified);
        dest.writeLong(l);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(index);
        dest.writeString(requestTag);
        dest.writeInt(keepRatio ? 1 : 0);
        dest.writeInt(lockedRatio ? 1 : 0);
        dest.writeInt(b);
        dest.writeString(d);
        dest.writeFloat(p);
        dest.writeFloat(q);
        dest.writeFloat(r);
        dest.writeFloat(s);
        dest.writeFloat(t);
        dest.writeFloat(u);
        dest.writeFloat(y);
        dest.writeInt(z ? 1 : 0);
        dest.writeInt(A ? 1 : 0);
        dest.writeLong(B);
        dest.writeLong(E);
        dest.writeFloat(C);
        dest.writeFloat(D);
        dest.writeString(F);
        dest.writeInt(G);
        dest.writeInt(H);
        dest.writeInt(I);
        dest.writeInt(J);
        dest.writeInt(K);
        dest.writeString(L);
        dest.writeInt(x);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
