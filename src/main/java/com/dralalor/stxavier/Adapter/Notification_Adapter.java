/*
 * Shows notification texts, one notifications row per model, each with the text from that model's
 * getNotification. The list comes by reference from the constructor and sets the row count; the
 * notification string starts as the constructor's value and is overwritten on every bind.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.DashboardModule.model.Notification_Model;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.NoticeViewHolder> {
    Context context;
    ArrayList<Notification_Model> notification_models;
    /**
     * Holds the constructor's value until the first bind, then the text of whichever row was bound
     * last, which after scrolling need not be the last item in the list.
     */
    String notification;

    public Notification_Adapter(Context context, ArrayList<Notification_Model> notification_models, String notification) {
        this.context=context;
        this.notification_models=notification_models;
        this.notification=notification;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notifications, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        Notification_Model notification_model=notification_models.get(position);
        notification=notification_model.getNotification();
        // setText replaces any text left from a previous bind of this recycled row.
        holder.iv_notificationtitle.setText(notification_model.getNotification());
    }

    @Override
    public int getItemCount() {
        return notification_models.size();
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder{
        TextView iv_notificationtitle;
        public NoticeViewHolder(View itemView) {
            super(itemView);
            iv_notificationtitle=(TextView)itemView.findViewById(R.id.iv_notificationtitle);
        }
    }
}
