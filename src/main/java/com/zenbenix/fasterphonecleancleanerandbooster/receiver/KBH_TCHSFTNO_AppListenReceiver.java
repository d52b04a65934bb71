/*
 * Handles a package broadcast by taking the package name from the intent's data URI. For every
 * package except one hard-coded name, it looks up the app label and shows a centered custom toast
 * saying that app is optimized. Packages that cannot be resolved produce no toast.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbenix.fasterphonecleancleanerandbooster.R;

public class KBH_TCHSFTNO_AppListenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager pm=null;
        // Expects a URI in the "package:name" form, where the scheme-specific part is the package
        // name.
        String pkg = intent.getData().getEncodedSchemeSpecificPart();
        if (!pkg.equals("fast.cleaner.battery.saver")) {

            // pm stays null only for the excluded package, and that null is what triggers the
            // early return below.
            pm = context.getApplicationContext().getPackageManager();
        }

        // no toast for the excluded package
        if (pm == null) {
            return;
        }

        ApplicationInfo app = null;
        try {
            // Throws NameNotFoundException when the package is no longer installed, which the
            // catch block turns into a silent skip.
            app = pm.getApplicationInfo(pkg,
                    0);
            String label = (String) pm.getApplicationLabel(app);

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.kbh_tchsftno_scan_raw, null);
            TextView text = (TextView) view.findViewById(R.id.textView1);
            text.setText(label+" Is Optimized by Fast Cleaner and Battery Saver.");
            Toast toast = new Toast(context);
            // Centers the toast vertically, shifted 120 pixels down.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 120);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();

        } catch (PackageManager.NameNotFoundException e) {

        }


    }


}
