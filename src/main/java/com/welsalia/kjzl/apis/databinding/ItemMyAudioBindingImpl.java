/*
 * Keeps one item_my_audio row in step with its view model and click listener through a bit mask of
 * dirty flags. Setters and the observable callbacks OR bits into mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears the mask in one locked step and
 * reads only the model parts that the set bits call for. It re-registers observers on selected and
 * playing, then writes the icon, texts, visibility and click handlers. A new model or
 * invalidateAll forces every branch to run.
 */
package com.welsalia.kjzl.apis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.MyAudioItemViewModel;

import com.welsalia.kjzl.apis.R;
import com.welsalia.kjzl.apis.data.db.entity.AudioFileEntity;

import visibility.ViewVisibility;
import bindingadapter.ViewClickBinder;

/**
 * Fills a row from MyAudioItemViewModel. The play/pause icon follows playing, the divider and
 * the action row follow selected, and the texts come from entity (name) and desc.
 */
public class ItemMyAudioBindingImpl extends ItemMyAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no id table, so every view this binding uses comes
        // from the nine-slot array built below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ItemMyAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, as the private constructor casts them: root 0, name 1, desc 2, btn 3,
        // divider 4, action row 5, share 6, edit 7, delete 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMyAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields. Slot 0 is selected and slot 1 is playing, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        this.btn.setTag(null);
        this.delete.setTag(null);
        this.desc.setTag(null);
        this.divideLine.setTag(null);
        this.edit.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.name.setTag(null);
        this.share.setTag(null);
        setRootTag(root);
        // Queues the first full pass. With no model set, that pass shows the play icon, hides the
        // divider and the action row, and writes null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" bit. It appears in every mask tested in executeBindings (0x1b,
                // 0x19, 0x1a, 0x18, 0x14), so it forces each branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 18 = onItemClickListener, 26 = viewModel
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((MyAudioItemViewModel) variable);
        }
        else {
            // Any other id returns false, so a caller setting variables generically can tell this
            // row ignored it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        // The field is stored before the flag is raised, so a pass that sees 0x4 reads the new
        // listener. 0x4 on its own reaches only the click-handler branch.
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MyAudioItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside the 0x19, 0x1a and 0x18 masks. A new model therefore re-reads
            // selected, playing, name and desc, and moves both observers off the old model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true marks the binding as changed. An unknown slot returns false and
                // causes no rebind.
                return onChangeViewModelIsOperating((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsOperating(androidx.databinding.ObservableBoolean ViewModelIsOperating, int fieldId) {
        // fieldId 0 is how an ObservableBoolean reports a set call. Any other id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside one lock. Changes that arrive during this pass
            // set fresh bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read into locals once, so the whole pass works from a single snapshot
        // even if a setter runs meanwhile.
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        java.lang.String viewModelAudioDesc = null;
        boolean viewModelIsOperatingGet = false;
        android.graphics.drawable.Drawable btnAndroidDrawableIcExtractAudioPauseViewModelIsPlayingBtnAndroidDrawableIcExtractAudioPlay = null;
        MyAudioItemViewModel viewModel = mViewModel;
        java.lang.String viewModelAudioName = null;
        boolean viewModelIsPlayingGet = false;

        // 0x1b covers selected, playing, viewModel and all. A listener-only change (0x4)
        // skips reading the model.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsOperating = null;

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelIsOperating = viewModel.selected;
                    }
                    // Points slot 0 at the current selected observable, or at nothing when it is
                    // null. Changes to an old model's selected then stop reaching this row.
                    updateRegistration(0, viewModelIsOperating);


                    if (viewModelIsOperating != null) {
                        // read viewModel.selected.get()
                        viewModelIsOperatingGet = viewModelIsOperating.get();
                    }
            }
            // Example: a playing change leaves dirtyFlags at 0x2. 0x2 & 0x1a is nonzero, so the
            // icon is recomputed. 0x2 & 0x19 is 0, so visibility is left alone.
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsPlaying = null;

                    if (viewModel != null) {
                        // read viewModel.playing
                        viewModelIsPlaying = viewModel.playing;
                    }
                    // The same swap for slot 1, so only the current model's playing can trigger
                    // the icon refresh.
                    updateRegistration(1, viewModelIsPlaying);


                    if (viewModelIsPlaying != null) {
                        // read viewModel.playing.get()
                        viewModelIsPlayingGet = viewModelIsPlaying.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    // Bits 0x40 (pause) and 0x20 (play) are set only in the local copy to record
                    // the icon chosen. mDirtyFlags is not changed.
                    if(viewModelIsPlayingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read (viewModel.playing) ? (@drawable/ic_extract_audio_pause) : (@drawable/ic_extract_audio_play)
                    btnAndroidDrawableIcExtractAudioPauseViewModelIsPlayingBtnAndroidDrawableIcExtractAudioPlay = ((viewModelIsPlayingGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btn.getContext(), R.drawable.ic_extract_audio_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btn.getContext(), R.drawable.ic_extract_audio_play)));
            }
            if ((dirtyFlags & 0x18L) != 0) {
                    // name comes from the entity and desc from the model itself. A model with a
                    // null entity therefore still shows its desc, while name is set to null.
                    AudioFileEntity viewModelAudio = null;

                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelAudio = viewModel.entity;
                    }


                    // read viewModel.desc
                    viewModelAudioDesc = (viewModel) != null ? viewModel.getDesc() : null;
                    // read viewModel.entity.name
                    viewModelAudioName = (viewModelAudio) != null ? viewModelAudio.getName() : null;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The icon is written under the same 0x1a test that computed it, so the drawable is
            // never stale when it is set.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btn, btnAndroidDrawableIcExtractAudioPauseViewModelIsPlayingBtnAndroidDrawableIcExtractAudioPlay);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With mask 0x14, this runs only for a new listener or invalidateAll, never for a
            // model change. Because one listener serves all four icons, it has to branch on the
            // clicked view to know which action was chosen.
            ViewClickBinder.setOnClickListener(this.btn, onItemClickListener);
            ViewClickBinder.setOnClickListener(this.delete, onItemClickListener);
            ViewClickBinder.setOnClickListener(this.edit, onItemClickListener);
            ViewClickBinder.setOnClickListener(this.share, onItemClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The texts refresh only on a new model or invalidateAll (0x18). Name and desc are not
            // observed, so changing them on the same model leaves the row unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, viewModelAudioDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelAudioName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The divider and the action row share one flag, which is false when viewModel or
            // selected is null.
            ViewVisibility.setVisible(this.divideLine, viewModelIsOperatingGet);
            ViewVisibility.setVisible(this.mboundView5, viewModelIsOperatingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.playing
        flag 2 (0x4L): onItemClickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.playing ? @drawable/ic_extract_audio_pause : @drawable/ic_extract_audio_play
        flag 6 (0x40L): viewModel.playing ? @drawable/ic_extract_audio_pause : @drawable/ic_extract_audio_play
    flag mapping end*/
}
