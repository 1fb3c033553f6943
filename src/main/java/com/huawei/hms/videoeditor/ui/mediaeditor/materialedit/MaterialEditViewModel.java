package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit frames over the preview: the materials they stand on (handed to the frames as
 * framedMaterials), whether the frames show and a tap on one; defaultText is the text a new text starts with.
 */
public class MaterialEditViewModel extends AndroidViewModel {
    public static String defaultText;

    public final ArrayList<MaterialEditData> materials = new ArrayList<>();

    public final MutableLiveData<List<MaterialEditData>> framedMaterials = new MutableLiveData<>();

    public final MutableLiveData<Boolean> framesVisible = new MutableLiveData<>();

    public final MutableLiveData<MaterialEditData> tappedMaterial = new MutableLiveData<>();

    /** The menu edits the material chosen: a text panel opening adds no new text. */
    public boolean editingChosen;

    public int p;

    public MaterialEditViewModel(@NonNull Application application) {
        super(application);
        defaultText = application.getString(R.string.inputtext);
    }

    /** Puts the frame on one material. */
    public final void frameMaterial(MaterialEditData material) {
        materials.clear();
        materials.add(material);
        framedMaterials.postValue(new ArrayList<>(materials));
    }

    /** Takes the frames off. */
    public final void clearFrames() {
        materials.clear();
        framedMaterials.postValue(new ArrayList<>(materials));
    }
}
