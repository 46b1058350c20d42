/*
 * Holds one unit's name, vend count as text, manager, image id and unit number, and orders units
 * by that number when sorted. An optional Drawable picture is stored separately from the int image
 * id.
 */
package com.welrara;

import android.graphics.drawable.Drawable;

// This class list the get/set properties for the POJO
public class showUnitPOJO implements Comparable {

    private String  unitName;
    private String  numberofVends;
    private String  managedBy;
    private int image;

    private int  unitNumber;
    /**
     * Null until setImageBitmap is called; no constructor sets it.
     */
    private Drawable imageSelected;

    public showUnitPOJO (String unitName, String numberofVends, String managedBy, int image, int unitNumber){
        this.unitName = unitName;
        this.numberofVends = numberofVends;
        this.managedBy = managedBy;
        this.image = image;
        this.unitNumber = unitNumber;

    }

    public String getunitName() {
        return unitName;
    }

    public void setunitName(String unitName) {
        this.unitName = unitName;
    }

    public String getnumberofVends() {
        return numberofVends;
    }

    public void setnumberofVends(String numberofVends) {
        this.numberofVends= numberofVends;
    }

    public String getmanagedBy() {
        return managedBy;
    }

    public void setmanagedBy(String managedBy) {
        this.managedBy = managedBy;
    }

    public int getimage() {
        return image;
    }

    public void setimage(int image) {
        this.image = image;
    }

    public int getunitNumber() {
        return unitNumber;
    }

    public void setunitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    @Override
    public String toString() {
        // The "name" label shows numberofVends, not unitName.
        return "[ Unit Name=" + unitName + ", name="+ numberofVends+ ", UnitNumber="+ unitNumber +"]";
    }

    @Override
    public int compareTo(Object compareUnit) {
        int getunitNumber = ((showUnitPOJO)compareUnit).getunitNumber();
        return this.unitNumber - getunitNumber;
    }
    /**
     * Writes the drawable to standard output before storing it.
     */
    public void setImageBitmap(Drawable selected_image) {
        System.out.println("Wow Myself Called-->>" + selected_image);
        this.imageSelected = selected_image;
    }
    public Drawable getSelectedimage() {
        return imageSelected;
    }

}
