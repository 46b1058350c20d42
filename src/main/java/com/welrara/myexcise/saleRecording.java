/*
 * Records and freezes daily sales for one vend. Intent extras supply the vend's details and a
 * mode, "add" or "freeze", which picks the layout and the handlers that get wired. In add mode,
 * the licence type fills the brand type list, and the type fills the category list. Choosing a
 * category sends a brand request through dbcallActivity. processFinish parses the reply into the
 * brand list and stock records, which the Add button checks quantities against before sending a
 * sale. In freeze mode, picking a date sends a getSales request, and freezeSales lists the
 * returned sales. viewSaleReport turns a '!'-separated reply into a PDF table and opens it through
 * viewPDF.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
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
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity acts as the callback target for every dbcallActivity it creates, passing itself to
 * each constructor. The parsed stock or sale fields live in shared fields such as
 * singleSelectedBrandArray, selectedBrands and selectedBrandStringSplit. A click handler can
 * therefore only validate against data that an earlier callback has already stored.
 */
public class saleRecording extends AppCompatActivity implements dbcallActivity.AsyncResponse {


    /**
     * Request code handed to requestPermissions in verifyStoragePermissions. Any permission result
     * would come back tagged with this value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write storage permissions are requested together, even though
     * verifyStoragePermissions only checks whether write is granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    RadioGroup rGrp;
    /**
     * Text of the checked radio button in add mode. It starts as "Normal Sale", and the Add
     * handler sends a plain sale only for that text and opens the rate dialog only for "Special
     * Rate".
     */
    String radioButtonS;
    /**
     * Keeps the last date picked, so that reopening the DatePickerDialog starts on that date
     * rather than today.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Assigned in onDateSet with the pattern yyyy-MM-dd, so the date sent to every request has
     * that shape.
     */
    SimpleDateFormat sdf;
    TextInputEditText todayDateE ,selectedDateE, unitNameE, vendIdE, vendNameE,
            looseQuartsE, loosePintsE, looseNipsE, looseMinniE, boxQuartsE, pintBoxesE, boxNipsE, boxMinniE,
            brandTypeE,brandCatE,
            driverNameE, vehicleNoE, driverMobileE, firmNameE;
    /**
     * Wrapper layouts of the four loose inputs. Their hints are relabelled per brand type and
     * category, so the same four fields stand for different pack sizes, such as 650 ml for beer or
     * 1 KG for honey.
     */
    TextInputLayout looseQuarts, loosePints, looseNips, looseMinni, boxQuarts, pintBoxes, boxNips, boxMinni;
    Spinner brandType, brandCat, chooseBrand;
    Button saveDetails,addbtn,viewbtn;
    /**
     * entireVendDetailsArray comes from the intent; indices 1, 3, 4, 6, 8 and 9 are read below. In
     * singleSelectedBrandArray, slots 1 to 4 hold the upper limits for quarts, pints, nips and
     * minis that both submit paths compare against.
     */
    String[] entireVendDetailsArray, singleSelectedBrandArray;
    /**
     * Taken from index 4 of the vend details. It selects which string array fills the brand type
     * spinner in add mode.
     */
    String Vend_Licience_Type;
    /**
     * addUpdate is the mode extra; only "add" and "freeze" produce any wiring. Other values leave
     * the buttons without listeners.
     */
    String spinnerValuebrandType, spinnerValuebrandCat, addUpdate, welComeMsg, brandCount, schooseBrand, sboxQuarts, sloosePints, slooseNips, slooseMinni, sboxNips, spintBoxes, sboxMinni, stodayDate;
    /**
     * Date formatted by the picker and sent by callDB. It is kept separate from stodayDate, which
     * is reread from the field on each button press.
     */
    String dateString;
    /**
     * selectedBrands and selectedBrandStringSplit are filled together in processFinish, and index
     * i of one matches index i of the other. The Add handler relies on that pairing.
     */
    String[] selectedBrands, selectedBrandStringSplit, singleSaleArraySpinner;
    String sfirmName, sdriverName, svehicleNo, sdriverMobile, sunitName, svendId, svendName, sselectedDate, sbrandType, slooseQuarts;
    TextView welcomeMsg;
    /**
     * Shown just before most requests and hidden at the start of each callback. It is bound to a
     * different view id depending on which layout is active.
     */
    ProgressBar dbProgressBar;
    AdView mAdView;
    Switch aSwitch;
    Switch bSwitch;
    Switch cSwitch;
    private BottomNavigationView bottomNavigation;
    /**
     * Grey background used for the report's header band and column titles.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    /**
     * Scratch cells reused over and over while building the PDF. Each one holds only the most
     * recently added cell.
     */
    private PdfPCell cell;
    private PdfPCell cell1;
    private PdfPCell cell2;
    private PdfPCell cell3;
    private PdfPCell cell4;
    private PdfPCell cell5;
    private PdfPCell cell6;
    private PdfPCell cell7;
    /**
     * Sets up the whole screen in a single pass. It reads the extras, chooses a layout, binds
     * views, fills the brand type spinner, then wires the buttons, date picker and spinners for
     * the chosen mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add layout is always inflated first. Freeze mode replaces it further down, after the
        // ad and navigation views have already been bound.
        setContentView(R.layout.activity_sale_recording);
        System.out.println("Kya HUa tera vada");
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        // Navigation taps are handed to the shared listener field declared at the end of the
        // class.
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // Both extras must be present. A missing bundle or a missing addUpdate makes the calls
        // below throw before any view is wired.
        Bundle bundle = getIntent().getExtras();
         entireVendDetailsArray = bundle.getStringArray("entireVendDetailsArray");
         addUpdate = bundle.getString("addUpdate");
        // Index 8 of the vend details is also the first half of the vendDetailsIS string sent with
        // each sale.
        welComeMsg = entireVendDetailsArray[8];
        dbProgressBar = findViewById(R.id.progressBar4);
        // In freeze mode the whole content view is swapped for activity_sale_freeze. Every
        // findViewById after this point resolves against that layout, including the second
        // progress bar id.
        if (addUpdate.equals("add")) {
        dbProgressBar = findViewById(R.id.progressBar4);
        }else if (addUpdate.equals("freeze")){
        setContentView(R.layout.activity_sale_freeze);
        dbProgressBar = findViewById(R.id.progressBar5);
    }
    // These four layouts are looked up after any swap, so they belong to whichever layout is now
    // showing.
    looseQuarts=findViewById(R.id.looseQuartsInputLayout);
    loosePints=findViewById(R.id.loosePintsInputLayout);
    looseNips=findViewById(R.id.looseNipsInputLayout);
    looseMinni=findViewById(R.id.looseMinniInputLayout);
    selectedDateE=findViewById(R.id.chooseDate);
        // In add mode brandType and brandCat are bound as spinners. Freeze mode binds the same ids
        // as text fields instead, leaving the spinner fields null.
        if (addUpdate.equals("add")) {
        brandType=findViewById(R.id.brandType);
        brandCat=findViewById(R.id.brandCat);
        RadioGroup rGrp= findViewById(R.id.rgroup);
        int selectedId = rGrp.getCheckedRadioButtonId();
        RadioButton rButton = findViewById(selectedId);
         // Default matching the normal path, so Add sends a plain sale until the user picks
         // another option.
         radioButtonS = "Normal Sale";

            // "Special Rate" disables the Submit button and "Normal Sale" re-enables it.
            // saveDetails is assigned further down in onCreate, but this listener only runs after
            // the user taps, so the field is set by then.
            rGrp.setOnCheckedChangeListener
                (
                        new RadioGroup.OnCheckedChangeListener() {
                            public void onCheckedChanged(RadioGroup group,int checkedId)
                            {
                                RadioButton selectedButton = group.findViewById(checkedId);
                                // The button text itself is stored and compared, so the layout's
                                // radio labels must match "Normal Sale" and "Special Rate"
                                // exactly.
                                radioButtonS=selectedButton.getText().toString();
                                if(selectedButton.getText().equals("Normal Sale")) {
                                    saveDetails.setEnabled(true);
                                }else if (selectedButton.getText().equals("Special Rate")){
                                    saveDetails.setEnabled(false);
                                }
                            }
                        }
                );


    } else {
        // The freeze layout shows type and category as text fields bound to the same ids the
        // spinners use in add mode.
        brandTypeE=findViewById(R.id.brandType);
        brandCatE=findViewById(R.id.brandCat);
    }
        chooseBrand=findViewById(R.id.chooseBrand);
    looseQuartsE=findViewById(R.id.looseQuarts);
    loosePintsE=findViewById(R.id.loosePints);
    looseNipsE=findViewById(R.id.looseNips);
    looseMinniE=findViewById(R.id.looseMinni);
    // Indices 6, 3 and 1 of the vend details give the name, id and unit name. The id is the first
    // argument of every request, and the name and unit appear in the PDF.
    svendName = entireVendDetailsArray[6];
    svendId = entireVendDetailsArray[3];
    sunitName = entireVendDetailsArray[1];
    Vend_Licience_Type = entireVendDetailsArray[4];
    ArrayAdapter<CharSequence> adapter;
        if (addUpdate.equals("add")) {
        // Each licence type maps to one string array. L1 reuses L14_Rural, L13 reuses L14_Urban,
        // and S1A reuses S1AA. Any other type only prints a message, leaving brandType without an
        // adapter.
        if (Vend_Licience_Type.equals("L2")) {
             adapter = ArrayAdapter.createFromResource(this,
                    R.array.L2, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else if (Vend_Licience_Type.equals("L14_Urban")) {
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.L14_Urban, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else if (Vend_Licience_Type.equals("L14_Rural")) {
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.L14_Rural, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else if (Vend_Licience_Type.equals("L14_A")) {
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.L14_A, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else if (Vend_Licience_Type.equals("S1AA")) {
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.S1AA, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else if (Vend_Licience_Type.equals("L1")) {
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.L14_Rural, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else if (Vend_Licience_Type.equals("L13")) {
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.L14_Urban, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else if (Vend_Licience_Type.equals("S1A")) {
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.S1AA, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandType.setAdapter(adapter);
        } else {
            // An unknown licence type is only printed, so the brand type spinner stays empty.
            System.out.print("Not Possible" + Vend_Licience_Type);
        }
    }

        saveDetails=findViewById(R.id.btnSubmit);
        addbtn=findViewById(R.id.btnAdd);
        viewbtn=findViewById(R.id.btnView);
        // In add mode, View, Submit and Add each read the date afresh from the field when pressed,
        // rather than using dateString.
        if (addUpdate.equals("add")) {
                System.out.println("calling showDailySales"+addUpdate);
                // View sends the vend id, the date and "showDailySales", and shows the progress
                // bar until a callback hides it.
                viewbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        stodayDate=selectedDateE.getText().toString();
                            // A date counts as missing only when the field holds exactly one
                            // space. Any other text, including an empty string, is sent as the
                            // date.
                            if (stodayDate.equals(" ")){
                                selectedDateE.requestFocus();
                                Toast.makeText(saleRecording.this,"Please Select Date..!!!",Toast.LENGTH_LONG).show();
                            }else {
                                dbProgressBar.setVisibility(View.VISIBLE);
                                dbProgressBar.setIndeterminate(true);
                                System.out.println("calling showDailySales");
                                // A new dbcallActivity is built for every request, and this
                                // activity is passed in as the callback target.
                                dbcallActivity freezeSale=new dbcallActivity(saleRecording.this);
                                freezeSale.execute(svendId,stodayDate,"showDailySales");
                            }

                    }
                });

                // Submit sends only the vend id, the date and "freezeSalesCombined". It acts on
                // the whole date rather than on one brand.
                saveDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        stodayDate=selectedDateE.getText().toString();
                        if (stodayDate.equals(" ")){
                            selectedDateE.requestFocus();
                            Toast.makeText(saleRecording.this,"Kindly Select Date From The Calender..!!!",Toast.LENGTH_LONG).show();
                        }else {
                            dbcallActivity freezeSale = new dbcallActivity(saleRecording.this);
                            dbProgressBar.setVisibility(View.VISIBLE);
                            dbProgressBar.setIndeterminate(true);

                            freezeSale.execute(svendId, stodayDate,"freezeSalesCombined" );
                        }
                    }
                });

                // Add validates the date and the three spinner choices, then checks the loose
                // quantities against the stock of the chosen brand before sending a sale.
                addbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        stodayDate=selectedDateE.getText().toString();

                        // The quantity texts are read before validation. The blank-to-"0" defaults
                        // further down only apply once a brand record has been matched.
                        slooseQuarts = looseQuartsE.getText().toString();
                        sloosePints = loosePintsE.getText().toString();
                        slooseNips = looseNipsE.getText().toString();
                        slooseMinni = looseMinniE.getText().toString();

                        sbrandType=brandType.getSelectedItem().toString();
                        schooseBrand=chooseBrand.getSelectedItem().toString();

                            // The checks run in order: date, brand type placeholder, category
                            // placeholder, brand placeholder. Only the first failure shows a
                            // toast, and nothing is sent.
                            if (stodayDate.equals(" ")){
                                selectedDateE.requestFocus();
                                Toast.makeText(saleRecording.this,"Kindly Select Date From The Calender..!!!",Toast.LENGTH_LONG).show();
                            } else if (brandType.getSelectedItem().toString().equals("Brand Type")){
                                brandType.requestFocus();
                                brandType.setFocusable(true);
                                Toast.makeText(saleRecording.this,"Kindly Select Brand Type..!!!",Toast.LENGTH_LONG).show();
                            }else if (brandCat.getSelectedItem().toString().equals("Brand Category")){
                                brandCat.requestFocus();
                                brandCat.setFocusable(true);
                                Toast.makeText(saleRecording.this,"Kindly Select Brand Category...!!!",Toast.LENGTH_LONG).show();
                            }else if (schooseBrand.equals("Choose Brand")){
                                chooseBrand.requestFocus();
                                chooseBrand.setFocusable(true);
                                Toast.makeText(saleRecording.this,"Kindly Select Brand Name..!!!",Toast.LENGTH_LONG).show();

                            }else {

                                // The chosen name is looked up in selectedBrands, and the same
                                // index picks its raw record. A name that is not found sends
                                // nothing and shows no toast, while a name listed twice runs the
                                // body once per match.
                                for (int i = 0; i < selectedBrands.length; i++) {
                                    if (schooseBrand.equals(selectedBrands[i])) {
                                        // The record is '#'-separated, with the name at field 0
                                        // and the available quarts, pints, nips and minis at
                                        // fields 1 to 4. For example, with "A#5#2#0#0", entering 6
                                        // quarts fails because 6 > 5.
                                        singleSelectedBrandArray = selectedBrandStringSplit[i].split("#");
                                        // Blank fields become "0" so that parseInt gets a number.
                                        // Text that is not a number would still make parseInt
                                        // throw.
                                        if (slooseQuarts.equals("")) {
                                            slooseQuarts = "0";
                                        }
                                        if (sloosePints.equals("")) {
                                            sloosePints = "0";
                                        }
                                        if (slooseNips.equals("")) {
                                            slooseNips = "0";
                                        }
                                        if (slooseMinni.equals("")) {
                                            slooseMinni = "0";
                                        }
                                        // The limits are checked in the order quarts, pints, nips,
                                        // minis. Only the first quantity over its limit is cleared
                                        // and focused, so a second excess shows up on the next
                                        // press.
                                        if (Integer.parseInt(slooseQuarts) > Integer.parseInt(singleSelectedBrandArray[1])) {
                                            looseQuartsE.setText("");
                                            looseQuartsE.requestFocus();
                                            Toast.makeText(getApplicationContext(), "Quarts Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                                        } else if (Integer.parseInt(sloosePints) > Integer.parseInt(singleSelectedBrandArray[2])) {
                                            loosePintsE.setText("");
                                            loosePintsE.requestFocus();
                                            Toast.makeText(getApplicationContext(), "Pints Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                                        } else if (Integer.parseInt(slooseNips) > Integer.parseInt(singleSelectedBrandArray[3])) {
                                            looseNipsE.setText("");
                                            looseNipsE.requestFocus();
                                            Toast.makeText(getApplicationContext(), "Nips Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                                        } else if (Integer.parseInt(slooseMinni) > Integer.parseInt(singleSelectedBrandArray[4])) {
                                            looseMinniE.setText("");
                                            looseMinniE.requestFocus();
                                            Toast.makeText(getApplicationContext(), "Miniature Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                                        } else {
                                            // The normal path sends at once. The special-rate path
                                            // first asks for per-bottle rates in a dialog.
                                            if (radioButtonS.equals("Normal Sale")){
                                            // Type and brand are joined with "-". For example,
                                            // type "BEER" and brand "B" give "BEER-B".
                                            String dailySaleDetails = sbrandType + "-" + schooseBrand;
                                            // Joins vend details 8 and 9 with "-". The result is
                                            // sent as the twelfth argument in every sale path.
                                            String vendDetailsIS = entireVendDetailsArray[8] + "-" + entireVendDetailsArray[9];

                                            dbcallActivity dailysale = new dbcallActivity(saleRecording.this);
                                            dbProgressBar.setVisibility(View.VISIBLE);
                                            dbProgressBar.setIndeterminate(true);
                                            // The four box quantities are fixed at "0" here. The
                                            // argument order is vend id, date, details, four box
                                            // values, four loose values, vend details, then the
                                            // final tag.
                                            sboxMinni = "0";
                                            sboxNips = "0";
                                            spintBoxes = "0";
                                            sboxQuarts = "0";
                                            String version ="dailySalesVer1.39";

                                            dailysale.execute(svendId, stodayDate, dailySaleDetails, sboxQuarts, spintBoxes, sboxNips, sboxMinni,
                                                    slooseQuarts, sloosePints, slooseNips, slooseMinni, vendDetailsIS, version);
                                        }else if (radioButtonS.equals("Special Rate")){
                                                // The dialog collects four rates, which are sent in
                                                // the slots that the normal path fills with box
                                                // quantities.
                                                AlertDialog.Builder confirmationDailogue = new AlertDialog.Builder(saleRecording.this);
                                                confirmationDailogue.setTitle("Kindly Enter Average Rate Per Bottle");
                                                confirmationDailogue.setMessage("Note : Once Added ,Details Can Not Be Changed");

                                                final View customLayout;
                                                // BEER uses its own rate layout. Both layouts must
                                                // contain the ids quartrate, pintrate, niprate and
                                                // minirate, or the getText calls in Submit would
                                                // fail on a null view.
                                                if (sbrandType.equals("BEER")){
                                                    customLayout = LayoutInflater.from(saleRecording.this).inflate(R.layout.special_sale_rates_beer, (ViewGroup) findViewById(android.R.id.content), false);

                                                }else {
                                                     customLayout = LayoutInflater.from(saleRecording.this).inflate(R.layout.special_sale_rates, (ViewGroup) findViewById(android.R.id.content), false);
                                                }

                                                TextInputEditText quartRate=customLayout.findViewById(R.id.quartrate);
                                                TextInputEditText pintRate=customLayout.findViewById(R.id.pintrate);
                                                TextInputEditText nipRate=customLayout.findViewById(R.id.niprate);
                                                TextInputEditText mintiRate=customLayout.findViewById(R.id.minirate);
                                                confirmationDailogue.setView(customLayout);
                                                // Submit clears the static isBreakage flag on
                                                // specialSaleRecording before sending. The rates are
                                                // passed exactly as typed, so a blank rate is sent
                                                // as an empty string, and the final argument is
                                                // "specialSale".
                                                confirmationDailogue.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        specialSaleRecording.isBreakage=false;
                                                        String dailySaleDetails = sbrandType + "-" + schooseBrand;
                                                        String vendDetailsIS = entireVendDetailsArray[8] + "-" + entireVendDetailsArray[9];

                                                        dbcallActivity dailysale = new dbcallActivity(saleRecording.this);

                                                        dailysale.execute(svendId, stodayDate, dailySaleDetails, quartRate.getText().toString(), pintRate.getText().toString(), nipRate.getText().toString(), mintiRate.getText().toString(),
                                                                slooseQuarts, sloosePints, slooseNips, slooseMinni, vendDetailsIS,"specialSale");

                                                    }
                                                });
                                                // Cancel only closes the dialog. No request is made,
                                                // and the entered quantities stay in their fields.
                                                confirmationDailogue.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {

                                                        System.out.println("Anyhow1");
                                                    }
                                                });

                                                // Not cancelable, so only Submit or Cancel can close
                                                // the dialog; back presses and outside taps do
                                                // nothing.
                                                confirmationDailogue.setCancelable(false);
                                                confirmationDailogue.show();

                                                }
                                        }
                                    }

                                }
                            }
                    }
                });

            }else if (addUpdate.equals("freeze")) {
            // The FREEZE button starts disabled. freezeSales enables it only when a sale whose
            // status field is "I" is picked from the list.
            saveDetails.setEnabled(false);
            saveDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stodayDate = selectedDateE.getText().toString();

                    slooseQuarts = looseQuartsE.getText().toString();
                    sloosePints = loosePintsE.getText().toString();
                    slooseNips = looseNipsE.getText().toString();
                    slooseMinni = looseMinniE.getText().toString();
                    // Same date rule as in add mode: only a single space counts as missing.
                    if (stodayDate.equals(" ")) {
                        selectedDateE.requestFocus();
                        Toast.makeText(saleRecording.this, "Kindly Select Date From The Calender..!!!", Toast.LENGTH_LONG).show();
                    }else {
                        if (slooseQuarts.equals("")) {
                            slooseQuarts = "0";
                        }
                        if (sloosePints.equals("")) {
                            sloosePints = "0";
                        }
                        if (slooseNips.equals("")) {
                            slooseNips = "0";
                        }
                        if (slooseMinni.equals("")) {
                            slooseMinni = "0";
                        }
                        // Freeze mode, unlike Add, rejects a request where all four quantities are
                        // "0". The test compares strings, so it only matches the exact text "0".
                        if (slooseQuarts.equals("0") && sloosePints.equals("0") && slooseNips.equals("0") && slooseMinni.equals("0")) {
                            Toast.makeText(getApplicationContext(), "What Is Charm In Entering All Zero Values,Please Revise Selection...!!!", Toast.LENGTH_LONG).show();
                        } else if (Integer.parseInt(slooseQuarts) > Integer.parseInt(singleSelectedBrandArray[1])) {
                            looseQuartsE.setText("");
                            looseQuartsE.requestFocus();
                            Toast.makeText(getApplicationContext(), "Quarts Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                        } else if (Integer.parseInt(sloosePints) > Integer.parseInt(singleSelectedBrandArray[2])) {
                            loosePintsE.setText("");
                            loosePintsE.requestFocus();
                            Toast.makeText(getApplicationContext(), "Pints Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                        } else if (Integer.parseInt(slooseNips) > Integer.parseInt(singleSelectedBrandArray[3])) {
                            looseNipsE.setText("");
                            looseNipsE.requestFocus();
                            Toast.makeText(getApplicationContext(), "Nips Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                        } else if (Integer.parseInt(slooseMinni) > Integer.parseInt(singleSelectedBrandArray[4])) {
                            looseMinniE.setText("");
                            looseMinniE.requestFocus();
                            Toast.makeText(getApplicationContext(), "Miniature Entered is More Than Available Stock.", Toast.LENGTH_LONG).show();
                        } else {
                            // The freeze layout has no type spinner, so a fixed type is used. The
                            // details become "NotInUSe-" followed by the chosen brand, and the
                            // final argument is "freezeSales".
                            sbrandType = "NotInUSe";
                            schooseBrand = chooseBrand.getSelectedItem().toString();
                            String dailySaleDetails = sbrandType + "-" + schooseBrand;
                            String vendDetailsIS = entireVendDetailsArray[8] + "-" + entireVendDetailsArray[9];

                            dbcallActivity dailysale = new dbcallActivity(saleRecording.this);
                            sboxMinni = "0";
                            sboxNips = "0";
                            spintBoxes = "0";
                            sboxQuarts = "0";
                            dbProgressBar.setVisibility(View.VISIBLE);
                            dbProgressBar.setIndeterminate(true);
                            dailysale.execute(svendId, stodayDate, dailySaleDetails, sboxQuarts, spintBoxes, sboxNips, sboxMinni,
                                    slooseQuarts, sloosePints, slooseNips, slooseMinni, vendDetailsIS , "freezeSales");
                        }

                    }
                }
            });
        }

        // define your date picker listener
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            // The picker reports months from 0, the same as Calendar.MONTH, so they are stored
            // unchanged. Picking month index 2, day 5, prints as "-03-05" under yyyy-MM-dd.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                selectedDateE.setText("choosing");

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits ASCII whatever the device locale, so the date string
                // has the same shape on every device.
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                selectedDateE.setText(sdf.format(myCalendar.getTime()));
                dateString = selectedDateE.getText().toString();

                // In freeze mode, picking a date loads that date's sales straight away through
                // callDB. In add mode the date is only stored in the field.
                if (addUpdate.equals("freeze")) {
                    callDB();
                }
            }
        };

        // Tapping the date field opens a picker that starts on the date held in myCalendar.
        selectedDateE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(saleRecording.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


            // The spinner cascade exists only in add mode: type fills category, and category sends
            // the brand request.
            if (addUpdate.equals("add")) {
        // For each brand type this sets the category list, the four hints and which inputs accept
        // text. "OTHERS" only swaps the category list, so hints and enabled states stay as the
        // previous type left them.
        brandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayAdapter<CharSequence> adapter;
                System.out.println("Item Selected Is-->" + position);
                spinnerValuebrandType = brandType.getSelectedItem().toString();
                System.out.println("Item spinnerValue Is-->" + spinnerValuebrandType);
                if (spinnerValuebrandType.equals("IMFL")) {

                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.IMFL, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                    looseQuarts.setHint("Quarts");
                    loosePints.setHint("Pints");
                    looseNips.setHint("Nips");
                    looseMinni.setHint("Miniature");
                    looseQuartsE.setEnabled(true);
                    loosePintsE.setEnabled(true);
                    looseNipsE.setEnabled(true);
                    looseMinniE.setEnabled(true);
                } else if (spinnerValuebrandType.equals("CL")) {
                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.CL, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                    looseQuarts.setHint("Quarts");
                    loosePints.setHint("Pints");
                    looseNips.setHint("Nips");
                    looseMinni.setHint("Not Applicable");
                    looseQuartsE.setEnabled(true);
                    loosePintsE.setEnabled(true);
                    looseNipsE.setEnabled(true);
                    looseMinniE.setEnabled(false);

                } else if (spinnerValuebrandType.equals("BEER")) {
                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.BEER, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                    looseQuarts.setHint("650 Ml");
                    loosePints.setHint("CAN (500 ML)");
                    looseNips.setHint("330 ML");
                    looseMinni.setHint("Not Applicable");
                    looseQuartsE.setEnabled(true);
                    loosePintsE.setEnabled(true);
                    looseNipsE.setEnabled(true);
                    looseMinniE.setEnabled(false);

                } else if (spinnerValuebrandType.equals("WINE")) {
                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.WINE, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                    looseQuarts.setHint("750 Ml");
                    loosePints.setHint("650 ML");
                    looseNips.setHint("375 ML");
                    looseMinni.setHint("275 ML");
                    looseQuartsE.setEnabled(true);
                    loosePintsE.setEnabled(true);
                    looseNipsE.setEnabled(true);
                    looseMinniE.setEnabled(true);


                } else if (spinnerValuebrandType.equals("CIDER")) {
                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.CIDER, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                    looseQuarts.setHint("650 Ml");
                    loosePints.setHint("330 ML");
                    looseNips.setHint("NA");
                    looseMinni.setHint("NA");
                    looseQuartsE.setEnabled(true);
                    loosePintsE.setEnabled(true);
                    looseNipsE.setEnabled(false);
                    looseMinniE.setEnabled(false);

                } else if (spinnerValuebrandType.equals("RTD")) {
                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.RTD, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                    looseQuarts.setHint("275 Ml");
                    loosePints.setHint("NA");
                    looseNips.setHint("NA");
                    looseMinni.setHint("NA");
                    looseQuartsE.setEnabled(true);
                    loosePintsE.setEnabled(false);
                    looseNipsE.setEnabled(false);
                    looseMinniE.setEnabled(false);


                } else if (spinnerValuebrandType.equals("OTHERS")) {
                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.OTHERS, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                } else if (spinnerValuebrandType.equals("Brand Type")) {
                    adapter = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.brandCategory, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);

                    ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(saleRecording.this,
                            R.array.brandName, android.R.layout.simple_spinner_item);
                    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    chooseBrand.setAdapter(adapter2);

                    looseQuartsE.setEnabled(false);
                    loosePintsE.setEnabled(false);
                    looseNipsE.setEnabled(false);
                    looseMinniE.setEnabled(false);

                }
                // Focus moves to the category spinner so the user continues down the cascade.
                brandCat.setFocusable(true);
                brandCat.setFocusableInTouchMode(true);
                brandCat.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Position 0 is the placeholder and is ignored. Any real category sends the vend id, the
        // type, the category and "brandSale", with the reply handled in processFinish.
        brandCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("Item Selected Is-->" + position);
                if (position > 0) {
                    spinnerValuebrandCat = brandCat.getSelectedItem().toString();
                    System.out.println("Item spinnerValue Is 2-->" + spinnerValuebrandCat);
                    // processFinish fills chooseBrand only while this static flag equals "True",
                    // so it is set before the request is built.
                    dbcallActivity.sale = "True";
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    dbcallActivity brandSale = new dbcallActivity(saleRecording.this,dbcallActivity.sale);
                    // Uses spinnerValuebrandType as last set by the type listener, so the type
                    // must be chosen before the category.
                    brandSale.execute(svendId, spinnerValuebrandType, spinnerValuebrandCat, "brandSale");

                    // Non-liquor categories relabel the four inputs with their pack sizes.
                    // Categories not listed fall to the empty default and keep the hints set by
                    // the type listener.
                    switch (spinnerValuebrandCat) {
                        case "Fruit Barfi":
                            looseQuarts.setHint("400 Gms");
                            loosePints.setHint("125 Gms");
                            looseNips.setHint("Not Applicable");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Kashmiri Products":
                            looseQuarts.setHint("500 Gms");
                            loosePints.setHint("250 Gms");
                            looseNips.setHint("10 Gms");
                            looseMinni.setHint("5 Gms");
                            break;
                        case "Juice":
                            looseQuarts.setHint("1 Liter");
                            loosePints.setHint("500 ML");
                            looseNips.setHint("300 ML");
                            looseMinni.setHint("200 ML");
                            break;
                        case "Honey":
                            looseQuarts.setHint("1 KG");
                            loosePints.setHint("500 Gms");
                            looseNips.setHint("250 Gms");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Chocolate":
                            looseQuarts.setHint("500 Gms");
                            loosePints.setHint("200 Gms");
                            looseNips.setHint("100 Gms");
                            looseMinni.setHint("65 Gms");
                            break;
                        case "JAM":
                            looseQuarts.setHint("1 KG");
                            loosePints.setHint("500 Gms");
                            looseNips.setHint("420 Gms");
                            looseMinni.setHint("300 Gms");
                            break;
                        case "VINEGAR":
                            looseQuarts.setHint("1 Liter");
                            loosePints.setHint("500 ML");
                            looseNips.setHint("200 ML");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Concentrate":
                            looseQuarts.setHint("7 KG");
                            loosePints.setHint("2.5 KG");
                            looseNips.setHint("1 KG");
                            looseMinni.setHint("700 Gms");
                            break;
                        case "OIL":
                            looseQuarts.setHint("1 Liter");
                            loosePints.setHint("500 ML");
                            looseNips.setHint("200 Ml");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Herbal Product":
                            looseQuarts.setHint("275 Ml");
                            loosePints.setHint("Not Applicable");
                            looseNips.setHint("Not Applicable");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Pickle":
                            looseQuarts.setHint("5 KG");
                            loosePints.setHint("1 KG");
                            looseNips.setHint("500 GMS");
                            looseMinni.setHint("400 GMS");
                            break;
                        case "Chutney":
                            looseQuarts.setHint("1 KG");
                            loosePints.setHint("500 Gms");
                            looseNips.setHint("220 Gms");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Murabba":
                            looseQuarts.setHint("1 KG");
                            loosePints.setHint("500 GMS");
                            looseNips.setHint("Not Applicable");
                            looseMinni.setHint("Not Applicable");
                            break;
                        // The "Default" case sets its rate hints on the loose layouts, because the
                        // box layouts are never bound in this class.
                        case "Default":
                            looseQuarts.setHint("Quart Rate");
                            loosePints.setHint("Pint Rate");
                            looseNips.setHint("Nip Rate");
                            looseMinni.setHint("Minnitaure Rate");
                            break;
                        case "TIN Pack":
                            looseQuarts.setHint("1 KG");
                            loosePints.setHint("500 Gms");
                            looseNips.setHint("Not Applicable");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Drop Lays Chips":
                            looseQuarts.setHint("65 Gms");
                            loosePints.setHint("30 Gms");
                            looseNips.setHint("Not Applicable");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Huka and Assecories":
                            looseQuarts.setHint("BIG");
                            loosePints.setHint("SHOT");
                            looseNips.setHint("Not Applicable");
                            looseMinni.setHint("Not Applicable");
                            break;
                        case "Non Alcoholic Drink":
                            looseQuarts.setHint("500 Ml");
                            loosePints.setHint("300 ML");
                            looseNips.setHint("275 ML");
                            looseMinni.setHint("250 ML");
                            break;
                        case "Green Tea":
                            looseQuarts.setHint("1 KG");
                            loosePints.setHint("500 Gms");
                            looseNips.setHint("275 Gms");
                            looseMinni.setHint("250 Gms");
                            break;
                        case "Candey All":
                            looseQuarts.setHint("275 Ml");
                            loosePints.setHint("Not Applicable");
                            looseNips.setHint("Not Applicable");
                            looseMinni.setHint("Not Applicable");
                            break;
                        default:
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
            }
    }

    /**
     * Shows the progress bar, hides the keyboard, then requests "getSales" for the vend id and the
     * picked dateString. The reply arrives in a callback.
     */
    private void callDB() {
        dbProgressBar.setVisibility(View.VISIBLE);
        dbProgressBar.setIndeterminate(true);
        // INPUT_METHOD_SERVICE is a static constant of Context; reaching it through an instance
        // works the same way.
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(saleRecording.this.INPUT_METHOD_SERVICE);


        // getCurrentFocus may be null if no view has focus, so the keyboard is only
        // hidden when one does.
        View focused = getCurrentFocus();
        if (focused != null) {
            inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }

        // Passes the current value of the static dbcallActivity.sale, whatever an earlier request
        // left in it.
        dbcallActivity getSales = new dbcallActivity(saleRecording.this,dbcallActivity.sale);
        getSales.execute(svendId, dateString, "getSales");
    }

