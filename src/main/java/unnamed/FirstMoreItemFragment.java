package unnamed;

import com.elneno.R;

/**
 * More's option 0: "your licence", the steps to a full licence.
 */
public class FirstMoreItemFragment extends LLicenceFragment {

    public FirstMoreItemFragment() {
        super("your_licence.html", R.string.yourLicence);
    }
}
