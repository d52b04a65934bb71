/*
 * Junk page: it measures each non-system app's external cache folder and lists only the apps whose
 * folder holds bytes. A click deletes the contents of those folders, empties the list, marks the
 * shared "junk" flag done and schedules the receiver that clears the flag. While the flag is done,
 * the page neither scans nor deletes, and it only reports that the phone is clean.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.fragment;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.adapter.KBH_TCHSFTNO_JunkAppAdapter;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_Apps;
import com.zenbenix.fasterphonecleancleanerandbooster.receiver.KBH_TCHSFTNO_AlarmJunkReceiver;

import java.io.File;

public class KBH_TCHSFTNO_Junkclean extends KBH_TCHSFTNO_Page<KBH_TCHSFTNO_Apps> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.kbh_tchsftno_junkclean);

        // Until KBH_TCHSFTNO_AlarmJunkReceiver writes "1" back, the phone counts as clean.
        if (isDone("junk")) {
            info.setText("Phone is clean");
        } else {
            long total = 0;
            for (ApplicationInfo app : userApps()) {
                // Passing false only measures; an app with an empty or missing cache gets no row,
                // so it is never touched by the click.
                long size = junk(app.packageName, false);
                if (size > 0) {
                    total += size;
                    add(app.packageName, new KBH_TCHSFTNO_Apps(Formatter.formatFileSize(getActivity(), size),
                            packageManager.getApplicationIcon(app)));
                }
            }
            info.setText("Junk: " + Formatter.formatFileSize(getActivity(), total));
        }
        recyclerView.setAdapter(new KBH_TCHSFTNO_JunkAppAdapter(items));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard a second click would write the flag and schedule the alarm
                // again.
                if (isDone("junk"))
                    return;
                long total = 0;
                // packages holds only the apps that had junk at scan time; sizes are measured
                // again while deleting, so the total counts what is there now.
                for (String packageName : packages) {
                    total += junk(packageName, true);
                }
                clear();
                setDone("junk", KBH_TCHSFTNO_AlarmJunkReceiver.class);
                info.setText(Formatter.formatFileSize(getActivity(), total) + " cleaned");
            }
        });
        return view;
    }

    /**
     * Size of the files in an app's external cache folder, deleting them when asked.
     */
    static long junk(String packageName, boolean delete) {
        return size(new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache"), delete);
    }

    /**
     * Sums the file lengths under a folder, recursing into subfolders; a folder that cannot be
     * listed, such as a missing one, counts as 0. The folder passed in is never deleted itself,
     * only what it contains.
     */
    static long size(File folder, boolean delete) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recursing before the delete below empties a subfolder first, since File.delete
                // removes a directory only when it is empty; a 1000-byte file plus a 500-byte file
                // in a subfolder sum to 1500.
                size += file.isDirectory() ? size(file, delete) : file.length();
                if (delete)
                    file.delete();
            }
        }
        return size;
    }

    @Override
    String title() {
        return "Junk Clean";
    }
}
