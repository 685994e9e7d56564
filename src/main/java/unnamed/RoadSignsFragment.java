/*
 * Hands LLicenceFragment the page road_signs.html and the road_signs title string.
 */
package unnamed;

import com.elneno.R;

/**
 * More's option 5: road signs.
 */
public class RoadSignsFragment extends LLicenceFragment {

    public RoadSignsFragment() {
        super("road_signs.html", R.string.road_signs);
    }
}
