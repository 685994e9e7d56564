/*
 * Hands LLicenceFragment the page winter_driving.html and the winter_driving title string.
 */
package unnamed;

import com.elneno.R;

/**
 * More's option 10: winter driving.
 */
public class WinterDrivingFragment extends LLicenceFragment {

    public WinterDrivingFragment() {
        super("winter_driving.html", R.string.winter_driving);
    }
}
