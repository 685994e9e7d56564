/*
 * Drives the Choice start screen under Robolectric: the logo and API-path load, the refusal when a
 * VPN network exists, the no-internet dialog when offline, and which screen or dialer each link
 * starts. Tests use AppTestBase's click and waitFor so that queued main-thread work runs before
 * each check.
 */
package com.elneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elneno.Activity.Choice;
import com.elneno.Activity.MainActivity;
import com.elneno.Activity.Practice;
import com.elneno.Activity.Website;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.ApiConstants;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTest extends AppTestBase {

    @Test
    public void startShowsTheLogoAndLoadsTheApiPath() throws Exception {
        // Cleared first, since AppTestBase sets the path before each test; the assertion below
        // then proves that Choice loaded it itself.
        ApiConstants.fileLocation = null;
        Choice choice = Robolectric.buildActivity(Choice.class).setup().get();
        TextView logo = choice.findViewById(R.id.logo);
        assertEquals("Small Car for Training & Road Test ", logo.getText().toString());
        // Only checks that some custom typeface was applied, not which one.
        assertNotEquals(Typeface.DEFAULT, logo.getTypeface());
        assertEquals(choice.progressDialog, ShadowDialog.getLatestDialog());

        // The path comes from the server reply, which lands on the main thread; the dialog closing
        // marks that the reply was handled.
        waitFor(() -> !choice.progressDialog.isShowing());
        assertEquals("/api/", ApiConstants.fileLocation);
    }

    @Test
    public void aVpnIsRefused() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Adds a connected network of type TYPE_VPN alongside the shadow's default networks.
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(99), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        Choice choice = Robolectric.buildActivity(Choice.class).setup().get();

        AlertDialog dialog = (AlertDialog) shownDialog();
        assertEquals("Please disconnect VPN and try again.", text(dialog, android.R.id.message));
        assertFalse(choice.progressDialog.isShowing());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // waitFor runs the main looper until Choice reports that it is finishing, and fails after
        // 15 seconds.
        waitFor(choice::isFinishing);
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        goOffline();
        Choice choice = Robolectric.buildActivity(Choice.class).setup().get();

        Dialog dialog = shownDialog();
        assertEquals(string(R.string.no_internet), text(dialog, R.id.message));
        click(dialog.findViewById(R.id.ok));
        // Here a plain check after click's idle is enough, with no waiting loop.
        assertTrue(choice.isFinishing());
    }

    @Test
    public void linksOpenTheirScreens() {
        Choice choice = Robolectric.buildActivity(Choice.class).setup().get();

        click(choice.findViewById(R.id.desc));
        // getNextStartedActivity pops the oldest recorded start, so each tap is checked against
        // its own intent, in order.
        assertEquals(MainActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        click(choice.findViewById(R.id.practice));
        assertEquals(Practice.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        click(choice.findViewById(R.id.mobileNumber));
        Intent dial = shadowOf(choice).getNextStartedActivity();
        // The phone link opens the dialer rather than calling, so no call permission is involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 010 0199", dial.getData().toString());
        click(choice.findViewById(R.id.website));
        assertEquals(Website.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }
}
