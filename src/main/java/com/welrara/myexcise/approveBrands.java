/*
 * Lets an admin step through brands waiting for approval, adjust eight price fields, and approve
 * or reject the selected brand. The pending brands arrive as one intent string, with records
 * separated by "@" and fields within a record by "#". onCreate splits it and fills the spinner
 * with field 1 of each record. The spinner's selection listener copies the chosen record into the
 * form and into singleBrandArraySpinner. Submit and Reject both pass that record's field 0 to
 * dbcallActivity with an "updateBrand" or "rejectBrand" flag. sendSMS builds a notice from the
 * flag and the selected record.
 */
package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

public class approveBrands extends AppCompatActivity {

    Spinner brandNameS;

    /**
     * Filled from the selected record. Type, category, registered state, submitter mobile and
     * registration number are disabled below, and Submit reads back only the eight price fields.
     */
    EditText
            brandCat, addedByMobile, brandType,
            brandComp, registeredState, registrationNumber,
            msp, mrp, pmsp,
            pmrp, nmsp, nmrp,
            mmsp, mmrp;

    EditText addedBy, bottledBy, blendedBy;

    /**
     * flag and s_unitInMobile are set by the listeners and read later by sendSMS; the price
     * strings become "0" when their field is empty.
     */
    String sbrandName, sbrandCat, saddedBy, s_unitInMobile, sbrandType,
            sbrandComp, sblendedBy, sbrandBottledBy, sregisteredState,
            sregistrationNumber, smsp, smrp, spmsp,
            spmrp, snmsp, snmrp,
            smmsp, smmrp, flag;


    /**
     * Spinner items, one brand name per record in record order.
     */
    String[] brandName;
    String pendingApprovalBrandString;
    /**
     * pendingApprovalBrandStringSplit holds one record per element. singleBrandArraySpinner holds
     * the fields of the currently selected record and is set only by the selection listener;
     * Submit, Reject and sendSMS all read it.
     */
    String[] pendingApprovalBrandStringSplit, singlePendingApprovalArray,
            singleBrandArraySpinner;

