/*
 * Checks under Robolectric that the Website activity loads a fixed lessons URL with JavaScript
 * enabled, hides the WebView behind a loading dialog while a page loads and brings it back
 * afterwards, and shows a toast when there is no connection.
 */
package com.elneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elneno.Activity.Website;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest extends AppTestBase {

    @Test
    public void loadsTheSchoolsSiteWithItsLoadingDialog() {
        // setup() drives the activity through create, start, resume and visible, so the URL must
        // already have been loaded by then.
        Website website = Robolectric.buildActivity(Website.class).setup().get();
        WebView webView = website.findViewById(R.id.webViewWebsite);
        assertEquals("http://www.lessons.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Robolectric's WebView fetches nothing: the page's events are handed to the client.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://www.lessons.example", null);
        assertEquals(View.GONE, webView.getVisibility());
        assertTrue(shownDialog() != null);
        client.onPageFinished(webView, "http://www.lessons.example");
        // The check waits until both conditions hold together: the dialog is gone and the WebView
        // is visible again.
        waitFor(() -> shownDialog() == null && webView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void noConnectionShowsAToast() {
        goOffline();
        // goOffline comes before setup so that the activity is created with no connection. The
        // toast is then checked straight after setup.
        Robolectric.buildActivity(Website.class).setup();
        assertEquals("No internet Found", ShadowToast.getTextOfLatestToast());
    }
}
