/*
 * Backports three PopupWindow features: overlap-anchor, window layout type, and a gravity-aware
 * dropdown. On newer API levels it calls the platform method directly. On older ones it looks up
 * the hidden member by reflection once, caches it in a static field and uses it afterwards.
 * Reflection failures are swallowed, so the call silently does nothing.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Helper for accessing new PopupWindow APIs on older platform version in a backwards compatible
 * way.
 *
 */
public final class PopupWindowCompat {

  public static Method setWindowLayoutTypeMethod;
  /**
   * Marks that a lookup was attempted, so a failed lookup is not retried; the method stays null
   * and later calls skip it.
   */
  public static boolean layoutTypeLookedUp;

  public static Field overlapAnchorField;
  public static boolean overlapAnchorLookedUp;

  public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      popupWindow.setOverlapAnchor(overlapAnchor);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (!overlapAnchorLookedUp) {
        try {
          overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
          overlapAnchorField.setAccessible(true);
        } catch (NoSuchFieldException e) {
          // Reflection on mOverlapAnchor failed
        }
        overlapAnchorLookedUp = true;
      }

      if (overlapAnchorField != null) {
        try {
          overlapAnchorField.set(popupWindow, overlapAnchor);
        } catch (IllegalAccessException e) {
          // Reflection on mOverlapAnchor failed
        }
      }
    }
  }

  public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      popupWindow.setWindowLayoutType(layoutType);
    } else {
      if (!layoutTypeLookedUp) {
        try {
          setWindowLayoutTypeMethod =
              PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
          setWindowLayoutTypeMethod.setAccessible(true);
        } catch (Exception e) {
          // Reflection on setWindowLayoutType failed
        }
        layoutTypeLookedUp = true;
      }
      if (setWindowLayoutTypeMethod != null) {
        try {
          setWindowLayoutTypeMethod.invoke(popupWindow, layoutType);
        } catch (Exception e) {
          // Calling invoke() method on setWindowLayoutType failed
        }
      }
    }
  }

  /**
   * Before KITKAT the gravity argument is unavailable, so right alignment is emulated by shifting
   * the x offset. Popup width 300, anchor width 100, xoff 0 and gravity END in a left-to-right
   * layout resolve to RIGHT, so the offset becomes 0 - (300 - 100) = -200 and the popup's right
   * edge lines up with the anchor's.
   */
  public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    } else {
      int adjustedXoff = xoff;
      // Resolves START/END against the anchor's layout direction, so END in right-to-left layout
      // becomes LEFT and no shift is applied.
      int absoluteGravity = GravityCompat.getAbsoluteGravity(
              gravity, ViewCompat.getLayoutDirection(anchor));
      if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
        adjustedXoff -= popupWindow.getWidth() - anchor.getWidth();
      }
      popupWindow.showAsDropDown(anchor, adjustedXoff, yoff);
    }
  }
}
