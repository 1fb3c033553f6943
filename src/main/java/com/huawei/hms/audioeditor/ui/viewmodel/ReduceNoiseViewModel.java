package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.ui.p.TimelineViewModel;

import java.util.ArrayList;
import java.util.List;

import app.sound.SoundStyleItem;

/**
 * State of the noise-reduction panel: the choices (styleItems, kept in items), the chosen one (selectedIndex) and the
 * timeline state it applies to (editTrackViewModel).
 */
public class ReduceNoiseViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SoundStyleItem>> styleItems = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    public TimelineViewModel editTrackViewModel;
    public ArrayList<SoundStyleItem> items;
    public final Context context;

    public ReduceNoiseViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }
}
