/*
 * Hands LLicenceFragment the page parking.html and the parking title string.
 */
package unnamed;

import com.elneno.R;

/**
 * More's option 8: parking.
 */
public class ParkingFragment extends LLicenceFragment {

    public ParkingFragment() {
        super("parking.html", R.string.parking);
    }
}
