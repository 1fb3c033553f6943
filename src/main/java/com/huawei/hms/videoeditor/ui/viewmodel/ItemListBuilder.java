/*
 * Turns grouped timeline content into a flat item list for one selected category. A GroupSet keeps
 * five lists of Group, each holding either assets or effects. buildItems picks one list by mode
 * and rebuilds the shared items list from it, always putting an item with no group first.
 * countCategories reports how many kinds of content are present across the lists, and getGroups
 * maps a category code to its list.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemListBuilder {
    public final GroupSet groups = new GroupSet();
    /**
     * Reused by each buildItems call, so callers holding this reference see the contents replaced.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Category code read by buildItems; codes 101 to 107 are handled there.
     */
    public int mode = 101;

    // Refills the item list for the current mode: one leading empty item, then one item per group
    public final ArrayList<Item> buildItems() {
        // Cleared first so items from an earlier mode never stay behind; an unknown mode returns
        // this empty list.
        items.clear();
        switch (mode) {
            case 101:
                items.add(new Item());
                break;
            case 102:
                items.add(new Item());
                for (Group group : groups.primaryGroups) {
                    items.add(new Item(group));
                }
                break;
            // Codes 103 and 104 both list the secondary groups.
            case 103:
            case 104:
                items.add(new Item());
                for (Group group : groups.secondaryGroups) {
                    items.add(new Item(group));
                }
                break;
            case 105:
                items.add(new Item());
                for (Group group : groups.fifthGroups) {
                    items.add(new Item(group));
                }
                break;
            case 106:
                items.add(new Item());
                for (Group group : groups.thirdGroups) {
                    items.add(new Item(group));
                }
                break;
            case 107:
                items.add(new Item());
                for (Group group : groups.fourthGroups) {
                    items.add(new Item(group));
                }
                break;
            default:
                break;
        }
        return items;
    }

    public static final class GroupSet {
        public final ArrayList<Group> primaryGroups = new ArrayList<>();
        public final ArrayList<Group> secondaryGroups = new ArrayList<>();
        public final ArrayList<Group> thirdGroups = new ArrayList<>();
        public final ArrayList<Group> fourthGroups = new ArrayList<>();
        public final ArrayList<Group> fifthGroups = new ArrayList<>();

        /**
         * Counts up to five kinds of content: primary groups with assets, and secondary groups
         * with a WORD asset and with a STICKER asset, each counted once. Fifth groups with assets
         * and third groups with effects are also counted once each. fourthGroups are never
         * counted. For example, primary assets plus one secondary group with only stickers gives
         * 2.
         */
        public final int countCategories() {
            boolean hasPrimaryAssets;
            hasPrimaryAssets = false;

            for (Group group : primaryGroups) {
                if (group.assets.size() > 0) {
                    hasPrimaryAssets = true;
                    break;
                }
            }
            int groupCount = 0;

            if (hasPrimaryAssets) {
                groupCount++;
            }

            boolean hasMatch;
            // Stops at the first secondary group that has a WORD asset, so several such groups
            // still add only 1.
            for (Group group : secondaryGroups) {
                Iterator<HVEAsset> iterator = group.assets.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        hasMatch = false;
                        break;
                    }
                    if (iterator.next().getType() == HVEAsset.HVEAssetType.WORD) {
                        hasMatch = true;
                        break;
                    }
                }
                if (hasMatch) {
                    groupCount++;
                    break;
                }
            }
            // Scans the same secondary groups again, this time for a STICKER asset; a group
            // holding both types adds to both counts.
            for (Group group : secondaryGroups) {
                Iterator<HVEAsset> iterator = group.assets.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        hasMatch = false;
                        break;
                    }
                    if (iterator.next().getType() == HVEAsset.HVEAssetType.STICKER) {
                        hasMatch = true;
                        break;
                    }
                }
                if (hasMatch) {
                    groupCount++;
                    break;
                }
            }
            for (Group group : fifthGroups) {
                if (group.assets.size() > 0) {
                    groupCount++;
                    break;
                }
            }
            for (Group group : thirdGroups) {
                // Third groups are judged by effects, not assets, matching the effects constructor
                // of Group.
                if (group.effects.size() > 0) {
                    groupCount++;
                    break;
                }
            }
            return groupCount;
        }

        /**
         * Code 103 is not mapped here and, like any unknown code, gets a new empty list, so
         * changes to that list do not reach the set.
         */
        public final ArrayList<Group> getGroups(int category) {
            switch (category) {
                case 102:
                    return this.primaryGroups;
                case 104:
                    return this.secondaryGroups;
                case 105:
                    return this.fifthGroups;
                case 106:
                    return this.thirdGroups;
                case 107:
                    return this.fourthGroups;
                default:
                    return new ArrayList<>();
            }
        }
    }

    public static final class Item {
        public Group group;

        /**
         * Leaves group null; buildItems uses this for the leading item of every list.
         */
        public Item() {}

        public Item(Group group) {
            this.group = group;
        }
    }

    public static final class Group {
        public final int type;
        public List<HVEAsset> assets = new ArrayList<>();
        public List<HVEEffect> effects = new ArrayList<>();

        /**
         * Only effects is replaced; assets keeps its empty list, so countCategories sees no assets
         * in such a group.
         */
        public Group(int type, ArrayList effects) {
            this.type = type;
            this.effects = effects;
        }

        /**
         * Only assets is replaced; effects stays an empty list.
         */
        public Group(int type, List<HVEAsset> assets) {
            this.type = type;
            this.assets = assets;
        }
    }
}
