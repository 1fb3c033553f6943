// Stand-in for the EasyPhotos library's puzzle picture picker: the progress view d the app's listener hides.
package com.huantansheng.easyphotos.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class PuzzleSelectorActivity extends AppCompatActivity {
    public View d;
}
