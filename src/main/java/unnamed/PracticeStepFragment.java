/*
 * Reads the language from its arguments, shows a spinner and calls loadTests, which posts
 * requestData's form to fetchTests.php through HttpRequestTask. The reply, handled on the main
 * thread, fills tests, and the list gets a TestListAdapter over them. Overriding requestData is
 * how a subclass adds fields to the form.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.Practice;
import com.elneno.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The practice tests of one language (userTestType), fetched from the server and listed through
 * TestListAdapter, which opens the tapped test.
 */
public class PracticeStepFragment extends Fragment {
    public ListView testList;
    public ProgressDialog progressDialog;
    public String userTestType;
    public List<JSONObject> tests;

    /**
     * The test screen hides Practice's title bar, so it is put back whenever the list shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        Practice practice = (Practice) getActivity();
        practice.titleText.setVisibility(View.VISIBLE);
        practice.backButton.setVisibility(View.VISIBLE);
        practice.startAgainButton.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View listView = inflater.inflate(R.layout.fragment_test_list, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments userTestType stays null, and the form posts the text "null".
            userTestType = bundle.getString("userTestType");
        }
        testList = listView.findViewById(R.id.testList);
        // A fresh list each time the view is built, so refetched tests do not pile onto old ones.
        tests = new ArrayList<>();

        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setMessage(getResources().getString(R.string.wait));
        // Not cancellable, so the user waits until onResponse dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.alert);
        loadTests();
        return listView;
    }

    public final void loadTests() {
        progressDialog.show();
        String serverURL = "http://quizserver.example" + ApiConstants.fileLocation + "fetchTests.php";
        HttpRequestTask httpTask = new HttpRequestTask(serverURL, requestData(), 1);
        httpTask.setResponseListener(new HttpRequestTask.ResponseListener<String, String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so the spinner closes even when the reply cannot be parsed or
                // the screen is gone.
                progressDialog.dismiss();
                if (getActivity() == null) {
                    // The list was left before its tests came.
                    return;
                }
                try {
                    // A null response from a failed request, or a reply without a data array,
                    // throws here; the catch only logs it, leaving tests empty or partly filled.
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        tests.add(data.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even after a failed parse, so the list shows whatever was read, possibly
                // nothing.
                testList.setAdapter(new TestListAdapter(getActivity(), tests, testList, userTestType));
            }
        });
        httpTask.execute();
    }

    /**
     * The form posted to fetchTests.php.
     */
    public String requestData() {
        return "userTestType=" + userTestType;
    }
}
