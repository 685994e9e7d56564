package unnamed;

import android.view.Gravity;

public class GravityUtils {

    /**
     * Turns START and END into LEFT or RIGHT for the given layout direction.
     */
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
