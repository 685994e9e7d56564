/*
 * Runs an enquiry form that collects name, email, phone and message, validates them, and posts
 * them as a URL-encoded form body to a backend script through HttpRequestTask. onCreateView builds
 * a spinner dialog and wires the submit button. A click runs validateForm first and calls
 * sendEnquiry only when it passes. sendEnquiry shows the spinner while the request runs and
 * dismisses it in the response listener, reporting success or failure by toast. With no network it
 * shows a dialog instead, whose OK button finishes the host activity.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elneno.R;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EnquiryFragment extends Fragment {
    public EditText nameInput, emailInput, phoneInput, messageInput;
    public Button submitButton;
    /**
     * Created in onCreateView; sendEnquiry uses it unguarded, so it must not run before the view
     * exists.
     */
    public ProgressDialog progressDialog;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View loginView = inflater.inflate(R.layout.fragment_enquiry, container, false);
        // Not cancelable, so the user cannot dismiss the spinner while a request is pending; only
        // the response listener hides it again.
        progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
        progressDialog.setMessage("Wait.....");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);


        nameInput = loginView.findViewById(R.id.name);
        emailInput = loginView.findViewById(R.id.email);

        phoneInput = loginView.findViewById(R.id.telephone);
        messageInput = loginView.findViewById(R.id.message);

        submitButton = loginView.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only after a passing check; on failure the toast shows
                // and focus moves to the offending field.
                if (validateForm()){
                    sendEnquiry();
                    NetworkHelper.hideKeyboard(v);
                }
            }
        });


        return loginView;
    }

    /**
     * Checks name, email, phone and message in that order and stops at the first failure, so at
     * most one toast appears. Email is optional: empty passes, but non-empty text must match
     * Patterns.EMAIL_ADDRESS, so "ann@" fails. The other checks compare against "" without
     * trimming, so a single space passes.
     */
    public final boolean validateForm() {
        boolean isValid = true;
        if (nameInput.getText().toString().equals("")){

            Toast.makeText(getActivity(), getResources().getString(R.string.enter_name),Toast.LENGTH_SHORT ).show();
            nameInput.requestFocus();

            isValid = false;
        }else if (emailInput.getText().toString().length()>0 && !Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()){
            Toast.makeText(getActivity(), getResources().getString(R.string.enter_email),Toast.LENGTH_SHORT ).show();
            emailInput.requestFocus();

            isValid=false;
        }else if (phoneInput.getText().toString().equals("")){
            Toast.makeText(getActivity(), getResources().getString(R.string.enter_phone),Toast.LENGTH_SHORT ).show();
            phoneInput.requestFocus();
            isValid = false;
        }else if (messageInput.getText().toString().equals("")){
            messageInput.requestFocus();
            Toast.makeText(getActivity(), getResources().getString(R.string.enter_message),Toast.LENGTH_SHORT ).show();
            isValid = false;
        }

        return isValid;
    }

    public final void sendEnquiry() {
        if (NetworkHelper.getInstance().isNetworkAvailable(getActivity())) {
            progressDialog.show();
            String url = "https://app-backend.example" + ApiConstants.fileLocation + "sendenquery.php";

            // Each value is UTF-8 URL-encoded so that &, = or spaces typed by the user cannot
            // split the body; a message "a&b c" is sent as "a%26b+c".
            String data = "name=" + encodeFormValue(nameInput.getText().toString()) +
                    "&email=" + encodeFormValue(emailInput.getText().toString()) +
                    "&number=" + encodeFormValue(phoneInput.getText().toString()) +
                    "&message=" + encodeFormValue(messageInput.getText().toString());

            HttpRequestTask httpRequestTask = new HttpRequestTask(url, data, 1);
            httpRequestTask.setResponseListener(new HttpRequestTask.ResponseListener<String, String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // only checks that the reply is valid JSON
                        new JSONObject(response);
                        // Any reply that parses as a JSON object counts as success, whatever it
                        // contains; a parse failure falls into the catch, which hides the spinner
                        // and shows the failure toast.
                        Toast.makeText(getActivity(), R.string.enquiry_success, Toast.LENGTH_SHORT).show();

                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), R.string.enquiry_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            httpRequestTask.execute();
        }else {
            progressDialog.dismiss();
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alertdialog_for_result);
            // Not cancelable, so the OK button is the only way out, and it closes the host
            // activity instead of allowing a retry.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView messageText=dialog.findViewById(R.id.message);
            messageText.setText("No Internet Found");

            Button okButton=dialog.findViewById(R.id.ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * UTF-8 is a charset that every Java platform must support, so the checked exception cannot
     * occur in practice and is rethrown unchecked rather than declared.
     */
    private static String encodeFormValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}
