/*
 * Lists installed apps that lack the system flag, lets the user select entries through a shared
 * check-all control, and launches an uninstall request for each selected entry. onCreateView
 * builds the list and wires the controls, and selectApps counts selections, kept in step by
 * check_all, addSelectApp and remSelectApp. When an uninstall request returns, onActivityResult
 * repeats the scan and attaches a fresh adapter. When the page becomes visible it sets the
 * activity's shared title and shows check_all.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbenix.fasterphonecleancleanerandbooster.KBH_TCHSFTNO_MainActivity;
import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.adapter.KBH_TCHSFTNO_ApkAdapter;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_App;

import java.util.ArrayList;
import java.util.List;

public class KBH_TCHSFTNO_AppUninstaller extends Fragment {
    View view;
    /**
     * packageList holds every installed package; userPackageList holds only those without
     * FLAG_SYSTEM.
     */
    List<PackageInfo> packageList, userPackageList;
    /**
     * mApps backs the adapter; tempMApps is the subset whose isSystemApp() is false, and only it
     * is read by the uninstall and check-all handlers.
     */
    private ArrayList<KBH_TCHSFTNO_App> mApps, tempMApps;
    ImageView app_uninstall;
    RecyclerView recyclerView;
    /**
     * Number of selected entries, compared with tempMApps.size() to decide whether check_all
     * selects or clears.
     */
    private int selectApps = 0;

    KBH_TCHSFTNO_ApkAdapter adapter;
    PackageManager packageManager;

    /**
     * Matches the result of the uninstall intents in onActivityResult.
     */
    int UNINSTALL_REQUEST_CODE = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.kbh_tchsftno_app_uninstaller, container, false);
        mApps = new ArrayList<>();
        tempMApps = new ArrayList<>();

        packageManager = getActivity().getPackageManager();
        // GET_PERMISSIONS adds permission info to each package; isSystemPackage reads only the
        // flags in applicationInfo.
        packageList = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        userPackageList = new ArrayList<>();

        for (PackageInfo pi : packageList){
            if (!isSystemPackage(pi))
                userPackageList.add(pi);
        }

        for(int i=0;i<userPackageList.size();i++) {
            PackageInfo packageInfo = userPackageList.get(i);

            // Each entry starts unselected with an empty second field.
            KBH_TCHSFTNO_App app = new KBH_TCHSFTNO_App(packageManager.getApplicationLabel(packageInfo.applicationInfo)
                    .toString(), "", packageInfo.packageName, false);

            app.setIcon(packageManager.getApplicationIcon(packageInfo.applicationInfo));
            mApps.add(app);
        }

        for (KBH_TCHSFTNO_App app : mApps){
            if (!app.isSystemApp()){
                tempMApps.add(app);
            }
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);

        // tempMApps holds the same objects as mApps, so a selection made through the adapter is
        // the one the uninstall handler reads.
        adapter = new KBH_TCHSFTNO_ApkAdapter(getActivity(), mApps);
        recyclerView.setAdapter(adapter);

        app_uninstall = (ImageView) view.findViewById(R.id.app_uninstall);
        app_uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One uninstall intent is launched per selected entry, and each can produce its
                // own result callback.
                for (final KBH_TCHSFTNO_App app : tempMApps){
                    if (app.isSelected()) {
                        String package_name = app.getPackageName();
                        Intent unintent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        unintent.setData(Uri.parse("package:"+package_name));
                        // EXTRA_RETURN_RESULT asks the installer to return a result so that
                        // onActivityResult runs.
                        unintent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                        startActivityForResult(unintent, UNINSTALL_REQUEST_CODE);

                    }
                }
            }
        });

        // check_all is a static view owned by the main activity, so this listener replaces any
        // earlier one set on it.
        KBH_TCHSFTNO_MainActivity.check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the count: with 5 entries and selectApps at 2, the else branch
                // selects all and sets 5; a second press clears all and sets 0. With an empty list
                // the first branch runs and leaves 0.
                if (selectApps == tempMApps.size()){
                    for (KBH_TCHSFTNO_App app : tempMApps) {
                        app.setSelected(false);
                    }
                    selectApps = 0;
                }else{
                    for (KBH_TCHSFTNO_App app : tempMApps) {
                        app.setSelected(true);
                    }
                    selectApps = tempMApps.size();
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Sizes scale with the screen by integer math, multiplying before dividing: on a 720 by
        // 1280 display the button is 720*544/1080 = 362 by 1280*144/1920 = 96 pixels, with 16
        // pixel top and bottom margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 544 / 1080, getResources().getDisplayMetrics().heightPixels * 144 / 1920);
        layoutParams.setMargins(0,getResources().getDisplayMetrics().heightPixels * 25 / 1920,0,getResources().getDisplayMetrics().heightPixels * 25 / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        app_uninstall.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Raises the count with no upper bound, so it equals tempMApps.size() only if every call is
     * paired with real selections and remSelectApp on deselection.
     */
    public void addSelectApp(){
        selectApps++;
    }

    public void remSelectApp(){
        // Each deselected entry lowers the count. After one entry is deselected from a
        // select-all, the next check_all press selects everything again.
        if (selectApps > 0){
            selectApps--;
        }
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the application flags.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with this code triggers a full rescan, whether or not the uninstall happened,
        // since resultCode is not checked.
        if (requestCode == UNINSTALL_REQUEST_CODE) {
            mApps.clear();
            tempMApps.clear();
            // The rebuilt entries are all unselected.
            selectApps = 0;
            userPackageList.clear();
            packageList.clear();
            userPackageList = new ArrayList<>();
            packageList = new ArrayList<>();
            mApps = new ArrayList<>();
            // The same scan and filtering as in onCreateView repeat here, so a change to one copy
            // must be made to both.
            packageList = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
            for (PackageInfo pi : packageList){
                if (!isSystemPackage(pi))
                    userPackageList.add(pi);
            }

            for(int i=0;i<userPackageList.size();i++) {
                PackageInfo packageInfo = userPackageList.get(i);

                KBH_TCHSFTNO_App app = new KBH_TCHSFTNO_App(packageManager.getApplicationLabel(packageInfo.applicationInfo)
                        .toString(), "", packageInfo.packageName, false);

                app.setIcon(packageManager.getApplicationIcon(packageInfo.applicationInfo));
                mApps.add(app);
            }

            for (KBH_TCHSFTNO_App app : mApps){
                if (!app.isSystemApp()){
                    tempMApps.add(app);
                }
            }

            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            // A new adapter over the new mApps list replaces the one bound in onCreateView.
            adapter = new KBH_TCHSFTNO_ApkAdapter(getActivity(), mApps);
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        // Runs on every call to getUserVisibleHint, not only when visible, so reading the hint
        // also resets the shared title and check_all.
        KBH_TCHSFTNO_MainActivity.name.setText("Uninstall");
        KBH_TCHSFTNO_MainActivity.check_all.setVisibility(View.VISIBLE);
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the becoming-visible case updates the shared views; hiding leaves them as they are.
        if (isVisibleToUser) {
            KBH_TCHSFTNO_MainActivity.name.setText("Uninstall");
            KBH_TCHSFTNO_MainActivity.check_all.setVisibility(View.VISIBLE);
        }
    }
}
