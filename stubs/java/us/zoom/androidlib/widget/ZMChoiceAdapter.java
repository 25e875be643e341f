// Stand-in for the Zoom SDK commonlib's ZMChoiceAdapter (not served): list adapter for a choice
// dialog; the selected row shows the given icon and says so to accessibility services.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ZMChoiceAdapter<T extends ZMSimpleMenuItem> extends ArrayAdapter<T> {

    private final int selectedIcon;
    private final String selectedDescription;

    public ZMChoiceAdapter(Context context, int selectedIcon, String selectedDescription) {
        super(context, 0);
        this.selectedIcon = selectedIcon;
        this.selectedDescription = selectedDescription;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getContext().getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        T item = getItem(position);
        row.setText(item.toString());
        if (item.isSelected()) {
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null,
                    getContext().getDrawable(selectedIcon), null);
            row.setContentDescription(item.toString() + ", " + selectedDescription);
        } else {
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setContentDescription(item.toString());
        }
        return row;
    }
}
