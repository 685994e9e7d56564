/*
 * Passes the activity's own isDestroyed answer straight back to callers.
 */
package unnamed;

import android.app.Activity;

public class ActivityStateHelper {

    public static boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }
}
