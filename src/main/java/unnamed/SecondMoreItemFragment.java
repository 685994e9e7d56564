package unnamed;

import com.elneno.R;

/**
 * More's option 1: "links", useful addresses for learners.
 */
public class SecondMoreItemFragment extends LLicenceFragment {

    public SecondMoreItemFragment() {
        super("links.html", R.string.links);
    }
}
