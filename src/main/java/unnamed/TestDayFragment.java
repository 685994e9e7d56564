/*
 * Hands LLicenceFragment the page test_day.html and the test_day title.
 */
package unnamed;

import com.elneno.R;

/**
 * More's option 12: test day.
 */
public class TestDayFragment extends LLicenceFragment {

    public TestDayFragment() {
        super("test_day.html", R.string.test_day);
    }
}
