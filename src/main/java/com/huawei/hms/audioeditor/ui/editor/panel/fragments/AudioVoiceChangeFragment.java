/*
 * Shows a four-column grid of voice-change presets for the selected audio clip and tracks which
 * one is picked. initViews takes the activity-scoped MaterialListViewModel and EditTrackViewModel
 * and links them. initData runs again each time the panel is shown: it builds the preset list
 * once, publishes it through voiceListData, and posts the preset whose type equals the clip's
 * engine pitch to selectedVoiceData. A tap reaches onResult, which stores the preset's type in
 * voiceType and passes it to the adapter.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ObserverDispatcher2;
import app.dispatch.UpdateDispatcher;
import app.sound.VoiceTypeBean;
import com.welsalia.base.arch.CancelClickListener;
import com.welsalia.huifuwepay.VoiceChangeSureAction;
import app.ui.throttle.ResultCallback;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.VoiceChangeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialListViewModel;

import java.util.ArrayList;

import util.log.LogUtil;

public class AudioVoiceChangeFragment extends BaseFragment implements ResultCallback {

    public static final int defaultPosition;

    public TextView titleView;

    public ImageView sureButton;

    public ImageView cancelButton;

    public RecyclerView voiceTypeList;

    public VoiceChangeAdapter adapter;

    public EditTrackViewModel editorViewModel3;

    public ArrayList voiceItems;

    /**
     * Type of the current preset; 0 matches the none entry, which is first in the list.
     */
    public float voiceType = 0;

    public MaterialListViewModel voiceViewModel;

    static {
        defaultPosition = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_voice_change;
    }

    @Override
    public final void initViews() {
        // Both view models come from the activity, so they are the same instances other panels of
        // that activity get. The link set below lets initData reach the selected asset through
        // voiceViewModel.
        voiceViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(MaterialListViewModel.class);
        editorViewModel3 = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(EditTrackViewModel.class);
        voiceViewModel.editViewModel = editorViewModel3;
        voiceItems = new ArrayList();
        // voiceItems is handed to the adapter empty, and this fragment never adds to it itself.
        // The fragment receives taps as the adapter's ResultCallback.
        adapter = new VoiceChangeAdapter(getContext(), voiceItems,this);
        // With four columns, the six presets fill one row of four and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        voiceTypeList.setLayoutManager(gridLayoutManager);
        voiceTypeList.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the panel comes back into view, the list, the observers and the selection are
        // rebuilt from the current clip.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public final void initListener() {
        // Created enabled and bound to this fragment's lifecycle, so back presses return to the menu
        // while the panel is shown (BaseFragment disables it while hidden).
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navController.navigate(R.id.audioEditMenuFragment);
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(this, backCallback);
        sureButton.setOnClickListener(new VoiceChangeSureAction(this, 2));
        cancelButton.setOnClickListener(new CancelClickListener(this, 6));
    }

    @Override
    public final void initData() {
        titleView.setText(getString(R.string.change_of_voice));
        // Removing first keeps repeated calls from stacking a second observer on the same
        // LiveData.
        voiceViewModel.voiceListData.removeObservers(getViewLifecycleOwner());
        voiceViewModel.voiceListData.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 1));
        MaterialListViewModel viewModel = voiceViewModel;
        // The voice types are only created once
        if (viewModel.voiceList == null) {
            viewModel.voiceList = new ArrayList<>();
        }
        // Each preset's type is the value compared with the clip's engine pitch below: none holds
        // 0.0, uncle 0.75, lori 1.8, and so on. The labels are read through viewModel.context, so
        // that context must be set before the first show.
        if (viewModel.voiceList.size() <= 0) {
            Context viewModelContext = viewModel.context;
            viewModel.voiceList.add(new VoiceTypeBean(0.0F, R.drawable.icon_vc_none,
                    viewModelContext.getResources().getString(R.string._none)));
            viewModel.voiceList.add(new VoiceTypeBean(0.75F, R.drawable.ic_voice_uncle,
                    viewModelContext.getResources().getString(R.string.uncle)));
            viewModel.voiceList.add(new VoiceTypeBean(1.8F, R.drawable.ic_voice_lori,
                    viewModelContext.getResources().getString(R.string.lori)));
            viewModel.voiceList.add(new VoiceTypeBean(1.44F, R.drawable.ic_voice_female_voice,
                    viewModelContext.getResources().getString(R.string.female_voice)));
            viewModel.voiceList.add(new VoiceTypeBean(0.65F, R.drawable.ic_voice_male,
                    viewModelContext.getResources().getString(R.string.male_voice)));
            viewModel.voiceList.add(new VoiceTypeBean(0.55F, R.drawable.ic_voice_monster,
                    viewModelContext.getResources().getString(R.string.monsters)));
        }
        // Set on every call, even when the list already existed, so observers always receive it.
        viewModel.voiceListData.setValue(viewModel.voiceList);
        voiceViewModel.selectedVoiceData.removeObservers(getViewLifecycleOwner());
        voiceViewModel.selectedVoiceData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 1));
        MaterialListViewModel selectionViewModel = voiceViewModel;
        AudioAsset asset = (AudioAsset) selectionViewModel.editViewModel.getSelectedAsset();
        if (asset != null) {
            // Select the voice type whose value matches the selected asset
            for (int i = 0; i < selectionViewModel.voiceList.size(); i++) {
                // Floats are compared with a 1e-7 tolerance rather than ==, so a clip whose pitch
                // is 1.44 selects the female voice. postValue delivers the match on the main
                // thread later, after initData returns. If no preset matches, nothing is posted
                // and the LiveData keeps its previous value.
                if (Math.abs(((VoiceTypeBean) selectionViewModel.voiceList.get(i)).type - asset.engine.pitch) < 1e-07F) {
                    ((MutableLiveData) selectionViewModel.selectedVoiceData)
                            .postValue(selectionViewModel.voiceList.get(i));
                }
            }
        } else {
            LogUtil.logInfo("Does not select asset");
        }
    }

    @Override
    public final void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        voiceTypeList = view.findViewById(R.id.rv_voice_type);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public final void onResult(int position, Object object) {
        VoiceTypeBean voice = (VoiceTypeBean) object;
        // Selection is kept by value, not by position. For example, tapping the uncle entry sets
        // voiceType to 0.75 and the adapter highlights the item holding 0.75.
        voiceType = voice.type;
        adapter.a(voiceType);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
