/*
 * Shows one swatch for each entry of the colors array. Each swatch gets a touch listener for its
 * position and an observer of the shared hideMarks LiveData, which decides whether its mark shows.
 * selectedIndex picks the swatch whose colour goes to the listener each time that row is bound.
 * With -1 no position matches, so nothing is reported.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.graffiti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;

import jd.ColorSelectObserver;
import jd.ColorTouchListener;

/**
 * The graffiti's pen colours, one swatch each; the chosen one (kept in the preferences) is
 * marked while no other tool hides the marks, and its colour goes to the listener.
 */
public final class GraffitiColorAdapter extends RecyclerView.Adapter<GraffitiColorAdapter.Holder> {
    /** Told the colour of the chosen swatch. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * The swatch colours in display order; getItemCount is their number, so an empty array shows
     * no rows.
     */
    public final int[] colors;

    public final Context context;

    public final LifecycleOwner owner;

    /** The chosen swatch; -1 for none. */
    public int selectedIndex = -1;

    /** True while no swatch is to be marked. */
    public final MutableLiveData<Boolean> hideMarks = new MutableLiveData<>(Boolean.FALSE);

    public OnColorSelectedListener listener;

    public GraffitiColorAdapter(Context context, LifecycleOwner owner, int[] colors) {
        this.context = context;
        this.owner = owner;
        this.colors = colors;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.graffiti_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.color.setBackgroundColor(colors[position]);
        // A new touch listener is set on every bind, so a recycled row reacts for its current
        // position and not its old one.
        holder.itemView.setOnTouchListener(new ColorTouchListener(this, position));
        // Holders are recycled, so the observer left from this holder's previous row is removed
        // first. Otherwise it would keep driving the same mark view for a position the row no
        // longer shows.
        if (holder.observer != null) {
            hideMarks.removeObserver(holder.observer);
        }
        holder.observer = new ColorSelectObserver(this, holder.mark, position);
        // Delivery is tied to owner's lifecycle, so these observers stop receiving values once
        // that owner is destroyed.
        hideMarks.observe(owner, holder.observer);
        // With selectedIndex 2, binding row 2 reports colors[2], and it does so again on every
        // rebind of that row. A null listener skips the report.
        if (position == selectedIndex && listener != null) {
            listener.onColorSelected(colors[position]);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final View color;

        public final View mark;

        /**
         * The observer this holder registered last, kept only so that the next bind can unregister
         * it from hideMarks.
         */
        private ColorSelectObserver observer;

        public Holder(@NonNull View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.graffiti_color);
            mark = itemView.findViewById(R.id.graffiti_color_mark);
        }
    }
}
