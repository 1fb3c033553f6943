/*
 * Holds observable state for a voice type list: all voice beans and the selected bean. It keeps
 * the application context, and its editor session and raw voice list are filled in by other code.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.sound.VoiceTypeBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialListViewModel extends AndroidViewModel {

    public final MutableLiveData<List<VoiceTypeBean>> voiceListData = new MutableLiveData<>();

    public final MutableLiveData<VoiceTypeBean> selectedVoiceData = new MutableLiveData<>();

    public final Context context;

    public EditorSession editViewModel;

    public ArrayList voiceList;

    public MaterialListViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }
}
