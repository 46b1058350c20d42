/*
 * Wraps the private SharedPreferences file usrinfo, keeping login data, user type, coupon details
 * and two vend-detail strings under fixed keys; each getter returns an empty string when its key
 * was never stored. Setters write with commit, which is synchronous, while removeUser clears every
 * key with apply, which writes in the background.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.SharedPreferences;

///This is key value pair to save data local with app

public class saveSharedPreference {

    SharedPreferences SP;
    private String userDetailsString,vendDetailString,couponDetails,userType;

//    clears all saved values
    public void removeUser(){
        SP.edit().clear().apply();
    }
    //READ NAME FROM PREFERENCE
    public String getUseName(){
        // The fields only cache the last value read or written; SP remains the source of each
        // getter's result.
        userDetailsString = SP.getString("userData", "");

        return userDetailsString;
    }
    public String getUserType(){
        userType = SP.getString("userType", "");

        return userType;
    }
    public String getcouponDetails(){
        couponDetails = SP.getString("couponDetails", "");

        return couponDetails;
    }
    public String getVendDetails(){
        vendDetailString = SP.getString("vendDetails", "");

        return vendDetailString;
    }
    /**
     * vendDetails and vendDetailsUnit share one field, so it holds whichever of the two was last
     * read or written.
     */
    public String getVendDetailsUnit(){
        vendDetailString = SP.getString("vendDetailsUnit", "");

        return vendDetailString;
    }

    Context context;


    //EDIT NAME FROM PREFERENCE
    public void setUseName(String name,String userType){
        this.userDetailsString = name;
        this.userType = userType;
        // Two separate edits each commit on their own, so userData can be stored while userType is
        // not if the second write fails.
        SP.edit().putString("userData", name).commit();
        SP.edit().putString("userType", userType).commit();

    }
    public void setVendDetails(String vendDetailString){
        this.vendDetailString = vendDetailString;
        SP.edit().putString("vendDetails",vendDetailString).commit();

    }
    public void setVendDetailsUnit(String vendDetailString){
        this.vendDetailString = vendDetailString;
        SP.edit().putString("vendDetailsUnit",vendDetailString).commit();

    }

    public saveSharedPreference(Context context){
        this.context = context;
        SP = context.getSharedPreferences("usrinfo", Context.MODE_PRIVATE);
    }

    public void setCouponDetails(String couponDetails) {
        this.couponDetails = couponDetails;
        SP.edit().putString("couponDetails", couponDetails).commit();

    }
}
