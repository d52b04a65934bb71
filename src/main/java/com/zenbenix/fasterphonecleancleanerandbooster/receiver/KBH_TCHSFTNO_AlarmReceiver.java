/*
 * Handles an alarm broadcast by showing a short toast and posting a notification. Tapping the
 * notification opens the main activity, and the notification then dismisses itself.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.zenbenix.fasterphonecleancleanerandbooster.KBH_TCHSFTNO_MainActivity;
import com.zenbenix.fasterphonecleancleanerandbooster.R;

public class KBH_TCHSFTNO_AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Notification.Builder.build() needs API 16, so older devices get neither the toast nor
        // the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(context, "Received", Toast.LENGTH_SHORT).show();
            Intent notificationIntent = new Intent(context, KBH_TCHSFTNO_MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing main activity instance instead of
            // stacking a new one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Notification.Builder notifBuilder = new Notification.Builder(context).setContentTitle(
                    context.getResources().getString(R.string.title_notefication)).setContentText(
                    context.getResources().getString(R.string.detail_notification)).setSmallIcon(
                    R.mipmap.ic_launcher).setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, 0)).setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            Notification notif = notifBuilder.build();
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            notif.flags |= Notification.FLAG_AUTO_CANCEL;
            // A fixed id of 0 means each alarm replaces the previous notification instead of
            // adding another.
            notificationManager.notify(0, notif);
        }
    }
}
