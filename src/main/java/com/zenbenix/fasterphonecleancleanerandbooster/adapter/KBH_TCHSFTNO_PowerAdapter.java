/*
 * Shows a text-only list built from PowerIt items, one text view per row. The constructor takes
 * the list by reference and loads the shared font through the main activity's static context,
 * which must already be set. RecyclerView creates rows from the item layout, and each bind copies
 * the item's text at that position and applies the font.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbenix.fasterphonecleancleanerandbooster.KBH_TCHSFTNO_MainActivity;
import com.zenbenix.fasterphonecleancleanerandbooster.R;
import com.zenbenix.fasterphonecleancleanerandbooster.model.KBH_TCHSFTNO_PowerIt;

import java.util.List;

public class KBH_TCHSFTNO_PowerAdapter extends RecyclerView.Adapter<KBH_TCHSFTNO_PowerAdapter.MyViewHolder> {
    public List<KBH_TCHSFTNO_PowerIt> apps;
    /**
     * Static, so all instances share the last font loaded by any constructor.
     */
    static Typeface face;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public MyViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.items);
        }
    }
    /**
     * Stores the caller's list itself, so the caller's later changes to it appear after a notify.
     */
    public KBH_TCHSFTNO_PowerAdapter(List<KBH_TCHSFTNO_PowerIt> apps) {
        this.apps = apps;
        face = Typeface.createFromAsset(KBH_TCHSFTNO_MainActivity.con.getAssets(), KBH_TCHSFTNO_MainActivity.con.getString(R.string.font_file));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context for inflation, so this step does not depend on the static
        // activity context.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kbh_tchsftno_powet_it_raw, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KBH_TCHSFTNO_PowerIt item = apps.get(position);
        holder.text.setText(item.getText());
        // Applied on every bind so reused rows keep the same font.
        holder.text.setTypeface(face);


    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is never called.
        return apps.size();
    }

}
