/*
 * Base class for the separation panels: it lists the instruments one mode offers and tracks each
 * through a status kept in SeparationBean. Status 0 is not started, 1 in progress, 2 extracted
 * with stem paths, and 3 failed. bindViews queries the available instruments over the network, and
 * showInstruments keeps those matching mode: 0 for vocals and accomp, 1 for every other
 * instrument. Statuses live per source path in SeparationManager's cache. initViews copies them
 * onto the listed beans, endSeparation writes results back while keeping the other mode's entries,
 * and L shows the cancel-extraction controls while anything is in progress. mode is read but never
 * assigned here.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.RunnableDispatcher;
import app.dispatch.TypeInfoCallback;
import app.http.task.EventDispatcher;
import app.net.request.NetworkTaskHandler;
import app.separation.SeparationManager;
import app.separation.UploadInfoResultCallback;
import app.ui.materials.DebouncedClickListener;
import com.welsalia.common.widget.DialogDismissListener;
import com.welsalia.common.module.mine.shortcut.ShortcutClickListener;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.InstrumentAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import divide.AlsQueryFactory;
import divide.AlsQueryResponse;

import java.util.ArrayList;
import java.util.List;

import request.IntelligentCreateRequest;

public abstract class BaseSeparationPanelFragment extends BaseFragment {

    public static final int defaultFilter;

    public TextView titleView;

    public Button beginButton;

    public Button cancelExtractButton;

    public View spaceView;

    public ImageView cancelButton;

    public LoadingIndicatorView loadingView;

    public RecyclerView instrumentList;

    public InstrumentAdapter adapter;

    public EditTrackViewModel editorViewModel2;

    public int mode;

    /**
     * Path of the selected clip; it is the key for the cached statuses.
     */
    public String sourcePath;

    /**
     * Instruments of the running separation; markInProgress marks the listed beans that share
     * their names.
     */
    public final ArrayList<SeparationBean> separationBeans = new ArrayList<>();

    /**
     * initData resets stale statuses only while this is null, and endSeparation sets it back to
     * null.
     */
    public SeparationManager separationTask;

    public final ArrayList<SeparationBean> instrumentBeans = new ArrayList<>();

    public final InstrumentAdapter.SeparationCallback adapterListener = new InstrumentAdapter.SeparationCallback(this);

    /**
     * One debounced listener serves both the begin button and the cancel-extraction button.
     */
    public final DebouncedClickListener extractClickListener = new DebouncedClickListener(new ShortcutClickListener(this, 6));

    static {
        defaultFilter = 0;
    }

    @Override
    public final void initViews() {
        if (!instrumentBeans.isEmpty()) {
            // Because this clears the list, the markInProgress call at the end returns at once on
            // this path.
            separationBeans.clear();

            // Clearing the cache and restoring the loading status
            for (SeparationBean bean : instrumentBeans) {
                bean.setOutAudioPath("");
                bean.setInAudioPath("");
                bean.setStatus(0);
                bean.setChecked(false);
            }
            // Each listed bean takes the paths and status of the first cached entry with the same
            // instrument name. Beans with no cached entry stay at status 0 with empty paths.
            List<SeparationBean> instruments = SeparationManager.getCachedInstruments(sourcePath);
            if (instruments != null && !instruments.isEmpty()) {
                for (SeparationBean bean : instrumentBeans) {
                    for (int i = 0; i < instruments.size(); i++) {
                        if (bean.getInstrument().equals(instruments.get(i).getInstrument())) {
                            bean.setOutAudioPath(instruments.get(i).getOutAudioPath());
                            bean.setInAudioPath(instruments.get(i).getInAudioPath());
                            bean.setStatus(instruments.get(i).getStatus());
                            break;
                        }
                    }
                }
            }

            // adapter is null until bindViews has created it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        markInProgress();
    }

    @Override
    public final void initData() {
        // Without a selected asset, sourcePath keeps the previous clip's path.
        if (editorViewModel2.getSelectedAsset() != null) {
            sourcePath = editorViewModel2.getSelectedAsset().path;
        }

        if (separationTask == null) {
            // With no task, entries left at 1 or 3 are set back to 0 before initViews reads the
            // cache.
            resetSeparationStatus(sourcePath);
        }
    }

    @Override
    public void bindViews(View view) {
        ImageView sureButton = view.findViewById(R.id.iv_panel_sure);
        // The shared header's sure button is hidden on this panel.
        sureButton.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        beginButton = view.findViewById(R.id.begin_extract);
        beginButton.setOnClickListener(extractClickListener);
        cancelExtractButton = view.findViewById(R.id.cancel_extract);
        cancelExtractButton.setOnClickListener(extractClickListener);
        spaceView = view.findViewById(R.id.btn_space);
        loadingView = view.findViewById(R.id.indicator);
        instrumentList = view.findViewById(R.id.rcv_instrument);
        adapter = new InstrumentAdapter(instrumentBeans, adapterListener);
        LinearLayoutManager instrumentManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        instrumentList.setLayoutManager(instrumentManager);
        instrumentList.setAdapter(adapter);
        // The list starts empty and fills when the query answers through showInstruments.
        instrumentBeans.clear();
        if (loadingView != null) {
            loadingView.start();
        }
        IntelligentCreateRequest intelligentCreateRequest = new IntelligentCreateRequest();
        intelligentCreateRequest.serviceCode = "seperation";
        TypeInfoCallback callback = new TypeInfoCallback(this, 0);
        EventDispatcher<IntelligentCreateRequest, AlsQueryResponse> httpTask = new AlsQueryFactory(new UploadInfoResultCallback(callback));
        // 9 is the code passed on when the network permission check fails. The request is only
        // dispatched on 0, but notifyError receives the code either way.
        int errorCode = NetworkTaskHandler.checkNetworkPermissions() ? 0 : 9;
        if (errorCode == 0) {
            httpTask.dispatch(intelligentCreateRequest);
        }
        SeparationManager.notifyError(errorCode, callback);
        // initData needs this view model, so it can only run after bindViews.
        editorViewModel2 = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditTrackViewModel.class);
    }

    @Override
    public final void initListener() {
        cancelButton.setOnClickListener(new DialogDismissListener(this, 5));
    }

    public final void resetSeparationStatus(String path) {
        // Entries of this panel's mode that are in progress or failed go back to the initial status
        List<SeparationBean> instruments = SeparationManager.getCachedInstruments(path);
        for (int i = 0; i < instruments.size(); i++) {
            SeparationBean bean = instruments.get(i);
            // For example, in mode 0 a vocals entry at status 1 goes back to 0, while a drums
            // entry at 3 and a vocals entry at 2 keep their statuses.
            if (mode == 0 && ("vocals".equals(bean.getInstrument()) || "accomp".equals(bean.getInstrument())) && (bean.getStatus() == 1 || bean.getStatus() == 3)) {
                bean.setStatus(0);
                instruments.set(i, bean);
            }
            if (mode == 1 && !"vocals".equals(bean.getInstrument()) && !"accomp".equals(bean.getInstrument()) && (bean.getStatus() == 1 || bean.getStatus() == 3)) {
                bean.setStatus(0);
                instruments.set(i, bean);
            }
        }
        SeparationManager.cacheInstruments(path, instruments);
    }

    /**
     * Shows the spacer and the cancel-extraction button only while at least one listed bean has
     * status 1, and hides both otherwise.
     */
    public final void L() {
        boolean showButtonSpace = false;
        if (instrumentBeans != null) {
            for (SeparationBean separationBean : instrumentBeans) {
                if (separationBean.getStatus() == 1) {
                    showButtonSpace = true;
                    break;
                }
            }
        }

        spaceView.setVisibility(showButtonSpace ? View.VISIBLE : View.GONE);
        cancelExtractButton.setVisibility(showButtonSpace ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // initData runs first so that sourcePath and the reset statuses are current when initViews
        // copies from the cache; L then matches the buttons to the result.
        if (!isHidden) {
            initData();
            initViews();
            L();
        }
    }

    /**
     * The instruments this panel's mode offers are listed with their cached statuses (TypeInfoCallback 0).
     */
    public final void showInstruments(AlsQueryResponse response) {
        // post runs the update on the list's UI thread, where the adapter's data may be changed.
        instrumentList.post(() -> {
            instrumentBeans.clear();
            if (response.instruments != null) {
                for (SeparationBean bean : response.instruments) {
                    boolean voice = "vocals".equals(bean.getInstrument()) || "accomp".equals(bean.getInstrument());
                    // Keeps a bean when its vocals-or-accomp test equals mode 0: mode 0 keeps
                    // vocals and accomp, and mode 1 keeps the rest.
                    if (voice == (mode == 0)) {
                        instrumentBeans.add(bean);
                    }
                }
            }
            if (loadingView != null) {
                loadingView.a();
            }
            // Applies the cached statuses to the new list and refreshes the adapter.
            initViews();
        });
        // Posted after the lambda, so it runs once the list has been filled.
        instrumentList.post(new RunnableDispatcher(this, 1));
    }

    /**
     * A separation ended: the instruments with a stem are extracted, the others in progress failed;
     * the statuses are cached for the clip.
     */
    public final void endSeparation(List<SeparationBean> stems) {
        separationTask = null;
        separationBeans.clear();
        for (SeparationBean bean : instrumentBeans) {
            // Beans not at status 1 keep their status, so results from earlier runs survive.
            if (bean.getStatus() != 1) {
                continue;
            }
            bean.setStatus(3);
            bean.setChecked(false);
            for (SeparationBean stem : stems) {
                if (bean.getInstrument().equals(stem.getInstrument())) {
                    bean.setInAudioPath(stem.getInAudioPath());
                    bean.setOutAudioPath(stem.getOutAudioPath());
                    bean.setStatus(2);
                    break;
                }
            }
        }
        List<SeparationBean> cached = SeparationManager.getCachedInstruments(sourcePath);
        // The cache is rebuilt from this mode's beans plus the cached entries of the other mode.
        // For example, in mode 1, finishing drums keeps the vocals and accomp results already
        // cached.
        ArrayList<SeparationBean> merged = new ArrayList<>(instrumentBeans);
        for (SeparationBean old : cached) {
            boolean voice = "vocals".equals(old.getInstrument()) || "accomp".equals(old.getInstrument());
            if (voice != (mode == 0)) {
                merged.add(old);
            }
        }
        SeparationManager.cacheInstruments(sourcePath, merged);
        adapter.notifyDataSetChanged();
        L();
    }

    public final void markInProgress() {
        // With entries present, the begin button is disabled and each listed bean named in
        // separationBeans goes to status 1.
        if (separationBeans == null || separationBeans.isEmpty()) {
            return;
        }
        beginButton.setEnabled(false);
        for (SeparationBean bean : instrumentBeans) {
            for (int i = 0; i < separationBeans.size(); i++) {
                if (bean.getInstrument().equals(separationBeans.get(i).getInstrument())) {
                    bean.setStatus(1);
                    break;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        L();
    }
}
