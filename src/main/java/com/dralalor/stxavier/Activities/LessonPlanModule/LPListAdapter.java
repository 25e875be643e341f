/*
 * Shows one row per lesson from a lesson-plan search. Each row names the lesson and embeds its own
 * vertical list of topics, which LessonTopicAdapter builds from that lesson's topic list. The list
 * and the selection strings come in through the constructor. The adapter keeps a reference to the
 * caller's list, so getItemCount and binding read whatever that list holds at the time.
 */
package com.dralalor.stxavier.Activities.LessonPlanModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.LessonPlanModule.Models.LessonPlanDetailMain;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class LPListAdapter extends RecyclerView.Adapter {
    Context context;
    String Selected_Session, Selected_Class_id,Selected_stream,Selected_Subject;
    ArrayList<LessonPlanDetailMain> model;

    /**
     * The given list is kept by reference, not copied, so after the caller changes it the caller
     * must build a new adapter or notify this one.
     */
    public LPListAdapter(Context context, ArrayList<LessonPlanDetailMain> model,String Session,String CLASSID,String Stream,String SelectedSubject) {
        this.context = context;
        this.model = model;
        this.Selected_Session = Session;
        this.Selected_Class_id = CLASSID;
        this.Selected_stream = Stream;
        this.Selected_Subject = SelectedSubject;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lessons_single, parent, false);
        LPListAdapterVH vh = new LPListAdapterVH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LPListAdapterVH mainHolder = (LPListAdapterVH) holder;
        final LessonPlanDetailMain lessonPlanDetailMain = model.get(position);
        mainHolder.lessonName.setText(lessonPlanDetailMain.getLesson_name());
        // Each bind gives the nested topic list a fresh layout manager and a fresh
        // LessonTopicAdapter, so a recycled row never shows the topics of the lesson it held
        // before.
        mainHolder.topicsList.setLayoutManager(new LinearLayoutManager(context));
        mainHolder.topicsList.setAdapter(new LessonTopicAdapter(context,lessonPlanDetailMain.getLessonPlanTopicLists()));
    }

    public class LPListAdapterVH extends RecyclerView.ViewHolder {

        TextView lessonName,completionDate;
        TextView status;
        LinearLayout dateOfCompletion_ll;
        RecyclerView topicsList;
        Button viewdetails;

        /**
         * Every widget of the lessons_single layout is looked up once per holder, so binding does
         * not search the view tree again.
         */
        public LPListAdapterVH(View v) {
            super(v);
            lessonName= v.findViewById(R.id.lessonName_tv);
            status= v.findViewById(R.id.status_btn);
            completionDate= v.findViewById(R.id.dateOfCompletion_tv);
            dateOfCompletion_ll= v.findViewById(R.id.dateOfCompletion_ll);
            topicsList= v.findViewById(R.id.topics_rv);
            viewdetails= v.findViewById(R.id.viewDetails_btn);
        }


    }
    @Override
    public int getItemCount() {
        return model.size();
    }
}
