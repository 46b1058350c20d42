/*
 * Binds a list of ownerPOJO items to rows of list_ownerdashboard, each showing a name, a number
 * and an image. A tap on the whole row or on the name text reports a position and the tapped
 * view's id to the OnRecyclerClickListener passed to the constructor.
 */
package com.welrara.myexcise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.ownerPOJO;

import java.util.ArrayList;

class ownerDashboardAdapter extends RecyclerView.Adapter<ownerDashboardAdapter.ownerMenuViewHolder> {
    private ArrayList<ownerPOJO> arrayList = new ArrayList<>();
    private OnRecyclerClickListener listener;

    public ownerDashboardAdapter(ArrayList<ownerPOJO> arrayList, OnRecyclerClickListener listener) {
        this.listener = listener;
        // The given list replaces the empty default, so passing null makes getItemCount throw.
        this.arrayList = arrayList;
    }

    @Override
    public ownerMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ownerdashboard,parent,false);
        ownerMenuViewHolder menuViewHolder=new ownerMenuViewHolder(view);
        return menuViewHolder;
    }

    @Override
    public void onBindViewHolder(ownerMenuViewHolder holder, final int position) {

        ownerPOJO ownerPOJO=arrayList.get(position);
        holder.name.setText(ownerPOJO.getmName());
        holder.number.setText(ownerPOJO.getmNumber());
        holder.imageView.setImageResource(ownerPOJO.getmImageID());
        // This handler keeps the position from bind time, which can go stale if rows move without
        // being bound again. A tap on the name is used up here, so the row handler does not also
        // fire, and the id reported is the name view's own.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRecyclerViewItemClicked(position,view.getId());
            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ownerMenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        TextView name,number;

        public ownerMenuViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.imageView);
            name=(TextView)itemView.findViewById(R.id.textView);
            number=(TextView)itemView.findViewById(R.id.textView2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the position stays current after
                    // the list changes, but it can be NO_POSITION while a change is pending.
                    listener.onRecyclerViewItemClicked(getAdapterPosition(), view.getId());
                }
            });
        }
    }
}
