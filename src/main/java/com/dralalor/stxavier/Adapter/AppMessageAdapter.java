/*
 * Shows message history entries in a RecyclerView. Each row renders the message body as HTML and
 * shows the mobile number and the message date in two further TextViews. The adapter reads from
 * the list it was given by reference, so the row count follows that list's current size.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.ModelClass.SmshistoryModelClass;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class AppMessageAdapter extends RecyclerView.Adapter<AppMessageAdapter.AppMessageVH> {
    Context context;
    ArrayList<SmshistoryModelClass> smshistoryModelClasses;

    public AppMessageAdapter(Context context, ArrayList<SmshistoryModelClass> smshistoryModelClasses) {
        this.context = context;
        this.smshistoryModelClasses = smshistoryModelClasses;
    }

    @NonNull
    @Override
    public AppMessageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.appmessagelist, parent, false);
        AppMessageVH holder = new AppMessageVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AppMessageVH holder, int position) {
        SmshistoryModelClass smm = smshistoryModelClasses.get(position);
        // The message is parsed as HTML in legacy mode, so tags are rendered and entities such as
        // &amp; are decoded. Legacy mode separates block elements with two newlines.
        holder.iv_messagetitle.setText(HtmlCompat.fromHtml(smm.getMessage_show(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The mobile number goes into the view with the date id, tv_messagedate, so layout changes
        // must follow this mapping rather than the view names.
        holder.tv_messagedate.setText(smm.getMobile_no());
        // Likewise, the message date fills tv_messagetime.
        holder.tv_messagetime.setText(smm.getMessage_date());

    }

    @Override
    public int getItemCount() {
        return smshistoryModelClasses.size();
    }

    public class AppMessageVH extends RecyclerView.ViewHolder {
        TextView iv_messagetitle, mobile_no;
        TextView tv_messagedate, tv_messagedetail, tv_messagetime;

        /**
         * Four views are looked up once per holder; only three of them are written in
         * onBindViewHolder.
         */
        public AppMessageVH(@NonNull View itemView) {
            super(itemView);
            iv_messagetitle = (TextView) itemView.findViewById(R.id.iv_messagetitle);
            tv_messagetime = (TextView) itemView.findViewById(R.id.tv_messagetime);
            mobile_no = (TextView) itemView.findViewById(R.id.mobile_no);
            tv_messagedate = (TextView) itemView.findViewById(R.id.tv_messagedate);
        }
    }
}
