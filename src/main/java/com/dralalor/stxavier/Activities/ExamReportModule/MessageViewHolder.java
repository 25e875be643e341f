/*
 * Binds one chat row. setmessage compares the signed-in user's uid with the message's sender and
 * receiver ids.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.dralalor.stxavier.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    TextView sendertv,receivertv;
    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
    public void setmessage(Application application,String message,String date,String time,String image,String gif,String Senderid,String receiverid){
        sendertv=itemView.findViewById(R.id.sender_tv);
        receivertv=itemView.findViewById(R.id.receiver_tv);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // If the user sent the message, receiver_tv is hidden and the text goes in sender_tv; if
        // the user received it, the reverse. If the uid matches neither id, both views are left
        // unchanged. getCurrentUser() returns null when no one is signed in.
        if (uid.equals(Senderid)){
           receivertv.setVisibility(View.GONE);
           sendertv.setText(message);
        }
        else if (uid.equals(receiverid)) {
            sendertv.setVisibility(View.GONE);
            receivertv.setText(message);
        }
    }
}
