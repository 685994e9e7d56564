/*
 * Exercises ZoomImage, the full-screen image viewer, and the gallery page of More that opens it.
 * ZoomImage takes the image path in the text extra and an optional type extra; the tests wait for
 * its loading dialog to close before inspecting its TouchImageView2. The pinch test feeds
 * synthetic multi-touch events through touch and follows zoom and pan through the image matrix,
 * read by scale and left. The gallery test pulls the image links out of the bundled gallary.html
 * and passes each one to the page's WebViewClient.
 */
package com.elneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elneno.Activity.More;
import com.elneno.Activity.ZoomImage;
import com.elneno.Utils.TouchImageView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest extends AppTestBase {

    /**
     * Launches ZoomImage with path as the text extra; type is added only when non-null, and a type
     * of zoom hides the title text, as the second test shows.
     */
    static ZoomImage zoom(String path, String type) {
        Intent intent = new Intent().putExtra("text", path);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(ZoomImage.class, intent).setup().get();
    }

    @Test
    public void zoomImageLoadsTheImageIntoTheZoomView() {
        ZoomImage zoomImage = zoom("file:///android_asset/images/car.png", null);
        // Right after setup the loading dialog is the latest one shown; once it closes, the
        // bundled car.png, 160 px wide, is in the view with a zoom ceiling of 4.
        assertEquals(zoomImage.loadingDialog, ShadowDialog.getLatestDialog());
        waitFor(() -> !zoomImage.loadingDialog.isShowing());
        assertEquals(160, ((BitmapDrawable) zoomImage.imageView.getDrawable()).getBitmap().getWidth());
        assertEquals(4f, zoomImage.imageView.maxZoom, 0f);
        assertEquals(View.VISIBLE, zoomImage.findViewById(R.id.loginbarText).getVisibility());
        click(zoomImage.findViewById(R.id.backImage));
        assertTrue(zoomImage.isFinishing());
    }

    @Test
    public void aFailedLoadClosesTheDialogAndTypeHidesTheTitle() {
        ZoomImage zoomImage = zoom("http://quizserver.example/apanel/org/common/images/avatar/job/missing.png", "zoom");
        assertEquals(View.GONE, zoomImage.findViewById(R.id.loginbarText).getVisibility());
        waitFor(() -> !zoomImage.loadingDialog.isShowing());
        assertNull(zoomImage.imageView.getDrawable());
    }

    /**
     * Sends one event with a finger for each value in xs, pointer i at x = xs[i] and a fixed y of
     * 200, so the distance between two fingers is just the difference of their x values; ids equal
     * indexes, so pointer 0 keeps its id across events.
     */
    static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * MSCALE_X of the image matrix is the horizontal scale at which the bitmap is drawn.
     */
    static float scale(TouchImageView2 view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * MTRANS_X is the x offset of the bitmap's left edge in view coordinates; 0 puts that edge at
     * the view's left side.
     */
    static float left(TouchImageView2 view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void pinchZoomsBetweenOneAndTheMaximumAndDragPans() {
        ZoomImage zoomImage = zoom("file:///android_asset/images/car.png", null);
        waitFor(() -> !zoomImage.loadingDialog.isShowing());
        TouchImageView2 view = zoomImage.imageView;
        float fitted = scale(view);
        // ACTION_POINTER_INDEX_SHIFT is 8, so this is 256; ORed into POINTER_DOWN or POINTER_UP it
        // marks pointer index 1, the second finger.
        int pointer2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        // Fingers spread from 500 to 2500 px apart: five times, held at the maximum of 4.
        touch(view, MotionEvent.ACTION_DOWN, 0);
        // The second finger lands 400 px from the first, at -40 and 360; the following moves widen
        // the gap to 500 and then 2500.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | pointer2, -40, 360);
        touch(view, MotionEvent.ACTION_MOVE, -90, 410);
        touch(view, MotionEvent.ACTION_MOVE, -1090, 1410);
        assertEquals(4f, view.zoom, 0.001f);
        assertEquals(4 * fitted, scale(view), 0.001f);
        touch(view, MotionEvent.ACTION_POINTER_UP | pointer2, -1090, 1410);

        // One finger drags the zoomed image right, as far as its left edge.
        float before = left(view);
        // With one finger left, moving from -1090 to -1040 shifts the image 50 px; jumping to 5000
        // would pull the left edge past the view's left side, so the offset stops at 0.
        touch(view, MotionEvent.ACTION_MOVE, -1040);
        assertEquals(before + 50, left(view), 0.001f);
        touch(view, MotionEvent.ACTION_MOVE, 5000);
        assertEquals(0f, left(view), 0.001f);
        touch(view, MotionEvent.ACTION_UP, 5000);

        // Fingers pinched together from 1900 to 300 px: held at 1, the image fitted again.
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | pointer2, -900, 1100);
        touch(view, MotionEvent.ACTION_MOVE, -850, 1050);
        // The gap falls from 1900 to 300 px, a factor of about 0.16; applied to zoom 4 that is
        // about 0.63, below the minimum, so zoom is held at 1 and the matrix scale returns to
        // fitted.
        touch(view, MotionEvent.ACTION_MOVE, 0, 300);
        assertEquals(1f, view.zoom, 0.001f);
        assertEquals(fitted, scale(view), 0.001f);
    }

    @Test
    public void galleryOpensTappedImagesInZoomImage() throws Exception {
        More more = Robolectric.buildActivity(More.class).setup().get();
        click(more.findViewById(R.id.gallary));
        WebView webView = (WebView) ((ViewGroup) more.findViewById(R.id.moreLayout)).getChildAt(0);
        assertEquals("file:///android_asset/gallary.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(string(R.string.gallary), MainScreensTest.title(more));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        String page;
        try (InputStream in = more.getAssets().open("gallary.html")) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Group 1 is the whole asset URL of an image link and group 2 the file name under images/.
        Matcher links = Pattern.compile("href=\"(file:///android_asset/images/([^\"]+))\"").matcher(page);
        int count = 0;
        while (links.find()) {
            // Opening the named asset throws if it is not bundled, failing the test; the client
            // must then claim the link and start ZoomImage with it as the text extra.
            more.getAssets().open("images/" + links.group(2)).close();
            assertTrue(client.shouldOverrideUrlLoading(webView, links.group(1)));
            Intent intent = shadowOf(more).getNextStartedActivity();
            assertEquals(ZoomImage.class.getName(), intent.getComponent().getClassName());
            assertEquals(links.group(1), intent.getStringExtra("text"));
            count++;
        }
        // At least one link must have matched, or the loop checked nothing; a non-asset URL is
        // left to the WebView and starts no activity.
        assertTrue(count > 0);
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://www.lessons.example/"));
        assertNull(shadowOf(more).getNextStartedActivity());

        click(more.findViewById(R.id.backImage));
        MainScreensTest.assertShows(more, R.id.moreLayout, R.id.gallary);
    }
}
