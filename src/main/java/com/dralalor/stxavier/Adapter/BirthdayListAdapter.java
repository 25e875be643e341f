/*
 * Shows a birthday list in a RecyclerView, one row per entry, with the student's name, the
 * birthday text and a round profile image. The image is not loaded here: the gender, the image
 * path and the CircleImageView are all handed to Utils.profileCheck, which decides what the view
 * shows. Row count follows the size of the list passed in, held by reference.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.BirthDayModule.BirthdayDetail;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BirthdayListAdapter extends RecyclerView.Adapter<BirthdayListAdapter.BirthdayViehHolder> {
    Context context;
    ArrayList<BirthdayDetail> birthdayListModels;

    public BirthdayListAdapter(Context context, ArrayList<BirthdayDetail> birthdayListModels) {
        this.context = context;
        this.birthdayListModels = birthdayListModels;
    }

    @NonNull
    @Override
    public BirthdayViehHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.birthday_list, parent, false);
        BirthdayViehHolder holder = new BirthdayViehHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BirthdayViehHolder holder, int position) {
        // The position is supplied by RecyclerView within the range set by getItemCount.
        BirthdayDetail birthdayListModel = birthdayListModels.get(position);
        holder.iv_studentname.setText(birthdayListModel.getStudentName());
        holder.tv_dobdate.setText(birthdayListModel.getBirthday());
        // The context, gender, image path and target view are passed together. Since views are
        // recycled, this call runs on every bind, so a reused row never keeps the previous entry's
        // image unless profileCheck leaves it unchanged.
        Utils.profileCheck(context, birthdayListModel.getGender(),birthdayListModel.getImage_Path(),holder.iv_staffimg);
    }

    @Override
    public int getItemCount() {
        return birthdayListModels.size();
    }

    public class BirthdayViehHolder extends RecyclerView.ViewHolder {
        TextView iv_studentname;
        TextView tv_dobdate;
        CircleImageView iv_staffimg;

        /**
         * The image view is cast to CircleImageView, so R.id.iv_staffimg in birthday_list must be
         * that type or the cast fails when the holder is created.
         */
        public BirthdayViehHolder(@NonNull View itemView) {
            super(itemView);
            iv_studentname = (TextView) itemView.findViewById(R.id.iv_studentname);
            tv_dobdate = (TextView) itemView.findViewById(R.id.tv_dobdate);
            iv_staffimg = (CircleImageView) itemView.findViewById(R.id.iv_staffimg);
        }
    }
}
