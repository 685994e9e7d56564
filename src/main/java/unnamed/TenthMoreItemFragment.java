package unnamed;

import com.elneno.R;

/**
 * More's option 9: night driving.
 */
public class TenthMoreItemFragment extends LLicenceFragment {

    public TenthMoreItemFragment() {
        super("night_driving.html", R.string.night_driving);
    }
}
