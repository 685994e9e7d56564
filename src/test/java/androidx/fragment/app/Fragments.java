package androidx.fragment.app;

/**
 * For the tests: the fragment that an activity's container shows.
 */
public class Fragments {

    public static Fragment shownIn(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().shown.get(containerId);
    }
}
