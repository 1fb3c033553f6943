/*
 * Lists language names and highlights one or more of them. A selected row gets the
 * style_lan_select appearance and a visible divider, and the others get style_lan_select_no and a
 * hidden divider. The constructor fills selectionMap through initSelection, and each bind reads
 * its row's flag from that map, so the map needs an entry for every position being bound.
 * Assigning languages or selectedLanguage later changes nothing on screen until initSelection runs
 * again and the rows are rebound. Taps are forwarded by position through g.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Context context;

    public b g;

    /**
     * Maps each row position to whether it is highlighted. Every language equal to
     * selectedLanguage is true, so duplicates of it in the list are all highlighted.
     */
    public final HashMap<Integer, Boolean> selectionMap = new HashMap<>();

    public List<String> languages;
    public String selectedLanguage;

    public LanguageAdapter(Context context, List<String> languages, String selectedLanguage) {
        this.context = context;
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
        initSelection();
    }

    /**
     * Replaces null inputs with empty values, then marks rows by position. With languages A, B, C,
     * a selection of B gives false, true, false. An empty selection gives true, false, false. A
     * selection that is not in the list gives all false. Entries are only put, never removed.
     */
    public final void initSelection() {
        if (selectedLanguage == null) selectedLanguage = "";
        if (languages == null) languages = new ArrayList<>();
        for (int i = 0; i < languages.size(); i++) {
            if (selectedLanguage.equals("")) {
                if (i == 0) selectionMap.put(i, true);
                else selectionMap.put(i, false);
            } else {
                if (languages.get(i).equals(selectedLanguage)) selectionMap.put(i, true);
                else selectionMap.put(i, false);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, although initSelection has already replaced null with
        // an empty list.
        return languages == null ? 0 : languages.size();
    }

    @NonNull
    @Override
    public final LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.audio_ai_language_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        SpannableString content = new SpannableString(languages.get(position));
        // The Boolean from the map is unboxed here, so a position with no entry throws.
        if (selectionMap.get(position)) {
            holder.divider.setVisibility(View.VISIBLE);
            content.setSpan(new TextAppearanceSpan(context, R.style.style_lan_select), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            holder.divider.setVisibility(View.GONE);
            content.setSpan(new TextAppearanceSpan(context, R.style.style_lan_select_no), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text is set as SPANNABLE so the whole-string appearance span stays attached to it.
        holder.languageText.setText(content, TextView.BufferType.SPANNABLE);

        // The click handler is attached only if g is already set at bind time. Rows bound
        // earlier keep no handler until they are bound again.
        if(g != null) {
            holder.itemView.setOnClickListener(view -> {
                // Reports the position captured at this bind.
                g.LanguageSelected(position);
            });
        }
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView languageText;
        public final View divider;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            languageText = itemView.findViewById(R.id.dubbing_language);
            divider = itemView.findViewById(R.id.v_line);
        }
    }

    public interface b {
        void LanguageSelected(int index);
    }
}
