/*
 * Binds each sibling record from the parent login into a studentrow cell showing name, id and
 * picture. A tap on the cell goes to SiblingsActivity.getStudent with that sibling's id. The list
 * is kept by reference, so getItemCount follows the list the activity passed in.
 */
package com.dralalor.stxavier.Activities.LoginModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.LoginModule.model.LoginSubModule;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.syallabusviehHolder> {
    Context context;
    ArrayList<LoginSubModule> students;

    String isParent;
    /**
     * The context must be a SiblingsActivity, because the row click casts it to that type; any
     * other context throws ClassCastException on the first tap.
     */
    public StudentAdapter(Context context, ArrayList<LoginSubModule> students, String isParent) {
        this.context = context;
        this.students = students;
        this.isParent = isParent;

    }

    @Override
    public syallabusviehHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.studentrow, parent, false);
        syallabusviehHolder holder = new syallabusviehHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(syallabusviehHolder holder, int position) {
        LoginSubModule student = students.get(position);
        student.getGender();
        holder.name.setText(student.getNAME());
        holder.id.setText(student.getSTUDENTID());
        // Utils.profileCheck receives the gender, the image value and the target view, and fills
        // the circular picture from them.
        Utils.profileCheck(context, student.getGender(), student.getImage(), holder.studentImage);

            // A new listener is set on every bind and replaces the one left by the previous item
            // in a recycled holder, so the captured student always matches the row on screen.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SiblingsActivity) context).getStudent(student.getSTUDENTID());
                }
            });

    }


    @Override
    public int getItemCount() {
        return students.size();
    }

    public class syallabusviehHolder extends RecyclerView.ViewHolder {
        CircleImageView studentImage;
        TextView name, id;
        LinearLayout view;

        public syallabusviehHolder(View itemView) {
            super(itemView);


            studentImage = itemView.findViewById(R.id.studentImg);
            name = itemView.findViewById(R.id.tv_studentname);
            id = itemView.findViewById(R.id.tv_studentid);
            view= itemView.findViewById(R.id.ll_linearlayout);
        }
    }
}
