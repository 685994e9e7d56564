package unnamed;

import com.elneno.R;

/**
 * More's option 8: parking.
 */
public class NinthMoreItemFragment extends LLicenceFragment {

    public NinthMoreItemFragment() {
        super("parking.html", R.string.parking);
    }
}
