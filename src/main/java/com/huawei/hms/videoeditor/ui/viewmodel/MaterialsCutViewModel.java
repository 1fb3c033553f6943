/*
 * Picks one column out of a materials column response and publishes that column's contents through
 * contentsLiveData. The static handleCategoryResponse takes the view model as an argument and
 * walks the columns in list order. It posts the contents of the first column whose name equals a
 * fixed id string and whose contents are non-empty, then stops.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.download4.MaterialsCutColumn;
import app.download4.MaterialsCutColumnResp;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;

public class MaterialsCutViewModel extends AndroidViewModel {

    public final MutableLiveData<MaterialsCutContent> a = new MutableLiveData<>();

    public MaterialsCutViewModel(@NonNull final Application application) {
        super(application);
    }

    public final MutableLiveData<List<MaterialsCutContent>> contentsLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    /**
     * Nothing is posted when the list is null or empty, or when no matching column has contents.
     * name.equals is called on every scanned column, so each name must be non-null.
     */
    public static void handleCategoryResponse(final MaterialsCutViewModel viewModel, final MaterialsCutColumnResp response) {
        List<MaterialsCutColumn> cutColumnList = response.materialsCutColumnList;
        if (cutColumnList != null && cutColumnList.size() > 0) {
            for (MaterialsCutColumn mcc : cutColumnList) {
                if(mcc.name.equals("110000000000000013"))
                {
                    if (mcc.contents != null && mcc.contents.size() > 0) {
                        viewModel.contentsLiveData.postValue(mcc.contents);
                        return;
                    }
                }
            }
        }
    }

}
