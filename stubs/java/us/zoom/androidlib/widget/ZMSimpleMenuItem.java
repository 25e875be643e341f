// Stand-in for the Zoom SDK commonlib's ZMSimpleMenuItem (not served): one row of a choice list,
// a label, an optional icon and whether it is the chosen one.
package us.zoom.androidlib.widget;

import android.graphics.drawable.Drawable;

public class ZMSimpleMenuItem {

    private final String label;
    private final Drawable icon;
    private boolean selected;

    public ZMSimpleMenuItem(String label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    Drawable getIcon() {
        return icon;
    }

    boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return label;
    }
}
