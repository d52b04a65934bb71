/*
 * Drives the uninstall page through Robolectric with three installed apps, one flagged as system,
 * which must yield rows for the user apps only. The main screen's select-all control must toggle
 * every row on and off. Uninstalling two checked rows must start one uninstall request per
 * package. A result for a removed package must make the page read the installed apps again and
 * drop that row.
 */
package com.zenbenix.fasterphonecleancleanerandbooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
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
        Start.install("com.android.phone", "Phone app", ApplicationInfo.FLAG_SYSTEM, 10);
        KBH_TCHSFTNO_MainActivity activity = Start.app(100, 300);
        // Page index 4 is the uninstall page in the main screen's pager.
        View page = Start.page(activity, 4, KBH_TCHSFTNO_AppUninstaller.class).getView();
        // the app itself is one of the user's apps too
        assertEquals("[Phone Cleaner and Booster com.zenbenix.fasterphonecleancleanerandbooster false,"
                + " Game com.example.game false, Notes com.example.notes false]", rows(page).toString());

        KBH_TCHSFTNO_MainActivity.check_all.performClick();
        // Counts the checked rows: splitting on "true" with three checked rows yields four pieces,
        // so 4 - 1 = 3.
        assertEquals(3, rows(page).toString().split("true").length - 1);
        KBH_TCHSFTNO_MainActivity.check_all.performClick();
        assertFalse(rows(page).toString().contains("true"));

        // Rows 1 and 2 are Game and Notes; row 0, the app itself, stays unchecked and so gets no
        // request.
        Start.rows(page).get(1).findViewById(R.id.app_check).performClick();
        Start.rows(page).get(2).findViewById(R.id.app_check).performClick();
        page.findViewById(R.id.app_uninstall).performClick();
        // the newest first
        Intent notes = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent game = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Exactly two requests: nothing is started for the unchecked row.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, game.getAction());
        assertEquals("package:com.example.game", game.getDataString());
        assertEquals("package:com.example.notes", notes.getDataString());

        // The package is removed before the result arrives, so reading the installed list again no
        // longer finds Game.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.game");
        shadowOf(activity).receiveResult(game, Activity.RESULT_OK, null);
        assertEquals("[Phone Cleaner and Booster com.zenbenix.fasterphonecleancleanerandbooster false,"
                + " Notes com.example.notes false]", rows(page).toString());
    }

    /**
     * Renders each visible row as label, package and checkbox state separated by spaces, which is
     * how the expected strings above are written.
     */
    static List<String> rows(View page) {
        List<String> rows = new ArrayList<>();
        for (View row : Start.rows(page)) {
            rows.add(((TextView) row.findViewById(R.id.appname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.apppkgname)).getText() + " "
                    + ((CheckBox) row.findViewById(R.id.app_check)).isChecked());
        }
        return rows;
    }
}
