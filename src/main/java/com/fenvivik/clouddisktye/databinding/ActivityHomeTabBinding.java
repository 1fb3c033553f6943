/*
 * Typed view holder for R.layout.activity_home_tab: a LinearLayout root holding a TabLayout and a
 * ViewPager2. inflate builds the layout and passes its root to bind. bind casts the root and looks
 * up both children by id once, so callers reach them through the final fields instead of repeated
 * findViewById calls.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvivik.clouddisktye.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityHomeTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand afterwards. This makes
        // inflate return the layout's own root rather than the parent, so bind always receives the
        // LinearLayout it casts.
        View root = inflater.inflate(R.layout.activity_home_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeTabBinding bind(@NonNull View rootView) {
        return new ActivityHomeTabBinding((LinearLayout) rootView, rootView.findViewById(R.id.tab_layout), rootView.findViewById(R.id.view_pager));
    }
}
