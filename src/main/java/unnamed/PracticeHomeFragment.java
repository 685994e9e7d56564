package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.Practice;
import com.elneno.R;

/**
 * Practice's base screen: the test language, English ("1") or Punjabi ("2"), handed on as
 * userTestType to the vehicle screen.
 */
public class PracticeHomeFragment extends Fragment implements View.OnClickListener {
    public Button englishButton, punjabiButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeView = inflater.inflate(R.layout.fragment_practice_home, container, false);

        // ChooseVehicleFragment points the back button at popping, so Practice's own handler (back
        // to Choice) is put back whenever this screen shows.
        Practice practice = (Practice) getActivity();
        practice.backButton.setOnClickListener(practice);

        englishButton = homeView.findViewById(R.id.english);
        punjabiButton = homeView.findViewById(R.id.punjabi);
        englishButton.setOnClickListener(this);
        punjabiButton.setOnClickListener(this);
        return homeView;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("userTestType", v.getId() == R.id.punjabi ? "2" : "1");
        ((Practice) getActivity()).showTestFragment(bundle);
    }
}
