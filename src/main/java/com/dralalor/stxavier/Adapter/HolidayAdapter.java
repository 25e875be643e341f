/*
 * Lists calendar entries in alleventslist rows, showing each entry's name and its date in both the
 * from and to fields. The list is held by reference from the constructor; its size gives the row
 * count and each bind reads the entry at its position.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.CalenderModule.model.CalenderDetail;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.holidayViewHolder>{
    Context context;
    /**
     * Calendar entries to show, one row each; an empty list gives no rows.
     */
    ArrayList<CalenderDetail> holidayModelClasses;
    public HolidayAdapter(Context context, ArrayList<CalenderDetail> holidayModelClasses) {
        this.context=context;
        this.holidayModelClasses=holidayModelClasses;
    }

    @Override
    public holidayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.alleventslist, parent, false);
        return new holidayViewHolder(view);

    }

    @Override
    public void onBindViewHolder(holidayViewHolder holder, int position) {
        // The position comes from the count reported by getItemCount, so it stays in range as long
        // as the list is not changed without notifying the adapter.
        CalenderDetail holidayModelClasses1=holidayModelClasses.get(position);
        holder.eventtitle.setText(holidayModelClasses1.getName());
        // an event is of one day: it runs from its date to its date
        holder.eventfromdate.setText(holidayModelClasses1.getDate());
        holder.eventToDate.setText(holidayModelClasses1.getDate());

    }

    @Override
    public int getItemCount() {
        return holidayModelClasses.size();
    }

    public class holidayViewHolder extends RecyclerView.ViewHolder {
        TextView eventtitle,eventfromdate,eventToDate;
        /**
         * Finds the three text views once per inflated row; binding then only sets their text.
         */
        public holidayViewHolder(View itemView) {
            super(itemView);
            eventtitle=(TextView) itemView.findViewById(R.id.eventtitle);
            eventfromdate=(TextView) itemView.findViewById(R.id.eventfromdate);
            eventToDate=(TextView)itemView.findViewById(R.id.eventToDate);

        }
    }
}
