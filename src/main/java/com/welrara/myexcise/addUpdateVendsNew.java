/*
 * Drives one form that adds, edits or shows a single vend record, with the mode taken from the
 * "addUpdate" extra ("add", "update" or "view") and all data read by position from string arrays
 * in the launching Intent. In add mode the licence-type spinner decides which quota fields are
 * editable, visible and prefilled; in update mode the same rules are applied once from the stored
 * type; view mode locks every field and turns the button into Back. A save click validates the
 * fields in a fixed order, stores the SMS recipient, message and flag in fields, and starts a
 * dbcallActivity task with the flag as its last argument. sendSMS later reads those same fields,
 * so it only makes sense after a save click has filled them; it texts the salesman and, for
 * owner-made updates, emails the logged-in owner and then clears the stored login.
 */
package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class addUpdateVendsNew extends AppCompatActivity {

    /**
     * Wired to navigationItemSelectedListener in onCreate; the listener also passes this view to
     * the helper.
     */
    private BottomNavigationView bottomNavigation;
    /**
     * Form inputs looked up in onCreate; firmNameNew, firmName and unit_Head_Mobile are never
     * assigned a view here.
     */
    TextInputEditText unit_name, vend_Number, Vend_Licience_Number,firmNameNew,firmName, unit_Head_Mobile
            , Vend_Name, Vend_Address, vend_Salesman_Name, Vend_salesman_mobile, Vend_SalesMan_Pwd
            , Vend_Quota_IMFL, Vend_Quota_CL, Vend_Quota_Beer;
    TextInputLayout owner_Name,quotaIMFL,quotaCL,quotaBeer;
    Spinner Vend_Licience_Type, vLTyp;
    TextView welcomeMsg;
    /**
     * Each s_ string holds the value for the matching field, filled from the Intent arrays on open
     * and overwritten from the views on save.
     */
    String  ownerName, addUpdate, s_FirmName, s_Unit_Name, s_unit_Head_Name, s_unit_Head_Mobile, s_vend_Number, s_Vend_Licience_Type, s_Vend_Licience_Number, s_Vend_Name, s_Vend_Address, s_vend_Salesman_Name, s_Vend_salesman_mobile, s_Vend_SalesMan_Pwd, s_Vend_Quota_IMFL, s_Vend_Quota_CL, s_Vend_Quota_Beer,s_Vend_Head, s_unitName;
    /**
     * singleVendArray arrives only in update mode and entireVendDetailsArray only in view mode;
     * both are read by fixed index.
     */
    String[] singleVendArray,entireVendDetailsArray;

    /**
     * Unit data passed in add and update modes: index 0 owner name, 1 firm name, 2 unit name, 3
     * unit head name, 4 unit head mobile.
     */
    String[] unitArray;
    Button saveDetails;
    ProgressBar dbProgressBar;
    String originalMobile;
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Filled by the save click and read by sendSMS; updatedBy is "" in add mode, comes from the
     * Intent in update mode, and stays null in view mode.
     */
    String smsMobile, text, flag,updatedBy;
    AdView mAdView;
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // All bottom-bar handling, including the returned consumed flag, is delegated to
            // bottomNavigationUtility.
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_update_vends);

        // getExtras is dereferenced below without a check, so this screen must always be started
        // with a Bundle carrying "addUpdate".
        Intent callingIntent = getIntent();
        Bundle getBundle = callingIntent.getExtras();

        //***********************  Initializing Variables Start ***************************//

        // -------Admob ADD inititalisation------//
        mAdView=(AdView)findViewById(R.id.adView);
        // A default request with no extra targeting; the banner loads on every open, whatever the
        // mode.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        collapsingToolbarLayout = findViewById(R.id.CollapsingTLayout);
        unit_name = findViewById(R.id.unit_Name);
        dbProgressBar = findViewById(R.id.progressBar4);

        vend_Number = findViewById(R.id.vendUniqueNo);
        Vend_Licience_Type = findViewById(R.id.vLTyp);
        Vend_Licience_Number = findViewById(R.id.vLNum);
        Vend_Name = findViewById(R.id.vName);
        Vend_Address = findViewById(R.id.vAdd);

        vend_Salesman_Name = findViewById(R.id.vSalesManName);
        Vend_salesman_mobile = findViewById(R.id.vSMobile);
        Vend_SalesMan_Pwd = findViewById(R.id.vsPwd);

        Vend_Quota_IMFL = findViewById(R.id.vQIMFL);
        Vend_Quota_CL = findViewById(R.id.vQCL);
        Vend_Quota_Beer = findViewById(R.id.vQBeer);
        owner_Name = findViewById(R.id.vendUniqueNoInputLayout);

        quotaIMFL=findViewById(R.id.vQIMFLInputLayout);
        quotaCL=findViewById(R.id.vQCLInputLayout);
        quotaBeer=findViewById(R.id.vQBeerInputLayout);

        saveDetails = (Button) findViewById(R.id.btnSubmit);
        //***********************  Initializing Variables End ***************************//


        //********************** Start For Update And Add Option ************//
        addUpdate = getBundle.getString("addUpdate");

        // Both add and update need the unit data, so unitArray must be present and hold at least
        // five entries in these modes.
        if (addUpdate.equals("update") || addUpdate.equals("add")) {
            unitArray = getBundle.getStringArray("unitArray");

            System.out.println("callType--->>>>>><<<<" + unitArray[0]);

            // Every pass reads the same indices 0 to 4, so the fields end up as after a single
            // pass; an empty array never enters the loop, but index 0 is already read just above.
            for (int i = 0; i < unitArray.length; i++) {
                ownerName = unitArray[0];
                s_FirmName = unitArray[1];
                s_Unit_Name = unitArray[2];
                s_unit_Head_Name = unitArray[3];
                s_unit_Head_Mobile = unitArray[4];
                unit_name.setText(s_Unit_Name);

            }

        }
        // The unit name is display-only in every mode; on save it is read back from this view for
        // the add key.
        unit_name.setEnabled(false);

        // In add mode the first field is relabelled "Owner Name" and shows unitArray[0]; updatedBy
        // is set to "" so sendSMS later skips the owner email branch.
        if (addUpdate.equals("add")) {
            owner_Name.setHint("Owner Name");
            vend_Number.setText(ownerName);
            vend_Number.setEnabled(false);
            updatedBy="";
        } else if (addUpdate.equals("update")) {
            // Update-mode array order: 0 licence type, 1 licence number, 2 vend name, 3 address, 4
            // salesman name, 5 salesman mobile, 6 password, 7 IMFL quota, 8 CL quota, 9 beer
            // quota, 10 vend number.
            singleVendArray = getBundle.getStringArray("singleVendArray");
            updatedBy=getBundle.getString("updatedBy");
            s_vend_Number = singleVendArray[10];
            vend_Number.setText(s_vend_Number);
            vend_Number.setEnabled(false);

            s_Vend_Licience_Type = singleVendArray[0];
            // Requires the spinner's adapter to be an ArrayAdapter; getPosition returns -1 when
            // the stored type is not one of its items.
            ArrayAdapter u = (ArrayAdapter) Vend_Licience_Type.getAdapter();
            int spinnerPosition = u.getPosition(s_Vend_Licience_Type);
            Vend_Licience_Type.setSelection(spinnerPosition);
            // Licence type, licence number and vend name are fixed once a vend exists; address,
            // salesman details, password and quotas stay editable.
            Vend_Licience_Type.setEnabled(false);


            s_Vend_Licience_Number = singleVendArray[1];
            Vend_Licience_Number.setText(s_Vend_Licience_Number);
            Vend_Licience_Number.setEnabled(false);

            s_Vend_Name = singleVendArray[2];
            Vend_Name.setText(s_Vend_Name);
            Vend_Name.setEnabled(false);

            s_Vend_Address = singleVendArray[3];
            Vend_Address.setText(s_Vend_Address);

            s_vend_Salesman_Name = singleVendArray[4];
            vend_Salesman_Name.setText(s_vend_Salesman_Name);

            s_Vend_salesman_mobile = singleVendArray[5];
            Vend_salesman_mobile.setText(s_Vend_salesman_mobile);

            s_Vend_SalesMan_Pwd = singleVendArray[6];
            Vend_SalesMan_Pwd.setText(s_Vend_SalesMan_Pwd);

            s_Vend_Quota_IMFL = singleVendArray[7];
            Vend_Quota_IMFL.setText(s_Vend_Quota_IMFL);

            s_Vend_Quota_CL = singleVendArray[8];
            Vend_Quota_CL.setText(s_Vend_Quota_CL);

            s_Vend_Quota_Beer = singleVendArray[9];
            Vend_Quota_Beer.setText(s_Vend_Quota_Beer);

            // Mirrors the add-mode rules but keeps the stored quota text instead of writing "0" or
            // "NA"; a type with no branch here, such as "L14_Rural", leaves all three quotas
            // editable.
            if(s_Vend_Licience_Type.equals("L2"))
            {
                Vend_Quota_CL.setEnabled(false);
            }
            else if(s_Vend_Licience_Type.equals("L14_Urban") || s_Vend_Licience_Type.equals("L14_A"))
            {
                Vend_Quota_Beer.setEnabled(false);
                Vend_Quota_IMFL.setEnabled(false);
            }
            else if(s_Vend_Licience_Type.equals("S1AA"))
            {
                Vend_Quota_Beer.setEnabled(false);
                Vend_Quota_IMFL.setEnabled(false);
                Vend_Quota_CL.setEnabled(false);
            }
            else if(s_Vend_Licience_Type.equals("L1") || s_Vend_Licience_Type.equals("L13"))
            {
                // For L1 and L13 both the inputs and their wrapping layouts are hidden; INVISIBLE
                // keeps their space in the layout.
                Vend_Quota_Beer.setVisibility(View.INVISIBLE);
                Vend_Quota_IMFL.setVisibility(View.INVISIBLE);
                Vend_Quota_CL.setVisibility(View.INVISIBLE);

                quotaBeer.setVisibility(View.INVISIBLE);
                quotaCL.setVisibility(View.INVISIBLE);
                quotaIMFL.setVisibility(View.INVISIBLE);
            }

        }
        else if(addUpdate.equals("view"))
        {
            // View-mode array order: 0 firm, 1 unit, 2 unit head mobile, 3 vend number, 4 licence
            // type, 5 licence number, 6 vend name, 7 address, 8 salesman name, 9 salesman mobile,
            // 10 password, 11 to 13 IMFL, CL and beer quotas.
            entireVendDetailsArray=getBundle.getStringArray("entireVendDetailsArray");

            // Index 8 is the same slot read into s_vend_Salesman_Name below.
            s_Vend_Head = entireVendDetailsArray[8];

            // Only view mode retitles the collapsing toolbar; add and update keep the layout's
            // title.
            collapsingToolbarLayout.setTitle("Profile");
            s_FirmName = entireVendDetailsArray[0];
            s_Unit_Name = entireVendDetailsArray[1];
            s_unit_Head_Mobile = entireVendDetailsArray[2];
            s_vend_Number = entireVendDetailsArray[3];
            s_Vend_Licience_Type = entireVendDetailsArray[4];
            s_Vend_Licience_Number = entireVendDetailsArray[5];
            s_Vend_Name = entireVendDetailsArray[6];
            s_Vend_Address = entireVendDetailsArray[7];
            s_vend_Salesman_Name = entireVendDetailsArray[8];
            s_Vend_salesman_mobile = entireVendDetailsArray[9];
            s_Vend_SalesMan_Pwd = entireVendDetailsArray[10];
            s_Vend_Quota_IMFL = entireVendDetailsArray[11];
            s_Vend_Quota_CL = entireVendDetailsArray[12];
            s_Vend_Quota_Beer = entireVendDetailsArray[13];


            unit_name.setText(s_Unit_Name);
            vend_Number.setText(s_vend_Number);
            // Same lookup as in update mode: the spinner is positioned on the stored type, or
            // given -1 if the type is absent.
            ArrayAdapter u = (ArrayAdapter) Vend_Licience_Type.getAdapter();
            int spinnerPosition = u.getPosition(s_Vend_Licience_Type);
            Vend_Licience_Type.setSelection(spinnerPosition);

            Vend_Licience_Number.setText(s_Vend_Licience_Number);
            Vend_Name.setText(s_Vend_Name);
            Vend_Address.setText(s_Vend_Address);

            vend_Salesman_Name.setText(s_vend_Salesman_Name);
            Vend_salesman_mobile.setText(s_Vend_salesman_mobile);
            Vend_SalesMan_Pwd.setText(s_Vend_SalesMan_Pwd);

            Vend_Quota_IMFL.setText(s_Vend_Quota_IMFL);
            Vend_Quota_CL.setText(s_Vend_Quota_CL);
            Vend_Quota_Beer.setText(s_Vend_Quota_Beer);


            unit_name.setEnabled(false);
            vend_Number.setEnabled(false);
            Vend_Licience_Type.setEnabled(false);
            Vend_Licience_Number.setEnabled(false);
            Vend_Name.setEnabled(false);
            Vend_Address.setEnabled(false);
            Vend_salesman_mobile.setEnabled(false);
            Vend_SalesMan_Pwd.setEnabled(false);
            Vend_Quota_IMFL.setEnabled(false);
            Vend_Quota_CL.setEnabled(false);
            Vend_Quota_Beer.setEnabled(false);

            vend_Salesman_Name.setEnabled(false);
            saveDetails=  findViewById(R.id.btnSubmit);

            // View mode never attaches the save listener, so this Back handler is the button's
            // only click action and simply closes the screen.
            saveDetails.setText("Back");


            saveDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });

        }



        //********************** END For Update And Add Option ************//


