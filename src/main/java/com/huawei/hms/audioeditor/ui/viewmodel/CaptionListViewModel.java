/*
 * Holds observable state for a caption style list: the full list of style beans and the one
 * selected. The editor session and the raw items list are assigned by other code; this class only
 * creates the holders and keeps the application context.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.sound.SoundFieldCommonStyleBean;

import java.util.ArrayList;
import java.util.List;

public class CaptionListViewModel extends AndroidViewModel {

    public final MutableLiveData<List<SoundFieldCommonStyleBean>> captions = new MutableLiveData<>();

    public final MutableLiveData<SoundFieldCommonStyleBean> selectedCaption = new MutableLiveData<>();

    public final Context context;

    public EditorSession editor;

    public ArrayList items;

    public CaptionListViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }
}
