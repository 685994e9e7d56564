/*
 * Shows the More menu page: five buttons, each asking the host More activity to showFragment a
 * page index. The host's back button finishes the whole activity from here. onResume restores the
 * host's title and shows its back button each time this page comes to the front.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.More;
import com.elneno.R;

public class MoreFragment extends Fragment implements View.OnClickListener {

    public Button yourLicenceButton, enquiryButton, linksButton, contactUsButton, galleryButton;

    @Override
    public void onResume() {
        // Pages opened from here change the title, so it is set again whenever this page resumes.
        super.onResume();
        ((More)getActivity()).titleText.setText(R.string.More);
        ((More)getActivity()).backButton.setVisibility(View.VISIBLE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View moreView = inflater.inflate(R.layout.fragment_frag_more, container, false);

        yourLicenceButton=moreView.findViewById(R.id.yourLicence);
        linksButton=moreView.findViewById(R.id.links);

        // The listener is installed only in onCreateView, not onResume. Pages that replace it with
        // a back-stack pop keep theirs until this view is created again.
        final ImageView backButton=((More)getActivity()).backButton;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        enquiryButton=moreView.findViewById(R.id.enquiry);
        contactUsButton=moreView.findViewById(R.id.contactUs);
        galleryButton=moreView.findViewById(R.id.gallary);

        yourLicenceButton.setOnClickListener(this);
        linksButton.setOnClickListener(this);
        enquiryButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);

        return moreView;
    }

    /**
     * One listener serves all five buttons and dispatches by view id, passing indices 0, 1, 3, 4
     * or 13 with a null second argument; any other id returns without action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.yourLicence:{
             ((More)getActivity()).showFragment(0, null);
                break;
            }
            case R.id.links:{
                ((More)getActivity()).showFragment(1, null);
                break;
            }
            case R.id.enquiry:{
                ((More)getActivity()).showFragment(3, null);
                break;
            }
            case R.id.contactUs:{
                ((More)getActivity()).showFragment(4, null);
                break;
            }
            case R.id.gallary:{
                ((More)getActivity()).showFragment(13, null);
                break;
            }
            default:
                return;
        }
    }
}
