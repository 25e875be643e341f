/*
 * RecyclerView adapter that shows one row per AllTeacherDetail. Each row shows the staff name, the
 * staff type and the subject in brackets. It also shows a round image loaded with Picasso from
 * FileName, with the father drawable used when there is no URL or the load fails.
 */
package com.dralalor.stxavier.Activities.MyTeachersModule;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.MyTeachersModule.model.AllTeacherDetail;
import com.dralalor.stxavier.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyTeacherAdapter extends  RecyclerView.Adapter<MyTeacherAdapter.AllholidayVH>{

    Context context;
    /**
     * This is the caller's list object, not a copy, and getItemCount reads its current size.
     */
    ArrayList<AllTeacherDetail> allHolidaysModes;
    public MyTeacherAdapter(Context context, ArrayList<AllTeacherDetail> allHolidaysModes) {
        this.context = context;
        this.allHolidaysModes=allHolidaysModes;
    }

    @NonNull
    @Override
    public MyTeacherAdapter.AllholidayVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating against the parent applies the layout_ attributes on the row's root.
            View view = LayoutInflater.from(context).inflate(R.layout.row_myteacher, viewGroup, false);
            return new MyTeacherAdapter.AllholidayVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTeacherAdapter.AllholidayVH holder, final int i) {
          // Positions index straight into the list, so i must be below getItemCount().
          final AllTeacherDetail allEventModels = allHolidaysModes.get(i);

                holder.eventtitle.setText(allEventModels.getStaff_Name());
                holder.eventfromdate.setText(allEventModels.getStaff_Type());
                // A null or empty subject gives a blank line instead of "(  )". For example,
                // "Maths" is shown as "( Maths )".
                if (allEventModels.getSubject() != null && !allEventModels.getSubject().equals("")) {
                    holder.subjectname.setText("( " + allEventModels.getSubject() + " )");
                } else {
                    holder.subjectname.setText("");
                }
        Log.e("", "teacher_image" + allEventModels.getFileName());
                // A non-null FileName is fetched while skipping both Picasso's memory cache and
                // its network cache, so the image is reloaded on every bind.
                if (allEventModels.getFileName() != null) {
                    Picasso.with(context)
                            .load(allEventModels.getFileName())
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .error(R.drawable.father)
                            .into(holder.iv_staffimg);
                } else {
                    // The holder may be recycled from a row that had an image. Any pending load
                    // for this view is cancelled so that it cannot overwrite the placeholder set
                    // next.
                    Picasso.with(context).cancelRequest(holder.iv_staffimg);
                    holder.iv_staffimg.setImageResource(R.drawable.father);
                }
    }

    @Override
    public int getItemCount() {
        return  allHolidaysModes.size();
    }

    /**
     * Holds the row's views. eventtitle shows the staff name, eventfromdate shows the staff type,
     * and subjectname shows the bracketed subject.
     */
    public class AllholidayVH extends RecyclerView.ViewHolder{
        TextView eventtitle, eventfromdate, subjectname;
        CircleImageView iv_staffimg;

        public AllholidayVH(@NonNull View itemView) {
            super(itemView);
            eventtitle = itemView.findViewById(R.id.tv_principlename);
            eventfromdate= itemView.findViewById(R.id.designation);
            subjectname = itemView.findViewById(R.id.subjectname);
            iv_staffimg = itemView.findViewById(R.id.iv_staffimg);
        }
    }
}
