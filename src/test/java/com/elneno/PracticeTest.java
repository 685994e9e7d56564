/*
 * Walks the Practice activity from its language buttons through the vehicle screen to the test
 * lists and into a test or quiz. Practice swaps fragments in practiceFrameLayout, so shown is how
 * every check finds the current screen. The list helpers wait for the list's adapter and read row
 * labels from it, and the test helpers wait for the progress dialog to close before reading loaded
 * questions; TestScreenTest reuses these static helpers.
 */
package com.elneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.Choice;
import com.elneno.Activity.Practice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ChooseVehicleFragment;
import unnamed.PracticeHomeFragment;
import unnamed.PracticeQuizFragment;
import unnamed.PracticeStepFragment;
import unnamed.PracticeTestFragment;
import unnamed.ReviewFragment;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends AppTestBase {

    static Fragment shown(Practice practice) {
        return practice.getSupportFragmentManager().findFragmentById(R.id.practiceFrameLayout);
    }

    /** From Practice's start: a language, then one of the vehicle screen's buttons. */
    static Practice open(int language, int button) {
        Practice practice = Robolectric.buildActivity(Practice.class).setup().get();
        click(practice.findViewById(language));
        click(practice.findViewById(button));
        return practice;
    }

    /** The names in the list that shows, once it has loaded. */
    static List<String> listed(Practice practice) {
        // Waits for the adapter to be set before counting rows; getView gets a null convertView,
        // so each row is built fresh from its position.
        PracticeStepFragment list = (PracticeStepFragment) shown(practice);
        waitFor(() -> list.testList.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.testList.getAdapter().getCount(); i++) {
            names.add(row(list, i).getText().toString());
        }
        return names;
    }

    static TextView row(PracticeStepFragment list, int position) {
        ListAdapter adapter = list.testList.getAdapter();
        return (TextView) adapter.getView(position, null, list.testList).findViewById(R.id.testNumber);
    }

    static void tap(Practice practice, String name) {
        PracticeStepFragment list = (PracticeStepFragment) shown(practice);
        // The name must be listed, since indexOf gives -1 otherwise and no row exists there.
        click(row(list, listed(practice).indexOf(name)));
    }

    /** The test screen, once its questions have loaded. */
    static PracticeTestFragment loaded(Practice practice) {
        PracticeTestFragment test = (PracticeTestFragment) shown(practice);
        // Questions are read only after the progress dialog has closed.
        waitFor(() -> !test.progressDialog.isShowing());
        return test;
    }

    static String question(PracticeTestFragment test) throws Exception {
        // Each question keeps its text under job_title; getString's checked exception is why these
        // helpers declare throws Exception.
        return test.questions.get(test.currentIndex).getString("job_title");
    }

    static List<String> titles(PracticeTestFragment test) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < test.questions.size(); i++) {
            titles.add(test.questions.get(i).getString("job_title"));
        }
        return titles;
    }

    /** Taps an option, 1 to 4, and says Yes. */
    static void answer(PracticeTestFragment test, int option) {
        // Options sit in answerLayout in order, so option 1 is child 0; the tap only asks for
        // confirmation, and positive confirms it.
        click(test.answerLayout.getChildAt(option - 1));
        click(shownDialog().findViewById(R.id.positive));
    }

    static int right(PracticeTestFragment test) throws Exception {
        // answer1 holds the right option as a number in the same 1-based numbering that answer
        // takes.
        return Integer.parseInt(test.questions.get(test.currentIndex).getString("answer1"));
    }

    @Test
    public void languageLeadsToTheVehicleScreenAndPunjabiSwitchesTheLocale() {
        Practice practice = Robolectric.buildActivity(Practice.class).setup().get();
        click(practice.findViewById(R.id.english));
        assertTrue(shown(practice) instanceof ChooseVehicleFragment);
        // English opens the vehicle screen with userTestType 1 in its arguments, and the back
        // image returns to the language screen.
        assertEquals("1", shown(practice).getArguments().getString("userTestType"));
        click(practice.findViewById(R.id.backImage));
        assertTrue(shown(practice) instanceof PracticeHomeFragment);

        click(practice.findViewById(R.id.punjabi));
        // Punjabi changes both the default locale and the resources' configuration; going back
        // restores a default that is not Punjabi.
        assertEquals("pa", Locale.getDefault().getLanguage());
        assertEquals("pa", practice.getResources().getConfiguration().locale.getLanguage());
        practice.onBackPressed();
        assertTrue(shown(practice) instanceof PracticeHomeFragment);
        assertNotEquals("pa", Locale.getDefault().getLanguage());

        // Back on the home screen leads to Choice again.
        click(practice.findViewById(R.id.backImage));
        assertEquals(Choice.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(practice.isFinishing());
    }

    @Test
    public void practiceListsTheLanguagesTestsAndOpensTheTappedOne() throws Exception {
        Practice practice = open(R.id.english, R.id.practice);
        // English practice lists two tests; while a list shows, the title text is visible and the
        // start-again button hidden.
        assertEquals(List.of("Practice Test 1", "Practice Test 2"), listed(practice));
        assertEquals(View.VISIBLE, practice.titleText.getVisibility());
        assertEquals(View.GONE, practice.startAgainButton.getVisibility());

        tap(practice, "Practice Test 2");
        PracticeTestFragment test = loaded(practice);
        // Practice Test 2 has three questions, and the first one's text is on the ques view.
        assertEquals(3, test.questions.size());
        assertTrue(question(test).length() > 0);
        assertEquals(question(test), ((TextView) practice.findViewById(R.id.ques)).getText().toString());
    }

    @Test
    public void knowledgeAndRoadTestsOpenTheQuizAtOnceOrAfterTheMessage() throws Exception {
        Practice practice = open(R.id.english, R.id.knowledgeTest);
        assertEquals(List.of("Air Brake", "Class 5/7 (Passenger Vehicle)", "Motorcycle"), listed(practice));
        tap(practice, "Air Brake");
        // Air Brake opens the quiz at once; Motorcycle first shows ReviewFragment with a message
        // dialog, and closing that dialog opens the quiz.
        assertTrue(shown(practice) instanceof PracticeQuizFragment);
        assertTrue(titles(loaded(practice)).contains("Why drain the air tanks?"));

        practice.onBackPressed();
        tap(practice, "Motorcycle");
        assertTrue(shown(practice) instanceof ReviewFragment);
        Dialog message = shownDialog();
        assertEquals(string(R.string.Message), text(message, R.id.buttonClick));
        click(message.findViewById(R.id.close));
        assertTrue(shown(practice) instanceof PracticeQuizFragment);
        assertTrue(titles(loaded(practice)).contains("What should a rider wear?"));

        // Two back presses bring back the vehicle screen, whose roadTest button lists a single
        // road test.
        practice.onBackPressed();
        practice.onBackPressed();
        click(practice.findViewById(R.id.roadTest));
        assertEquals(List.of("Road Test Basics"), listed(practice));
    }
}
