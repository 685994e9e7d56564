/*
 * Hands LLicenceFragment the page night_driving.html and the night_driving title string.
 */
package unnamed;

import com.elneno.R;

/**
 * More's option 9: night driving.
 */
public class NightDrivingFragment extends LLicenceFragment {

    public NightDrivingFragment() {
        super("night_driving.html", R.string.night_driving);
    }
}
