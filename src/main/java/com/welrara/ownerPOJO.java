/*
 * Data holder with a name and a number, both Strings, plus an int image id, each with a getter and
 * a setter.
 */
package com.welrara;

public class ownerPOJO {

    private String mName;
    private String mNumber;
    private int mImageID;
    public ownerPOJO(){

    }

    /**
     * Stores the three arguments as given with no checks, so null strings are kept.
     */
    public ownerPOJO(String pName, String pNumber, int pImageID ){
        mName = pName;
        mNumber = pNumber;
        mImageID = pImageID;
    }

    public String getmName() {
        return mName;
    }

    public String getmNumber() {
        return mNumber;
    }

    public int getmImageID() {
        return mImageID;
    }

    public void setmImageID(int mImageID) {
        this.mImageID = mImageID;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmNumber(String mNumber) {
        this.mNumber = mNumber;
    }
}
