/*
 * Stand-in for androidx.fragment.app.FragmentActivity (served only as an AAR): an Activity that
 * hands resume, pause and destroy on to its fragments, and whose system back pops the fragment
 * back stack before it leaves the activity.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /** getSupportFragmentManager under its other name. */
    public final FragmentManager r() {
        return fragmentManager;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!fragmentManager.S0()) {
            super.onBackPressed();
        }
    }
}
