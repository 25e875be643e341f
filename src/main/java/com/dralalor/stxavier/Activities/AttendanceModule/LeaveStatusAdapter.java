/*
 * Binds each LeaveStatusModel in the list supplied by the activity to a row inflated from
 * R.layout.leavestauss. The view holder caches the row's views and records the status badge's
 * layout background and text colours when the row is inflated. onBindViewHolder can then restore
 * those defaults for statuses it does not style. Binding fills, in order, the remark, an
 * attachment icon that opens HomeWorkImageview with the file name, the status badge, the reason,
 * and the from and to dates, which are reordered from year-month-day to day-month-year. The item
 * count follows the shared list's size, so whoever changes the list must notify the adapter.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkImageview;
import com.dralalor.stxavier.Activities.AttendanceModule.model.LeaveStatusModel;
import com.dralalor.stxavier.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LeaveStatusAdapter extends RecyclerView.Adapter<LeaveStatusAdapter.LeaveViewholder> {
    Context context;
    /**
     * This is the same list instance the activity fills, not a copy made here.
     */
    ArrayList<LeaveStatusModel> leaveStatusActivities;

    public LeaveStatusAdapter(Context context, ArrayList<LeaveStatusModel> leaveStatusActivities) {

        this.context = context;
        this.leaveStatusActivities = leaveStatusActivities;
    }

    @Override
    public LeaveViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.leavestauss, parent, false);
        LeaveViewholder leaveViewholder = new LeaveViewholder(v);
        return leaveViewholder;
    }

    @Override
    public void onBindViewHolder(LeaveViewholder viewholder, int i) {

        final LeaveStatusModel leaveStatusModel = leaveStatusActivities.get(i);

        String remark = leaveStatusActivities.get(i).getRemarks();

        // An empty remark hides only the remark text; the remark container is set visible in both
        // branches.
        if (remark.equals("")) {
            viewholder.ll_remark.setVisibility(View.VISIBLE);
            viewholder.tv_remark.setVisibility(View.GONE);

        } else {
            viewholder.ll_remark.setVisibility(View.VISIBLE);
            viewholder.tv_remark.setVisibility(View.VISIBLE);
            viewholder.tv_remark.setText(remark);
        }

        // Declared final so the click listener below can capture this row's file name.
        final String filename = leaveStatusModel.getFilename();

        // An empty file name hides the attachment area; any other value shows a camera icon
        // whatever the file type.
        if (filename.equals("")) {
            viewholder.ll_image.setVisibility(View.GONE);
        } else {
            viewholder.ll_image.setVisibility(View.VISIBLE);
            viewholder.pdfimage.setImageResource(R.drawable.ic_camera_alt_black_24dp);

            // A new listener is set on each bind and replaces the previous one, so a reused row
            // opens its current file.
            viewholder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent imageviewActivity = new Intent(context, HomeWorkImageview.class);
                    // The file name is passed as is under the extra key "HomeWork_imageurl".
                    imageviewActivity.putExtra("HomeWork_imageurl", filename);
                    context.startActivity(imageviewActivity);
                }
            });

        }

        String status = leaveStatusModel.getStatus();

        // Only these exact, case-sensitive status values restyle the badge. Any other value restores
        // the badge's background and text colour from the inflated layout.
        if (status.equals("Approved")) {
            viewholder.Rl_leavstatus.setBackground(ContextCompat.getDrawable(context, R.drawable.leavebg_approved));
            viewholder.Rl_leavstatus.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (status.equals("Applied")) {
            viewholder.Rl_leavstatus.setBackground(ContextCompat.getDrawable(context, R.drawable.leavebg_awaiting));
            viewholder.Rl_leavstatus.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (status.equals("Denied")) {
            viewholder.Rl_leavstatus.setBackground(ContextCompat.getDrawable(context, R.drawable.leavebg_declined));
            viewholder.Rl_leavstatus.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewholder.Rl_leavstatus.setBackground(viewholder.defaultStatusBg);
            viewholder.Rl_leavstatus.setTextColor(viewholder.defaultStatusColors);
        }

        // Each of the four recognised reasons gets the same logintext colour; any other reason
        // leaves the text colour unchanged.
        String reason = leaveStatusModel.getLeave_Reason();
        if (reason.equals("Sick")) {
            viewholder.tv_leavereason.setTextColor(ContextCompat.getColor(context, R.color.logintext));

        } else if (reason.equals("Family-Function")) {
            viewholder.tv_leavereason.setTextColor(ContextCompat.getColor(context, R.color.logintext));

        } else if (reason.equals("Bereavement")) {
            viewholder.tv_leavereason.setTextColor(ContextCompat.getColor(context, R.color.logintext));

        } else if (reason.equals("Others")) {
            viewholder.tv_leavereason.setTextColor(ContextCompat.getColor(context, R.color.logintext));

        }

        // The status text is shown verbatim, whether or not it matched one of the three styled
        // values.
        viewholder.Rl_leavstatus.setText(status);
        viewholder.tv_leavereason.setText(reason);


        // Leave dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13 rolls
        // over into the next year instead of failing.
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");

        // Both dates are parsed before either view is set. If the from date parses but the to date
        // throws, neither view is updated for this row.
        try {
            String from = output.format(input.parse(leaveStatusModel.getFrom_Date()));
            String to = output.format(input.parse(leaveStatusModel.getTo_Date()));


            viewholder.iv_fromdate.setText(from);
            viewholder.tv_todate.setText(to);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count is taken from the shared list at each call, so it reflects rows appended by
        // the activity once notified.
        return leaveStatusActivities.size();
    }

    /**
     * Holds the row's views, looked up once at inflation, so binding does not repeat the
     * findViewById calls.
     */
    public class LeaveViewholder extends RecyclerView.ViewHolder {
        TextView tv_todate, iv_fromdate, tv_leavereason, tv_remark;
        TextView Rl_leavstatus;
        Drawable defaultStatusBg;
        ColorStateList defaultStatusColors;
        RelativeLayout ll_remark, ll_image;
        ImageView pdfimage;

        public LeaveViewholder(View itemView) {
            super(itemView);

            tv_todate = (TextView) itemView.findViewById(R.id.tv_todate);
            iv_fromdate = (TextView) itemView.findViewById(R.id.iv_fromdate);
            tv_leavereason = (TextView) itemView.findViewById(R.id.tv_leavereason);
            Rl_leavstatus = (TextView) itemView.findViewById(R.id.Rl_leavstatus);
            // These are read right after inflation, before any bind restyles the badge, so they
            // hold the layout's own background and colours.
            defaultStatusBg = Rl_leavstatus.getBackground();
            defaultStatusColors = Rl_leavstatus.getTextColors();
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            ll_remark = (RelativeLayout) itemView.findViewById(R.id.ll_remark);
            ll_image = (RelativeLayout) itemView.findViewById(R.id.ll_image);
            pdfimage = (ImageView) itemView.findViewById(R.id.pdfimage);

        }
    }
}
