/*
 * Mutable holder for a tint list and tint mode, with a flag for each telling whether it is set;
 * reset clears all four.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTintList;

    public void reset() {
        tintList = null;
        hasTintMode = false;
        tintMode = null;
        hasTintList = false;
    }
}
