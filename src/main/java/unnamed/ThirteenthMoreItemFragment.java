package unnamed;

import com.elneno.R;

/**
 * More's option 12: test day.
 */
public class ThirteenthMoreItemFragment extends LLicenceFragment {

    public ThirteenthMoreItemFragment() {
        super("test_day.html", R.string.test_day);
    }
}
