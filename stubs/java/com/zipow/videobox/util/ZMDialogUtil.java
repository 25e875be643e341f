// Stand-in for the meeting SDK's ZMDialogUtil (SDK internals, not served): shows a plain message
// dialog with one button.
package com.zipow.videobox.util;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;

public class ZMDialogUtil {

    public static void showMessageDialog(ZMActivity activity, int titleId, int messageId, int buttonId) {
        new ZMAlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(buttonId, null)
                .create()
                .show();
    }
}
