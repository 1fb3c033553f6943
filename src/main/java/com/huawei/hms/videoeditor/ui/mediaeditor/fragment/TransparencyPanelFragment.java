/*
 * Ties a 0 to 100 bar to a clip's opacity. initData copies the current value of the selected clip,
 * or else the one at the play position, into the bar. Each progress change writes the value back
 * as a fraction through an undo action.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import app.media3.AssetSetterAction;
import app.ui.listener.CallbackDispatcher;
import jc.EditorHolder;

/**
 * The transparency panel: the bar (0 to 100 %) sets the opacity of the selected clip, else the one
 * at the play position, through the undo history.
 */
public class TransparencyPanelFragment extends BaseFragment {

    /** The bar. */
    public MySeekBar r;

    /** The editor's view model. */
    public EditorViewModel t;

    public View closeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transparency_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        r = view.findViewById(R.id.transparency_bar);
        closeView = view.findViewById(R.id.transparency_close);
    }

    @Override
    public void initData() {
        t = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        HVEAsset asset = GeneralSpeedFragment.clipOf(t);
        if (asset instanceof TimelineAsset) {
            // Only a TimelineAsset carries v; 0.735 rounds to 74, and other kinds leave the bar
            // where the layout put it.
            r.setProgress(Math.round(((TimelineAsset) asset).v * 100));
        }
    }

    @Override
    public void initListener() {
        r.setOnProgressChangedListener(progress -> {
            // The clip is looked up again on each change instead of being kept from initData, so
            // the bar acts on whichever clip is current at that moment.
            HVEAsset asset = GeneralSpeedFragment.clipOf(t);
            HuaweiVideoEditor editor = EditorHolder.Holder.INSTANCE.getEditor();
            if (asset instanceof TimelineAsset && editor != null) {
                // Progress 40 becomes 0.4, and each change runs its own action before the editor's
                // e() is called; without an editor or a TimelineAsset the change is ignored.
                new AssetSetterAction((TimelineAsset) asset, progress / 100.0F).execute();
                editor.e();
            }
        });
        r.setcTouchListener(new CallbackDispatcher(this, 4));
        closeView.setOnClickListener(v -> i.onBackPressed());
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }
}