    /**
     * Parsed with Integer.parseInt, so it must be a decimal integer. It must also be at least the
     * number of "@" records, because brandName is sized by it and indexed per record.
     */
    String brandCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_brands);

        //Fetch Data from Intent
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        pendingApprovalBrandString = extras.getString("pendingApprovalBrandString");
        brandCount = extras.getString("brandCount");

        System.out.println("brandCount--->>" + brandCount);

        System.out.println("pendingApprovalBrandString--->>" + pendingApprovalBrandString);

        //Views
        brandNameS = (Spinner) findViewById(R.id.brandName);

        brandCat = (EditText) findViewById(R.id.brandCat);
        addedByMobile = (EditText) findViewById(R.id.brandAddedByMobile);
        brandType = (EditText) findViewById(R.id.brandType);
        brandComp = (EditText) findViewById(R.id.brandComp);
        registeredState = (EditText) findViewById(R.id.registeredState);
        registrationNumber = (EditText) findViewById(R.id.registrationNumber);
        msp = (EditText) findViewById(R.id.msp);
        mrp = (EditText) findViewById(R.id.mrp);
        pmsp = (EditText) findViewById(R.id.pmsp);
        pmrp = (EditText) findViewById(R.id.pmrp);

        nmsp = (EditText) findViewById(R.id.nmsp);
        nmrp = (EditText) findViewById(R.id.nmrp);
        mmsp = (EditText) findViewById(R.id.mmsp);
        mmrp = (EditText) findViewById(R.id.mmrp);

        //Disable Disabled Fields
        brandType.setEnabled(false);
        brandCat.setEnabled(false);
        registeredState.setEnabled(false);
        addedByMobile.setEnabled(false);
        registrationNumber.setEnabled(false);

        //Create Array of Brand Names Dynamically
        brandName = new String[Integer.parseInt(brandCount)];

        singlePendingApprovalArray = new String[Integer.parseInt(brandCount)];
        pendingApprovalBrandStringSplit = new String[Integer.parseInt(brandCount)];

        // Example: "7#Alpha#...@8#Beta#..." gives two records; split drops trailing empty strings,
        // so a trailing "@" adds no record.
        pendingApprovalBrandStringSplit = pendingApprovalBrandString.split("@");

        for (int i = 0; i < pendingApprovalBrandStringSplit.length; i++) {
            // Each record needs at least two fields here and at least 17 once selected, since the
            // listener reads indices up to 16.
            singlePendingApprovalArray = pendingApprovalBrandStringSplit[i].split("#");
            System.out.println("brandName-->" + i + ">>" + singlePendingApprovalArray[1]);
            //Get Brand Name
            brandName[i] = singlePendingApprovalArray[1];
        }
        //Fill Spinner with Brand Names
        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, brandName);
        // Because the adapter keeps record order, spinner position i is record i, which the
        // listener relies on.
        brandNameS.setAdapter(adapter);

        //Set On Item Selected Listener to Spinner for Selecting Brand
        brandNameS.setFocusable(true);
        brandNameS.setFocusableInTouchMode(true);
        brandNameS.requestFocus();
        brandNameS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {

                // The selected record is split again using the position as the record index. Field
                // 2 is type, 3 category, 5 submitter mobile, 6 registration number, 7 state, and 9
                // to 16 are the eight prices in form order.
                singleBrandArraySpinner = pendingApprovalBrandStringSplit[position].split("#");

                brandCat.setText(singleBrandArraySpinner[3]);
                addedByMobile.setText(singleBrandArraySpinner[5]);

                // Stored for sendSMS, which passes it first to the sendSMS task.
                s_unitInMobile = singleBrandArraySpinner[5];

                brandType.setText(singleBrandArraySpinner[2]);

                registeredState.setText(singleBrandArraySpinner[7]);
                registrationNumber.setText(singleBrandArraySpinner[6]);

                msp.setText(singleBrandArraySpinner[9]);
                mrp.setText(singleBrandArraySpinner[10]);
                pmsp.setText(singleBrandArraySpinner[11]);
                pmrp.setText(singleBrandArraySpinner[12]);
                nmsp.setText(singleBrandArraySpinner[13]);
                nmrp.setText(singleBrandArraySpinner[14]);
                mmsp.setText(singleBrandArraySpinner[15]);
                mmrp.setText(singleBrandArraySpinner[16]);
            }

            // With nothing selected, the form and singleBrandArraySpinner keep their previous
            // values.
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        Button bCancel = (Button) findViewById(R.id.btnCancel);
        bCancel.setOnClickListener(new View.OnClickListener() {
            // Closes the screen without sending anything.
            public void onClick(View v) {
                //close the current window and return to main screen
                finish();
            }
        });

        Button
                bSubmit = (Button) findViewById(R.id.btnSubmit);

        Button bReject = (Button) findViewById(R.id.btnReject);

        bSubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //Getting the Information from the Field to String

                smsp = msp.getText().toString();
                smrp = mrp.getText().toString();

                spmsp = pmsp.getText().toString();
                spmrp = pmrp.getText().toString();

                snmsp = nmsp.getText().toString();
                snmrp = nmrp.getText().toString();

                smmsp = mmsp.getText().toString();
                smmrp = mmrp.getText().toString();

                flag = "updateBrand";

                // Empty price fields are sent as "0"; e.g. a blank msp and "250" in mrp send "0"
                // and "250".
                if (smsp.equals("")) {
                    smsp = "0";
                }

                if (smrp.equals("")) {
                    smrp = "0";
                }

                if (spmsp.equals("")) {
                    spmsp = "0";
                }

                if (spmrp.equals("")) {
                    spmrp = "0";
                }

                if (snmsp.equals("")) {
                    snmsp = "0";
                }

                if (snmrp.equals("")) {
                    snmrp = "0";
                }

                if (smmsp.equals("")) {
                    smmsp = "0";
                }

                if (smmrp.equals("")) {
                    smmrp = "0";
                }

                // Ten strings: field 0 of the selected record, the eight prices in form order,
                // then the flag.
                new dbcallActivity(approveBrands.this).execute(singleBrandArraySpinner[0],
                        smsp, smrp, spmsp,
                        spmrp, snmsp, snmrp,
                        smmsp, smmrp, flag);

            }
        });

        bReject.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                flag = "rejectBrand";

                // Keeps the ten-argument shape, with eight empty strings standing in for the
                // prices so the flag stays last, as in the approve call.
                new dbcallActivity(approveBrands.this).execute(singleBrandArraySpinner[0],
                        "", "", "", "",
                        "", "", "", "",
                        flag);
            }
        });
    }


    /**
     * Builds the notice from the current flag and the selected brand name (field 1), then passes
     * s_unitInMobile, the message and the flag to the sendSMS task. The values reflect the last
     * Submit or Reject and the last selection.
     */
    public void sendSMS() {
        String unitInMobile, msgToSend, flag;

        unitInMobile = s_unitInMobile;
        flag = this.flag;

        if (flag.equals("updateBrand")) {
            //Message to Send
            msgToSend = "Brand Name : " + singleBrandArraySpinner[1] + " added by you on VENDANTIC has been Approved by the Admin" +
                    "," + "Same is now available across the App..!!! Regards : Team VENDANTIC.\"";
        } else if (flag.equals("rejectBrand")) {
            //Message to Send
            msgToSend = "Brand Name : " + singleBrandArraySpinner[1] + " added by you on VENDANTIC has been Rejected by the Admin" +
                    "," + "Kindly upload the same with correct data..!!! Regards : Team VENDANTIC.";

        } else {
            // Any flag other than the two above still calls the task, with an empty message.
            msgToSend = "";
        }
        new sendSMS(approveBrands.this).execute(unitInMobile, msgToSend, flag);
    }
}
