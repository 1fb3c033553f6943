// Stand-in for the HMS Video Editor SDK's image asset: a still shown for a time span; its size is read
// from the file's header.
package com.huawei.hms.videoeditor.sdk.asset;

import android.graphics.BitmapFactory;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.lang.ref.WeakReference;

public class ImageAsset extends TimelineAsset {
    public boolean isFrameSequence;
    /** Locked against edits on its lane. */
    public boolean X;

    public ImageAsset(WeakReference<HuaweiVideoEditor> editor, String path) {
        super(editor, path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        this.width = Math.max(options.outWidth, 0);
        this.height = Math.max(options.outHeight, 0);
        // Shown at its own size until something places it.
        t.setSize(width, height);
    }

    public ImageAsset(WeakReference<HuaweiVideoEditor> editor, String path, long duration, int width, int height) {
        super(editor, path);
        this.width = width;
        this.height = height;
        this.b_4 = duration;
        t.setSize(width, height);
    }

    @Override
    public HVEAssetType getType() {
        return HVEAssetType.IMAGE;
    }

    public final int drawToTexture(int target) {
        return 0;
    }
}
