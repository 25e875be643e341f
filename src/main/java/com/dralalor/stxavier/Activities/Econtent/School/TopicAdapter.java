/*
 * Fills the topic list on SubjectDetailActivity with a fixed number of identical rows. Each row's
 * read icon opens TopicPDF with an intent that carries no extras, so every row leads to the same
 * screen.
 */
package com.dralalor.stxavier.Activities.Econtent.School;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.Econtent.TopicPDF;
import com.dralalor.stxavier.Activities.Econtent.model.SubjectModels;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.syallabusviehHolder> {
    Context context;
    ArrayList<SubjectModels> subjects;

    /**
     * Takes only the context; rows are inflated from row_topic and bound without any list data.
     */
    public TopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public syallabusviehHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_topic, parent, false);
        syallabusviehHolder viewholder = new syallabusviehHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(syallabusviehHolder holder, final int position) {
        // Set on every bind because recycled rows come back through here; the position is not
        // used.
        holder.read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicPDF.class);
                context.startActivity(intent);
            }
        });

    }

    // Fixed row count; no topic data is bound to the rows
    @Override
    public int getItemCount() {
        return 10;
    }

    public class syallabusviehHolder extends RecyclerView.ViewHolder {
        ImageView read;

        public syallabusviehHolder(View itemView) {
            super(itemView);
            // Only the read icon is looked up; the rest of row_topic is shown as inflated.
            read = itemView.findViewById(R.id.iv_read);
        }
    }
}
