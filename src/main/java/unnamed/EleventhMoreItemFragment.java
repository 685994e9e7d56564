package unnamed;

import com.elneno.R;

/**
 * More's option 10: winter driving.
 */
public class EleventhMoreItemFragment extends LLicenceFragment {

    public EleventhMoreItemFragment() {
        super("winter_driving.html", R.string.winter_driving);
    }
}
