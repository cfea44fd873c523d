/*
 * Binds smartModel rows to smart_row views and keeps the shared checked list in step with the
 * boxes. The rows come from the adapter's own copy of the list. Clicks change the smartModel
 * objects themselves and Custom_Save.smartCheckedData, which the fix buttons pass on. The adapter
 * never adds to its copy, so the row count is fixed when it is built.
 */
package com.zalmerix.batterycools.Smart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmerix.batterycools.Helper.Custom_Save;
import com.zalmerix.batterycools.Model.smartModel;
import com.zalmerix.batterycools.R;

import java.util.ArrayList;

/**
 * Shows one row per app with its check box. Checking a row puts it in
 * Custom_Save.smartCheckedData, unchecking takes it out.
 */
public class Smart_Advanced_Adaptor extends RecyclerView.Adapter<Smart_Advanced_Adaptor.ViewHolder> {
    Context context;
    ArrayList<smartModel> data;

    public Smart_Advanced_Adaptor(Context context, ArrayList<smartModel> data) {
        this.context = context;
        // A copy, since the list handed in may be smartCheckedData itself, which the check
        // boxes change.
        this.data = new ArrayList<>(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.smart_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final smartModel sm = data.get(position);
        holder.icon.setImageDrawable(sm.getIcon1());
        holder.title.setText(sm.getTitle());
        holder.des.setText(sm.getDes());
        // The box is set from the model before the listener is attached. A recycled holder gets a
        // fresh listener on each bind, so a click acts on the row now shown and not on the earlier
        // one.
        holder.check.setChecked(sm.isSelected());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the click has toggled it and stores the new state in the
                // model. The shared list then gains or loses the model to match.
                sm.setSelected(holder.check.isChecked());
                if (sm.isSelected()) {
                    Custom_Save.smartCheckedData.add(sm);
                } else {
                    // remove() drops the first equal entry. smartModel does not override equals,
                    // so only this same object matches.
                    Custom_Save.smartCheckedData.remove(sm);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's four views once per inflated row, so binding does not have to find them
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView des;
        CheckBox check;

        ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.smart_row_icon);
            title = v.findViewById(R.id.smart_row_title);
            des = v.findViewById(R.id.smart_row_des);
            check = v.findViewById(R.id.smart_row_check);
        }
    }
}
