/*
 * Shows one icon per remark attachment in the assignmentremarkfiles layout. An item whose file
 * name ends in png, jpeg or jpg gets a camera icon. Tapping that icon opens ShowRemarkActivity
 * with the file name, the remarks and the task note as extras. Other items stay hidden.
 */
package com.dralalor.stxavier.Activities.AssignmentModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.ShowRemarkActivity;
import com.dralalor.stxavier.Activities.AssignmentModule.model.AssignmentFiletypeModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class AssigmentRemarksfileAdapter extends RecyclerView.Adapter<AssigmentRemarksfileAdapter.RemarkViewholder> {

    /**
     * Held by reference, so changes by the owner need a notify call before getItemCount and the
     * bound rows agree.
     */
    ArrayList<AssignmentFiletypeModel>assignmentRemarkmodels;
    Context context;

    public AssigmentRemarksfileAdapter(ArrayList<AssignmentFiletypeModel>assignmentRemarkmodels,Context context){
        this.assignmentRemarkmodels=assignmentRemarkmodels;
        this.context=context;
    }

    @NonNull
    @Override
    public RemarkViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.assignmentremarkfiles,parent,false);
        return new RemarkViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RemarkViewholder holder, int position) {
// Final so the click listeners can capture this row's model.
final AssignmentFiletypeModel assignmentRemarkmodel=assignmentRemarkmodels.get(position);

        // Only names ending in png, jpeg or jpg get the icon and the click listener. The check is
        // on the bare suffix with no dot, and other endings leave the view hidden, as inflated.
        holder.pdfimage.setVisibility(View.GONE);
        // endsWith is case-sensitive, so "scan.PNG" matches none of the three checks and its icon
        // stays hidden.
        if (assignmentRemarkmodel.getFilelist().endsWith("png")) {
            holder.pdfimage.setVisibility(View.VISIBLE);
            holder.pdfimage.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of the three branches builds the same intent from the same three model
                    // fields, so the branches differ only in which suffix they match.
                    Intent intent1 = new Intent(context, ShowRemarkActivity.class);
                    intent1.putExtra("Assignment_file", assignmentRemarkmodel.getFilelist());
                    intent1.putExtra("Remarks",assignmentRemarkmodel.getRemarks());
                    intent1.putExtra("Note",assignmentRemarkmodel.getTask_note());
                    context.startActivity(intent1);
                }
            });
        }
        // The suffixes png, jpeg and jpg cannot all end the same string, so at most one of these
        // branches runs for a given file. For "notes.jpeg" only this one matches.
        if (assignmentRemarkmodel.getFilelist().endsWith("jpeg")) {
            holder.pdfimage.setVisibility(View.VISIBLE);
            holder.pdfimage.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(context, ShowRemarkActivity.class);
                    intent1.putExtra("Assignment_file", assignmentRemarkmodel.getFilelist());
                    intent1.putExtra("Remarks",assignmentRemarkmodel.getRemarks());
                    intent1.putExtra("Note",assignmentRemarkmodel.getTask_note());
                    context.startActivity(intent1);
                }
            });
        }
        if (assignmentRemarkmodel.getFilelist().endsWith("jpg")) {
            holder.pdfimage.setVisibility(View.VISIBLE);
            holder.pdfimage.setImageResource(R.drawable.ic_camera_alt_black_24dp);
            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(context, ShowRemarkActivity.class);
                    intent1.putExtra("Assignment_file", assignmentRemarkmodel.getFilelist());
                    intent1.putExtra("Remarks",assignmentRemarkmodel.getRemarks());
                    intent1.putExtra("Note",assignmentRemarkmodel.getTask_note());
                    context.startActivity(intent1);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One icon row per model, so an empty list shows nothing.
        return assignmentRemarkmodels.size();
    }

    public class RemarkViewholder extends RecyclerView.ViewHolder {
        ImageView pdfimage;
        public RemarkViewholder(@NonNull View itemView) {
            super(itemView);
            // The holder holds only the icon view, which is the single view each bind changes.
            pdfimage=itemView.findViewById(R.id.pdfimage);

        }
    }
}
