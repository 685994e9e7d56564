package unnamed;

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

/**
 * Each button is routed through onClick(View), which dispatches on the view id.
 */
public class ChooseVehicleFragment extends Fragment implements View.OnClickListener{
    public Button practiceButton;
    public Button knowledgeTestButton;
    public Button roadTestButton;
    public String userTestType;

    @Override
    public void E0() {
        super.E0();
        ((Practice)j()).titleText.setText(R.string.practice);
        ((Practice)j()).backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_choose_vechile, container, false);
        Bundle bundle=o();
        if (bundle != null) {
            // Without arguments userTestType stays null, so the locale is left unchanged and null
            // is forwarded to later screens.
            userTestType=bundle.getString("userTestType");
        }
        // test type "2" switches the app to Punjabi, any other type to English
        if(userTestType!=null) {
            Locale locale;
            // Test type is compared as a string, so "2" must match exactly, ignoring case.
            if (userTestType.equalsIgnoreCase("2")) {
                locale=new Locale("pa");
                Locale.setDefault(locale);
                Configuration config=new Configuration();
                config.locale=locale;
                j().getBaseContext().getResources().updateConfiguration(config, j().getBaseContext().getResources().getDisplayMetrics());
            } else {
                locale=new Locale("en", "US");
                Locale.setDefault(locale);
                Configuration config=new Configuration();
                config.locale=locale;
                j().getBaseContext().getResources().updateConfiguration(config, j().getBaseContext().getResources().getDisplayMetrics());
            }
        }
        ((Practice)j()).backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                j().r().S0();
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
    public void o0() {
        super.o0();
        // clear stored preferences and go back to the English locale
        j().getSharedPreferences("PREFERENCE",0).edit().clear().apply();
        Locale locale=new Locale("en", "US");
        Locale.setDefault(locale);
        Configuration config=new Configuration();
        config.locale=locale;
        j().getBaseContext().getResources().updateConfiguration(config, j().getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        int id = view.getId();
        if (id == R.id.knowledgeTest) {
            bundle=new Bundle();
            bundle.putString("userTestType", userTestType);
            // Knowledge test sends type "0" and road test sends "1"; practice instead forwards
            // this fragment's own arguments, which may be null.
            bundle.putString("type", "0");
            ((Practice) j()).showReviewFragment(bundle);
        } else if (id == R.id.practice) {
            ((Practice) j()).showFragment(1, o());
        } else if (id == R.id.roadTest) {
            bundle=new Bundle();
            bundle.putString("userTestType", userTestType);
            bundle.putString("type", "1");
            ((Practice) j()).showReviewFragment(bundle);
        }
    }

}
