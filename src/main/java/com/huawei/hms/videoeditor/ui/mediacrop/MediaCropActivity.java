/*
 * Starts the crop screen. It installs the media-crop navigation graph in its fragment container
 * and copies the media, bus type, index and duration extras from the launching intent into a
 * bundle. It then navigates with that bundle to the video crop destination when the media's MIME
 * type starts with "video", and otherwise to the image crop destination.
 */
package com.huawei.hms.videoeditor.ui.mediacrop;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.log.LogUtils;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Media Crop
 *
 */
public class MediaCropActivity extends BaseActivity {

    public MediaData mediaData = null;

    public NavController navController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug("MediaCropActivity is onCreate");
        setContentView(R.layout.activity_media_crop2_new);

        mediaData = null;
        navController = Navigation.findNavController(MediaCropActivity.this, R.id.fragment_container_media_crop);
        navController.setGraph(R.navigation.nav_graph_media_crop);
        Bundle bundle = new Bundle();
        SafeIntent intent = new SafeIntent(getIntent());
        mediaData = intent.getParcelableExtra("media_data");
        bundle.putParcelable("media_data", intent.getParcelableExtra("media_data"));
        // Missing extras default to 0, so the bundle always holds bus type, index and duration.
        bundle.putInt("bus_type", intent.getIntExtra("bus_type", 0));
        bundle.putInt("media_index", intent.getIntExtra("media_index", 0));
        bundle.putLong("media_duration", intent.getLongExtra("media_duration", 0L));
        String mediaPathType = mediaData != null ? mediaData.mimeType : null;

        // Only the text before the first slash is compared, so "video/mp4" picks the video crop; a
        // null media or MIME type falls through to the image crop.
        if (mediaPathType != null && TextUtils.equals(mediaPathType.split("/")[0], "video")) {
            // When the graph has no such destination, the method returns without navigating.
            if (navController.getGraph().findNode(R.id.media_crop_video_fragment) == null) {
                return;
            }
            navController.navigate(R.id.media_crop_video_fragment, bundle);
        } else {
            if (navController.getGraph().findNode(R.id.media_crop_image_fragment) == null) {
                return;
            }
            navController.navigate(R.id.media_crop_image_fragment, bundle);
        }
    }
}
