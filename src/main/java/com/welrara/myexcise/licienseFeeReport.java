/*
 * Builds an Android screen where an owner picks one of their vends and a date range, sends those
 * choices to a background request, and turns the delimited text that comes back into a PDF table
 * that is then opened in a viewer. onCreate fills read-only profile fields from the
 * "splitProfileRecieved" extra, loads the vend list from saved preferences (or starts a fetch and
 * closes the screen if none is saved), and wires the two date pickers and the Generate button.
 * receivendsTobeOnEditText fills the vend drop-down and a parallel vendID array, whose index
 * positionofThevend later picks the ID sent in the request. licienseFeeReport(String) writes a
 * duty report to app-private storage and shows it through a FileProvider URI, while
 * singleVendStockPosition writes a stock report under external storage and opens it through a file
 * URI.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RadioButton;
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
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Fields hold state shared across callbacks: the chosen vend name and its index, the two date
 * strings, and the firm name that appears in report titles and in the output file names.
 */
public class licienseFeeReport extends AppCompatActivity {

    /**
     * Request code handed to requestPermissions together with PERMISSIONS_STORAGE in
     * verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, though verifyStoragePermissions checks only the
     * write permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    TextView welcomeMsg;
    TextInputEditText efirmName, eownerUniqueID, eemailID, eunitCnt,fromDate,toDate;
    TextInputLayout ownerUniqueId, email, unitCnt,singleVend;
    /**
     * myFormat is set to "yyyy-MM-dd" in onCreate and used by both date listeners, so the two date
     * strings always share that pattern.
     */
    String welComeMsg, vendDetailsfromSharedPreferences,ownerUniqueID,emailID,unitCount,vendName,myFormat,radioButtonS,selectedMonth;
    /**
     * dateStringFromdate and dateStringTodate start as "" in onCreate, and the Generate button
     * refuses to send a request while either is still empty; vendID runs parallel to the
     * drop-down's name list.
     */
    String firmName, vendID[],reportRows,reportUnitCNT,reportVendCNT,dateStringFromdate, dateStringTodate;
    /**
     * One Calendar is shared by both pickers, so each dialog opens on whichever date was last
     * picked in either of them.
     */
    Calendar myCalendar = Calendar.getInstance();
    Button generateReport;
    /**
     * Rebuilt inside each date listener before formatting.
     */
    SimpleDateFormat sdf;
    private BottomNavigationView bottomNavigation;
    ProgressBar dbProgressBar;
    private RadioButton radioButton;
    AutoCompleteTextView singlevendcalldb;
    String[] splitProfileRecieved, singlevendArray, receiptDetailsSplit, singleBrandStockDetailSplit, receiptDetailsSplitSinglyArray, saleDetailsSplit, saleDetailsSplitSinglyArray;
    /**
     * positionofThevend is changed only by a drop-down click, and until then it stays 0, which
     * points at the first vend's ID.
     */
    int positionofThevend, finalAmount = 0;
    List<String> brandSale, brandReciept;
    Set<String> union = new HashSet<String>();
    String[] brandVendAray;
    Set<String> vendUnion = new HashSet<String>();
    /**
     * Scratch cell references that are reassigned for every cell added; after a cell is added to a
     * table it is not changed again.
     */
    private PdfPCell cellSrNo, cell,cell1,cell2,cell3,cell5,cell6,cell7,cellBrandName,cellvendName,cellM,cellN,cellP,cellQ;
    private Image bgImage;
    /**
     * Grey background used for the title block and the column headers in both reports.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    /**
     * Banner view that gets an ad request in onCreate.
     */
    AdView mAdView;

