/*
 * Keeps track groups in a lock-guarded store and rebuilds a flat entry list from them on demand.
 * AssetStore.groups is a synchronized list that other code fills. refreshEntries clears the
 * copy-on-write entries list, then appends one AssetEntry per group in list order while holding
 * that list's lock.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AssetListHolder {
    private static final int STATE_CONTROL = 0x1;

    public final AssetStore store = new AssetStore();

    /**
     * Rebuilt in place by refreshEntries, so holders of this reference see the new contents, while
     * an iterator already running keeps walking its own snapshot.
     */
    public final CopyOnWriteArrayList<AssetEntry> entries = new CopyOnWriteArrayList<>();

    public final int state = STATE_CONTROL;

    public static final class AssetGroup {
        public final int kind;

        public final int trackIndex;

        public List<HAEAsset> assets = new ArrayList<>();

        public AssetGroup(int trackIndex, ArrayList assetList) {
            new ArrayList<>();
            this.kind = STATE_CONTROL;

            this.trackIndex = trackIndex;
            this.assets = assetList;
        }
    }

    public static final class AssetEntry {
        public final int position;

        public final AssetGroup group;

        public AssetEntry(int position, AssetGroup group) {
            this.position = position;
            this.group = group;
        }
    }

    public static final class AssetStore {
        public final List<AssetGroup> groups;

        public AssetStore() {
            this.groups = Collections.synchronizedList(new ArrayList<>());
        }
    }

    /**
     * Synchronized on the holder so two refreshes can't interleave their clear and add steps.
     */
    public final synchronized CopyOnWriteArrayList<AssetEntry> refreshEntries() {
        entries.clear();
        if (state == STATE_CONTROL) {
            // The track data is refilled on the engine's thread: a synchronized list is iterated under its lock.
            synchronized (store.groups) {
                for (AssetGroup group : store.groups) {
                    // Each entry's position is the group's kind, which the AssetGroup constructor
                    // sets to STATE_CONTROL.
                    AssetEntry entry = new AssetEntry(group.kind, group);
                    entries.add(entry);
                }
            }
        }
        return entries;
    }
}
