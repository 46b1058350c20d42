/*
 * Holds one vendor's display data: unit, vendor name, manager, type, and registration and expiry
 * dates as strings, plus an int image value. The constructor sets these values and plain getters
 * and setters read and replace them.
 */
package com.welrara;

public class vendForSubPOJO {

    private	int		image;

    /**
     * Dates are kept as plain strings, with no parsing or format check here.
     */
    private String
            unitName,vendName,
            managedBy,vendType,vendRegDate,vendExpiryDate;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getVendName() {
        return vendName;
    }

    public void setVendName(String vendName) {
        this.vendName = vendName;
    }

    public String getManagedBy() {
        return managedBy;
    }

    public void setManagedBy(String managedBy) {
        this.managedBy = managedBy;
    }

    public String getVendType() {
        return vendType;
    }

    public void setVendType(String vendType) {
        this.vendType = vendType;
    }

    public String getVendRegDate() {
        return vendRegDate;
    }

    public void setVendRegDate(String vendRegDate) {
        this.vendRegDate = vendRegDate;
    }

    public String getVendExpiryDate() {
        return vendExpiryDate;
    }

    public void setVendExpiryDate(String vendExpiryDate) {
        this.vendExpiryDate = vendExpiryDate;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * The arguments are positional Strings of the same type, so swapping two of them still
     * compiles; pathToImage is stored as the image value.
     */
    public vendForSubPOJO(String unitName, String decp, String vendName, String managedBy, String vendType, String vendRegDate, String vendExpiryDate, int pathToImage) {
        this.unitName = unitName;
        this.vendName=vendName;
        this.managedBy=managedBy;
        this.vendType=vendType;
        this.vendRegDate=vendRegDate;
        this.vendExpiryDate=vendExpiryDate;
        this.image = pathToImage;

    }
}
