/*
 * Shows a list of showStudentPOJO entries as one student_cardview each and reports a tapped card
 * to the OnRecyclerClickListener given to the constructor; onBindViewHolder fills a card from the
 * entry at its position, and getItemCount sizes the list from that same list.
 */
package com.welrara.myexcise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.showStudentPOJO;

import java.util.ArrayList;

/**
 * Binds the students of studentsForAttendence to student cards (registration number, name and
 * icon) and forwards clicks to the listener.
 */
class showStudentAdapter extends RecyclerView.Adapter<showStudentAdapter.studentViewHolder> {
    private OnRecyclerClickListener listener;
    private ArrayList<showStudentPOJO> arrayList;

    /**
     * Keeps a reference to the list passed in rather than a copy, so later changes to it reach the
     * screen once the adapter is notified.
     */
    public showStudentAdapter(ArrayList<showStudentPOJO> students, OnRecyclerClickListener onRecyclerClickListener) {
        this.listener = onRecyclerClickListener;
        this.arrayList = students;
    }

    @Override
    public studentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_cardview, parent, false);
        return new studentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final studentViewHolder holder, final int position) {
        // Only the first name goes on the card, beside the text from getUniqueID and the drawable
        // resource id from getImage.
        showStudentPOJO object = arrayList.get(position);
        holder.uniqueID.setText(object.getUniqueID());
        holder.name.setText(object.getFirstName());
        holder.imageView.setImageResource(object.getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class studentViewHolder extends RecyclerView.ViewHolder {

        TextView uniqueID;
        TextView name;
        public ImageView imageView;

        public studentViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.studentImage);
            uniqueID = (TextView) itemView.findViewById(R.id.uniqueID);
            name = (TextView) itemView.findViewById(R.id.studentNameFirst);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener gets the holder's current adapter position and the id of the
                    // whole card, because v is the itemView this click listener is set on.
                    listener.onRecyclerViewItemClicked(getAdapterPosition(), v.getId());
                }
            });
        }
    }
}
