/*
 * Stand-in for androidx.fragment.app.Fragment, which is served only as an AAR that this Maven
 * build can't link: the members the app calls, under the names its code uses. FragmentManager
 * drives the lifecycle calls.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    Bundle arguments;
    View view;

    /** Makes this fragment's view; the manager adds it to the container. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume: the fragment shows in a resumed activity. */
    public void E0() {
    }

    /** onPause. */
    public void z0() {
    }

    /** onDestroyView: its view has left the container. */
    public void q0() {
    }

    /** onDestroy: popped, replaced without the back stack, or its activity destroyed. */
    public void o0() {
    }

    /** getActivity. */
    public final FragmentActivity j() {
        return activity;
    }

    /** getContext. */
    public final Context q() {
        return activity;
    }

    /** getArguments. */
    public final Bundle o() {
        return arguments;
    }

    /** setArguments. */
    public void r1(Bundle arguments) {
        this.arguments = arguments;
    }

    /** getResources. */
    public final Resources J() {
        return activity.getResources();
    }

    /** getString. */
    public final String P(int resId) {
        return activity.getString(resId);
    }

    /** startActivity. */
    public final void z1(Intent intent) {
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
