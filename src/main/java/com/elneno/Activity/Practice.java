/*
 * Runs the practice flow inside practiceFrameLayout: onCreate installs PracticeHomeFragment as the
 * base screen, and the show methods swap in the vehicle chooser, quiz, review, test or step
 * fragment, passing their bundle on through setArguments. Every swap after the first is added to
 * the back stack, so back walks through earlier practice screens before leaving. The back image
 * instead starts Choice and finishes this activity. onCreate must run first, because case 1 of
 * showFragment writes to titleText.
 */
package com.elneno.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elneno.R;

import unnamed.ReviewFragment;
import unnamed.BaseActivity;
import unnamed.PracticeHomeFragment;
import unnamed.ChooseVehicleFragment;
import unnamed.PracticeQuizFragment;
import unnamed.PracticeStepFragment;
import unnamed.PracticeTestFragment;

/**
 * Hosts the practice screens by replacing fragments in the practice frame layout.
 */
public class Practice extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    /**
     * Found in onCreate and hidden there; nothing else in this class shows it.
     */
    public Button startAgainButton;
    public TextView titleText;


    /**
     * openFragment 0 opens PracticeTestFragment and 1 opens PracticeStepFragment. bundle is handed
     * to the new fragment's setArguments.
     */
    public void showFragment(final int openFragment, Bundle bundle) {

        Fragment newFragment = null;
        switch (openFragment) {
            case 0:
                newFragment = new PracticeTestFragment();
                newFragment.setArguments(bundle);
                break;
            case 1:
                // Only the step screen resets the title to the practice string; the test screen
                // keeps whatever title is currently showing.
                titleText.setText(R.string.practice);
                newFragment = new PracticeStepFragment();
                newFragment.setArguments(bundle);
                break;
        }


        // Added to the back stack, so back returns to the screen that was in the frame before this
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.practiceFrameLayout, newFragment).addToBackStack("").commit();
    }

    /**
     * Despite its name, shows ChooseVehicleFragment, with the bundle as its arguments.
     */
    public void showTestFragment(Bundle bundle) {
        Fragment chooseVehicleFragment = new ChooseVehicleFragment();
        chooseVehicleFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.practiceFrameLayout, chooseVehicleFragment).addToBackStack("").commit();

    }

    public void showQuizFragment(Bundle bundle) {
        Fragment practiceQuizFragment = new PracticeQuizFragment();
        practiceQuizFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.practiceFrameLayout, practiceQuizFragment).addToBackStack("").commit();

    }

    public void showReviewFragment(Bundle bundle) {
        Fragment reviewFragment = new ReviewFragment();
        reviewFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.practiceFrameLayout, reviewFragment).addToBackStack("").commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                // Goes to Choice and finishes, skipping any practice screens still on the back
                // stack.
                startActivity(new Intent(this, Choice.class));
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        backButton = findViewById(R.id.backImage);
        backButton.setVisibility(View.VISIBLE);
        startAgainButton = findViewById(R.id.btnStartAgain);

        // Hidden when the activity starts.
        startAgainButton.setVisibility(View.GONE);
        titleText = findViewById(R.id.loginbarText);
        titleText.setText(R.string.practice);
        // Plays the slide-in animations for the arrival of this activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        PracticeHomeFragment fragment2 = new PracticeHomeFragment();
        // Committed without a back stack entry, so the home fragment is the bottom of the practice
        // flow.
        getSupportFragmentManager().beginTransaction().replace(R.id.practiceFrameLayout, fragment2).commit();

    }


}