    /**
     * Handles the reply that lists a date's sales. It hides the progress bar, then either resets
     * the form or fills chooseBrand with one entry per sale.
     */
    @Override
    public void freezeSales(String result) {

        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        // An exact "NoSaleForThisDate" reply clears the four inputs and returns the brand spinner
        // to its first item.
        if (result.equals("NoSaleForThisDate")){
            Toast.makeText(this,"No sale recorded for the Selected date,please try again...!!!", Toast.LENGTH_LONG).show();
            chooseBrand.setSelection(0);
            looseQuartsE.setText("");
            loosePintsE.setText("");
            looseNipsE.setText("");
            looseMinniE.setText("");
            chooseBrand.requestFocus();

        }else {


            // Response: 8-character prefix, sale count, '#', then '@'-separated sale records
            String combineSale = result.substring(8);
            // For example, after the prefix, "2#r1@r2" gives the count "2" and the records "r1"
            // and "r2". Each record is split again on '#'.
            String saleCount = combineSale.substring(0, combineSale.indexOf("#"));
            String[] singleSaleStringSpiner = combineSale.substring(combineSale.indexOf("#") + 1).split("@");
            String[] singleSaleArray;
            // The array is sized from the count. More records with a third field than the count
            // would overflow it, while fewer leave null entries in the list.
            String saleCountArr[] = new String[Integer.parseInt(saleCount)];
            int z=0;
            // Only field 2 of each record is kept, as the spinner label. A record with fewer than
            // three fields adds no entry, which shifts the labels against their records.
            for (int i=0;i<singleSaleStringSpiner.length;i++){
                singleSaleArray=singleSaleStringSpiner[i].split("#");
                for (int j=0;j<singleSaleArray.length;j++){

                    if (j == 2) {
                        saleCountArr[z]=singleSaleArray[j];
                        System.out.println("brandName--->>"+z+"--->>"+saleCountArr[z]);
                        z++;
                    }
                }
            }

            // The fixed-size list view of the array is passed straight to the adapter.
            List<String> saleCountForSpinner = Arrays.asList(saleCountArr);
            ArrayAdapter<String> selectedSaleAdapterSpinner=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,saleCountForSpinner);
            chooseBrand.setAdapter(selectedSaleAdapterSpinner);
            Toast.makeText(this,"Please Choose Brand From Drop Down to View or Freeze...!!!", Toast.LENGTH_LONG).show();
            // Each reply installs a new listener in place of the last. Position i indexes the
            // record array directly, so spinner order must match record order.
            chooseBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // copyOfRange(11, 16) puts field 11 in slot 0, so slot k holds field 11+k, and
                    // slots 1 to 4 are fields 12 to 15. A shorter record is padded with nulls.
                    singleSaleArraySpinner = singleSaleStringSpiner[i].split("#");
                    // Fields 12 to 15 are the most the sale may hold, which FREEZE checks as [1] to [4].
                    singleSelectedBrandArray = Arrays.copyOfRange(singleSaleArraySpinner, 11, 16);

                    // Fields 7 to 10 hold the sale's current loose quantities and are shown for
                    // editing.
                    looseQuartsE.setText(singleSaleArraySpinner[7]);
                    loosePintsE.setText(singleSaleArraySpinner[8]);
                    looseNipsE.setText(singleSaleArraySpinner[9]);
                    looseMinniE.setText(singleSaleArraySpinner[10]);
                    // Status "F" locks the inputs and the button, while "I" unlocks them and
                    // labels the button FREEZE. Any other status leaves whatever state the
                    // previous pick set.
                    if (singleSaleArraySpinner[11].equals("F")){
                        looseQuartsE.setEnabled(false);
                        loosePintsE.setEnabled(false);
                        looseNipsE.setEnabled(false);
                        looseMinniE.setEnabled(false);
                        saveDetails.setEnabled(false);

                    } else if (singleSaleArraySpinner[11].equals("I")){
                        looseQuartsE.setEnabled(true);
                        loosePintsE.setEnabled(true);
                        looseNipsE.setEnabled(true);
                        looseMinniE.setEnabled(true);
                        saveDetails.setText("FREEZE");
                        saveDetails.setEnabled(true);
                    }
                }

