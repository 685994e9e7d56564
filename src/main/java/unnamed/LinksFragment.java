package unnamed;

import com.elneno.R;

/**
 * More's option 1: "links", useful addresses for learners.
 */
public class LinksFragment extends LLicenceFragment {

    public LinksFragment() {
        super("links.html", R.string.links);
    }
}
