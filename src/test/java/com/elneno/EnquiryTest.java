/*
 * Drives the enquiry form in MainActivity's enquiry tab: the toast and focus for each missing or
 * bad field, a successful send that the stub server writes to its enquiries file, a failed send,
 * and the offline dialog. Each test builds a fresh activity with openForm, fills fields and clicks
 * submit, then checks the toast, dialog or file that results.
 */
package com.elneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.elneno.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;
import unnamed.ApiConstants;

@RunWith(RobolectricTestRunner.class)
public class EnquiryTest extends AppTestBase {

    /**
     * Builds and sets up a new MainActivity and clicks its enquiry tab, so the form's fields exist
     * before any findViewById that follows.
     */
    MainActivity openForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.enquiry));
        return main;
    }

    /**
     * Fills name, telephone and message only; email stays empty, which the form accepts, so a
     * submit gets past every check.
     */
    static void fillRequired(MainActivity main) {
        ((EditText) main.findViewById(R.id.name)).setText("Asha");
        ((EditText) main.findViewById(R.id.telephone)).setText("555 0101");
        ((EditText) main.findViewById(R.id.message)).setText("Hello");
    }

    /**
     * One submit must show the given string as the latest toast and leave focus on the field with
     * the given id, which tells the caller which field stopped the form.
     */
    void submitExpecting(MainActivity main, int toast, int focused) {
        click(main.findViewById(R.id.btnSubmit));
        assertEquals(string(toast), ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(focused).isFocused());
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        MainActivity main = openForm();
        EditText name = main.findViewById(R.id.name);
        EditText email = main.findViewById(R.id.email);
        EditText phone = main.findViewById(R.id.telephone);

        // With every field empty, name is checked first; an email with nothing after the at sign
        // is then refused before the phone is looked at.
        submitExpecting(main, R.string.enter_name, R.id.name);
        name.setText("Asha");
        email.setText("asha@");
        submitExpecting(main, R.string.enter_email, R.id.email);
        // The email may be left out.
        email.setText("");
        submitExpecting(main, R.string.enter_phone, R.id.telephone);
        phone.setText("555 0101");
        submitExpecting(main, R.string.enter_message, R.id.message);
    }

    @Test
    public void aValidEnquiryIsSentAndKept() throws Exception {
        MainActivity main = openForm();
        // The nanoTime suffix makes the name unique, so the contains check below cannot pass on a
        // line that an earlier run left in the enquiries file.
        String name = "Ravi " + System.nanoTime();
        ((EditText) main.findViewById(R.id.name)).setText(name);
        ((EditText) main.findViewById(R.id.email)).setText("ravi@mail.example");
        ((EditText) main.findViewById(R.id.telephone)).setText("555 0102");
        ((EditText) main.findViewById(R.id.message)).setText("Weekend lessons & a road test?");
        click(main.findViewById(R.id.btnSubmit));

        waitFor(() -> string(R.string.enquiry_success).equals(ShadowToast.getTextOfLatestToast()));
        // The file is read only after the success toast; each enquiry is kept as one line of name,
        // email, phone and message separated by tabs and ended by a newline, with the ampersand
        // stored as typed.
        String kept = new String(Files.readAllBytes(StubServer.ENQUIRIES.toPath()), StandardCharsets.UTF_8);
        assertTrue(kept.contains(name + "\travi@mail.example\t555 0102\tWeekend lessons & a road test?\n"));
    }

    @Test
    public void aFailedSendClosesTheWaitDialogAndSaysSo() {
        MainActivity main = openForm();
        fillRequired(main);
        // With fileLocation set to /missing/ the send fails, and the wait dialog must be gone when
        // the failure toast shows.
        ApiConstants.fileLocation = "/missing/";
        click(main.findViewById(R.id.btnSubmit));

        waitFor(() -> string(R.string.enquiry_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shownDialog());
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        MainActivity main = openForm();
        fillRequired(main);
        goOffline();
        click(main.findViewById(R.id.btnSubmit));

        Dialog dialog = shownDialog();
        assertEquals("No Internet Found", text(dialog, R.id.message));
        click(dialog.findViewById(R.id.ok));
        assertTrue(main.isFinishing());
    }
}
