package unnamed;

import com.elneno.R;

/**
 * More's option 6: rules of the road.
 */
public class RulesOfRoadFragment extends LLicenceFragment {

    public RulesOfRoadFragment() {
        super("rules_of_road.html", R.string.rules_of_road);
    }
}
