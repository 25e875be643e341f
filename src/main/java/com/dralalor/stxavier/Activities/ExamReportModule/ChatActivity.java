/*
 * Text chat screen backed by Firebase Realtime Database. onCreate binds the views, gives the
 * message list a vertical LinearLayoutManager, takes the sender id from the signed-in Firebase
 * user and builds two mirrored references: Message/sender/receiver and Message/receiver/sender.
 * The send button calls sendMessage, which stamps the current date and time, fills messageMember
 * and writes it under a new key on both references, then clears the input. The same messageMember
 * instance is refilled for every send rather than created per message.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dralalor.stxavier.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChatActivity extends AppCompatActivity {
    MessageMember messageMember;
    ImageButton micbtn, sendbtn, camerabtn;
    EditText editText;
    ImageView imageView;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    String Sender_UID, Receiver_UID;
    DatabaseReference rootref1, rootref2;
    RecyclerView Message_Rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Message_Rv = findViewById(R.id.Message_Rv);
        micbtn = findViewById(R.id.micbtn);
        sendbtn = findViewById(R.id.sendbtn);
        editText = findViewById(R.id.editText);
        camerabtn = findViewById(R.id.camerabtn);
        messageMember = new MessageMember();
        Message_Rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatActivity.this);
        Message_Rv.setLayoutManager(linearLayoutManager);
        // getCurrentUser() returns null when no one is signed in, so this screen needs an
        // authenticated Firebase user before it opens.
        Sender_UID = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The two paths are mirror images, so each participant finds the conversation under a
        // branch that starts with their own uid.
        rootref1 = database.getReference("Message").child(Sender_UID).child(Receiver_UID);
        rootref2 = database.getReference("Message").child(Receiver_UID).child(Sender_UID);
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void sendMessage() {
        String Message = editText.getText().toString();
        Calendar dateCalendar = Calendar.getInstance();
        // Date and time are formatted separately with the device's default locale and time zone.
        // HH gives 24-hour hours, so a quarter past two in the afternoon becomes "14:15:00".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String date = dateFormat.format(dateCalendar.getTime());
        Calendar TimeCalendar = Calendar.getInstance();
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
        String time = timeformat.format(TimeCalendar.getTime());
        // The check is on the raw text, so a message made only of spaces is not treated as empty.
        if (Message.isEmpty()) {
            Toast.makeText(ChatActivity.this, "Can not send Empty Message", Toast.LENGTH_SHORT).show();
        } else {
            messageMember.setData(date);
            messageMember.setTime(time);
            messageMember.setMessage(Message);
            messageMember.setReceiveruid(Receiver_UID);
            messageMember.setSenderid(Sender_UID);
            messageMember.setType("text");
            // The message is stored under both the sender's and the receiver's branch
            String path1 = rootref1.push().getKey();
            // push() generates a new unique, time-ordered key, so each send adds a child instead
            // of overwriting the previous message. Each branch gets its own key.
            rootref1.child(path1).setValue(messageMember);
            String path2 = rootref2.push().getKey();
            rootref2.child(path2).setValue(messageMember);
            // setValue writes asynchronously, so the input is cleared as soon as both writes are
            // issued, not when the server confirms them.
            editText.setText("");
        }

    }
}
