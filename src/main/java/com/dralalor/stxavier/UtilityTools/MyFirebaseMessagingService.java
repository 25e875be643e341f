/*
 * Turns each incoming push message that carries a notification payload into a system notification,
 * and returns early without showing anything for messages that lack one. The title and body come
 * from the payload, and tapping the notification opens OnlineClassesActivity. On Android 8.0 and
 * later the high-importance channel "my_channel_01" is registered before posting. Each message
 * gets a random id, so several notifications can be shown side by side.
 */
package com.dralalor.stxavier.UtilityTools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dralalor.stxavier.Activities.OnlineClassModule.OnlineClassesActivity;
import com.dralalor.stxavier.R;

import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    int notificationId = 0;
    int notification_count = 0;
    int CHANNEL_ID = 0;
    JSONObject json;
    Context ctx;
    RemoteMessage.Builder remoteMessageBuilder;
    String title = "";
    private boolean foregroundValue = false;
    private boolean isNotificationShowed = false;
    String ride_status = "";
    String notification_type = "";
    String username = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getData();
        RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
        if (remoteNotification == null) {
            return;
        }
        System.out.println("====crdc=="+remoteNotification.getTitle());
        System.out.println("====crdc=="+remoteNotification.getBody());
            // nextInt(90000) gives 0 to 89999, so ids run from 100 to 90099; if two messages draw
            // the same id, the later notification replaces the earlier one.
            notificationId = new Random().nextInt(90000) + 100;
            ctx = getApplicationContext();

                Intent activityIntent = new Intent(getApplicationContext(), OnlineClassesActivity.class);

                notification_type.equalsIgnoreCase("chat");

                // Request code 0 with no update flag means every notification shares one
                // PendingIntent for the same activity. FLAG_IMMUTABLE is required when targeting
                // Android 12 and later.
                final PendingIntent activityPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                        activityIntent, PendingIntent.FLAG_IMMUTABLE);
                NotificationChannel notificationChannel = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationChannel = new NotificationChannel("my_channel_01", "My Channel", NotificationManager.IMPORTANCE_HIGH);


                }
                // The channel id is set even on older releases, where it is ignored. There
                // PRIORITY_HIGH sets how prominently the notification shows, while from 8.0 the
                // channel's IMPORTANCE_HIGH does.
                final Notification notification = new NotificationCompat.Builder(getApplicationContext())
                        .setAutoCancel(true)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentIntent(activityPendingIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.login_logo)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(title))

                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentText(remoteNotification.getBody()).setChannelId("my_channel_01").build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Registering a channel that already exists creates no duplicate, so repeating
                    // this on every message does no harm.
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(notificationId, notification);
    }
}
