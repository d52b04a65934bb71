/*
 * Opens the main activity whenever this receiver gets a broadcast, without checking the intent.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenbenix.fasterphonecleancleanerandbooster.KBH_TCHSFTNO_MainActivity;

public class KBH_TCHSFTNO_PowerConnectionReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, KBH_TCHSFTNO_MainActivity.class);
        // NEW_TASK is required because a receiver's context is not an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(i);

    }
}
