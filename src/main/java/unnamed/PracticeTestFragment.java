/*
 * Runs a multiple-choice practice test inside the host Practice activity. onCreateView wires the
 * views and, when testLanguage is "1", a text-to-speech engine. onResume then calls loadQuestions
 * once, which POSTs the test id, appends the returned questions to the shared questions list,
 * shuffles them and shows the first one. buildOptions turns each question's options into numbered
 * TextViews; tapping one opens showResultDialog, and confirming there scores the answer, colours
 * the options and reveals nextButton. The next button steps currentIndex through showQuestion
 * until the list runs out, then shows a pass/fail dialog with an 80% threshold whose speaker
 * buttons call speakResult.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elneno.Activity.Practice;
import com.elneno.Activity.ZoomImage;
import com.elneno.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener only for nextButton; the option, dialog and icon listeners are
 * anonymous classes declared where they are wired.
 */
public class PracticeTestFragment extends Fragment implements View.OnClickListener {
    /**
     * optionView is reassigned for every option built, so after buildOptions it refers to the last
     * option TextView, which onClick touches when moving on.
     */
    public TextView questionView, optionView, totalQuestionsView, answerNumberView, correctView, incorrectView;
    public RelativeLayout relativeImage;
    public ImageView imageQues, imageQues2,speakerIcon,repeatTtsIcon;
    public List<String> optionList;
    /**
     * Label i prefixes option i, so options appear as "A.  text" through "D.  text"; buildOptions
     * can label at most six options, one per entry here.
     */
    public String[] optionLabels = {"A", "B", "C", "D", "E", "F"};
    /**
     * Both counters start at 1 because the result handler shows the value before post-incrementing
     * it: the first correct answer displays ":1" and leaves correctCount at 2. The total used for
     * scoring is score, not these.
     */
    public int correctCount = 1;
    public int incorrectCount = 1;
    public ProgressDialog progressDialog;
    /**
     * Filled by loadQuestions, shuffled once, then read by index; showQuestion, speakQuestion and
     * onClick all look up questions.get(currentIndex).
     */
    public List<JSONObject> questions;
    public LinearLayout answerLayout;
    public ScrollView answerScrollView;
    /**
     * testLanguage "1" turns on spoken output; any other value leaves tts null, so each speak path
     * either checks this value or is reachable only when tts exists.
     */
    public String testId,testLanguage="1";
    public Button nextButton;
    /**
     * Zero-based position in questions; it is shown plus one as the question number.
     */
    public int currentIndex = 0;
    /**
     * Count of confirmed correct answers; onClick turns it into the final percentage and the
     * incorrect count.
     */
    public int score = 0;
    public boolean started = false;
    /**
     * True once speakQuestion has queued the current question. It gates the spoken confirmation
     * prompt and verdict in showResultDialog, and is cleared after the verdict or when the user
     * mutes.
     */
    public boolean questionSpoken=false;
    /**
     * Created only in onCreateView when testLanguage is "1", and shut down in onDestroyView.
     */
    public TextToSpeech tts;

