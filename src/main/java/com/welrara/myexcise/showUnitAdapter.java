/*
 * Binds a list of showUnitPOJO entries into unit_cardview cards for a RecyclerView and forwards
 * taps to an OnRecyclerClickListener as a position plus the id of the tapped view. On every bind
 * the card's image gets a newly generated view id, recorded by position in the static ITEM_MAP.
 * The listener can then tell an image tap from a tap elsewhere on the card by comparing ids. The
 * adapter keeps the caller's list by reference, so callers change that list and then call
 * notifyDataSetChanged.
 */
package com.welrara.myexcise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.showUnitPOJO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class showUnitAdapter extends RecyclerView.Adapter<showUnitAdapter.MyViewHolder> {

    private List<showUnitPOJO> unitList;
    /**
     * Static, so every instance of this adapter shares it. It maps a position to the view id last
     * generated for that position's image, and each rebind of a position overwrites its entry.
     */
    public static final Map<Integer, Integer> ITEM_MAP = new HashMap<Integer, Integer>();
    private OnRecyclerClickListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView unitName,numberofVends,managedBy;
        private ImageView imageUnit;

        public MyViewHolder(View view) {
            super(view);

            unitName = (TextView)view.findViewById(R.id.unitName);
            numberofVends = (TextView)view.findViewById(R.id.numberofVends);
            managedBy=(TextView)view.findViewById(R.id.managedBy);
            imageUnit=(ImageView)view.findViewById(R.id.imageUnitFix);

            // Whole-card and image taps report getAdapterPosition(), the holder's current
            // position, with the tapped view's id. For the image, that id is the generated one set
            // in onBindViewHolder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRecyclerViewItemClicked(getAdapterPosition(),v.getId());
                }
            });

            imageUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRecyclerViewItemClicked(getAdapterPosition(),v.getId());
                }
            });
            }
    }

    showUnitAdapter(List<showUnitPOJO> unitList, OnRecyclerClickListener listener) {
        this.unitList = unitList;
        this.listener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unit_cardview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final showUnitPOJO showUnitPOJO = unitList.get(position);
        holder.unitName.setText(unitList.get(position).getunitName());
        holder.numberofVends.setText(unitList.get(position).getnumberofVends());
        holder.managedBy.setText(unitList.get(position).getmanagedBy());
        holder.imageUnit.setBackgroundResource(unitList.get(position).getimage());
        // A new id is generated on every bind, so a recycled holder's image gets a fresh id that
        // only the latest ITEM_MAP entry matches.
        int id = View.generateViewId();
        holder.imageUnit.setId(id);
        ITEM_MAP.put(position, id);
        // Unlike the holder's listeners, this one reports the position captured at bind time.
        holder.unitName.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onRecyclerViewItemClicked(position,v.getId());
        }
        });
    }

    @Override
    public int getItemCount() {
        return unitList.size();
    }

}
