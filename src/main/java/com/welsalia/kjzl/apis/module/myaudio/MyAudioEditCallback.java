/*
 * Holds an item view model and the list fragment as an EditDialogFragment.DialogCallback; both
 * references are set once in the constructor, and the class itself adds no callback methods.
 */
package com.welsalia.kjzl.apis.module.myaudio;

import com.welsalia.kjzl.apis.module.dialog.EditDialogFragment;

import model.MyAudioItemViewModel;

public final class MyAudioEditCallback implements EditDialogFragment.DialogCallback {

    public final MyAudioItemViewModel viewModel;

    public final MyAudioListFragment listFragment;

    public MyAudioEditCallback(MyAudioItemViewModel viewModel, MyAudioListFragment listFragment) {
        this.viewModel = viewModel;
        this.listFragment = listFragment;
    }

}
