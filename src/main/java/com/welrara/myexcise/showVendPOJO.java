/*
 * Holds one vend card's display text, image resource id and vendNumber, and orders instances by
 * vendNumber ascending, so Collections.sort lists vends in number order.
 */
package com.welrara.myexcise;

class showVendPOJO implements Comparable {

    private String vendName,type,managedBy;
    private int image;
    private int vendNumber;

    public showVendPOJO(String vendName, String type, String managedBy, int image, int vendNumber) {
        this.vendName = vendName;
        this.type = type;
        this.managedBy = managedBy;
        this.image = image;
        this.vendNumber = vendNumber;
    }

    public String getVendName() {
        return vendName;
    }

    public void setVendName(String vendName) {
        this.vendName = vendName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getManagedBy() {
        return managedBy;
    }

    public void setManagedBy(String managedBy) {
        this.managedBy = managedBy;
    }

    /**
     * Prints the id on every call, which includes every bind of the card.
     */
    public int getImage() {
        System.out.println("image-->>"+image);
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getVendNumber() {
        return vendNumber;
    }
    public void setVendNumber(int vendNumber) {
        this.vendNumber = vendNumber;
    }


    /**
     * Returns the difference of the two numbers: 2 against 5 gives -3, so 2 sorts first. Passing
     * anything other than a showVendPOJO throws ClassCastException.
     */
    @Override
    public int compareTo(Object rowInTable) {
        int otherVendNumber=((showVendPOJO)rowInTable).getVendNumber();
        return this.vendNumber-otherVendNumber;
    }
}
