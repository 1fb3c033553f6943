/*
 * Holds two unrelated callbacks on one object, each casting the stored target and data to its own
 * types. Only the callback that matches the constructor arguments may run; the other throws
 * ClassCastException. onViewInflated wires a freshly inflated style popup for the text-to-speech
 * fragment: it stores views on the fragment, sets the loading state, uppercases the buttons, and
 * attaches a language row and a type-name list with their listeners. b() passes a field of the
 * asset to a method on a member of the editor menu.
 */
package app.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.common.module.main.PanelClickHandler;
import com.welsalia.kjzl.lib_password_book.common.ChoiceClickListener;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;

import java.util.List;
import java.util.Locale;

import app.ui.popup.InflatedPopupWindow;

/**
 * Which callback applies depends on the constructor arguments. onViewInflated needs an
 * AudioTextToSpeechPanelFragment and a List. b() needs an EditorMenu and an HVEAsset.
 */
public final class PanelSetupCallback implements InflatedPopupWindow.OnViewInflatedListener, HuaweiVideoEditor.i_2 {
    /**
     * Cast to AudioTextToSpeechPanelFragment or EditorMenu, depending on which callback runs.
     */
    public final Object target;
    /**
     * Either the type-name List or an HVEAsset, matching target.
     */
    public final Object data;

    public PanelSetupCallback(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onViewInflated(View view) {
        AudioTextToSpeechPanelFragment fragment = (AudioTextToSpeechPanelFragment) target;
        List aiTypeNameList = (List) data;
        fragment.styleRow = (LinearLayout) view.findViewById(R.id.ll_style);
        LoadingIndicatorView indicatorView = (LoadingIndicatorView) view.findViewById(R.id.indicator);
        fragment.styleLoadingView = indicatorView;
        // When speakersPending is false, the style row is shown as soon as the popup inflates.
        if (fragment.speakersPending) {
            indicatorView.start();
        } else {
            indicatorView.a();
            fragment.styleRow.setVisibility(View.VISIBLE);
        }
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // Locale.ROOT keeps the uppercasing independent of the device language, e.g. a Turkish
        // locale does not turn i into a dotted capital.
        tvCancel.setText(tvCancel.getText().toString().toUpperCase(Locale.ROOT));
        tvOk.setText(tvOk.getText().toString().toUpperCase(Locale.ROOT));

        RecyclerView rlAudioName = view.findViewById(R.id.rl_audio_name);
        RecyclerView rvLanguage = view.findViewById(R.id.rv_language);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvLanguage.setLayoutManager(layoutManager);
        // The language adapter is stored on the fragment before its listener is set. The same
        // aiTypeNameList is shared by the language listener, the type-name adapter and the OK
        // handler.
        fragment.languageAdapter = new LanguageAdapter(fragment.getContext(), fragment.languages, fragment.language);
        rvLanguage.setAdapter(fragment.languageAdapter);
        fragment.languageAdapter.g = new ShapeMaskListener(fragment, aiTypeNameList);
        // The type-name list uses a default vertical layout, unlike the horizontal language row
        // above.
        rlAudioName.setLayoutManager(new LinearLayoutManager(fragment.activity));
        fragment.typeNameAdapter = new AiTypeNameRecycleViewAdapter(fragment.getContext(), aiTypeNameList);
        rlAudioName.setAdapter(fragment.typeNameAdapter);
        fragment.typeNameAdapter.e = new androidx.camera.view.b(fragment, 3);
        tvCancel.setOnClickListener(new PanelClickHandler(fragment, 3));
        tvOk.setOnClickListener(new ChoiceClickListener(1, fragment, aiTypeNameList));
    }


    @Override
    public final void b() {
        EditorMenu editorMenu = (EditorMenu) target;
        HVEAsset hveAsset = (HVEAsset) data;
        editorMenu.a.M(hveAsset.l);
    }
}
