/*
 * Binds a list of danceMenuPOJO items to cards in a RecyclerView, each card showing the item's
 * name, number and image. Clicks go to one OnRecyclerClickListener with a position and the clicked
 * view's id. A tap on the name reports the name view's id, and a tap elsewhere on the card reports
 * the card root's id.
 */
package com.welrara.myexcise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.danceMenuPOJO;

import java.util.ArrayList;

class danceAdapter extends RecyclerView.Adapter<danceAdapter.ownerMenuViewHolder> {
    /**
     * getItemViewType returns these, but onCreateViewHolder inflates the same card layout whatever
     * the type.
     */
    private static final int AD_TYPE = 1;
    private static final int CONTENT_TYPE = 2;
    private static final int ADMOB_ID = 1;
    private OnRecyclerClickListener listener;
    /**
     * Held by reference, so changes to the caller's list show only after the adapter is notified.
     */
    private ArrayList<danceMenuPOJO> arrayList;

    public danceAdapter(ArrayList<danceMenuPOJO> report, OnRecyclerClickListener onRecyclerClickListener) {
        this.listener = onRecyclerClickListener;
        this.arrayList = report;
    }


    @Override
    public ownerMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_cardview, parent, false);
        return new ownerMenuViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(final ownerMenuViewHolder holder, final int position) {
        danceMenuPOJO object = arrayList.get(position);
        holder.name.setText(object.getmName());
        holder.number.setText(object.getmNumber());
        holder.imageView.setImageResource(object.getmImageID());

        //Set OnClick Listener on Name
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, while the card listener below asks
                // getAdapterPosition for the current one.
                listener.onRecyclerViewItemClicked(position, v.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every fifth position from 0 is AD_TYPE: positions 0, 5 and 10 give 1, position 3 gives
        // 2.
        return (position % 5 == 0 ? AD_TYPE
                : CONTENT_TYPE);
    }


    public class ownerMenuViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView number;
        public ImageView imageView;

        public ownerMenuViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.reportImage);
            name = (TextView) itemView.findViewById(R.id.reportName);
            number = (TextView) itemView.findViewById(R.id.reportDiscription);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) when the holder is not bound to
                    // a current position.
                    listener.onRecyclerViewItemClicked(getAdapterPosition(), v.getId());
                }
            });

        }

    }
}
