/*
 * Records stock transfers from the logged-in vend to another vend, lists the day's transfers as a
 * PDF and mails that report. onCreate reads the vend details, the receiving vend list and the mode
 * from the intent extras, then chains the spinners: the licence type picks the brand types, a
 * brand type picks the categories and enables the size inputs, and a category starts a "brandSale"
 * request whose reply processFinish turns into the brand list and per-brand stock records. The add
 * button checks the entries against those records and sends "AddStockTransfer"; the view and
 * submit buttons send date-based requests. viewTranReport renders a '!', '@' and '#' delimited
 * reply into a PDF in app storage and either opens it through viewPDF or, when mailAfterReport is
 * set, hands it to sendNotifications, which attaches fileO.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Receives request results through the AsyncResponse callbacks. The fields below are shared
 * between onCreate's listeners, the callbacks and the report methods, so most are set in one place
 * and read in another.
 */
public class stockTransfer extends AppCompatActivity implements dbcallActivity.AsyncResponse {
    Button viewBtn;
    Button saveDetails;
    Button addBtn;
    /**
     * Layouts around the four loose-count inputs; the brand type listener rewrites their hints,
     * e.g. for BEER the quarts layout reads "650 Ml" and the minis layout "Not Applicable", while
     * the same four inputs keep their names.
     */
    TextInputLayout vendName,looseQuarts,loosePints,looseNips,looseMinni,vendId,boxQuarts,boxNips,boxMinni,pintBoxes;
    private BottomNavigationView bottomNavigation;
    AutoCompleteTextView  toVendName;
    /**
     * Starts at the current time and keeps the last date picked, so the picker reopens on that
     * date; the listener sets only its year, month and day.
     */
    Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
    AdView mAdView;
    Switch aSwitch,bSwitch,cSwitch;
    RadioGroup rGrp;
    /**
     * selectedDateE holds the chosen date as yyyy-MM-dd and is copied into stodayDate by the add,
     * view and submit buttons; the four looseXE inputs carry the counts sent with a transfer.
     */
    TextInputEditText selectedDateE,vendNameE,vendIdE,looseQuartsE,loosePintsE,looseNipsE,looseMinniE,driverMobileE,firmNameE, unitNameE,vehicleNoE, todayDateE,
            brandTypeE, brandCatE,boxQuartsE,boxNipsE,boxMinniE,pintBoxesE;
    /**
     * In add mode brandType and brandCat hold the spinners; in any other mode the same ids are
     * read into brandTypeE and brandCatE instead and these two stay null.
     */
    Spinner brandType,chooseBrand;
    Spinner brandCat;
    String svendName;
    String svendId;
    String Vend_Licience_Type;
    /**
     * stodayDate is the date of the last add, view or submit; it names the PDF file and is resent
     * by sendNotifications when it has to request a report first.
     */
    String stodayDate,welComeMsg;
    String spinnerValuebrandType;
    String spinnerValuebrandCat;
    /**
     * Vend details from the intent, by index: [0] vend name, [1] vend id, [2] licence type, [3]
     * sent as the company code and named in the mail body, [5] mail recipient, [6] unit name on
     * the report header.
     */
    String[] entireVendDetailsArray;
    String[] singleSaleArraySpinner;
    ProgressBar dbProgressBar;
    String addUpdate,brandCount,schooseBrand,sselectedDate,sfirmName,svehicleNo,sunitName,sdriverName,sdriverMobile,spintBoxes,sboxQuarts,sboxNips,
            sboxMinni,slooseQuarts,sloosePints,slooseNips,slooseMinni,sbrandType,dateString;
    /**
     * '@'-separated brand records from the last brand reply, each a '#'-separated string whose [0]
     * is the brand name and [1] to [4] the loose stock of quarts, pints, nips and minis;
     * selectedBrands holds the names at the same indexes, which is how the add button finds a
     * record by name.
     */
    String[] selectedBrandStringSplit;
    String[] singleSelectedBrandArray;
    String[] selectedBrands;
    /**
     * Cell fields reassigned for every heading and row cell in viewTranReport; nothing in them
     * carries over between reports.
     */
    private PdfPCell cell,cell1,cell2,cell3,cell4,cell5,cell6,cell7;
    // Write Permission for Devices
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * verifyStoragePermissions requests both entries together, though it checks only the write
     * permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Sentinel until viewTranReport names a report file; sendNotifications treats "notDefined" as
     * no report yet and requests one before mailing.
     */
    String targetPdf="notDefined";
    /**
     * Report file in getFilesDir, set by viewPDF or by the mail path of viewTranReport, and used
     * as the mail attachment.
     */
    File fileO;
    /**
     * Set by sendNotifications when it must request a report; viewTranReport then skips the
     * viewer, clears the flag in its finally block and calls sendNotifications again.
     */
    boolean mailAfterReport;
    TextView welcomeMsg;
    Uri path;
    /**
     * Grey fill for the report's header block and column headings.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");

    /**
     * Bottom navigation selections are handed to the shared helper together with the navigation
     * view.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Installs a VM policy built with no detections enabled, replacing any VM checks set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);

        //admobInitialization
        mAdView = findViewById(R.id.adView);
        // Ad request with default settings; the ad view loads it asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Show bottom navigation
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        Intent intent = getIntent();
        // The starting intent must carry extras with entireVendDetailsArray, addUpdate and
        // toVendArray; addUpdate is compared with equals below, so a missing value fails at the
        // first comparison.
        Bundle args = intent.getExtras();
        entireVendDetailsArray = args.getStringArray("entireVendDetailsArray");
        addUpdate = args.getString("addUpdate");

        // Found in the first layout; for "add" the same lookup is repeated, and for "freeze" it is
        // replaced by the bar of the freeze layout.
        dbProgressBar = findViewById(R.id.progressBar4);
        //get Control from the Layout to it's respective ids
        if (addUpdate.equals("add")) {
            dbProgressBar = findViewById(R.id.progressBar4);
        } else if(addUpdate.equals("freeze")) {
            // Replaces the whole content view, so every view looked up after this point comes from
            // activity_sale_freeze, while the ad view and bottom navigation wired above belong to
            // the first layout.
            setContentView(R.layout.activity_sale_freeze);
            dbProgressBar = findViewById(R.id.progressBar5);
        }

        vendName =findViewById(R.id.vendNameInputLayout);
        looseQuarts = findViewById(R.id.looseQuartsInputLayout);
        loosePints=findViewById(R.id.loosePintsInputLayout);
        looseNips = findViewById(R.id.looseNipsInputLayout);
        looseMinni = findViewById(R.id.looseMinniInputLayout);
        selectedDateE = findViewById(R.id.chooseDate);
        vendNameE = findViewById(R.id.fromVend);
        toVendName = findViewById(R.id.toVend);
        vendNameE.setEnabled(false);
        // Each entry is '#'-separated; this screen reads [0] as licence type, [2] as vend name
        // and, in the add button, [10] as vend id.
        String[] toVendArray = args.getStringArray("toVendArray");

        // Leave the logged-in vend out of the receiving vend list
        String[] toVendNameArray = new String[toVendArray.length - 1];
        // toVendNameArray's size assumes exactly one entry matches the logged-in vend: with five
        // entries and one match, k runs from 0 to 3 and fills all four slots.
        int k = 0;
        for (int i = 0; i < toVendArray.length; i++) {
            String[] splitVendDetails = toVendArray[i].split("#");

            // Matches the name and licence type of the logged-in vend
            if (entireVendDetailsArray[0].equals(splitVendDetails[2]) &&
                    entireVendDetailsArray[2].equals(splitVendDetails[0])) {
            } else {
                toVendNameArray[k] = splitVendDetails[2];
                k++;
            }
        }

        // The single-choice layout gives each suggestion a radio-style row; the adapter filters
        // toVendNameArray as the user types.
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.select_dialog_singlechoice, toVendNameArray);
        final AutoCompleteTextView acTextView = findViewById(R.id.toVend);
        // Any touch opens the full suggestion list without typing; returning false lets the field
        // handle the touch too, so focus and cursor placement still happen.
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                acTextView.showDropDown();
                return false;
            }
        });

        acTextView.setAdapter(adapter);

        aSwitch=findViewById(R.id.normal);
        // Add Button Controel Declaration
        if (addUpdate.equals("add")) {
            // brandType and brandCat are only assigned in add mode, and the licence adapters and
            // both spinner listeners below are installed under the same condition.
            brandType = findViewById(R.id.brandType);
            brandCat = findViewById(R.id.brandCat);
        } else {
            brandTypeE = findViewById(R.id.brandType);
            brandCatE = findViewById(R.id.brandCat);
        }
        chooseBrand = findViewById(R.id.chooseBrand);

        looseQuartsE = findViewById(R.id.looseQuarts);
        loosePintsE = findViewById(R.id.loosePints);
        looseNipsE = findViewById(R.id.looseNips);
        looseMinniE = findViewById(R.id.looseMinni);
        //Getting Vend details from Entire Vend Details Array
        svendName = entireVendDetailsArray[0];
        // svendId is the id sent with every request from this screen, including the view, submit
        // and brand requests.
        svendId = entireVendDetailsArray[1];
        Vend_Licience_Type = entireVendDetailsArray[2];


        //updating UI Fields
        vendNameE.setText(svendName);
        // All four loose inputs start disabled; a brand type choice or a brand reply enables them.
        looseQuartsE.setEnabled(false);
        loosePintsE.setEnabled(false);
        looseNipsE.setEnabled(false);
        looseMinniE.setEnabled(false);

        // Each licence type loads its own string array of brand types; a type not listed leaves
        // the brand type spinner without an adapter and only prints the value.
        if (addUpdate.equals("add")) {
            //Arrays Shown Based on Vend Licence Type(L2,L14(Urban)),L14(Rural),L14-A,S1-AA).
            if (Vend_Licience_Type.equals("L2")) {
                ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
                        R.array.L2, android.R.layout.simple_spinner_item);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(spinnerArrayAdapter);
            } else if (Vend_Licience_Type.equals("L14_Urban")) {
                ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
                        R.array.L14_Urban, android.R.layout.simple_spinner_item);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(spinnerArrayAdapter);
            } else if (Vend_Licience_Type.equals("L14_Rural")) {
                ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
                        R.array.L14_Rural, android.R.layout.simple_spinner_item);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(spinnerArrayAdapter);
            } else if (Vend_Licience_Type.equals("L14_A")) {
                ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
                        R.array.L14_A, android.R.layout.simple_spinner_item);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(spinnerArrayAdapter);
            } else if (Vend_Licience_Type.equals("S1AA")) {
                ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
                        R.array.S1AA, android.R.layout.simple_spinner_item);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                brandType.setAdapter(spinnerArrayAdapter);
            } else {
                System.out.print("Not Possible" + Vend_Licience_Type);
            }
        }



        // DatePickerDialog listener for selecting the date from the calender.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // This text is overwritten two lines later with the formatted date.
                selectedDateE.setText("choosing");
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // unchanged and the pattern prints month index 2 as "03"; Locale.US keeps the
                // digits ASCII.
                String myFormat = "yyyy-MM-dd";
                sdf = new SimpleDateFormat(myFormat, Locale.US);
                selectedDateE.setText(sdf.format(myCalendar.getTime()));
                dateString = selectedDateE.getText().toString();
                // Once the date is set, the soft keyboard is hidden for whichever view has focus.
                InputMethodManager imm = (InputMethodManager)getSystemService(stockTransfer.INPUT_METHOD_SERVICE);
                // getCurrentFocus may be null if no view has focus, so the keyboard is only
                // hidden when one does.
                View focused = getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }

        };

        // Open the date picker on click
        selectedDateE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's fields: today the first time, the last picked
                // date afterwards.
                new DatePickerDialog(stockTransfer.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        //Control defined for Submit Button
        saveDetails = findViewById(R.id.btnSubmit);
        //Control defined for Add Button
        addBtn = findViewById(R.id.btnAdd);
        //Control defined for View Button
        viewBtn = findViewById(R.id.btnView);

        // Validates the form in a fixed order, stopping at the first problem with a toast and
        // focus on that field, then checks the counts against the chosen brand's stock and sends
        // the transfer. The raw count texts are read first and read again after empty inputs are
        // set to "0".
        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get complete sale details for manipulation.
                slooseQuarts = looseQuartsE.getText().toString();
                sloosePints = loosePintsE.getText().toString();
                slooseNips = looseNipsE.getText().toString();
                slooseMinni = looseMinniE.getText().toString();

                // Read straight from the spinners, so this handler needs the add-mode spinners and
                // a chooseBrand that has an adapter.
                sbrandType = brandType.getSelectedItem().toString();
                // The placeholders "Brand Type", "Brand Category" and "Choose Brand" are compared
                // as text; after a brand reply chooseBrand lists only real names, so its check
                // then passes.
                schooseBrand = chooseBrand.getSelectedItem().toString();

                // Only text made of exactly one space counts as no date chosen.
                if(selectedDateE.getText().toString().equals(" ")){
                    Toast.makeText(stockTransfer.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                }else if(toVendName.getText().toString().equals("")){
                    toVendName.requestFocus();
                    Toast.makeText(stockTransfer.this,"Please Select Receiving Vend Name..!!!",Toast.LENGTH_LONG).show();
                }else if (brandType.getSelectedItem().toString().equals("Brand Type")) {
                    brandType.requestFocus();
                    brandType.setFocusable(true);
                    Toast.makeText(stockTransfer.this, "Kindly Select Brand Type From Drop Down..!!!", Toast.LENGTH_LONG).show();
                } else if (brandCat.getSelectedItem().toString().equals("Brand Category")) {
                    brandCat.requestFocus();
                    brandCat.setFocusable(true);
                    Toast.makeText(stockTransfer.this, "Kindly Select Brand Category from Drop Down...!!!", Toast.LENGTH_LONG).show();
                } else if (schooseBrand.equals("Choose Brand")) {
                    chooseBrand.requestFocus();
                    chooseBrand.setFocusable(true);
                    Toast.makeText(stockTransfer.this, "Kindly Select Brand From Drop Down..!!!", Toast.LENGTH_LONG).show();
                } else {
                    // selectedBrands and selectedBrandStringSplit share indexes from
                    // processFinish, so the index of the matching name picks that brand's stock
                    // record.
                    for (int i = 0; i < selectedBrands.length; i++) {
                        if (schooseBrand.equals(selectedBrands[i])) {
                            String[] eachBrandStringSplit = selectedBrandStringSplit[i].split("#");
                            // [0]=BrandName,[1]LQuarts,[2]LPints,[3]LNips,[4]LMiniature
                            singleSelectedBrandArray = eachBrandStringSplit;
                            // Empty fields are shown as "0" here. The slooseX strings are read
                            // again afterwards.
                            if (slooseQuarts.equals("")) {
                                looseQuartsE.setText("0");
                            }
                            if (loosePintsE.getText().toString().equals("")) {
                                loosePintsE.setText("0");
                            }
                            if (looseNipsE.getText().toString().equals("")) {
                                looseNipsE.setText("0");
                            }
                            if (looseMinniE.getText().toString().equals("")) {
                                looseMinniE.setText("0");
                            }


                            slooseQuarts = looseQuartsE.getText().toString();
                            sloosePints = loosePintsE.getText().toString();
                            slooseNips = looseNipsE.getText().toString();
                            slooseMinni = looseMinniE.getText().toString();

                            // The all-zero check compares the strings read after the defaults
                            // above were applied.
                            if (slooseQuarts.equals("0") && sloosePints.equals("0") && slooseNips.equals("0") && slooseMinni.equals("0")) {
                                Toast.makeText(getApplicationContext(), "What Is Charm In Entering All Zero Values,Please Revise Selection...!!!", Toast.LENGTH_LONG).show();
                            } else {
                                // Each count is compared with the stock column of the same size,
                                // quarts first; only the first count that exceeds its stock is
                                // reset to "0" and focused. Example: record "B#12#6#0#0" with 3
                                // quarts and 7 pints passes quarts (3 ≤ 12) and stops at pints (7
                                // > 6).
                                if (Integer.parseInt(looseQuartsE.getText().toString()) > Integer.parseInt(singleSelectedBrandArray[1])) {
                                    looseQuartsE.setText("0");
                                    looseQuartsE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Quarts Sale is exceeding the available stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                }else if (Integer.parseInt(loosePintsE.getText().toString()) > Integer.parseInt(singleSelectedBrandArray[2])) {
                                    loosePintsE.setText("0");
                                    loosePintsE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Pints Sale is exceeding the Stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                } else if (Integer.parseInt(looseNipsE.getText().toString()) > Integer.parseInt(singleSelectedBrandArray[3])) {
                                    looseNipsE.setText("0");
                                    looseNipsE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Nips Sale is exceeding the Stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                } else if (Integer.parseInt(looseMinniE.getText().toString()) > Integer.parseInt(singleSelectedBrandArray[4])) {
                                    looseMinniE.setText("0");
                                    looseMinniE.requestFocus();
                                    Toast.makeText(getApplicationContext(), "Miniature Sale is exceeding the Stock,please enter less value...!!!!!", Toast.LENGTH_LONG).show();
                                } else {
                                    // The indeterminate bar stays visible until a reply callback
                                    // or the vend check below hides it.
                                    dbProgressBar.setVisibility(View.VISIBLE);
                                    dbProgressBar.setIndeterminate(true);
                                    stodayDate = selectedDateE.getText().toString();
                                    // CompCode comes from [3] of the vend details; the sender is
                                    // named by [0] and identified by svendId.
                                    String CompCode = entireVendDetailsArray[3];
                                    String FromVendName = entireVendDetailsArray[0];
                                    String FromVendId = svendId;
                                    // The receiving vend is whatever text the autocomplete field
                                    // holds; its id is found by matching that text against field
                                    // [2] of each toVendArray entry and taking field [10].
                                    String ToVendName=acTextView.getText().toString();
                                    String ToVendId="";
                                    String [] localArray;
                                    for (int j = 0; j < toVendArray.length; j++) {
                                        localArray = toVendArray[j].split("#");
                                        if (acTextView.getText().toString().equals(localArray[2])){
                                            ToVendId = localArray[10];
                                            break;
                                        }
                                    }
                                    // Text that matches no entry, such as a partly typed name,
                                    // leaves ToVendId empty; the bar is hidden and nothing is
                                    // sent.
                                    if (ToVendId.equals("")) {
                                        dbProgressBar.setVisibility(View.INVISIBLE);
                                        dbProgressBar.setIndeterminate(false);
                                        toVendName.requestFocus();
                                        Toast.makeText(stockTransfer.this,"Please Select Receiving Vend Name..!!!",Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    String saleDate = stodayDate;
                                    String broadCat = brandCat.getSelectedItem().toString();
                                    String brandName = schooseBrand;
                                    String lQuarts = slooseQuarts;
                                    String lPints = sloosePints;
                                    String lNips = slooseNips;
                                    String lMin = slooseMinni;
                                    // Thirteen arguments in a fixed order: company code, from
                                    // name, from id, to name, to id, date, category, brand, the
                                    // four loose counts, and the operation tag last.
                                    new dbcallActivity(stockTransfer.this).execute(
                                            CompCode, FromVendName, FromVendId,ToVendName,ToVendId, saleDate, broadCat, brandName,
                                            lQuarts, lPints, lNips, lMin, "AddStockTransfer");
                                }
                            }
                        }
                    }

                }
            }
        });

        // Requests the transfers for the chosen date with vend id, date and tag; viewTransport is
        // static, so setting it through this instance sets the same field sendNotifications sets
        // through the class.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedDateE.getText().toString().equals(" ")){
                    Toast.makeText(stockTransfer.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                }else {
                    stodayDate = selectedDateE.getText().toString();
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    dbcallActivity dbCall = new dbcallActivity(stockTransfer.this);
                    dbCall.viewTransport = "simpleView";
                    dbCall.execute(svendId, stodayDate, "stockTransferView");
                }
            }
        });

        //Listener for Submit button for submitting the transfers for approval.
        saveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedDateE.getText().toString().equals(" ")){
                    Toast.makeText(stockTransfer.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                }else {
                    stodayDate = selectedDateE.getText().toString();
                    // Progress Bar Set
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    // Sends the vend's transfers for the chosen date with the tag
                    // "submitForApproval"; unlike the view request, this leaves viewTransport as
                    // it was.
                    dbcallActivity dbCall = new dbcallActivity(stockTransfer.this);
                    dbCall.execute(svendId, stodayDate, "submitForApproval");

                }
            }
        });

        // Brand Type Selection from dropdown.
        if (addUpdate.equals("add")) {
            // Each brand type loads its category array, relabels the four loose inputs by bottle
            // size and enables only the sizes that apply. Spinner also reports its initial
            // selection, so this runs once after layout with the first item.
            brandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("Item Selected Is-->" + position);
                    spinnerValuebrandType = brandType.getSelectedItem().toString();
                    System.out.println("Item spinnerValue Is-->" + spinnerValuebrandType);
                    if (spinnerValuebrandType.equals("IMFL")) {
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.IMFL, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);
                        looseQuarts.setHint("Quarts");
                        loosePints.setHint("Pints");
                        looseNips.setHint("Nips");
                        looseMinni.setHint("Miniature");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(true);

                    } else if (spinnerValuebrandType.equals("CL")) {
                        // CL uses the quarts, pints and nips inputs and disables the mini input.
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.CL, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);
                        looseQuarts.setHint("Quarts");
                        loosePints.setHint("Pints");
                        looseNips.setHint("Nips");
                        looseMinni.setHint("Not Applicable");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(false);
                    } else if (spinnerValuebrandType.equals("BEER")) {
                        // For BEER the three enabled inputs stand for 650 ml, 500 ml cans and 330
                        // ml; the values still travel in the quarts, pints and nips slots.
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.BEER, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);
                        looseQuarts.setHint("650 Ml");
                        loosePints.setHint("CAN (500 ML)");
                        looseNips.setHint("330 ML");
                        looseMinni.setHint("Not Applicable");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(false);
                    } else if (spinnerValuebrandType.equals("WINE")) {
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.WINE, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);
                        looseQuarts.setHint("750 Ml");
                        loosePints.setHint("650 ML");
                        looseNips.setHint("375 ML");
                        looseMinni.setHint("275 ML");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(true);
                    } else if (spinnerValuebrandType.equals("CIDER")) {
                        // CIDER enables only the first two inputs, relabelled 650 ml and 330 ml;
                        // RTD below enables only the first.
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.CIDER, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);
                        looseQuarts.setHint("650 Ml");
                        loosePints.setHint("330 ML");
                        looseNips.setHint("NA");
                        looseMinni.setHint("NA");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(false);
                        looseMinniE.setEnabled(false);
                    } else if (spinnerValuebrandType.equals("RTD")) {
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.RTD, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);
                        looseQuarts.setHint("275 Ml");
                        loosePints.setHint("NA");
                        looseNips.setHint("NA");
                        looseMinni.setHint("NA");

                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(false);
                        looseNipsE.setEnabled(false);
                        looseMinniE.setEnabled(false);
                    } else if (spinnerValuebrandType.equals("OTHERS")) {
                        // OTHERS only swaps the category list; hints and enabled inputs stay as
                        // the previous brand type left them.
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.OTHERS, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);
                    } else if (spinnerValuebrandType.equals("Brand Type")) {

                        // Choosing the placeholder again resets the category and brand lists to
                        // their defaults and disables all four inputs.
                        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.brandCategory, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        brandCat.setAdapter(spinnerArrayAdapter);

                        ArrayAdapter<CharSequence> spinnerArrayAdapterChooseBrand = ArrayAdapter.createFromResource(stockTransfer.this,
                                R.array.brandName, android.R.layout.simple_spinner_item);
                        spinnerArrayAdapterChooseBrand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        chooseBrand.setAdapter(spinnerArrayAdapterChooseBrand);
                        looseQuartsE.setEnabled(false);
                        loosePintsE.setEnabled(false);
                        looseNipsE.setEnabled(false);
                        looseMinniE.setEnabled(false);
                    }

                    // Focus moves to the category spinner after every brand type choice, including
                    // the placeholder.
                    brandCat.setFocusable(true);
                    brandCat.setFocusableInTouchMode(true);
                    brandCat.requestFocus();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Get Brand from Database Server on Connection Received from Server.
            // Set the Selected Brand Details.
            brandCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Position 0 is skipped, so the first category item never starts a request; any
                // later item asks for this vend's brands of the chosen type and category.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        spinnerValuebrandCat = brandCat.getSelectedItem().toString();
                        // The static sale flag is also read by processFinish, which fills
                        // chooseBrand only while it is "True"; it is passed to the constructor as
                        // well.
                        dbcallActivity.sale = "True";

                        // Progress Bar Set
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);


                        dbcallActivity dbCall = new dbcallActivity(stockTransfer.this, dbcallActivity.sale);
                        // Four arguments: vend id, brand type, category, and the "brandSale" tag.
                        dbCall.execute(svendId, spinnerValuebrandType, spinnerValuebrandCat, "brandSale");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }
    }

    // For getting Response from WebService.
    @Override
    public void processFinish(String output) {
        // The bar is hidden for every reply before parsing, including one whose count is zero.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);

        // The first ten characters are skipped; the rest is a count, '#', then '@'-separated
        // records. Example: after those characters, "2#A#1#2#0#0@B#0#3#0#0" gives count 2 and
        // records "A#1#2#0#0" and "B#0#3#0#0", whose names A and B fill selectedBrands.
        String result = output.substring(10);
        String brandCount = result.substring(0, result.indexOf("#"));
        if (Integer.parseInt(brandCount) > 0) {
            result = result.substring(result.indexOf("#") + 1);
            // Only the first count records are read, even if the split yields more.
            selectedBrands = new String[Integer.parseInt(brandCount)];
            selectedBrandStringSplit = result.split("@");
            // After the loop singleSelectedBrandArray holds the last record; the add button
            // reassigns it to the chosen brand before comparing stock.
            for (int i = 0; i < Integer.parseInt(brandCount); i++) {
                singleSelectedBrandArray = selectedBrandStringSplit[i].split("#");
                selectedBrands[i] = singleSelectedBrandArray[0];
            }
            List<String> selectedBrandsList = Arrays.asList(selectedBrands);
            if (dbcallActivity.sale.equals("True")) {
                // The list has no placeholder, so the first brand is selected as soon as the
                // adapter is set.
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectedBrandsList);
                chooseBrand.setAdapter(spinnerArrayAdapter);
                Toast.makeText(this, "Select Brand from drop down for Stock Transfer..!!!", Toast.LENGTH_LONG).show();
                // All four inputs are enabled here whatever the brand type, including ones the
                // brand type listener had disabled.
                looseQuartsE.setEnabled(true);
                loosePintsE.setEnabled(true);
                looseNipsE.setEnabled(true);
                looseMinniE.setEnabled(true);
                chooseBrand.setFocusable(true);
                chooseBrand.setFocusableInTouchMode(true);
                chooseBrand.requestFocus();
            }
        } else {
            // A count of zero or less returns the form to its starting state: brand type back to
            // the first item, placeholder category and brand lists, and all four inputs disabled.
            Toast.makeText(this, "No brands with such combination in your Stock...!!!!!", Toast.LENGTH_LONG).show();
            // For The Case When No Stock for Spinner Brand Spinner must be reset to Default Value.
            brandType.setSelection(0);
            ArrayAdapter<CharSequence> spinnerArrayAdapterCat = ArrayAdapter.createFromResource(this,
                    R.array.brandCategory, android.R.layout.simple_spinner_item);
            spinnerArrayAdapterCat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandCat.setAdapter(spinnerArrayAdapterCat);

            ArrayAdapter<CharSequence> spinnerArrayAdapterBrand = ArrayAdapter.createFromResource(this,
                    R.array.brandName, android.R.layout.simple_spinner_item);
            spinnerArrayAdapterBrand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            chooseBrand.setAdapter(spinnerArrayAdapterBrand);
            looseQuartsE.setEnabled(false);
            loosePintsE.setEnabled(false);
            looseNipsE.setEnabled(false);
            looseMinniE.setEnabled(false);
        }
    }

    /**
     * The reply is split at '!' into a count and an '@'-separated list; each record's '#' fields
     * are [0] receiving vend, [1] brand, [2] to [5] quarts, pints, nips and minis, and [6] a
     * status code.
     */
    public  void viewTranReport(String resultRecieved) {
        System.out.println("resultRecieved is -->>" + resultRecieved);
        String[] resultSplit = resultRecieved.split("!");
        String brandCount = resultSplit[0];
        String allBrandsString = resultSplit[1];
        // A4 page with 10-point margins on every side.
        Document document = new Document(PageSize.A4, 10, 10, 10, 10);
        try {
            // The permission request returns at once without waiting for the user's answer, and
            // writing continues; openFileOutput writes to app-private storage.
            verifyStoragePermissions(stockTransfer.this);
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // One file per vend and date: vend V and date D give "V-D-TransferStockReport.pdf",
            // and MODE_PRIVATE replaces any earlier file of that name.
            targetPdf = svendName + "-" + stodayDate + "-TransferStockReport.pdf";
            PdfWriter.getInstance(document, openFileOutput(
                    targetPdf, Context.MODE_PRIVATE));
            //Document is opened
            document.open();
            // Two header cells side by side, title and vend on the left, generated and report
            // dates on the right; this table is wrapped in a one-column table that then fills a
            // grey full-width row of the main table.
            PdfPTable pdfHeaderTable = new PdfPTable(2);
            pdfHeaderTable.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            Font myFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
            Font myFont1 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);



            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.addElement(new Paragraph("### Stock Transfer Report ###", myFont));
            cell.addElement(new Paragraph("Unit Name : " + entireVendDetailsArray[6], myFont));
            cell.addElement(new Paragraph("From Vend : " + svendName, myFont));
            cell.addElement(new Paragraph("### Stock Transfer Report ###", myFont));
            pdfHeaderTable.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            // The generated time is printed with Date.toString in the device's default time zone.
            cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime(), myFont));
            cell.addElement(new Paragraph(" Report For Date : " + stodayDate, myFont));
            pdfHeaderTable.addCell(cell);

            PdfPTable pdfHeaderTable2 = new PdfPTable(1);
            pdfHeaderTable2.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setColspan(1);
            cell.addElement(pdfHeaderTable);
            pdfHeaderTable2.addCell(cell);


            System.out.println("tableCols-->8");

            // Eight columns with relative widths 1,4,8,2,2,2,2,3, which add to 24; the brand name
            // column gets 8/24, a third of the width, and each count column 2/24.
            PdfPTable pdfTFL = new PdfPTable(8);
            pdfTFL.setWidthPercentage(100);

        /* tuning the layout */
            int[] columnWidths = new int[]{1, 4, 8, 2, 2, 2, 2, 3};
            pdfTFL.setWidths(columnWidths);

            cell = new PdfPCell();
            cell.setBackgroundColor(myColor);
            cell.setColspan(8);
            cell.addElement(pdfHeaderTable2);
            pdfTFL.addCell(cell);

            // A full-width title row under the header block, followed by the headings row, whose
            // order matches the record fields: serial number, receiving vend, brand, the four
            // sizes and status.
            cell = new PdfPCell(new Phrase("Stock Transfer Report...!!!"));
            cell.setColspan(8);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell);

            //Table Column heading
            cell1 = new PdfPCell(new Phrase("Sr.No", myFont));
            cell1.setBackgroundColor(myColor);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell1);

            cell2 = new PdfPCell(new Phrase("To Vend", myFont));
            cell2.setBackgroundColor(myColor);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell2);

            cell2 = new PdfPCell(new Phrase("Brand Name", myFont));
            cell2.setBackgroundColor(myColor);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell2);

            cell2 = new PdfPCell(new Phrase("Quarts", myFont));
            cell2.setBackgroundColor(myColor);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell2);

            cell3 = new PdfPCell(new Phrase("Pints", myFont));
            cell3.setBackgroundColor(myColor);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell3);

            cell5 = new PdfPCell(new Phrase("Nips", myFont));
            cell5.setBackgroundColor(myColor);
            cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell5);

            cell6 = new PdfPCell(new Phrase("Mini", myFont));
            cell6.setBackgroundColor(myColor);
            cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell6);

            cell7 = new PdfPCell(new Phrase("Status", myFont));
            cell7.setBackgroundColor(myColor);
            cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfTFL.addCell(cell7);


            System.out.println("report starting");
            String[] transInfoTableDetails = new String[Integer.parseInt(brandCount)];

            // One row per record, numbered from 1; the count before '!' decides how many records
            // are read.
            for (int i = 0; i < Integer.parseInt(brandCount); i++) {

                allBrandsString = resultSplit[1];
                String[] multiplebrandsArray = allBrandsString.split("@");
                System.out.println("singleBrandString-->>>" + multiplebrandsArray[i]);
                String[] brandDetailsSplit = multiplebrandsArray[i].split("#");

                /*** All cell is created here ****/
                cell1 = new PdfPCell(new Phrase(String.valueOf(i + 1), myFont1));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell1);

                // Names are left-aligned and counts centred.
                cell2 = new PdfPCell(new Phrase(brandDetailsSplit[0], myFont1));
                cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell2);

                cell2 = new PdfPCell(new Phrase(brandDetailsSplit[1], myFont1));
                cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell2);

                cell2 = new PdfPCell(new Phrase(brandDetailsSplit[2], myFont1));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell2);

                cell3 = new PdfPCell(new Phrase(brandDetailsSplit[3], myFont1));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell3);

                cell5 = new PdfPCell(new Phrase(brandDetailsSplit[4], myFont1));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell5);

                cell6 = new PdfPCell(new Phrase(brandDetailsSplit[5], myFont1));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell6);

                // Status codes map to words: "prep" to Preparing, "Sub" to Submitted, Approved and
                // Rejected unchanged; any other code leaves the cell empty.
                String status = "";
                if (brandDetailsSplit[6].equals("prep")) {
                    status = "Preparing";
                } else if (brandDetailsSplit[6].equals("Sub")) {
                    status = "Submitted";
                } else if (brandDetailsSplit[6].equals("Approved")) {
                    status = "Approved";
                } else if (brandDetailsSplit[6].equals("Rejected")) {
                    status = "Rejected";
                }

                cell7 = new PdfPCell(new Phrase(status, myFont1));
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                pdfTFL.addCell(cell7);


            }

            // Closes the table with a full-width row holding an empty eight-column table.
            PdfPTable pdfInfoTableEnd = new PdfPTable(8);
            pdfInfoTableEnd.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setColspan(8);
            cell.addElement(pdfInfoTableEnd);
            pdfTFL.addCell(cell);

            // The whole table is added at once after all rows are built.
            document.add(pdfTFL);
            document.addAuthor("Alex Sample");

            // viewPDF runs before close() in the finally block, so the viewer is started before
            // the document has been completed. A report made for the mail is not opened.
            if (mailAfterReport) {
                // On the mail path the file is only referenced for the attachment and no viewer
                // starts.
                fileO = new File(getFilesDir(), targetPdf);
            } else {
                viewPDF(targetPdf);
            }

        } catch (DocumentException de) {
            // A DocumentException is logged and any other exception printed; the finally block
            // still closes the document and runs the pending mail.
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            document.close();
            // The flag is cleared before sendNotifications runs, so the next report is shown
            // rather than mailed; targetPdf is now set, so sendNotifications attaches fileO
            // instead of requesting another report.
            if (mailAfterReport) {
                mailAfterReport = false;
                sendNotifications();
            }

        }

    }

    /**
     * Opens the named file from getFilesDir in another app's PDF viewer through a content URI.
     */
    void viewPDF(String targetPdf) {
        // The targetPdf in this case is, the
        // name of the PDF you want to start

    /*Create a file object using file path*/
        fileO = new File(this.getFilesDir(), targetPdf);
        System.out.println("fileO-->>" + fileO);

        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException when no configured provider path covers the file.
        Uri uriPdfPath = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", fileO);
        System.out.println("uriPdfPath-->>" + uriPdfPath);

        Log.d("pdfPath", "" + uriPdfPath);
        /*** Now it's time to start reading.
         * Fire up the activity which enables to view the PDF
         ***/
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags with CLEAR_TOP; the grant flags are added after it with
        // addFlags, so both remain.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Putting the URI in ClipData as well lets the grant flags cover it there too.
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        try {
            System.out.println("file path--->>> "+uriPdfPath);
            startActivity(pdfIntent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            // With no app able to open PDFs, the exception is only printed and nothing is shown to
            // the user.
            System.out.println("Exception is-->>" + e);

        }

    }

    /*** Write permission for device Loop ***/
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only a missing write permission triggers the request, which asks for both storage
        // permissions with request code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }

    }

    /**
     * Mails the last report, requesting the report first when none has been made yet on this
     * screen.
     */
    public void sendNotifications(){
        String targetEmail = entireVendDetailsArray[0];
        // If no report has been made yet, the day's report is made first, and viewTranReport
        // mails it once it is written.
        if (targetPdf.equals("notDefined")){
            // The request below reuses stodayDate, so the mailed report is for the last date used
            // on this screen.
            mailAfterReport = true;
            dbcallActivity.viewTransport = "simpleView";
            new dbcallActivity(stockTransfer.this).execute(svendId, stodayDate, "stockTransferView");
            return;
        }

        // The attachment is fileO, the report that viewPDF opened or that was made for the mail.
        sendEmailSMTPAttachment sendEmailSMTPAttachment = new sendEmailSMTPAttachment(this,
                entireVendDetailsArray[5], "VendAntic-" + "Stock Transfer",
                "Dear Sir:\n\n" +entireVendDetailsArray[3] + " unit has submitted stock transfer request from Vend :"+entireVendDetailsArray[0] +" as per the attachment.\n"+
                        "Kindly review the same and approve the request in the App for actual transfer."+"\n\n"+
                        "Regards"+"\n"+
                        "Team VendAntic."+"\n\n"+
                        "Kindly Explore New Features at https://play.google.com/store/apps/details?id=com.welrara.myexcise"
                , fileO);

        // Sends to [5] of the vend details with a body naming [3] as the unit and [0] as the
        // sending vend.
        sendEmailSMTPAttachment.execute();
    }

    /**
     * Part of the response interface; this screen takes no action for this callback.
     */
    @Override
    public void freezeSales(String output) {

    }
}
