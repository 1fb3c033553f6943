package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing to RecyclerView.Adapter; no items, holders or bindings are declared here, so it
 * stays abstract.
 */
public abstract class AddSoundEffectsAdapter extends RecyclerView.Adapter {
}
