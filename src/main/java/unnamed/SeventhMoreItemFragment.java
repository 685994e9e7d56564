package unnamed;

import com.elneno.R;

/**
 * More's option 6: rules of the road.
 */
public class SeventhMoreItemFragment extends LLicenceFragment {

    public SeventhMoreItemFragment() {
        super("rules_of_road.html", R.string.rules_of_road);
    }
}
