/*
 * Hosts a five-tab screen whose content area, frameLayout, shows one fragment at a time: home,
 * contact us, about us, enquiry or pricing. onCreate binds each tab's container, icon and label,
 * registers this class as the tabs' click listener, and loads HomeFragment. Each tab click in
 * onClick replaces the fragment with slide animations and sets the title. It paints the chosen tab
 * yellow with a blue icon and label and turns the other four transparent with white. Only the
 * chosen tab is made unclickable, so it cannot be reloaded while selected. The back image finishes
 * the activity and returns to the one beneath it.
 */
package com.elneno.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elneno.R;

import unnamed.AboutUsFragment;
import unnamed.BaseActivity;
import unnamed.ContactUsFragment;
import unnamed.EnquiryFragment;
import unnamed.HomeFragment;
import unnamed.PricingFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab containers that receive clicks. Their clickable flags record which tab is selected,
     * because the selected one is the only tab set to false.
     */
    public LinearLayout homeTab, contactTab, aboutTab, enquiryTab, priceTab;
    /**
     * Icons tinted blue when their tab is selected and white otherwise. backImage is the back
     * control in the title bar.
     */
    public ImageView homeIcon, contactIcon, aboutIcon, enquiryIcon, priceIcon, backImage;
    /**
     * Labels follow the same blue and white rule as the icons. titleText shows the name of the
     * current tab.
     */
    public TextView homeLabel, contactLabel, aboutLabel, enquiryLabel, priceLabel, titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sets the slide animation pair for the transition into this activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        titleText = findViewById(R.id.loginbarText);
        backImage = findViewById(R.id.backImage);
        // Made visible here because this screen offers a way back, handled in onClick.
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        // Starts on the Home title to match the HomeFragment loaded below.
        titleText.setText(R.string.Home);

        homeTab = findViewById(R.id.home);
        contactTab = findViewById(R.id.contactsus);
        aboutTab = findViewById(R.id.aboutusTabbar);
        enquiryTab = findViewById(R.id.enquiry);
        priceTab = findViewById(R.id.price);

        homeIcon = findViewById(R.id.icHome);
        contactIcon = findViewById(R.id.iccontact);
        aboutIcon = findViewById(R.id.icabout);
        enquiryIcon = findViewById(R.id.icenqiry);
        priceIcon = findViewById(R.id.icprice);

        homeLabel = findViewById(R.id.tvHome);
        contactLabel = findViewById(R.id.tvcontactus);
        aboutLabel = findViewById(R.id.tvabout);
        enquiryLabel = findViewById(R.id.tvenquiry);
        priceLabel = findViewById(R.id.tvprice);

        // setOnClickListener also makes each tab clickable. onCreate sets no highlight or
        // clickable state, so all five tabs start tappable until one is chosen.
        homeTab.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        aboutTab.setOnClickListener(this);
        enquiryTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // commit schedules the replacement asynchronously. Because it runs on every onCreate,
        // including a recreation with saved state, the screen reopens on a fresh HomeFragment.
        transaction.replace(R.id.frameLayout, new HomeFragment()).commit();
    }

    @Override
    public void onClick(View v) {
        // Used only by the home case; the other cases load their own animation into a local
        // variable.
        Animation animSlideUp;
        switch (v.getId()) {
            // finish removes this activity. When it was opened from Choice, that screen resumes
            // and its onResume repeats the VPN check and the file-location request.
            case R.id.backImage:
                Intent intent = new Intent(this, Choice.class);
                finish();
                break;

            // Home tab: restores the Home title and fragment and moves the highlight back to home.
            case R.id.home:

                titleText.setText(R.string.Home);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // setCustomAnimations must come before replace, or the animations do not apply to
                // that replacement.
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                transaction.replace(R.id.frameLayout, new HomeFragment()).commit();
                animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                // Only the selected tab gets the yellow background, and the other four are reset
                // to transparent. All five are set explicitly, whichever tab was highlighted
                // before.
                homeTab.setBackgroundColor(getResources().getColor(R.color.yellow));
                contactTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                aboutTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                enquiryTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                priceTab.setBackgroundColor(getResources().getColor(R.color.transparent));

                // Blue marks the selected tab's icon and label. The other four icons and labels
                // are forced back to white.
                homeIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                homeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                enquiryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                priceIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                enquiryLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                priceLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


                // Slides the title each time a tab is chosen, so the new text is seen arriving.
                titleText.startAnimation(animSlideUp);
                // Making the selected tab unclickable means a second tap on it does nothing and
                // the fragment is not rebuilt. The other four are re-enabled so any of them can be
                // chosen next.
                homeTab.setClickable(false);
                contactTab.setClickable(true);
                aboutTab.setClickable(true);
                enquiryTab.setClickable(true);
                priceTab.setClickable(true);
                break;

            // Contact tab: same steps as home, except the fragment is committed after the colors
            // change. Because commit is asynchronous, that ordering does not change the result.
            case R.id.contactsus:

                titleText.setText(R.string.contactsus);
                // Yellow background for the contact tab. Each of the other four is reset
                // explicitly.
                contactTab.setBackgroundColor(getResources().getColor(R.color.yellow));
                priceTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                homeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                enquiryTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                aboutTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                // Contact icon and label turn blue, and the rest turn white.
                contactIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                contactLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                priceIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                homeIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                enquiryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                priceLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                homeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                enquiryLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                FragmentManager contactManager = getSupportFragmentManager();
                FragmentTransaction contactTransaction = contactManager.beginTransaction();
                contactTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);

                Animation contactSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(contactSlide);

                // Replaces whatever fragment is showing; because nothing is added to the back
                // stack, the Back key does not return to the previous tab.
                contactTransaction.replace(R.id.frameLayout, new ContactUsFragment()).commit();
                homeTab.setClickable(true);
                // Only the contact tab is disabled, so exactly one tab is unclickable after this
                // case.
                contactTab.setClickable(false);
                aboutTab.setClickable(true);
                enquiryTab.setClickable(true);
                priceTab.setClickable(true);
                break;

            // About tab: the colors are applied first and the title is set afterwards. Both happen
            // before the animation starts, so the user sees the new title slide in.
            case R.id.aboutusTabbar:

                // Highlight moves to the about tab, and the other four containers become
                // transparent.
                aboutTab.setBackgroundColor(getResources().getColor(R.color.yellow));
                contactTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                homeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                enquiryTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                priceTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                // About icon and label become blue, and all other icons and labels revert to
                // white.
                aboutIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                aboutLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                homeIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                enquiryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                priceIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                homeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                enquiryLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                priceLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                titleText.setText(R.string.aboutus);

                FragmentManager managerNews = getSupportFragmentManager();
                FragmentTransaction newsTransaction = managerNews.beginTransaction();
                newsTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);

                Animation newsSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(newsSlide);

                // Swaps in AboutUsFragment with the slide pair set on this same transaction.
                newsTransaction.replace(R.id.frameLayout, new AboutUsFragment()).commit();
                homeTab.setClickable(true);
                contactTab.setClickable(true);
                // Disables only the about tab until another tab is chosen.
                aboutTab.setClickable(false);
                enquiryTab.setClickable(true);
                priceTab.setClickable(true);
                break;

            // Enquiry tab: sets the title first, then repaints the tabs and swaps in
            // EnquiryFragment.
            case R.id.enquiry:


                titleText.setText(R.string.enquiry);
                // The enquiry container turns yellow, and the other four return to transparent.
                enquiryTab.setBackgroundColor(getResources().getColor(R.color.yellow));
                priceTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                homeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                contactTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                aboutTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                // Enquiry icon and label tinted blue, and the remaining icons and labels white.
                enquiryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                enquiryLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                priceIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                homeIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                priceLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                homeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


                FragmentManager managerEnquiry = getSupportFragmentManager();
                FragmentTransaction enquiryTransaction = managerEnquiry.beginTransaction();
                enquiryTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation enquirySlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(enquirySlide);
                // Replaces the current content with EnquiryFragment; a new fragment instance is
                // created on every enquiry click.
                enquiryTransaction.replace(R.id.frameLayout, new EnquiryFragment()).commit();
                homeTab.setClickable(true);
                contactTab.setClickable(true);
                aboutTab.setClickable(true);
                // The enquiry tab stays unclickable while selected, and the others are re-enabled.
                enquiryTab.setClickable(false);
                priceTab.setClickable(true);
                break;

            // Pricing tab: follows the same sequence as enquiry (title, colors, animated replace,
            // clickable flags).
            case R.id.price:


                titleText.setText(R.string.Pricing);
                // Pricing container highlighted yellow, and the four others reset to transparent.
                priceTab.setBackgroundColor(getResources().getColor(R.color.yellow));
                contactTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                homeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                enquiryTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                aboutTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                // Pricing icon and label tinted blue, and the other icons and labels white.
                priceIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                priceLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                homeIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                enquiryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                enquiryLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                homeLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                contactLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                aboutLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                FragmentManager managerPrice = getSupportFragmentManager();
                FragmentTransaction priceTransaction = managerPrice.beginTransaction();
                priceTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right);
                Animation priceSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
                titleText.startAnimation(priceSlide);
                // Loads a fresh PricingFragment into frameLayout with the slide animations set
                // just above.
                priceTransaction.replace(R.id.frameLayout, new PricingFragment()).commit();
                homeTab.setClickable(true);
                contactTab.setClickable(true);
                aboutTab.setClickable(true);
                enquiryTab.setClickable(true);
                // Disabling the pricing tab completes the rule that only the selected tab ignores
                // clicks.
                priceTab.setClickable(false);
                break;

        }
    }
}
