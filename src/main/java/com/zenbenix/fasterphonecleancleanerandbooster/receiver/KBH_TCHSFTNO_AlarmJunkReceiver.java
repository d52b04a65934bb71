/*
 * Handles a junk alarm by writing "junk" = "1" to the private preference file shared with the
 * boost alarm receiver.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class KBH_TCHSFTNO_AlarmJunkReceiver extends BroadcastReceiver {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {

        prefs = context
                .getSharedPreferences("waseem", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("junk", "1");
        // commit writes to disk before onReceive returns.
        editor.commit();
    }
}
