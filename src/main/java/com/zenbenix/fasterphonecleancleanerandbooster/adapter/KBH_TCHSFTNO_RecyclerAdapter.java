/*
 * Shows app entries as rows with a size text and an icon. It uses the same row binding as the junk
 * list adapter, but with its own recycler layout and an instance-level typeface. The constructor
 * loads the font through the main activity's static context, so that context must be set first.
 * RecyclerView asks for the count, inflates rows on demand and binds each from the entry at that
 * position.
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

public class KBH_TCHSFTNO_RecyclerAdapter extends RecyclerView.Adapter<KBH_TCHSFTNO_RecyclerAdapter.MyViewHolder> {
    public List<KBH_TCHSFTNO_Apps> apps;
    /**
     * Public and per instance, so each adapter keeps its own font and callers can read or replace
     * it.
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

    public KBH_TCHSFTNO_RecyclerAdapter(List<KBH_TCHSFTNO_Apps> apps) {
        this.apps = apps;
        // The font file name comes from a string resource and is resolved through the activity's
        // static context.
        face = Typeface.createFromAsset(KBH_TCHSFTNO_MainActivity.con.getAssets(), KBH_TCHSFTNO_MainActivity.con.getString(R.string.font_file));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent without attaching, so its XML layout params are
        // honoured.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kbh_tchsftno_recycler_raw, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KBH_TCHSFTNO_Apps app = apps.get(position);
        // getSize is passed straight to setText, so whatever it returns is shown as is.
        holder.size.setText(app.getSize());
        holder.size.setTypeface(face);
        holder.image.setImageDrawable(app.getImage());
    }

    @Override
    public int getItemCount() {
        // Counts the current public list, so changes must be followed by a notify call to redraw.
        return apps.size();
    }

}
