/*
 * Shows app icons in a CPU-scan row layout, with the text field cleared on each row. The
 * constructor keeps the list by reference and loads a per-instance typeface through the main
 * activity's static context, which must be set beforehand. RecyclerView inflates rows from the
 * scan layout and binds each by position, showing only that entry's image.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.KBH_TCHSFTNO_MainActivity;
import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_Apps;

import java.util.List;

public class KBH_TCHSFTNO_ScanCpuAdapter extends RecyclerView.Adapter<KBH_TCHSFTNO_ScanCpuAdapter.MyViewHolder> {

    public List<KBH_TCHSFTNO_Apps> apps;
    /**
     * Public and per instance; it is applied to the text view on each bind even though that text
     * is cleared.
     */
    public Typeface face;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView size;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            size = (TextView) view.findViewById(R.id.apptext);
            image = (ImageView) view.findViewById(R.id.appimage);
        }
    }

    public KBH_TCHSFTNO_ScanCpuAdapter(List<KBH_TCHSFTNO_Apps> apps) {
        this.apps = apps;
        face = Typeface.createFromAsset(KBH_TCHSFTNO_MainActivity.con.getAssets(), KBH_TCHSFTNO_MainActivity.con.getString(R.string.font_file));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView handles attachment.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kbh_tchsftno_cpu_scan, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KBH_TCHSFTNO_Apps app = apps.get(position);
        // Cleared on every bind, so a recycled holder never shows text left over from another
        // layout or earlier use.
        holder.size.setText("");
        holder.size.setTypeface(face);
        // The only per-entry data shown in this row is the icon.
        holder.image.setImageDrawable(app.getImage());
    }

    @Override
    public int getItemCount() {
        // An empty list produces no rows.
        return apps.size();
    }

}
