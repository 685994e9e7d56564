package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

public class ActivityUtils extends BaseActivity2 {

    public static void finishTask(Activity activity) {
        if (Build.VERSION.SDK_INT >= 16) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }

    public static void recreateActivity(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 28) {
            if (sdkInt <= 23) {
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
