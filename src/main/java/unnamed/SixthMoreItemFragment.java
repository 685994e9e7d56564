package unnamed;

import com.elneno.R;

/**
 * More's option 5: road signs.
 */
public class SixthMoreItemFragment extends LLicenceFragment {

    public SixthMoreItemFragment() {
        super("road_signs.html", R.string.road_signs);
    }
}
