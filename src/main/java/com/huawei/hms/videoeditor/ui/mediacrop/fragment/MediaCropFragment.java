/*
 * Only inflates fragment_media_crop and returns it; it keeps no state and its onCreate adds
 * nothing to the superclass.
 */
package com.huawei.hms.videoeditor.ui.mediacrop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.hms.videoeditor.ui.R;

/**
 * Media Crop
 *
 */
public class MediaCropFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_media_crop, container, false);
    }
}
