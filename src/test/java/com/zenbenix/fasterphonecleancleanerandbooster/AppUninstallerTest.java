package com.zenbenix.fasterphonecleancleanerandbooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_AppUninstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUninstallerTest {

    @Test
    public void listsUserAppsSelectsAllUninstallsTheSelectedAndReadsTheListAgain() throws Exception {
        Start.install("com.example.game", "Game", 0, 10);
        Start.install("com.example.notes", "Notes", 0, 10);
        Start.install("com.android.phone", "Phone", ApplicationInfo.FLAG_SYSTEM, 10);
        KBH_TCHSFTNO_MainActivity activity = Start.app(100, 300);
        RecyclerView list = Start.page(activity, 4, KBH_TCHSFTNO_AppUninstaller.class).getView().findViewById(R.id.recycler_view);
        List<String> rows = rows(list);
        // the app itself is one of the user's apps too
        assertEquals(3, rows.size());
        assertTrue(rows.contains("Game com.example.game"));
        assertTrue(rows.contains("Notes com.example.notes"));
        assertFalse(rows.toString().contains("com.android.phone"));

        KBH_TCHSFTNO_MainActivity.check_all.performClick();
        assertEquals("[true, true, true]", checks(list).toString());
        KBH_TCHSFTNO_MainActivity.check_all.performClick();
        assertEquals("[false, false, false]", checks(list).toString());

        list.findViewHolderForAdapterPosition(rows.indexOf("Game com.example.game")).itemView.findViewById(R.id.app_check).performClick();
        list.findViewHolderForAdapterPosition(rows.indexOf("Notes com.example.notes")).itemView.findViewById(R.id.app_check).performClick();
        activity.findViewById(R.id.app_uninstall).performClick();
        Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, first.getAction());
        List<String> uninstalled = new ArrayList<>();
        uninstalled.add(first.getDataString());
        uninstalled.add(second.getDataString());
        assertTrue(uninstalled.contains("package:com.example.game"));
        assertTrue(uninstalled.contains("package:com.example.notes"));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.game");
        shadowOf(activity).receiveResult(first, Activity.RESULT_OK, null);
        rows = rows(list);
        assertEquals(2, rows.size());
        assertFalse(rows.contains("Game com.example.game"));
    }

    static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            rows.add(((TextView) row.itemView.findViewById(R.id.appname)).getText() + " "
                    + ((TextView) row.itemView.findViewById(R.id.apppkgname)).getText());
        }
        return rows;
    }

    static List<Boolean> checks(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            checks.add(((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.app_check)).isChecked());
        }
        return checks;
    }
}
