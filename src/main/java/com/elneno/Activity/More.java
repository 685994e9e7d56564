/*
 * Shows a "more" screen whose content area, the moreLayout container, starts with MoreFragment and
 * is then swapped for one of fourteen topic fragments chosen by an integer code. onCreate must run
 * first, because it binds titleText, which every branch of showFragment animates, and backButton,
 * which onResume makes visible. Each swap replaces the container in a transaction added to the
 * back stack, so pressing back returns to the earlier fragment rather than leaving the activity. A
 * click on the back image that reaches onClick leaves for MainActivity instead.
 */
package com.elneno.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.elneno.R;

import unnamed.RulesOfRoadFragment;
import unnamed.BaseActivity;
import unnamed.HighwayDrivingFragment;
import unnamed.ContactUsPageFragment;
import unnamed.LinksFragment;
import unnamed.NightDrivingFragment;
import unnamed.TestDayFragment;
import unnamed.YourLicenceFragment;
import unnamed.EnquiryFragment;
import unnamed.GalleryFragment;
import unnamed.LLicenceFragment;
import unnamed.MoreFragment;
import unnamed.PricingFragment;
import unnamed.WinterDrivingFragment;
import unnamed.RoadSignsFragment;
import unnamed.ParkingFragment;

public class More extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in onCreate to the backImage view; onResume sets it visible each time the activity
     * comes to the foreground.
     */
    public ImageView backButton;
    /**
     * Bound in onCreate to the shared title bar text; showFragment slides it out on every topic
     * switch, so it must be set before any call.
     */
    public TextView titleText;


    /**
     * Slides in the fragment for the chosen option and animates the title bar text out.
     */
    public void showFragment(int type, Bundle bundle) {
        // Declared before the switch so each case can build its own transaction; a code outside 0
        // to 13 matches no case and nothing is committed.
        FragmentTransaction f = null;
        // Codes run 0 to 13, one fragment each, in this order: licence, links, pricing, enquiry,
        // contact, road signs, rules of the road, learner licence, parking, night, winter,
        // highway, test day, gallery.
        switch (type) {
            case 0:
                f = getSupportFragmentManager().beginTransaction();
                // Only enter and exit animations are given, so when back pops this entry no custom
                // pop animation is played.
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                // The animation is loaded fresh from resources on each call, and it starts on the
                // title at the same moment the fragment transaction is queued, so both slides run
                // together.
                Animation slideOut0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut0);
                // addToBackStack records this replace, so back restores MoreFragment in the
                // container; commit only schedules the change, which runs later on the main
                // thread.
                f.addToBackStack(null).replace(R.id.moreLayout, new YourLicenceFragment()).commit();
                break;

            case 1:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut1);
                // From this case on the chain also calls addToBackStack("") on the same
                // transaction; a transaction is recorded once, so back still undoes just this one
                // replace.
                f.addToBackStack(null).replace(R.id.moreLayout, new LinksFragment()).addToBackStack("").commit();
                break;

            case 2:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut2);
                f.addToBackStack(null).replace(R.id.moreLayout, new PricingFragment()).addToBackStack("").commit();
                break;

            case 3:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut3);
                f.addToBackStack(null).replace(R.id.moreLayout, new EnquiryFragment()).addToBackStack("").commit();
                break;

            case 4:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut4);
                f.addToBackStack(null).replace(R.id.moreLayout, new ContactUsPageFragment()).addToBackStack("").commit();
                break;

            case 5:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut5);
                f.addToBackStack(null).replace(R.id.moreLayout, new RoadSignsFragment()).addToBackStack("").commit();
                break;

            case 6:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut6);
                f.addToBackStack(null).replace(R.id.moreLayout, new RulesOfRoadFragment()).addToBackStack("").commit();
                break;

            case 7:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut7);
                f.addToBackStack(null).replace(R.id.moreLayout, new LLicenceFragment()).addToBackStack("").commit();
                break;

            case 8:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut8);
                f.addToBackStack(null).replace(R.id.moreLayout, new ParkingFragment()).addToBackStack("").commit();
                break;

            case 9:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut9);
                f.addToBackStack(null).replace(R.id.moreLayout, new NightDrivingFragment()).addToBackStack("").commit();
                break;

            case 10:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut10 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut10);
                f.addToBackStack(null).replace(R.id.moreLayout, new WinterDrivingFragment()).addToBackStack("").commit();
                break;


            case 11:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut11 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut11);
                f.addToBackStack(null).replace(R.id.moreLayout, new HighwayDrivingFragment()).addToBackStack("").commit();
                break;

            case 12:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut12 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut12);
                f.addToBackStack(null).replace(R.id.moreLayout, new TestDayFragment()).addToBackStack("").commit();
                break;

            case 13:
                f = getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation slideOut13 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(slideOut13);
                // Gallery is the last code handled; any larger value falls out of the switch
                // without touching the title or the container.
                f.addToBackStack(null).replace(R.id.moreLayout, new GalleryFragment()).addToBackStack("").commit();

                break;
        }


    }

    /**
     * Handles taps by view id; only backImage is matched, and any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                // Starting MainActivity and then finishing this activity means back from the main
                // screen will not return here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Sets up the layout, binds the title and back views, and installs the starting fragment that
     * showFragment later replaces.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must be bound before showFragment is called, since every case starts an animation on
        // this view.
        titleText = findViewById(R.id.loginbarText);
        backButton = findViewById(R.id.backImage);
        MoreFragment fragment = new MoreFragment();
        // No addToBackStack here, so MoreFragment is the base of the container: back from it
        // leaves the activity instead of showing an empty layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.moreLayout, fragment).commit();

    }

    /**
     * Runs after onCreate and after every return to this activity, so the back button is visible
     * even if something hid it meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        backButton.setVisibility(View.VISIBLE);
    }
}
