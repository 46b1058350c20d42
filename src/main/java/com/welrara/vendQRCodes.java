/*
 * Pairs a vendor name with a Bitmap image; both are set in the constructor and can be replaced
 * through setters, and the Bitmap reference is stored as given.
 */
package com.welrara;

import android.graphics.Bitmap;

public class vendQRCodes {

    private Bitmap image;
    private String vendName;

    public String getVendName() {
        return vendName;
    }

    public void setVendName(String vendName) {
        this.vendName = vendName;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public vendQRCodes(String vendName, Bitmap pathToImage) {
        this.vendName = vendName;
        this.image = pathToImage;
    }
}
