package unnamed;

import com.elneno.R;

/**
 * More's option 0: "your licence", the steps to a full licence.
 */
public class YourLicenceFragment extends LLicenceFragment {

    public YourLicenceFragment() {
        super("your_licence.html", R.string.yourLicence);
    }
}
