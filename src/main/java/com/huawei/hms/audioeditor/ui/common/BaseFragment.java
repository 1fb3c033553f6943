/*
 * Base fragment that fixes the setup order for subclasses: onAttach stores the activity and
 * context, and onCreate builds the activity-scoped AudioClipViewModel, mirrors its editor data and
 * its b value into fields, then calls onViewModelReady. onCreateView inflates getLayoutId and
 * calls bindViews, initViews, initData and initListener in that order, and onViewCreated looks up
 * the NavController that the back callback pops. seekToSegment clamps currentPosition into the
 * selected asset's range, passes the position and end time to the editor, and posts playing true.
 */
package com.huawei.hms.audioeditor.ui.common;

import app.common.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import app.audio.engine.AudioEngine;

import util.log.LogUtil;

/**
 * des:fragment管理基类
 */
public abstract class BaseFragment extends Fragment {
    public Context context;

    public FragmentActivity activity;

    public final boolean useNavController = true;

    public NavController navController;

    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    public AudioClipViewModel editorViewModel;

    public HuaweiAudioEditor audioEditor;

    public long currentPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context stored in onAttach; views are bound before the init hooks run,
        // so those hooks may use them.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        bindViews(view);
        initViews();
        initData();
        initListener();
        return view;
    }

    /**
     * 1.Called when a fragment is first attached to an activity
     *
     * @param context context
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the hooks and cleared in onDetach, so both are null outside attach to detach.
        this.activity = getActivity();
        this.context = getContext();
    }

    /**
     * 2.Called to do initial creation of a fragment
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
        // Activity scope shares one AudioClipViewModel with other fragments of the activity;
        // activity is set here because onAttach runs before onCreate.
        editorViewModel = new ViewModelProvider(activity, viewModelFactory).get(AudioClipViewModel.class);
        editorViewModel.editorData.observe(this, new Observer<HuaweiAudioEditor>() {
            @Override
            public void onChanged(HuaweiAudioEditor huaweiAudioEditor) {
                audioEditor = huaweiAudioEditor;
            }
        });
        editorViewModel.b.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // A value of -1 is stored as position 0; any other value is copied as is.
                currentPosition = aLong == -1 ? 0 : aLong;
            }
        });
        // Runs after both observers are registered, so overrides can rely on editorViewModel being
        // set.
        onViewModelReady();
    }

    /**
     * onViewCreated
     *
     * @param view               view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useNavController) {
            try {
                // Throws when the view is outside a NavHost. The error is logged and g
                // stays null.
                navController = Navigation.findNavController(requireView());
            } catch (Exception e) {
                LogUtil.logInfo("onViewCreated error ");
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.activity = null;
        this.context = null;
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View view);

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListener();

    /**
     * view model initialize method
     */
    public void onViewModelReady() {
    }

    /** The panel's back callback, enabled only while the panel is shown. */
    public OnBackPressedCallback backCallback;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The navigator hides panels without stopping them, so a hidden panel's callback is
        // disabled until it is shown again.
        if (backCallback != null) {
            backCallback.setEnabled(!hidden);
        }
    }

    public final void registerBackCallback() {
        // The callback is tied to this fragment's lifecycle, so it handles back while started and
        // shown, and is removed on destroy.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Relies on navController found in onViewCreated; if that lookup failed it is null
                // here and this call throws NullPointerException.
                navController.popBackStack();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * seek to editor track position,to track started.
     *
     * @param mEditTrackViewModel EditTrackViewModel
     */
    public final void seekToSegment(EditTrackViewModel mEditTrackViewModel) {
        // endTime stays 0 when no asset matches the selected id, and then the engine's end time
        // bounds playback instead. For an asset from 1000 to 5000, a position of 500 moves to
        // 1000, and a position of 6000 also moves back to 1000.
        long endTime = 0;
        for (int i = 0; i < mEditTrackViewModel.getAssetList().size(); i++) {
            if (mEditTrackViewModel.getAssetList().get(i).l.equals(mEditTrackViewModel.assetIdLiveData.getValue())) {
                if(currentPosition < mEditTrackViewModel.getAssetList().get(i).startTime){
                    currentPosition = mEditTrackViewModel.getAssetList().get(i).startTime;
                }
                endTime = mEditTrackViewModel.getAssetList().get(i).endTime;
                if(currentPosition > endTime){
                    currentPosition = mEditTrackViewModel.getAssetList().get(i).startTime;
                }
                break;
            }
        }
        if (endTime == 0) {
            AudioEngine audioEngine = audioEditor.e_3;
            // With no matching asset, fewer than 120 left before the engine's end resets the
            // position through updateCurrentPosition.
            if (audioEngine.endTime - currentPosition < 120) {
                updateCurrentPosition(mEditTrackViewModel);
            }
            audioEditor.d(currentPosition, audioEngine.endTime);
        } else {
            // With end 5000 and position 4950 only 50 remain, so the position resets to the start
            // of the asset found by the selected id, or to 0 when none is found.
            if (endTime - currentPosition < 120) {
                updateCurrentPosition(mEditTrackViewModel);
            }
            audioEditor.d(currentPosition, endTime);
        }
        editorViewModel.postPlaying(true);
    }

    public final void updateCurrentPosition(EditTrackViewModel mEditTrackViewModel) {
        // A blank selected id, or one with no matching asset, sets 0; otherwise the position
        // becomes that asset's startTime, looked up by id twice.
        if (AppUtils.isBlank(mEditTrackViewModel.assetIdLiveData.getValue())) {
            currentPosition = 0;
        } else if (mEditTrackViewModel.findAssetById(mEditTrackViewModel.assetIdLiveData.getValue()) != null) {
            currentPosition = mEditTrackViewModel.findAssetById(mEditTrackViewModel.assetIdLiveData.getValue()).startTime;
        } else {
            currentPosition = 0;
        }
    }

}