    /**
     * Loads questions at most once, because started is set after the first call and also by onPause.
     * This relies on onCreateView having already created progressDialog and the views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            loadQuestions();
        }
        started = true;
    }

    /**
     * answerId is the tapped option's view id (1 to 4, set by buildOptions) and ans1 is the
     * correct option number parsed from answer1; equal values mean a correct answer. Nothing is
     * scored until the positive button is pressed.
     */
    public void showResultDialog(int answerId, int ans1) {
        if(tts!=null && tts.isSpeaking())
        {
            tts.stop();
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alertdialog);
        dialog.setCancelable(false);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView message = dialog.findViewById(R.id.message);
        Button btnNegative = dialog.findViewById(R.id.negative);
        Button btnPositive = dialog.findViewById(R.id.positive);

        // The confirmation prompt is spoken only if the user has already listened to the question,
        // so speech follows the user's own choice to listen.
        if(testLanguage.equalsIgnoreCase("1")) {
            if (questionSpoken) {
                tts.speak("If you want to proceed with your answer then click on Yes. If you want to change it then click on No.", TextToSpeech.QUEUE_ADD, null);
            }
        }
        btnPositive.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                }
                // Every option is made unclickable first, so the same question cannot be answered
                // and scored twice.
                int count=answerLayout.getChildCount();
                String result="";
                for(int i=0;i<count;i++)
                {
                    answerLayout.getChildAt(i).setClickable(false);
                }
                dialog.dismiss();
                // Option ids and answer numbers are both 1-based while getChildAt is 0-based, so
                // answer 3 colours child 2, which is option C.
                if (answerId == ans1) {
                    score++;
                    correctView.setText(":" + (correctCount++));
                    Toast.makeText(getContext(), R.string.correct, Toast.LENGTH_SHORT).show();
                    nextButton.setVisibility(View.VISIBLE);
                    answerLayout.getChildAt(ans1 - 1).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green));
                    if (testLanguage.equalsIgnoreCase("1")) {
                        if (questionSpoken) {
                            result = getString(R.string.correct);
                            // Queued after the confirmation prompt instead of replacing it;
                            // questionSpoken is then cleared, so the next question stays silent
                            // unless the user taps the speaker again.
                            tts.speak(result, TextToSpeech.QUEUE_ADD, null);
                            questionSpoken=false;
                        }
                    }
                } else {
                    // A wrong choice marks the tapped option red and the correct one green, so the
                    // user sees both.
                    answerLayout.getChildAt(answerId - 1).setBackgroundColor(
                            ContextCompat.getColor(getActivity(),
                                    R.color.red));
                    answerLayout.getChildAt(ans1 - 1).setBackgroundColor(
                            ContextCompat.getColor(getActivity(),
                                    R.color.green));
                    // The same show-then-increment rule as the correct counter: the first wrong
                    // answer displays ":1".
                    incorrectView.setText(":" + (incorrectCount++));
                    nextButton.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), R.string.incorrect, Toast.LENGTH_SHORT).show();
                    if (testLanguage.equalsIgnoreCase("1")) {
                        if (questionSpoken) {
                            result = getString(R.string.incorrect);
                            tts.speak(result, TextToSpeech.QUEUE_ADD, null);
                            questionSpoken=false;
                        }
                    }
                }

            }

        });
        // Declining only stops speech and closes the dialog; the options stay clickable and
        // nothing is counted, so the user can pick again.
        btnNegative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                }
                dialog.dismiss();

            }

        });

        dialog.show();

    }

    /**
     * Queues the spoken result summary with 300 ms silences between parts. result selects the pass
     * or fail word, and the fail branch adds a sentence about the pass mark. Because tts exists
     * only for language "1", the same check keeps these calls from reaching a null engine. Every
     * part uses QUEUE_ADD, so a caller that wants the summary to start at once stops current
     * speech first, as the repeat button does.
     */
    public final void speakResult(boolean result,int percentage,int incorrectAnswers) {
        String resultTitle = getString(R.string.result);
        String scored = getString(R.string.scored);
        String correct = getString(R.string.correct);
        String incorrect = getString(R.string.incorrect);
        String pass;
        if (result) {
            pass = getString(R.string.pass);
            if (testLanguage.equalsIgnoreCase("1")) {
                tts.speak(resultTitle, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(pass, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(scored, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(percentage + "%", TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(correct, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak("" + score, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(incorrect, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak("" + incorrectAnswers, TextToSpeech.QUEUE_ADD, null);
            }
        }
            else {
                pass = getString(R.string.fail);
            if (testLanguage.equalsIgnoreCase("1")) {
                tts.speak(resultTitle, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(pass, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(scored, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(percentage + "%", TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(correct, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak("" + score, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(incorrect, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak("" + incorrectAnswers, TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak("Actual test pass marks are 80%", TextToSpeech.QUEUE_ADD, null);
            }
        }

    }

    /**
     * Confirms leaving the test; the host activity's relabelled exit button opens it. Yes pops the
     * top back-stack entry immediately, and No only closes the dialog.
     */
    public void showExitDialog() {
        if(tts!=null && tts.isSpeaking())
        {
            tts.stop();
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alertdialog);
        dialog.setCancelable(false);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.exit_test);
        Button btnNegative = dialog.findViewById(R.id.negative);


        Button btnPositive = dialog.findViewById(R.id.positive);

        btnPositive.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();


                getActivity().getSupportFragmentManager().popBackStackImmediate();

            }

        });
        btnNegative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        dialog.show();

    }

    /**
     * Works only with a network connection. The response listener appends each object of the
     * "data" array to questions, shuffles them, shows the total and renders the first question.
     * Each question object must carry job_title, job_image, option1 to option4 and answer1; a
     * missing key makes getString throw, and the inner catch only logs it, leaving that question
     * unrendered.
     */
    public final void loadQuestions() {
        if (NetworkHelper.getInstance().isNetworkAvailable(getActivity())) {
            String serverURL = "http://quizserver.example" + ApiConstants.fileLocation + "fetchQuestions.php";
            // testId comes from the fragment arguments read in onCreateView, which runs before
            // onResume calls this method.
            String postparam = "testID=" + testId;
            HttpRequestTask httpTask = new HttpRequestTask(serverURL, postparam, 1);
            httpTask.setResponseListener(new HttpRequestTask.ResponseListener<String, String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // getJSONArray throws when "data" is absent, which jumps to the outer
                        // catch; the spinner is dismissed there, because the success check below
                        // is never reached.
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject question = data.getJSONObject(i);
                            questions.add(question);
                        }
                        /*************Shuffle test questions**********/

                        long seed = System.nanoTime();
                        // Shuffling happens before the first question is read, so currentIndex 0
                        // picks a question in random order on each load.
                        Collections.shuffle(questions, new Random(seed));
                        Collections.shuffle(questions, new Random(seed));
                        int totalQues = questions.size();

                        totalQuestionsView.setText(String.valueOf(totalQues));
                        String success = jsonObject.getString("success");
                        // Only the values "1" and "0" dismiss the spinner, and both are handled
                        // alike; with any other value the spinner stays up. The first question is
                        // rendered whatever the flag says.
                        if (success.equalsIgnoreCase("1")) {
                            progressDialog.dismiss();
                        } else if (success.equalsIgnoreCase("0")) {
                            progressDialog.dismiss();
                        }
                        if (questions != null) {
                            if (questions.size() > 0) {

                                try {
                                    questionView.setText(questions.get(currentIndex).getString("job_title"));

                                    // check is there any image?
                                    String qImage = questions.get(currentIndex).getString("job_image").replace("_thumb", "");
                                    if (!qImage.equalsIgnoreCase("")) {
                                        imageQues.setVisibility(View.VISIBLE);
                                        imageQues2.setVisibility(View.VISIBLE);
                                        // The name is also stored on relativeImage because its
                                        // click handler rebuilds the full image address from that
                                        // tag for the zoom screen.
                                        imageQues.setTag(qImage);
                                        relativeImage.setTag(qImage);
                                        Picasso.with(getActivity()).load("http://quizserver.example/apanel/org/common/images/avatar/job/" + qImage).placeholder(R.mipmap.load).error(R.mipmap.error).into(imageQues);
                                    } else {
                                        imageQues.setVisibility(View.GONE);
                                        imageQues2.setVisibility(View.GONE);
                                    }
                                    // optionList is reused for every question, so it is cleared
                                    // before the four options are added.
                                    optionList.clear();
                                    optionList.add(questions.get(currentIndex).getString("option1"));
                                    optionList.add(questions.get(currentIndex).getString("option2"));
                                    optionList.add(questions.get(currentIndex).getString("option3"));
                                    optionList.add(questions.get(currentIndex).getString("option4"));
                                    buildOptions(optionList, questions.get(currentIndex).getString("answer1"));
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            }
                        }
                    } catch (Exception e) {
                        // Any parsing failure, including a body that is not JSON, just closes the
                        // spinner and leaves the question area empty.
                        progressDialog.dismiss();
                    }

                }
            });
            httpTask.execute();
        } else {
            // No response will arrive to close the spinner shown by onCreateView, so it is
            // dismissed here before the offline dialog appears.
            progressDialog.dismiss();
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alertdialog_for_result);
            dialog.setCancelable(false);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView message = dialog.findViewById(R.id.message);

            message.setText(getResources().getString(R.string.no_internet));
            Button btnPositive = dialog.findViewById(R.id.ok);

            btnPositive.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // OK finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                }

            });
            dialog.show();
        }

    }


    /**
     * Renders questions.get(currentIndex) with the same steps loadQuestions uses for the first
     * question, but resets speech first: the speaker icon returns to muted, the repeat icon is
     * hidden and any speech stops. The caller must empty answerLayout beforehand, because
     * buildOptions only appends.
     */
    public final void showQuestion() {

        speakerIcon.setImageResource(R.mipmap.ic_speaker_mute);
        repeatTtsIcon.setVisibility(View.GONE);
        if(tts!=null && tts.isSpeaking())
        {
            tts.stop();
        }
        if (questions != null) {
            if (questions.size() > 0) {

                try {
                    questionView.setText(questions.get(currentIndex).getString("job_title"));

                    // check is there any image?
                    String qImage = questions.get(currentIndex).getString("job_image").replace("_thumb", "");
                    if (!qImage.equalsIgnoreCase("")) {
                        imageQues.setVisibility(View.VISIBLE);
                        imageQues2.setVisibility(View.VISIBLE);
                        imageQues.setTag(qImage);
                        relativeImage.setTag(qImage);
                        Picasso.with(getActivity()).load("http://quizserver.example/apanel/org/common/images/avatar/job/" + qImage).placeholder(R.mipmap.load).error(R.mipmap.error).into(imageQues);
                    } else {
                        imageQues.setVisibility(View.GONE);
                        imageQues2.setVisibility(View.GONE);
                    }
                    optionList.clear();
                    optionList.add(questions.get(currentIndex).getString("option1"));
                    optionList.add(questions.get(currentIndex).getString("option2"));
                    optionList.add(questions.get(currentIndex).getString("option3"));
                    optionList.add(questions.get(currentIndex).getString("option4"));
                    buildOptions(optionList, questions.get(currentIndex).getString("answer1"));
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }


    }

    /**
     * Adds one TextView per option to answerLayout and gives option i the id i + 1, so a tap
     * passes its 1-based number to showResultDialog. answer must be a decimal string such as "2":
     * Integer.valueOf runs at tap time and throws on anything else.
     */
    public final void buildOptions(List<String> optionsList, String answer) {
        for (int i = 0; i < optionsList.size(); i++) {
            optionView = new TextView(getActivity());
            optionView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            optionView.setPadding(10, 10, 10, 10);
            optionView.setText(optionLabels[i] + ".  " + optionsList.get(i));
            optionView.setId(i + 1);
            optionView.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
            optionView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    int answerId = view.getId();
                    // answer is captured per call, so each listener compares against the answer of
                    // the question it was built for.
                    showResultDialog(answerId, Integer.valueOf(answer));
                }
            });
            answerLayout.addView(optionView);
        }
    }

    /**
     * Queues the question title, a 500 ms pause, then each label and option text with 300 ms
     * silences, all with QUEUE_ADD so they play in order. It calls tts without a null check
     * because it is reached only from the speaker and repeat icons; the repeat icon becomes
     * visible only through the speaker listener, which exists only when tts was created. If a key
     * is missing, the parts queued before it still play and questionSpoken stays unchanged.
     */
    public final void speakQuestion() {

        try {
                tts.speak(questions.get(currentIndex).getString("job_title"), TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(500, TextToSpeech.QUEUE_ADD, null);
                tts.speak("Options ", TextToSpeech.QUEUE_ADD, null);
                tts.speak(optionLabels[0] + " ", TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(questions.get(currentIndex).getString("option1"), TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(optionLabels[1] + " ", TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(questions.get(currentIndex).getString("option2"), TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(optionLabels[2] + " ", TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(questions.get(currentIndex).getString("option3"), TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(optionLabels[3] + " ", TextToSpeech.QUEUE_ADD, null);
                tts.playSilence(300, TextToSpeech.QUEUE_ADD, null);
                tts.speak(questions.get(currentIndex).getString("option4"), TextToSpeech.QUEUE_ADD, null);
                questionSpoken=true;

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_frag2, container,
                false);

        // If a bundle is present, it must carry testLanguage. Bundle.getString returns null for a
        // missing key, and the equalsIgnoreCase checks would then throw. The casts below require
        // getActivity() to return a Practice.
        Bundle arguments = getArguments();

        if (arguments != null) {
            testId = arguments.getString("test_id");
            testLanguage = arguments.getString("testLanguage");
        }


        ((Practice) getActivity()).startAgainButton.setVisibility(View.VISIBLE);
        ((Practice) getActivity()).titleText.setVisibility(View.GONE);
        ((Practice) getActivity()).backButton.setVisibility(View.GONE);
        ((Practice) getActivity()).startAgainButton.setText(R.string.exit);
        ((Practice) getActivity()).startAgainButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                showExitDialog();
            }
        });

        // Both speech icons start hidden; the speaker icon is shown again only when speech is
        // enabled, and the repeat icon appears after the first speaker tap.
        speakerIcon = v.findViewById(R.id.iv_tts);
        repeatTtsIcon = v.findViewById(R.id.iv_repeat_tts);
        speakerIcon.setVisibility(View.GONE);
        repeatTtsIcon.setVisibility(View.GONE);
        if(testLanguage.equalsIgnoreCase("1")) {
       speakerIcon.setVisibility(View.VISIBLE);
        speakerIcon.setImageResource(R.mipmap.ic_speaker_mute);
        // onInit runs later, so the 1.1 speech rate, pitch and US English voice are applied only
        // after the engine reports a status other than ERROR.
        tts = new TextToSpeech(getActivity().getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setSpeechRate((float) 1.1);
                    tts.setPitch((float) 1);
                    Voice voice = new Voice("en-us-x-tpc-local", new Locale("en", "US"), 400, 100, false, null);
                    tts.setVoice(voice);
                }
            }
        });

           // Toggles speech. When the engine is silent it reads the question and reveals the
           // repeat icon; otherwise it stops speech, hides the repeat icon and clears
           // questionSpoken so the answer dialog stays silent.
           speakerIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tts.isSpeaking()) {
                    speakerIcon.setImageResource(R.mipmap.ic_speaker);
                    repeatTtsIcon.setVisibility(View.VISIBLE);
                    speakQuestion();
                } else {
                    repeatTtsIcon.setVisibility(View.GONE);
                    if (tts != null && tts.isSpeaking()) {
                        tts.stop();
                    }
                    speakerIcon.setImageResource(R.mipmap.ic_speaker_mute);
                    questionSpoken=false;

                }
            }
        });
        }
        // Restarts the reading from the beginning; stopping first also discards queued parts,
        // which is needed because speakQuestion only appends.
        repeatTtsIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tts!=null && tts.isSpeaking())
                {
                    tts.stop();
                }
                speakQuestion();
            }
        });


        answerScrollView = v.findViewById(R.id.answerLayout1);
        // The spinner is shown before any data is requested and is dismissed only inside
        // loadQuestions.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setMessage(getResources().getString(R.string.wait));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);


        questionView = v.findViewById(R.id.ques);
        totalQuestionsView = v.findViewById(R.id.totalQues);
        answerNumberView = v.findViewById(R.id.ansTextView);
        correctView = v.findViewById(R.id.correct);
        incorrectView = v.findViewById(R.id.uncorrect);
        // The counters show 0 until the first answer; after that they show the correctCount and
        // incorrectCount values.
        correctView.setText(":" + 0);
        incorrectView.setText(":" + 0);
        answerNumberView.setText(String.valueOf(currentIndex + 1));
        questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        relativeImage = v.findViewById(R.id.relativeImage);
        imageQues = v.findViewById(R.id.imageViewQues);
        imageQues2 = v.findViewById(R.id.imageViewQues2);
        // Opens the zoom screen with the full image address, built from the tag that showQuestion
        // or loadQuestions stored.
        relativeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String image = "http://quizserver.example/apanel/org/common/images/avatar/job/" + v.getTag().toString();
                Intent intent = new Intent(getActivity(), ZoomImage.class);
                intent.putExtra("text", image);
                intent.putExtra("type", "zoom");
                startActivity(intent);

            }
        });

        // Both lists are created here, before onResume runs loadQuestions, which appends into
        // them.
        questions = new ArrayList<>();
        optionList = new ArrayList<>();

        nextButton = v.findViewById(R.id.nextBtn);
        nextButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(this);
        // The root view must be focusable and focused to receive key events; otherwise the
        // listener below would never see the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // Swallow the back key while the test is running
        v.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of back is consumed; other keys and actions fall through to
                // default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        return true;
                    }
                }
                return false;
            }
        });
        answerLayout = v.findViewById(R.id.answerLayout);

        return v;
    }

    /**
     * Advances to the next question or, after the last one, shows the result dialog. It relies on
     * optionView having been set by buildOptions, which holds whenever nextButton is visible,
     * because that button appears only after an answer is confirmed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nextBtn) {
            currentIndex++;
            int total = questions.size();

            answerNumberView.setText(String.valueOf(currentIndex + 1));
            optionView.clearComposingText();
            // Old options are removed before showQuestion appends new ones, and nextButton is
            // hidden again until the next answer is confirmed.
            answerLayout.removeAllViews();
            optionView.setClickable(false);
            optionView.setEnabled(false);
            optionView.setFocusable(false);
            answerLayout.removeAllViewsInLayout();
            nextButton.setVisibility(View.GONE);
            if (currentIndex >= total) {
                if(tts!=null && tts.isSpeaking())
                {
                    tts.stop();
                }
                answerScrollView.setVisibility(View.GONE);
                // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77, a fail, while
                // 8 out of 10 gives exactly 80, a pass. total is at least 1 here, since reaching
                // this branch needs an answered question.
                final int percentage = score * 100 / total;
                // Every question was answered before nextButton could be pressed, so the questions
                // not counted in score are the wrong answers.
                final int incorrectAnswers = questions.size() - score;
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alertdialog_for_result);
                dialog.setCancelable(false);
                dialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                RelativeLayout relativeTTS = dialog.findViewById(R.id.relativeTTS);
                relativeTTS.setVisibility(View.VISIBLE);
                final ImageView repeatAudio = dialog.findViewById(R.id.ivRepeatAudio);
                final ImageView audio = dialog.findViewById(R.id.ivAudio);
                TextView message = dialog.findViewById(R.id.message);
                String result,required;
                final boolean pass;
                String Result=getString(R.string.result);
                String scored=getString(R.string.scored);
                String Correct=getString(R.string.correct);
                String Incorrect=getString(R.string.incorrect);
                // 80 is the pass mark; the fail text also adds the required-percentage string.
                if (percentage >=80) {
                    pass=true;
                    result = getString(R.string.pass);
                    message.setText(Result+": "+result+"\n"
                            + scored +": "+ percentage + "%" +"\n"
                            + Correct+": " + score + "  " +Incorrect+": " + incorrectAnswers);
                } else {
                    pass=false;
                    result = getString(R.string.fail);
                    required = getString(R.string.required_percent);
                    message.setText(Result+ ": " +result+"\n"
                            + scored +": "+ percentage + "%" +"\n"
                            + Correct+": " + score + "  " +Incorrect+": " + incorrectAnswers+"\n"
                            + required);
                }
                // Toggles result speech. With no engine, the else branch just shows the muted icon
                // and keeps the repeat icon hidden.
                audio.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (tts != null && !tts.isSpeaking()) {
                            audio.setImageResource(R.mipmap.ic_speaker_white);
                            repeatAudio.setVisibility(View.VISIBLE);
                            speakResult(pass,percentage,incorrectAnswers);

                        } else {
                            if (tts != null && tts.isSpeaking()) {
                                tts.stop();
                            }
                            audio.setImageResource(R.mipmap.ic_speaker_mute_white);
                            repeatAudio.setVisibility(View.GONE);

                        }

                    }
                });

                // Stops first, so the summary restarts instead of queueing after the one already
                // playing.
                repeatAudio.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (tts != null && tts.isSpeaking()) {
                            tts.stop();
                        }
                        speakResult(pass,percentage,incorrectAnswers);

                    }
                });

                Button BtnOk = dialog.findViewById(R.id.ok);
                // Stops speech, closes the dialog and pops the top back-stack entry.
                BtnOk.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tts != null && tts.isSpeaking()) {
                            tts.stop();
                        }

                        dialog.dismiss();
                        getActivity().getSupportFragmentManager().popBackStackImmediate();

                    }

                });

                dialog.show();
            } else {
                showQuestion();

            }

        }

    }

    /**
     * Stopping before shutdown cuts off queued speech, and shutdown releases the engine; a new
     * engine is created only when onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tts != null) {
            tts.stop();

            tts.shutdown();
        }
    }

    /**
     * Stops speech and sets started, so a later onResume call will not fetch again and append duplicate
     * questions.
     */
    @Override
    public void onPause() {
        super.onPause();
        started = true;
        if (tts != null) {
            // stop also discards queued utterances, so a half-read question does not resume when
            // the fragment returns.
            tts.stop();

        }
    }

}
