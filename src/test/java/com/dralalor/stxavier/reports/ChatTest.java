package com.dralalor.stxavier.reports;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dralalor.stxavier.Activities.ExamReportModule.ChatActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** R4: the chat opens (nothing in the app starts it), refuses an empty message and sends a typed one. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void sendsTypedMessagesOnly() {
        ChatActivity chat = Phone.open(ChatActivity.class);
        EditText text = chat.findViewById(R.id.editText);
        chat.findViewById(R.id.sendbtn).performClick();
        assertEquals("Can not send Empty Message", ShadowToast.getTextOfLatestToast());
        text.setText("Is the test on Monday?");
        chat.findViewById(R.id.sendbtn).performClick();
        assertEquals("", text.getText().toString());
    }
}
