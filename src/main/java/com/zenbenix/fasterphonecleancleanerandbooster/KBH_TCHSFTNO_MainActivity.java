/*
 * Hosts the app's main screen: a view pager whose adapter is sized from five tabs, and a bottom
 * bar of five icons that each jump to one page while the pager's scroll callback marks the current
 * icon as pressed. onCreate also schedules a daily repeating broadcast to the alarm receiver at a
 * random time and, on API 23 and later, opens the system write-settings screen if that permission
 * is missing. The more icon opens a popup whose rows send clicks back to this activity's onClick,
 * which needs the popup stored in pwindow. Back shows an exit confirmation dialog, and onDestroy
 * resets four preference keys and clears the static fields.
 */
package com.zenbenix.fasterphonecleancleanerandbooster;

import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.adapter.KBH_TCHSFTNO_MyPagerAdapter;
import com.zenbenix.fasterphonecleancleanerandbooster.receiver.KBH_TCHSFTNO_AlarmReceiver;

import java.util.Calendar;

public class KBH_TCHSFTNO_MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Static, so other code can reach this activity's views without a reference to it; see
     * onCreate and onDestroy for when it is set and cleared.
     */
    public static TextView name;
    public static CheckBox check_all;
    public static Context con;
    Typeface face;
    ImageView battery, booster, cpu, junk, uninstall;
    LinearLayout btm_bg;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int minute;
    ImageView iv_more;
     /**
      * Holds the popup made by the latest more-icon click, so onClick can dismiss it after acting
      * on a row.
      */
     PopupWindow pwindow;
    /**
     * Builds a new popup on every click and replaces pwindow with it, so onClick always dismisses
     * the newest popup.
     */
    View.OnClickListener OnClickMore=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            pwindow = new PopupWindow(KBH_TCHSFTNO_MainActivity.this);
            pwindow.setBackgroundDrawable(new BitmapDrawable());
            // This second call replaces the bitmap background set just above, leaving the popup
            // background transparent.
            pwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View layout = getLayoutInflater().inflate(
                    R.layout.kbh_tchsftno_pop_window, null);
            pwindow.setContentView(layout);
            LinearLayout llSetting=(LinearLayout) layout.findViewById(R.id.llSetting);
            LinearLayout llRate=(LinearLayout) layout.findViewById(R.id.llRate);
            LinearLayout llPrivacy=(LinearLayout) layout.findViewById(R.id.llPrivacy);
            LinearLayout llMore=(LinearLayout) layout.findViewById(R.id.llMore);
            ImageView setting=layout.findViewById(R.id.textView1);
            ImageView rate=layout.findViewById(R.id.textView2);
            ImageView more=layout.findViewById(R.id.textView3);
            ImageView privacy=layout.findViewById(R.id.textView4);
            LinearLayout lllayout=(LinearLayout) layout.findViewById(R.id.main);

            // Icon size is scaled from a 1080x1920 reference screen with integer division; on a
            // 720x1280 screen this gives 720*61/1080 = 40 by 1280*66/1920 = 44 pixels.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(getResources()
                    .getDisplayMetrics().widthPixels * 61 / 1080, getResources()
                    .getDisplayMetrics().heightPixels * 66 / 1920);
            iconParams.leftMargin=40;

            setting.setLayoutParams(iconParams);
            rate.setLayoutParams(iconParams);
            privacy.setLayoutParams(iconParams);
            more.setLayoutParams(iconParams);

            // All four rows share the activity as their listener, and onClick tells them apart by
            // view id.
            llSetting.setOnClickListener(KBH_TCHSFTNO_MainActivity.this);
            llRate.setOnClickListener(KBH_TCHSFTNO_MainActivity.this);
            llPrivacy.setOnClickListener(KBH_TCHSFTNO_MainActivity.this);
            llMore.setOnClickListener(KBH_TCHSFTNO_MainActivity.this);
            pwindow.setOutsideTouchable(true);
            pwindow.setWindowLayoutMode(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            pwindow.showAsDropDown(view, 0, 0);
            // A touch on the popup's root layout closes it; returning false leaves the touch
            // unconsumed, so it is not swallowed here.
            lllayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pwindow.dismiss();
                    return false;
                }
            });



        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kbh_tchsftno_activity_main);
        iv_more=(ImageView)findViewById(R.id.iv_more);
        iv_more.setOnClickListener(OnClickMore);
        // Keeps the screen from turning off while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The static fields con, check_all and name are assigned only here and stay null until
        // onCreate runs. onDestroy clears them again.
        con = KBH_TCHSFTNO_MainActivity.this;
        // The font file name comes from a string resource; the typeface is applied only to the
        // name view below.
        face = Typeface.createFromAsset(getAssets(),
                getString(R.string.font_file));

        check_all = (CheckBox) findViewById(R.id.check_all);

        // alarm

        minute = (int) (Math.random() * (24 - 6)) + 6;
        // Both hour and minute come from (int)(random * 18) + 6, so each falls in 6 to 23; minutes
        // outside that range are never picked.
        int hour = (int) (Math.random() * (24 - 6)) + 6;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(KBH_TCHSFTNO_MainActivity.this, KBH_TCHSFTNO_AlarmReceiver.class);
        // Request code 0 and no flags give the same PendingIntent on every launch, so setRepeating
        // replaces any alarm already set with it rather than adding another, and each new onCreate
        // moves the daily alarm to a fresh random time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(KBH_TCHSFTNO_MainActivity.this, 0, intentAlarm, 0);
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        // Starts from today's date with the random hour and minute and zero seconds, but the
        // milliseconds from getInstance are kept.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);


        long compareDateTime = calendar.getTimeInMillis();
        long currentDateTime = now.getTimeInMillis();
        // If the chosen time is still ahead today, the first alarm fires today; otherwise it moves
        // to tomorrow. For example, at 15:00 with hour 10 and minute 12, the first alarm is at
        // 10:12 tomorrow and then repeats every day. RTC does not wake the device.
        if (compareDateTime >= currentDateTime) {
            alarmManager.setRepeating(AlarmManager.RTC, compareDateTime, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            calendar.add(Calendar.DATE, 1);
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        name = (TextView) findViewById(R.id.name);
        name.setTypeface(face);

        // The editor is made here and used only in onDestroy, which therefore relies on onCreate
        // having run first.
        prefs = getSharedPreferences("alexbest", MODE_PRIVATE);
        editor = prefs.edit();
        final TabLayout tab = (TabLayout) findViewById(R.id.tab_layout);
        // Five tabs are added, and the last two use the same cleaner icon; only their count is
        // passed on, to size the pager adapter.
        tab.addTab(tab.newTab().setIcon(
                R.drawable.phonebooster));
        tab.addTab(tab.newTab().setIcon(
                R.drawable.battery_saver));
        tab.addTab(tab.newTab().setIcon(
                R.drawable.cooler));
        tab.addTab(tab.newTab().setIcon(
                R.drawable.cleaner));
        tab.addTab(tab.newTab().setIcon(
                R.drawable.cleaner));

        tab.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final KBH_TCHSFTNO_MyPagerAdapter adapter = new KBH_TCHSFTNO_MyPagerAdapter
                (getSupportFragmentManager(), tab.getTabCount());
        viewPager.setAdapter(adapter);
        // A limit of five pages on each side keeps every page of a five-page pager alive once
        // created, instead of rebuilding pages as the user moves between them.
        viewPager.setOffscreenPageLimit(5);
        if (Build.VERSION.SDK_INT >= 23) {

            // Without the write-settings permission, this opens the system screen for this
            // package; since it runs in onCreate, the screen comes back on each launch until the
            // permission is granted.
            if (!(Settings.System.canWrite(KBH_TCHSFTNO_MainActivity.this))) {

                Intent mIntent = new Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS);
                mIntent.setData(Uri.parse("package:"
                        + getPackageName()));
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        }

        btm_bg = (LinearLayout) findViewById(R.id.btm_bg);
        // The bottom bar is 1057/1080 of the screen width and 250/1920 of its height, pinned to
        // the bottom and centered; on a 1080x1920 screen it is 1057 by 250 pixels.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 1057 / 1080,
                getResources().getDisplayMetrics().heightPixels * 250 / 1920);

        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btm_bg.setLayoutParams(param);
        booster = (ImageView) findViewById(R.id.booster);
        // Each of the five bottom icons selects one fixed page index, 0 to 4, in the same order as
        // the tabs.
        booster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);

            }
        });
        battery = (ImageView) findViewById(R.id.battery);
        battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        cpu = (ImageView) findViewById(R.id.cpu);
        cpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });
        junk = (ImageView) findViewById(R.id.junk);
        junk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(3);

            }
        });
        uninstall = (ImageView) findViewById(R.id.uninstall);
        uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(4);
            }
        });
        // One shared params object sizes all five icons at 132/1080 of the width by 213/1920 of
        // the height, with a left margin of 60/1080 and a right margin of 10/1080 of the width; on
        // a 720-wide screen an icon is 88 pixels wide with margins of 40 and 6.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 132 / 1080,
                getResources().getDisplayMetrics().heightPixels * 213 / 1920);
        params.setMargins(getResources().getDisplayMetrics().widthPixels * 60 / 1080, 0,
                getResources().getDisplayMetrics().widthPixels * 10 / 1080, 0);
        booster.setLayoutParams(params);
        battery.setLayoutParams(params);
        cpu.setLayoutParams(params);
        junk.setLayoutParams(params);
        uninstall.setLayoutParams(params);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {


                    booster.setBackgroundResource(R.drawable.chargeboost_pressed);
                    battery.setBackgroundResource(R.drawable.batterysaver_unpressed);
                    cpu.setBackgroundResource(R.drawable.cpucooler_unpressed);
                    junk.setBackgroundResource(R.drawable.junkcleaner_unpressed);
                    uninstall.setBackgroundResource(R.drawable.uninstallapp_unpressed);

                } else if (position == 1) {
                    battery.setBackgroundResource(R.drawable.batterysaver_pressed);
                    booster.setBackgroundResource(R.drawable.chargeboost_unpressed);
                    cpu.setBackgroundResource(R.drawable.cpucooler_unpressed);
                    junk.setBackgroundResource(R.drawable.junkcleaner_unpressed);
                    uninstall.setBackgroundResource(R.drawable.uninstallapp_unpressed);
                } else if (position == 2) {
                    cpu.setBackgroundResource(R.drawable.cpucooler_pressed);
                    booster.setBackgroundResource(R.drawable.chargeboost_unpressed);
                    battery.setBackgroundResource(R.drawable.batterysaver_unpressed);
                    junk.setBackgroundResource(R.drawable.junkcleaner_unpressed);
                    uninstall.setBackgroundResource(R.drawable.uninstallapp_unpressed);
                } else if (position == 3) {
                    junk.setBackgroundResource(R.drawable.junkcleaner_pressed);
                    booster.setBackgroundResource(R.drawable.chargeboost_unpressed);
                    battery.setBackgroundResource(R.drawable.batterysaver_unpressed);
                    cpu.setBackgroundResource(R.drawable.cpucooler_unpressed);
                    uninstall.setBackgroundResource(R.drawable.uninstallapp_unpressed);

                } else if (position == 4) {
                    uninstall.setBackgroundResource(R.drawable.uninstallapp_pressed);
                    booster.setBackgroundResource(R.drawable.chargeboost_unpressed);
                    battery.setBackgroundResource(R.drawable.batterysaver_unpressed);
                    cpu.setBackgroundResource(R.drawable.cpucooler_unpressed);
                    junk.setBackgroundResource(R.drawable.junkcleaner_unpressed);

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * True only when there is an active network and it reports itself connected; a missing active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes "0" to four keys in the preferences file; commit saves them at once, before the
        // activity is gone.
        editor.putString("button1", "0");
        editor.putString("button2", "0");

        editor.putString("button3", "0");
        editor.putString("button4", "0");

        editor.commit();
        // The static fields let go of this activity's views, unless a newer activity holds them.
        if (con == this) {
            con = null;
            name = null;
            check_all = null;
        }
    }

    @Override
    public void onBackPressed() {

        show_exit_dialog();
    }

    /**
     * Shows a full-screen dialog in the MaterialDialogSheet style, with a centered box whose parts
     * are sized from the 1080x1920 reference. Because it is cancelable, back or cancel closes it
     * without leaving. The layout params are set after show(), and the views update when they are
     * next laid out.
     */
    public void show_exit_dialog() {
        View view = getLayoutInflater().inflate(R.layout.kbh_tchsftno_exit_dialog, null);

        final Dialog mBottomSheetDialog = new Dialog(KBH_TCHSFTNO_MainActivity.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        RelativeLayout mainLay = (RelativeLayout) view.findViewById(R.id.main_lay);

        // On a 1080x1920 screen the box is 890 by 719 pixels, centered in the dialog.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 890 / 1080
                , getResources().getDisplayMetrics().heightPixels * 719 / 1920);

        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLay.setLayoutParams(param);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView msg = (TextView) view.findViewById(R.id.msg);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Pushes the title down by 300/1920 of the screen height, for example 200 pixels on a
        // 1280-high screen.
        params.setMargins(0,
                getResources().getDisplayMetrics().heightPixels * 300 / 1920,
                0, 0);


        title.setLayoutParams(params);
        final ImageView yes = (ImageView) view.findViewById(R.id.yes);
        // Yes closes the dialog and then finishes the activity, which leads to onDestroy; no only
        // closes the dialog.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBottomSheetDialog.dismiss();
                KBH_TCHSFTNO_MainActivity.this.finish();
            }
        });

        final ImageView no = (ImageView) view.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();

            }
        });


        // Both buttons are 344/1080 of the width by 131/1920 of the height, with mirrored 8/1080
        // margins: yes on its left, no on its right.
        LinearLayout.LayoutParams paramBtn = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 344 / 1080,
                getResources().getDisplayMetrics().heightPixels * 131 / 1920
        );
        paramBtn.setMargins(getResources().getDisplayMetrics().widthPixels * 8 / 1080,
                0, 0,
                0);
        yes.setLayoutParams(paramBtn);

        LinearLayout.LayoutParams paramBtn1 = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 344 / 1080,
                getResources().getDisplayMetrics().heightPixels * 131 / 1920
        );
        paramBtn1.setMargins(0, 0,
                getResources().getDisplayMetrics().widthPixels * 8 / 1080,
                0);
        no.setLayoutParams(paramBtn1);


        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The message sits above the ln_btm view, centered, with a bottom gap of 50/1920 of the
        // screen height.
        params1.setMargins(0, 0, 0,
                getResources().getDisplayMetrics().heightPixels * 50 / 1920);
        params1.addRule(RelativeLayout.ABOVE, R.id.ln_btm);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(params1);


    }
    @Override
    public void onClick(View view) {
        // The handled ids exist only in the popup layout, so pwindow has been set whenever a case
        // runs; any other id falls through to the default and does nothing. Each case starts its
        // activity first and then closes the popup.
        switch (view.getId()) {
            case R.id.llMore:
                // Opens the URI stored in the more string resource with whatever app handles
                // ACTION_VIEW for it.
                Intent moreintent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(getResources().getString(R.string.more)));
                startActivity(moreintent);
                pwindow.dismiss();
                break;
            case R.id.llPrivacy:
                Intent intent=new Intent(KBH_TCHSFTNO_MainActivity.this,KBH_TCHSFTNO_Priv_Policy.class);
                startActivity(intent);
                pwindow.dismiss();
                break;
            case R.id.llRate:
                // The rate URI is the rateus string resource with the package name appended.
                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(getResources().getString(R.string.rateus)+getPackageName()));
                startActivity(rateintent);
                pwindow.dismiss();
                break;

            case R.id.llSetting:
                // The settings row sends a plain-text share, built from the app name and a Play
                // Store link for this package, through a chooser.
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application "
                        + getResources().getString(R.string.app_name)
                        + " .click the link to download now "
                        + "http://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(Intent.createChooser(shareintent, "Share using"));
                pwindow.dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
