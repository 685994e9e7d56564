package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elneno.Activity.More;
import com.elneno.R;

/**
 * A page of the More menu: its asset page in a WebView, its title in the title bar, and back pops.
 * The More options' other pages are this screen with their own page and title.
 */
public class LLicenceFragment extends Fragment {
    public final String page;
    public final int title;

    public LLicenceFragment() {
        this("Llicence.html", R.string.l_licence);
    }

    public LLicenceFragment(String page, int title) {
        this.page = page;
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View lLicenceView = inflater.inflate(R.layout.fragment_l__licence, container, false);

        final ImageView backButton = ((More) getActivity()).backButton;
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });

        WebView webview = lLicenceView.findViewById(R.id.lWebview);
        webview.loadUrl("file:///android_asset/" + page);

        return lLicenceView;
    }

    @Override
    public void onResume() {
        ((More) getActivity()).titleText.setText(title);
        super.onResume();
    }
}
