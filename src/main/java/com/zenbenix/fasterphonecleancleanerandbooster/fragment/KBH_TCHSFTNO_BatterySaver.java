/*
 * Battery page: it shows the charge level taken from the last sticky battery broadcast and lists
 * every non-system app by its label. A click stops the listed apps through the shared page base.
 * When the write-settings grant is present, it also switches the screen to manual brightness at a
 * low fixed level. The list is filled only when the view is built, so after a click it stays empty
 * until the view is created again.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.adapter.KBH_TCHSFTNO_PowerAdapter;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_PowerIt;

public class KBH_TCHSFTNO_BatterySaver extends KBH_TCHSFTNO_Page<KBH_TCHSFTNO_PowerIt> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.kbh_tchsftno_battery_saver);

        // Passing a null receiver registers nothing; the call only returns the current sticky
        // battery intent.
        Intent battery = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Multiplying before dividing keeps integer division from truncating: level 50 of scale
        // 200 gives 5000 / 200 = 25, whereas 50 / 200 * 100 would give 0.
        info.setText("Battery: " + battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) + "%");

        for (ApplicationInfo app : userApps()) {
            KBH_TCHSFTNO_PowerIt item = new KBH_TCHSFTNO_PowerIt();
            item.setText(packageManager.getApplicationLabel(app).toString());
            add(app.packageName, item);
        }
        recyclerView.setAdapter(new KBH_TCHSFTNO_PowerAdapter(items));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopApps runs first, so the message starts with the count even when brightness
                // is left alone; on a second click the list is already empty and the count reads
                // 0.
                String done = stopApps() + " apps stopped";
                // Brightness can only be written with the grant KBH_TCHSFTNO_MainActivity asks for.
                if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(getActivity())) {
                    Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
                    done += ", brightness lowered";
                }
                info.setText(done);
            }
        });
        return view;
    }

    @Override
    String title() {
        return "Battery Saver";
    }
}
