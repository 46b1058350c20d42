/*
 * Binds showVendPOJO entries into the unit_cardview card layout, putting the vend name, type and
 * manager into the unit text fields. Taps go to an OnRecyclerClickListener as a position plus view
 * id. Each bind gives the card image a newly generated id and stores it by position in the static
 * ITEM_MAP_VEND, so a listener can recognise an image tap by comparing ids.
 */
package com.welrara.myexcise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class showVendAdapter extends RecyclerView.Adapter<showVendAdapter.MyViewHolder>  {
        private List<showVendPOJO> vendList;

    private OnRecyclerClickListener listener;
    /**
     * Static and shared by all instances. Each rebind of a position replaces its id, so only the
     * latest binding's image id matches.
     */
    public static final Map<Integer, Integer> ITEM_MAP_VEND = new HashMap<Integer, Integer>();


    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView vendName,type,managedBy;
        private ImageView image;

        public MyViewHolder(View view) {
            super(view);

            vendName = (TextView)view.findViewById(R.id.unitName);
            type = (TextView)view.findViewById(R.id.numberofVends);
            managedBy=(TextView)view.findViewById(R.id.managedBy);
            image=(ImageView)view.findViewById(R.id.imageUnitFix);

            // Card and image taps report the holder's current adapter position together with the
            // tapped view's id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRecyclerViewItemClicked(getAdapterPosition(),v.getId());
                }
            });

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRecyclerViewItemClicked(getAdapterPosition(),v.getId());
                }
            });
        }
    }

    showVendAdapter(List<showVendPOJO> vendList, OnRecyclerClickListener listener) {
        this.vendList = vendList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unit_cardview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.vendName.setText(vendList.get(position).getVendName());
        holder.type.setText(vendList.get(position).getType());
        holder.managedBy.setText(vendList.get(position).getManagedBy());
        holder.image.setBackgroundResource(vendList.get(position).getImage());

        // This listener reports the position captured when bound, which can differ from
        // getAdapterPosition() if items move without a rebind.
        holder.vendName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecyclerViewItemClicked(position,v.getId());
            }
        });

        int id = View.generateViewId();
        // Set the id.
        holder.image.setId(id);
        // Put the id and position in our dataset map so we can access it later.
        ITEM_MAP_VEND.put(position, id);
    }

    @Override
    public int getItemCount() {
        return vendList.size();
    }


}
