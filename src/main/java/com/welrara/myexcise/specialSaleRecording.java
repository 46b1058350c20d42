/*
 * Records a special sale of one brand from a vendor's stock. The user picks a date, a brand type
 * and a category, then a brand, enters loose quantities per bottle size and confirms in a dialog
 * before dbcallActivity sends the record. The vendor details and the mode string addUpdate come
 * from the launching Intent, and addUpdate decides which layout, view types and listeners are set
 * up. Choosing a category starts a "brandSale" query whose reply comes back through processFinish,
 * which unpacks the '#'/'@' separated text into selectedBrands and selectedBrandStringSplit and
 * fills the brand spinner. The save handler then finds the chosen brand in those arrays and checks
 * each quantity against that brand's figures. The listeners share state through this activity's
 * fields and the static dbcallActivity.sale flag, so a sale can only be checked after a category
 * query has returned.
 */
package com.welrara.myexcise;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements dbcallActivity.AsyncResponse so that each dbcallActivity task started here reports
 * its reply text to processFinish, and freeze replies to freezeSales.
 */
public class specialSaleRecording extends AppCompatActivity implements dbcallActivity.AsyncResponse {

    /**
     * Holds the date the picker opens on and the date last chosen; the date listener writes into
     * it and the click handler reads from it.
     */
    Calendar myCalendar = Calendar.getInstance();
    TextInputEditText selectedDateE,firmNameE,unitNameE,vendNameE,vendIdE,brandTypeE,brandCatE,vehicleNoE,driverNameE,driverMobileE;
    TextInputEditText looseQuartsE,loosePintsE,looseNipsE,looseMinniE;
    TextInputEditText rateQuartsE,ratePintsE,rateNipsE,rateMinniE;
    TextInputEditText boxQuartsE,boxMinniE,boxNipsE,pintBoxesE;
    TextInputLayout boxQuarts,boxMinni,boxNips,pintBoxes,vehicleNo,driverName,driverMobile;
    TextInputLayout todayDate,selectedDate,firmName,unitName,vendName,vendId;
    TextInputLayout looseQuarts,loosePints,looseNips,looseMinni;
    TextInputLayout rateQuarts,ratePints,rateNips,rateMinni;
    TextInputEditText todayDateE;
    Button saveDetails;
    Spinner chooseBrand;
    RadioButton radioButton;
    SimpleDateFormat sdf;
    String dateString;
    String stodayDate,svendName,svendId,sunitName,welComeMsg,slooseMinni,slooseNips,sloosePints,slooseQuarts,
            Vend_Licience_Type,sbrandType,schooseBrand,s_rateQuarts,s_ratepint,s_rateNips,s_rateMinni,addUpdate,radioButtonS,spinnerValuebrandType,spinnerValuebrandCat,sfirmName,brandCount;
    /**
     * selectedBrands[j] is the name field of selectedBrandStringSplit[j]; processFinish fills both
     * in the same order, and the save handler relies on that shared index. entireVendDetailsArray
     * carries the vendor record from the Intent, and singleSelectedBrandArray holds the fields of
     * one split brand record.
     */
    String[] selectedBrands,selectedBrandStringSplit,entireVendDetailsArray,singleSelectedBrandArray,singleSaleArraySpinner;
    /**
     * Public and static, so it outlives this activity instance; the Breakage submit handler sets
     * it to true.
     */
    public static boolean isBreakage=true;
    TextView welcomeMsg;
    AdView mAdView;
    private BottomNavigationView bottomNavigation;
    /**
     * Hands every bottom navigation tap to the shared utility, together with this screen's
     * navigation view.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };
    Spinner brandType,brandCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the ad and bottom navigation views are looked up, because
        // findViewById only searches the current content view.
        setContentView(R.layout.activity_special_sale_recording);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        Intent rec_fromAfterSigin = getIntent();
        Bundle savedBundle = rec_fromAfterSigin.getExtras();
        // The extras must contain both keys. Indices 1, 3, 4, 6, 8 and 9 of this array are read
        // further down.
        entireVendDetailsArray = savedBundle.getStringArray("entireVendDetailsArray");
        addUpdate = savedBundle.getString("addUpdate");

        welComeMsg = entireVendDetailsArray[8];

        // The nested ifs pick a layout by mode: "specialSaleFreeze" sets the same special sale
        // layout again, and "freeze" switches to the sale freeze layout. Views looked up after
        // this point come from whichever layout was set last.
        if(!addUpdate.equals("specialSale"))
            if (addUpdate.equals("specialSaleFreeze"))
                setContentView(R.layout.activity_special_sale_recording);

        if (!addUpdate.equals("add"))
            if (addUpdate.equals("freeze"))
                setContentView(R.layout.activity_sale_freeze);

        vendName = (TextInputLayout) findViewById(R.id.vendNameInputLayout);

        looseQuarts = (TextInputLayout) findViewById(R.id.looseQuartsInputLayout);
        loosePints = (TextInputLayout) findViewById(R.id.loosePintsInputLayout);
        looseNips = (TextInputLayout) findViewById(R.id.looseNipsInputLayout);
        looseMinni = (TextInputLayout) findViewById(R.id.looseMinniInputLayout);

        rateQuarts = (TextInputLayout) findViewById(R.id.rateQuartsInputLayout);
        ratePints = (TextInputLayout) findViewById(R.id.ratePintsInputLayout);
        rateNips = (TextInputLayout) findViewById(R.id.rateNipsInputLayout);
        rateMinni = (TextInputLayout) findViewById(R.id.rateMinniInputLayout);

        selectedDateE = (TextInputEditText) findViewById(R.id.chooseDate);
        firmNameE = (TextInputEditText) findViewById(R.id.firmName);
        unitNameE = (TextInputEditText) findViewById(R.id.unitName);
        vendNameE = (TextInputEditText) findViewById(R.id.vendName);


        // The same view ids resolve to spinners in "specialSale" mode and to text fields in every
        // other mode, so only one of each pair of fields is set for a given mode.
        if(addUpdate.equals("specialSale")){
            brandType = (Spinner) findViewById(R.id.brandType);
            brandCat = (Spinner)findViewById(R.id.brandCat);
        }
        else{
            brandTypeE = (TextInputEditText) findViewById(R.id.brandType);
            brandCatE = (TextInputEditText)findViewById(R.id.brandCat);
        }
        chooseBrand = (Spinner) findViewById(R.id.chooseBrand);

        looseQuartsE = (TextInputEditText) findViewById(R.id.looseQuarts);
        loosePintsE = (TextInputEditText) findViewById(R.id.loosePints);
        looseNipsE = (TextInputEditText) findViewById(R.id.looseNips);
        looseMinniE = (TextInputEditText) findViewById(R.id.looseMinni);

        rateQuartsE = (TextInputEditText) findViewById(R.id.rateQuarts);
        ratePintsE = (TextInputEditText) findViewById(R.id.ratePints);
        rateNipsE = (TextInputEditText) findViewById(R.id.rateNips);
        rateMinniE = (TextInputEditText) findViewById(R.id.rateMinni);

        // The vendor name, id, unit and licence type come from fixed positions in the vendor
        // record; svendId is the first argument of every database call made here.
        svendName = entireVendDetailsArray[6];
        svendId = entireVendDetailsArray[3];
        sunitName = entireVendDetailsArray[1];
        Vend_Licience_Type = entireVendDetailsArray[4];

        // Quantity and rate fields stay disabled until a brand type is chosen or a brand query
        // returns.
        looseQuartsE.setEnabled(false);
        loosePintsE.setEnabled(false);
        looseNipsE.setEnabled(false);
        looseMinniE.setEnabled(false);

        rateQuartsE.setEnabled(false);
        ratePintsE.setEnabled(false);
        rateNipsE.setEnabled(false);
        rateMinniE.setEnabled(false);

        RadioGroup rg = (RadioGroup) this.findViewById(R.id.rgroup);
        int radioButtonID = rg.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) findViewById(radioButtonID);

        // The rate fields start hidden, both the layouts and the edit texts, because the screen
        // opens with Breakage as the recorded kind.
        rateQuarts.setVisibility(View.GONE);
        ratePints.setVisibility(View.GONE);
        rateNips.setVisibility(View.GONE);
        rateMinni.setVisibility(View.GONE);

        rateQuartsE.setVisibility(View.GONE);
        ratePintsE.setVisibility(View.GONE);
        rateNipsE.setVisibility(View.GONE);
        rateMinniE.setVisibility(View.GONE);

        // This default matches the start of the screen, so Save works without the user touching
        // the radio group.
        radioButtonS = "Breakage";

        // Keeps radioButtonS in step with the checked radio button. Choosing Breakage hides the
        // rate fields again. Choosing "Less Than Rate" only shows a notice, sets radioButtonS back
        // to "Breakage" and unchecks that button, so radioButtonS holds "Breakage" after either of
        // these two buttons.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                radioButtonS = rb.getText().toString();

                if(rb.getText().equals("Breakage")){
                    rateQuarts.setVisibility(View.GONE);
                    ratePints.setVisibility(View.GONE);
                    rateNips.setVisibility(View.GONE);
                    rateMinni.setVisibility(View.GONE);

                    rateQuartsE.setVisibility(View.GONE);
                    ratePintsE.setVisibility(View.GONE);
                    rateNipsE.setVisibility(View.GONE);
                    rateMinniE.setVisibility(View.GONE);
                }
                else {
                    if(rb.getText().equals("Less Than Rate")){
                        Toast.makeText(specialSaleRecording.this, "Less Than Menu Is Moved Under Record Daily Sale...!!!!!", Toast.LENGTH_LONG).show();
                        radioButtonS = "Breakage";
                        rb.setChecked(false);

                    }
                }
            }
        });

        // The licence type decides which string array fills the brand type spinner. For any other
        // licence type the spinner gets no adapter and only a console message is printed.
        if(addUpdate.equals("specialSale")){
            if(Vend_Licience_Type.equals("L2") ){

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.L2,
                        android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(adapter);

            }else if(Vend_Licience_Type.equals("L14_Urban") ){

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.L14_Urban,
                        android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(adapter);

            }else if(Vend_Licience_Type.equals("L14_Rural") ){

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.L14_Rural,
                        android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(adapter);

            }else if(Vend_Licience_Type.equals("L14_A") ){

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.L14_A,
                        android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(adapter);

            }else if(Vend_Licience_Type.equals("S1AA") ){

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.S1AA,
                        android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(adapter);

            }else {

                System.out.print("Not Possible" + Vend_Licience_Type);
            }
        }

        saveDetails = (Button) findViewById(R.id.btnSubmit) ;
        Button cancelDetails = (Button) findViewById(R.id.btnCancel);

        // Save validation and submission are wired up only in "specialSale" mode, the one mode in
        // which brandType and brandCat are spinners.
        if(addUpdate.equals("specialSale")){

            saveDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The inputs are read into fields rather than locals, because the dialog
                    // callbacks created further down read the same values later.
                    stodayDate = selectedDateE.getText().toString();

                    slooseQuarts = looseQuartsE.getText().toString();
                    sloosePints = loosePintsE.getText().toString();
                    slooseNips = looseNipsE.getText().toString();
                    slooseMinni = looseMinniE.getText().toString();

                    sbrandType = brandType.getSelectedItem().toString();
                    schooseBrand = chooseBrand.getSelectedItem().toString();

                    // The checks run in a fixed order (date, type, category, brand) and stop at
                    // the first failure, so only one message shows per tap. The date is compared
                    // with a single space, so only that exact text is rejected here.
                    if(stodayDate.equals(" ")) {
                        selectedDateE.requestFocus();
                        Toast.makeText(specialSaleRecording.this, "Please choose date from the calender...!!!!!", Toast.LENGTH_LONG).show();
                    } else if(brandType.getSelectedItem().toString().equals("Brand Type")){
                        brandType.requestFocus();
                        brandType.setFocusable(true);
                        Toast.makeText(specialSaleRecording.this, "Please choose Brand Type from the drop down...!!!!!", Toast.LENGTH_LONG).show();
                    } else if(brandCat.getSelectedItem().toString().equals("Brand Category")){
                        brandCat.requestFocus();
                        brandCat.setFocusable(true);
                        Toast.makeText(specialSaleRecording.this, "Please choose Brand Category from the drop down...!!!!!", Toast.LENGTH_LONG).show();
                    } else if(schooseBrand.equals ("Choose Brand")){
                        chooseBrand.requestFocus();
                        chooseBrand.setFocusable(true);
                        Toast.makeText(specialSaleRecording.this, "Please choose Brand from the drop down...!!!!!", Toast.LENGTH_LONG).show();
                    } else{
                        // Finds the chosen brand by name among the brands the last query returned.
                        // If the name is not in selectedBrands, nothing else happens: no message
                        // and no dialog. With duplicate names, each match runs the checks and can
                        // open its own dialog.
                        for (int validateBrand = 0 ; validateBrand < selectedBrands.length ; validateBrand++ ){

                            if(schooseBrand.equals(selectedBrands[validateBrand])){

                                // The matching record is split again here instead of reusing
                                // singleSelectedBrandArray as processFinish left it, because after
                                // that loop the array holds the last record, not the chosen one.
                                singleSelectedBrandArray = selectedBrandStringSplit[validateBrand].split("#");
                                // Blank quantities become "0" in the fields, and the strings are
                                // read again below. This keeps the parseInt calls from getting
                                // empty text and means an empty field is sent as zero.
                                if(slooseQuarts.equals(""))
                                    looseQuartsE.setText("0");

                                if(loosePintsE.getText().toString().equals("") )
                                    loosePintsE.setText("0");

                                if(looseNipsE.getText().toString().equals(""))
                                    looseNipsE.setText("0");

                                if(looseMinniE.getText().toString().equals(""))
                                    looseMinniE.setText("0");

                                slooseQuarts = looseQuartsE.getText().toString();
                                sloosePints = loosePintsE.getText().toString();
                                slooseNips = looseNipsE.getText().toString();
                                slooseMinni = looseMinniE.getText().toString();

                                // Fields 1 to 4 of the record line up with the quarts, pints, nips
                                // and miniature inputs. For the record "BrandA#5#3#0#1", quarts 6
                                // fails because 6 > 5, while quarts 5 and pints 3 pass. Only the
                                // first field that is too large is reset to "0" together with its
                                // rate, so the user has to fix it and tap Save again.
                                if(Integer.parseInt(looseQuartsE.getText().toString()) > Integer.parseInt(singleSelectedBrandArray[1]) ){
                                    looseQuartsE.setText("0");
                                    rateQuartsE.setText("0");
                                    looseQuartsE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Quarts Sale is exceeding the available stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                }else if(Integer.parseInt(loosePintsE.getText().toString())  >  Integer.parseInt(singleSelectedBrandArray[2]) ){
                                    loosePintsE.setText("0");
                                    ratePintsE.setText("0");
                                    loosePintsE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Pints Sale is exceeding the Stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                }else if(Integer.parseInt(looseNipsE.getText().toString())  >   Integer.parseInt(singleSelectedBrandArray[3]) ){
                                    looseNipsE.setText("0");
                                    rateNipsE.setText("0");
                                    looseNipsE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Nips Sale is exceeding the Stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                }else if( Integer.parseInt(looseMinniE.getText().toString())  > Integer.parseInt(singleSelectedBrandArray[4]) ){
                                    looseMinniE.setText("0");
                                    rateMinniE.setText("0");
                                    looseMinniE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Miniature Sale is exceeding the Stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                } else {
                                    // The chosen kind decides which confirmation dialog opens, and
                                    // each dialog's Submit starts its own dbcallActivity task.
                                    if (radioButtonS.equals("Breakage")) {

                                        AlertDialog.Builder builderBrkge = new AlertDialog.Builder(specialSaleRecording.this);
                                        builderBrkge.setTitle("You Are Recording Special Sale :" + radioButtonS);
                                        builderBrkge.setMessage("Once Added,you will not get any chance to update these details..!!!");
                                        builderBrkge.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // slooseQuarts and the other quantity strings were
                                                // read again after blanks were replaced with "0". A
                                                // field left empty is therefore sent as "0".
                                                isBreakage = true;
                                                // subSale joins type and brand with '-', so "IMFL"
                                                // and "BrandA" give "IMFL-BrandA". ldcl joins vendor
                                                // record fields 8 and 9 the same way.
                                                String subSale = sbrandType + "-" + schooseBrand;

                                                String ldcl = entireVendDetailsArray[8] + "-" + entireVendDetailsArray[9];

                                                // A new task object is created on every submit,
                                                // since each dbcallActivity instance is run once
                                                // here with execute.
                                                dbcallActivity saleTask = new dbcallActivity(specialSaleRecording.this);
                                                // The four rate slots stay in the argument list so
                                                // that the 13 arguments keep the same order as the
                                                // rate-based call: the quarts slot carries the word
                                                // "Breakage" and the others carry "0". The last
                                                // argument, "specialSale", tells the task which
                                                // operation to run.
                                                s_rateQuarts = "Breakage";
                                                s_ratepint = s_rateNips = s_rateMinni = "0";
                                                saleTask.execute(svendId, stodayDate, subSale, s_rateQuarts, s_ratepint, s_rateNips, s_rateMinni,
                                                        slooseQuarts, sloosePints, slooseNips, slooseMinni, ldcl, "specialSale");
                                            }
                                        });
                                        // Cancel only closes the dialog; nothing is sent, and the
                                        // entered values remain on screen.
                                        builderBrkge.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        // A non-cancelable dialog cannot be closed with Back or an
                                        // outside tap, so the user has to choose Submit or Cancel.
                                        builderBrkge.setCancelable(false);
                                        builderBrkge.show();

                                    } else {

                                        // This dialog sends the texts of the four rate fields in
                                        // place of the "Breakage" marker, with the same argument
                                        // order as the Breakage call.
                                        if (radioButtonS.equals("Less Than Rate")) {

                                            AlertDialog.Builder builderLTRate = new AlertDialog.Builder(specialSaleRecording.this);
                                            builderLTRate.setTitle("You Are Recording Special Sale:" + radioButtonS);
                                            builderLTRate.setMessage("Once Added,you will not get any chance to update these details..!!!");
                                            builderLTRate.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    String subSale = sbrandType + "-" + schooseBrand;
                                                    String ldcl = entireVendDetailsArray[8] + "-" + entireVendDetailsArray[9];

                                                    dbcallActivity saleTask = new dbcallActivity(specialSaleRecording.this);
                                                    s_rateQuarts = rateQuartsE.getText().toString();
                                                    s_ratepint = ratePintsE.getText().toString();
                                                    s_rateNips = rateNipsE.getText().toString();
                                                    s_rateMinni = rateMinniE.getText().toString();
                                                    saleTask.execute(svendId, stodayDate, subSale, s_rateQuarts, s_ratepint, s_rateNips, s_rateMinni,
                                                            slooseQuarts, sloosePints, slooseNips, slooseMinni, ldcl, "specialSale");
                                                }
                                            });
                                            builderLTRate.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });

                                            builderLTRate.setCancelable(false);
                                            builderLTRate.show();
                                        }
                                    }

                                }
                            }
                        }

                    }

                }


            });

        }

        // Runs when the user confirms a date in the picker. It stores the date in myCalendar,
        // writes it to the date field, and then moves focus or loads data depending on the mode.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                selectedDateE.setText("choosing");
                myCalendar.set(Calendar.YEAR, year);
                // The month from the picker is zero-based, the same as Calendar.MONTH, so it is
                // stored unchanged; a monthOfYear of 0 is formatted as "01" by the pattern below.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                // The pattern gives year-month-day with zero-padded fields. Locale.US keeps the
                // digits in ASCII whatever the device locale is.
                sdf = new SimpleDateFormat(myFormat, Locale.US);
                selectedDateE.setText(sdf.format(myCalendar.getTime()));

                // dateString keeps the formatted date for callDB, which sends it with the
                // "getSales" request.
                dateString = selectedDateE.getText().toString();

                // Focus moves to the next input the mode expects: brand type when adding, the
                // brand spinner when freezing.
                if(addUpdate.equals("add")){
                    brandType.setFocusable(true);
                    brandType.setFocusableInTouchMode(true);
                    brandType.requestFocus();
                }
                else if(addUpdate.equals("freeze")){
                    chooseBrand.setFocusable(true);
                    chooseBrand.setFocusableInTouchMode(true);
                    chooseBrand.requestFocus();
                }

                // In freeze mode the sales for the chosen date are fetched as soon as it is set;
                // the reply reaches processFinish.
                if(addUpdate.equals("freeze"))
                    callDB();

            }

        };


        selectedDateE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on myCalendar's values: the current date the first time, and
                // the last chosen date after that, because the listener above writes into
                // myCalendar.
                new DatePickerDialog(specialSaleRecording.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        if(addUpdate.equals("specialSale")){

            // Each brand type loads the matching category list into brandCat, relabels the four
            // quantity fields for that type's bottle sizes and enables only the sizes that apply.
            // OTHERS loads categories but leaves hints and enabled states as they were. The "Brand
            // Type" placeholder resets both dependent spinners and disables every quantity field.
            brandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    System.out.println("Item Selected Is-->"+position);

                    // Saved in a field because the category listener sends it as the type argument
                    // of the "brandSale" query.
                    spinnerValuebrandType = brandType.getSelectedItem().toString();

                    System.out.println("Item spinnerValue Is-->"+ spinnerValuebrandType );


                    if( spinnerValuebrandType.equals("IMFL") ){

                        ArrayAdapter<CharSequence> adapterCatIMFL = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.IMFL,
                                android.R.layout.simple_spinner_item);

                        adapterCatIMFL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterCatIMFL);

                        looseQuarts.setHint("Quarts");
                        loosePints.setHint("Pints");
                        looseNips.setHint("Nips");
                        looseMinni.setHint("Miniature");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(true);

                    } else if(spinnerValuebrandType.equals("CL") ){

                        ArrayAdapter<CharSequence> adapterCatCL = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.CL,
                                android.R.layout.simple_spinner_item);
                        adapterCatCL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterCatCL);

                        looseQuarts.setHint("Quarts");
                        loosePints.setHint("Pints");
                        looseNips.setHint("Nips");
                        looseMinni.setHint("Not Applicable");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(false);

                    }else if(spinnerValuebrandType.equals("BEER") ){

                        ArrayAdapter<CharSequence> adapterCatCL = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.BEER,
                                android.R.layout.simple_spinner_item);
                        adapterCatCL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterCatCL);

                        looseQuarts.setHint("650 Ml");
                        loosePints.setHint("CAN (500 ML)");
                        looseNips.setHint("330 ML");
                        looseMinni.setHint("Not Applicable");
                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(false);

                    }else if(spinnerValuebrandType.equals("WINE") ){

                        ArrayAdapter<CharSequence> adapterCatCL = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.WINE,
                                android.R.layout.simple_spinner_item);
                        adapterCatCL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterCatCL);

                        looseQuarts.setHint("750 Ml");
                        loosePints.setHint("650 ML");
                        looseNips.setHint("375 ML");
                        looseMinni.setHint("275 ML");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(true);

                    }else if(spinnerValuebrandType.equals("CIDER") ){

                        ArrayAdapter<CharSequence> adapterCatCL = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.CIDER,
                                android.R.layout.simple_spinner_item);
                        adapterCatCL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterCatCL);

                        looseQuarts.setHint("650 Ml");
                        loosePints.setHint("330 ML");
                        looseNips.setHint("NA");
                        looseMinni.setHint("NA");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(false);
                        looseMinniE.setEnabled(false);

                    }else if(spinnerValuebrandType.equals("RTD")){

                        ArrayAdapter<CharSequence> adapterCatCL = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.RTD,
                                android.R.layout.simple_spinner_item);
                        adapterCatCL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterCatCL);

                        looseQuarts.setHint("275 Ml");
                        loosePints.setHint("NA");
                        looseNips.setHint("NA");
                        looseMinni.setHint("NA");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(false);
                        looseNipsE.setEnabled(false);
                        looseMinniE.setEnabled(false);

                    }else if(spinnerValuebrandType.equals("OTHERS")){

                        ArrayAdapter<CharSequence> adapterCatCL = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.OTHERS,
                                android.R.layout.simple_spinner_item);
                        adapterCatCL.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterCatCL);

                    }else if(spinnerValuebrandType.equals("Brand Type")){

                        ArrayAdapter<CharSequence> adapterBrandCategory = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.brandCategory,
                                android.R.layout.simple_spinner_item);
                        adapterBrandCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(adapterBrandCategory);

                        ArrayAdapter<CharSequence> adapterChooseBrand = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.brandName,
                                android.R.layout.simple_spinner_item);
                        adapterChooseBrand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        chooseBrand.setAdapter(adapterChooseBrand);

                        looseQuartsE.setEnabled(false);
                        loosePintsE.setEnabled(false);
                        looseNipsE.setEnabled(false);
                        looseMinniE.setEnabled(false);

                    }

                    // Focus moves to the category spinner after every brand type change, including
                    // a change back to the placeholder.
                    brandCat.setFocusable(true);
                    brandCat.setFocusableInTouchMode(true);
                    brandCat.requestFocus();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            // Position 0 is skipped, so choosing the placeholder category starts no query.
            brandCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    System.out.println("Item Selected Is-->"+position);
                    if(position > 0){
                        spinnerValuebrandCat = brandCat.getSelectedItem().toString();
                        System.out.println("Item spinnerValue Is 2-->"+ spinnerValuebrandCat );

                        // The static flag is set to "True" before the query, because processFinish
                        // fills the brand spinner only when it reads "True".
                        dbcallActivity.sale = "True";
                        // The query sends vendor id, brand type and category, and its reply
                        // arrives in processFinish.
                        new dbcallActivity(specialSaleRecording.this, dbcallActivity.sale).execute(svendId,spinnerValuebrandType,spinnerValuebrandCat,"brandSale");

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

    }

    /**
     * Fetches the sales recorded on dateString, passing the current value of dbcallActivity.sale.
     * The reply is parsed by the same processFinish as the brand query.
     */
    private void callDB() {
        new dbcallActivity(specialSaleRecording.this,dbcallActivity.sale).execute(svendId,dateString,"getSales");
    }

