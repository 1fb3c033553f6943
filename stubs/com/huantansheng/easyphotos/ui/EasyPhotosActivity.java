// Stand-in for the EasyPhotos library's album screen (EasyPhotos is served by no registry reached here):
// the members the app's listeners reach, the progress view j and the file a of the last camera shot.
package com.huantansheng.easyphotos.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class EasyPhotosActivity extends AppCompatActivity {
    /** The view hidden when its animation ends. */
    public View j;

    /** The picture the camera wrote last. */
    public File a;
}
