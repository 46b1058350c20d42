/*
 * Shows one form for a unit in three modes, chosen by the intent extra addUpdate: add, update, or
 * a read-only view. onCreate binds the views, loads a banner ad, wires up the bottom navigation,
 * and fills or relabels the fields from the extras. In add or update mode it also attaches a save
 * handler. That handler checks the inputs in a fixed order and stops at the first failure with a
 * toast. Once every check passes, it prepares the SMS fields and starts a dbcallActivity task with
 * thirteen positional arguments. sendSMS passes the number, text and flag that the handler stored
 * to a sendSMS task.
 */
package com.welrara.myexcise;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class edit_updateUnit extends AppCompatActivity {

    /**
     * Mode taken from the intent and compared against "add", "update" and "view". Any other value
     * leaves the form empty and attaches no save handler.
     */
    String addUpdate;

    /**
     * Owner and firm details from the extras, plus values the save handler builds. smsMobile, text
     * and flag stay null until a save passes validation, and sendSMS reads them.
     */
    String OwnerName,FirmName,ownerMobile,s_unitName,s_unitIncharge,s_unitInMobile,s_unitInPwD,s_vendCount,ownerDetails,s_UnitNumber,text,flag,UnitNumber,reportFlag,smsMobile,s_unitAddress;

    TextInputEditText unitName,unitIncharge,unitInMobile,unitInPwD,vendCount,unitAddress;
    CheckBox isReportOn;

    Button saveDetails;

    ProgressBar dbProgressBar;

    private ImageView imageView;
    TextView welcomeMsg;

    AdView mAdView;

    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Positional unit record from the extras, laid out differently per mode. In update mode index
     * 0 is the name, 2 the in-charge, 3 the password, 4 the mobile, 5 the vend count, 6 the report
     * flag and 9 the unit number. View mode reads a different array at 0, 2, 5, 6 and 10.
     */
    String [] individualUnitData ;


    private BottomNavigationView bottomNavigation;

    /**
     * Hands every tab tap to bottomNavigationUtility, passing the bar itself, and returns its
     * result as the selection outcome.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_update_unit);

        collapsingToolbarLayout = findViewById(R.id.CollapsingTLayout);
        unitName = findViewById(R.id.unitName);
        isReportOn = findViewById(R.id.checkBox);
        dbProgressBar = findViewById(R.id.progressBar4);
        unitIncharge = findViewById(R.id.unit_head_name);
        TextInputLayout unit_head_nameInputLayout = findViewById(R.id.unit_head_nameInputLayout);
        TextInputLayout unit_head_mobileInputLayout = findViewById(R.id.unit_head_mobileInputLayout);
        unitInMobile = findViewById(R.id.unit_head_mobile);
        unitInPwD = findViewById(R.id.unit_head_pwd);
        vendCount = findViewById(R.id.unit_vend_count);

        // The extras must be present and must hold addUpdate, because both are dereferenced below
        // without a null check.
        Bundle b = getIntent().getExtras();
        addUpdate = b.getString("addUpdate");

        // Builds a banner ad request with default settings and loads it into the layout's AdView.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        //if update
        if (addUpdate.equals("update")){
            // Update mode reads the keys ownerName and firmName, while add mode reads OwnerName
            // and FirmName. The caller must send the key set that matches the mode.
            individualUnitData = b.getStringArray("individualUnitData");
            OwnerName = b.getString("ownerName");
            FirmName = b.getString("firmName");
            ownerMobile = b.getString("ownerMobile");
            UnitNumber = individualUnitData[9];

            //population of the Data
            unitName.setText(individualUnitData[0]);
            // The unit name is locked during an update, so the name sent back matches the record
            // that was passed in.
            unitName.setEnabled(false);
            unitIncharge.setText(individualUnitData[2]);
            unitInMobile.setText(individualUnitData[4]);
            unitInPwD.setText(individualUnitData[3]);
            vendCount.setText(individualUnitData[5]);
            // Only the exact string "True" checks the box; "true" or any other value leaves it
            // unchecked.
            if (individualUnitData[6].equals("True")){
                isReportOn.setChecked(true);
            }else {
                isReportOn.setChecked(false);
            }
        }
        // if add unit
        else if (addUpdate.equals("add")) {
            OwnerName = b.getString("OwnerName");
            UnitNumber = b.getString("UnitNumber");
            ownerMobile = b.getString("ownerMobile");
            FirmName = b.getString("FirmName");
            // New units start with reports switched on.
            isReportOn.setChecked(true);
        }
        // read-only profile view
        else if (addUpdate.equals("view")) {
            individualUnitData = b.getStringArray("unitDetailsSplitArray");
            collapsingToolbarLayout.setTitle("Profile");
            unitName.setText(individualUnitData[2]);
            isReportOn.setVisibility(View.INVISIBLE);
            unitInPwD.setText(individualUnitData[5]);
            vendCount.setText(individualUnitData[6]); // Vend Count
            // The in-charge name and mobile fields are reused here to show the unit number and
            // owner name, so their hints are changed to match.
            unit_head_nameInputLayout.setHint("Unit Number"); // set Hint For input Layout
            unitIncharge.setText(individualUnitData[10]);
            unit_head_mobileInputLayout.setHint("Owner Name"); // set Hint for Input Layout
            unitInMobile.setText(individualUnitData[0]);
            unitName.setEnabled(false);
            unitInPwD.setEnabled(false);
            vendCount.setEnabled(false);
            unitIncharge.setEnabled(false);
            unitInMobile.setEnabled(false);
            // The save button becomes a Back button that only closes the screen. The save handler
            // below is attached only in add or update mode, so this listener is never replaced.
            final Button backButton = findViewById(R.id.saveDetails);
            final Button cancelButton = findViewById(R.id.btnCancel);
            backButton.setText("Back");
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edit_updateUnit.this.finish();
                }
            });

        }

        if (addUpdate.equals("update") || addUpdate.equals("add")){

            saveDetails = findViewById(R.id.saveDetails);

            saveDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    s_unitName = unitName.getText().toString(); // Unit Name
                    s_unitIncharge = unitIncharge.getText().toString(); // Unit In charge name
                    s_unitInMobile = unitInMobile.getText().toString();// Unit In Charge Mobile
                    s_unitInPwD = unitInPwD.getText().toString(); // Unit In charge password
                    s_vendCount = vendCount.getText().toString(); // Vend Count

                    // setting reports flag
                    if (isReportOn.isChecked()){
                        reportFlag = "True";
                    }
                    else{
                        reportFlag = "False";
                    }

                    // Joins the owner name and mobile with a hyphen, so a name A and mobile
                    // 9000000001 give "A-9000000001".
                    ownerDetails = OwnerName + "-" + ownerMobile ;

                    // The checks run top to bottom, and only the first failing one shows its toast
                    // and moves focus. Nothing is sent until all of them pass.
                    if (s_unitName.equals("")){
                        Toast.makeText(edit_updateUnit.this,"Kindly Provide Valid Unit Name For The Unit...!!!",Toast.LENGTH_LONG).show();
                        unitName.requestFocus();
                    }
                    else if (s_unitIncharge.equals("")){
                        Toast.makeText(edit_updateUnit.this,"Please Mention Name of the Unit Incharge...!!!",Toast.LENGTH_LONG).show();
                        unitIncharge.requestFocus();
                    }
                    else if (s_unitInMobile.equals("")){
                        Toast.makeText(edit_updateUnit.this,"Unit Incharge Mobile can not be Empty...!!!",Toast.LENGTH_LONG).show();
                        unitInMobile.requestFocus();
                    }
                    else if (s_unitInMobile.length()<10){
                        Toast.makeText(edit_updateUnit.this,"Mobile Number Entered in not Correct...!!!",Toast.LENGTH_LONG).show();
                        unitInMobile.requestFocus();
                    }
                    else if (s_unitInPwD.equals("")){
                        Toast.makeText(edit_updateUnit.this,"Please Enter Initial Password to be used by Unit Incharge ...!!!",Toast.LENGTH_LONG).show();
                        unitInPwD.requestFocus();
                    }
                    else if (s_unitInPwD.matches("(.*)@(.*)")) {
                        Toast.makeText(edit_updateUnit.this,"Special Character '@' is not allowed in password field ...!!!",Toast.LENGTH_LONG).show();
                        unitInPwD.setText("");
                        unitInPwD.requestFocus();
                    }
                    else if (s_unitInPwD.matches("(.*)#(.*)")) {
                        Toast.makeText(edit_updateUnit.this,"Special Character '#' is not allowed in password field ...!!!",Toast.LENGTH_LONG).show();
                        unitInPwD.setText("");
                        unitInPwD.requestFocus();
                    }
                    else if (s_unitInPwD.matches("(.*)!(.*)")) {
                        Toast.makeText(edit_updateUnit.this,"Special Character '!' is not allowed in password field ...!!!",Toast.LENGTH_LONG).show();
                        unitInPwD.setText("");
                        unitInPwD.requestFocus();
                    }
                    else if (s_vendCount.equals("")){
                        Toast.makeText(edit_updateUnit.this,"You must Mention Vend Count in this unit of yours...!!!",Toast.LENGTH_LONG).show();
                        vendCount.requestFocus();
                    }
                    else if (Integer.parseInt(s_vendCount) == 0){
                        Toast.makeText(edit_updateUnit.this,"What Will be the Fun If You Have only 0 Vends,please recheck...!!!",Toast.LENGTH_LONG).show();
                        vendCount.requestFocus();
                    }
                    else {
                        System.out.println("addUpdate-->>" + addUpdate);
                        //if FOR ADDING A UNIT
                        if (addUpdate.equals("add")){

                            // A new unit is sent with "NA" as its unit number, "addUnit" as the
                            // mode flag, and the fixed logo path as the twelfth argument.
                            s_UnitNumber = "NA" ;
                            smsMobile = s_unitInMobile;
                            flag = "addUnit";
                            text = "Congrats,You have Been Nominated as a Unit In Charge by: "+OwnerName+" for Firm : "+FirmName+", Kindly download the app from the link : https://play.google.com/store/apps/details?id=com.welrara.myexcise,your password is "+s_unitInPwD+",please download the app to proceed...!!!";
                            // The progress bar is shown as indeterminate before the task starts,
                            // since the code tracks no progress value.
                            dbProgressBar.setVisibility(View.VISIBLE);
                            dbProgressBar.setIndeterminate(true);
                            new dbcallActivity(edit_updateUnit.this).execute(ownerDetails,FirmName,s_UnitNumber,s_unitName,"NA",s_unitIncharge,s_unitInMobile,s_unitInPwD,s_vendCount,reportFlag,"NA","drawable/logo",flag);
                        }
                        //if FOR UPDATING A UNIT
                        else if (Integer.parseInt(vendCount.getText().toString()) < Integer.parseInt(individualUnitData[5])){
                            Toast.makeText(edit_updateUnit.this,"Vend Count Can Be Increased Here..!!!",Toast.LENGTH_LONG).show();
                            vendCount.setText(individualUnitData[5]);
                            vendCount.requestFocus();
                        }
                        else {
                            s_UnitNumber = UnitNumber ;
                            smsMobile = s_unitInMobile;
                            flag = "updUnit";
                            text = OwnerName+" has Updated The Details For Your Unit : "+s_unitName+",Kindly Download The Latest Version from : https://play.google.com/store/apps/details?id=com.welrara.myexcise . Your Password is : "+s_unitInPwD;
                            // old and new mobile sent together as "old-new"
                            s_unitInMobile = individualUnitData[4]+"-"+s_unitInMobile;
                            dbProgressBar.setVisibility(View.VISIBLE);
                            dbProgressBar.setIndeterminate(true);
                            new dbcallActivity(edit_updateUnit.this).execute(ownerDetails,FirmName,s_UnitNumber,s_unitName,"NA",s_unitIncharge,s_unitInMobile,s_unitInPwD,s_vendCount,reportFlag,"NA","NA",flag);
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses the smsMobile, text and flag set by the last save that passed validation. Before any
     * such save, all three are null.
     */
    public void sendSMS() {
        new sendSMS(edit_updateUnit.this).execute(smsMobile,text,flag);
    }
}
