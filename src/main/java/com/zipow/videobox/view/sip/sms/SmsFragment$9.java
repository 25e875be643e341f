/*
 * Reacts to focus changes on an SmsFragment view: gaining focus notifies the fragment's input
 * helper, and losing focus calls the fragment's focus-lost handler unless its input panel is
 * showing.
 */
package com.zipow.videobox.view.sip.sms;

import android.app.Activity;
import android.view.View;

final class SmsFragment$9 implements View.OnFocusChangeListener {
    final SmsFragment fragment;

    SmsFragment$9(SmsFragment smsFragment) {
        this.fragment = smsFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        Activity lifecycleActivity = this.fragment.getLifecycleActivity();
        // Ignore focus changes while the hosting activity is gone or closing.
        if (lifecycleActivity != null && !lifecycleActivity.isFinishing()) {
            if (hasFocus) {
                this.fragment.inputHelper.onInputFocused();
            }
            // While the input panel is visible, losing focus leaves the fragment's state
            // untouched.
            if (!hasFocus && !this.fragment.inputPanel.isVisible()) {
                this.fragment.onInputFocusLost();
            }
        }
    }
}