                // Only a toast; the inputs and stored limits keep their last values.
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(saleRecording.this,"Item Not Selected...!!!", Toast.LENGTH_LONG).show();
                }
            });


        }




    }


    /**
     * Handles the brand reply. The first 10 characters are skipped, then a count, '#', and
     * '@'-separated records whose field 0 is the brand name.
     */
    @Override
    public void processFinish(String result) {
        System.out.println("AsyncResponse is -->>" + result);
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        String brandCount,singleSelectedBrand;
        String brandCntStrng;

        // A reply shorter than 10 characters, or one with no '#' after the prefix, makes these
        // substring calls throw.
        brandCntStrng=result.substring(10);
        brandCount=brandCntStrng.substring(0,brandCntStrng.indexOf("#"));
        // For example, "2#A#3#0#1#0@B#1#1#0#0" after the prefix gives the count 2 and the names A
        // and B. A count of 0 resets the form instead.
        if (Integer.parseInt(brandCount) > 0){
            singleSelectedBrand = brandCntStrng.substring(brandCntStrng.indexOf("#") + 1);
            // The loop reads exactly count records. A reply with fewer '@' pieces than its count
            // throws an index error here.
            selectedBrands=new String[Integer.parseInt(brandCount)];
            selectedBrandStringSplit= singleSelectedBrand.split("@");
            String brandCombineString;
            for (int i=0;i<Integer.parseInt(brandCount);i++){
                brandCombineString=selectedBrandStringSplit[i];
                // This field is overwritten on every pass, so after the loop it holds the last
                // brand's fields. The add handler sets it again for the brand the user actually
                // chose; in freeze mode picking a sale sets it.
                singleSelectedBrandArray=brandCombineString.split("#");
                // Field 0 becomes the spinner entry, and its position links back to the full
                // record in selectedBrandStringSplit.
                selectedBrands[i]=singleSelectedBrandArray[0];
            }
            List<String> brandCountForSpinner = Arrays.asList(selectedBrands);
            // The list is only shown when the static flag reads "True", which the category
            // listener sets before every brand request.
            if(dbcallActivity.sale.equals("True")){
                ArrayAdapter<String> selectedBrandAdapterSpinner=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,brandCountForSpinner);
                chooseBrand.setAdapter(selectedBrandAdapterSpinner);
                Toast.makeText(this,"Kindly Select the Brand...!!!",Toast.LENGTH_LONG).show();
                chooseBrand.setFocusableInTouchMode(true);
                chooseBrand.requestFocus();
            }
        }else{
            // An empty result resets the type spinner, restores the placeholder category and brand
            // lists, and disables all four inputs, the same as choosing the "Brand Type"
            // placeholder.
            Toast.makeText(this,"No brands with such combination in your Stock...!!!!!", Toast.LENGTH_LONG).show();
            brandType.setSelection(0);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(saleRecording.this,
                    R.array.brandCategory, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandCat.setAdapter(adapter);

            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(saleRecording.this,
                    R.array.brandName, android.R.layout.simple_spinner_item);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            chooseBrand.setAdapter(adapter2);

            looseQuartsE.setEnabled(false);
            loosePintsE.setEnabled(false);
            looseNipsE.setEnabled(false);
            looseMinniE.setEnabled(false);
        }
    }


    /**
     * Splits the reply on '!' into a count and '@'-joined records, then writes a PDF table into
     * app-private storage and opens it. A reply without '!' throws at results[1].
     */
    public void viewSaleReport(String resultRecieved) {
        System.out.println("resultRecieved is -->>" + resultRecieved);
        String brandCount, brandsDetNotModified;
        String[] singleBrandStringArray;
        String[] results = resultRecieved.split("!");
        brandCount = results[0];
        brandsDetNotModified = results[1];



        // Uses the 11x17 page size with 20-point margins on every side.
        Document document = new Document(PageSize._11X17, 20, 20, 20, 20);
        // step 2
        try {
            // The permission request returns at once without waiting for an answer, so the PDF is
            // written whatever the user chooses.
            verifyStoragePermissions(this);
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // The file name is vend name, date and a fixed suffix. stodayDate holds the date read
            // on the last button press, so one report per vend and date overwrites the previous
            // one.
            String pdfName = svendName + "-" + stodayDate + "-saleReport.pdf";


            // MODE_PRIVATE writes into getFilesDir(), the same folder viewPDF looks in.
            PdfWriter.getInstance(document, openFileOutput(pdfName, Context.MODE_PRIVATE));

            // step 3
            document.open();

            // step 4
            PdfPTable common5 = new PdfPTable(3);
            // A three-column header holds the title, the unit and vend names, and the generation
            // and report dates, each in a borderless cell.
            common5.setWidthPercentage(100.0f);

            cell = new PdfPCell();
            cell.setBorder(0);
            try {
                Paragraph paragraph;
                /* We are defining a cell in the above table*/
                paragraph = new Paragraph("Sale Report...!!!!");
                cell.addElement(paragraph);
                common5.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);

                cell.addElement(new Paragraph("#### Sale Report ####"));
                cell.addElement(new Paragraph("Unit Name : " + sunitName));
                cell.addElement(new Paragraph("Vend Name : " + svendName));
                cell.addElement(new Paragraph("#### Sale Report ####"));
                common5.addCell(cell);

                /* We are defining a cell in the above table*/
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                cell.addElement(new Paragraph(" Report For Date : " + stodayDate));
                common5.addCell(cell);

                // The header is wrapped in a one-column table, then placed as a single grey cell
                // spanning all 12 columns of the main table.
                int tableCols = 1;
                PdfPTable common8 = new PdfPTable(tableCols);
                common8.setWidthPercentage(100.0f);
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(common5);
                common8.addCell(cell);

                System.out.println("tableCols-->12");
                int tableCols1 = 12;
                PdfPTable common6 = new PdfPTable(tableCols1);
                common6.setWidthPercentage(100.0f);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);

                cell.setColspan(tableCols1);
                cell.addElement(common8);
                common6.addCell(cell);

                // The 12 widths must match tableCols1. They total 16 units, so the brand name
                // column gets 4/16 (25%), status gets 2/16, and each other column gets 1/16.
                float[] columnWidth = new float[]{1f,1f, 4f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,2f};
                common6.setWidths(columnWidth);
                // A full-width title row sits above the 12 column headings.
                cell = new PdfPCell(new Phrase("Sale Report...!!!"));
                cell.setColspan(tableCols1);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell);

                // The headings are added left to right, and each data row below must supply
                // exactly 12 cells in the same order.
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Brand Type"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell2);


                cell2 = new PdfPCell(new Phrase("Quarts"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Pints"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Nips"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Mini"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Less Quarts"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Less Pints"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Less Nips"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Less Minni"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Status"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                common6.addCell(cell7);


                System.out.println("report starting");
                String[] singleBrand = new String[Integer.parseInt(brandCount)];
                int g=0;
                // Runs count times, reading records in order. Each record needs at least 12
                // '#'-separated fields, and fewer than count records throws.
                for (int i=0;i<Integer.parseInt(brandCount);i++){
                    singleBrand=brandsDetNotModified.split("@");
                    System.out.println("singleBrandString-->>>"+singleBrand[i]);
                    singleBrandStringArray=singleBrand[i].split("#");
                    // Serial numbers start at 1 because g is incremented before use.
                    cell = new PdfPCell(new Phrase(String.valueOf(++g)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);
                    // Field 0 fills the type column and field 2 the name column. Field 1 is
                    // skipped, then fields 3 to 10 fill the eight quantity columns.
                    cell = new PdfPCell(new Phrase(singleBrandStringArray[0]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleBrandStringArray[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[3]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[4]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[6]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[7]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[8]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[9]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringArray[10]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);

                    // Status "I" shows as Preparing and "F" as Freezed. Any other value leaves the
                    // status cell blank.
                    String status="";
                    if (singleBrandStringArray[11].equals("I")){
                        status="Preparing";
                    } else if  (singleBrandStringArray[11].equals("F")){
                        status="Freezed";
                    }
                    cell = new PdfPCell(new Phrase(status));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    common6.addCell(cell);
                }

                // The footer note is built as its own 12-column table, then nested as one cell
                // spanning the main table.
                PdfPTable internalTable1 = new PdfPTable(tableCols1);
                internalTable1.setWidthPercentage(100.0f);
                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any Error in FeedBack Section..!!"));

                cell.setColspan(tableCols1);
                internalTable1.addCell(cell);

                cell = new PdfPCell();
                cell.setColspan(tableCols1);
                cell.addElement(internalTable1);
                common6.addCell(cell);



                document.add(common6);
                // step 5
                document.addAuthor("Ravi Kumar");
                // Opens the file by name. viewPDF rebuilds the same path from getFilesDir().
                viewPDF(pdfName);

            } catch (DocumentException de) {
                // Only DocumentException is logged here. The finally block closes the document in
                // every case, and other failures, such as a bad count, reach the outer catch.
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                /*
                 * we close the document
                 */
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Wraps the private file in a FileProvider content URI so an outside PDF viewer can read it.
     * The authority is the package name plus ".provider", and a provider must be declared with
     * that authority.
     */
    void viewPDF(String pdfName) {
        File fileO = new File(getFilesDir(), pdfName);
        System.out.println("fileO-->>"+fileO);
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileO);

        System.out.println("uriPdfPath-->>"+uriPdfPath);

        Log.d("pdfPath", "" + uriPdfPath);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // CLEAR_TOP is set first; addFlags then adds the URI grants to it, where another setFlags
        // would have replaced it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Putting the URI in ClipData as well as in data lets the read and write grants reach the
        // receiving app.
        intent.setClipData(ClipData.newRawUri("", uriPdfPath));

        intent.setDataAndType(uriPdfPath, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


        try {
            System.out.println("file path--->>> " + uriPdfPath);

            // With no app able to show a PDF, the ActivityNotFoundException is only printed, and
            // the user sees nothing.
            startActivity(intent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>"+e);
        }

    }
    /**
     * Checks only the write permission. If it is missing, both storage permissions are requested,
     * and the call returns at once while the system shows its prompt.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Every bottom navigation tap goes to the shared utility along with this screen's view. Its
     * boolean becomes the listener's result, which decides whether the tapped item is shown as
     * selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @SuppressLint("ResourceType")
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    return bottomNavigationUtility.handleNavigationItemSelected(menuItem,bottomNavigation);
                }
            };

}
