/*
 * Hands LLicenceFragment the page name highway_driving.html and the highway_driving title string.
 */
package unnamed;

import com.elneno.R;

/**
 * More's option 11: highway driving.
 */
public class HighwayDrivingFragment extends LLicenceFragment {

    public HighwayDrivingFragment() {
        super("highway_driving.html", R.string.highway_driving);
    }
}
