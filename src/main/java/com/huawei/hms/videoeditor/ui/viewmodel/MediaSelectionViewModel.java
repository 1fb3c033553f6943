/*
 * Holds shared LiveData for a text-style selection screen: an editable flag, the current item, the
 * selected items and the full list. selectedIds and pendingIds are plain sets rather than
 * LiveData, so changing them notifies no observers.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ui.materials.TextStyleConfig;

import java.util.HashSet;
import java.util.List;

public class MediaSelectionViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isEditable = new MutableLiveData<>(true);
    public final MutableLiveData<TextStyleConfig> currentItem = new MutableLiveData<>();
    public final MutableLiveData<List<TextStyleConfig>> selectedItems = new MutableLiveData<>();
    public final MutableLiveData<List<TextStyleConfig>> allItems = new MutableLiveData<>();
    public HashSet<String> selectedIds = new HashSet<>();
    public HashSet<String> pendingIds = new HashSet<>();

    public MediaSelectionViewModel(@NonNull Application application) {
        super(application);
    }

}
