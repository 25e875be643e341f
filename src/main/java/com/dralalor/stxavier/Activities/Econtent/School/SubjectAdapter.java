/*
 * Turns each SubjectModels entry into a grid cell that shows the subject name and an icon, and
 * opens SubjectDetailActivity for the tapped subject. The list is held by reference, so the
 * hosting activity adds items and calls notifyDataSetChanged to refresh the grid. Each bind picks
 * an icon from the subject name. It also installs a click listener that carries the subject's
 * class id, subject id and name as intent extras.
 */
package com.dralalor.stxavier.Activities.Econtent.School;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.syallabusviehHolder> {
    Context context;
    /**
     * Same list instance the activity fills; the adapter only reads it.
     */
    ArrayList<SubjectModels> subjects;

    public SubjectAdapter(Context context, ArrayList<SubjectModels> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public syallabusviehHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row takes its layout params
        // from the parent while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_subject1, parent, false);
        syallabusviehHolder viewholder = new syallabusviehHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(syallabusviehHolder holder, final int position) {
        final SubjectModels sms = subjects.get(position);
        // The ids become strings through String.valueOf, so the detail screen reads them with
        // getStringExtra.
        final String subjectId = String.valueOf(sms.getSubject_Id());
        final String classId = String.valueOf(sms.getClass_Id());
        final String subjectName = sms.getSubject_Name();
        holder.tv_syllabusname.setText(subjectName);
        // Matching is exact and case-sensitive: "Maths" gets the math icon, while "maths" or
        // "Maths " falls through to the default book icon. Other, Drawing and the history and
        // anthropology names load the same book icon as the default branch. Social Science and
        // Geography share one icon.
        if (sms.getSubject_Name().equals("Maths")) {
            Picasso.with(context).load(R.drawable.icon_math).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Science")) {
            Picasso.with(context).load(R.drawable.icon_science).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Hindi")) {
            Picasso.with(context).load(R.drawable.icon_hindi).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("English")) {
            Picasso.with(context).load(R.drawable.icon_english).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("IT")) {
            Picasso.with(context).load(R.drawable.icon_it).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Sanskrit")) {
            Picasso.with(context).load(R.drawable.icon_sanskrit).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Physics")) {
            Picasso.with(context).load(R.drawable.physics).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Other")) {
            Picasso.with(context).load(R.drawable.book).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Drawing")) {
            Picasso.with(context).load(R.drawable.book).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("ancient history")) {
            Picasso.with(context).load(R.drawable.book).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("anthropology")) {
            Picasso.with(context).load(R.drawable.book).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("world history")) {
            Picasso.with(context).load(R.drawable.book).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Economics")) {
            Picasso.with(context).load(R.drawable.economics).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Social Science")) {
            Picasso.with(context).load(R.drawable.socialscience).into(holder.iv_syllabus);
        } else if (sms.getSubject_Name().equals("Geography")) {
            Picasso.with(context).load(R.drawable.socialscience).into(holder.iv_syllabus);
        }
        else {
            Picasso.with(context).load(R.drawable.book).into(holder.iv_syllabus);
        }

        // A new listener is set on every bind because recycled rows are reused for other
        // positions. The captured final values make a click open the subject bound now, not the
        // one the row showed before.
        holder.ll_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SubjectDetailActivity.class);
                // The keys ClassID, SubjectID and SubjectName must match what
                // SubjectDetailActivity reads from its intent.
                intent.putExtra("ClassID",classId);
                intent.putExtra("SubjectID",subjectId);
                intent.putExtra("SubjectName",subjectName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count includes whatever the activity appended
        // before its last notify.
        return subjects.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public class syallabusviehHolder extends RecyclerView.ViewHolder {
        ImageView iv_syllabus;
        TextView tv_syllabusname;
        CardView rl_cardid;
        LinearLayout ll_linearlayout;
        public int[] androidColors;

        public syallabusviehHolder(View itemView) {
            super(itemView);
            Resources res = itemView.getResources();
            androidColors = res.getIntArray(R.array.androidcolors);
            iv_syllabus = itemView.findViewById(R.id.iv_syllabus);
            tv_syllabusname = itemView.findViewById(R.id.tv_syllabusname);
            rl_cardid = itemView.findViewById(R.id.rl_cardid);
            ll_linearlayout = itemView.findViewById(R.id.ll_linearlayout);
        }
    }
}
