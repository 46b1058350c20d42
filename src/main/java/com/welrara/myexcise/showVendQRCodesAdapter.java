/*
 * Backs a RecyclerView list of vend QR codes, where each row shows a vend's name, its QR bitmap
 * and a share button. Rows are inflated from the vendqr_code layout in onCreateViewHolder and
 * filled from the list in onBindViewHolder, and the list size sets the row count. A share click
 * first reports the row position and button id to the supplied click listener. It then saves the
 * row's bitmap to the device image store and offers it through a send chooser, with a subject and
 * text naming the vend.
 */
package com.welrara.myexcise;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.vendQRCodes;

import java.util.List;

public class showVendQRCodesAdapter extends RecyclerView.Adapter<showVendQRCodesAdapter.MyViewHolder> {
    private Context context;
    private List<vendQRCodes> vendList;
    private OnRecyclerClickListener listener;
    /**
     * Holds the image of the most recently clicked share button; every row's listener writes to
     * this same field.
     */
    Bitmap bitmap;
/**
 * Stores only the context; vendList and listener are set by the other constructor, and
 * getItemCount and onBindViewHolder read both.
 */
public showVendQRCodesAdapter(Context context) {
    this.context = context;
}

    /**
     * Caches the three views of one row so that binding does not repeat the findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vendName;
        private ImageView image;
        private Button share;
        public MyViewHolder(View view) {
            super(view);
            vendName = (TextView)view.findViewById(R.id.vendNameQR);
            image = (ImageView)view.findViewById(R.id.vendQRImage);
            share = (Button)view.findViewById(R.id.share);
        }
    }
    showVendQRCodesAdapter(List<vendQRCodes> vendList,OnRecyclerClickListener listner) {
        this.vendList = vendList;
        this.listener = listner;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the row, because the RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vendqr_code, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        vendQRCodes vend = vendList.get(position);
        holder.vendName.setText(vendList.get(position).getVendName());
        holder.image.setImageBitmap(vendList.get(position).getImage());
        // The listener captures the position from this bind, so a click reports and shares the row
        // that was bound here.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRecyclerViewItemClicked(position, view.getId());
                bitmap = vendList.get(position).getImage();



                try {
                    ContentResolver contentResolver = view.getContext().getContentResolver();
                    // insertImage stores the bitmap in the shared images collection under the vend
                    // name and returns its content Uri as a string; parsing it back gives the
                    // stream the receiving app reads.
                    String path = MediaStore.Images.Media.insertImage(contentResolver,
                            bitmap, vendList.get(position).getVendName(), null);
                    Uri screenshotUri = Uri.parse(path);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "VendAntic -Rate Scanner For Vend :"+vendList.get(position).getVendName());
                    String shareBody = "Rate List QR Code For Vend : " + vendList.get(position).getVendName();

                    intent.putExtra(Intent.EXTRA_TEXT, shareBody+ "\nFor More Details : https://play.google.com/store/apps/details?id=com.welrara.myexcise\n" );

                    // The chooser makes the user pick the target app on each share.
                    view.getContext().startActivity(Intent.createChooser(intent, "Select The Share Medium"));
                } catch (Exception e) {
                }
            }
        });


    }
    @Override
    public int getItemCount() {
        return vendList.size();
    }
}
