/*
 * Turns each ownerReportPOJO into a report_cardview card showing its name, number text and image
 * resource. Clicks reach the listener two ways: the name text reports the position from bind time,
 * and the whole card, set up once per holder, reports its current adapter position. Both pass the
 * clicked view's ID as the second argument.
 */
package com.welrara.myexcise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.ownerReportPOJO;

import java.util.ArrayList;

/**
 * Binds the report entries of ownerReportDashboard to report cards and forwards clicks to the listener.
 */
class showOwnerReportAdapter extends RecyclerView.Adapter<showOwnerReportAdapter.ownerMenuViewHolder> {
    private OnRecyclerClickListener listener;
    /**
     * The list is held by reference, not copied, so entries the caller adds show only after a
     * notify call on this adapter.
     */
    private ArrayList<ownerReportPOJO> arrayList;

    public showOwnerReportAdapter(ArrayList<ownerReportPOJO> report, OnRecyclerClickListener onRecyclerClickListener) {
        this.listener = onRecyclerClickListener;
        this.arrayList = report;
    }


    @Override
    public ownerMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_cardview, parent, false);
        return new ownerMenuViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(final ownerMenuViewHolder holder, final int position) {
        ownerReportPOJO object = arrayList.get(position);
        holder.name.setText(object.getmName());
        holder.number.setText(object.getmNumber());
        holder.imageView.setImageResource(object.getmImageID());

        //Set OnClick Listener on Name
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and the name view's ID, so a name tap
                // and a card tap give different second arguments.
                listener.onRecyclerViewItemClicked(position, v.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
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
                    // getAdapterPosition gives the position at click time. It can be -1
                    // (NO_POSITION) while adapter updates are pending, for example when the item
                    // is being removed.
                    listener.onRecyclerViewItemClicked(getAdapterPosition(), v.getId());
                }
            });

        }

    }
}
