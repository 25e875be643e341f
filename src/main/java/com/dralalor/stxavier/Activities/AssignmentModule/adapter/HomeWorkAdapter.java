/*
 * Binds a list of homework entries to RecyclerView rows. Each row shows the subject, task name,
 * description, update date and last submission date, plus a horizontal inner list of attached file
 * types filled by AssignmentfileAdapter. onCreateViewHolder inflates a row and the holder caches
 * its child views; onBindViewHolder fills them from the model at that position and wires two click
 * targets. Tapping the remarks view opens AssignmentRemarks with the task id, name, last date and
 * description. Tapping the detail area opens HomeWorkDetail with the task id, name and the type
 * "Homework".
 */
package com.dralalor.stxavier.Activities.AssignmentModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.AssignmentRemarks;
import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkDetail;
import com.dralalor.stxavier.Activities.AssignmentModule.model.HomeWorkModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utility;

import java.text.ParseException;
import java.util.ArrayList;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.HomeworkViewHolder> {
    /**
     * Used to inflate rows, to build each inner layout manager and file adapter, and to start both
     * target activities on click.
     */
    Context context;

    /**
     * Kept by reference, not copied; each position and the item count are read straight from this
     * list.
     */
    ArrayList<HomeWorkModel> homeWorkModels;

    public HomeWorkAdapter(Context context, ArrayList<HomeWorkModel> homeWorkModels) {
        this.context = context;
        this.homeWorkModels = homeWorkModels;
    }

    @Override
    public HomeworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row layout's own top-level layout_
        // attributes are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.maincategorylist, parent, false);
        return new HomeworkViewHolder(view);
    }

    /**
     * Runs whenever a holder is reused for another position, so every view whose state depends on
     * the model is set again on each call.
     */
    @Override
    public void onBindViewHolder(HomeworkViewHolder holder, int position) {
        final HomeWorkModel homeWorkModel = homeWorkModels.get(position);
        String offline = homeWorkModel.getOffline();
        String last_date = homeWorkModel.getLast_date();

        // "1" hides the button row and "0" shows it. Any other value leaves btn_layout as the
        // recycled holder last had it.
        if (offline.equals("1")){
            holder.tv_date.setVisibility(View.GONE);
            holder.btn_layout.setVisibility(View.GONE);

        }else if (offline.equals("0")){
            holder.tv_date.setVisibility(View.GONE);

            holder.btn_layout.setVisibility(View.VISIBLE);
        }

        Log.e("","lastdate" + last_date);
        // This check runs after the offline branch, so it alone decides whether tv_date is
        // visible. For example, offline "1" with a non-null last date still ends with tv_date
        // shown.
        if (last_date == null){
            holder.tv_date.setVisibility(View.GONE);
        }else{
            holder.tv_date.setVisibility(View.VISIBLE);
        }

        holder.subName.setText(homeWorkModel.getSubject_name());
        holder.iv_language.setText(homeWorkModel.getTask_name());
        holder.tv_homwworkdetail.setText(homeWorkModel.getDescriptions());
        // If getDate throws ParseException, the trace is printed and tv_date keeps whatever text
        // it already had.
        try {
            holder.tv_date.setText(Utility.getDate(homeWorkModel.getUpdated_on()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With no last date, the submission date text is cleared so it does not keep an earlier
        // row's value.
        if (homeWorkModel.getLast_date() != null){
            holder.lastsubmissiondate.setText(Utility.strToDate(homeWorkModel.getLast_date()));
        } else {
            holder.lastsubmissiondate.setText("");
        }


        //Set layout manager to position the item
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.attechfiletypes.setLayoutManager(layoutManager);
        //Set adapter on recycler view
        AssignmentfileAdapter fileAdapter = new AssignmentfileAdapter(context, homeWorkModel.getAssignmentFiletypeModelArrayList());
        holder.attechfiletypes.setAdapter(fileAdapter);

        // Each bind sets a new listener, which replaces the previous one. The anonymous class
        // captures this position's model, so a tap always refers to the row's current item.
        holder.tv_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homework = new Intent(context, AssignmentRemarks.class);
                homework.putExtra("HomeWorkTask_id", String.valueOf(homeWorkModel.getTask_id()));
                homework.putExtra("HomeWorkTask_Topic", String.valueOf(homeWorkModel.getTask_name()));

                // A null last date is sent as an empty string rather than passed through
                // String.valueOf, which would turn null into the text "null".
                if (homeWorkModel.getLast_date() == null){
                    homework.putExtra("HomeWorkTask_date", "");

                }else{
                    homework.putExtra("HomeWorkTask_date", String.valueOf(homeWorkModel.getLast_date()));
                }
                homework.putExtra("HomeWorkTask_description", String.valueOf(homeWorkModel.getDescriptions()));
                context.startActivity(homework);
            }
        });

        // Sends the same id and topic extras that ProjectsAdapter sends, but with the type fixed
        // to "Homework" where that adapter uses "Project".
        holder.homedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homework = new Intent(context, HomeWorkDetail.class);
                homework.putExtra("HomeWorkTask_id", String.valueOf(homeWorkModel.getTask_id()));
                homework.putExtra("HomeWorkTask_Topic", String.valueOf(homeWorkModel.getTask_name()));
                homework.putExtra("HomeWorkTask_Type","Homework");
                context.startActivity(homework);
            }
        });
    }

    /**
     * Follows the current size of the list held by reference.
     */
    @Override
    public int getItemCount() {
        return homeWorkModels.size();
    }

    /**
     * Looks up each child view once, when the holder is made, so binding only touches cached
     * fields. An id missing from maincategorylist leaves its field null.
     */
    public class HomeworkViewHolder extends RecyclerView.ViewHolder {
        TextView iv_language, tv_date, tv_remarks, tv_homwworkdetail, subName, lastsubmissiondate;
        LinearLayout rr_homeworkdetail, btn_layout;
        ImageView imageid;
        RecyclerView attechfiletypes;
        ImageView jpgimageid, anyfile, videofile, pdfimage;
        LinearLayout homedetail;
        public HomeworkViewHolder(View view) {
            super(view);

            iv_language = view.findViewById(R.id.iv_language);
            tv_date = view.findViewById(R.id.tv_date);
            tv_remarks = view.findViewById(R.id.tv_remarks);
            tv_homwworkdetail = view.findViewById(R.id.tv_homwworkdetail);
            rr_homeworkdetail = view.findViewById(R.id.rr_homeworkdetail);
            imageid = view.findViewById(R.id.imageid);
            attechfiletypes = view.findViewById(R.id.attechfiletypes);
            jpgimageid = view.findViewById(R.id.jpgimageid);
            anyfile = view.findViewById(R.id.anyfile);
            videofile = view.findViewById(R.id.videofile);
            pdfimage = view.findViewById(R.id.pdfimage);
            homedetail = view.findViewById(R.id.homedetail);
            subName = view.findViewById(R.id.sub_name);
            btn_layout = view.findViewById(R.id.btn_layout);
            lastsubmissiondate = view.findViewById(R.id.lastsubmissiondate);
        }
    }
}
