/*
 * Holds observable state for a filter list: the filter style beans and the selected one. The
 * application context is kept rather than an Activity, so this model can outlive screens; editor
 * and items are assigned from outside.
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

public class FilterListViewModel extends AndroidViewModel {

    public final MutableLiveData<List<SoundFieldCommonStyleBean>> filters = new MutableLiveData<>();

    public final MutableLiveData<SoundFieldCommonStyleBean> selectedFilter = new MutableLiveData<>();

    public final Context context;

    public EditorSession editor;

    public ArrayList items;

    public FilterListViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }
}
