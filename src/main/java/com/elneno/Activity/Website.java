/*
 * Loads a fixed website in a JavaScript-enabled WebView when NetworkHelper reports a connection,
 * and shows a short toast otherwise. A custom WebViewClient hides the WebView and shows a spinner
 * dialog that cannot be cancelled each time a page starts, then dismisses the dialog and reveals
 * the WebView once the page finishes, so the user never sees a half-drawn page.
 */
package com.elneno.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elneno.R;

import unnamed.NetworkHelper;
import unnamed.BaseActivity;

public class Website extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_website);
        if (NetworkHelper.getInstance().isNetworkAvailable(this)) {

            // One dialog is created per activity and captured by both callbacks, so a page start
            // and the following finish act on the same instance.
            final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyTheme);
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert);
            WebView webView = findViewById(R.id.webViewWebsite);
            webView.getSettings().setJavaScriptEnabled(true);

            // The anonymous client needs a final reference to toggle the WebView's visibility.
            final WebView finalWebView = webView;
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hide the loading dialog and reveal the page after a short delay
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // The pause runs on a background thread, so the UI thread is not
                                // blocked while waiting.
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // The dialog and the WebView are views, so they are changed back on
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    finalWebView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }).start();

                }


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    finalWebView.setVisibility(View.GONE);
                    progressDialog.setMessage("Loading.. ");
                    progressDialog.show();
                    // The dialog is already showing when its style, indeterminate mode and cancel
                    // behaviour are set.
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);

                }
            });

            webView.loadUrl("http://www.lessons.example");
            webView.getSettings().setBuiltInZoomControls(true);

        } else {
            Toast.makeText(this, "No internet Found", Toast.LENGTH_SHORT).show();
        }
    }


}
