/*
 * Lists monthly attendance, one yearlypercentage row per month model, showing the month name,
 * total absent, total present and the attendance percentage with a "%" suffix. The models are kept
 * in a static list, so every instance reads whichever list the most recent constructor call
 * supplied.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AttendanceModule.YearlyPercentMonthModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class YearlyPercentageAdapter extends RecyclerView.Adapter<YearlyPercentageAdapter.PercentageViehHolder> {
    Context context;
    /**
     * Static: constructing a second adapter replaces the list for all existing adapters, and their
     * row counts then follow the new list.
     */
    static ArrayList<YearlyPercentMonthModel> monthModel;
    public YearlyPercentageAdapter(Context context, ArrayList<YearlyPercentMonthModel> monthModel) {
        this.context=context;
        YearlyPercentageAdapter.monthModel=monthModel;
    }
    @Override
    public PercentageViehHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yearlypercentage, parent, false);
        return new PercentageViehHolder(view);
    }

    @Override
    public void onBindViewHolder(PercentageViehHolder holder, int position) {

        YearlyPercentMonthModel yearlyPercentMonthModel=monthModel.get(position);
       Double ratio=Double.valueOf(yearlyPercentMonthModel.getAttendence_percent());
        holder.monthname.setText(yearlyPercentMonthModel.getMonth_name());
        // Despite the holder field names, percents shows total absent and due_date shows total
        // present; the percentage goes to nettotal, so a value of 92 shows as "92%".
        holder.percents.setText(String.valueOf(yearlyPercentMonthModel.getTotal_absent()));

        holder.due_date.setText(String.valueOf(yearlyPercentMonthModel.getTotal_present()));
        holder.nettotal.setText(yearlyPercentMonthModel.getAttendence_percent()+"%");
    }

    @Override
    public int getItemCount() {
        // Reads the static list, so the count matches whatever list the latest adapter was built
        // with.
        return monthModel.size();
    }

    public class PercentageViehHolder extends RecyclerView.ViewHolder {
       ProgressBar progress_bar;
       TextView percents, due_date, nettotal,monthname;
        View ll_view;
        public PercentageViehHolder(View itemView) {
            super(itemView);
            progress_bar=(ProgressBar)itemView.findViewById(R.id.progress_bar) ;
            percents=(TextView) itemView.findViewById(R.id.schoolfee) ;
            due_date=(TextView)itemView.findViewById(R.id.due_date);
            nettotal=(TextView) itemView.findViewById(R.id.nettotal);
            monthname=(TextView)itemView.findViewById(R.id.monthnameid);
            ll_view=(View)itemView.findViewById(R.id.ll_view);
        }
    }
}
