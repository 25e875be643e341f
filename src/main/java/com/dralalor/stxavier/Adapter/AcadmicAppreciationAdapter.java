/*
 * Shows appreciation entries in a RecyclerView, one row per item, with its content text in a
 * single TextView. The adapter keeps a reference to the list it is given, not a copy, so the row
 * count tracks that list's current size. Changes made to the list elsewhere appear only after a
 * RecyclerView notify call.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.model.AcadmicAppreciationModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class AcadmicAppreciationAdapter extends RecyclerView.Adapter<AcadmicAppreciationAdapter.AcadmicViewholder> {
    Context context;
    ArrayList<AcadmicAppreciationModel> acadmicAppreciationModels;

    public AcadmicAppreciationAdapter(Context context, ArrayList<AcadmicAppreciationModel> acadmicAppreciationModels) {
        this.context = context;
        this.acadmicAppreciationModels = acadmicAppreciationModels;
    }

    @NonNull
    @Override
    public AcadmicViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but it is not
        // attached (false), because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(context).inflate(R.layout.acadmicappreciations, parent, false);
        AcadmicViewholder holder = new AcadmicViewholder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AcadmicViewholder holder, int position) {
        // The position lies between 0 and getItemCount() minus 1, so get() stays within the list
        // as long as the list does not shrink without a notify call.
        AcadmicAppreciationModel current = acadmicAppreciationModels.get(position);
        holder.feedappreciation.setText(current.getContent());
    }

    @Override
    public int getItemCount() {
        return acadmicAppreciationModels.size();
    }

    public class AcadmicViewholder extends RecyclerView.ViewHolder {
        TextView feedappreciation;

        /**
         * The TextView is looked up once per holder, so each rebind only sets its text.
         */
        public AcadmicViewholder(@NonNull View itemView) {
            super(itemView);
            feedappreciation = (TextView) itemView.findViewById(R.id.feedappreciation);
        }

    }
}
