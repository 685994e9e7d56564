package unnamed;

import android.view.SubMenu;

/**
 * A sub-menu that SubMenuWrapper can wrap.
 */
public interface SupportSubMenu extends SubMenu {
}
