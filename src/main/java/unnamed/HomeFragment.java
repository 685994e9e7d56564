/*
 * Shows the home screen, whose more button starts the More activity; the button is looked up again
 * each time the view is made.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.More;
import com.elneno.R;

public class HomeFragment extends Fragment {
    public Button moreButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View homeView = inflater.inflate(R.layout.fragment_home, container, false);

        // findViewById runs on homeView, not the activity, because the view is not attached yet.
        moreButton = homeView.findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), More.class));
            }
        });

        return homeView;
    }
}
