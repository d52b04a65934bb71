/*
 * Shows a list of app records, each row with an icon, a name, a package name and a checkbox whose
 * state is written back into the record's selected flag. The constructor stores the context in a
 * static field and loads the font into another static field. Every ViewHolder constructor reads
 * both, so an adapter must exist before any row is created. RecyclerView calls onCreateViewHolder
 * to inflate and size a row, then onBindViewHolder to fill it from the list entry at that
 * position. updateList swaps in a new list and redraws every row.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_App;

import java.util.ArrayList;

public class KBH_TCHSFTNO_ApkAdapter extends RecyclerView.Adapter<KBH_TCHSFTNO_ApkAdapter.ViewHolder> {

    /**
     * Indexed directly by adapter position, so the checkboxes show and change the selected flag
     * stored in these records.
     */
    private ArrayList<KBH_TCHSFTNO_App> mApps;
    /**
     * Static so the static ViewHolder can reach resources and display size; each new adapter
     * overwrites it.
     */
    static Context context1;
    boolean isSelectedAll = false;
    static Typeface face;

    public KBH_TCHSFTNO_ApkAdapter(Context context, ArrayList<KBH_TCHSFTNO_App> apps) {
        context1 = context;
        // The font asset path comes from a string resource, and the typeface is built once per
        // adapter rather than once per row.
        face = Typeface.createFromAsset(context1.getAssets(), context1.getString(R.string.font_file));
        mApps = apps;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView_App_Name, textView_App_Package_Name;
        public CheckBox app_check;
        RelativeLayout main_lay;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.app_icon);
            textView_App_Name = (TextView) itemView.findViewById(R.id.appname);
            textView_App_Package_Name = (TextView) itemView.findViewById(R.id.apppkgname);
            app_check = (CheckBox) itemView.findViewById(R.id.app_check);
            main_lay = (RelativeLayout) itemView.findViewById(R.id.main_lay);
            // The typeface is set only when the holder is created, because a reused holder keeps
            // it across binds.
            textView_App_Name.setTypeface(face);
            textView_App_Package_Name.setTypeface(face);

            // Row size scales from a 1080x1920 design with integer math, multiplying first. A
            // 1080x1920 screen gives 1053x184 px, and a 720x1280 screen gives 702x122 px, because
            // 235520/1920 truncates to 122.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context1.getResources().getDisplayMetrics().widthPixels * 1053 / 1080, context1.getResources().getDisplayMetrics().heightPixels * 184 / 1920);
            // The top gap scales the same way: 15 px at a height of 1920 and 10 px at a height of
            // 1280.
            params.setMargins(0, context1.getResources().getDisplayMetrics().heightPixels * 15 / 1920, 0, 0);
            // The row is slightly narrower than the screen, so centring leaves equal side gaps.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            main_lay.setLayoutParams(params);
        }
    }

    @Override
    public KBH_TCHSFTNO_ApkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context1);

        View appView = inflater.inflate(R.layout.kbh_tchsftno_apklist_item, parent, false);

        return new ViewHolder(appView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Final so the listener below can capture this position's record; a new listener is made
        // on each bind.
        final KBH_TCHSFTNO_App app = mApps.get(position);

        TextView textView_App_Name = holder.textView_App_Name;
        textView_App_Name.setText(app.getName());

        TextView textView_App_Package_Name = holder.textView_App_Package_Name;
        textView_App_Package_Name.setText(app.getPackageName());

        ImageView imageView = holder.imageView;
        imageView.setImageDrawable(app.getIcon());

        CheckBox checkBox = holder.app_check;
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the checkbox state into the record, so the choice survives scrolling and
                // holder reuse.
                if (buttonView.isChecked()) {
                    app.setSelected(true);
                } else app.setSelected(false);
            }
        };

        // The old listener is removed first. Otherwise setChecked on a reused holder would fire
        // the previous row's listener and change that other record's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(app.isSelected());
        checkBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    /**
     * Keeps the given list object itself, so later changes made by the caller show up on the next
     * redraw.
     */
    public void updateList(ArrayList<KBH_TCHSFTNO_App> updateList) {
        mApps = updateList;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag and rebinds every row; each checkbox is still restored from its record's own
     * selected flag.
     */
    public void selectAll() {
        Log.e("onClickSelectAll", "yes");
        isSelectedAll = true;
        notifyDataSetChanged();
    }

    public void deselectAll() {
        Log.e("onClickSelectAll", "no");
        isSelectedAll = false;
        notifyDataSetChanged();
    }
}
