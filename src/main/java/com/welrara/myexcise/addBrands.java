/*
 * Collects a new brand's details and submits them through dbcallActivity. onCreate loads a banner
 * ad, wires the bottom navigation, and reads the "addview" extra to decide who is recorded as
 * adding the brand. Choosing a brand type refills the category spinner from the string-array
 * resource of the same name. The submit button reads the fields, joins the price pairs with
 * hyphens, and starts dbcallActivity with twelve arguments ending in the "addBrand" flag.
 */
package com.welrara.myexcise;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;

public class addBrands extends AppCompatActivity {
    private BottomNavigationView bottomNavigation;
    AdView mAdView;

    /**
     * Recorded as the creator; set once in onCreate and sent as the first argument on every
     * submit.
     */
    String addedBy;
    /**
     * Mode from the launching intent, either "add" or "techOps".
     */
    String addview;
    String[] splitProfileRecieved;
    String sbrandType,sbrandCat,sbrandName,sbrandComp,sbrandBottledBy,sregisteredState,sregistrationNumber;
    String smsp,smrp,spMSP,spMRP,snMSP,snMRP,smMSP,smMRP,sblendedBy;
    String flag;
    TextView welcomeMsg;
    Spinner brandType,brandCat;
    TextInputEditText brandName;
    TextInputEditText brandComp;
    TextInputEditText registeredState;
    TextInputEditText registrationNumber;
    TextInputEditText msp;
    TextInputEditText mrp;
    TextInputEditText pMSP;
    TextInputEditText pMRP;
    TextInputEditText nMSP;
    TextInputEditText nMRP;
    TextInputEditText mMSP;
    TextInputEditText mMRP;
    TextInputEditText blendedBy;
    TextInputEditText brandBottledBy;

    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Returns whatever the shared helper decides, so selection handling lives in
            // bottomNavigationUtility.
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_brands);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // The launching intent must carry extras with an "addview" string; without extras
        // getExtras() returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        addview = extras.getString("addview");

        welcomeMsg =(TextView) findViewById(R.id.welcomesaleaddBrand);
        brandType = (Spinner) findViewById(R.id.brandTypeAddBrand);
        brandCat = (Spinner)findViewById(R.id.brandCategoryAddBrand);
        brandName = (TextInputEditText) findViewById(R.id.brandName);
        brandComp = (TextInputEditText) findViewById(R.id.brandComp);


        registeredState = (TextInputEditText) findViewById(R.id.registeredState);
        registrationNumber = (TextInputEditText) findViewById(R.id.registrationNumber);
        msp = (TextInputEditText) findViewById(R.id.msp);
        mrp = (TextInputEditText) findViewById(R.id.mrp);
        pMSP = (TextInputEditText) findViewById(R.id.pMSP);
        pMRP = (TextInputEditText) findViewById(R.id.pMRP);
        nMSP = (TextInputEditText) findViewById(R.id.nMSP);
        nMRP = (TextInputEditText) findViewById(R.id.nMRP);
        mMSP = (TextInputEditText) findViewById(R.id.mMSP);
        mMRP = (TextInputEditText) findViewById(R.id.mMRP);

        // "add" builds addedBy from elements 4 and 11 of the passed profile array, which needs at
        // least 12 entries: "A" and "B" give "A-B". "techOps" uses a fixed value. Any other mode
        // leaves addedBy null, and that null is what submit sends.
        if(addview.equals("add")) {
            splitProfileRecieved = extras.getStringArray("splitProfileRecieved");
            addedBy = splitProfileRecieved[4] + "-" + splitProfileRecieved[11];
        } else if(addview.equals("techOps")){
            addedBy = "TechOps-1111111111";
        }

        // Android calls this once when the spinner is first laid out, so the category list is
        // filled before any touch; after that each type change replaces brandCat's adapter.
        brandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long arg3) {
                System.out.println("Item Selected Is-->" + position);
                ArrayAdapter<CharSequence> adapter1 = null;
                // Matched by item text, not position; a type with no branch below leaves the
                // previous category adapter in place.
                String spinnerValue = brandType.getSelectedItem().toString();
                System.out.println("Item spinnerValue Is-->" + spinnerValue);
                if(spinnerValue.equals("IMFL")) {
                    adapter1 = ArrayAdapter.createFromResource(addBrands.this, R.array.IMFL, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter1);
                } else if(spinnerValue.equals("CL")) {
                    adapter1 = ArrayAdapter.createFromResource(addBrands.this, R.array.CL, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter1);
                } else if(spinnerValue.equals("BEER")) {
                    adapter1 = ArrayAdapter.createFromResource(addBrands.this, R.array.BEER, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter1);
                }
                else if(spinnerValue.equals("WINE")) {
                    adapter1 = ArrayAdapter.createFromResource(addBrands.this, R.array.WINE, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter1);
                }
                else if(spinnerValue.equals("CIDER")) {
                    adapter1 = ArrayAdapter.createFromResource(addBrands.this, R.array.CIDER, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter1);
                }
                else if(spinnerValue.equals("RTD")) {
                    adapter1 = ArrayAdapter.createFromResource(addBrands.this, R.array.RTD, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter1);
                }
                else if(spinnerValue.equals("OTHERS")) {
                    adapter1 = ArrayAdapter.createFromResource(addBrands.this, R.array.OTHERS, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter1);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        final Button submit =findViewById(R.id.btnSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both spinners need a selected item, and brandCat has one only after the listener
                // above has given it an adapter.
                sbrandType = brandType.getSelectedItem().toString();
                sbrandCat = brandCat.getSelectedItem().toString();
                sbrandName =brandName.getText().toString();
                sbrandComp =brandComp.getText().toString();
                sregisteredState =registeredState.getText().toString();
                sregistrationNumber =registrationNumber.getText().toString();
                smsp =msp.getText().toString();
                smrp =mrp.getText().toString();
                spMSP =pMSP.getText().toString();
                spMRP =pMRP.getText().toString();
                snMSP =nMSP.getText().toString();
                snMRP =nMRP.getText().toString();
                smMSP =mMSP.getText().toString();
                smMRP =mMRP.getText().toString();
                // Hyphen-joined strings: pMSP "100" and pMRP "120" give "100-120". Empty fields
                // still contribute their hyphens, so four empty nip fields give "---".
                String quarterMspMrp = spMSP + "-" + spMRP;
                String nipMspMrp = snMSP + "-" + snMRP + "-" + smMSP + "-" + smMRP;
                flag = "addBrand";
                // Arguments are positional: addedBy, type, category, name, company, quarter
                // prices, nip prices, state, registration number, msp, mrp, then the "addBrand"
                // flag. Only name, company and state are upper-cased, using the default locale.
                new dbcallActivity(addBrands.this).execute(addedBy,sbrandType,sbrandCat,sbrandName.toUpperCase(),sbrandComp.toUpperCase(),quarterMspMrp,nipMspMrp,sregisteredState.toUpperCase(),sregistrationNumber,smsp,smrp,flag);
            }
        });
    }

}
