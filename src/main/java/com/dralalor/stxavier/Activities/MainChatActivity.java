/*
 * Chat screen activity: onCreate sets the activity_chatting layout and then calls displaymessage,
 * so message display runs after the views exist.
 */
package com.dralalor.stxavier.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dralalor.stxavier.R;

public class MainChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        displaymessage();
    }

    private void displaymessage() {
    }
}