    /**
     * Parses a reply of the form: a 10-character prefix, a record count, '#', then records
     * separated by '@', each with fields separated by '#'. A nonzero count fills the brand arrays
     * and, when the sale flag is "True", the brand spinner. A zero count resets the brand type,
     * category and brand inputs.
     */
    @Override
    public void processFinish(String output){

        System.out.println("AsyncResponse is -->>" + output);
            // skip the 10-character status prefix; the record count precedes the first '#'
            String saleALL = output.substring(10);
            String splitRecNo = saleALL.substring(0, (saleALL.indexOf("#")));

            // Worked example: for the remainder "2#BrandA#5#3#0#1@BrandB#2#0#4#0" the count is
            // "2", the records are "BrandA#5#3#0#1" and "BrandB#2#0#4#0", and selectedBrands
            // becomes ["BrandA", "BrandB"].
            if (Integer.parseInt(splitRecNo) > 0) {

                String availSales = saleALL.substring((saleALL.indexOf("#") + 1));


                // Both arrays are replaced on each reply, so the save handler always checks
                // against the latest query.
                selectedBrands = new String[Integer.parseInt(splitRecNo)];

                selectedBrandStringSplit = availSales.split("@");

                // The loop runs the number of times the count gives, so the text after the count
                // has to hold at least that many '@' separated records.
                for (int j = 0; j < Integer.parseInt(splitRecNo) ; j++) {
                    singleSelectedBrandArray = selectedBrandStringSplit[j].split("#");
                    selectedBrands[j] = singleSelectedBrandArray[0];
                }
                // Arrays.asList returns a fixed-size list backed by selectedBrands, which is
                // enough for a read-only spinner adapter.
                List<String> bL = Arrays.asList(selectedBrands);

                // Only a reply marked by the static "True" flag replaces the brand spinner's
                // contents.
                if (dbcallActivity.sale.equals("True")) {

                    ArrayAdapter arraybrandL = new ArrayAdapter(this, android.R.layout.simple_spinner_item, bL);
                    chooseBrand.setAdapter(arraybrandL);
                    Toast.makeText(specialSaleRecording.this, "Please Choose Brand From Drop Down to record the sale...!!!", Toast.LENGTH_LONG).show();

                        // All four quantity fields and all four rate fields are enabled here,
                        // including any that the brand type listener had disabled.
                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(true);

                        rateQuartsE.setEnabled(true);
                        ratePintsE.setEnabled(true);
                        rateNipsE.setEnabled(true);
                        rateMinniE.setEnabled(true);

                        chooseBrand.setFocusable(true);
                        chooseBrand.setFocusableInTouchMode(true);
                        chooseBrand.requestFocus();
                }


            }else{
                // A zero count means the vendor has no brand for this type and category pair, so
                // the screen goes back to its starting state.
                Toast.makeText(specialSaleRecording.this, "No brands with such combination in your Stock...!!!!!", Toast.LENGTH_LONG).show();

                // Moving the type spinner back to position 0 can fire the brand type listener
                // again with that entry.
                brandType.setSelection(0);

                // Category and brand go back to their placeholder lists, so Save stops at the
                // placeholder checks until the user chooses again.
                ArrayAdapter<CharSequence> adapterBrandCategory = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.brandCategory,
                        android.R.layout.simple_spinner_item);
                adapterBrandCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandCat.setAdapter(adapterBrandCategory);

                ArrayAdapter<CharSequence> adapterChooseBrand = ArrayAdapter.createFromResource(specialSaleRecording.this,R.array.brandName,
                        android.R.layout.simple_spinner_item);
                adapterChooseBrand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                chooseBrand.setAdapter(adapterChooseBrand);

                looseQuartsE.setEnabled(false);
                loosePintsE.setEnabled(false);
                looseNipsE.setEnabled(false);
                looseMinniE.setEnabled(false);

                rateQuartsE.setEnabled(false);
                ratePintsE.setEnabled(false);
                rateNipsE.setEnabled(false);
                rateMinniE.setEnabled(false);

            }


    }

    /**
     * Required by dbcallActivity.AsyncResponse; a freeze reply delivered here changes nothing on
     * this screen.
     */
    @Override
    public void freezeSales(String output) {


    }
}
