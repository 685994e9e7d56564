/*
 * Adapts a support-library SupportSubMenu to the platform SubMenu interface by forwarding each
 * call to the wrapped delegate. The setters return this wrapper rather than the delegate's result,
 * so chained calls stay on the platform-facing object. getItem passes the delegate's item through
 * the base class's wrapMenuItem so callers receive a MenuItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

public class SubMenuWrapper extends MenuWrapperBase implements SubMenu {

    /**
     * The same object is also handed to the base class; it is kept here with its SupportSubMenu
     * type for the submenu-only calls.
     */
    public final SupportSubMenu delegate;

    public SubMenuWrapper(Context context, SupportSubMenu object) {
        super(context, object);
        delegate = object;
    }

    @Override public void clearHeader() {
        delegate.clearHeader();
    }

    @Override public MenuItem getItem() {
        // Wrapped so callers get the platform MenuItem type rather than the support item.
        return wrapMenuItem(delegate.getItem());
    }

    @Override public SubMenu setHeaderIcon(int iconRes) {
        delegate.setHeaderIcon(iconRes);
        return this;
    }

    @Override public SubMenu setHeaderIcon(Drawable icon) {
        delegate.setHeaderIcon(icon);
        return this;
    }

    @Override public SubMenu setHeaderTitle(int titleRes) {
        delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override public SubMenu setHeaderTitle(CharSequence title) {
        delegate.setHeaderTitle(title);
        return this;
    }

    @Override public SubMenu setHeaderView(View view) {
        delegate.setHeaderView(view);
        return this;
    }

    @Override public SubMenu setIcon(int iconRes) {
        delegate.setIcon(iconRes);
        return this;
    }

    @Override public SubMenu setIcon(Drawable icon) {
        delegate.setIcon(icon);
        return this;
    }
}
