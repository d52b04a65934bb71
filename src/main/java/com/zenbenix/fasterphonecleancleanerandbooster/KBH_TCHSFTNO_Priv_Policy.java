/*
 * Opens a screen whose only content is the privacy policy layout, set once when the activity is
 * created.
 */
package com.zenbenix.fasterphonecleancleanerandbooster;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the privacy policy text.
 */
public class KBH_TCHSFTNO_Priv_Policy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kbh_tchsftno_priv_policy);
    }
}
