/*
 * Displays one image, whose path comes from the "text" extra, in a zoomable TouchImageView2 loaded
 * by Picasso, with a spinner dialog kept up until loading ends. The back arrow finishes the
 * activity.
 */
package com.elneno.Activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneno.R;
import com.elneno.Utils.TouchImageView2;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import unnamed.BaseActivity;

public class ZoomImage extends BaseActivity {

    public TouchImageView2 imageView;
    /**
     * Shown in onCreate before the image is requested, and dismissed only by the Picasso callbacks
     * in loadImage.
     */
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);


        ImageView backIV = findViewById(R.id.backImage);
        backIV.setVisibility(View.VISIBLE);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView baseTV = findViewById(R.id.loginbarText);
        // Replaced by setting the view to GONE when a "type" extra is present.
        baseTV.setText("IMAGE");
        loadingDialog = new ProgressDialog(this, R.style.MyTheme);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert);
        loadingDialog.setMessage("Loading Image");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        imageView = findViewById(R.id.touchImageView);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            String param = extra.getString("text");
            if (param != null) {
                // The image is loaded only when a "text" extra exists; no local Uri is given.
                loadImage(param, null);

                String type = extra.getString("type");
                // Only the presence of "type" is checked; its value is never read.
                if (type != null) {
                    baseTV.setVisibility(View.GONE);
                }
            }

        }

    }

    public final void loadImage(String path, Uri localUri) {
        // Sets the zoom limit before the image arrives, so the first gesture is already capped at
        // four times.
        imageView.setMaxZoom(4);
        // The loading dialog is closed whether the image loads or fails
        Picasso.with(this).load(path).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();

            }

            @Override
            public void onError() {
                loadingDialog.dismiss();

            }
        });

    }

}
