/*
 * Reacts to material-edit changes for normal text templates. It saves the template word at the
 * fragment's templateWordIndex as a hint in shared preferences. It then raises the soft keyboard
 * on the activity's P view when the keyboard is not already shown and the activity's current asset
 * is also a normal template word.
 */
package menu.listener;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import app.log.LogUtils;
import app.media2.VoiceSettings;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;

import java.util.Collections;
import java.util.List;

public final class TextTemplateObserver implements Observer {
    public final MenuFragment fragment;

    public TextTemplateObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        // The data is cast without a check, so any other type makes the observer throw.
        TimelineAsset timelineAsset = ((MaterialEditData) data).asset;
        if (timelineAsset instanceof HVEWordAsset && ((HVEWordAsset) timelineAsset).P == HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE) {
            List<String> list = ((HVEWordAsset) timelineAsset).O;
            // A null word list becomes empty, so the index check below fails and nothing is saved.
            if (list == null) {
                list = Collections.emptyList();
            }
            // The index must fall in 0 to size minus 1; e.g. index 2 with three words saves the
            // third word, while index 3 saves nothing.
            if (list != null && fragment.p.templateWordIndex >= 0 && fragment.p.templateWordIndex < list.size()) {
                String text = list.get(fragment.p.templateWordIndex);
                VoiceSettings.getInstance();
                fragment.e.getSharedPreferences("into_info", Context.MODE_PRIVATE).edit()
                        .putString("TEXT_TEMPLATE_HINT", text).apply();

                VideoClipsActivity activity = fragment.e;
                LogUtils.logDebug("showKeyboardForTextTemplate");
                Boolean value = activity.p.keyboardShown.getValue();
                // R_2 keeps its last value while the LiveData has none yet.
                if (value != null) {
                    activity.R_2 = value;
                }
                if (!activity.R_2 && activity.p.h() instanceof HVEWordAsset
                        && ((HVEWordAsset) activity.p.h()).P == HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE) {
                    // P is made focusable and focused before its window token is used to show the
                    // keyboard; flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    activity.P.setFocusableInTouchMode(true);
                    activity.P.requestFocus();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInputFromWindow(activity.P.getWindowToken(), 1, 0);
                }
            }
        }
    }
}
