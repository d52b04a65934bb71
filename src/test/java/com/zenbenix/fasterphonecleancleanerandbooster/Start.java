/*
 * Test helpers that register installed packages, launch the main activity with a battery state in
 * place, switch pages through the bottom bar and lay out a page's list. Packages must be installed
 * before a broadcast or page reads them. app must run before open, page or rows, because those act
 * on the activity it returns.
 */
package com.zenbenix.fasterphonecleancleanerandbooster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher activity on a device whose system has sent its sticky battery
 * state, as every device has, and opens its pages as a user does.
 */
class Start {
    /**
     * Installs an app whose APK file holds apkSize bytes.
     */
    static void install(String packageName, String label, int flags, int apkSize) throws IOException {
        // A real temp file lets sourceDir point at a file whose length equals apkSize. For
        // example, 10 gives a file of 10 zero bytes.
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), new byte[apkSize]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The flags are copied as given; ReceiversTest passes 0.
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk.getPath();
        // The package becomes visible to the application's package manager and its lookups.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static KBH_TCHSFTNO_MainActivity app(int level, int temperature) {
        // Sent as sticky so the activity gets this state as soon as it registers for it. The scale
        // is 200, so a level of 100 means half charged, and temperature follows BatteryManager's
        // tenths of a degree Celsius.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        // setup drives the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(KBH_TCHSFTNO_MainActivity.class).setup().get();
    }

    /**
     * Taps the page's bottom-bar icon and lets the pager scroll there: the pager moves on each
     * frame it draws, and this host draws none, so the last frame's scroll step is taken here.
     */
    static void open(KBH_TCHSFTNO_MainActivity activity, int page) {
        ((ViewGroup) activity.findViewById(R.id.btm_bg)).getChildAt(page).performClick();
        // Two seconds of looper time runs the click's posted work and the pager's scroll
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.pager).computeScroll();
    }

    static <T extends Fragment> T page(KBH_TCHSFTNO_MainActivity activity, int page, Class<T> type) {
        open(activity, page);
        // The first fragment of the requested type is returned, whatever its position, because the
        // pager can keep neighbouring pages alive.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return type.cast(fragment);
        }
        // Fails the test when no fragment of that type exists after opening the page.
        throw new AssertionError(type + " is not open");
    }

    /**
     * The rows of a page's list, laid out.
     */
    static List<View> rows(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Measuring with a zero spec and laying out at 1000 by 5000 pixels binds the rows. Only
        // rows that fit within that height get a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }
}
