/*
 * Shows a bundled HTML gallery page in a WebView inside the More activity and sends taps on
 * bundled image links to the ZoomImage activity. The host's back button pops this page off the
 * back stack, and onResume puts the gallery title into the host's title bar.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.More;
import com.elneno.Activity.ZoomImage;
import com.elneno.R;

public class GalleryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View galleryView = inflater.inflate(R.layout.fragment_gallary, container, false);

        // The cast assumes the host is More; any other host activity throws ClassCastException
        // here.
        final ImageView backButton = ((More) getActivity()).backButton;
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();

            }
        });
        WebView webview = galleryView.findViewById(R.id.webViewGallary);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("file:///android_asset/gallary.html");

        // Both overrides hand the URL to handleUrl. WebView calls the WebResourceRequest form from
        // N onward and the String form on older versions, so both are needed.
        webview.setWebViewClient(new WebViewClient(){

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });

        return galleryView;
    }

    public final boolean handleUrl(String url){
        if (url.contains("file:///android_asset/images")){
            final Intent goToZoomImageActivity = new Intent(getActivity(), ZoomImage.class);
            goToZoomImageActivity.putExtra("text",url);
            startActivity(goToZoomImageActivity);
            return true;
        }else {
            return false;
        }
    }



    /**
     * Runs each time the page returns to the front, for example after ZoomImage closes, so the
     * title is restored.
     */
    @Override
    public void onResume() {
        ((More)getActivity()).titleText.setText(R.string.gallary);
        super.onResume();
    }
}
