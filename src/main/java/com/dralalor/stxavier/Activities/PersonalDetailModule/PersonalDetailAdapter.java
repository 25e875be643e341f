/*
 * Shows a list of TeacherDetail entries as label/value rows in a RecyclerView, one row per list
 * element. The adapter keeps the caller's list by reference, so whoever owns the list must call a
 * notify method after changing it. Each view holder caches the row's two TextViews once, so
 * binding only sets their text.
 */
package com.dralalor.stxavier.Activities.PersonalDetailModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.MyTeachersModule.model.TeacherDetail;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class PersonalDetailAdapter extends RecyclerView.Adapter<PersonalDetailAdapter.PersonalViewHolder> {
    Context context;

    /**
     * This is the same list object the caller passed in, not a copy, and its size and contents
     * decide the rows.
     */
    ArrayList<TeacherDetail> personalList;

    public PersonalDetailAdapter(Context context, ArrayList<TeacherDetail> personalList) {
        this.context = context;
        this.personalList =personalList;
    }

    @Override
    public PersonalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding it yet, because the RecyclerView attaches the row itself.
        View v= LayoutInflater.from(context).inflate(R.layout.row_personaldetail,parent,false);
        return new PersonalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PersonalViewHolder holder, int position) {
        TeacherDetail singleItem = personalList.get(position);

        String fieldValue=singleItem.getField_value();
        String fieldName=singleItem.getField_name();
        // The value view is made visible on every bind, whatever the row layout sets as its
        // default.
        holder.fieldValue.setVisibility(View.VISIBLE);
        holder.fieldValue.setText(fieldValue);
        holder.fieldName.setText(fieldName);

    }

    @Override
    public int getItemCount() {
        return personalList.size();
    }

    public static class PersonalViewHolder extends RecyclerView.ViewHolder{
        TextView fieldValue,fieldName;
        public PersonalViewHolder(View itemView) {
            super(itemView);

            fieldValue=(TextView)itemView.findViewById(R.id.fieldValue);
            fieldName = (TextView)itemView.findViewById(R.id.fieldName);

        }
    }
}
