/*
 * Runs a duplication panel where the user picks between copying only the audio and copying
 * everything. Each of the two option images, when tapped, shows itself as chosen, shows the other
 * as not chosen, and sets copyMode to 1 or 2. The confirm image and the confirm text, and the
 * cancel image and the cancel text, each get their own listener object built with this fragment.
 * initViews links an activity-scoped CopyAssetViewModel to the activity's EditTrackViewModel.
 * bindViews must run before initData and initListener, which dereference the views.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.CopyCancelClickListener;

import com.welsalia.base.arch.CopyPanelConfirmListener;
import com.welsalia.common.module.web.WebLeftAction;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.CopyAssetViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;
import com.welsalia.common.module.mine.httplog.ActionClickListener;

public class AudioCopyPanelFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    public TextView titleText;
    public TextView sureText;
    public TextView cancelText;

    public ImageView confirmButton;
    public ImageView cancelButton;

    public ImageView onlyCopyAudioImage;
    public ImageView copyAllAudioImage;

    public CopyAssetViewModel viewModel;


    /**
     * copyMode,1表示只复制音频，2表示复制所有
     */
    public int copyMode=DEFAULT_MODE;

    @Override
    public final void initViews() {
        // Both models come from the activity scope, so editViewModel is the same edit model that
        // other panels in the activity use.
        viewModel =
                new ViewModelProvider(requireActivity(),viewModelFactory).get(CopyAssetViewModel.class);
        EditTrackViewModel assetViewModel = new ViewModelProvider(requireActivity(),viewModelFactory).get(EditTrackViewModel.class);
        viewModel.editViewModel = assetViewModel;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_copy_panel;
    }

    @Override
    public final void initData() {
        titleText.setText(R.string._duplicating);
    }

    @Override
    public final void initListener() {
        registerBackCallback();
        // The image and text versions of the confirm and cancel actions get separate listener
        // instances, each built with a different int argument.
        confirmButton.setOnClickListener(new CopyPanelConfirmListener(this, 4));
        sureText.setOnClickListener(new WebLeftAction(this, 2));
        cancelText.setOnClickListener(new CopyCancelClickListener(this, 3));
        cancelButton.setOnClickListener(new ActionClickListener(this, 3));
        onlyCopyAudioImage.setOnClickListener(new View.OnClickListener() {
            /** check layout of only copy audio */
            @Override
            public void onClick(View view) {
                // Swapping both icons in one click keeps exactly one option shown as chosen, and
                // it always matches copyMode.
                onlyCopyAudioImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_chosen));
                copyAllAudioImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_chose));
                copyMode=1;
            }
        });
        copyAllAudioImage.setOnClickListener(new View.OnClickListener() {
            /** check layout of copy all info of audio */
            @Override
            public void onClick(View view) {
                copyAllAudioImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_chosen));
                onlyCopyAudioImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_chose));
                copyMode=2;
            }
        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void bindViews(View root) {
        confirmButton = root.findViewById(R.id.iv_panel_sure);
        titleText = root.findViewById(R.id.tv_panel_nav_title);
        onlyCopyAudioImage = root.findViewById(R.id.img_only_copy_audio);
        copyAllAudioImage = root.findViewById(R.id.img_copy_audio_all);
        sureText = root.findViewById(R.id.tv_sure);
        cancelText = root.findViewById(R.id.tv_cancel);
        cancelButton = root.findViewById(R.id.iv_panel_cancel);

    }
}
