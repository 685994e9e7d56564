package unnamed;

import android.widget.ListView;

/**
 * Abstraction for a showable menu backed by a list.
 */
public interface ShowableListMenu {
    /**
     * Displays this menu.
     */
    public void show();

    /**
     * Closes this menu.
     */
    public void dismiss();

    /**
     * @return {@code true} if this menu is currently showing
     */
    public boolean isShowing();

    /**
     * @return a {@link ListView} showing the contents of this menu.
     */
    public ListView getListView();
}
