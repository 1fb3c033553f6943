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
 * State of the noise-reduction panel: the choices (a, kept in d), the chosen one (b) and the
 * timeline state it applies to (c).
 */
public class ReduceNoiseViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SoundStyleItem>> a = new MutableLiveData<>();
    public final MutableLiveData<Integer> b = new MutableLiveData<>();
    public TimelineViewModel c;
    public ArrayList<SoundStyleItem> d;
    public final Context e;

    public ReduceNoiseViewModel(@NonNull Application application) {
        super(application);
        e = application.getApplicationContext();
    }
}
