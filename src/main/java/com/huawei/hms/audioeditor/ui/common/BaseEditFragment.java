/*
 * Base fragment for edit panels hosted by AudioClipsActivity. onAttach casts the host and builds a
 * view model factory, then onCreate uses both to fetch the activity-scoped EditTrackViewModel,
 * calls the subclass's initialize, and keeps position mirrored from that view model's position
 * data. onCreate depends on onAttach having run first, which the fragment lifecycle ensures.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

public abstract class BaseEditFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /** read (and unused) by the merged observers */
    public static int h;

    public EditTrackViewModel viewModel;
    public AudioClipsActivity clipsActivity;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public long position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity rather than the fragment gives every panel the same view model;
        // it is assigned before initialize so subclasses can use it there.
        viewModel = new ViewModelProvider(clipsActivity, viewModelFactory).get(EditTrackViewModel.class);
        initialize();
        // Observed with the fragment as owner, so the observer is removed when the fragment is
        // destroyed.
        viewModel.positionLiveData.observe(this, position -> this.position = position);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity is not an AudioClipsActivity.
        clipsActivity = (AudioClipsActivity) getActivity();
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(clipsActivity.getApplication());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void initialize();
}
