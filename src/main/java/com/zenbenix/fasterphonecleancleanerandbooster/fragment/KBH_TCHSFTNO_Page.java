/*
 * Subclasses must call inflate first in onCreateView, because it sets the view fields and
 * packageManager that userApps, clear and stopApps use. They must also set the recycler's adapter
 * before anything calls clear. The packages and items lists run in parallel: add appends to both
 * and clear empties both, so row i always belongs to package i. A preferences flag plus a one-shot
 * alarm keeps a page in its done state across views until the scheduled receiver resets it.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.fragment;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.KBH_TCHSFTNO_MainActivity;
import com.zenbenix.fasterphonecleancleanerandbooster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the boost, battery, cooler and junk pages share: their title, the installed non-system
 * apps they work on (read as KBH_TCHSFTNO_AppUninstaller reads them), the rows they list for
 * those apps, and stopping them.
 */
abstract class KBH_TCHSFTNO_Page<T> extends Fragment {
    View view;
    TextView info;
    RecyclerView recyclerView;
    ImageView button;
    PackageManager packageManager;
    /**
     * Package names in row order; stopApps and the junk click walk this list, not the rows.
     */
    List<String> packages = new ArrayList<>();
    /**
     * Row models that each subclass hands to its adapter, always the same length as packages.
     */
    List<T> items = new ArrayList<>();

    abstract String title();

    void inflate(LayoutInflater inflater, ViewGroup container, int layout) {
        view = inflater.inflate(layout, container, false);
        info = (TextView) view.findViewById(R.id.info);
        button = (ImageView) view.findViewById(R.id.optimize);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        packageManager = getActivity().getPackageManager();
    }

    List<ApplicationInfo> userApps() {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (PackageInfo pi : packageManager.getInstalledPackages(0)) {
            // Keeps an app only when its FLAG_SYSTEM bit is clear; the app running this code
            // passes too, so it appears in every page's list.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                apps.add(pi.applicationInfo);
        }
        return apps;
    }

    void add(String packageName, T item) {
        packages.add(packageName);
        items.add(item);
    }

    /**
     * Empties the list and returns how many apps it held.
     */
    int clear() {
        int count = packages.size();
        packages.clear();
        items.clear();
        // Needs the adapter to be set already, since it redraws the rows from the emptied list.
        recyclerView.getAdapter().notifyDataSetChanged();
        return count;
    }

    /**
     * Stops every listed app, empties the list and returns how many apps were stopped.
     */
    int stopApps() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : packages) {
            // Each call only asks the system to end that package's background processes; the count
            // returned does not depend on whether any were running.
            activityManager.killBackgroundProcesses(packageName);
        }
        return clear();
    }

    /**
     * A "waseem" flag reads "0" from an action until its receiver writes "1" back.
     */
    boolean isDone(String key) {
        // A missing key reads as "1", so on first run nothing counts as done.
        return getActivity().getSharedPreferences("waseem", Context.MODE_PRIVATE).getString(key, "1").equals("0");
    }

    void setDone(String key, Class<?> receiver) {
        // commit writes synchronously, so an isDone check right after this already sees "0".
        getActivity().getSharedPreferences("waseem", Context.MODE_PRIVATE).edit().putString(key, "0").commit();
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and no flags; the broadcast goes straight to the given receiver class.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, new Intent(getActivity(), receiver), 0);
        // A single, non-repeating alarm half an hour from now on the wall clock; RTC does not wake
        // a sleeping device, so delivery may come later.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs only when the page becomes visible, because the activity's title and
        // select-all control are shared and the page shown last sets them.
        if (isVisibleToUser) {
            KBH_TCHSFTNO_MainActivity.name.setText(title());
            KBH_TCHSFTNO_MainActivity.check_all.setVisibility(View.GONE);
        }
    }
}
