/*
 * Stand-in for androidx.fragment.app.FragmentManager (served only as an AAR): shows one fragment
 * per container, adding and removing the views for real, and keeps the back stack.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    final FragmentActivity activity;
    final Map<Integer, Fragment> shown = new LinkedHashMap<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    boolean resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** popBackStackImmediate: undoes the last transaction kept on the back stack. */
    public boolean S0() {
        if (backStack.isEmpty()) {
            return false;
        }
        FragmentTransaction last = backStack.remove(backStack.size() - 1);
        replace(last.containerId, last.removed, false, 0);
        return true;
    }

    void commit(FragmentTransaction transaction) {
        transaction.removed = replace(transaction.containerId, transaction.fragment,
                transaction.addToBackStack, transaction.enter);
        if (transaction.addToBackStack) {
            backStack.add(transaction);
        }
    }

    /**
     * Shows fragment (or nothing) in the container in place of what it showed, and returns that
     * one with its view gone; it is destroyed too unless keepOld.
     */
    Fragment replace(int containerId, Fragment fragment, boolean keepOld, int enter) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = shown.remove(containerId);
        if (old != null) {
            if (resumed) {
                old.z0();
            }
            container.removeView(old.view);
            old.view = null;
            old.q0();
            if (!keepOld) {
                old.o0();
            }
        }
        if (fragment != null) {
            fragment.activity = activity;
            shown.put(containerId, fragment);
            fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            if (fragment.view != null) {
                container.addView(fragment.view);
                if (enter != 0) {
                    fragment.view.startAnimation(AnimationUtils.loadAnimation(activity, enter));
                }
            }
            if (resumed) {
                fragment.E0();
            }
        }
        return old;
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(shown.values())) {
            fragment.E0();
        }
    }

    void dispatchPause() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(shown.values())) {
            fragment.z0();
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : shown.values()) {
            fragment.q0();
            fragment.o0();
        }
        for (FragmentTransaction transaction : backStack) {
            if (transaction.removed != null) {
                transaction.removed.o0();
            }
        }
        shown.clear();
        backStack.clear();
    }
}
