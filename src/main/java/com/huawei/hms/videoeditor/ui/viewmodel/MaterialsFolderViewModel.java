/*
 * Holds the LiveData for one material column screen. handleMaterialsResponse turns a column
 * response into either an empty message or a list holding the contents of the first column only.
 * The fields c, isLoading and isRefreshing are not written by this class, so callers set them
 * directly.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import cache.DebugTrace;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.download4.MaterialsCutColumn;
import app.download4.MaterialsCutColumnResp;
import app.log.LogUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the materials of a material column.
 *
 */
public class MaterialsFolderViewModel extends AndroidViewModel {
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<String> emptyMessage = new MutableLiveData<>();
    public final MutableLiveData<MaterialsCutContent> c = new MutableLiveData<>();
    public final MutableLiveData<List<MaterialsCutContent>> materialsList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();


    public MaterialsFolderViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A null column list posts nothing at all; an empty one logs its size and posts the
     * result_empty string; a non-empty one posts the first column's contents.
     */
    public static void handleMaterialsResponse(MaterialsFolderViewModel viewModel,
        MaterialsCutColumnResp materialsCutColumnResp) {
        List<MaterialsCutColumn> categoryList = materialsCutColumnResp.materialsCutColumnList;
        if (categoryList != null && categoryList.size() == 0) {
            LogUtils.logDebug(DebugTrace.newStringBuilder("materialsCutContents:")
                .append(categoryList.size())
                .toString());
            viewModel.emptyMessage.postValue(viewModel.getApplication().getString(R.string.result_empty));
        }

        if (categoryList != null && categoryList.size() > 0) {
            // Only the first column's contents are posted
            Iterator<MaterialsCutColumn> iterator = categoryList.iterator();
            if (iterator.hasNext()) {
                MaterialsCutColumn materialsCutColumn = iterator.next();
                // The contents are copied into a new ArrayList, so later changes to the column's
                // own list do not alter what observers received; contents must not be null, since
                // the copy constructor throws on null.
                List<MaterialsCutContent> materialsListCopy = new ArrayList<>(materialsCutColumn.contents);
                viewModel.materialsList.postValue(materialsListCopy);
            }
        }
    }

}
