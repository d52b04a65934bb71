/*
 * Robolectric tests for the app's broadcast receivers. A package-added broadcast should show a
 * custom toast naming the installed app by its label, but no toast for the package
 * "fast.cleaner.battery.saver" or for a package that was never installed. Plugging in a charger
 * should start the main activity in a new task.
 */
package com.zenbenix.fasterphonecleancleanerandbooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installedAppGetsAToastButNotTheExcludedOrAnUnknownOne() throws Exception {
        // Both apps are installed with flags 0 and 10-byte APKs, so only their labels and package
        // names matter here.
        Start.install("com.example.game", "Game", 0, 10);
        Start.install("fast.cleaner.battery.saver", "Saver", 0, 10);
        added("fast.cleaner.battery.saver");
        added("com.example.missing");
        // Neither of the two broadcasts so far may show a toast, since ShadowToast counts every
        // toast shown in this test.
        assertEquals(0, ShadowToast.shownToastCount());

        added("com.example.game");
        // The toast uses a custom view, so the text is read from its textView1. It names the label
        // "Game", not the package name.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals("Game Is Optimized by Fast Cleaner and Battery Saver.", text.getText().toString());
    }

    /**
     * Robolectric registers the manifest's receivers by their actions alone, so it delivers no
     * intent that has data: this hands the broadcast to the receivers registered for its action.
     */
    void added(String packageName) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
    }

    @Test
    public void chargerPluggedInOpensTheMainScreen() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // sendBroadcast only queues delivery on the main looper, and idling runs the receiver
        // before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KBH_TCHSFTNO_MainActivity.class.getName(), started.getComponent().getClassName());
        // An activity started from a receiver's non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
