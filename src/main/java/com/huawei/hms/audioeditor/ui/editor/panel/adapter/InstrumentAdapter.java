/*
 * Lists SeparationBean tracks for a separation panel, letting the user choose instruments to
 * extract and then use a finished track. One shared click listener serves every row: each
 * clickable view carries its row position as a tag, and the view id tells the selection toggle
 * from the use button. Toggling updates the bean, enables the panel's beginButton while any status
 * 0 or 3 row is checked, and adds or removes an entry in the panel's separationBeans. Use finds
 * the instrument in the panel's instrumentBeans, adds its output as an audio asset and navigates
 * to audioEditMenuFragment.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InstrumentAdapter extends RecyclerView.Adapter {

    public final List<SeparationBean> songs;

    public final SeparationCallback callback;

    /**
     * Shared by all rows; it relies on onBindViewHolder having set each clicked view's tag to an
     * Integer position, which the cast below unboxes.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            int index = (int) v.getTag();
            // A tag past the end of the list, for example after the list shrank since the last
            // bind, ends the click quietly.
            if (songs == null || songs.size() <= index) {
                return;
            }
            SeparationBean separationModel = songs.get(index);
            int id = v.getId();
            if (id == R.id.instrument_name_select) {
                CheckedTextView checkedTextView = (CheckedTextView) v;
                // The new state is the inverse of what the view shows. It is written to both the
                // view and the bean, so a later rebind shows the same state.
                boolean isChecked = !checkedTextView.isChecked();
                checkedTextView.setChecked(isChecked);
                separationModel.setChecked(isChecked);

                // Only checked rows in status 0 or 3 count. Example: statuses [0 checked, 2
                // checked] give true from the first row; [2 checked, 1 unchecked] give false,
                // because a checked row in status 2 does not count.
                boolean isShowConfirm = false;
                for (SeparationBean s : songs) {
                    if (s.getStatus() == 0 || s.getStatus() == 3) {
                        if (s.isChecked()) {
                            isShowConfirm = true;
                            break;
                        }
                    }
                }
                // With no callback the bean and the view still change, but the panel's button and
                // separationBeans are left as they were.
                if (callback != null) {
                    BaseSeparationPanelFragment fragment = callback.fragment;
                    View confirmView = fragment.beginButton;
                    if (confirmView != null) {
                        confirmView.setEnabled(isShowConfirm);
                    }
                    String curInstrument = separationModel.getInstrument();
                    // Checking adds a new entry with fragment.sourcePath and this instrument to
                    // fragment.separationBeans.
                    // Unchecking removes one entry with the same instrument, so each check is
                    // balanced by exactly one removal.
                    if (isChecked) {
                        SeparationBean selected = new SeparationBean();
                        selected.setFileKey(fragment.sourcePath);
                        selected.setInstrument(curInstrument);
                        fragment.separationBeans.add(selected);
                    } else {
                        // Remove the first selection entry for this instrument
                        Iterator<SeparationBean> iterator = fragment.separationBeans.iterator();
                        while (iterator.hasNext()) {
                            SeparationBean selected = iterator.next();
                            if (selected.getInstrument().equals(curInstrument)) {
                                // The element is removed through the list, not the iterator, and
                                // the loop breaks at once, so the iterator is never advanced after
                                // the list changes and no ConcurrentModificationException is
                                // raised.
                                fragment.separationBeans.remove(selected);
                                break;
                            }
                        }
                    }
                }
            } else if (v.getId() == R.id.use) {
                if (callback != null) {
                    BaseSeparationPanelFragment fragment = callback.fragment;
                    // When the view model reports that its asset limit is reached, the tap does
                    // nothing.
                    if (!fragment.editorViewModel2.isAssetLimitReached()) {
                        String instrument = separationModel.getInstrument();
                        ArrayList results = fragment.instrumentBeans;
                        if (results != null && !results.isEmpty()) {
                            // Both paths start empty. If no entry in instrumentBeans has this
                            // instrument, outPath stays empty and the isEmpty check below skips
                            // both adding and navigation. Only the first matching entry is used.
                            String outPath = "";
                            String inPath = "";
                            for (int i = 0; i < results.size(); i++) {
                                SeparationBean result = (SeparationBean) results.get(i);
                                if (result.getInstrument().equals(instrument)) {
                                    outPath = result.getOutAudioPath();
                                    inPath = result.getInAudioPath();
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(outPath)) {
                                // The asset is named from FileUtil.f applied to the input path, a
                                // hyphen, and the instrument, and it points at the output path.
                                // Navigation runs only after the asset has been added.
                                fragment.editorViewModel2.addAudioAsset(FileUtil.f(inPath) + "-" + instrument, outPath, false);
                                fragment.navController.navigate(R.id.audioEditMenuFragment);
                            }
                        }
                    }
                }
            }
        }
    };

    public InstrumentAdapter(ArrayList<SeparationBean> songs, SeparationCallback callback) {
        this.songs = songs;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_adapter_instrument_item, parent, false);
        return new InstrumentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InstrumentViewHolder instrumentViewHolder = (InstrumentViewHolder) holder;
        // Guards against a position past the end of the list; the holder is then left as it was
        // last bound.
        if (songs == null || songs.size() <= position) {
            return;
        }
        SeparationBean separationModel = songs.get(position);
        String desc = separationModel.getDesc();
        // The same desc goes to both the checkable text in the selection layout and the plain name
        // in the status layout, because each row shows only one of the two layouts.
        instrumentViewHolder.selectCheck.setText(desc);
        instrumentViewHolder.instrumentName.setText(desc);

        int status = separationModel.getStatus();
        // Status picks the layout. Statuses 0 and 3 show the selection layout, and 3 also shows
        // extracting_fail. Status 2 shows the status layout with the use button. Status 1 and any
        // other value show the status layout with the status text instead of the button.
        switch (status) {
            case 3:
            case 0:
                instrumentViewHolder.selectLayout.setVisibility(View.VISIBLE);
                instrumentViewHolder.statusLayout.setVisibility(View.GONE);
                if (status == 0) {
                    instrumentViewHolder.extractingFail.setVisibility(View.GONE);
                } else {
                    instrumentViewHolder.extractingFail.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                instrumentViewHolder.selectLayout.setVisibility(View.GONE);
                instrumentViewHolder.statusLayout.setVisibility(View.VISIBLE);
                instrumentViewHolder.useButton.setVisibility(View.VISIBLE);
                instrumentViewHolder.statusText.setVisibility(View.GONE);
                break;
            case 1:
            default:
                instrumentViewHolder.selectLayout.setVisibility(View.GONE);
                instrumentViewHolder.statusLayout.setVisibility(View.VISIBLE);
                instrumentViewHolder.useButton.setVisibility(View.GONE);
                instrumentViewHolder.statusText.setVisibility(View.VISIBLE);
                break;
        }

        // The checked state, tags and listener are set again on every bind, because a recycled
        // holder still carries the previous row's values. The tag is the position the click
        // listener reads.
        instrumentViewHolder.selectCheck.setChecked(separationModel.isChecked());
        instrumentViewHolder.selectCheck.setTag(position);
        instrumentViewHolder.selectCheck.setOnClickListener(clickListener);
        instrumentViewHolder.useButton.setTag(position);
        instrumentViewHolder.useButton.setOnClickListener(clickListener);
    }

    /**
     * Gives the adapter the panel whose selection and results it works on.
     */
    public static class SeparationCallback {
        /**
         * Panel whose beginButton, sourcePath, separationBeans, instrumentBeans, editorViewModel2
         * and navController the click listener reads and changes.
         */
        public final BaseSeparationPanelFragment fragment;

        public SeparationCallback(BaseSeparationPanelFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Holds the views of both layouts of a row; onBindViewHolder makes one of them visible based
     * on the bean's status.
     */
    public static final class InstrumentViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout statusLayout;
        public final TextView instrumentName;
        public final TextView useButton;
        public final TextView statusText;
        public final LinearLayout selectLayout;
        public final CheckedTextView selectCheck;
        public final TextView extractingFail;

        public InstrumentViewHolder(@NonNull View itemView) {
            super(itemView);
            statusLayout = itemView.findViewById(R.id.ll_status);
            instrumentName = itemView.findViewById(R.id.instrument_name);
            useButton = itemView.findViewById(R.id.use);
            statusText = itemView.findViewById(R.id.status);

            selectLayout = itemView.findViewById(R.id.ll_select);
            selectCheck = itemView.findViewById(R.id.instrument_name_select);
            extractingFail = itemView.findViewById(R.id.extracting_fail);

        }
    }
}
