/*
 * Boost page: it shows RAM in use against total RAM and lists each non-system app with the size of
 * its installed package file. A click stops those apps, marks the shared "booster" flag done,
 * schedules the receiver that clears the flag and switches the button to the done image. While the
 * flag is done, the list stays empty and clicks do nothing.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.adapter.KBH_TCHSFTNO_RecyclerAdapter;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_Apps;
import com.zenbenix.fasterphonecleancleanerandbooster.receiver.KBH_TCHSFTNO_AlarmBoostReceiver;

import java.io.File;

public class KBH_TCHSFTNO_PhoneBoost extends KBH_TCHSFTNO_Page<KBH_TCHSFTNO_Apps> {
    /**
     * Static so code outside this page can reach the button; it points at the button of the most
     * recently created view.
     */
    public static ImageView optimizebutton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.kbh_tchsftno_phone_boost);
        optimizebutton = button;

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Used memory is total minus available: 4,000,000,000 total with 1,000,000,000 available
        // shows 3,000,000,000 bytes in use.
        info.setText("RAM in use: " + Formatter.formatFileSize(getActivity(), memoryInfo.totalMem - memoryInfo.availMem)
                + " of " + Formatter.formatFileSize(getActivity(), memoryInfo.totalMem));

        // Until KBH_TCHSFTNO_AlarmBoostReceiver writes "1" back, the phone counts as boosted.
        if (isDone("booster")) {
            optimizebutton.setImageResource(R.drawable.done);
        } else {
            for (ApplicationInfo app : userApps()) {
                // The size shown is the length of the app's installed package file, not its memory
                // use.
                add(app.packageName, new KBH_TCHSFTNO_Apps(Formatter.formatFileSize(getActivity(),
                        new File(app.sourceDir).length()), packageManager.getApplicationIcon(app)));
            }
        }
        recyclerView.setAdapter(new KBH_TCHSFTNO_RecyclerAdapter(items));

        optimizebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDone("booster"))
                    return;
                // stopApps empties the list as it counts, so a later click would find nothing to
                // stop even without the flag.
                int count = stopApps();
                setDone("booster", KBH_TCHSFTNO_AlarmBoostReceiver.class);
                optimizebutton.setImageResource(R.drawable.done);
                info.setText(count + " apps stopped");
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static only while it still holds this view's button, so destroying an older
        // view does not null a newer page's button.
        if (optimizebutton == button)
            optimizebutton = null;
    }

    @Override
    String title() {
        return "Phone Boost";
    }
}
