/*
 * Shows the loading layout as a dialog, inflating it in onCreateView and then writing the prompt's
 * current text back into the prompt view; onCreate and onDestroy only defer to the base class.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;

public class LoadingDialog extends DialogFragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false keeps its layout parameters while leaving
        // the attaching to the fragment framework.
        return inflater.inflate(R.layout.audio_dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView prompt = view.findViewById(R.id.tv_prompt);
        String loadTextStr = prompt.getText().toString();
        prompt.setText(loadTextStr);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
