package com.huawei.hms.videoeditor.ui.common;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the video editor's screens: keeps the screen on and offers a factory for the
 * application-aware view models.
 */
public class BaseActivity extends AppCompatActivity {
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
    }
}
