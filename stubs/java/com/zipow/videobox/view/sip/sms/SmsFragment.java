// Stand-in for the meeting SDK's SIP SMS screen SmsFragment (SDK internals, not served): a message
// box plus a hidden extra panel, and the SIP callbacks that run its event actions (on itself, at
// once). No anonymous classes: SmsFragment$4/$5/$9 exist in src/main.
package com.zipow.videobox.view.sip.sms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.IUIElement;

public class SmsFragment extends ZMDialogFragment implements IUIElement {

    final InputHelper inputHelper = new InputHelper();
    InputPanel inputPanel;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(context);
        input.setOnFocusChangeListener(new SmsFragment$9(this));
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inputPanel = new InputPanel(context);
        inputPanel.setVisibility(View.GONE);
        root.addView(inputPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** The SIP server refused a message for sending too fast: the rate-limit message is shown. */
    public void onSendRateLimited() {
        new SmsFragment$4(this, "onSendRateLimited").run(this);
    }

    /** The SIP server could not delete a message: the error message is shown. */
    public void onDeleteMessageFailed() {
        new SmsFragment$5(this, "onDeleteMessageFailed").run(this);
    }

    /** The message box lost focus while the extra panel is hidden: the keyboard goes away. */
    void onInputFocusLost() {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** Keeps the keyboard and the extra panel from showing at the same time. */
    class InputHelper {
        /** The message box got focus: the keyboard takes the place of the extra panel. */
        void onInputFocused() {
            inputPanel.setVisibility(View.GONE);
        }
    }

    /** The panel below the message box (emoji, attachments). */
    static class InputPanel extends FrameLayout {
        InputPanel(Context context) {
            super(context);
        }

        boolean isVisible() {
            return getVisibility() == View.VISIBLE;
        }
    }
}
