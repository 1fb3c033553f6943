/*
 * Bridges the process-wide MaterialsRepository to observable state. The constructor makes the
 * repository on first use and installs a callback that posts each repository event into a matching
 * LiveData. c asks for a page of content. The repository holds a single listener, so the most
 * recently built view model receives the events.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import animation.CutInfo;

import app.ui.materials.LoadUrlEvent;
import app.ui.materials.MaterialsLoadListener;
import app.ui.materials.MaterialsRepository;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.ArrayList;
import java.util.List;

public class MaterialsViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<CutInfo> errorInfo = new MutableLiveData<>();
    public final MutableLiveData<LoadUrlEvent> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MaterialsCutContent>> contentList = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public MaterialsLoadListener callback;
    public MaterialsRepository downloadManager;

    public MaterialsViewModel(@NonNull Application application) {
        super(application);
        // Every callback uses postValue, so the repository may call them off the main thread.
        // Download state changes go to errorInfo and the flag goes to loading.
        this.callback = new MaterialsLoadListener() {
            @Override
            public final void onLoadStatus(int i) {
                progress.postValue(i);
            }

            @Override
            public final void onDownloadStateChanged(CutInfo info) {
                errorInfo.postValue(info);
            }

            @Override
            public final void onLoadUrlEvent(LoadUrlEvent i) {
                stateLiveData.postValue(i);
            }

            @Override
            public final void onContentsLoaded(ArrayList arrayList) {
                contentList.postValue(arrayList);
            }

            @Override
            public final void onFlagChanged(boolean z) {
                loading.postValue(z);
            }
        };
        if (MaterialsRepository.instance == null) {
            // The second check inside the lock stops two view models built at once from each
            // creating a repository.
            synchronized (MaterialsRepository.class) {
                if (MaterialsRepository.instance == null) {
                    MaterialsRepository.instance = new MaterialsRepository(application);
                }
            }
        }
        MaterialsRepository repository = MaterialsRepository.instance;
        this.downloadManager = repository;
        if (repository != null) {
            // Replaces any listener an earlier view model set.
            repository.listener = this.callback;
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Detaches the callback from the shared repository unless a newer view model replaced it.
        if (this.downloadManager != null && this.downloadManager.listener == this.callback) {
            this.downloadManager.listener = null;
        }
        this.callback = null;
        this.downloadManager = null;
    }

    /** Asks for a page of the column's materials. */
    public final void c(MaterialsCutContent column, int page) {
        // Must not be called after onCleared, which sets downloadManager to null.
        downloadManager.loadContentPage(column, page);
    }
}
