package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The activities' base: a FragmentActivity, so each hosts its screens as fragments.
 */
public class BaseActivity extends FragmentActivity {
}
