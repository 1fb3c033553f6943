// Stand-in for the ad download library's store-jump activity: finishes at once (no app store here).
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

public class JumpKllkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
