/*
 * Plays whole practice tests through PracticeTestFragment: confirming and marking answers, the
 * score and pass mark in the result dialog, the Punjabi texts, exiting early, going offline,
 * speech and question images. start and finish build on PracticeTest's helpers; finish answers
 * every question left, so it is called while a question is on screen and returns the result dialog
 * that follows.
 */
package com.elneno;

import static com.elneno.PracticeTest.answer;
import static com.elneno.PracticeTest.loaded;
import static com.elneno.PracticeTest.open;
import static com.elneno.PracticeTest.right;
import static com.elneno.PracticeTest.shown;
import static com.elneno.PracticeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.elneno.Activity.Practice;
import com.elneno.Activity.ZoomImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import unnamed.ChooseVehicleFragment;
import unnamed.PracticeHomeFragment;
import unnamed.PracticeStepFragment;
import unnamed.PracticeTestFragment;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest extends AppTestBase {

    /**
     * Opens the English or Punjabi practice list, taps the named test and waits for its questions.
     */
    static PracticeTestFragment start(int language, String name) {
        Practice practice = open(language, R.id.practice);
        tap(practice, name);
        return loaded(practice);
    }

    /**
     * An option with no background counts as 0, the same as a ColorDrawable of 0.
     */
    static int color(PracticeTestFragment test, int option) {
        ColorDrawable background = (ColorDrawable) test.answerLayout.getChildAt(option - 1).getBackground();
        return background == null ? 0 : background.getColor();
    }

    /** Answers the remaining questions, the first wrong ones wrongly, and shows the result. */
    static Dialog finish(PracticeTestFragment test, int wrong) throws Exception {
        while (test.currentIndex < test.questions.size()) {
            // wrong-- > 0 holds for the first wrong answers only; right % 4 + 1 is the next option
            // round and never the right one, for example 2 gives 3 and 4 gives 1.
            answer(test, wrong-- > 0 ? right(test) % 4 + 1 : right(test));
            click(test.nextButton);
        }
        return shownDialog();
    }

    @Test
    public void answersAreConfirmedMarkedAndCountedAndEightyPercentPasses() throws Exception {
        PracticeTestFragment test = start(R.id.english, "Practice Test 1");
        Practice practice = (Practice) test.getActivity();
        assertEquals(View.GONE, practice.titleText.getVisibility());
        assertEquals(4, test.answerLayout.getChildCount());
        assertTrue(((TextView) test.answerLayout.getChildAt(0)).getText().toString().startsWith("A.  "));
        int right = right(test);
        int wrong = right % 4 + 1;

        click(test.answerLayout.getChildAt(wrong - 1));
        // Saying No closes the dialog and leaves the option unmarked and the next button hidden.
        click(shownDialog().findViewById(R.id.negative));
        assertNull(shownDialog());
        assertEquals(0, color(test, wrong));
        assertEquals(View.GONE, test.nextButton.getVisibility());

        answer(test, wrong);
        // A confirmed wrong answer turns red and the right one green, one incorrect is counted and
        // the options stop taking clicks.
        assertEquals(test.getActivity().getColor(R.color.red), color(test, wrong));
        assertEquals(test.getActivity().getColor(R.color.green), color(test, right));
        assertEquals(":1", test.incorrectView.getText().toString());
        assertFalse(test.answerLayout.getChildAt(right - 1).isClickable());
        click(test.nextButton);
        assertEquals("2", test.answerNumberView.getText().toString());

        answer(test, right(test));
        assertEquals(test.getActivity().getColor(R.color.green), color(test, right(test)));
        assertEquals(":1", test.correctView.getText().toString());
        click(test.nextButton);

        // Practice Test 1 has five questions: one wrong and four right give 4 / 5 = 80%, which
        // still passes.
        Dialog result = finish(test, 0);
        assertEquals("Result: Pass\nScored: 80%\nCorrect: 4  Incorrect: 1", text(result, R.id.message));
        click(result.findViewById(R.id.ok));
        // OK on the result returns to the list and shows the title again.
        assertTrue(shown(practice) instanceof PracticeStepFragment);
        assertEquals(View.VISIBLE, practice.titleText.getVisibility());
    }

    @Test
    public void belowEightyPercentFailsAndPunjabiReadsInPunjabiWithoutSpeech() throws Exception {
        PracticeTestFragment test = start(R.id.punjabi, "ਅਭਿਆਸ ਟੈਸਟ 1");
        Practice practice = (Practice) test.getActivity();
        // In Punjabi no speech engine is made and the speaker icon stays hidden.
        assertNull(test.tts);
        assertEquals(View.GONE, test.speakerIcon.getVisibility());
        assertEquals("ਬਾਹਰ ਜਾਓ", practice.startAgainButton.getText().toString());

        // The Punjabi test has three questions; two wrong leave one right, 1 / 3 = 33%, below 80,
        // and a fail adds a line naming the 80% needed.
        Dialog result = finish(test, 2);
        assertEquals("ਨਤੀਜਾ: ਫੇਲ੍ਹ\nਪ੍ਰਾਪਤ ਅੰਕ: 33%\nਸਹੀ: 1  ਗਲਤ: 2\nਅਸਲ ਟੈਸਟ ਪਾਸ ਕਰਨ ਲਈ ਤੁਹਾਨੂੰ 80% ਅੰਕਾਂ ਦੀ ਲੋੜ ਹੈ।",
                text(result, R.id.message));
        click(result.findViewById(R.id.ok));
        click(practice.backButton);
        assertEquals("ਅਭਿਆਸ", practice.titleText.getText().toString());

        // Back on the language screen the app reads in English again.
        click(practice.backButton);
        assertTrue(shown(practice) instanceof PracticeHomeFragment);
        assertEquals("Practice", practice.getString(R.string.practice));
    }

    @Test
    public void exitAsksAndYesPopsBackToTheList() {
        PracticeTestFragment test = start(R.id.english, "Practice Test 2");
        Practice practice = (Practice) test.getActivity();
        assertEquals(string(R.string.exit), practice.startAgainButton.getText().toString());
        // During a test the start-again button reads exit and asks first; Yes pops back to the
        // list, where the back button shows and this button hides.
        click(practice.startAgainButton);
        Dialog exit = shownDialog();
        assertEquals(string(R.string.exit_test), text(exit, R.id.message));
        click(exit.findViewById(R.id.positive));

        assertTrue(shown(practice) instanceof PracticeStepFragment);
        assertEquals(View.VISIBLE, practice.backButton.getVisibility());
        assertEquals(View.GONE, practice.startAgainButton.getVisibility());
        click(practice.backButton);
        assertTrue(shown(practice) instanceof ChooseVehicleFragment);
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        Practice practice = open(R.id.english, R.id.practice);
        // The list loads while still online, so only the tap on a test meets the lost connection.
        PracticeTest.listed(practice);
        goOffline();
        tap(practice, "Practice Test 1");
        Dialog dialog = shownDialog();
        assertEquals(string(R.string.no_internet), text(dialog, R.id.message));
        click(dialog.findViewById(R.id.ok));
        assertTrue(practice.isFinishing());
    }

    @Test
    public void speechReadsTheQuestionAgainAndTheResult() throws Exception {
        PracticeTestFragment test = start(R.id.english, "Practice Test 2");
        String title = PracticeTest.question(test);
        // The speaker reads the question and its options through option4; the repeat icon then
        // reads the question again, so its text is spoken twice.
        click(test.speakerIcon);
        List<String> spoken = shadowOf(test.tts).getSpokenTextList();
        assertTrue(spoken.contains(title));
        assertTrue(spoken.contains(test.questions.get(test.currentIndex).getString("option4")));
        assertEquals(View.VISIBLE, test.repeatTtsIcon.getVisibility());
        click(test.repeatTtsIcon);
        assertEquals(2, Collections.frequency(shadowOf(test.tts).getSpokenTextList(), title));

        Dialog result = finish(test, 0);
        click(result.findViewById(R.id.ivAudio));
        spoken = shadowOf(test.tts).getSpokenTextList();
        // The result's audio button reads eight items, each label followed by its value; Practice
        // Test 2 has three questions, all answered right here, so 100%.
        assertEquals(List.of("Result", "Pass", "Scored", "100%", "Correct", "3", "Incorrect", "0"),
                spoken.subList(spoken.size() - 8, spoken.size()));
    }

    @Test
    public void questionImagesLoadFromTheServerAndOpenInZoomImage() throws Exception {
        PracticeTestFragment test = start(R.id.english, "Practice Test 1");
        // Answers right until a question has an image; one must come before the end, or get runs
        // past the list.
        while (test.questions.get(test.currentIndex).getString("job_image").isEmpty()) {
            answer(test, right(test));
            click(test.nextButton);
        }
        // job_image names a thumbnail; without _thumb it names the full image that ZoomImage is
        // given.
        String image = test.questions.get(test.currentIndex).getString("job_image").replace("_thumb", "");
        assertEquals(View.VISIBLE, test.imageQues.getVisibility());
        // The thumbnail shown in the question is 120 px wide once it has loaded.
        waitFor(() -> test.imageQues.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) test.imageQues.getDrawable()).getBitmap().getWidth() == 120);

        click(test.relativeImage);
        Intent intent = shadowOf(test.getActivity()).getNextStartedActivity();
        assertEquals(ZoomImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://quizserver.example/apanel/org/common/images/avatar/job/" + image, intent.getStringExtra("text"));
    }
}
