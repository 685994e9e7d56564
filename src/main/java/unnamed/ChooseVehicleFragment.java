/*
 * Shows three buttons inside the Practice activity for practice, knowledge test and road test, and
 * uses the "userTestType" argument both to choose the app locale and to tag what it passes on.
 * onResume sets the host's title and back button, onCreateView applies the locale and wires the
 * back button and the three buttons, and onClick hands the next screen to the host. onDestroy
 * clears the "PREFERENCE" shared preferences and restores English. Each callback casts
 * getActivity() to Practice, so the fragment must be hosted there.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.Practice;
import com.elneno.R;

import java.util.Locale;

public class ChooseVehicleFragment extends Fragment implements View.OnClickListener{
    public Button practiceButton;
    public Button knowledgeTestButton;
    public Button roadTestButton;
    /**
     * Stays null when there are no arguments or no "userTestType" key; then the locale is left as
     * it is and null is passed on in the bundles.
     */
    public String userTestType;

    @Override
    public void onResume() {
        super.onResume();
        ((Practice)getActivity()).titleText.setText(R.string.practice);
        ((Practice)getActivity()).backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_choose_vechile, container, false);
        Bundle bundle=getArguments();
        if (bundle != null) {
            userTestType=bundle.getString("userTestType");
        }
        // test type "2" switches the app to Punjabi, any other type to English
        if(userTestType!=null) {
            // The layout was inflated above, so its text comes from the configuration in force
            // before this change; the new locale applies to resources loaded later.
            Locale locale;
            if (userTestType.equalsIgnoreCase("2")) {
                locale=new Locale("pa");
                Locale.setDefault(locale);
                Configuration config=new Configuration();
                config.locale=locale;
                getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            } else {
                locale=new Locale("en", "US");
                Locale.setDefault(locale);
                Configuration config=new Configuration();
                config.locale=locale;
                getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            }
        }
        ((Practice)getActivity()).backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });

        practiceButton=view.findViewById(R.id.practice);
        knowledgeTestButton=view.findViewById(R.id.knowledgeTest);
        roadTestButton=view.findViewById(R.id.roadTest);
        practiceButton.setOnClickListener(this);
        knowledgeTestButton.setOnClickListener(this);
        roadTestButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        // The preferences are cleared with apply(), which writes in the background, and the locale
        // goes back to en-US whichever test type was used.
        super.onDestroy();
        // clear stored preferences and go back to the English locale
        getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().clear().apply();
        Locale locale=new Locale("en", "US");
        Locale.setDefault(locale);
        Configuration config=new Configuration();
        config.locale=locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        int id = view.getId();
        if (id == R.id.knowledgeTest) {
            bundle=new Bundle();
            bundle.putString("userTestType", userTestType);
            bundle.putString("type", "0");
            ((Practice) getActivity()).showReviewFragment(bundle);
        } else if (id == R.id.practice) {
            ((Practice) getActivity()).showFragment(1, getArguments());
        } else if (id == R.id.roadTest) {
            bundle=new Bundle();
            bundle.putString("userTestType", userTestType);
            bundle.putString("type", "1");
            ((Practice) getActivity()).showReviewFragment(bundle);
        }
    }

}
