// Stand-in for the GSY video player's R: the ids of its small and full-screen player views are the app's.
package com.shuyu.gsyvideoplayer;

public final class R {
    public static final class id {
        public static final int small_id = com.fenvivik.clouddisktye.R.id.small_id;
        public static final int full_id = com.fenvivik.clouddisktye.R.id.full_id;
        public static final int ad_small_id = com.fenvivik.clouddisktye.R.id.ad_small_id;
        public static final int ad_full_id = com.fenvivik.clouddisktye.R.id.ad_full_id;
    }
}
