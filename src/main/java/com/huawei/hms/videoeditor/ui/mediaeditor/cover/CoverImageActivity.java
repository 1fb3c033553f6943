package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;

/** Hosts the cover's pages: the home page of the device's pictures, then the edit page of the one picked. */
public class CoverImageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_image);
        Navigation.findNavController(this, R.id.fragment_container_cover).setGraph(R.navigation.nav_graph_cover);
    }
}
