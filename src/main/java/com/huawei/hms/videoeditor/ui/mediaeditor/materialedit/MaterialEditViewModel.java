package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit frames over the preview: the materials they stand on (a, handed to the frames as b),
 * whether the frames show (c) and a tap on one (e); q is the text a new text starts with.
 */
public class MaterialEditViewModel extends AndroidViewModel {
    public static String q;

    public final ArrayList<MaterialEditData> a = new ArrayList<>();

    public final MutableLiveData<List<MaterialEditData>> b = new MutableLiveData<>();

    public final MutableLiveData<Boolean> c = new MutableLiveData<>();

    public final MutableLiveData<MaterialEditData> e = new MutableLiveData<>();

    /** The menu edits the material chosen: a text panel opening adds no new text. */
    public boolean o;

    public int p;

    public MaterialEditViewModel(@NonNull Application application) {
        super(application);
        q = application.getString(R.string.inputtext);
    }

    /** Puts the frame on one material. */
    public final void d(MaterialEditData material) {
        a.clear();
        a.add(material);
        b.postValue(new ArrayList<>(a));
    }

    /** Takes the frames off. */
    public final void c() {
        a.clear();
        b.postValue(new ArrayList<>(a));
    }
}
