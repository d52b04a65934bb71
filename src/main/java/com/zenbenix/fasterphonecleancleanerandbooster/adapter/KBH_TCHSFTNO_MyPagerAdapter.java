package com.zenbenix.fasterphonecleancleanerandbooster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_AppUninstaller;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_BatterySaver;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_CpuCool;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_Junkclean;
import com.zenbenix.fasterphonecleancleanerandbooster.fragment.KBH_TCHSFTNO_PhoneBoost;

/**
 * A page per tab, each given a newly created fragment. The state adapter is what saves and
 * restores their state.
 */
public class KBH_TCHSFTNO_MyPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public KBH_TCHSFTNO_MyPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 4 map to fixed screens. Any other position gets a new
        // KBH_TCHSFTNO_PhoneBoost.
        switch (position) {
            case 0:
                KBH_TCHSFTNO_PhoneBoost tab1 = new KBH_TCHSFTNO_PhoneBoost();
                return tab1;
            case 1:
                KBH_TCHSFTNO_BatterySaver tab2 = new KBH_TCHSFTNO_BatterySaver();
                return tab2;
            case 2:
                KBH_TCHSFTNO_CpuCool tab3 = new KBH_TCHSFTNO_CpuCool();
                return tab3;
            case 3:
                KBH_TCHSFTNO_Junkclean tab4 = new KBH_TCHSFTNO_Junkclean();
                return tab4;
            case 4:
                KBH_TCHSFTNO_AppUninstaller tab5 = new KBH_TCHSFTNO_AppUninstaller();
                return tab5;
            default:
                KBH_TCHSFTNO_PhoneBoost tab10 = new KBH_TCHSFTNO_PhoneBoost();
                return tab10;
        }
    }

    /**
     * The count comes from the caller, not from the switch. Any count above 5 adds extra
     * KBH_TCHSFTNO_PhoneBoost pages.
     */
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
