/*
 * Base activity that, on creation, keeps the screen on, colors the status and navigation bars from
 * app color resources, and builds an application-scoped view model factory for subclasses to use.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

public class BaseActivity extends FragmentActivity {
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    public AudioClipsActivity clipsActivity;

    /**
     * Holds a color resource id, not a color; onCreate resolves it with ContextCompat.getColor.
     */
    public final int statusBarColor = R.color.app_statusBarColor;

    public final int navigationBarColor = R.color.app_navigationBarColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        // The window paints the status and navigation bar colors set below only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        window.setNavigationBarColor(ContextCompat.getColor(this,navigationBarColor));
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
    }
}
