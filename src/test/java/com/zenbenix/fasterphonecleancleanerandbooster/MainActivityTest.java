/*
 * Robolectric checks of the main screen cover its opening state and the bottom bar that switches
 * pages and sets their pressed icons. They also cover the overflow menu and where each row leads,
 * the exit dialog on back, the request for the write-settings grant, and the daily alarm with the
 * notification it posts. Each test starts from a fresh main activity built in start. Pages report
 * their title and select-all visibility through the activity's static views as they become
 * visible.
 */
package com.zenbenix.fasterphonecleancleanerandbooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.receiver.KBH_TCHSFTNO_AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    KBH_TCHSFTNO_MainActivity activity;

    @Before
    public void start() {
        // A new activity for each test, so a popup or dialog left open by one test does not carry
        // into the next.
        activity = Start.app(100, 300);
    }

    @Test
    public void mainScreenOpensWithTitleTabsPagesAndBottomBar() {
        // Page 0 is shown first, so its title is set and the select-all control is hidden.
        assertEquals("Phone Boost", KBH_TCHSFTNO_MainActivity.name.getText().toString());
        assertEquals(View.GONE, KBH_TCHSFTNO_MainActivity.check_all.getVisibility());
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.btm_bg)).getChildCount());
        // The window keeps the screen on while this activity is in front.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void bottomBarOpensEachPageWithItsTitleAndPressedIcon() {
        int[] icons = {R.id.booster, R.id.battery, R.id.cpu, R.id.junk, R.id.uninstall};
        int[] pressed = {R.drawable.chargeboost_pressed, R.drawable.batterysaver_pressed, R.drawable.cpucooler_pressed,
                R.drawable.junkcleaner_pressed, R.drawable.uninstallapp_pressed};
        int[] unpressed = {R.drawable.chargeboost_unpressed, R.drawable.batterysaver_unpressed, R.drawable.cpucooler_unpressed,
                R.drawable.junkcleaner_unpressed, R.drawable.uninstallapp_unpressed};
        String[] titles = {"Phone Boost", "Battery Saver", "CPU Cooler", "Junk Clean", "Uninstall"};
        // Pages are visited out of order and end at 0, so every page is entered from a different
        // one and the first page is reached by a switch, not only on start.
        for (int page : new int[]{4, 1, 3, 2, 0}) {
            Start.open(activity, page);
            assertEquals(page, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
            for (int i = 0; i < icons.length; i++) {
                // Only the current page's icon uses its pressed drawable; every other icon must be
                // back to unpressed, so a switch has to reset the icon it leaves.
                assertEquals(i == page ? pressed[i] : unpressed[i],
                        shadowOf(activity.findViewById(icons[i]).getBackground()).getCreatedFromResId());
            }
            assertEquals(titles[page], KBH_TCHSFTNO_MainActivity.name.getText().toString());
            // Select-all shows only on the uninstall page, index 4.
            assertEquals(page == 4 ? View.VISIBLE : View.GONE, KBH_TCHSFTNO_MainActivity.check_all.getVisibility());
        }
    }

    @Test
    public void menuPopupHasFourRowsAndClosesOnATouchOutsideThem() {
        activity.findViewById(R.id.iv_more).performClick();
        assertTrue(activity.pwindow.isShowing());
        View main = activity.pwindow.getContentView().findViewById(R.id.main);
        assertEquals(4, ((ViewGroup) main).getChildCount());
        // A touch at x 10, y 1000, dispatched to the popup's main view below its four rows, must
        // dismiss the popup.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        assertFalse(activity.pwindow.isShowing());
    }

    @Test
    public void menuRowsShareRateShowMoreAppsAndThePrivacyPolicy() {
        Intent share = menu(R.id.llSetting);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the store details link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        Intent rate = menu(R.id.llRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is the rateus string with the package name appended.
        assertEquals(activity.getString(R.string.rateus) + activity.getPackageName(), rate.getDataString());

        Intent more = menu(R.id.llMore);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(activity.getString(R.string.more), more.getDataString());

        Intent privacy = menu(R.id.llPrivacy);
        assertEquals(KBH_TCHSFTNO_Priv_Policy.class.getName(), privacy.getComponent().getClassName());
        // Launching the policy screen from that same intent checks that it shows the
        // privacy_policy string in its policy view.
        KBH_TCHSFTNO_Priv_Policy policy = Robolectric.buildActivity(KBH_TCHSFTNO_Priv_Policy.class, privacy).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy), ((TextView) policy.findViewById(R.id.policy)).getText().toString());
    }

    /**
     * Opens the menu, clicks one row and returns what it started; every row must also close the
     * popup.
     */
    Intent menu(int row) {
        activity.findViewById(R.id.iv_more).performClick();
        activity.pwindow.getContentView().findViewById(row).performClick();
        assertFalse(activity.pwindow.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backShowsExitDialogWhereNoStaysAndYesCloses() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No only dismisses the dialog; the activity keeps running.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Yes dismisses the dialog and also finishes the activity.
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void writeSettingsScreenOpensOnlyWithoutTheGrant() {
        // With the op in its default mode, creating the activity started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Denying the op and creating a second activity must send the user to the system screen
        // for this package's write-settings grant.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        KBH_TCHSFTNO_MainActivity denied = Start.app(100, 300);
        Intent grant = shadowOf(denied).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + activity.getPackageName(), grant.getDataString());
    }

    @Test
    public void dailyAlarmPostsANotificationThatOpensTheMainScreen() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        long wait = alarm.triggerAtTime - System.currentTimeMillis();
        // The first trigger lies within the next day, with one second of slack for time spent
        // since scheduling, and falls at 6 o'clock local time or later.
        assertTrue(wait > -1000 && wait <= AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertTrue(at.get(Calendar.HOUR_OF_DAY) >= 6);
        assertEquals(KBH_TCHSFTNO_AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing only queues the broadcast; idling the main looper delivers it, so the receiver
        // posts notification 0.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(activity.getString(R.string.title_notefication), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(KBH_TCHSFTNO_MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // started between 14:00 and 15:00, the chosen hour still lands in 6..23, not twelve hours later
        TimeZone zone = TimeZone.getDefault();
        // Picks the offset that makes local time 14:xx now: at 09:xx UTC, 14 - 9 = 5 gives
        // GMT+05:00, and at 20:xx UTC it gives GMT-06:00; %+03d always writes a sign and two
        // digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00",
                14 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        try {
            // Each new activity schedules the alarm again, and all twenty trigger times must be at
            // 6 o'clock or later.
            for (int i = 0; i < 20; i++) {
                Robolectric.buildActivity(KBH_TCHSFTNO_MainActivity.class).create();
                Calendar afternoon = Calendar.getInstance();
                afternoon.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
                assertTrue(afternoon.get(Calendar.HOUR_OF_DAY) >= 6);
            }
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
