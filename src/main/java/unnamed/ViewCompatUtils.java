package unnamed;

import android.view.View;

public class ViewCompatUtils {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
