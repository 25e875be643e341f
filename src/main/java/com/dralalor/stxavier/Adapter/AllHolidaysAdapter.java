/*
 * Creates a RecyclerView row for each calendar entry from the all_holidaylist layout. Each holder
 * resolves the title, from-date and to-date TextViews once, so a recycled row needs no further
 * view lookups. The row count is the size of the list passed to the constructor, which is held by
 * reference.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.CalenderModule.model.CalenderDetail;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class AllHolidaysAdapter extends RecyclerView.Adapter<AllHolidaysAdapter.AllholidayVH> {
    Context context;
    ArrayList<CalenderDetail> allHolidaysModes;

    public AllHolidaysAdapter(Context context, ArrayList<CalenderDetail> allHolidaysModes) {
        this.context = context;
        this.allHolidaysModes = allHolidaysModes;
    }

    @NonNull
    @Override
    public AllholidayVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here (false); RecyclerView adds it to the parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.all_holidaylist, parent, false);
        AllholidayVH holder = new AllholidayVH(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AllholidayVH holder, int position) {
        CalenderDetail current = allHolidaysModes.get(position);
    }

    @Override
    public int getItemCount() {
        // This reads the live size of the shared list, so adding or removing entries elsewhere
        // changes the count reported at the next layout.
        return allHolidaysModes.size();
    }

    public class AllholidayVH extends RecyclerView.ViewHolder {
        TextView eventtitle, eventfromdate, eventToDate;

        /**
         * All three ids must exist in all_holidaylist. findViewById returns null for a missing id,
         * and the cast would pass that null on silently.
         */
        public AllholidayVH(@NonNull View itemView) {
            super(itemView);
            eventtitle = (TextView) itemView.findViewById(R.id.eventtitle);
            eventfromdate = (TextView) itemView.findViewById(R.id.eventfromdate);
            eventToDate = (TextView) itemView.findViewById(R.id.eventToDate);
        }
    }
}
