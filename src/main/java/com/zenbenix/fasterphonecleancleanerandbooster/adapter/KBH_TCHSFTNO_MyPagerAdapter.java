/*
 * Supplies the tab pages for a view pager, creating a new feature fragment for each position.
 * Positions 0 to 4 map to phone boost, battery saver, CPU cooling, junk cleaning and app
 * uninstalling. The page count comes from the constructor, not from the switch. For example, a
 * count of 6 makes position 5 fall to the default and show a second phone-boost page.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_AppUninstaller;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_BatterySaver;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_CpuCool;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_Junkclean;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_PhoneBoost;

public class KBH_TCHSFTNO_MyPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public KBH_TCHSFTNO_MyPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is made per call; FragmentStatePagerAdapter decides when to call this and
        // restores saved page state.
        switch (position) {
            case 0:
                return new KBH_TCHSFTNO_PhoneBoost();
            case 1:
                return new KBH_TCHSFTNO_BatterySaver();
            case 2:
                return new KBH_TCHSFTNO_CpuCool();
            case 3:
                return new KBH_TCHSFTNO_Junkclean();
            case 4:
                return new KBH_TCHSFTNO_AppUninstaller();
            // Any position other than 0 to 4 gets a phone-boost page instead of failing.
            default:
                return new KBH_TCHSFTNO_PhoneBoost();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
