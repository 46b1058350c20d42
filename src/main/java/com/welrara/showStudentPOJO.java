/*
 * Carries one student's text fields, an int image id and an optional Drawable for a chosen
 * picture. Two constructors fill either the full set or just id, first name and image, while
 * gender is set only through its setter. Two setters and two getters all share the one Drawable
 * field.
 */
package com.welrara;

import android.graphics.drawable.Drawable;

public class showStudentPOJO implements Comparable {

    private String  uniqueID;
    private String  firstName;
    private String  lastName;
    private String  gender;
    private String  batch;
    private String  guardianName;
    private String  status;
    private int image;

    private int  unitNumber;
    /**
     * Set by either setImageSelected or setImageBitmap; null until one of them is called.
     */
    private Drawable imageSelected;

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImageSelected(Drawable imageSelected) {
        this.imageSelected = imageSelected;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getBatch() {
        return batch;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getStatus() {
        return status;
    }

    public Drawable getImageSelected() {
        return imageSelected;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Prints firstName under the "Unit Name" label and uniqueID under "name".
        return "[ Unit Name=" + firstName + ", name="+ uniqueID +"]";
    }

    /**
     * Full form; gender is not among the parameters and stays null.
     */
    public showStudentPOJO (String uniqueID, String firstName, String lastName, String batch, String guardianName, String status, int image){
        this.uniqueID = uniqueID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.batch = batch;
        this.guardianName = guardianName;
        this.status = status;
        this.image = image;
    }
    /**
     * Short form: lastName, batch, guardianName and status stay null.
     */
    public showStudentPOJO (String uniqueID, String firstName, int image){
        this.uniqueID = uniqueID;
        this.firstName = firstName;
        this.image = image;

    }
    /**
     * Same effect as setImageSelected, plus a line written to standard output.
     */
    public void setImageBitmap(Drawable selected_image) {
        System.out.println("Wow Myself Called-->>" + selected_image);
        this.imageSelected = selected_image;
    }
    public Drawable getSelectedimage() {
        return imageSelected;
    }

    /**
     * Every pair compares as equal, so a stable sort such as Collections.sort leaves the list in
     * its input order.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

}
