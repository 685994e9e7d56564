/*
 * Shows the landing screen that, on each resume on API 21 and above, either blocks use while a VPN
 * network exists or fetches a Base64-encoded file location into the static
 * ApiConstants.fileLocation. onCreate builds the spinner dialog that loadFileLocation later shows
 * and dismisses, and it wires two buttons and two text views to the single onClick handler.
 * onResume calls checkNetwork, which either shows the VPN dialog or starts loadFileLocation. When
 * confirmed, both the VPN dialog and the no-internet dialog close the whole task. onClick routes
 * taps to MainActivity, Practice, the phone dialer or Website.
 */
package com.elneno.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elneno.R;

import java.util.Base64;

import org.json.JSONObject;

import unnamed.ApiConstants;
import unnamed.BaseActivity;
import unnamed.HttpRequestTask;
import unnamed.HttpRequestTask.ResponseListener;
import unnamed.NetworkHelper;

public class Choice extends BaseActivity implements View.OnClickListener {
    public Button descButton, practiceButton;
    /**
     * Spinner shown at the start of loadFileLocation. It is dismissed when success is "1" or "0",
     * when parsing throws, or when no network is available. It is not cancelable, so the user
     * waits for one of those outcomes.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        // Built here so that it already exists when onResume triggers loadFileLocation.
        progressDialog = new ProgressDialog(Choice.this, R.style.MyTheme);
        progressDialog.setMessage(getResources().getString(R.string.wait));
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        TextView logo = findViewById(R.id.logo);
        TextView webURL = findViewById(R.id.website);
        TextView mobile = findViewById(R.id.mobileNumber);
        // All four clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        mobile.setOnClickListener(this);
        webURL.setOnClickListener(this);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Sacramento-Regular.ttf");
        logo.setTypeface(myTypeface);
        logo.setText("Small Car for Training & Road Test ");
        descButton = findViewById(R.id.desc);
        practiceButton = findViewById(R.id.practice);
        descButton.setOnClickListener(this);
        practiceButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from MainActivity or Practice repeats the VPN check
        // and reloads the file location.
        checkNetwork();
    }

    /**
     * Returns true only when an active network exists and is connected. That result is computed
     * apart from the VPN scan, so it can be true even while the VPN dialog is showing. Below API
     * 21, neither the scan nor loadFileLocation runs.
     */
    public boolean checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Refuse to continue while any VPN network is present
            boolean flagFor = false;
            // Networks whose info is null are skipped. Each network of type VPN shows its own
            // dialog and sets flagFor.
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo networkInfo = cm.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                    final Activity activity = this;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Please disconnect VPN and try again.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // finish closes this screen, and finishAffinity also closes the
                            // activities below it in the task that share its affinity, so the app
                            // exits.
                            activity.finish();
                            activity.finishAffinity();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    flagFor = true;
                }
            }
            // The file location is only requested when the scan found no VPN network.
            if (!flagFor) {
                loadFileLocation();
            }
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    public final void loadFileLocation() {
        progressDialog.show();
        // This availability check is made by NetworkHelper and is separate from the connectivity
        // result that checkNetwork returns.
        if (NetworkHelper.getInstance().isNetworkAvailable(this)) {
            HttpRequestTask task = new HttpRequestTask("https://app-host.example/file_location.php", null, 0);
            // The listener is attached before execute so that the response is delivered to
            // onResponse.
            task.setResponseListener(new ResponseListener<String, String>() {
                @Override
                public void onResponse(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws if the key is missing, which lands in the catch block
                        // and dismisses the spinner. Any success value other than "1" or "0"
                        // leaves the spinner showing.
                        String resJson = jsonObject.getString("success");
                        if (resJson.equalsIgnoreCase("1")) {
                            // The file location is delivered Base64-encoded
                            String message = jsonObject.getString("message");
                            // Malformed Base64 throws IllegalArgumentException, which is caught
                            // below and leaves fileLocation unchanged. The decoded bytes become a
                            // String in the platform default charset.
                            byte[] barr = Base64.getDecoder().decode(message);
                            // Static field, so the decoded location outlives this activity
                            // instance.
                            ApiConstants.fileLocation = new String(barr);
                            progressDialog.dismiss();
                        } else if (resJson.equalsIgnoreCase("0")) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        System.out.println(e.getLocalizedMessage());
                        progressDialog.dismiss();
                    }
                }
            });
            task.execute();
        } else {
            // The spinner is dismissed before the blocking no-internet dialog appears.
            progressDialog.dismiss();
            final Dialog dialog = new Dialog(Choice.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alertdialog_for_result);
            // Not cancelable, so only the OK button closes it, and that also ends the task.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final TextView message = dialog.findViewById(R.id.message);
            message.setText(getResources().getString(R.string.no_internet));

            final Button ok = dialog.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    finishAffinity();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.desc) {
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are removed, instead of stacking a copy.
            // overridePendingTransition(0,0) requests no transition animation.
            startActivity(new Intent(Choice.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(0,0);
        } else if (v.getId() == R.id.practice) {
            startActivity(new Intent(Choice.this, Practice.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(0,0);
        } else if (v.getId() == R.id.mobileNumber) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. Any exception, such as no dialer app, is ignored.
                String number = "+1 555 010 0199";
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + number));
                startActivity(callIntent);
            } catch (Exception e) {

            }
        } else if (v.getId() == R.id.website) {
            try {
                // An ActivityNotFoundException is swallowed, so a failed launch leaves the user on
                // this screen.
                startActivity(new Intent(this, Website.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } catch (ActivityNotFoundException e) {

            }
        }
    }
}
