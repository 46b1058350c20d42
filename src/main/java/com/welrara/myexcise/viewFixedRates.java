/*
 * Builds brand rate reports as PDF files for a whole firm, one unit or one vend, and opens the QR
 * code screen from cached vend data. onCreate reads the account fields and user type from the
 * launching intent. The radio group then sets the report mode and builds the pick list from
 * strings cached in saveSharedPreference. When that cache is empty, it starts a dbcallActivity
 * fetch and closes the screen. Generate starts a dbcallActivity task whose last argument names the
 * action. viewVendRatesReport, viewRates and viewRatesAll parse '!', '@' and '#'-delimited strings
 * into iText tables, write them to app-private files and hand them to viewPDF. The parallel arrays
 * showVend and vendID, positionofThevend, vendNameSelected and radioButtonS carry the user's
 * choices from the listeners to Generate and the report headers.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Screen that builds fixed brand rate reports as PDFs, for the entire firm, a unit or a vend, and
 * opens the QR code screen. What it shows and which buttons are enabled depend on userType
 * ("owner" or "unit") and on the checked radio button.
 */
public class viewFixedRates extends AppCompatActivity {
    /**
     * Wrapper of the pick list. It is shown for Single Vend and for an owner's Single Unit and
     * hidden for the other choices. The Single Unit branch changes its hint to "Select Unit".
     */
    TextInputLayout selectVend;
    AutoCompleteTextView vendNameAuto;
    String[] vendID;  //vend ids matching the vend names shown in the dropdown
    /**
     * Replaced whole each time a Single Vend or owner Single Unit choice rebuilds the list, and
     * null until the first rebuild.
     */
    String[] showVend;  //the names shown in the dropdown
    String isVendSelected="false";
    String vendNameSelected="";
    /**
     * Text of the checked radio button. The listener and Generate both compare it with the exact
     * labels "Entire Firm", "Single Unit" and "Single Vend", so relabelling a button in the layout
     * changes which branch runs.
     */
    String radioButtonS;
    /**
     * Index into showVend and vendID of the last picked entry. It stays 0 until a pick is made and
     * becomes -1 if the picked item is not found in showVend.
     */
    int positionofThevend;
    /**
     * Both buttons stay disabled while a Single Vend or owner Single Unit choice waits for a pick;
     * the item-click listener enables them again.
     */
    Button btnSubmit,btnQRCode;
    String svendId;
    /**
     * Read from the launching intent. Only "owner" and "unit" have branches of their own; any
     * other value skips most of them.
     */
    String userType="";
    ProgressBar dbProgressBar;
    private ImageView qrCodeIV;
    QRGEncoder qrgEncoder;
    /**
     * Account fields handed in by the launching screen. The owner path reads index 6 as the owner
     * id and 2 as the firm name. The unit path reads 12 as the owner id and 1 as the firm name,
     * plus further indexes for its own vend fetch.
     */
    String[] unitDetailsSplitArray;
    AdView mAdView;


    /**
     * Request code handed to requestPermissions; the permission result is reported under this
     * value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are asked for together when write permission is not yet granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private BottomNavigationView bottomNavigation;
    Bitmap bitmap;
    /**
     * Scratch cells shared by the three report builders. Each is reassigned before every use, so
     * nothing carries over from one report to the next.
     */
    private PdfPCell cell;
    private Image bgImage;
    private PdfPCell cell1;
    private PdfPCell cell2;
    private PdfPCell cell3;
    private PdfPCell cell4;
    private PdfPCell cell5;
    private PdfPCell cell6;
    private PdfPCell cell7;
    /**
     * Background of the heading block and of every column title cell in each report.
     */
    BaseColor myColor=WebColors.getRGBColor("#9E9E9E"); //Fill the grey color
    BaseColor myColor1=WebColors.getRGBColor("#757575");


