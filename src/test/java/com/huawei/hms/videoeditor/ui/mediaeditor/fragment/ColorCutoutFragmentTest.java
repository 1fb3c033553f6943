/*
 * Checks that the chroma-key panel writes its choices into the clip's effect. The editor starts on
 * one 64 by 36 PNG passed in the select_result extra, and the panel is opened from the menu. A
 * swatch and the strength bar are set. The clip must then hold exactly one CHROMAKEY effect
 * carrying that colour and strength.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adjust.ChromaKeyEffect;

/** The chroma-key panel: a picked colour and strength key the clip. */
@RunWith(RobolectricTestRunner.class)
public class ColorCutoutFragmentTest {
    @Test
    public void aPickedColourAndStrengthGoOnTheClipsChromaKey() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real encoded PNG, so the picked path is a readable image and not just an existing
            // file.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaData media = new MediaData();
        media.e = picture.getPath();
        // The mime type marks the pick as a picture for the editor that receives it.
        media.mimeType = "image/png";
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(media);
        VideoClipsActivity activity = Robolectric.buildActivity(VideoClipsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                        .putParcelableArrayListExtra("select_result", picked)).setup().get();

        MenuFragmentTest.clickMenu(activity, R.string.menu_chroma_key);
        ColorCutoutFragment panel =
                (ColorCutoutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // Swatch index 1 is expected to key the colour 0, 0, 255, as asserted below.
        panel.swatches[1].performClick();
        // setProgress alone is enough here, with no touch-stop callback, for the value 60 to reach
        // the effect under the key strenth.
        panel.v.setProgress(60);

        List<HVEEffect> keys = ((HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0)).D(HVEEffect.HVEEffectType.CHROMAKEY);
        // Exactly one effect: picking a colour and then a strength must update a single chroma
        // key, not add a second.
        assertEquals(1, keys.size());
        ChromaKeyEffect effect = (ChromaKeyEffect) keys.get(0);
        assertEquals(0, effect.getIntVal("colorR"));
        assertEquals(0, effect.getIntVal("colorG"));
        assertEquals(255, effect.getIntVal("colorB"));
        assertEquals(60, effect.getIntVal("strenth"));
    }
}
