/*
 * Binds a list of project assignments, held as HomeWorkModel objects, to RecyclerView rows
 * inflated from projectassignments. Each row shows the subject, task name, description, update
 * date and last submission date, plus a horizontal inner list of attached file types from
 * AssignmentfileAdapter. onCreateViewHolder builds a holder that caches its child views, and
 * onBindViewHolder fills them from the model at that position. The remarks view opens
 * AssignmentRemarks with the task id, name, last date and description. The detail area opens
 * HomeWorkDetail with the task id, name and type "Project".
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

public class ProjectsAdapter  extends RecyclerView.Adapter<ProjectsAdapter.ProjectViewHolder>{

    /**
     * Used for inflating rows, for building the inner layout manager and file adapter, and as the
     * starter of both activities.
     */
    Context context;
    /**
     * Held by reference, not copied; item positions and the count come straight from it.
     */
    ArrayList<HomeWorkModel> homeWorkModels;

    public ProjectsAdapter(Context context, ArrayList<HomeWorkModel> homeWorkModels) {
        this.context = context;
        this.homeWorkModels = homeWorkModels;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the root's layout_
        // attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.projectassignments, parent, false);
        return new ProjectViewHolder(view);
    }

    /**
     * Called again whenever a holder is recycled for a new position, so all model-dependent view
     * state is reset here on each call.
     */
    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        final HomeWorkModel homeWorkModel = homeWorkModels.get(position);
        String offline = homeWorkModel.getOffline();
        String last_date = homeWorkModel.getLast_date();

        // The button row is hidden for "1" and shown for "0". Other values leave btn_layout with
        // the visibility left from the holder's previous item.
        if (offline.equals("1")){
            holder.tv_date.setVisibility(View.GONE);
            holder.btn_layout.setVisibility(View.GONE);

        }else if (offline.equals("0")){
            holder.tv_date.setVisibility(View.GONE);

            holder.btn_layout.setVisibility(View.VISIBLE);
        }
        // Because this runs after the offline branch, it has the final say on tv_date: offline "0"
        // with a non-null last date ends with tv_date visible.
        if (last_date == null){
            holder.tv_date.setVisibility(View.GONE);
        }else{
            holder.tv_date.setVisibility(View.VISIBLE);
        }
        holder.subName.setText(homeWorkModel.getSubject_name());
        holder.iv_language.setText(homeWorkModel.getTask_name());
        // On a ParseException only the stack trace is printed, and tv_date keeps its previous
        // text.
        try {
            holder.tv_date.setText(Utility.getDate(homeWorkModel.getUpdated_on()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When the last date is null, this text is cleared so a recycled holder shows no old date.
        if (homeWorkModel.getLast_date() != null){
            holder.lastsubmissiondate.setText(Utility.strToDate(homeWorkModel.getLast_date()));
        } else {
            holder.lastsubmissiondate.setText("");
        }
        holder.tv_homwworkdetail.setText(homeWorkModel.getDescriptions());

        // Logs the model's file list, read through the public field that is also handed to the
        // inner adapter below.
        Log.e("","filetypelenghr" + homeWorkModel.assignmentFiletypeModelArrayList);


        //Set layout manager to position the item
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.attechfiletypes.setLayoutManager(layoutManager);
        //Set adapter on recycler view
        AssignmentfileAdapter fileAdapter = new AssignmentfileAdapter(context, homeWorkModel.assignmentFiletypeModelArrayList);
        holder.attechfiletypes.setAdapter(fileAdapter);

        // The listener replaces the one set by the holder's previous bind and captures this
        // position's model, so a tap opens remarks for the row's current project.
        holder.tv_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homework = new Intent(context, AssignmentRemarks.class);
                homework.putExtra("HomeWorkTask_id", String.valueOf(homeWorkModel.getTask_id()));
                homework.putExtra("HomeWorkTask_Topic", String.valueOf(homeWorkModel.getTask_name()));

                // A null last date goes out as "" instead of through String.valueOf, which would
                // produce the text "null".
                if (homeWorkModel.getLast_date() == null){
                    homework.putExtra("HomeWorkTask_date", "");

                }else{
                    homework.putExtra("HomeWorkTask_date", String.valueOf(homeWorkModel.getLast_date()));
                }
                homework.putExtra("HomeWorkTask_description", String.valueOf(homeWorkModel.getDescriptions()));
                context.startActivity(homework);
            }
        });

        // The extras match HomeWorkAdapter's except for the type value, which is "Project" here
        // and "Homework" there.
        holder.homedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homework = new Intent(context, HomeWorkDetail.class);
                homework.putExtra("HomeWorkTask_id", String.valueOf(homeWorkModel.getTask_id()));
                homework.putExtra("HomeWorkTask_Topic", String.valueOf(homeWorkModel.getTask_name()));
                homework.putExtra("HomeWorkTask_Type","Project");
                context.startActivity(homework);
            }
        });
    }

    /**
     * Tracks the current size of the referenced list.
     */
    @Override
    public int getItemCount() {
        return homeWorkModels.size();
    }

    /**
     * Child views are found once per holder, so later binds only use cached fields. An id absent
     * from projectassignments leaves its field null.
     */
    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        TextView iv_language, tv_date, tv_remarks, tv_homwworkdetail, subName, lastsubmissiondate;
        LinearLayout rr_homeworkdetail, btn_layout;
        ImageView imageid;
        RecyclerView attechfiletypes;
        ImageView jpgimageid, anyfile, videofile, pdfimage;
        LinearLayout homedetail;
        public ProjectViewHolder(View view) {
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