    /**
     * Delegates to bottomNavigationUtility and passes the view along with the item. Under the
     * Android contract, returning true shows the tapped item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item,bottomNavigation);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_fixed_rates);

        // Loads a banner into the layout's AdView with a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation= findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with both "unitDetailsSplitArray" and "userType" set, or the next line throws.
        Bundle bundle = getIntent().getExtras();
        unitDetailsSplitArray = bundle.getStringArray("unitDetailsSplitArray");
        userType=bundle.getString("userType");


        // Hidden or shown by the radio listener; its visibility alone decides whether the pick
        // list can be seen.
        selectVend=findViewById(R.id.singlevendtobeselected);

        // Spinner shown by Generate. viewRates and viewRatesAll hide it again.
        dbProgressBar=findViewById(R.id.progressBar);


        btnSubmit=findViewById(R.id.btnSubmit);
        btnQRCode=findViewById(R.id.btnQRCode);
        // Local that shadows the field of the same name. The item-click listener below reads this
        // local, and it is the same view that finalView later looks up by id.
        final AutoCompleteTextView vendNameAuto=findViewById(R.id.singlevendfromdb);
        //Calculating Which RadioButton is selected and updating it accordingly.
        final RadioGroup rb = findViewById(R.id.rgroup);
        RadioButton checkedRadio = findViewById(rb.getCheckedRadioButtonId());
        // QR image view. Entire Firm and Single Vend hide it; no branch here shows it.
        qrCodeIV=findViewById(R.id.idIVQrcode);
        // Generate uses this value until the first change, since the listener fires only when the
        // checked button changes.
        radioButtonS="Entire Firm";
        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label text, not the button id, selects the branch below.
                RadioButton rbui = (RadioButton) group.findViewById(checkedId);
                radioButtonS=rbui.getText().toString();
                // Entire Firm needs no pick, so both buttons are enabled and the picker is hidden;
                // only the owner path adds a hint toast.
                if(radioButtonS.equals("Entire Firm")) {
                    if(userType.equals("owner")) {
                        Toast.makeText(getApplicationContext(), "Press Generate Report button to View The Report..!!!", Toast.LENGTH_LONG).show();
                        btnSubmit.setEnabled(true);
                        btnQRCode.setEnabled(true);
                        qrCodeIV.setVisibility(View.INVISIBLE);
                        selectVend.setVisibility(View.INVISIBLE);
                    }else if(userType.equals("unit")){
                        btnSubmit.setEnabled(true);
                        btnQRCode.setEnabled(true);
                        qrCodeIV.setVisibility(View.INVISIBLE);
                        selectVend.setVisibility(View.INVISIBLE);
                    }
                } else if (radioButtonS.equals("Single Unit")){
                    // The hint is set for every user type, before the user type is checked.
                    selectVend.setHint("Select Unit");
                    if(userType.equals("owner")) {
                        Toast.makeText(getApplicationContext(), "Please Select the Unit..!!!", Toast.LENGTH_LONG).show();
                        btnSubmit.setEnabled(false);
                        btnQRCode.setEnabled(false);
                        selectVend.setVisibility(View.VISIBLE);
                        // The units offered are those of the owner's vends (field 0 of each cached
                        // vend record); with none cached they are fetched as for "Single Vend".
                        String vendDetails = new saveSharedPreference(viewFixedRates.this).getVendDetails();
                        if (vendDetails.equals("")) {
                            Toast.makeText(getApplicationContext(), "Getting Your Vends,Please Wait..!!!", Toast.LENGTH_LONG).show();
                            // Fetches the owner's vends by owner id (index 6) and closes the
                            // screen at once. The unit list is built only when this branch runs
                            // again with a non-empty cache.
                            new dbcallActivity(viewFixedRates.this).execute(unitDetailsSplitArray[6], "getVendsForOwner");
                            finish();
                        } else {
                            // LinkedHashSet drops repeats and keeps first-seen order, so records
                            // "U1#..&U1#..&U2#.." give [U1, U2].
                            Set<String> units = new LinkedHashSet<>();
                            for (String vend : vendDetails.split("&")) {
                                units.add(vend.split("#")[0]);
                            }
                            showVend = units.toArray(new String[0]);
                            // Generate for an owner's Single Unit sends the picked name
                            // (vendNameSelected) rather than an id, so only showVend is filled
                            // here.
                            vendNameAuto.setAdapter(new ArrayAdapter<>(viewFixedRates.this, android.R.layout.select_dialog_singlechoice, showVend));
                        }
                    }else if(userType.equals("unit")){
                        // A unit reports on itself, so no pick is needed and both buttons are
                        // enabled at once.
                        btnSubmit.setEnabled(true);
                        btnQRCode.setEnabled(true);
                        selectVend.setVisibility(View.INVISIBLE);
                    }

                } else if (radioButtonS.equals("Single Vend")){
                    // Buttons stay disabled until a name is picked, since Generate indexes vendID
                    // by the pick.
                    selectVend.setVisibility(View.VISIBLE);
                    btnSubmit.setEnabled(false);
                    btnQRCode.setEnabled(false);
                    qrCodeIV.setVisibility(View.INVISIBLE);
                    //call in SharedPreference for reading the values
                    saveSharedPreference saveSharedPreference=new saveSharedPreference(viewFixedRates.this);
                    if(userType.equals("unit")) {

                        // With an empty cache, this fetches the unit's vends and closes the
                        // screen. The list is built when this branch next runs with a non-empty
                        // cache.
                        if (saveSharedPreference.getVendDetailsUnit().equals("")) {
                            // The locals take their labels from the code. They go to getVends in
                            // the order index 11, 10, 0, 1, 2, 4, followed by the action name.
                            String ownerUniqueID=unitDetailsSplitArray[11];
                            String unitUniqueID=unitDetailsSplitArray[10];
                            String assignedBy=unitDetailsSplitArray[5];
                            String unitP=unitDetailsSplitArray[0];
                            String unitR=unitDetailsSplitArray[1];
                            String ownerRR=unitDetailsSplitArray[2];
                            String unitC=unitDetailsSplitArray[4];
                            // Static flag set on dbcallActivity before the task is created; its
                            // effect lies inside that class.
                            dbcallActivity.vendStockposition="true";
                            dbcallActivity dbcallActivity= new dbcallActivity(viewFixedRates.this);
                            dbcallActivity.execute(ownerUniqueID, unitUniqueID,unitP,unitR,ownerRR,unitC,"getVends");
                            Toast.makeText(getApplicationContext(), "Getting Your Vends ,Please Wait..!!!", Toast.LENGTH_LONG).show();
                            finish();

                        } else {
                            // The cached unit string holds a header before the first '&' and the
                            // '@'-joined vend records after it.
                            String vendDetails = saveSharedPreference.getVendDetailsUnit();
                            //divide the vend first if there is more than one vend
                            String[] showVendFirst = vendDetails.split("&");
                            String[] vendShow = showVendFirst[0].split("#");
                            // Field 6 of the header is "0" when the unit has no vends. In that
                            // case no list is built and both buttons stay disabled from above.
                            if (vendShow[6].equals("0")) {
                                Toast.makeText(getApplicationContext(), "No Vends Defined by You,Kindly Define..!!!", Toast.LENGTH_LONG).show();
                            } else {
                                // Each record is split on '#'. Field 2 is the name shown to the
                                // user and field 10 is its id. showVend and vendID share indexes,
                                // so a picked name's index in showVend gives its id. For example, a
                                // records part "a#b#V1#...@a#b#V2#..." gives the names V1 and V2
                                // at 0 and 1.
                                String[] vendSplitForOwnerUnit = showVendFirst[1].split("@");
                                showVend = new String[vendSplitForOwnerUnit.length];
                                vendID = new String[vendSplitForOwnerUnit.length];
                                for (int i = 0; i < vendSplitForOwnerUnit.length; i++) {
                                    String vendIDshow = vendSplitForOwnerUnit[i];
                                    String[] vendIDsplitShow = vendIDshow.split("#");
                                    showVend[i] = vendIDsplitShow[2];
                                    vendID[i] = vendIDsplitShow[10]; // index 10 holds the vend id
                                }
                                // Each row uses the platform single-choice dialog layout, filled
                                // from showVend in index order.
                                ArrayAdapter adapter = new ArrayAdapter(viewFixedRates.this, android.R.layout.select_dialog_singlechoice, showVend);
                                final AutoCompleteTextView finalView = viewFixedRates.this.findViewById(R.id.singlevendfromdb);
                                // Shows the full list on any touch, not only after typing.
                                // Returning false lets the view still handle the touch, so it
                                // gains focus and places the cursor.
                                finalView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        finalView.showDropDown();
                                        return false;
                                    }
                                });

                                //Setting the adapter data into the AutoCompleteTextView
                                finalView.setAdapter(adapter);
                                // Disabled again after the list is set, so a fresh pick is
                                // required before Generate or QR.
                                btnSubmit.setEnabled(false);
                                btnQRCode.setEnabled(false);
                            }
                        }
                    }else if(userType.equals("owner")){

                        // Same empty-cache path as the unit case: fetch by owner id (index 6),
                        // then close the screen.
                        if (saveSharedPreference.getVendDetails().equals("")) {
                            Toast.makeText(getApplicationContext(), "Getting Your Vends,Please Wait..!!!", Toast.LENGTH_LONG).show();
                            dbcallActivity.vendStockposition="true";
                            dbcallActivity dbcallActivity= new dbcallActivity(viewFixedRates.this);
                            dbcallActivity.execute(unitDetailsSplitArray[6],"getVendsForOwner");
                            finish();
                        } else {
                            // The owner cache has no header, so every '&' part is a vend record,
                            // with the name at field 2 and the id at field 8. For example
                            // "a#b#V1#...#id1&a#b#V2#...#id2" puts V1, V2 and their ids at indexes
                            // 0 and 1.
                            String vendDetails = saveSharedPreference.getVendDetails();
                            //divide the vend first if there is more than one vend
                            String[] showVendFirst = vendDetails.split("&");
                            showVend = new String[showVendFirst.length];
                            vendID = new String[showVendFirst.length];
                            for (int i = 0; i < showVendFirst.length; i++) {
                                String vendIDshow = showVendFirst[i];
                                String[] vendIDsplitShow = vendIDshow.split("#");
                                showVend[i] = vendIDsplitShow[2];
                                vendID[i] = vendIDsplitShow[8];
                            }
                            ArrayAdapter adapter = new ArrayAdapter(viewFixedRates.this, android.R.layout.select_dialog_singlechoice, showVend);
                            final AutoCompleteTextView finalView = viewFixedRates.this.findViewById(R.id.singlevendfromdb);
                            finalView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    finalView.showDropDown();
                                    return false;
                                }
                            });

                            //Setting the adapter data into the AutoCompleteTextView
                            finalView.setAdapter(adapter);
                        }
                    }
                }
            }
        });
        vendNameAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text after the pick is the chosen name. It becomes vendNameSelected, which
                // is sent for an owner's Single Unit report and printed in the vend report header.
                String selectedVendName= vendNameAuto.getText().toString();
                // The position counts within the list as typing filtered it; the picked name's index
                // in showVend is its index in vendID, which was filled in the same order.
                positionofThevend=Arrays.asList(showVend).indexOf(parent.getItemAtPosition(position));
                vendNameSelected=selectedVendName;
                // A pick is the only way Generate and QR are re-enabled for the Single Vend and
                // owner Single Unit choices.
                btnSubmit.setEnabled(true);
                btnQRCode.setEnabled(true);


            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("radioButtonS--->>"+radioButtonS);
                // Each branch shows the spinner and starts one dbcallActivity task whose last
                // argument names the action. This handler does not wait for the result.
                if(radioButtonS.equals("Entire Firm")){
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    String ownerUniqueID;
                    dbcallActivity dbcallActivity= new dbcallActivity(viewFixedRates.this);
                    // The owner id comes from index 6 for an owner and index 12 for anyone else,
                    // the same choice the QR button makes.
                    if(userType.equals("owner")) {
                        ownerUniqueID = unitDetailsSplitArray[6];
                        dbcallActivity.execute(ownerUniqueID, "viewRatesAll");
                    }else{
                        ownerUniqueID = unitDetailsSplitArray[12];
                        dbcallActivity.execute(ownerUniqueID, "viewRatesAll");
                    }
                    Toast.makeText(viewFixedRates.this, "Please Wait While We Generate Report For You..!!!", Toast.LENGTH_LONG).show();
                }else if(radioButtonS.equals("Single Vend")){
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    Toast.makeText(viewFixedRates.this, "please wait while we prepare your report..!!!", Toast.LENGTH_LONG).show();
                    // Static field set on the class before the task is created, as
                    // vendStockposition is.
                    dbcallActivity.rateReportFromUnitOrVend ="unit";
                    dbcallActivity dbcallActivity= new dbcallActivity(viewFixedRates.this);
                    // vendID[positionofThevend] is the id that belongs to the picked name. In this
                    // mode the buttons are enabled only after a pick has set that index.
                    dbcallActivity.execute(unitDetailsSplitArray[2],vendID[positionofThevend],"vend","viewRatesVend");

                }else if(radioButtonS.equals("Single Unit")){
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    Toast.makeText(viewFixedRates.this, "please wait while we prepare your report..!!!", Toast.LENGTH_LONG).show();
                    // The unit's rate list (viewRates): the unit picked by the owner, or the unit's
                    // own (name at 2, owner id at 12), by its name and its owner's id.
                    if (userType.equals("owner")) {
                        // An owner sends the unit name picked from the list; a unit sends its own
                        // name from index 2 with the owner id from index 12.
                        new dbcallActivity(viewFixedRates.this).execute(vendNameSelected, unitDetailsSplitArray[6], "unit", "viewRates");
                    } else {
                        new dbcallActivity(viewFixedRates.this).execute(unitDetailsSplitArray[2], unitDetailsSplitArray[12], "unit", "viewRates");
                    }
                }
            }
        });

        //btnQRCode working here to show the QR CODE
        //Reads the vend details from shared preferences and passes them on to the QR code screen
        btnQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the owner vend cache for both user types. When it is empty, a fetch starts
                // with the owner id (6 for an owner, 12 otherwise) and no screen opens on this
                // click. The QR screen opens only on a click made once the cache holds data.
                saveSharedPreference saveSharedPreference= new saveSharedPreference(viewFixedRates.this);
                if(saveSharedPreference.getVendDetails().equals("")){
                    dbcallActivity dbcallActivity = new dbcallActivity(viewFixedRates.this);
                   dbcallActivity.execute(userType.equals("owner") ? unitDetailsSplitArray[6] : unitDetailsSplitArray[12], "getVendsForOwner");

                } else {
                    String vendDetails=saveSharedPreference.getVendDetails();
                    System.out.println("vendDetailsfromSharedPreferences-->>"+vendDetails);
                    // The whole cached string goes unchanged to showRateFixQRCodes under the key
                    // "entireVendDetails".
                    Intent intent = new Intent(viewFixedRates.this,showRateFixQRCodes.class);
                    intent.putExtra("entireVendDetails",vendDetails);
                    startActivity(intent);
                }

            }
        });


    }

    /**
     * Builds the single-vend PDF from a reply of the form "header!records". The header is
     * "firm#unit#count", and records are joined by '@' with fields joined by '#'. Field 1 is the
     * brand, 7 the effective date, and 2 to 5 the quart, pint, nip and miniature rates. For
     * example "F#U#1!x#B#10#20#30#40#y#E" gives one row: 1, B, E, 10, 20, 30, 40. The splitting
     * runs before the try, so a string without '!' throws out of the method.
     */
    public void viewVendRatesReport(String viewVendRatesReport) throws FileNotFoundException, DocumentException {
        System.out.println("reportStringVend---->>"+viewVendRatesReport);
        String[] splitReportStringFirstVend =viewVendRatesReport.split("!");
        String vendDetails=splitReportStringFirstVend[0];
        String brandRegtRecords=splitReportStringFirstVend[1];
        String[] firmBrandDetailss=vendDetails.split("#");
        String firmName=firmBrandDetailss[0];
        String unitName=firmBrandDetailss[1];
        String brandCount=firmBrandDetailss[2];
        // 11x17 page with 20-point margins on all four sides.
        Document document = new Document(PageSize._11X17,20,20,20,20);
        try {
            // Returns at once without waiting for the user's answer. The writing below goes to
            // app-private storage through openFileOutput.
            verifyStoragePermissions(this);
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            // File.separatorChar in the firm name becomes '_' because openFileOutput rejects a
            // name that holds a separator. Firm "A/B" and unit "U1" give "A_B-U1-brandRates.pdf".
            // MODE_PRIVATE replaces an earlier file of the same name.
            String outputPathRS = firmName.replace(File.separatorChar, '_')+"-"+unitName+"-brandRates.pdf";
            System.out.println("targetPdf---->>"+outputPathRS);
            // The writer must be attached before open(). The file lands in getFilesDir(), the
            // directory against which viewPDF resolves the same name.
            PdfWriter.getInstance(document,openFileOutput(outputPathRS, Context.MODE_PRIVATE));
            document.open();
            // Three borderless cells side by side form the heading: a text cell, the title block
            // and the generation date.
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            // The drawable is cast to BitmapDrawable and encoded as PNG, for which the quality
            // value is ignored. A drawable that is not a bitmap throws ClassCastException, which
            // the outer catch prints.
            Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");

            try {
                bgImage = Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                // The title line appears twice to frame the firm, unit and vend lines in the
                // middle heading cell.
                cell.addElement(new Paragraph("### Brand Rates - Report ###"));
                cell.addElement(new Paragraph("Firm Name : " + firmName));
                cell.addElement(new Paragraph("Unit Name : " + unitName));
                cell.addElement(new Paragraph("Vend Name : " + vendNameSelected));
                cell.addElement(new Paragraph("### Brand Rates - Report ###"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                // Uses Date.toString output in the device's default time zone.
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                table.addCell(cell);
                //For deciding no of columns inn Full Row
                int tableCols = 1;

                // The heading table is wrapped in a one-column table so it can sit inside a single
                // spanning cell of the main table.
                PdfPTable table2 = new PdfPTable(tableCols);
                table2.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(table);
                table2.addCell(cell);

                //Main table: header block, column titles and one row per brand
                int totalCols = 7;
                System.out.println("tableCols-->" + totalCols);
                // PdfPTable places cells left to right and starts a new row after every totalCols
                // cells. Each brand row below must therefore add exactly 7 cells, and a cell
                // spanning totalCols fills a row on its own.
                PdfPTable table1 = new PdfPTable(totalCols);
                table1.setWidthPercentage(100);
                cell1 = new PdfPCell();
                cell1.setBackgroundColor(myColor);
                cell1.setColspan(totalCols);
                cell1.addElement(table2);
                table1.addCell(cell1);

                // Banner row spanning all columns, between the heading and the column titles.
                cell2 = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                cell2.setColspan(totalCols);
                table1.addCell(cell2);

                // Column titles, in the same order as the data cells the loop adds.
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                cell2.setVerticalAlignment(Rectangle.TOP);
                table1.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Effective Date"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell2.setVerticalAlignment(Rectangle.TOP);
                table1.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Quarts Rate"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell3.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints Rate"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell5.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips Rate"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell6.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell6);

                cell7= new PdfPCell(new Phrase("Miniature Rate"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell7.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell7);

                System.out.println("report starting");
                int srNo=0;
                String[] singleBrandStringRecord=new String[Integer.parseInt(brandCount)];

                // Rows follow the count in the header, not the number of '@' parts. A count of 0
                // gives only the titles and footer. A count above the number of records throws
                // ArrayIndexOutOfBoundsException, and a count that is not a number throws
                // NumberFormatException. Either skips the rest, and the outer catch prints it
                // after finally closes the document.
                for(int k=0;k<(Integer.parseInt(brandCount));k++){
                    // The records string is split again on every pass, and each pass gets the same
                    // parts.
                    String[] refsplitBrand=brandRegtRecords.split("@");

                    System.out.println("singleBrandString-->>>"+refsplitBrand[k]);
                    String[] singleBrandStringSplit=refsplitBrand[k].split("#");

                    // Sr.No starts at 1 because srNo is pre-incremented.
                    cell1 = new PdfPCell(new Phrase(String.valueOf(++srNo)));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);


                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[1]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    System.out.println("singleBrandStringSplit[2]-->>>"+singleBrandStringSplit[1]);


                    // Field 7 goes under Effective Date, ahead of the four rates in fields 2 to 5.
                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[7]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[2]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[3]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[4]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[5]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);


                }

                ///Creating final table row and column.
                table2 = new PdfPTable(totalCols);
                table2.setWidthPercentage(100);

                cell3 = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell3.setColspan(totalCols);
                table2.addCell(cell3);

                cell4 = new PdfPCell();
                cell4.setColspan(totalCols);
                cell4.addElement(table2);

                table1.addCell(cell4);


                // The whole report is this one table, and iText splits its rows across pages as
                // needed.
                document.add(table1);
                document.addAuthor("alex morgan");
                // viewPDF runs inside the try, so it is skipped whenever any step above throws.
                viewPDF(outputPathRS);

            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                document.close();
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds the unit rate PDF from the same "header!records" shape as the vend report, with an
     * extra Add Date column, making 8 cells a row. Field 1 is the brand, 6 the add date, 7 the
     * effective date, and 2 to 5 the four rates. For example the record "x#B#10#20#30#40#A#E"
     * gives 1, B, A, E, 10, 20, 30, 40.
     */
    public void viewRates(String viewRatesStringEntire) throws FileNotFoundException, DocumentException {

        System.out.println("reportString---->>"+viewRatesStringEntire);
        String[] splitReportString=viewRatesStringEntire.split("!");
        String vendDetails=splitReportString[0];
        String brandRegtRecords=splitReportString[1];
        String[] firmBrandDetailss=vendDetails.split("#");
        String firmName=firmBrandDetailss[0];
        String unitName=firmBrandDetailss[1];
        String brandCount=firmBrandDetailss[2];
        // The spinner started by Generate is hidden before the PDF work begins, so it is gone even
        // when a later step fails.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        Document document = new Document(PageSize._11X17,20,20,20,20);
        try {
            verifyStoragePermissions(this);
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            // No dash is placed between firm and unit here: firm "A/B" and unit "U1" give
            // "A_BU1-brandRates.pdf".
            String outputPathRS = firmName.replace(File.separatorChar, '_')+unitName+"-brandRates.pdf";
            PdfWriter.getInstance(document,openFileOutput(outputPathRS, Context.MODE_PRIVATE));
            document.open();
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");

            try {
                bgImage = Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                // This title block has no vend line, unlike the vend report.
                cell.addElement(new Paragraph("####Unit Brand Rates - Report####"));
                cell.addElement(new Paragraph("Firm Name : " + firmName));
                cell.addElement(new Paragraph("Unit Name : " + unitName));
                cell.addElement(new Paragraph("####Unit Brand Rates - Report####"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                table.addCell(cell);
                //For deciding no of columns inn Full Row
                int tableCols = 1;

                PdfPTable table2 = new PdfPTable(tableCols);
                table2.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(table);
                table2.addCell(cell);

                //Main table: header block, column titles and one row per brand
                int totalCols = 8;
                System.out.println("tableCols-->" + totalCols);
                // Eight columns; the loop must add 8 cells per brand to keep the rows aligned.
                PdfPTable table1 = new PdfPTable(totalCols);
                table1.setWidthPercentage(100);
                cell1 = new PdfPCell();
                cell1.setBackgroundColor(myColor);
                cell1.setColspan(totalCols);
                cell1.addElement(table2);
                table1.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                cell2.setColspan(totalCols);
                table1.addCell(cell2);

                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell2.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Add Date"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell2.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Effective Date"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell2.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Quarts Rate"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell3.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints Rate"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell5.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips Rate"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell6.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell6);

                cell7= new PdfPCell(new Phrase("Miniature Rate"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell7.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell7);

                System.out.println("report starting");
                int srNo=0;
                String[] singleBrandStringRecord=new String[Integer.parseInt(brandCount)];

                // Same count-driven loop as the vend report. A count of 0 leaves only the titles
                // and footer.
                for(int k=0;k<(Integer.parseInt(brandCount));k++){
                    String[] refsplitBrand=brandRegtRecords.split("@");

                    System.out.println("singleBrandString-->>>"+refsplitBrand[k]);
                    String[] singleBrandStringSplit=refsplitBrand[k].split("#");

                    cell1 = new PdfPCell(new Phrase(String.valueOf(++srNo)));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);


                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[1]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    System.out.println("singleBrandStringSplit[2]-->>>"+singleBrandStringSplit[1]);

                    // Field 6 fills Add Date and field 7 fills Effective Date, the two columns
                    // this report adds before the rates.
                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[6]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[7]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[2]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[3]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[4]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(singleBrandStringSplit[5]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);


                }

                ///Creating final table row and column.
                table2 = new PdfPTable(totalCols);
                // Footer table, nested and spanning as in the vend report.
                table2.setWidthPercentage(100);

                cell3 = new PdfPCell(new Paragraph("This is a system generated report,please report any Error In FeedBack Section..!!!"));
                cell3.setColspan(totalCols);
                table2.addCell(cell3);

                cell4 = new PdfPCell();
                cell4.setColspan(totalCols);
                cell4.addElement(table2);

                table1.addCell(cell4);


                document.add(table1);
                document.addAuthor("alex morgan");
                // Reached only when every cell was added without an exception.
                viewPDF(outputPathRS);

            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                document.close();
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds the whole-firm PDF from '@'-joined brand records with no header, so the row count is
     * the number of records. Field 0 is the brand, 6 the effective date, and 1 to 4 the four
     * rates. For example "B#10#20#30#40#x#E" gives 1, B, E, 10, 20, 30, 40. An empty string splits
     * into one empty record whose field 6 is missing, so it throws and ends in the outer catch.
     */
    public void viewRatesAll(String brandDetails) throws FileNotFoundException, DocumentException {
        // Hides the spinner before any parsing, so it never stays on screen after this call.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        String[] splitBrandDetails=brandDetails.split("@");
        int srN=0;
        int brandlength=splitBrandDetails.length;
        Document document = new Document(PageSize._11X17,20,20,20,20);
        try {
            verifyStoragePermissions(this);
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            String firmNamefromUser="";
            // The firm name comes from the account fields, not the reply: index 2 for an owner and
            // index 1 otherwise.
            if(userType.equals("owner")){
                firmNamefromUser=unitDetailsSplitArray[2];
            }else{
                firmNamefromUser=unitDetailsSplitArray[1];
            }
            // Firm "A/B" gives "A_B-FixedBrandRates.pdf", and each run replaces the earlier file
            // of that name.
            String outputPathRS = firmNamefromUser.replace(File.separatorChar, '_')+"-FixedBrandRates.pdf";
            PdfWriter.getInstance(document,openFileOutput(outputPathRS, Context.MODE_PRIVATE));
            document.open();
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");

            try {
                bgImage = Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph("### Brand Rates - Report ###"));
                cell.addElement(new Paragraph("Firm Name : " + firmNamefromUser));
                cell.addElement(new Paragraph("### Brand Rates - Report ###"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                table.addCell(cell);
                //For deciding no of columns inn Full Row
                int tableCols = 1;

                PdfPTable table2 = new PdfPTable(tableCols);
                table2.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(table);
                table2.addCell(cell);

                //Main table: header block, column titles and one row per brand
                int totalCols = 7;
                System.out.println("tableCols-->" + totalCols);
                // Seven columns; each record adds 7 cells: the serial number, field 0, field 6 and
                // fields 1 to 4.
                PdfPTable table1 = new PdfPTable(totalCols);
                table1.setWidthPercentage(100);
                cell1 = new PdfPCell();
                cell1.setBackgroundColor(myColor);
                cell1.setColspan(totalCols);
                cell1.addElement(table2);
                table1.addCell(cell1);

                // The banner names this as the whole-firm report, in place of the plain banner the
                // other two reports use.
                cell2 = new PdfPCell(new Phrase("Fixed Brand Rate Report For Entire Firm...!!!"));
                cell2.setColspan(totalCols);
                table1.addCell(cell2);

                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell1);


                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                cell2.setVerticalAlignment(Rectangle.TOP);
                table1.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Effective Date"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell2.setVerticalAlignment(Rectangle.TOP);
                table1.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Quarts Rate"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell3.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints Rate"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell5.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips Rate"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell6.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell6);

                cell7= new PdfPCell(new Phrase("Miniature Rate"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                cell7.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                table1.addCell(cell7);

                System.out.println("report starting");
                // One row per '@' part. Trailing empty parts are dropped by split, so a trailing
                // '@' adds no row.
                for(int k=0;k<splitBrandDetails.length;k++){
                    String[] altSingleBrandStringSplit=splitBrandDetails[k].split("#");

                    cell1 = new PdfPCell(new Phrase(String.valueOf(++srN)));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);


                    // The brand name sits at field 0 here, where the other two reports read field
                    // 1.
                    cell1 = new PdfPCell(new Phrase(altSingleBrandStringSplit[0]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);


                    cell1 = new PdfPCell(new Phrase(altSingleBrandStringSplit[6]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(altSingleBrandStringSplit[1]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(altSingleBrandStringSplit[2]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(altSingleBrandStringSplit[3]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell1 = new PdfPCell(new Phrase(altSingleBrandStringSplit[4]));
                    cell1.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Rectangle.ALIGN_MIDDLE);
                    table1.addCell(cell1);


                }

                ///Creating final table row and column.
                table2 = new PdfPTable(totalCols);
                table2.setWidthPercentage(100);

                cell3 = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell3.setColspan(totalCols);
                table2.addCell(cell3);

                cell4 = new PdfPCell();
                cell4.setColspan(totalCols);
                cell4.addElement(table2);

                table1.addCell(cell4);

                document.add(table1);
                document.addAuthor("alex morgan");
                // Opens the file only after every row was added; any failure above skips it.
                viewPDF(outputPathRS);

            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                document.close();
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Opens a file written by openFileOutput, resolved against getFilesDir(), in an external PDF
     * viewer through a FileProvider content URI. The authority is the package name plus
     * ".provider". It must match a provider declared in the manifest whose paths cover the files
     * directory, or getUriForFile throws IllegalArgumentException.
     */
    void viewPDF(String outputPath) {
        File target = new File(getFilesDir(), outputPath);
        System.out.println("fileO-->>" + target);

        Uri uriPdfPath = FileProvider.getUriForFile(viewFixedRates.this, getApplicationContext().getPackageName() + ".provider", target);
        System.out.println("uriPdfPath-->>" + uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        // CLEAR_TOP asks that, if the target activity is already in the task, the activities above
        // it are cleared.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The URI is also placed in ClipData, where the grant flags below are applied to it.
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        // The MIME type lets the system offer only apps that handle PDFs.
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");

        // Read and write grants let the viewer open the content URI without holding any permission
        // of its own.
        pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            System.out.println("file path--->>> "+uriPdfPath);
            startActivity(pdfIntent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>" + e);
        }
    }

    /**
     * Asks for both storage permissions only when write permission is not yet granted.
     * requestPermissions shows a dialog and returns at once, and the answer comes later under
     * REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity){
        // Only the write permission is checked; the read permission is requested alongside it.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(permission != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

    }

}
