/*
 * Shows a list of junk-scan app entries, each row displaying a size text and an icon. The
 * constructor loads the font through the context held in the main activity's static field, so that
 * field must be set before this adapter is built. Each bind reads the entry at its position and
 * applies the font to the size text.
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

public class KBH_TCHSFTNO_JunkAppAdapter extends RecyclerView.Adapter<KBH_TCHSFTNO_JunkAppAdapter.MyViewHolder> {
    public List<KBH_TCHSFTNO_Apps> apps;
    /**
     * Static, so every instance shares one typeface, and each new adapter reloads and replaces it.
     */
    static Typeface face;


    @Override
    public int getItemCount() {
        // Reads the public list on every call, so replacing or changing it takes effect at the
        // next layout or notify.
        return apps.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView size;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            size = (TextView) view.findViewById(R.id.apptext);
            image = (ImageView) view.findViewById(R.id.appimage);
        }
    }

    public KBH_TCHSFTNO_JunkAppAdapter(List<KBH_TCHSFTNO_Apps> apps) {
        this.apps = apps;
        face = Typeface.createFromAsset(KBH_TCHSFTNO_MainActivity.con.getAssets(), KBH_TCHSFTNO_MainActivity.con.getString(R.string.font_file));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching applies the parent's layout params and
        // leaves attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kbh_tchsftno_junk_app_raw, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KBH_TCHSFTNO_Apps app = apps.get(position);
        holder.size.setText(app.getSize());
        // Set on every bind, so a recycled holder always ends up with this adapter's font.
        holder.size.setTypeface(face);
        holder.image.setImageDrawable(app.getImage());
    }
}
