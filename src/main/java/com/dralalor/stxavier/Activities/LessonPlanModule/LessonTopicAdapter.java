/*
 * Binds each topic of one lesson to a row showing its name and a tick image that appears only when
 * the topic's status is exactly "Completed". LPListAdapter creates one instance per bound lesson
 * row and passes in that lesson's topic list.
 */
package com.dralalor.stxavier.Activities.LessonPlanModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.LessonPlanModule.Models.LessonPlanTopicList;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class LessonTopicAdapter extends RecyclerView.Adapter<LessonTopicAdapter.LessonVH>{
    ArrayList<LessonPlanTopicList>lessonPlanTopicLists;
    Context context;

    public LessonTopicAdapter(Context context,ArrayList<LessonPlanTopicList> lessonPlanTopicLists) {
        this.context = context;
        this.lessonPlanTopicLists=lessonPlanTopicLists;
    }
    @Override
    public LessonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topics_single, parent, false);
        LessonTopicAdapter.LessonVH vh = new LessonTopicAdapter.LessonVH(v);
        return vh;
    }
    @Override
    public void onBindViewHolder(final LessonVH holder, final int position) {
        LessonPlanTopicList model=lessonPlanTopicLists.get(position);
        holder.topicName.setText(model.getTopic_name());
        // Every branch sets the tick's visibility because holders are recycled. Without the
        // explicit GONE, a row could keep the tick of a completed topic bound to it earlier. A
        // null status, as left on topics without status details, hides the tick, and so does any
        // other text, since the match is case-sensitive.
        if (model.getStatus()!=null) {
            if (model.getStatus().equals("Completed")) {
                holder.rightCheck.setVisibility(View.VISIBLE);
            } else {
                holder.rightCheck.setVisibility(View.GONE);
            }
        }else {
            holder.rightCheck.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return  lessonPlanTopicLists.size();
    }
    public class LessonVH extends RecyclerView.ViewHolder {
        ImageView rightCheck;
        TextView topicName;
        public LessonVH(View itemView) {
            super(itemView);
            rightCheck = itemView.findViewById(R.id.rightTick_iv);
            topicName = itemView.findViewById(R.id.topicName_tv);
        }
    }
}
