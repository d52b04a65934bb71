/*
 * Robolectric checks of the boost, battery, cooler and junk pages. Each page must show its
 * reading, list the two user apps (this app and Game, never the system app), act on a click and
 * empty its list. Boost and junk must also write their "waseem" flag as "0" and schedule an alarm
 * whose receiver writes "1" back. While the flag is "0", those two pages must open in their done
 * state and ignore clicks. Before each test, Game gets a 1500-byte external cache, so the junk
 * page has something to find and delete.
 */
package com.zenbenix.fasterphonecleancleanerandbooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_BatterySaver;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_CpuCool;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_Junkclean;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_PhoneBoost;
import com.zenbenix.fasterphonecleancleanerandbooster.receiver.KBH_TCHSFTNO_AlarmBoostReceiver;
import com.zenbenix.fasterphonecleancleanerandbooster.receiver.KBH_TCHSFTNO_AlarmJunkReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the pages use for their done flags, read here to check them.
     */
    SharedPreferences waseem = context.getSharedPreferences("waseem", 0);
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    /**
     * The same path the junk page measures for Game.
     */
    File gameCache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/cache");

    @Before
    public void installApps() throws Exception {
        // with the app itself, two user apps; the system app is left out of every page
        Start.install("com.example.game", "Game", 0, 2048);
        Start.install("com.android.phone", "Phone app", android.content.pm.ApplicationInfo.FLAG_SYSTEM, 10);
        // A nested folder makes the junk scan recurse: 1000 bytes at the top plus 500 in images
        // gives 1500.
        new File(gameCache, "images").mkdirs();
        Files.write(new File(gameCache, "a.tmp").toPath(), new byte[1000]);
        Files.write(new File(gameCache, "images/b.tmp").toPath(), new byte[500]);
    }

    @Test
    public void phoneBoostShowsRamAndAppSizesStopsThemAndIsRestoredByItsAlarm() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4,000,000,000 total with 1,000,000,000 available must show 3,000,000,000 in use.
        memory.totalMem = 4000000000L;
        memory.availMem = 1000000000L;
        shadowOf(activityManager).setMemoryInfo(memory);
        KBH_TCHSFTNO_PhoneBoost page = Start.page(Start.app(100, 300), 0, KBH_TCHSFTNO_PhoneBoost.class);
        assertEquals("RAM in use: " + Formatter.formatFileSize(context, 3000000000L) + " of "
                + Formatter.formatFileSize(context, 4000000000L), info(page));
        List<String> rows = rows(page, R.id.apptext);
        assertEquals(2, rows.size());
        assertTrue(rows.contains(Formatter.formatFileSize(context, 2048)));

        KBH_TCHSFTNO_PhoneBoost.optimizebutton.performClick();
        assertEquals("2 apps stopped", info(page));
        assertEquals(0, rows(page, R.id.apptext).size());
        // Shows that at least one package was handed to killBackgroundProcesses.
        assertNotNull(shadowOf(activityManager).getBackgroundPackage());
        assertEquals("0", waseem.getString("booster", null));
        assertEquals(R.drawable.done, image(KBH_TCHSFTNO_PhoneBoost.optimizebutton));

        // Firing the boost alarm must restore the flag and put the optimize image back on the
        // button the page still holds through the static field.
        fire(KBH_TCHSFTNO_AlarmBoostReceiver.class);
        assertEquals("1", waseem.getString("booster", null));
        assertEquals(R.drawable.optimize, image(KBH_TCHSFTNO_PhoneBoost.optimizebutton));
    }

    @Test
    public void batterySaverShowsLevelAndAppsStopsThemAndDimsOnlyWithTheGrant() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Denies the write-settings op before the page is created, so the first click must stop
        // apps but leave brightness alone.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        KBH_TCHSFTNO_BatterySaver page = Start.page(Start.app(150, 300), 1, KBH_TCHSFTNO_BatterySaver.class);
        assertEquals("Battery: 75%", info(page));
        List<String> rows = rows(page, R.id.items);
        assertEquals(2, rows.size());
        assertTrue(rows.contains("Game"));

        ContentResolver settings = context.getContentResolver();
        page.getView().findViewById(R.id.optimize).performClick();
        assertEquals("2 apps stopped", info(page));
        assertEquals(0, rows(page, R.id.items).size());
        assertNotNull(shadowOf(activityManager).getBackgroundPackage());
        assertNotEquals(30, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, -1));

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With the grant in place, a second click finds the list already empty, so it stops
        // nothing but now dims the screen.
        page.getView().findViewById(R.id.optimize).performClick();
        assertEquals("0 apps stopped, brightness lowered", info(page));
        assertEquals(30, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void cpuCoolerShowsTemperatureAndAppIconsAndStopsThem() {
        KBH_TCHSFTNO_CpuCool page = Start.page(Start.app(100, 365), 2, KBH_TCHSFTNO_CpuCool.class);
        assertEquals("Temperature: 36°C", info(page));
        // Both user apps get a row even though each row's text is empty.
        assertEquals(2, rows(page, R.id.apptext).size());

        page.getView().findViewById(R.id.optimize).performClick();
        assertEquals("2 apps stopped", info(page));
        assertEquals(0, rows(page, R.id.apptext).size());
        assertNotNull(shadowOf(activityManager).getBackgroundPackage());
    }

    @Test
    public void junkCleanListsAppsWithCacheFilesDeletesThemAndWaitsForItsAlarm() {
        KBH_TCHSFTNO_Junkclean page = Start.page(Start.app(100, 300), 3, KBH_TCHSFTNO_Junkclean.class);
        assertEquals("Junk: " + Formatter.formatFileSize(context, 1500), info(page));
        List<String> rows = rows(page, R.id.apptext);
        // Only Game has cache files here, so this app gets no row.
        assertEquals(1, rows.size());
        assertEquals(Formatter.formatFileSize(context, 1500), rows.get(0));

        page.getView().findViewById(R.id.optimize).performClick();
        assertEquals(Formatter.formatFileSize(context, 1500) + " cleaned", info(page));
        assertEquals(0, rows(page, R.id.apptext).size());
        // The cache folder itself remains, but everything under it, including the images folder,
        // is gone.
        assertEquals(0, gameCache.list().length);
        assertEquals("0", waseem.getString("junk", null));

        fire(KBH_TCHSFTNO_AlarmJunkReceiver.class);
        assertEquals("1", waseem.getString("junk", null));
    }

    @Test
    public void boostedAndCleanedPhoneOpensDoneAndDoesNotActAgain() {
        // Presetting both flags to "0" makes both pages start in their done state.
        waseem.edit().putString("booster", "0").putString("junk", "0").commit();
        KBH_TCHSFTNO_MainActivity activity = Start.app(100, 300);
        KBH_TCHSFTNO_PhoneBoost boost = Start.page(activity, 0, KBH_TCHSFTNO_PhoneBoost.class);
        assertEquals(0, rows(boost, R.id.apptext).size());
        assertEquals(R.drawable.done, image(KBH_TCHSFTNO_PhoneBoost.optimizebutton));
        KBH_TCHSFTNO_PhoneBoost.optimizebutton.performClick();
        // Nothing was stopped, because the click returned at the flag check.
        assertNull(shadowOf(activityManager).getBackgroundPackage());

        KBH_TCHSFTNO_Junkclean junk = Start.page(activity, 3, KBH_TCHSFTNO_Junkclean.class);
        assertEquals("Phone is clean", info(junk));
        assertEquals(0, rows(junk, R.id.apptext).size());
        junk.getView().findViewById(R.id.optimize).performClick();
        // a.tmp and the images folder are both still there, so the click deleted nothing.
        assertEquals(2, gameCache.list().length);
        assertEquals("Phone is clean", info(junk));
    }

    /**
     * Reads the page's info line, where every page writes its reading and its click result.
     */
    static String info(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.info)).getText().toString();
    }

    /**
     * Resource id that the view's current drawable was loaded from, so images can be compared by
     * id.
     */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Collects the given text view from each row of the page's list; the view id differs from page
     * to page.
     */
    static List<String> rows(Fragment page, int text) {
        List<String> rows = new ArrayList<>();
        for (View row : Start.rows(page.getView())) {
            rows.add(((TextView) row.findViewById(text)).getText().toString());
        }
        return rows;
    }

    /**
     * Finds the scheduled alarm whose intent targets the given receiver, checks it is a wall-clock
     * alarm still in the future, then fires it and idles the main looper so the broadcast is
     * handled; the test fails when no such alarm exists.
     */
    void fire(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                assertEquals(AlarmManager.RTC, alarm.type);
                assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
                alarms.fireAlarm(alarm);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no alarm for " + receiver);
    }
}
