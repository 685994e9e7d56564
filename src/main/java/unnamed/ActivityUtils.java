/*
 * Finishes an activity's whole task, or recreates an activity, choosing the platform call by the
 * running API level.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public class ActivityUtils extends ContextCompat {

    public static void finishTask(Activity activity) {
        // finishAffinity exists only from JELLY_BEAN; older versions fall back to finish, which
        // closes just this activity and not the rest of the task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }

    public static void recreateActivity(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Up to M, the recreate is posted to the main looper and dropped if the activity is
        // finishing or destroyed by the time it runs; between M and P it is dropped only if
        // already destroyed; from P it is called directly.
        if (sdkInt < Build.VERSION_CODES.P) {
            if (sdkInt <= Build.VERSION_CODES.M) {
                (new Handler(activity.getMainLooper())).post(() -> {
                    if (!activity.isFinishing() && !ActivityStateHelper.isDestroyed(activity)) {
                        activity.recreate();
                    }

                });
                return;
            }

            if (ActivityStateHelper.isDestroyed(activity)) {
                return;
            }
        }

        activity.recreate();
    }
}
