package com.huawei.hms.videoeditor.ui.common.adapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The mask panel's list: the material row of TransitionItemAdapter (its downloadedPosition the row a finished
 * download chose), with the ids of the masks being downloaded, as LiveDataDispatcher 9 keeps
 * them.
 */
public class MaskItemAdapter extends TransitionItemAdapter {
    public final Map<String, Object> downloadingIds = new HashMap<>();
}
