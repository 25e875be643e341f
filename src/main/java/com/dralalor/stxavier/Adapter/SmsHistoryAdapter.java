/*
 * Lists SMS history entries, one smshistorylist row per model, showing the message text, date,
 * time and the receiving mobile number. The list is held by reference from the constructor; its
 * size sets the row count and each bind fills the four text views from the model at that position.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.ModelClass.SmshistoryModelClass;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class SmsHistoryAdapter extends RecyclerView.Adapter<SmsHistoryAdapter.smsViehHolder> {

    Context context;
    ArrayList<SmshistoryModelClass> smshistoryModelClasses;
    public SmsHistoryAdapter(Context context, ArrayList<SmshistoryModelClass> smshistoryModelClasses) {
        this.context=context;
        this.smshistoryModelClasses=smshistoryModelClasses;
    }

    @Override
    public smsViehHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.smshistorylist, parent, false);
        return new smsViehHolder(view);
    }

    @Override
    public void onBindViewHolder(smsViehHolder holder, int position) {
        SmshistoryModelClass smc=smshistoryModelClasses.get(position);
        holder.iv_messagetitle.setText(smc.getMessage_show());
        holder.tv_messagedate.setText(smc.getMessage_date());
        holder.tv_messagetime.setText(smc.getMessage_time());
        // The number is prefixed with a fixed label, so a model with number "123" shows "SMS TO:
        // 123"; string concatenation turns a null number into "null".
        holder.mobile_no.setText("SMS TO: " + smc.getMobile_no());
    }

    @Override
    public int getItemCount() {
        return smshistoryModelClasses.size();
    }

    public class smsViehHolder extends RecyclerView.ViewHolder {
        TextView iv_messagetitle,tv_messagetime,mobile_no,tv_messagedate,tv_messagedetail;
        /**
         * Looks up the four displayed text views once per inflated row.
         */
        public smsViehHolder(View itemView) {
            super(itemView);
            iv_messagetitle=(TextView)itemView.findViewById(R.id.iv_messagetitle);
            tv_messagetime=(TextView)itemView.findViewById(R.id.tv_messagetime);
            mobile_no=(TextView)itemView.findViewById(R.id.mobile_no);
            tv_messagedate=(TextView)itemView.findViewById(R.id.tv_messagedate);
        }
    }
}
