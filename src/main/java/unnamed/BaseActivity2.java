package unnamed;

import android.content.Context;

public class BaseActivity2 {

    /**
     * The colour of colorRes, resolved against the context's theme.
     */
    public static int getThemeColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
