/*
 * Navigates between fragment destinations by hiding every fragment in the container's
 * FragmentManager and showing the target, reusing an instance found by its class-name tag so
 * fragments keep their views and state instead of being replaced. navigate builds one
 * FragmentTransaction, then reads the superclass's private stack of destination ids by reflection
 * so that FragmentManager back stack names and that id stack stay in step; buildKey forms those
 * names. A destination id is pushed only on first or ordinary navigation, never on a single-top
 * replacement.
 */
package com.huawei.hms.audioeditor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import util.log.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;

/**
 * Fragment navigator that hides and shows fragments instead of replacing them
 */
@Navigator.Name("fixFragment")
public class FixFragmentNavigator extends FragmentNavigator {
    public final Context context;
    public final FragmentManager fragmentManager;
    public final int containerId;

    public FixFragmentNavigator(@NonNull Context context, @NonNull FragmentManager fragmentManager, int containerId) {
        super(context, fragmentManager, containerId);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Names a FragmentManager back stack entry as position-destination id, e.g. (3, 7) gives
     * "3-7"; the single-top branch pops by this same name, so entries must always be built through
     * it.
     */
    @NonNull
    public final String buildKey(int index, int id) {
        return index + "-" + id;
    }

    @Nullable
    @Override
    public final NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Once state is saved a commit would throw IllegalStateException, so navigation is dropped
        // and null returned.
        if (fragmentManager.isStateSaved()) {
            return null;
        }
        String tag = destination.getClassName();
        // A class name starting with '.' is relative to the app package, so with package "a.b" the
        // name ".ui.X" becomes "a.b.ui.X"; this tag is later used both to find and to add the
        // fragment.
        if (tag.charAt(0) == '.') {
            tag = context.getPackageName() + tag;
        }

        Fragment newFragment = fragmentManager.findFragmentByTag(tag);
        // A fragment already in the manager under this tag is reused, so returning to a
        // destination keeps its instance; the new arguments replace the old ones either way.
        if (newFragment == null) {
            newFragment = instantiateFragment(context, fragmentManager,
                    tag, args);
        }
        newFragment.setArguments(args);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // -1 means no animation was given; if any one is set, the unset ones become 0, e.g. only
        // an enter animation yields (enter, 0, 0, 0).
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = enterAnim != -1 ? enterAnim : 0;
            exitAnim = exitAnim != -1 ? exitAnim : 0;
            popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
            popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // Every fragment in the manager, the target included if already added, is hidden before
        // the target is shown, so only the target stays visible.
        for (Fragment fragment : fragmentList) {
            transaction.hide(fragment);
        }
        if (!newFragment.isAdded()) {
            transaction.add(containerId, newFragment, tag);
        }
        transaction.show(newFragment);
        transaction.setPrimaryNavigationFragment(newFragment);

        final int destId = destination.getId();
        ArrayDeque<Integer> backStack;
        try {
            Class<?> aClass = FragmentNavigator.class;
            // Reading the superclass's own id stack keeps the ids pushed here in the stack it
            // holds; if the field cannot be read, nothing is committed and null is returned.
            Field mBackStack = aClass.getDeclaredField("mBackStack");
            mBackStack.setAccessible(true);
            backStack = (ArrayDeque<Integer>) mBackStack.get(this);
        } catch (Exception e) {
            e.getMessage();
            int logLevel = LogUtil.logLevel;
            return null;
        }
        // An empty id stack marks the first destination, which gets no FragmentManager back stack
        // entry.
        final boolean initialNavigation = backStack.isEmpty();
        // Single top applies only when the top id equals the target, e.g. ids [1, 5] going to 5
        // pop entry "2-5" and add a new "2-5"; the id stack stays [1, 5] and null is returned, and
        // with one id nothing is popped or added.
        final boolean isSingleTopReplacement = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop()
                && backStack.peekLast() == destId;

        boolean isAdded;
        if (initialNavigation) {
            isAdded = true;
        } else if (isSingleTopReplacement) {
            // Single Top means we only want one instance on the back stack
            if (backStack.size() > 1) {
                // If the Fragment to be replaced is on the FragmentManager's
                // back stack, a simple replace() isn't enough so we
                // remove it from the back stack and put our replacement
                // on the back stack in its place
                fragmentManager.popBackStack(
                        buildKey(backStack.size(), backStack.peekLast()),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.addToBackStack(buildKey(backStack.size(), destId));
            }
            isAdded = false;
        } else {
            // An ordinary push names the entry with the stack size after the push, e.g. ids [1, 5]
            // going to 7 give "3-7" and then [1, 5, 7].
            transaction.addToBackStack(buildKey(backStack.size() + 1, destId));
            isAdded = true;
        }
        if (navigatorExtras instanceof Extras) {
            Extras extras = (Extras) navigatorExtras;
            for (Map.Entry<View, String> sharedElement : extras.getSharedElements().entrySet()) {
                transaction.addSharedElement(sharedElement.getKey(), sharedElement.getValue());
            }
        }
        // Lets the manager reorder and merge this transaction's operations, which shared element
        // transitions rely on.
        transaction.setReorderingAllowed(true);
        transaction.commit();
        // commit is asynchronous, so the id is pushed before the transaction runs; null means no
        // new destination was added.
        if (isAdded) {
            backStack.add(destId);
            return destination;
        } else {
            return null;
        }
    }
}