    /**
     * Keeps the given Context in the context field for code that builds this class directly.
     */
    public licienseFeeReport(Context context) {
        this.context = context;
    }
    private Context context;
    /**
     * No-argument constructor, which is the one the Android framework uses when it launches an
     * activity.
     */
    public licienseFeeReport() {
        this.context = context;
    }
    /**
     * Every bottom-bar tap goes to bottomNavigationUtility; the boolean it returns tells the view
     * whether to show the tapped item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item,bottomNavigation);
        }
    };
    /**
     * Sets up the whole screen; vend loading and the request happen here, while the PDF methods
     * run later on the data that comes back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sets a shared static flag on dbcallActivity before any request from this screen is
        // started.
        dbcallActivity.vendStockposition = "true";
        // The empty date strings mean "not picked yet" and are what the Generate button's checks
        // test for.
        myFormat = "yyyy-MM-dd";
        dateStringFromdate="";
        dateStringTodate="";

        setContentView(R.layout.activity_liciensefee_report);
        // The launching intent must carry the "splitProfileRecieved" string array, because it is
        // read below with no null check on the extras.
        Bundle receivedData = getIntent().getExtras();

        // The ad request is built and loaded as soon as the layout is set.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // Read once here and again inside each branch below; the branch decides which index holds
        // which profile value.
        splitProfileRecieved=receivedData.getStringArray("splitProfileRecieved");

        welcomeMsg = findViewById(R.id.welcomerSD);
        efirmName = findViewById(R.id.firmName);
        eownerUniqueID = findViewById(R.id.ownerUniqueID);
        eemailID = findViewById(R.id.emailID);
        eunitCnt = findViewById(R.id.unitCnt);
        ownerUniqueId = findViewById(R.id.ownerUniqueIDInputLayout);
        email = findViewById(R.id.emailIDInputLayout);
        unitCnt = findViewById(R.id.unitCntInputLayout);
        dbProgressBar = findViewById(R.id.progressBar7);
        singleVend=findViewById(R.id.singlevendtobeselected);
        toDate=findViewById(R.id.toDate);
        fromDate=findViewById(R.id.fromDate);


        // Handles the To picker: it copies the picked day into the shared calendar, formats it,
        // stores it in dateStringTodate and hides the soft keyboard.
        final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.MONTH expects, so it is set as is; the
                // "MM" pattern then prints it one higher, so 0 becomes "01".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits ASCII whatever the device locale, so the string sent
                // to the request is always in yyyy-MM-dd form.
                sdf = new SimpleDateFormat(myFormat, Locale.US);


                toDate.setText(sdf.format(myCalendar.getTime()));
                // Read back from the field, so the stored string is exactly what the user sees.
                dateStringTodate = toDate.getText().toString();
                // The keyboard is hidden only if some view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View focused = getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        };
        // Mirror of the To listener, but it fills fromDate and dateStringFromdate.
        final DatePickerDialog.OnDateSetListener fromdate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                sdf = new SimpleDateFormat(myFormat, Locale.US);

                fromDate.setText(sdf.format(myCalendar.getTime()));
                dateStringFromdate = fromDate.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View focused = getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        };

        // Each tap opens a new dialog seeded from the shared calendar, so it starts on the last
        // date picked in either field.
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(licienseFeeReport.this, todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        // Same as the To field, but bound to the fromdate listener.
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(licienseFeeReport.this, fromdate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        // A static "Yes" flag on ownerReportDashboard picks the profile layout; here index 0 goes
        // to the field relabelled Owner Name, index 1 is the firm and index 2 goes to the field
        // relabelled Unit Name.
        if (ownerReportDashboard.unitVendReport.equals("Yes")) {
            splitProfileRecieved = receivedData.getStringArray("splitProfileRecieved");
            ownerUniqueId.setHint("Owner Name");
            email.setHint("Unit Name");
            unitCnt.setHint("Vend Count");

            // The welcome text is taken from index 0 in this branch and from index 1 in the other.
            firmName = splitProfileRecieved[1];
            efirmName.setText(firmName);
            eownerUniqueID.setText(splitProfileRecieved[0]);
            welComeMsg = splitProfileRecieved[0];
            eemailID.setText(splitProfileRecieved[2]);


        } else {
            // In this layout index 0 is shown in the email field, 1 is the welcome text, 2 is the
            // firm, 3 the unit count and 6 the owner ID, so the array needs at least 7 entries.
            splitProfileRecieved = receivedData.getStringArray("splitProfileRecieved");
            welComeMsg = splitProfileRecieved[1];
            firmName = splitProfileRecieved[2];
            emailID = splitProfileRecieved[0];
            unitCount = splitProfileRecieved[3];
            // Index 6 is also read by the vend fetch below, whichever branch ran.
            ownerUniqueID = splitProfileRecieved[6];
            efirmName.setText(firmName);
            eemailID.setText(emailID);
            eownerUniqueID.setText(ownerUniqueID);

        }

        // The profile fields are display-only.
        efirmName.setEnabled(false);
        eownerUniqueID.setEnabled(false);
        eemailID.setEnabled(false);
        generateReport=findViewById(R.id.btnSubmit);
         // The button stays disabled until the vend list is loaded from preferences further down.
         generateReport.setEnabled(false);

        singlevendcalldb = findViewById(R.id.singlevendcalldb);
        saveSharedPreference mySharedPreference = new saveSharedPreference(this);
        // An empty saved string means no vends are cached: a "getVendsForOwner" request is started
        // with profile index 6, the user is asked to tap again, and the screen closes, so the real
        // flow runs on the next open.
        if (mySharedPreference.getVendDetails().equals("")) {
            dbcallActivity backgroundTask = new dbcallActivity(this);
            // The argument array is ordered as [owner ID, action name].
            backgroundTask.execute(new String[]{splitProfileRecieved[6], "getVendsForOwner"});
            Toast.makeText(this, "Getting Your Vends,Please Tap Again..!!!", Toast.LENGTH_LONG).show();
            // finish() closes the screen only after onCreate returns, so the click listener below
            // is still attached, but the screen goes away.
            finish();
        } else {

            // The cached vend string goes straight into the drop-down; it is the same "&"- and
            // "#"-delimited format that receivendsTobeOnEditText parses.
            vendDetailsfromSharedPreferences = mySharedPreference.getVendDetails();
            receivendsTobeOnEditText(vendDetailsfromSharedPreferences);
            // vendName is captured from whatever text the field holds right now; after this it
            // changes only when a drop-down item is clicked.
            vendName=singlevendcalldb.getText().toString();
            System.out.print("vendName Selected-->>"+vendName);
            generateReport.setEnabled(true);
        }


        // The checks run in a fixed order (vend, then From date, then To date) and only the first
        // failure is reported; focus moves to the date field that is missing.
        generateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vendName.equals("")) {
                    Toast.makeText(licienseFeeReport.this, "Kindly Select Vend Name From The Drop Down...!!!", Toast.LENGTH_LONG).show();
                }
                else if (dateStringFromdate.equals("")){

                    Toast.makeText(licienseFeeReport.this, "Kindly Select FROM Date from the Calender...!!!", Toast.LENGTH_LONG).show();
                    fromDate.requestFocus();
                }
                else if (dateStringTodate.equals("")){

                    Toast.makeText(licienseFeeReport.this, "Kindly Select TO Date from the Calender...!!!", Toast.LENGTH_LONG).show();
                    toDate.requestFocus();
                } else {
                    dbcallActivity backgroundTaks = new dbcallActivity(licienseFeeReport.this);
                    // The arguments are [vend ID, date range, action]; the range is the two dates
                    // joined by "X", giving the form "yyyy-MM-ddXyyyy-MM-dd".
                    backgroundTaks.execute(new String[]{vendID[positionofThevend],dateStringFromdate+"X"+dateStringTodate,"LicenseFeeReport"});
                    // An indeterminate progress bar is shown until a result method hides it; both
                    // receivendsTobeOnEditText and licienseFeeReport(String) set it back to
                    // invisible.
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);

                }
            }
        });
    }

    /**
     * Splits the vend string on "&" into one record per vend, then each record on "#"; field 2
     * becomes the display name and field 8 the ID, so every record needs at least 9 fields or an
     * ArrayIndexOutOfBoundsException is thrown. For example, "a#b#ShopOne#c#d#e#f#g#V1" gives the
     * name "ShopOne" and the ID "V1".
     */
    public void receivendsTobeOnEditText(String array1) {
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        // An empty input still splits into one element, so a blank string makes a single record
        // and then fails on field 2.
        String myVend[] = array1.split("&");
        String[] vendNametobeShowned = new String[myVend.length];
        // The vendID entries are filled in the same order as the names, so a picked name's index
        // also indexes its ID.
        vendID = new String[myVend.length];

        for (int i = 0; i < myVend.length; i++) {
            singlevendArray = myVend[i].split("#");
            // The name and the ID are written at the same index i; positionofThevend depends on
            // this pairing.
            vendNametobeShowned[i] = singlevendArray[2];
            vendID[i] = singlevendArray[8];
        }
        // The adapter gets its own view of the name array, which the click handler searches to
        // turn a filtered position back into an original index.
        final ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice, vendNametobeShowned);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.singlevendcalldb);
        // Any touch opens the full list right away without typing; returning false lets the normal
        // touch handling (focus, cursor) still run.
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                acTextView.showDropDown();


                // Returning true here would use up the touch, and the field would no longer take
                // focus or text input.
                return false;
            }
        });
        acTextView.setAdapter(adapter); //update the adapter

        // The position is relative to the filtered list the user saw, not to vendNametobeShowned.
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // By the time this listener runs, the field already holds the picked item's text,
                // so selection equals the chosen name.
                String selection = acTextView.getText().toString();
                // The stored index (of the picked name, as typing may have filtered the list)
                // selects the vend ID that is sent when the report is generated.
                positionofThevend = Arrays.asList(vendNametobeShowned).indexOf(parent.getItemAtPosition(position));
                // If two vends share a name, indexOf returns the first match, so both map to the
                // first one's ID.
                vendName = selection;
                System.out.println("vend selected is-->>" + selection);
                System.out.println("vend position is-->>" + positionofThevend);
                System.out.println("vend ID is-->>" + vendID[positionofThevend]);

            }
        });

    }

    /**
     * Builds the duty report from a payload shaped "count!row@row@…", where each row is
     * "#"-delimited with at least 27 fields (indices 0–26). It writes a 22-column ARCH_C table to
     * app-private storage and then opens it with viewPDF. Each data row produces two lines in the
     * table: the amounts line and a "TR Details" line.
     */
    public void licienseFeeReport(String myRecord) throws FileNotFoundException, DocumentException {
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);

        Font myFont = new Font(Font.FontFamily.HELVETICA, 10,
                Font.BOLD);
        Font myFont1 = new Font(Font.FontFamily.HELVETICA, 12,
                Font.BOLD);

        // These splits run before the try block, so a payload with no "!" throws
        // ArrayIndexOutOfBoundsException straight out of this method instead of being caught
        // below.
        String[] splitreportData = myRecord.split("!");
        String reportCnt = splitreportData[0];
        String reportBrandRows[] = splitreportData[1].split("@");

        // The four numbers are the left, right, top and bottom margins in points.
        Document doc = new Document(PageSize.ARCH_C, 20, 20, 20, 20);


        try {
            // requestPermissions returns at once, so the file is written without waiting for the
            // user's answer.
            verifyStoragePermissions(this);
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // the report is written to the app's private files directory
            String filePath =  firmName.replace(File.separatorChar, '_') + vendName + "-licenseFeeReport.pdf";
            // creating a new pdf instance for printing
            PdfWriter.getInstance(doc, openFileOutput(filePath, MODE_PRIVATE));


            // opening the pdf
            doc.open();


            // A borderless three-cell title row: a fixed greeting line, the report name with the
            // firm and vend, and the date range with the time of generation.
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(0);

            // The drawable is re-encoded to PNG bytes because iText's Image.getInstance takes an
            // encoded image, not an Android Bitmap.
            Bitmap bm = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");

            // This inner try catches only iText and I/O failures, and its finally always closes
            // doc; any other exception, such as a NumberFormatException from the totals, passes
            // through to the outer catch after the close.
            try {
                bgImage = Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("### Excise Duty Paid Report ###"));
                cell.addElement(new Paragraph("Firm Name : " + firmName));
                cell.addElement(new Paragraph("Vend Name : " + vendName));
                cell.addElement(new Paragraph("### Excise Duty Paid Report ###"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph(" From Date : " + dateStringFromdate));
                cell.addElement(new Paragraph(" To Date : " + dateStringTodate));
                // Date.toString() prints the generation time in the JVM's default format and time
                // zone, not in yyyy-MM-dd.
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
          table.addCell(cell);


            // A one-column wrapper puts the borderless title row inside one bordered box, so it
            // can sit in a single spanning cell of the report table.
            PdfPTable titleWrapTable = new PdfPTable(1);
                titleWrapTable.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(table);
                titleWrapTable.addCell(cell);

                // knowing number of table columns and creating table on the basis of number of columns
                System.out.println("tableCols-->22");
                // 22 columns: 4 identifying columns, 8 bottle columns (two per size), PLS/BLS,
                // then 9 duty columns.
                PdfPTable reportTable = new PdfPTable(22);
                reportTable.setWidthPercentage(100);

                // The first two lines each span all 22 columns: the wrapped title block, then a
                // caption line.
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(22);
                cell.addElement(titleWrapTable);
                reportTable.addCell(cell);
                cell = new PdfPCell(new Phrase("Excise Duty Paid Report"));
                cell.setColspan(22);
                reportTable.addCell(cell);



                // The weights add up to 35, so "#" and each bottle column get 1/35 of the width,
                // while Date, Indent, Pass, PLS/BLS and each duty column get 2/35.
                reportTable.setWidths(new float[]{1f, 2f, 2f, 2f, 1f, 1f,1f,1f,1f,1f, 1f,1f,2f,2f,2f,2f,2f,2f,2f,2f,2f,2f});

                // The header cells below add up to exactly 22 columns: 4 single cells, 4 cells
                // spanning 2 columns each, and 10 more single cells.
                cell1 = new PdfPCell(new Phrase("#", myFont1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Date", myFont1));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Indent Number", myFont1));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pass Number", myFont1));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell5);

                // Each bottle size spans two columns, matching the two row fields printed under it
                // (18–19, 20–21, 22–23, 24–25).
                cell6 = new PdfPCell(new Phrase("Quarts(B/L)", myFont1));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell6.setColspan(2);
                reportTable.addCell(cell6);

                cell6 = new PdfPCell(new Phrase("Pints(B/L)", myFont1));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell6.setColspan(2);
                reportTable.addCell(cell6);

                cell6 = new PdfPCell(new Phrase("Nips(B/L)", myFont1));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell6.setColspan(2);
                reportTable.addCell(cell6);

                cell6 = new PdfPCell(new Phrase("Mini(B/L)", myFont1));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell6.setColspan(2);
                reportTable.addCell(cell6);

                // PLS/BLS sits over row field 26, the last amount on the first line.
                cell6 = new PdfPCell(new Phrase("PLS /BLS", myFont1));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell6);

                // The nine duty headers sit over fields 10–12, their sum, fields 13–14, their sum,
                // then 15 and 16.
                cell7 = new PdfPCell(new Phrase("IMFL RED", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("BEER RED", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("CL RED", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Total RED", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("IMFL Addnl RED", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("CL Addnl RED", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Total Addnl RED", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("EDF", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Covid CESS", myFont1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                System.out.println("report starting");
                // The loop runs once per "@"-separated row; the row number comes from rowIndex,
                // not from the payload.
                for (int rowIndex = 0; rowIndex < reportBrandRows.length; rowIndex++) {
                String[] singleBrandStockDetailSplit = reportBrandRows[rowIndex].split("#");

                    // Row numbers start at 1, so rowIndex 0 prints "1".
                    cell = new PdfPCell(new Phrase(String.valueOf(rowIndex + 1),myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[0],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[1],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[2],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    // The bottle quantities are taken from fields 18–25 in pairs, one pair per
                    // size, under the two-column headers.
                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[18],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[19],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[20],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[21],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[22],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[23],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);


                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[24],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[25],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);


                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[26],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    // The duty amounts begin at field 10, after the TR fields 3–9 that are printed
                    // on the second line.
                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[10],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[11],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[12],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                     // The fields are parsed as doubles and added; "100", "20" and "0" give 120.0,
                     // which String.valueOf prints as "120.0". Text that is not a number throws
                     // NumberFormatException and ends the whole report.
                     Double totalRED=(Double.parseDouble(singleBrandStockDetailSplit[10]))+(Double.parseDouble(singleBrandStockDetailSplit[11]))+(Double.parseDouble(singleBrandStockDetailSplit[12]));
                    cell = new PdfPCell(new Phrase(String.valueOf(totalRED),myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[13],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[14],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);
                    // Same pattern with two fields: "5.5" and "4.5" give 10.0, printed as "10.0".
                    Double totalAddnlRED=(Double.parseDouble(singleBrandStockDetailSplit[13]))+(Double.parseDouble(singleBrandStockDetailSplit[14]));
                    cell = new PdfPCell(new Phrase((String.valueOf(totalAddnlRED)),myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[15],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[16],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);



                    // The second line of each row starts with a caption spanning the first 13
                    // columns, so the nine TR values line up under the duty columns.
                    cell = new PdfPCell(new Phrase("TR Details :-"));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setColspan(13);
                    reportTable.addCell(cell);

                    // TR values come from fields 3–9, with "-" filling the Total RED and Total
                    // Addnl RED positions.
                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[3],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[4],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[5],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    // The placeholder cells keep this line at exactly 22 cells; iText does not
                    // render a trailing row with fewer cells than the table has columns.
                    cell = new PdfPCell(new Phrase("-"));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[6],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[7],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);
                    cell = new PdfPCell(new Phrase("-"));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[8],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[9],myFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                }
                // The footer notice is nested in a single 22-span cell of the report table, so it
                // prints as the table's last row.
                PdfPTable footerTable = new PdfPTable(22);
                footerTable.setWidthPercentage(100);

                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(22);
                footerTable.addCell(cell);

                // A full-width cell holds the footer table, keeping reportTable's last row
                // complete.
                cell = new PdfPCell();
                cell.setColspan(22);
                cell.addElement(footerTable);
                reportTable.addCell(cell);

                // adding data od pdf to pdf file
                doc.add(reportTable);
                doc.addAuthor("Ravi Kumar");
                System.out.println("Yaha Tak Agaya2");

                // The same relative name used with openFileOutput is passed on, and viewPDF
                // resolves it against getFilesDir().
                viewPDF(filePath);

            } catch (DocumentException dex) {
                Log.e("PDFCreator", "DocumentException:" + dex);
            } catch (IOException ex) {
                Log.e("PDFCreator", "ioException:" + ex);
            } finally {
                // Closing the document finishes the PDF and closes the stream that openFileOutput
                // opened.
                doc.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        /**
         * Opens a file from getFilesDir() in an external PDF viewer through a content URI,
         * granting the viewer temporary access. If no app can show PDFs, the
         * ActivityNotFoundException is only printed.
         */
        void viewPDF( String mStringPath) {

            // The path is relative: getFilesDir() is the same directory that openFileOutput writes
            // to.
            File fileO =  new File(getFilesDir(),mStringPath);
            System.out.println("fileO-->>"+fileO);
            // The authority is the package name plus ".provider"; it must match a FileProvider
            // declared in the manifest whose paths cover the files directory, or getUriForFile
            // throws IllegalArgumentException.
            Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileO);
            System.out.println("uriPdfPath-->>"+uriPdfPath);
            Log.d("pdfPath", "" + uriPdfPath);
            Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
            pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Putting the URI in ClipData as well as in the data field lets the grant flags below
            // apply to it.
            pdfOpenIntent.setClipData(ClipData.newRawUri("", uriPdfPath));

            pdfOpenIntent.setDataAndType(uriPdfPath, "application/pdf");
            // The grant flags let the receiving app open the content URI without any storage
            // permission of its own.
            pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                System.out.println("file path--->>> " + uriPdfPath);
                // FLAG_ACTIVITY_CLEAR_TOP was set with setFlags before the grant flags were added,
                // so both sets of flags take effect.
                startActivity(pdfOpenIntent);
                System.out.println("It Means Opend");
            } catch (ActivityNotFoundException activityNotFoundException) {
                System.out.println("Exception is-->>"+activityNotFoundException);
            }

        }



    /**
     * Builds a six-column stock report from a payload "count!row@row@…", where count is the number
     * of rows to print and each row is "#"-delimited with at least 5 fields. It writes the PDF
     * under MyExcise in external storage and opens it through a file URI. A count larger than the
     * number of rows causes an ArrayIndexOutOfBoundsException, which the outer catch prints.
     */
    public void singleVendStockPosition(String data) throws FileNotFoundException, DocumentException {


        // For example, "2!BrandA#1#2#3#4@BrandB#5#6#7#8" prints two rows, BrandA and BrandB, with
        // four quantities each.
        String[] reportData = data.split("!");
        final String singleVendValues=reportData[0];

        // _11X17 is the tabloid page size; the margins are 20 points on each side.
        Document doc = new Document(PageSize._11X17, 20, 20, 20, 20);


        try {
            // The directory below is public external storage, so on older API levels writing there
            // depends on the permission requested here, and the request returns without waiting
            // for an answer.
            verifyStoragePermissions(this);
            // /sdcard/ is a link to the external storage folder
            String path = Environment.getExternalStorageDirectory().getPath() + "/MyExcise/";
            // the report folder "MyExcise"
            File folder = new File(path);
            // The folder is created only if missing; later runs reuse it and overwrite a report
            // with the same name.
            if (!folder.exists()) {
                // this will create our MyExcise folder if its not already present
                folder.mkdirs();
            }

            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // The name joins the firm (with path separators replaced by "_") and the vend, so a
            // new report for the same pair replaces the old file.
            String filePath = path + firmName.replace(File.separatorChar, '_') + vendName + "-stockPosition.pdf";
            File file = new File(filePath);

            // creating a new pdf instance for printing
            PdfWriter.getInstance(doc, new FileOutputStream(file));


            doc.open();


            // Same borderless three-cell title layout as the duty report, but the third cell shows
            // only the generation time.
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(0);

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
                cell.setBorder(0);
                cell.addElement(new Paragraph("### Stock Position Report ###"));
                cell.addElement(new Paragraph("Firm Name : " + firmName));
                cell.addElement(new Paragraph("Vend Name : " + vendName));
                cell.addElement(new Paragraph("### Stock Position Report ###"));
                table.addCell(cell);



                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                table.addCell(cell);

                // end of title table


                PdfPTable titleWrapTable = new PdfPTable(1);
                titleWrapTable.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(table);
                titleWrapTable.addCell(cell);

                // knowing number of table columns and creating table on the basis of number of columns
                System.out.println("tableCols-->6");
                // Six columns: serial number, brand, and the four bottle sizes.
                PdfPTable reportTable = new PdfPTable(6);
                reportTable.setWidthPercentage(100);

                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(6);
                cell.addElement(titleWrapTable);
                reportTable.addCell(cell);
                cell = new PdfPCell(new Phrase("Stock Position Report"));
                cell.setColspan(6);
                reportTable.addCell(cell);


                // These headers use the default font, unlike the bold 12-point headers of the duty
                // report.
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                reportTable.addCell(cell2);


                cell3 = new PdfPCell(new Phrase("Quarts"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Miniature"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);




                System.out.println("report starting");
                String singleBrandString[]=new String[Integer.parseInt(singleVendValues)];
                // The row count is parsed from the text before the "!", so a value that is not a
                // number throws NumberFormatException and nothing is opened.
                for (int j=0; j<Integer.parseInt(singleVendValues);j++) {
                    String singleBrandString1[]=reportData[1].split("@");


                    System.out.println("singleBrandString-->>>"+singleBrandString1[j]);

                    // Fields 0–4 are the brand name followed by the quarts, pints, nips and
                    // miniature counts, in header order.
                    String singleBrandStockDetailSplit[] = singleBrandString1[j].split("#");

                    // Serial numbers start at 1.
                    cell = new PdfPCell(new Phrase(String.valueOf(j + 1)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[0]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[1]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[3]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStockDetailSplit[4]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    reportTable.addCell(cell);
                }


                // The footer is nested the same way as in the duty report, inside one 6-span cell.
                PdfPTable footerTable = new PdfPTable(6);
                footerTable.setWidthPercentage(100);

                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(6);
                footerTable.addCell(cell);



                cell = new PdfPCell();
                cell.setColspan(6);
                cell.addElement(footerTable);
                reportTable.addCell(cell);


                // adding data od pdf to pdf file
                doc.add(reportTable);
                doc.addAuthor("Ravi Kumar");
                System.out.println("Yaha Tak Agaya2");
                Intent intent;

                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/MyExcise/", firmName.replace(File.separatorChar, '_')+vendName + "-stockPosition.pdf"));
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(uri, "application/pdf");
                // No grant flags are set here, because a file URI carries no grants; the viewer
                // reads the path directly.
                try {
                    startActivity(intent);
                    // Once the viewer starts, Generate is disabled; the only place it is enabled
                    // again is onCreate.
                    generateReport.setEnabled(false);
                } catch (ActivityNotFoundException activityNotFoundException) {
                }


            } catch (DocumentException dex) {
                Log.e("PDFCreator", "DocumentException:" + dex);
            } catch (IOException ex) {
                Log.e("PDFCreator", "ioException:" + ex);
            } finally {
                doc.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Checks only WRITE_EXTERNAL_STORAGE and, if it is not granted, asks for both storage
     * permissions with request code 1; it never blocks, and the answer arrives later through the
     * activity's permission callback.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Works from any Activity because it is static and uses only the one passed in.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If the permission is already granted, nothing is requested.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
}
