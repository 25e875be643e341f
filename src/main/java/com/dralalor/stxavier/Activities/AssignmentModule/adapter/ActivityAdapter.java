/*
 * Binds a list of HomeWorkModel entries to rows of the activitylist layout. Each row shows the
 * subject, task name and description, the updated_on date and the last submission date. Each row
 * also holds a horizontal RecyclerView of the entry's attachments, driven by
 * AssignmentfileAdapter. The offline flag decides whether the row's button layout shows. Two tap
 * targets open AssignmentRemarks or HomeWorkDetail and pass the task's fields as string extras.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.AssignmentRemarks;
import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkDetail;
import com.dralalor.stxavier.Activities.AssignmentModule.model.HomeWorkModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utility;

import java.text.ParseException;
import java.util.ArrayList;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {
    Context context;
    /**
     * The list is held by reference, and getItemCount reads its current size, so whoever changes
     * it must call a RecyclerView notify method for the rows to follow.
     */
    ArrayList<HomeWorkModel> homeWorkModels;
    public ActivityAdapter(Context context,ArrayList<HomeWorkModel> homeWorkModels){
        this.context=context;
        this.homeWorkModels=homeWorkModels;
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout's own layout_ width and
        // height attributes for each row.
        View view= LayoutInflater.from(context).inflate(R.layout.activitylist,parent,false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        // Declared final so the two click listeners below can capture this row's model.
        final HomeWorkModel homeWorkModel=homeWorkModels.get(position);
        String ss=homeWorkModel.getOffline();
        String remarksdate=homeWorkModel.getLast_date();

        // Offline "1" hides btn_layout and "0" shows it. Any other value leaves btn_layout as the
        // recycled view last had it. The tv_date visibility set in either branch is always
        // replaced by the last_date check that follows.
        if (ss.equals("1")){
            holder.tv_date.setVisibility(View.GONE);
            holder.btn_layout.setVisibility(View.GONE);
        }
        else if (ss.equals("0")){
            holder.tv_date.setVisibility(View.GONE);
            holder.btn_layout.setVisibility(View.VISIBLE);
        }
        // tv_date is shown only when last_date is non-null, even though the text it shows comes
        // from updated_on.
        if(remarksdate==null){
            holder.tv_date.setVisibility(View.GONE);
        }
        else{
            holder.tv_date.setVisibility(View.VISIBLE);
        }
        holder.subName.setText(homeWorkModel.getSubject_name());
        holder.iv_language.setText(homeWorkModel.getTask_name());
        // If Utility.getDate throws ParseException, tv_date keeps whatever text the recycled view
        // last held.
        try {
            holder.tv_date.setText(Utility.getDate(homeWorkModel.getUpdated_on()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // lastsubmissiondate shows the last date when one exists and is cleared when there is
        // none.
        if (homeWorkModel.getLast_date()!=null){
            holder.lastsubmissiondate.setText(Utility.strToDate(homeWorkModel.getLast_date()));}
        else {
            holder.lastsubmissiondate.setText("");}

        holder.tv_homwworkdetail.setText(homeWorkModel.getDescriptions());

        Log.e("","filetypelenghr"+homeWorkModel.assignmentFiletypeModelArrayList);
        // Each bind builds a new layout manager and adapter for the nested list, so a recycled row
        // shows only the current entry's attachments.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.attechfiletypes.setLayoutManager(layoutManager);
        AssignmentfileAdapter assignmentfileAdapter=new AssignmentfileAdapter(context,homeWorkModel.assignmentFiletypeModelArrayList);
       holder.attechfiletypes.setAdapter(assignmentfileAdapter);
       // A null last_date is sent as an empty string because String.valueOf(null) would pass the
       // text "null". The other extras go through String.valueOf unchanged.
       holder.tv_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AssignmentRemarks.class);
                intent.putExtra("HomeWorkTask_id",String.valueOf(homeWorkModel.getTask_id()));
                intent.putExtra("HomeWorkTask_Topic",String.valueOf(homeWorkModel.getTask_name()));
                if (homeWorkModel.getLast_date()==null) {
                    intent.putExtra("HomeWorkTask_date", "");
                }
                else {
                    intent.putExtra("HomeWorkTask_date", String.valueOf(homeWorkModel.getLast_date()));
                }
                intent.putExtra("HomeWorkTask_description",String.valueOf(homeWorkModel.getDescriptions()));
                context.startActivity(intent);
            }
        });
        // Only the id and the name are passed here, plus the fixed type "Activity", which the
        // detail screen gets instead of the date and the description.
        holder.homedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, HomeWorkDetail.class);
                intent.putExtra("HomeWorkTask_id",String.valueOf(homeWorkModel.getTask_id()));
                intent.putExtra("HomeWorkTask_Topic",String.valueOf(homeWorkModel.getTask_name()));
                intent.putExtra("HomeWorkTask_Type", "Activity");
                context.startActivity(intent);
            }

        });
    }



    @Override
    public int getItemCount() {
        return homeWorkModels.size();
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        TextView iv_language,tv_remarks,tv_homwworkdetail;
        TextView tv_date;
        TextView subName,lastsubmissiondate;
        RecyclerView attechfiletypes;
        ImageView imageid,jpgimageid,anyfile,videofile,pdfimage;
        LinearLayout rr_homeworkdetail,homedetail,btn_layout;
        /**
         * Looks up every child view once per holder, so onBindViewHolder only sets text,
         * visibility and listeners.
         */
        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_language=itemView.findViewById(R.id.iv_language);
            tv_date=itemView.findViewById(R.id.tv_date);
            tv_remarks=itemView.findViewById(R.id.tv_remarks);
            tv_homwworkdetail=itemView.findViewById(R.id.tv_homwworkdetail);
            rr_homeworkdetail=itemView.findViewById(R.id.rr_homeworkdetail);
            imageid=itemView.findViewById(R.id.imageid);
            attechfiletypes=itemView.findViewById(R.id.attechfiletypes);
            jpgimageid=itemView.findViewById(R.id.jpgimageid);
            anyfile=itemView.findViewById(R.id.anyfile);
            videofile=itemView.findViewById(R.id.videofile);
            pdfimage=itemView.findViewById(R.id.pdfimage);
            homedetail=itemView.findViewById(R.id.homedetail);
            subName=itemView.findViewById(R.id.sub_name);
            btn_layout=itemView.findViewById(R.id.btn_layout);
            lastsubmissiondate=itemView.findViewById(R.id.lastsubmissiondate);

        }
    }
}
