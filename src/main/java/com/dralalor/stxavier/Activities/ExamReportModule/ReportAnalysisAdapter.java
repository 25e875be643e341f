/*
 * Binds a list of per-subject marks to grid cards. Each card shows the subject name, the
 * class-highest mark and the student's obtained mark, both as text and as a pair of tinted
 * progress bars. The list is held by reference, so the owning screen fills or clears it and then
 * calls notifyDataSetChanged. onCreateViewHolder inflates one card, ReportCardVH looks up its
 * views, and onBindViewHolder copies the model at that position into them.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class ReportAnalysisAdapter extends RecyclerView.Adapter<ReportAnalysisAdapter.ReportCardVH> {

    Context context;
    /**
     * This is the same list object the caller passed in. getItemCount and onBindViewHolder read it
     * live, so changes appear only after the caller notifies the adapter.
     */
    ArrayList<ReportCardAnalysisModel> reportCardAnalysisModels;

    public ReportAnalysisAdapter(Context context, ArrayList<ReportCardAnalysisModel> reportCardAnalysisModels) {
        this.context = context;
        this.reportCardAnalysisModels = reportCardAnalysisModels;

    }

    @Override
    public ReportCardVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the card's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.reportcardlist, parent, false);
        return new ReportCardVH(view);
    }

    @Override
    public void onBindViewHolder(ReportCardVH holder, int position) {

        ReportCardAnalysisModel reportCardModel = reportCardAnalysisModels.get(position);
        holder.sub_total.setText(reportCardModel.getSubject());
        holder.barclassmax.setText(String.valueOf(reportCardModel.getMarks_highest()));
        holder.bartotal.setText(String.valueOf(reportCardModel.getObtained_marks()));

        holder.pb_maxmarks.setProgressTintList(ColorStateList.valueOf(Color.rgb(0, 64, 128)));
        // marks_highest arrives as text and is parsed here, so "87" becomes progress 87; a null or
        // non-numeric value throws NumberFormatException. ProgressBar clamps any value outside its
        // range.
        holder.pb_maxmarks.setProgress(Integer.valueOf(reportCardModel.getMarks_highest()));
        holder.pb_total.setProgressTintList(ColorStateList.valueOf(Color.rgb(35, 120, 233)));
        holder.pb_total.setProgress(Integer.valueOf(reportCardModel.getObtained_marks()));

    }

    @Override
    public int getItemCount() {
        return reportCardAnalysisModels.size();
    }

    /**
     * Finds each card's views once when the holder is created, so rebinding a recycled holder only
     * sets values.
     */
    public class ReportCardVH extends RecyclerView.ViewHolder {

        TextView sub_total;

        TextView barclassmax;
        TextView bartotal;

        ProgressBar pb_maxmarks;
        ProgressBar pb_total;

        public ReportCardVH(View itemView) {
            super(itemView);

            pb_total = itemView.findViewById(R.id.pb_total);
            sub_total = itemView.findViewById(R.id.sub);

            pb_maxmarks = itemView.findViewById(R.id.pb_maxmarks);
            barclassmax = itemView.findViewById(R.id.barclassmax);
            bartotal = itemView.findViewById(R.id.bartotal);
        }
    }
}
