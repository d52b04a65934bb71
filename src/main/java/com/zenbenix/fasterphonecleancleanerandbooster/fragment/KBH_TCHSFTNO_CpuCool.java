/*
 * Cooler page: it shows the battery temperature from the sticky battery broadcast and lists each
 * non-system app by its icon alone. A click stops all listed apps through the page base and
 * reports how many were stopped. The list is built once per view, so later clicks report 0.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.adapter.KBH_TCHSFTNO_ScanCpuAdapter;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_Apps;

public class KBH_TCHSFTNO_CpuCool extends KBH_TCHSFTNO_Page<KBH_TCHSFTNO_Apps> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.kbh_tchsftno_cpu_cool);

        // The battery reports its temperature in tenths of a degree Celsius.
        Intent battery = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Integer division truncates, so a reported 365 shows as 36°C.
        info.setText("Temperature: " + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10 + "°C");

        for (ApplicationInfo app : userApps()) {
            // The row text is empty because this page shows only icons; the package name goes to
            // the parallel packages list that stopApps walks.
            add(app.packageName, new KBH_TCHSFTNO_Apps("", packageManager.getApplicationIcon(app)));
        }
        recyclerView.setAdapter(new KBH_TCHSFTNO_ScanCpuAdapter(items));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setText(stopApps() + " apps stopped");
            }
        });
        return view;
    }

    @Override
    String title() {
        return "CPU Cooler";
    }
}
