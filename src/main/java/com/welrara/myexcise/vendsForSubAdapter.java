/*
 * Binds a list of vendForSubPOJO records to vendsub_cardview cards in a RecyclerView and reports
 * taps to an OnRecyclerClickListener. MyViewHolder looks up a card's views once when
 * onCreateViewHolder inflates it, and onBindViewHolder copies one record's text and image into
 * them. Taps on the unit name and on the card itself go to the same listener with a position and
 * the id of the tapped view, so the listener can tell them apart by id.
 */
package com.welrara.myexcise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.vendForSubPOJO;

import java.util.List;

public class vendsForSubAdapter extends RecyclerView.Adapter<vendsForSubAdapter.MyViewHolder> {
    private List<vendForSubPOJO> vendList;
    private OnRecyclerClickListener listener;

    /**
     * Keeps the caller's list by reference; after changing it the caller must call the adapter's
     * notify methods so the displayed cards stay in sync.
     */
    vendsForSubAdapter(List<vendForSubPOJO> vendList, OnRecyclerClickListener listener){
        this.vendList=vendList;
        this.listener=listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vendsub_cardview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
            vendForSubPOJO vendForSubPOJO =vendList.get(position);
            holder.unitName.setText(vendList.get(position).getUnitName());
            holder.vendName.setText(vendList.get(position).getVendName());
            holder.managedBy.setText(vendList.get(position).getManagedBy());
            holder.vendType.setText(vendList.get(position).getVendType());
            holder.vendRegDate.setText(vendList.get(position).getVendRegDate());
            holder.vendExpiryDate.setText(vendList.get(position).getVendExpiryDate());
            // getImage is used as a drawable resource id and applied as the image view's
            // background.
            int imageResId = vendList.get(position).getImage();
            holder.image.setBackgroundResource(imageResId);
            // A new listener is set on every bind and replaces the previous one; it reports the
            // position captured when this bind ran.
            holder.unitName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onRecyclerViewItemClicked(position, v.getId());
                }
            });
    }

    @Override
    public int getItemCount() {
        return vendList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView unitName,  managedBy;
        public TextView vendName, vendType, vendRegDate, vendExpiryDate;
        private ImageView image;

        public MyViewHolder(final View view) {
            super(view);

            unitName= view.findViewById(R.id.unitName);
            vendName = (TextView) view.findViewById(R.id.vendName);
            managedBy = (TextView) view.findViewById(R.id.managedBy);
            vendType = (TextView) view.findViewById(R.id.vendType);
            vendRegDate = (TextView) view.findViewById(R.id.regDate);
            vendExpiryDate = (TextView) view.findViewById(R.id.expiryDate);
            image=view.findViewById(R.id.imageUnit);

            // Card taps use getAdapterPosition, which is NO_POSITION (-1) while the item is being
            // removed, so the listener may receive -1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRecyclerViewItemClicked(getAdapterPosition(), view.getId());

                }
            });

        }
    }

}
