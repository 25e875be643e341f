/*
 * Lists academic feedback entries, one acadmiccomplain row per model, showing only each entry's
 * content text. The list is held by reference from the constructor, so its current size is the row
 * count and each bind reads the model at the given position.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.model.AcadmicAppreciationModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class FeedComplainAdapter extends RecyclerView.Adapter<FeedComplainAdapter.FeedViewHolder>{
    Context context;
    ArrayList<AcadmicAppreciationModel> feedComplainModels;
    public FeedComplainAdapter(Context context, ArrayList<AcadmicAppreciationModel> feedComplainModels) {
        this.context=context;
        this.feedComplainModels=feedComplainModels;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.acadmiccomplain, parent, false);
        return new FeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
       AcadmicAppreciationModel feedComplainModel=feedComplainModels.get(position);
       // Only the content is shown; setText replaces the text left by an earlier bind, so a
       // recycled row never keeps old feedback.
       holder.feedcomplain.setText(feedComplainModel.getContent());
    }

    @Override
    public int getItemCount() {
        return feedComplainModels.size();
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {
        TextView feedcomplain;
        /**
         * Looks up the single text view once per inflated row so binds don't search the layout
         * again.
         */
        public FeedViewHolder(View itemView) {
            super(itemView);
            feedcomplain=(TextView)itemView.findViewById(R.id.feedcomplain);
        }
    }
}
