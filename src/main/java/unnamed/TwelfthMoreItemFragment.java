package unnamed;

import com.elneno.R;

/**
 * More's option 11: highway driving.
 */
public class TwelfthMoreItemFragment extends LLicenceFragment {

    public TwelfthMoreItemFragment() {
        super("highway_driving.html", R.string.highway_driving);
    }
}
