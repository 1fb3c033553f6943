/*
 * Builds a two-entry style list, none with type 0 and heavy bass with type 1. It enables the entry
 * whose type matches the value read from the selected asset's request parameters, then publishes
 * both that type and the list. editor must be set before loadStyles runs, and loadStyles must run
 * on the main thread because it uses setValue.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;

import com.huawei.hms.audioeditor.ui.R;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.sound.SoundFieldCommonStyleBean;
import util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StyleListViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SoundFieldCommonStyleBean>> styles = new MutableLiveData<>();
    /**
     * Starts at 0, so observers see the none style before loadStyles runs.
     */
    public final MutableLiveData<Integer> selectedStyleType = new MutableLiveData<>(0);
    public final Context context;
    public EditorSession editor;

    public StyleListViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }

    public final void loadStyles() {
        List<SoundFieldCommonStyleBean> data = new ArrayList<>();
        data.add(new SoundFieldCommonStyleBean(R.drawable.icon_list_none, 0, context.getResources().getString(R.string._none), true));
        data.add(new SoundFieldCommonStyleBean(R.drawable.icon_style_zdy, 1, context.getResources().getString(R.string.heavy_bass), false));
        // The selected asset must be an AudioAsset, or this cast throws. A missing selection is handled
        // below.
        AudioAsset selectedAsset = (AudioAsset) editor.getSelectedAsset();
        if (selectedAsset != null) {
            selectedStyleType.setValue(selectedAsset.getRequestParas().b_4);
        } else {
            selectedStyleType.setValue(0);
            LogUtil.logInfo("Does not select asset");
        }
        // The flags passed to the constructors are overwritten here. For example, type 1 enables
        // only heavy bass, and a type other than 0 or 1 leaves both entries disabled.
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).styleType == selectedStyleType.getValue()) {
                data.get(index).enabled = true;
            } else {
                data.get(index).enabled = false;
            }
        }
        styles.setValue(data);
    }

}
