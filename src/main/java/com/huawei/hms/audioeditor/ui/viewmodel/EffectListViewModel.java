/*
 * Holds observable state for an effect list: the list of sound style items and the selected
 * position as an Integer. Its editor session and raw items list are set by other code; the
 * constructor only stores the application context.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.sound.SoundStyleItem;

import java.util.ArrayList;
import java.util.List;

public class EffectListViewModel extends AndroidViewModel {

    public final MutableLiveData<List<SoundStyleItem>> effects = new MutableLiveData<>();

    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    public final Context context;

    public EditorSession editor;

    public ArrayList items;

    public EffectListViewModel(@NonNull Application application) {
        super(application);
        this.context = application.getApplicationContext();
    }
}
