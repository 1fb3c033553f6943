// Stand-in for the EasyPhotos library's R: its preview counter's text is the app's resource.
package com.huantansheng.easyphotos;

public final class R {
    public static final class string {
        public static final int preview_current_number_easy_photos = com.fenvivik.clouddisktye.R.string.preview_current_number_easy_photos;
    }
}
