/*
 * Shows each string of an array as a centred, padded, 120 by 120 pixel TextView in a list or grid.
 * It reuses a recycled view when the parent supplies one and otherwise builds a new one.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralalor.stxavier.R;

public class CustomAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;

    private String date[];
    private Context context;

    public CustomAdapter(Context context,String[] date) {
        super(context, android.R.layout.simple_list_item_1, date);
        this.context=context;
        this.date=date;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            inflater.inflate(R.layout.calendar_item, parent, false);
            view = new TextView(context);
            // These sizes are raw pixels, not density-independent units, so cells look smaller on
            // denser screens.
            view.setLayoutParams(new AbsListView.LayoutParams(120,120));
            view.setGravity(Gravity.CENTER);
            view.setPadding(5, 5, 5, 5);


        } else {
            // A recycled view is cast without a check, so it must be a TextView made by this
            // method or the cast throws ClassCastException.
            view = (TextView) convertView;
        }
        view.setText(date[position]);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public int getCount() {
        return date.length;
    }

}
