package unnamed;

import com.elneno.R;

/**
 * More's option 4: "contact us", how to reach the school.
 */
public class ContactUsPageFragment extends LLicenceFragment {

    public ContactUsPageFragment() {
        super("contact_us.html", R.string.contactsus);
    }
}
