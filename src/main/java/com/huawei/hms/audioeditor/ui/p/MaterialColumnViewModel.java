/*
 * Fetches the material columns for one menu id and turns the response into a two-level list of
 * MaterialsCutContent, which the UI observes through LiveData. loadColumns builds a request,
 * stores a new ColumnListQuery in the static MaterialsDownloader.columnListQuery and starts it.
 * The callback sends progress and success responses to postColumns and failures to errorMessage. A
 * nonzero start result is turned into an error and sent to that same callback. Every update uses
 * postValue, so it may come from any thread.
 */
package com.huawei.hms.audioeditor.ui.p;

import com.huawei.hms.audioeditor.ui.R;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import java.util.ArrayList;
import java.util.List;

import app.column.ColumnListQuery;
import app.column.ColumnListRequest;
import app.materials.MaterialsCutColumn;
import app.separation.ColumnListCallback;
import app.separation.MaterialsCallback;
import app.separation.MaterialsDownloader;
import app.audio4.AudioUtils;
import app.common.AppUtils;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;
import materials.cut.MaterialsCutColumnResp;

/**
 * Loads a material column tree. Field activity must be set before loadColumns() runs, because it builds its
 * ViewModelProvider on it.
 */
public class MaterialColumnViewModel extends AndroidViewModel {
    public final MutableLiveData<MaterialsCutContent> selectedContent = new MutableLiveData<>();

    /**
     * Receives the list of top-level columns, each holding its direct children in C.
     */
    public final MutableLiveData<List<MaterialsCutContent>> columns = new MutableLiveData<>();

    /**
     * Holds a localized message string chosen in onFailure.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public FragmentActivity activity;

    public MaterialColumnViewModel(@NonNull Application application) {
        super(application);
    }

    public final void loadColumns(String columnId) {
        MaterialsViewModel materialsViewModel = new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(
                MaterialsViewModel.class);

        // loading is set to true when a request starts.
        loading.postValue(true);
        // A new callback is built on each call; progress, success and failure of this request, and
        // a failed start below, all arrive here.
        MaterialsCallback<MaterialsCutColumnResp> materialsCallback = new MaterialsCallback<MaterialsCutColumnResp>() {
            @Override
            public void onProgress(MaterialsCutColumnResp data) {
                // Progress and success both go through postColumns(), so partial and final responses are
                // posted to columns the same way.
                MaterialColumnViewModel.postColumns(MaterialColumnViewModel.this, data);
            }

            @Override
            public void onSuccess(MaterialsCutColumnResp val) {
                MaterialColumnViewModel.postColumns(MaterialColumnViewModel.this, val);
            }

            @Override
            public void onFailure(Exception e) {
                if (e instanceof MaterialsException) {
                    MaterialsException materialsException = (MaterialsException) e;
                    // Error codes 4 and -4 map to result_illegal; every other MaterialsException
                    // code, and any other exception type, maps to text_to_audio_error_8.
                    if (materialsException.getErrorCode() == 4
                            || materialsException.getErrorCode() == -4) {
                        errorMessage.postValue(getApplication().getString(R.string.result_illegal));
                    } else {
                        errorMessage.postValue(getApplication().getString(R.string.text_to_audio_error_8));
                    }
                } else {
                    errorMessage.postValue(getApplication().getString(R.string.text_to_audio_error_8));
                }
            }
        };
        ColumnListQuery previousQuery = MaterialsDownloader.columnListQuery;
        ColumnListRequest columnListRequest = new ColumnListRequest();
        // The id passed to loadColumns is sent as the material menu id.
        columnListRequest.materialMenuId = columnId;
        int[] counters = {0, 0};
        String eventTag = AppUtils.sha256Hex("[InnerEvent]");
        boolean[] flags = {false};
        // The new query replaces whatever query the static field held before fetchColumns runs; a
        // result of 0 means the fetch started and later responses come through the callback.
        int result = (MaterialsDownloader.columnListQuery = new ColumnListQuery(
                new ColumnListCallback(counters, materialsCallback, columnListRequest, eventTag, flags)))
                .fetchColumns(columnListRequest);
        if (result != 0) {
            // 9 reports a missing permission, anything else a generic failure
            int errorCode = 9;
            String message;
            if (result != 9) {
                message = "inner failed";
                errorCode = -1;
            } else {
                message = "app has no necessary permission";
            }
            // The failure goes to onFailure. Since 9 and -1 are never 4 or -4, the message posted
            // to errorMessage is always text_to_audio_error_8.
            AudioUtils.notifyError(message, errorCode, materialsCallback);
        }
    }

    /**
     * Converts the column response into cut contents and posts them.
     *
     * @param viewModel              MaterialColumnViewModel
     * @param materialsCutColumnResp MaterialsCutColumnResp
     */
    public static void postColumns(MaterialColumnViewModel viewModel, MaterialsCutColumnResp materialsCutColumnResp) {
        // A null or empty column list posts nothing, so columns keeps its previous value.
        List<MaterialsCutColumn> columns = materialsCutColumnResp.columns;
        if (columns != null && columns.size() > 0) {
            ArrayList<MaterialsCutContent> materialsCutList = new ArrayList<>();
            // Each column becomes one entry, in response order; for example, two columns with
            // three and no children give a list of two whose first entry has three children in C.
            for (MaterialsCutColumn column : columns) {
                MaterialsCutContent materialsCutContent = new MaterialsCutContent();
                materialsCutContent.e = column.columnId;
                materialsCutContent.d_3 = column.columnName;
                // A null children list leaves C unset, while an empty one gives an empty C.
                if (column.children != null) {
                    ArrayList<MaterialsCutContent> materialsCutChildren = new ArrayList<>();
                    // Only direct children are copied; their own children are not carried over.
                    for (MaterialsCutColumn child : column.children) {
                        MaterialsCutContent itemContent = new MaterialsCutContent();
                        itemContent.e = child.columnId;
                        itemContent.d_3 = child.columnName;
                        materialsCutChildren.add(itemContent);
                    }
                    materialsCutContent.C = materialsCutChildren;
                }
                materialsCutList.add(materialsCutContent);
                // The list is posted once per column, and each post is the same list object;
                // postValue can merge posts that have not yet been delivered, and the last post
                // holds every column.
                viewModel.columns.postValue(materialsCutList);
                column.columnId.equals("110000000000000013");
            }
        }
    }
}
