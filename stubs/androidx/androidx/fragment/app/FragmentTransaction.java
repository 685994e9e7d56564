/*
 * Stand-in for androidx.fragment.app.FragmentTransaction (served only as an AAR): one replace in a
 * container, optionally kept on the back stack, carried out by FragmentManager on commit.
 */
package androidx.fragment.app;

public class FragmentTransaction {
    final FragmentManager manager;
    int containerId;
    Fragment fragment;
    Fragment removed;
    boolean addToBackStack;
    int enter;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** replace: the container shows fragment in place of what it showed. */
    public FragmentTransaction j(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /** The transaction is one back stack entry, however often this is called; pops go by order. */
    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /** The new fragment's view slides in with enter; the old view is removed at once. */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        this.enter = enter;
        return this;
    }

    /** commit, carried out at once. */
    public void f() {
        manager.commit(this);
    }
}
