/*
 * Receives broadcasts and checks whether the intent's action is neither package-replaced nor
 * boot-completed; that branch is empty, so onReceive returns without doing anything.
 */
package com.dralalor.stxavier.UtilityTools.multipart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnUpdateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && (!"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction()))
                && (!"android.intent.action.BOOT_COMPLETED".equals(intent.getAction()))) {
        }
    }
}
