/*
 * Handles a boost alarm by setting the "booster" preference to "1". It then tries to reset the
 * image on the boost fragment's static optimizebutton. The preference file is the same private one
 * that the junk alarm receiver writes.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_PhoneBoost;

public final class KBH_TCHSFTNO_AlarmBoostReceiver extends BroadcastReceiver {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {

        prefs = context
                .getSharedPreferences("waseem", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("booster", "1");
        // commit writes synchronously before the button update below, so the flag is stored even
        // if that update fails.
        editor.commit();
        // The button is a static field on another class; any exception it raises, including a
        // NullPointerException when it is unset, is swallowed here.
        try {


            // Clearing the background and image first leaves only the optimize drawable showing.
            KBH_TCHSFTNO_PhoneBoost.optimizebutton
                    .setBackgroundResource(0);

            KBH_TCHSFTNO_PhoneBoost.optimizebutton
                    .setImageResource(0);


            KBH_TCHSFTNO_PhoneBoost.optimizebutton
                    .setImageResource(R.drawable.optimize);
        } catch (Exception e) {

        }
    }
}
