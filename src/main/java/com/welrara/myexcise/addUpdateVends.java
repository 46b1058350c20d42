/*
 * Shows a form for adding a vend to a unit or updating an existing one, with the mode taken from
 * the "addUpdate" intent extra. onCreate reads the unit head mobile, unit name and vend count from
 * the extras and binds the views. In "add" mode it loads the vend numbers the unit already uses;
 * in "update" mode it fills the form from a string array and locks the identifying fields. The s_
 * string fields are shared between onCreate and the Submit listener. On Submit the listener reads
 * the form back into them and passes them to dbcallActivity with an "addVend" or "updateVend"
 * flag; in add mode it first refuses a vend number that is already used.
 */
package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class addUpdateVends extends AppCompatActivity {

    /**
     * Editable form fields. The unit head mobile field is disabled in every mode, while licence
     * number and vend name are disabled only when an update record is loaded.
     */
    EditText unit_Head_Mobile, Vend_Licience_Number, Vend_Name,
            Vend_Address, vend_Salesman_Name, Vend_salesman_mobile,
            Vend_SalesMan_Pwd, Vend_Quota_IMFL, Vend_Quota_CL,
            Vend_Quota_Beer;

    /**
     * No adapter is set on these spinners in this class; update mode only looks up positions
     * through getAdapter, so their items must already exist when onCreate runs.
     */
    Spinner vend_Number, Vend_Licience_Type;

    /**
     * addUpdate holds the mode, "add" or "update"; any other value leaves the form unfilled and
     * makes Submit send nothing.
     */
    String s_unitName, s_unit_Head_Mobile, addUpdate;

    /**
     * One vend's values as strings. In update mode firm name, unit name and vend number come only
     * from the received array, while the other values are read again from the views on each
     * Submit.
     */
    String s_FirmName, s_Unit_Name, s_Vend_Licience_Type,
            s_Vend_Licience_Number, s_Vend_Name,
            s_Vend_Address, s_vend_Salesman_Name,
            s_Vend_salesman_mobile,
            s_Vend_SalesMan_Pwd, s_Vend_Quota_IMFL,
            s_Vend_Quota_CL, s_Vend_Quota_Beer,
            s_vend_Number, flag;


    TextView welcomeMsg;

    /**
     * Positional vend record for update mode; indices 1 to 13 are read and index 0 is not, so it
     * needs at least 14 elements.
     */
    String[] recievedSingleVendData;

    /**
     * The duplicate check loops this many times over i_vend_Number, so it must not exceed that
     * array's length.
     */
    int vendCount;

    int[] i_vend_Number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_update_vends);
        //Views
        unit_Head_Mobile = (EditText) findViewById(R.id.unit_head_mobile);
        vend_Number = (Spinner) findViewById(R.id.vendUniqueNo);


        //Fetch Data from Intent
        Intent intent = getIntent();
        // Every input comes from these extras: mode, unit head mobile, unit name and vend count
        // always, "vendNumber" in add mode and "venData" in update mode; a missing "vendCount"
        // reads as 0 through getInt, and then no duplicate check runs.
        Bundle extras = intent.getExtras();

        addUpdate = extras.getString("addUpdate");

        //Get Unit Mobile Number
        s_unit_Head_Mobile = extras.getString("mobileRecieved");
        //Get Unit Name
        s_unitName = extras.getString("unitName");

        //Vend Count
        vendCount = extras.getInt("vendCount");

        //Edit Text
        Vend_Licience_Type = (Spinner) findViewById(R.id.vLTyp);
        Vend_Licience_Number = (EditText) findViewById(R.id.vLNum);
        Vend_Name = (EditText) findViewById(R.id.vName);
        Vend_Address = (EditText) findViewById(R.id.vAdd);
        vend_Salesman_Name = (EditText) findViewById(R.id.vSalesManName);
        Vend_salesman_mobile = (EditText) findViewById(R.id.vSMobile);
        Vend_SalesMan_Pwd = (EditText) findViewById(R.id.vsPwd);
        Vend_Quota_IMFL = (EditText) findViewById(R.id.vQIMFL);
        Vend_Quota_CL = (EditText) findViewById(R.id.vQCL);
        Vend_Quota_Beer = (EditText) findViewById(R.id.vQBeer);
        welcomeMsg = (TextView) findViewById(R.id.welcome);

        if (addUpdate.equals("add")) {

            // i_vend_Number ends up as the array from the "vendNumber" extra, and Submit indexes
            // it from 0 up to vendCount - 1.
            System.out.println("Vendcunt---->>" + vendCount);

            //Create Array of Vend Numbers Dynamically
            i_vend_Number = new int[vendCount];
            //Fetch Data from Intent
            i_vend_Number = extras.getIntArray("vendNumber");

            unit_Head_Mobile.setText(s_unit_Head_Mobile);
            //Get Unit Name
            s_unitName = extras.getString("unitName");
            welcomeMsg.setText(" You are Adding Vend to Unit : " + s_unitName);
        } else if (addUpdate.equals("update")) {

            //Recieve Data
            recievedSingleVendData = extras.getStringArray("venData");

            // The body uses fixed indices rather than i, so each pass writes the same values. The
            // layout is 1 firm, 2 unit, 3 licence type, 4 licence number, 5 name, 6 address, 7
            // salesman, 8 salesman mobile, 9 password, 10 to 12 quotas, 13 vend number. An empty
            // array leaves the form blank and every field enabled.
            for (int i = 0; i < recievedSingleVendData.length; i++) {

                s_FirmName = recievedSingleVendData[1];
                s_Unit_Name = recievedSingleVendData[2];

                s_Vend_Licience_Type = recievedSingleVendData[3];
                s_Vend_Licience_Number = recievedSingleVendData[4];
                s_Vend_Name = recievedSingleVendData[5];
                s_Vend_Address = recievedSingleVendData[6];
                s_vend_Salesman_Name = recievedSingleVendData[7];
                s_Vend_salesman_mobile = recievedSingleVendData[8];
                s_Vend_SalesMan_Pwd = recievedSingleVendData[9];
                s_Vend_Quota_IMFL = recievedSingleVendData[10];
                s_Vend_Quota_CL = recievedSingleVendData[11];
                s_Vend_Quota_Beer = recievedSingleVendData[12];
                s_vend_Number = recievedSingleVendData[13];

                unit_Head_Mobile.setText(s_unit_Head_Mobile);
                // getPosition matches by equals against the adapter items, so the stored vend
                // number must equal the item text exactly, e.g. "3"; with no match it returns -1.
                ArrayAdapter myAdap = (ArrayAdapter) vend_Number.getAdapter(); //cast to an ArrayAdapter
                int spinnerPosition = myAdap.getPosition(s_vend_Number);
                //set the default according to value
                vend_Number.setSelection(spinnerPosition);

                // Same exact-text lookup for the licence type.
                ArrayAdapter myAdap1 = (ArrayAdapter) Vend_Licience_Type.getAdapter(); //cast to an ArrayAdapter
                int spinnerPosition1 = myAdap1.getPosition(s_Vend_Licience_Type);
                //set the default according to value
                Vend_Licience_Type.setSelection(spinnerPosition1);

                Vend_Licience_Number.setText(s_Vend_Licience_Number);
                Vend_Name.setText(s_Vend_Name);
                Vend_Address.setText(s_Vend_Address);
                vend_Salesman_Name.setText(s_vend_Salesman_Name);
                Vend_salesman_mobile.setText(s_Vend_salesman_mobile);
                Vend_SalesMan_Pwd.setText(s_Vend_SalesMan_Pwd);
                Vend_Quota_IMFL.setText(s_Vend_Quota_IMFL);
                Vend_Quota_CL.setText(s_Vend_Quota_CL);
                Vend_Quota_Beer.setText(s_Vend_Quota_Beer);

                // In update mode the header shows firm and unit from the record, not the
                // "unitName" extra.
                welcomeMsg.setText("Firm Name :-" + s_FirmName + " Unit Name:-" + s_Unit_Name);

                //Disable Disabled Fields
                Vend_Licience_Type.setEnabled(false);
                // In update mode the update call is given firm name, unit name and unit head
                // mobile instead of the locked licence type and vend number.
                Vend_Licience_Number.setEnabled(false);
                Vend_Name.setEnabled(false);
                vend_Number.setEnabled(false);


            }
        }
        //Disable Disabled Fields
        unit_Head_Mobile.setEnabled(false);

        //Submit Vend Details
        Button bSubmit = (Button) findViewById(R.id.btnSubmit);
        bSubmit.setOnClickListener(new View.OnClickListener() {

            // getSelectedItem() returns null on an empty spinner, so the licence type spinner
            // needs at least one item before Submit.
            public void onClick(View v) {

                //Getting the Information from the Field to String
                s_Vend_Licience_Type = Vend_Licience_Type.getSelectedItem().toString();
                s_Vend_Licience_Number = Vend_Licience_Number.getText().toString();
                s_Vend_Name = Vend_Name.getText().toString();
                s_Vend_Address = Vend_Address.getText().toString();
                s_vend_Salesman_Name = vend_Salesman_Name.getText().toString();
                s_Vend_salesman_mobile = Vend_salesman_mobile.getText().toString();
                s_Vend_SalesMan_Pwd = Vend_SalesMan_Pwd.getText().toString();
                s_Vend_Quota_IMFL = Vend_Quota_IMFL.getText().toString();
                s_Vend_Quota_CL = Vend_Quota_CL.getText().toString();
                s_Vend_Quota_Beer = Vend_Quota_Beer.getText().toString();

                if (addUpdate.equals("add")) {

                    flag = "addVend";

                    //Check for Already Assign Vend Number
                    boolean isVendPresent = false;

                    // Add mode compares the selected vend number as text against each used number.
                    s_vend_Number = vend_Number.getSelectedItem().toString();

                    //Check if Vend Number is Already Present for a Unit
                    for (int i = 0; i < vendCount; i++) {

                        System.out.println("VendNumber---->>" + i_vend_Number[i]);
                        System.out.println("Selected VendNumber---->>" + vend_Number.getSelectedItem().toString());
                        System.out.println("Integer.toString(i_vend_Number[i]))---->>" + Integer.toString(i_vend_Number[i]));

                        s_vend_Number = vend_Number.getSelectedItem().toString();
                        System.out.println("Selected Number is---->>" + s_vend_Number);

                        // Example: selection "3" with used numbers {1, 3} matches at i = 1,
                        // because Integer.toString(3) equals "3"; a toast is shown and nothing is
                        // sent. The loop keeps running after a match.
                        if (s_vend_Number.equals(Integer.toString(i_vend_Number[i]))) {

                            Toast.makeText(getBaseContext(), "Vend Number " + s_vend_Number + " is Already assigned", Toast.LENGTH_LONG).show();
                            vend_Number.setFocusable(true);
                            // isVendPresent only ever becomes true, so one match anywhere blocks
                            // the insert.
                            isVendPresent = true;
                        }
                    }
                    if (!isVendPresent) {

                        // An empty selection falls back to vend number "1". This happens after the
                        // duplicate loop, so "1" is never compared with the used numbers.
                        if (s_vend_Number.equals("")) {
                            s_vend_Number = "1";
                        }

                        //Combine Vend Unique Number and Unit Name
                        String vendUniqueDetails = s_vend_Number + "-" + s_unitName;

                        // The combined key, built just above, is the vend number, a dash and the
                        // unit name, e.g. "3" and "North" give "3-North".
                        System.out.println("vendUniqueDetails---->>" + vendUniqueDetails);

                        // Sends 13 positional strings: unit head mobile, combined key, licence
                        // type, licence number, name, address, salesman name, salesman mobile,
                        // password, three quotas, then the flag.
                        new dbcallActivity(addUpdateVends.this).execute(s_unit_Head_Mobile, vendUniqueDetails,
                                s_Vend_Licience_Type, s_Vend_Licience_Number,
                                s_Vend_Name, s_Vend_Address,
                                s_vend_Salesman_Name, s_Vend_salesman_mobile,
                                s_Vend_SalesMan_Pwd, s_Vend_Quota_IMFL,
                                s_Vend_Quota_CL, s_Vend_Quota_Beer, flag);
                    }
                } else if (addUpdate.equals("update")) {
                    flag = "updateVend";
                    // Also sends 13 strings, but firm name, unit name and unit head mobile fill
                    // the first three slots and there is no licence type or vend number, so
                    // positions differ from the add call.
                    new dbcallActivity(addUpdateVends.this).execute(s_FirmName, s_Unit_Name,
                            s_unit_Head_Mobile, s_Vend_Licience_Number,
                            s_Vend_Name, s_Vend_Address,
                            s_vend_Salesman_Name, s_Vend_salesman_mobile,
                            s_Vend_SalesMan_Pwd, s_Vend_Quota_IMFL,
                            s_Vend_Quota_CL, s_Vend_Quota_Beer, flag);
                }
            }
        });

    }
}
