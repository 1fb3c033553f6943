/*
 * Swaps the visible fragment of AudioPickActivity when a tab is chosen. The fragment list l is
 * indexed by tab position, and k holds the index of the current fragment, which is updated after
 * the swap.
 */
package app.audio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioPickActivity;

/**
 * 音频选择—Tab选择
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final AudioPickActivity activity;

    public TabSelectListener(final AudioPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        // Tab position maps directly to an index in l, so l must hold one fragment per tab, in tab
        // order.
        final Fragment fragment = (Fragment) activity.l.get(position);
        final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        ((Fragment) activity.l.get(activity.k)).onPause();
        // A fragment that is already added is resumed by a direct call. A new one is added to
        // container j in the first transaction, which is committed last, after k is updated.
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            transaction.add(activity.j, fragment);
        }
        // Each fragment gets its own show or hide transaction, so only the selected one stays
        // visible. Example: choosing tab 1 of three shows l[1] and hides l[0] and l[2].
        for (int i = 0; i < activity.l.size(); i++) {
            final Fragment temp = (Fragment) activity.l.get(i);
            final FragmentTransaction transaction2 = activity.getSupportFragmentManager().beginTransaction();
            if (position == i) {
                transaction2.show(temp);
            } else {
                transaction2.hide(temp);
            }
            transaction2.commit();
        }
        activity.k = position;
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
