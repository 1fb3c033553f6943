package com.huawei.hms.videoeditor.ui.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download3.MaterialsManager;
import app.download4.MaterialsCutColumn;
import app.download4.MaterialsCutColumnResp;
import app.effect.MaterialsCutColumnEvent;
import jc.MaterialsCallback;

/**
 * The text templates' view model: the template columns of the material service (the column of
 * jc.MaterialsCallback), the template chosen on a page of them and the choice cleared.
 */
public class TextTemplateViewModel extends AndroidViewModel {
    /** The error shown when the columns can't be had. */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /** The templates of the column. */
    public final MutableLiveData<List<MaterialsCutContent>> templates = new MutableLiveData<>();

    /** The template chosen, and whether the choice was cleared. */
    public final MutableLiveData<MaterialsCutContent> selectedTemplate = new MutableLiveData<>();

    public final MutableLiveData<Boolean> selectionCleared = new MutableLiveData<>();

    public final Application application;

    public TextTemplateViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    /** Posts the contents of the column of the id given; nothing when none has contents. */
    public static void postColumnTemplates(TextTemplateViewModel viewModel, MaterialsCutColumnResp resp, String columnId) {
        if (resp.materialsCutColumnList == null) {
            return;
        }
        for (MaterialsCutColumn column : resp.materialsCutColumnList) {
            if (columnId.equals(column.name) && column.contents != null && !column.contents.isEmpty()) {
                viewModel.templates.postValue(new ArrayList<>(column.contents));
                return;
            }
        }
    }

    /** Asks the material service for the template columns. */
    public final void loadColumns() {
        MaterialsCallback callback = new MaterialsCallback(this);
        MaterialsCutColumnEvent event = new MaterialsCutColumnEvent();
        event.columns = Collections.singletonList(callback.materialId);
        MaterialsManager.queryColumnList(event, callback);
    }
}
