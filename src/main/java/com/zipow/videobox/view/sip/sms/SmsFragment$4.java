/*
 * Shows a message dialog built from string resources when this event action runs, but only if it
 * runs against an SmsFragment and the captured fragment's activity is a ZMActivity; otherwise it
 * does nothing.
 */
package com.zipow.videobox.view.sip.sms;

import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.videomeetings.R;
import com.zipow.videobox.util.ZMDialogUtil;

final class SmsFragment$4 extends EventAction {
    final SmsFragment fragment;

    SmsFragment$4(SmsFragment smsFragment, String str) {
        super(str);
        this.fragment = smsFragment;
    }

    @Override
    public final void run(IUIElement iUIElement) {
        if (iUIElement instanceof SmsFragment) {
            FragmentActivity lifecycleActivity = this.fragment.getLifecycleActivity();
            // instanceof is false for null, so a fragment with no activity shows no dialog.
            if (lifecycleActivity instanceof ZMActivity) {
                ZMDialogUtil.showMessageDialog((ZMActivity) lifecycleActivity, R.string.zm_sip_rate_limit_117773, R.string.zm_sip_rate_limit_msg_117773, R.string.zm_btn_ok);
            }
        }
    }
}
