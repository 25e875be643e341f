/*
 * Lists school fee entries, one row per SchoolFeeModel, with month name, amount, due date and a
 * status icon. A row whose pay status is exactly "Paid" gets a green tick, a "-" due date and a
 * green amount. Any other status gets a pending icon, the entry's last due date and a red amount.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.FeeModule.model.SchoolFeeModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class PaymentSummaryAdapter extends RecyclerView.Adapter<PaymentSummaryAdapter.feesummaryViehHolder> {
    Context context;
    ArrayList<SchoolFeeModel> schoolFeeModels;
    ArrayList<SchoolFeeModel> busFeeModels;

    public PaymentSummaryAdapter(Context context, ArrayList<SchoolFeeModel> schoolFeeModels, ArrayList<SchoolFeeModel> busFeeModels) {
        this.context = context;
        this.schoolFeeModels = schoolFeeModels;
        this.busFeeModels = busFeeModels;

    }

    @NonNull
    @Override
    public PaymentSummaryAdapter.feesummaryViehHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feesummarylist, parent, false);
        return new feesummaryViehHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentSummaryAdapter.feesummaryViehHolder holder, int position) {
        if (schoolFeeModels.size() > 0) {
            SchoolFeeModel schoolFeeModel = schoolFeeModels.get(position);

            holder.monthnameid.setText(schoolFeeModels.get(position).getMonthname());
            holder.schoolfee.setText(String.valueOf(schoolFeeModels.get(position).getFee_Amount()));
            // Case-sensitive exact match; any other text, such as "paid", is treated as pending,
            // and the status must not be null since equals is called on it.
            if (schoolFeeModels.get(position).getPay_Status().equals("Paid")) {

                holder.payStsIcon.setImageResource(R.drawable.rightgreen);
                holder.dueDate.setText("-");
                // Both branches set the icon, due date and colour because holders are recycled; a
                // row first bound as paid and reused for a pending entry would otherwise keep the
                // green styling.
                holder.schoolfee.setTextColor(Color.parseColor("#05cd55"));
            } else {
                holder.payStsIcon.setImageResource(R.drawable.pendingsts);

                holder.dueDate.setText(schoolFeeModel.getLast_Due_Date());
                holder.schoolfee.setTextColor(Color.parseColor("#ff5a5a"));
            }
        }

    }

    @Override
    public int getItemCount() {
        // Row count comes from the school fee list alone.
        return schoolFeeModels.size();
    }


    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    public class feesummaryViehHolder extends RecyclerView.ViewHolder {
        TextView monthnameid, schoolfee, status;
        ImageView payStsIcon, iv_recipet;
        TextView dueDate;

        public feesummaryViehHolder(@NonNull View itemView) {
            super(itemView);
            monthnameid = itemView.findViewById(R.id.monthnameid);
            schoolfee = itemView.findViewById(R.id.schoolfee);
            status = itemView.findViewById(R.id.status);
            payStsIcon = itemView.findViewById(R.id.payStsIcon);
            dueDate = itemView.findViewById(R.id.due_date);
            iv_recipet = itemView.findViewById(R.id.iv_recipet);
        }
    }
}
