/*
 * Panel for choosing a noise-reduction option, none or reduce noise, applied either to the
 * selected audio asset or to all tracks. initViews gets the fragment-scoped ReduceNoiseViewModel
 * and the activity-scoped edit-track view model and links them, then builds a horizontal option
 * list. initData fills the two options once per view model and preselects one from the selected
 * asset's enabled flag. It needs titleText from bindViews and noiseViewModel from initViews to be
 * set before it runs. onResult records the user's choice in the adapter and in isSingleTrack.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.base.arch.NoiseReductionSureAction;
import com.welsalia.common.module.web.WebLeftAction;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.ReduceNoiseAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.ReduceNoiseViewModel;
import com.huawei.hms.audioeditor.ui.p.TimelineViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import app.dispatch.ObserverDispatcher2;
import app.sound.SoundStyleItem;
import app.dispatch.PanelDispatchObserver;
import app.ui.throttle.ResultCallback;

import java.util.ArrayList;

public class AudioReduceNoisePanelFragment extends BaseFragment implements ResultCallback {
    public static final int initialFlag = 0;

    public ImageView sureButton;

    public TextView titleText;

    public ImageView cancelButton;

    public RadioButton singleTrackButton;

    public RadioButton allTrackButton;

    public RecyclerView styleList;

    public ReduceNoiseViewModel noiseViewModel;

    public ReduceNoiseAdapter adapter;

    public TimelineViewModel editTrackViewModel;

    /**
     * True only after onResult gets type 1; any other type sets it to false.
     */
    public boolean isSingleTrack = false;

    @Override
    public final void initData() {
        titleText.setText(R.string.reduce_noise);
        // Both observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed while the fragment-scoped view model lives on.
        noiseViewModel.styleItems.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 0));
        noiseViewModel.selectedIndex.observe(getViewLifecycleOwner(),
            new PanelDispatchObserver(this, 0));
        // 首次进入时填充选项列表
        if (noiseViewModel.items == null) {
            noiseViewModel.items = new ArrayList<>();
        }
        // The items list lives in the view model, so the two options are added only while it is
        // empty and a second call adds no duplicates. Index 0 is none and index 1 is reduce noise,
        // which matches the values given to selectedIndex below.
        if (noiseViewModel.items.size() <= 0) {
            Context context = noiseViewModel.context;
            noiseViewModel.items.add(new SoundStyleItem(context.getResources().getString(R.string._none),
                R.drawable.icon_list_none));
            noiseViewModel.items.add(new SoundStyleItem(context.getResources().getString(R.string.reduce_noise),
                R.drawable.icon_audio_volume_speed));
            noiseViewModel.styleItems.setValue(noiseViewModel.items);
        }
        // 根据当前音频资源的降噪状态设置选中项
        HAEAsset asset = noiseViewModel.editTrackViewModel.getSelectedAsset();
        // Only an AudioAsset of type AUDIO sets the selection: enabled true selects 1 (reduce
        // noise), false selects 0. For any other asset, or none, selectedIndex keeps its previous
        // value.
        if (asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO
            && asset instanceof AudioAsset) {
            int selected = ((AudioAsset) asset).enabled ? 1 : 0;
            noiseViewModel.selectedIndex.setValue(selected);
        }
    }

    @Override
    public final void initViews() {
        // noiseViewModel is scoped to this fragment and editTrackViewModel to the activity.
        // initData reads noiseViewModel.editTrackViewModel, which is set here.
        noiseViewModel = new ViewModelProvider(this, viewModelFactory).get(ReduceNoiseViewModel.class);
        editTrackViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditTrackViewModel.class);
        noiseViewModel.editTrackViewModel = editTrackViewModel;
        // The adapter gets whatever list styleItems holds at this point.
        adapter = new ReduceNoiseAdapter(getContext(), noiseViewModel.styleItems.getValue(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleList.setLayoutManager(layoutManager);
        styleList.setAdapter(adapter);
        // Without a selected asset id (null or empty), the single-track option is hidden and all
        // tracks is forced, so the choice cannot target one asset.
        if (editTrackViewModel.assetIdLiveData.getValue() == null
            || "".equals(editTrackViewModel.assetIdLiveData.getValue())) {
            singleTrackButton.setVisibility(View.GONE);
            singleTrackButton.setChecked(false);
            allTrackButton.setChecked(true);
        }
    }

    @Override
    public final void initListener() {
        sureButton.setOnClickListener(new NoiseReductionSureAction(this, 5));
        cancelButton.setOnClickListener(new WebLeftAction(this, 3));
        registerBackCallback();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_music_style_panel;
    }

    @Override
    public final void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        singleTrackButton = view.findViewById(R.id.rbt_single_track);
        allTrackButton = view.findViewById(R.id.rbt_all_track);
        styleList = view.findViewById(R.id.rv_music_style);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public final void onResult(int type, Object data) {
        SoundStyleItem thisItem = (SoundStyleItem) data;
        // Type 0 calls adapter.a(false) and type 1 calls adapter.a(true). For example, type 0
        // gives a(false) with isSingleTrack false; types other than 0 and 1 only clear the flag.
        // The cast needs data to be a SoundStyleItem, or it throws ClassCastException.
        if (type == 0) {
            adapter.a(false);
        }
        if (type == 1) {
            adapter.a(true);
            isSingleTrack = true;
        } else {
            isSingleTrack = false;
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
