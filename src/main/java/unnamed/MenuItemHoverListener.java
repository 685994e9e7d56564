/*
 * Two callbacks, each receiving the MenuBuilder and the MenuItem, for when hover enters or leaves
 * an item.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemHoverListener {
    public void onMenuItemHoverEnter(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item);
    public void onMenuItemHoverExit(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item);
}
