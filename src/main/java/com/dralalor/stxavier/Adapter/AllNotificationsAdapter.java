/*
 * Shows notifications in a RecyclerView, one row per Notification_Model, with only the
 * notification text bound into a single TextView. Rows come from the all_notifications layout, and
 * the count follows the size of the list given to the constructor, held by reference.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.DashboardModule.model.Notification_Model;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class AllNotificationsAdapter extends RecyclerView.Adapter<AllNotificationsAdapter.Allnotiviewholder> {
    Context context;
    ArrayList<Notification_Model> allNotifications_models;

    public AllNotificationsAdapter(Context context, ArrayList<Notification_Model> allNotifications_models) {
        this.context = context;
        this.allNotifications_models = allNotifications_models;
    }

    @NonNull
    @Override
    public Allnotiviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView decides when the row joins the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.all_notifications, parent, false);
        Allnotiviewholder holder = new Allnotiviewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Allnotiviewholder holder, int position) {
        // Any other fields of the model are not shown in the row; only the notification text is
        // set.
        Notification_Model notificationModel = allNotifications_models.get(position);
        holder.iv_notificationtitle.setText(notificationModel.getNotification());
    }

    @Override
    public int getItemCount() {
        return allNotifications_models.size();
    }

    public class Allnotiviewholder extends RecyclerView.ViewHolder {
        TextView iv_notificationtitle;

        public Allnotiviewholder(@NonNull View itemView) {
            super(itemView);
            iv_notificationtitle = (TextView) itemView.findViewById(R.id.iv_notificationtitle);

        }
    }
}
