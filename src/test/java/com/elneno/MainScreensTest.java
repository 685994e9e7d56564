/*
 * Checks the screens behind MainActivity's tabs and the More menu, with their titles and the asset
 * pages they load. Two helpers are shared with the other test classes: title reads the title bar
 * text, and assertShows checks that a container holds exactly one page and that this page has a
 * given view, which is how each test tells which screen is showing.
 */
package com.elneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elneno.Activity.Choice;
import com.elneno.Activity.MainActivity;
import com.elneno.Activity.More;
import com.elneno.Activity.Sub_More;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends AppTestBase {

    static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.loginbarText)).getText().toString();
    }

    /** The one page that the container shows holds the view with this id. */
    static void assertShows(android.app.Activity activity, int containerId, int viewId) {
        ViewGroup container = activity.findViewById(containerId);
        // Exactly one child is required, so two stacked pages fail even when the expected one is
        // among them.
        assertEquals(1, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(viewId));
    }

    @Test
    public void eachTabShowsItsScreenMarksItselfAndSetsItsTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh MainActivity opens on the home screen, recognised by its more button.
        assertShows(main, R.id.frameLayout, R.id.more);
        // Each row holds the tab, a view only its screen has, its title string and the tab's label
        // view; home comes last, so the loop ends where it began.
        int[][] tabs = {
                {R.id.contactsus, R.id.contactText, R.string.contactsus, R.id.tvcontactus},
                {R.id.aboutusTabbar, R.id.aboutText, R.string.aboutus, R.id.tvabout},
                {R.id.enquiry, R.id.btnSubmit, R.string.enquiry, R.id.tvenquiry},
                {R.id.price, R.id.pricePolicy, R.string.Pricing, R.id.tvprice},
                {R.id.home, R.id.more, R.string.Home, R.id.tvHome}};
        int yellow = main.getColor(R.color.yellow);
        int blue = main.getColor(R.color.blue);
        for (int[] tab : tabs) {
            click(main.findViewById(tab[0]));
            assertShows(main, R.id.frameLayout, tab[1]);
            assertEquals(string(tab[2]), title(main));
            for (int[] other : tabs) {
                boolean chosen = other == tab;
                // After each click only the chosen tab has the yellow background and blue label;
                // every other tab has a ColorDrawable background of 0 and a white label. Rows are
                // compared by identity, which works because each row is its own array.
                assertEquals(chosen ? yellow : 0, ((ColorDrawable) main.findViewById(other[0]).getBackground()).getColor());
                assertEquals(chosen ? blue : main.getColor(R.color.white), ((TextView) main.findViewById(other[3])).getCurrentTextColor());
            }
        }
        click(main.findViewById(R.id.backImage));
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreMenuOpensItsOptionsAndBackReturnsToIt() {
        Choice choice = Robolectric.buildActivity(Choice.class).setup().get();
        click(choice.findViewById(R.id.desc));
        // Robolectric records the intent Choice starts without launching it, so that intent is
        // used to build MainActivity here, and likewise More below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        click(main.findViewById(R.id.more));
        Intent intent = shadowOf(main).getNextStartedActivity();
        More more = Robolectric.buildActivity(More.class, intent).setup().get();
        assertEquals(string(R.string.More), title(more));

        // Each row holds the menu button, the asset page its WebView loads and the page's title;
        // after each page the back image must return to the menu, found by its yourLicence button,
        // under the More title.
        Object[][] options = {
                {R.id.yourLicence, "your_licence.html", R.string.yourLicence},
                {R.id.links, "links.html", R.string.links},
                {R.id.contactUs, "contact_us.html", R.string.contactsus},
                {R.id.gallary, "gallary.html", R.string.gallary}};
        for (Object[] option : options) {
            click(more.findViewById((int) option[0]));
            WebView page = (WebView) ((ViewGroup) more.findViewById(R.id.moreLayout)).getChildAt(0);
            assertEquals("file:///android_asset/" + option[1], shadowOf(page).getLastLoadedUrl());
            assertEquals(string((int) option[2]), title(more));
            click(more.findViewById(R.id.backImage));
            assertShows(more, R.id.moreLayout, R.id.yourLicence);
            assertEquals(string(R.string.More), title(more));
        }
        // The enquiry form also opens inside More, and a system back press leaves it for the menu
        // just as the back image does for the pages.
        click(more.findViewById(R.id.enquiry));
        assertShows(more, R.id.moreLayout, R.id.btnSubmit);
        more.onBackPressed();
        assertShows(more, R.id.moreLayout, R.id.yourLicence);

        click(more.findViewById(R.id.backImage));
        assertTrue(more.isFinishing());
    }

    @Test
    public void everyOptionPageLoadsAnAssetPageUnderItsTitle() throws Exception {
        More more = Robolectric.buildActivity(More.class).setup().get();
        // Indexed by the type passed to showFragment; a 0 marks types 2 and 3, which are skipped,
        // type 2 being the price page that the last test opens.
        int[] titles = {R.string.yourLicence, R.string.links, 0, 0, R.string.contactsus, R.string.road_signs,
                R.string.rules_of_road, R.string.l_licence, R.string.parking, R.string.night_driving,
                R.string.winter_driving, R.string.highway_driving, R.string.test_day};
        for (int type = 0; type < titles.length; type++) {
            if (titles[type] == 0) {
                continue;
            }
            more.showFragment(type, null);
            idle();
            assertEquals(string(titles[type]), title(more));
            String url = shadowOf((WebView) ((ViewGroup) more.findViewById(R.id.moreLayout)).getChildAt(0)).getLastLoadedUrl();
            more.getAssets().open(url.substring("file:///android_asset/".length())).close();
            more.onBackPressed();
        }
        assertEquals(string(R.string.More), title(more));
    }

    @Test
    public void pricePolicyButtonOpensSubMoresPage() {
        More more = Robolectric.buildActivity(More.class).setup().get();
        more.showFragment(2, null);
        idle();
        click(more.findViewById(R.id.pricePolicy));
        Intent intent = shadowOf(more).getNextStartedActivity();
        // The price button hands price to Sub_More under the key 1; Sub_More shows the price and
        // policy page with a back image that finishes it.
        assertEquals("price", intent.getStringExtra("1"));

        Sub_More subMore = Robolectric.buildActivity(Sub_More.class, intent).setup().get();
        assertEquals(string(R.string.priceNpolicy), title(subMore));
        assertShows(subMore, R.id.relLayout, R.id.aboutText);
        assertEquals(View.VISIBLE, subMore.findViewById(R.id.backImage).getVisibility());
        click(subMore.findViewById(R.id.backImage));
        assertTrue(subMore.isFinishing());
    }
}
