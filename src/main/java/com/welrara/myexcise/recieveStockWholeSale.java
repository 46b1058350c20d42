/*
 * Lets the user record and review wholesale stock received at a vend, and produces a PDF report of
 * it. The vend's details arrive as a string array in the launching intent. They fill the read-only
 * vend and unit fields and decide which brand types the first spinner offers. Choosing a type
 * loads its categories, and choosing a category starts a brand lookup. Submit, View and Send each
 * start a dbcallActivity task whose last argument is a tag naming the request, and the progress
 * bar shows while it runs. viewDispatchStock turns a result string into a PDF in app-private
 * storage, which viewPDF opens in an external viewer.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds the whole screen's state in instance fields. The s-prefixed strings are filled from the
 * inputs when a button is pressed, so they keep the values from the most recent submit or view.
 */
public class recieveStockWholeSale extends AppCompatActivity {
    public static final String PREFS_NAME = "MyPrefsFile";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together by verifyStoragePermissions, although only
     * the write permission is checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Shared between the date listener, which stores the picked day here, and the date field's
     * click handler, so the picker reopens on the last chosen day instead of today.
     */
    Calendar myCalendar = Calendar.getInstance();
    TextInputLayout vendName, boxQuarts, pintBoxes, boxNips, boxMinni, looseQuarts, loosePints, looseNips, looseMinni, selectedDate, vendId, firmName, unitName, driverMobile, vehicleNo, driverName,todayDate;
    TextInputEditText vendNameE, vendIdE, firmNameE, unitNameE, driverMobileE, vehicleNoE, driverNameE, boxQuartsE, todayDateE, pintBoxesE, boxNipsE, boxMinniE, looseQuartsE, loosePintsE, looseNipsE, looseMinniE, selectedDateE;
    Spinner brandType, brandCat, chooseBrand;
    /**
     * receiptBy comes from the intent and is appended to the vend id on submit.
     * spinnerValuebrandType is written by the brand-type listener and read later by the category
     * listener, so a type must be chosen before a category lookup has a type to send.
     */
    String receiptBy,stodayDate, svendName, svendId, sfirmName, sunitName, sdriverMobile, svehicleNo, sdriverName, sselectedDate, spinnerValuebrandType, spinnerValuebrandCat, sbrandType, schooseBrand, sboxQuarts, spintBoxes, sboxNips, sboxMinni, slooseQuarts, sloosePints, slooseNips, slooseMinni;
    ProgressBar dbProgressBar;
    SimpleDateFormat sdf;
    /**
     * Read by fixed index throughout: 1 is the unit name, 3 the vend id, 4 the licence type, 6 the
     * vend name and 9 the mobile number. It must therefore hold at least 7 entries for onCreate
     * and 10 for sendSMS.
     */
    String[] entireVendDetailsArray;
    private BottomNavigationView bottomNavigation;
    /**
     * Delegates every bottom-bar tap to bottomNavigationUtility, passing the bar itself along. The
     * return value tells the bar whether to show the item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };
    private PdfPCell cell, cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, cellvendName, cellRtgs, cellCash, cellCheque, cellTotal;
    /**
     * Grey used as the background for the report's header row and column titles.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    /**
     * targetPdf holds the file name of the last generated report, and viewPDF resolves that name
     * against getFilesDir().
     */
    String dateString, targetPdf, Vend_Licience_Type;
    String welComeMsg;
    TextView welcomeMsg;
    /**
     * Filled from the Send dialog and passed on as the vehicle argument of the send request. It
     * starts empty so the check in the dialog rejects an untouched input.
     */
    String vehicleNumber = "";
    //Ad
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_reciept_recording_wholesale);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        //bottom navigation implementation
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // getExtras() is null when the intent carries no extras, and getString would then throw.
        // The launching screen must therefore supply both receiptBy and entireVendDetailsArray.
        Intent intentGot = getIntent();
        Bundle bundleGot = intentGot.getExtras();
        receiptBy=bundleGot.getString("receiptBy");
        entireVendDetailsArray = bundleGot.getStringArray("entireVendDetailsArray");
        vendName =  findViewById(R.id.vendNameInputLayout);
        boxQuarts = findViewById(R.id.boxQuartsInputLayout);
        pintBoxes =  findViewById(R.id.pintBoxesInputLayout);
        boxNips =  findViewById(R.id.boxNipsInputLayout);
        boxMinni =  findViewById(R.id.boxMinniInputLayout);
        looseQuarts =  findViewById(R.id.looseQuartsInputLayout);
        loosePints =  findViewById(R.id.loosePintsInputLayout);
        looseNips =  findViewById(R.id.looseNipsInputLayout);
        looseMinni =  findViewById(R.id.looseMinniInputLayout);
        dbProgressBar = (ProgressBar) findViewById(R.id.progressBar3);
        firmNameE =  findViewById(R.id.firmName);
        vendNameE =  findViewById(R.id.vendName);
        unitNameE =  findViewById(R.id.unitName);
        brandType =  findViewById(R.id.brandType);
        brandCat =  findViewById(R.id.brandCat);
        chooseBrand =  findViewById(R.id.chooseBrand);
        boxQuartsE =  findViewById(R.id.boxQuarts);
        pintBoxesE =  findViewById(R.id.pintBoxes);
        boxNipsE =  findViewById(R.id.boxNips);
        boxMinniE =  findViewById(R.id.boxMinni);
        selectedDateE =findViewById(R.id.chooseDate);
        // Puts initial focus on the date field, since every button first checks it.
        selectedDateE.requestFocus();
        svendName = entireVendDetailsArray[6];
        svendId = entireVendDetailsArray[3];
        sunitName = entireVendDetailsArray[1];
        // Selects the spinner contents below, and it must not be null because equals is called on
        // it directly.
        Vend_Licience_Type=entireVendDetailsArray[4];
        unitNameE.setText(sunitName);
        vendNameE.setText(svendName);
        vendName.setEnabled(false);
        unitNameE.setEnabled(false);
        System.out.print("Not Possible-->>"+Vend_Licience_Type);
        // Each licence type maps to a string-array resource for the brand-type spinner. L1, L13
        // and S1A load the arrays also used by L14_Rural, L14_Urban and S1AA. An unmatched type
        // only prints a message and leaves brandType without an adapter.
        if(Vend_Licience_Type.equals("L2")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.L2, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }else if(Vend_Licience_Type.equals("L14_Urban")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.L14_Urban, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }else if(Vend_Licience_Type.equals("L14_Rural")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.L14_Rural, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }else if(Vend_Licience_Type.equals("L14_A")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.L14_A, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }else if(Vend_Licience_Type.equals("S1AA")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.S1AA, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }else if(Vend_Licience_Type.equals("L1")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.L14_Rural, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }else if(Vend_Licience_Type.equals("L13")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.L14_Urban, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }else if(Vend_Licience_Type.equals("S1A")){
            ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                    this, R.array.S1AA, android.R.layout.simple_spinner_item);
            adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapterBrandsType);
        }
        else{
            System.out.print("Not Possible"+Vend_Licience_Type);
        }

        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        Button btnView = (Button) findViewById(R.id.btnView);
        Button btnSend = (Button) findViewById(R.id.btnSend);
        // typeofReciept is a static field on dbcallActivity, so it is shared by every task
        // instance. It is set here and again just before the submit task runs.
        dbcallActivity.typeofReciept = "WholeSale";
        //Submit Button For Stock Recieve
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in order, and only the first failing check shows its message and
                // takes focus. The date counts as missing only when its text is a single space. A
                // spinner fails when its selection is still the placeholder text, such as "Brand
                // Type".
                if (selectedDateE.getText().toString().equals(" ")) {
                    Toast.makeText(recieveStockWholeSale.this, "Date Can not ne empty,kindly choose date form the calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                }
                else if (brandType.getSelectedItem().toString().equals("Brand Type")) {
                    Toast.makeText(recieveStockWholeSale.this, "Kindly Choose Brand Type from the Drop Down..!!!", Toast.LENGTH_LONG).show();
                    brandType.requestFocus();
                }
                else if (brandCat.getSelectedItem().toString().equals("Brand Category")) {
                    Toast.makeText(recieveStockWholeSale.this, "Kindly Choose Category from the Drop Down..!!!", Toast.LENGTH_LONG).show();
                    brandCat.requestFocus();
                }
                else if (chooseBrand.getSelectedItem().toString().equals("Brand Name")) {
                    Toast.makeText(recieveStockWholeSale.this, "Kindly Select Brand Name from the Drop Down..!!!", Toast.LENGTH_LONG).show();
                    chooseBrand.requestFocus();
                } else {
                    //initilise strings on Stock Submit
                    stodayDate = selectedDateE.getText().toString();
                    sboxQuarts = boxQuartsE.getText().toString();
                    spintBoxes = pintBoxesE.getText().toString();
                    sboxNips = boxNipsE.getText().toString();
                    sboxMinni = boxMinniE.getText().toString();
                    sbrandType = brandType.getSelectedItem().toString();
                    schooseBrand = chooseBrand.getSelectedItem().toString();
                    //NA Fiedls
                    slooseMinni = "NA";
                    slooseNips = "NA";
                    sloosePints = "NA";
                    slooseQuarts = "NA";
                    // Type and brand are joined with a dash into one argument. For example, type
                    // IMFL and brand X become "IMFL-X".
                    String brandTypeAndName = sbrandType + "-" + schooseBrand;
                    // Overwrites the vend id with a suffixed form: id V7 with receiptBy R gives
                    // "V7-R". Only this submit request uses the suffix, and the other requests
                    // pass entireVendDetailsArray[3] unchanged.
                    svendId = entireVendDetailsArray[3] + "-" + receiptBy;
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    dbcallActivity.typeofReciept = "WholeSale";
                    // The twelve arguments are positional: id, date, brand, four box counts, four
                    // loose counts and the request tag "dailyReciets". Their order must match what
                    // the task reads.
                    new dbcallActivity(recieveStockWholeSale.this).execute(svendId, stodayDate, brandTypeAndName, sboxQuarts,spintBoxes,sboxNips,sboxMinni,slooseQuarts,sloosePints,slooseNips,slooseMinni,"dailyReciets");
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedDateE.getText().toString().equals(" ")) {
                    Toast.makeText(recieveStockWholeSale.this, "kindly choose date form the calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();}
                else{
                    //dialogue box to take input from the user
                    AlertDialog.Builder builder = new AlertDialog.Builder(recieveStockWholeSale.this);
                    builder.setTitle("After Receiving You Need to Freeze the Stock");
                    builder.setMessage("Enter Vehicle Number :");
                    View vLayout = LayoutInflater.from(recieveStockWholeSale.this)
                            .inflate(R.layout.alertinputdialogue,(ViewGroup) findViewById(android.R.id.content), false);
                    final TextInputEditText input = (TextInputEditText) vLayout.findViewById(R.id.input);
                    builder.setView(vLayout);
                    builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            vehicleNumber = input.getText().toString();
                            // The positive button closes the dialog even when the number is empty.
                            // The user then sees the message and must press Send again.
                            if(vehicleNumber.equals("") ){
                                Toast.makeText(recieveStockWholeSale.this, "Vehicle Number Can Not Be Empty..!!!", Toast.LENGTH_LONG).show();
                            }else {
                                dbProgressBar.setVisibility(View.VISIBLE);
                                dbProgressBar.setIndeterminate(true);
                                new dbcallActivity(recieveStockWholeSale.this).execute(entireVendDetailsArray[3], selectedDateE.getText().toString(), vehicleNumber, "sendStockWhole");
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.println("Anyhow1");
                        }
                    });
                    // With cancelling turned off, back presses and outside taps don't close the
                    // dialog, so only Submit or Cancel can.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        });
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedDateE.getText().toString().equals(" ")) {
                    Toast.makeText(recieveStockWholeSale.this, "kindly choose date form the calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();}
                else{
                    //initilise strings
                    stodayDate = selectedDateE.getText().toString();
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    // Requests the dispatch listing for this vend and date under the tag
                    // "dispatchStockView".
                    new dbcallActivity(recieveStockWholeSale.this).execute(entireVendDetailsArray[3],stodayDate,"dispatchStockView");
                }
            }
        });

        // monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment. The
        // yyyy-MM-dd pattern adds one when formatting, so month 0 prints as "01". Locale.US keeps
        // the digits ASCII whatever the device language is.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                selectedDateE.setText("choosing");
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                selectedDateE.setText(sdf.format(myCalendar.getTime()));
                dateString = selectedDateE.getText().toString();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus may be null if no view has focus, so the keyboard is only
                // hidden when one does.
                View focused = recieveStockWholeSale.this.getCurrentFocus();
                if (focused != null) {
                    inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }

        };
        // The date field opens a picker on click instead of taking typed input. The picker starts
        // at the last date stored in myCalendar.
        selectedDateE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(recieveStockWholeSale.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        // Each brand type swaps in its own category array on brandCat. Returning to the "Brand
        // Type" placeholder also resets brandCat and chooseBrand to their placeholder arrays. Any
        // other value leaves both spinners as they were.
        brandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("Item Selected Is-->" + position);
                spinnerValuebrandType = brandType.getSelectedItem().toString();
                System.out.println("Item spinnerValue Is-->" + spinnerValuebrandType);
                // Setting a new adapter on brandCat changes its selection, which can fire
                // brandCat's listener. That listener ignores position 0, so a category list that
                // begins with a placeholder triggers no lookup.
                if (spinnerValuebrandType.equals("IMFL")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.IMFL, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                } else if (spinnerValuebrandType.equals("CL")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.CL, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                } else if (spinnerValuebrandType.equals("BEER")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.BEER, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                } else if (spinnerValuebrandType.equals("WINE")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.WINE, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                } else if (spinnerValuebrandType.equals("CIDER")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.CIDER, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                } else if (spinnerValuebrandType.equals("RTD")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.RTD, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                } else if (spinnerValuebrandType.equals("OTHERS")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.OTHERS, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                } else if (spinnerValuebrandType.equals("Brand Type")) {
                    ArrayAdapter<CharSequence> adapterBrandsType = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.brandCategory, android.R.layout.simple_spinner_item);
                    adapterBrandsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapterBrandsType);
                    //chooSe brand Entry ....intial
                    ArrayAdapter<CharSequence> adapterBrandsName = ArrayAdapter.createFromResource(
                            recieveStockWholeSale.this, R.array.brandName, android.R.layout.simple_spinner_item);
                    adapterBrandsName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    chooseBrand.setAdapter(adapterBrandsName);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        brandCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("Item Selected Is-->" + position);
                // Position 0 is the placeholder entry, so only a real category starts a brand
                // lookup.
                if (position == 0)
                {//no action to be taked
                } else {
                    spinnerValuebrandCat = brandCat.getSelectedItem().toString();
                    // Like typeofReciept, sale is a static field on dbcallActivity and is set
                    // before the task starts.
                    dbcallActivity.sale = "WholeSale";
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    // Sends the vend id, the type stored by the brand-type listener and the chosen
                    // category under the tag "getSelectedBrands". If no type was chosen yet,
                    // spinnerValuebrandType is still null.
                    new dbcallActivity(recieveStockWholeSale.this).execute(entireVendDetailsArray[3],spinnerValuebrandType,spinnerValuebrandCat,"getSelectedBrands");
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Expects "count!records", where records are joined by "@" and each record's fields by "#".
     * Fields 0 to 5 are the type, the name and four box counts, and field 6 is a status code. For
     * example, "1!IMFL#X#5#0#0#0#I" yields one row reading Receiving with pass number TBD. A
     * string without "!" throws at the split before the try block, so that exception reaches the
     * caller.
     */
    public void viewDispatchStock(String singleBrandString) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>" +singleBrandString);
        // Stops the progress indicator shown when the View request started.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        String arrayString[] = singleBrandString.split("!");//count,rest string
        String count, details;
        count = arrayString[0];
        details = arrayString[1];
        // The document uses an 11x17 page with 20-point margins on every side. It is closed in the
        // finally block whether building the report succeeds or fails.
        Document document = new Document(PageSize._11X17, 20, 20, 20, 20);
        try {
            // Asks for storage permission when it is missing, without waiting for the answer. The
            // report itself is written with openFileOutput into app-private storage.
            verifyStoragePermissions(recieveStockWholeSale.this);
            SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy");
            // The name joins vend name and report date, for example "Vend1" and a date D give
            // "Vend1D-ReStock.pdf". MODE_PRIVATE replaces an existing file of the same name, so
            // viewing the same vend and date again overwrites the earlier report.
            targetPdf =  svendName + stodayDate + "-ReStock.pdf";
            PdfWriter.getInstance(document,openFileOutput(targetPdf,Context.MODE_PRIVATE));
            document.open();
            //vendorNameView;
            PdfPTable tablevendorNameView = new PdfPTable(3);
            tablevendorNameView.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            System.out.println("Yaha Tak Agaya");

            cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
            tablevendorNameView.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.addElement(new Paragraph("####Stock Recieve - Report####"));
            cell.addElement(new Paragraph("Unit Name : " + sunitName));
            cell.addElement(new Paragraph("Vend Name : " + svendName));
            cell.addElement(new Paragraph("####Stock Recieve - Report####"));
            tablevendorNameView.addCell(cell);
            //another Cell with another date
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
            cell.addElement(new Paragraph(" Report For Date : " + stodayDate));
            tablevendorNameView.addCell(cell);

            //now giving the report a header and its first cell
            PdfPTable headerWrapper = new PdfPTable(1);
            headerWrapper.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setColspan(1);
            cell.addElement(tablevendorNameView);
            headerWrapper.addCell(cell);

            // Nine columns, matching the nine headings added below. Each data row must add exactly
            // nine cells, or the table's rows shift.
            final int tableCols = 9;
            System.out.println("tableCols-->" + tableCols);
            PdfPTable reportTable = new PdfPTable(tableCols);
            reportTable.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBackgroundColor(myColor);
            cell.setColspan(tableCols);
            cell.addElement(headerWrapper);
            reportTable.addCell(cell);

            //title of the table
            cell = new PdfPCell(new Phrase("Whole Sale - Stock Recieve Report.!!!"));
            cell.setColspan(tableCols);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell);

            cell1 = new PdfPCell(new Phrase("Sr.No"));
            cell1.setBackgroundColor(myColor);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell1);

            cell2 = new PdfPCell(new Phrase("Brand Type"));
            cell2.setBackgroundColor(myColor);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell2);

            cell2 = new PdfPCell(new Phrase("Brand Name"));
            cell2.setBackgroundColor(myColor);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell2);

            cell2 = new PdfPCell(new Phrase("Quarts Boxes"));
            cell2.setBackgroundColor(myColor);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell2);

            cell3 = new PdfPCell(new Phrase("Pints Boxes"));
            cell3.setBackgroundColor(myColor);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell3);

            cell5 = new PdfPCell(new Phrase("Nips Boxes"));
            cell5.setBackgroundColor(myColor);
            cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell5);

            cell6 = new PdfPCell(new Phrase("Miniature Boxes"));
            cell6.setBackgroundColor(myColor);
            cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell6);

            cell7 = new PdfPCell(new Phrase("Dispatch Status"));
            cell7.setBackgroundColor(myColor);
            cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell7);

            cell7 = new PdfPCell(new Phrase("Pass Number"));
            cell7.setBackgroundColor(myColor);
            cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(cell7);
            String[] detailsArray;
            System.out.println("report starting");
            // parseInt throws NumberFormatException on a non-numeric count. That happens inside
            // the try block, so the catch below prints it and no PDF is opened.
            detailsArray = new String[Integer.parseInt(count)];

            // The loop trusts count. If count exceeds the number of "@"-separated records, the
            // index throws and the catch prints the error. Records beyond count are ignored.
            for (int i = 0; i < Integer.parseInt(count); i++) {
                // The records are re-split on each pass, so singleStringArray[i] always picks the
                // i-th record from the same full list.
                String[] singleStringArray = details.split("@");
                System.out.println("singleBrandString-->>>" + singleStringArray[i]);
                String[] itemsSingleString = singleStringArray[i].split("#");
                // The serial number is one-based, so the first record shows 1.
                cell = new PdfPCell(new Phrase(String.valueOf(i + 1)));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                cell = new PdfPCell(new Phrase(itemsSingleString[0]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                cell = new PdfPCell(new Phrase(itemsSingleString[1]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                cell = new PdfPCell(new Phrase(itemsSingleString[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                cell = new PdfPCell(new Phrase(itemsSingleString[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                cell = new PdfPCell(new Phrase(itemsSingleString[4]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                cell = new PdfPCell(new Phrase(itemsSingleString[5]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                String status;
                String passNumber;
                String number1;

                // status code: I = receiving, T = to be freezed, F = received at vend
                if (itemsSingleString[6].equals("I")) {
                    status = "Receiving";
                    passNumber = "TBD";
                    number1 = "";
                } else if (itemsSingleString[6].equals("T")) {
                    status = "To Be Freezed";
                    passNumber = itemsSingleString[7];
                    number1 = itemsSingleString[8];
                } else if (itemsSingleString[6].equals("F")) {
                    status = "Received at Vend";
                    passNumber = itemsSingleString[7];
                    number1 = itemsSingleString[8];
                } else {
                    status = "";
                    passNumber = "";
                    number1 = "";
                }

                cell = new PdfPCell(new Phrase(status));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                cell = new PdfPCell(new Phrase(passNumber));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);//pass number
            }
            //final footer
            PdfPTable footerTable = new PdfPTable(tableCols);
            footerTable.setWidthPercentage(100);
            cell = new PdfPCell(new Paragraph("This is a system generated report,please report any Error in FeedBack Section..!!"));
            cell.setColspan(tableCols);
            footerTable.addCell(cell);
            cell = new PdfPCell();
            cell.setColspan(tableCols);
            cell.addElement(footerTable);
            reportTable.addCell(cell);
            // The header, the title, the column headings, every record row and the footer are all
            // cells of this one table, so this single add places the whole report.
            document.add(reportTable);
            System.out.println("svendName-->>" +svendName);
            document.addAuthor("Arun Mehta");
            // Opens the file saved under targetPdf. Any DocumentException or other exception skips
            // this call and is only logged or printed.
            viewPDF(targetPdf);

        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            document.close();
        }
    }

    /**
     * Opens a report from app-private storage in an external PDF viewer. The file is shared
     * through a content URI instead of a file path.
     */
    void viewPDF(String targetPdf) {
        // getFilesDir() is the directory that openFileOutput writes to, so the bare name set by
        // viewDispatchStock resolves to the same file.
        File fileO = new File(getFilesDir(), targetPdf);
        System.out.println("fileO-->>" + fileO);
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared in the manifest whose paths include the files directory, or getUriForFile
        // throws.
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileO);

        System.out.println("uriPdfPath-->>" + uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces every flag, so it comes first, and addFlags then ORs in the URI grants
        // without clearing it.
        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Putting the URI in ClipData as well as in the data field lets the read and write grants
        // apply to it.
        pdfOpenintent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfOpenintent.setDataAndType(uriPdfPath, "application/pdf");
        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            System.out.println("file path--->>> " + uriPdfPath);
            startActivity(pdfOpenintent);
          System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>" + e);
        }
    }
    /**
     * Checks only the write permission, and when it is missing requests both storage permissions
     * with request code 1. The request is asynchronous, so this returns before the user answers.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
    /**
     * Texts the vend's mobile number, taken from index 9 of the vend details, through a sendSMS
     * task tagged "sendStock". The array must have at least 10 entries.
     */
    public void sendSMS() {
        String mobile = entireVendDetailsArray[9];
        String msg = "Stock Has Been Shipped to your Vend,Have The Latest App from : https://play.google.com/store/apps/details?id=com.welrara.myexcise and Receive The Same...!!!\"";
        sendSMS sms = new sendSMS(this);
        sms.execute(mobile, msg,"sendStock");
    }
    private void callDB() {
    }
}