// *************** String for LicienceType spinner Start *****************//
        if (addUpdate.equals("add")) {
            // Registered only in add mode; in update and view the spinner is disabled and keeps
            // the stored type. Android calls onItemSelected once when the spinner is first laid
            // out, so this runs for the initial item too.
            Vend_Licience_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    // Re-read from the spinner on every change, so the last choice is what the
                    // save click finds.
                    s_Vend_Licience_Type = Vend_Licience_Type.getSelectedItem().toString();
                    System.out.println("Item spinnerValue Is-->" + s_Vend_Licience_Type);


                    // L2: IMFL and beer quotas start at "0" and are editable, while CL is locked
                    // at "NA".
                    if (s_Vend_Licience_Type.equals("L2")) {

                        Vend_Name.requestFocus();
                        Vend_Licience_Number.setEnabled(true);
                        Vend_Name.setEnabled(true);
                        Vend_Address.setEnabled(true);
                        vend_Salesman_Name.setEnabled(true);
                        Vend_salesman_mobile.setEnabled(true);
                        Vend_SalesMan_Pwd.setEnabled(true);
                        Vend_Quota_IMFL.setEnabled(true);
                        Vend_Quota_IMFL.setText("0");
                        Vend_Quota_CL.setText("NA");
                        Vend_Quota_Beer.setEnabled(true);
                        Vend_Quota_Beer.setText("0");
                        saveDetails.setEnabled(true);
                        Vend_Quota_CL.setEnabled(false);

                        Vend_Quota_IMFL.setVisibility(View.VISIBLE);
                        Vend_Quota_CL.setVisibility(View.VISIBLE);
                        Vend_Quota_Beer.setVisibility(View.VISIBLE);

                        quotaIMFL.setVisibility(View.VISIBLE);
                        quotaCL.setVisibility(View.VISIBLE);
                        quotaBeer.setVisibility(View.VISIBLE);

                    } else if (s_Vend_Licience_Type.equals("L14_Urban") || s_Vend_Licience_Type.equals("L14_A")) {

                        Vend_Name.requestFocus();
                        Vend_Licience_Number.setEnabled(true);
                        Vend_Name.setEnabled(true);
                        Vend_Address.setEnabled(true);
                        vend_Salesman_Name.setEnabled(true);
                        Vend_salesman_mobile.setEnabled(true);
                        Vend_SalesMan_Pwd.setEnabled(true);
                        Vend_Quota_IMFL.setText("NA");
                        Vend_Quota_CL.setEnabled(true);
                        Vend_Quota_CL.setText("0");
                        Vend_Quota_Beer.setText("NA");
                        saveDetails.setEnabled(true);
                        Vend_Quota_IMFL.setEnabled(false);
                        Vend_Quota_Beer.setEnabled(false);

                        Vend_Quota_IMFL.setVisibility(View.VISIBLE);
                        Vend_Quota_CL.setVisibility(View.VISIBLE);
                        Vend_Quota_Beer.setVisibility(View.VISIBLE);

                        quotaIMFL.setVisibility(View.VISIBLE);
                        quotaCL.setVisibility(View.VISIBLE);
                        quotaBeer.setVisibility(View.VISIBLE);


                    } else if (s_Vend_Licience_Type.equals("L14_Rural")) {
                        Vend_Name.requestFocus();
                        Vend_Licience_Number.setEnabled(true);
                        Vend_Name.setEnabled(true);
                        Vend_Address.setEnabled(true);
                        vend_Salesman_Name.setEnabled(true);
                        Vend_salesman_mobile.setEnabled(true);
                        Vend_SalesMan_Pwd.setEnabled(true);
                        Vend_Quota_IMFL.setEnabled(true);
                        Vend_Quota_CL.setEnabled(true);
                        Vend_Quota_Beer.setEnabled(true);
                        Vend_Quota_IMFL.setText("0");
                        Vend_Quota_CL.setText("0");
                        Vend_Quota_Beer.setText("0");

                        Vend_Quota_IMFL.setVisibility(View.VISIBLE);
                        Vend_Quota_CL.setVisibility(View.VISIBLE);
                        Vend_Quota_Beer.setVisibility(View.VISIBLE);

                        quotaIMFL.setVisibility(View.VISIBLE);
                        quotaCL.setVisibility(View.VISIBLE);
                        quotaBeer.setVisibility(View.VISIBLE);

                        saveDetails.setEnabled(true);


                    } else if (s_Vend_Licience_Type.equals("S1AA")) {
                        Vend_Name.requestFocus();
                        Vend_Licience_Number.setEnabled(true);
                        Vend_Name.setEnabled(true);
                        Vend_Address.setEnabled(true);
                        vend_Salesman_Name.setEnabled(true);
                        Vend_salesman_mobile.setEnabled(true);
                        Vend_SalesMan_Pwd.setEnabled(true);
                        Vend_Quota_IMFL.setText("NA");
                        Vend_Quota_CL.setText("NA");
                        Vend_Quota_Beer.setText("NA");
                        Vend_Quota_IMFL.setEnabled(false);
                        Vend_Quota_CL.setEnabled(false);
                        Vend_Quota_Beer.setEnabled(false);

                        Vend_Quota_IMFL.setVisibility(View.VISIBLE);
                        Vend_Quota_CL.setVisibility(View.VISIBLE);
                        Vend_Quota_Beer.setVisibility(View.VISIBLE);

                        quotaIMFL.setVisibility(View.VISIBLE);
                        quotaCL.setVisibility(View.VISIBLE);
                        quotaBeer.setVisibility(View.VISIBLE);


                        saveDetails.setEnabled(true);
                    } else if (s_Vend_Licience_Type.equals("L1") || s_Vend_Licience_Type.equals("L13")) {
                        Vend_Name.requestFocus();
                        Vend_Licience_Number.setEnabled(true);
                        Vend_Name.setEnabled(true);
                        Vend_Address.setEnabled(true);
                        vend_Salesman_Name.setEnabled(true);
                        Vend_salesman_mobile.setEnabled(true);
                        Vend_SalesMan_Pwd.setEnabled(true);
                        Vend_Quota_IMFL.setText("NA");
                        Vend_Quota_CL.setText("NA");
                        Vend_Quota_Beer.setText("NA");
                        Vend_Quota_IMFL.setVisibility(View.INVISIBLE);
                        Vend_Quota_CL.setVisibility(View.INVISIBLE);
                        Vend_Quota_Beer.setVisibility(View.INVISIBLE);

                        quotaIMFL.setVisibility(View.INVISIBLE);
                        quotaCL.setVisibility(View.INVISIBLE);
                        quotaBeer.setVisibility(View.INVISIBLE);

                        saveDetails.setEnabled(true);
                    } else {
                        vend_Number.setEnabled(false);
                        Vend_Licience_Number.setEnabled(false);
                        Vend_Name.setEnabled(false);
                        Vend_Address.setEnabled(false);
                        vend_Salesman_Name.setEnabled(false);
                        Vend_salesman_mobile.setEnabled(false);
                        Vend_SalesMan_Pwd.setEnabled(false);
                        Vend_Quota_IMFL.setEnabled(false);
                        Vend_Quota_CL.setEnabled(false);
                        Vend_Quota_Beer.setEnabled(false);
                        saveDetails.setEnabled(false);

                        Toast.makeText(addUpdateVendsNew.this, "Please Choose License Type From Drop Down to proceed ahead...!!!", Toast.LENGTH_LONG).show();
                        // Visibility is restored here so quotas hidden by an earlier L1 or L13
                        // choice reappear.
                        Vend_Quota_IMFL.setVisibility(View.VISIBLE);
                        Vend_Quota_CL.setVisibility(View.VISIBLE);
                        Vend_Quota_Beer.setVisibility(View.VISIBLE);

                        quotaIMFL.setVisibility(View.VISIBLE);
                        quotaCL.setVisibility(View.VISIBLE);
                        quotaBeer.setVisibility(View.VISIBLE);
                        Vend_Licience_Type.setFocusableInTouchMode(true);
                        Vend_Licience_Type.requestFocus();
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
// *************** String for LicienceType spinner End *****************//


        if (addUpdate.equals("update") || addUpdate.equals("add")) {


            // The same handler serves add and update and branches on addUpdate only after
            // validation passes.
            saveDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values are taken from the views at click time, so whatever the user edited
                    // is what gets checked and sent.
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
                    s_unitName = unit_name.getText().toString();

                    // Checks run in this order and stop at the first failure, which shows a toast
                    // and moves focus there; nothing is sent until every check passes.
                    if (s_Vend_Licience_Type.equals("Choose License Type")) {
                        Toast.makeText(addUpdateVendsNew.this, "Licence Type Can Not Be Blank...!!!", Toast.LENGTH_LONG).show();
                        Vend_Licience_Type.requestFocus();
                    } else if (s_Vend_Licience_Number.equals("")) {
                        Toast.makeText(addUpdateVendsNew.this, "Licence Number Can Not Be Blank..!!!", Toast.LENGTH_LONG).show();
                        Vend_Licience_Number.requestFocus();
                    } else if (s_Vend_Name.equals("")) {
                        Toast.makeText(addUpdateVendsNew.this, "Please Choose Valid Vend Name...!!!", Toast.LENGTH_LONG).show();
                        Vend_Name.requestFocus();
                    } else if (s_Vend_Address.length() < 5) {
                        Toast.makeText(addUpdateVendsNew.this, "Vend Address Should Not Be Blank..!!!", Toast.LENGTH_LONG).show();
                        Vend_Address.requestFocus();
                    } else if (s_vend_Salesman_Name.equals("")) {
                        Toast.makeText(addUpdateVendsNew.this, "You Must Provide Sales Man Name...!!!", Toast.LENGTH_LONG).show();
                        vend_Salesman_Name.requestFocus();
                    } else if (s_Vend_salesman_mobile.length() < 10) {
                        Toast.makeText(addUpdateVendsNew.this, "Mobile Number must be of 10 Digits..!!!", Toast.LENGTH_LONG).show();
                        Vend_salesman_mobile.requestFocus();
                    } else if (s_Vend_SalesMan_Pwd.equals("")) {
                        Toast.makeText(addUpdateVendsNew.this, "Password Should Not Be Blank...!!!", Toast.LENGTH_LONG).show();
                        Vend_SalesMan_Pwd.requestFocus();
                    } else if (s_Vend_SalesMan_Pwd.matches("(.*)@(.*)")) {
                        Toast.makeText(addUpdateVendsNew.this, "Special Character '@' Is Not Allowed In Password Field ...!!!", Toast.LENGTH_LONG).show();
                        Vend_SalesMan_Pwd.setText("");
                        Vend_SalesMan_Pwd.requestFocus();
                    } else if (s_Vend_SalesMan_Pwd.matches("(.*)#(.*)")) {
                        Toast.makeText(addUpdateVendsNew.this, "Special Character '#' Is Not Allowed In Password Field ...!!!", Toast.LENGTH_LONG).show();
                        Vend_SalesMan_Pwd.setText("");
                        Vend_SalesMan_Pwd.requestFocus();
                    } else if (s_Vend_SalesMan_Pwd.matches("(.*)!(.*)")) {
                        Toast.makeText(addUpdateVendsNew.this, "Special Character '!' Is Not Allowed In Password Field ...!!!", Toast.LENGTH_LONG).show();
                        Vend_SalesMan_Pwd.setText("");
                        Vend_SalesMan_Pwd.requestFocus();
                    } else if (addUpdate.equals("add")) {

                        // The flag goes last in the task arguments and is also passed to sendSMS;
                        // in add mode the vend number is always "N".
                        flag = "addVend";
                        s_vend_Number = "N";

                        // Captured before any later change, so the SMS goes to the mobile typed in
                        // the form.
                        smsMobile = s_Vend_salesman_mobile;

                        // Built from unitArray[1] and unitArray[3], the firm and unit head entries
                        // loaded on open, and ends with the salesman's password.
                        text = "You Have been added as a Vend In Charge for Firm Name : " + unitArray[1]
                                + " by: " + unitArray[3] + "Kindly download the app from the link : https://play.google.com/store/apps/details?id=com.welrara.myexcise, and Proceed With Your Workings , Your password to enter app is" +
                                " " + s_Vend_SalesMan_Pwd;

                        // Joins "N" and the unit name with a hyphen: unit "East Unit" gives
                        // "N-East Unit".
                        String vendKey = s_vend_Number + "-" + s_unitName                                ;

                        // Shown as an indeterminate spinner while the task runs; nothing in this
                        // class hides it again.
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);

                        // Add-mode arguments: unit head mobile, vend key, licence type, licence
                        // number, name, address, salesman name, mobile, password, three quotas,
                        // then the flag, thirteen in all.
                        new dbcallActivity(addUpdateVendsNew.this)
                                .execute(s_unit_Head_Mobile, vendKey, s_Vend_Licience_Type, s_Vend_Licience_Number, s_Vend_Name
                                        , s_Vend_Address, s_vend_Salesman_Name, s_Vend_salesman_mobile, s_Vend_SalesMan_Pwd
                                        , s_Vend_Quota_IMFL, s_Vend_Quota_CL, s_Vend_Quota_Beer, flag);

                    } else if (addUpdate.equals("update")) {
                        flag = "updateVend";
                        // Taken before the line below rewrites the mobile, so the SMS still goes
                        // to the new number alone.
                        smsMobile = s_Vend_salesman_mobile;

                        text = "Details For Your Vend : " + s_Vend_Name + " for Firm : " + unitArray[1]
                                + " has been Updated, Kindly download the app from the link : https://play.google.com/store/apps/details?id=com.welrara.myexcise, and Proceed With Your Workings , Your password to enter app is" +
                                " " + s_Vend_SalesMan_Pwd;

                        // Sends old and new numbers together: stored "1111111111" and typed
                        // "2222222222" become "1111111111-2222222222".
                        s_Vend_salesman_mobile = singleVendArray[5] + "-" + s_Vend_salesman_mobile;

                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);

                        // Update-mode arguments differ in their first slots: firm name, unit name
                        // and unit head mobile lead, and no vend key or licence type is passed;
                        // the count and the trailing flag match the add call.
                        new dbcallActivity(addUpdateVendsNew.this)
                                .execute(s_FirmName, s_Unit_Name, s_unit_Head_Mobile, s_Vend_Licience_Number, s_Vend_Name
                                        , s_Vend_Address, s_vend_Salesman_Name, s_Vend_salesman_mobile, s_Vend_SalesMan_Pwd
                                        , s_Vend_Quota_IMFL, s_Vend_Quota_CL, s_Vend_Quota_Beer, flag);
                    }
                }
            });
        }
    }

    /**
     * Not called from within this class; it depends on smsMobile, text, flag, updatedBy and
     * s_Vend_Name having been set by a save click.
     */
    public void sendSMS() {

        // Starts the SMS task with the recipient, message and flag stored by the save click.
        new sendSMS(addUpdateVendsNew.this).execute(smsMobile,text,flag);

        saveSharedPreference saveLogin1 = new saveSharedPreference(addUpdateVendsNew.this);

        // Case-sensitive "Owner"; add mode sets updatedBy to "", so only update calls whose extra
        // says "Owner" reach the email and the removeUser call below.
        if (updatedBy.equals("Owner")) {
            if (saveLogin1.getUseName() != "") {


                System.out.println("data recieved1-->>" + saveLogin1.getUseName());
                System.out.println("data userType-->>" + saveLogin1.getUserType());
                System.out.println("CouponDetails-->>" + saveLogin1.getcouponDetails());

                // The stored user type is compared in lower case, unlike updatedBy above.
                if (saveLogin1.getUserType().equals("owner")) {
                    String getDetails = saveLogin1.getUseName();

                    // The stored user name must hold at least one '#': the part before it is used
                    // as the email address and the part after it as the greeting name.
                    String[] getDet = getDetails.split("#");

                    String email = getDet[0];
                    String name = getDet[1];

                    String subject = "VendAntic-Vend Update";
                    String body = "Dear " + name + ":\n\nYour Update to the Vend name : " + s_Vend_Name + " is Safely Completed..!!!." +
                            "\n\nHave the latest app from the link https://play.google.com/store/apps/details?id=com.welrara.myexcise " +
                            "\n\n\nregards" +
                            "\nTeam Vendantic.";

                    // Sends the confirmation mail to the address taken from the stored login,
                    // naming the updated vend.
                    new sendEmailSMTP(this, email,subject, body).execute();
                }

            }
            // Runs whenever updatedBy is "Owner", even when no email was sent because the stored
            // user type was not "owner".
            saveLogin1.removeUser();
        }
    }
}
