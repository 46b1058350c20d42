/*
 * Records a vend's daily collection for a chosen date and turns a delimited daily-report string
 * into a PDF with several sections. onCreate takes the vend details array from the launching
 * intent, fills the fixed vend and unit fields, and wires up a date picker and a submit button.
 * After the user confirms, the submit button passes the vend id, date, currency and the three
 * amounts to dbcallActivity with the tag "dailyCollection". sendSMS asks dbcallActivity for
 * "getVDR" with the same vend id and stored date, and raises the static reportForOwner flag.
 * createPDF parses the report string into receipt, sale, transfer and special-sale rows of one
 * 23-column iText table, writes it to the app's private files directory, and then either enables
 * the view button or emails the file and clears the flag; stodayDate and that flag are the state
 * these paths share, so a submit click must set stodayDate before sendSMS runs.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/** @noinspection deprecation */
public class dailyCollection extends AppCompatActivity {
    /**
     * Points at the generated PDF inside getFilesDir(). createPDF sets it to the same name it
     * opens with openFileOutput, and the owner path passes it to sendEmailSMTPAttachment as the
     * attachment.
     */
    File fileO;
    /**
     * Holds the last date picked. It also seeds the picker's starting year, month and day, so
     * reopening the picker starts from the previous choice instead of today.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Built in onDateSet each time a date is picked; it fixes the "yyyy-MM-dd" text shown in the
     * date field.
     */
    SimpleDateFormat sdf;
    Calendar myCalendarTodayDate = Calendar.getInstance();
    String dateString;
    String dateStringTodate;
    /**
     * Holds the date-field text captured when submit is clicked. That same text goes to
     * dbcallActivity for "dailyCollection" and is reused by sendSMS for "getVDR", so sendSMS sees
     * null until submit has been clicked once.
     */
    String stodayDate;
    /**
     * Only enabled by createPDF at the end of the interactive (non-owner) path, after the report
     * table has been added to the document.
     */
    Button generateReport;
    private Context context;
    TextView welcomeMsg;
    String welComeMsg;
    /**
     * Filled from index 3 of entireVendDetailsArray in onCreate and sent as the first argument of
     * both dbcallActivity requests.
     */
    String svendId;
    String svendName;
    Spinner chooseBrand, brandCat,Currencye;
    String sunitName;
    /**
     * Hidden and switched out of indeterminate mode by createPDF on the interactive path only; the
     * owner path leaves it as it is.
     */
    ProgressBar dbProgressBar;
    /**
     * Static, so its value is shared by every instance of this activity rather than held per
     * screen. sendSMS sets it to true; createPDF reads it to choose between the toast-and-enable
     * path and the email path, and clears it after emailing.
     */
    static boolean reportForOwner;

    /**
     * Request code passed to ActivityCompat.requestPermissions; any result callback would see this
     * value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are asked for together, but only the write permission is checked
     * before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String[] singleVendArray;
    String vendUniqueID;
    /**
     * Taken from the "entireVendDetailsArray" intent extra. The shown code reads index 1 as the
     * unit name, 2 as the value stored in mob, 3 as the vend id and 6 as the vend name.
     */
    String[] entireVendDetailsArray;
    private BottomNavigationView bottomNavigation;

    TextInputLayout vendName;
    TextInputLayout selectedDate;
    TextInputLayout todayDate;
    TextInputEditText chooseDateHint;
    TextInputLayout firmName;
    TextInputLayout unitName;
    TextInputLayout vendId;
    TextInputEditText efirmName;
    TextInputEditText eunitName;
    TextInputEditText evendName;
    TextInputEditText evendUniqueID;

    TextInputLayout pintBoxes;
    TextInputLayout looseQuarts;
    TextInputLayout looseNips;
    TextInputLayout looseMinni;
    TextInputLayout loosePints;
    TextInputLayout boxQuarts;
    TextInputLayout boxNips;
    TextInputLayout boxMinni;
    TextInputLayout vehicleNo;
    TextInputLayout driverName;
    TextInputLayout driverMobile;

    TextInputEditText vendNameE;
    TextInputEditText fromDate;
    TextInputEditText toDate;
    TextInputEditText selectedDateE;
    TextInputEditText firmNameE;
    TextInputEditText unitNameE;
    TextInputEditText vendIdE;
    TextInputEditText pintBoxesE;
    TextInputEditText looseQuartsE;
    TextInputEditText looseNipsE;
    TextInputEditText looseMinniE;
    TextInputEditText loosePintsE;
    TextInputEditText boxQuartsE;
    TextInputEditText boxNipsE;
    TextInputEditText boxMinniE;
    TextInputEditText vehicleNoE;

    /**
     * Reset to 0 before the sale rows are written. Each sale row's total is added to it, then the
     * special-sale grand total is added, so after the summary it holds the combined total.
     */
    double finalAmount = 0;
    String targetPdf;

    String[] selectedBrandStringSplit;
    /**
     * Each array holds one "@"-separated record per receipt or sale. They are only assigned when
     * the header count for that kind is above zero, and every loop over them is bounded by that
     * same count.
     */
    String[] receiptDetailsSplit, saleDetailsSplit;
    /**
     * Scratch arrays holding the "#"-split fields of one record. After a receipt lookup loop
     * breaks on a matching brand, receiptDetailsSplitSinglyArray still holds that receipt, and the
     * sale fallback later reads its closing-balance fields.
     */
    String[] receiptDetailsSplitSinglyArray, saleDetailsSplitSinglyArray;

    private Image bgImage;
    /**
     * Scratch cells that are reassigned for every header and row; each holds only the cell being
     * built at that moment.
     */
    private PdfPCell cell, cell1, cell2, cell3, cell4,cell5,cell6, cell7,cell8,cell9,cell10;
    /**
     * Column headers for the four pack sizes. The same four instances are added once for every
     * Quarts/Pints/Nips/Minni group in every section header.
     */
    private PdfPCell cellQ,cellP,cellN,cellM;
    /**
     * Background for header cells and for the block holding the title and summary.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    String [] unitArray;
    String[] selectedBrands;
    String[] singleSelectedBrandArray;

    String Currency;
    String cashEDIT,rtgsEDIT,ChequeEDIT;
    TextInputEditText cashEDITe,rtgsEDITe,ChequeEDITe;
    Button saveDetails;

    AdView mAdView;

    /**
     * Hands every bottom-navigation selection to bottomNavigationUtility. Under the Android
     * listener contract, the returned boolean decides whether the tapped item is shown as
     * selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener=
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };//navigation item selection handling


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_collection);

        // Loads a banner ad into the adView from the layout with a default request before the rest
        // of the screen is set up.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation=findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // The launching intent must carry extras with "entireVendDetailsArray". The array is read
        // at once, and its fields fill the vend and unit inputs a few lines later.
        Bundle mBundle = getIntent().getExtras();
        entireVendDetailsArray=mBundle.getStringArray("entireVendDetailsArray");

        vendName = findViewById(R.id.vendNameInputLayout);
        selectedDateE = findViewById(R.id.chooseDate);
        firmNameE = findViewById(R.id.firmName);
        unitNameE = findViewById(R.id.unitName);
        vendNameE=findViewById(R.id.vendName);
        Currencye =findViewById(R.id.Currency);
        // The currency spinner is forced to position 1 and disabled, so submit always sends the
        // entry at that position.
        Currencye.setSelection(1);
        Currencye.setEnabled(false);
        cashEDITe=findViewById(R.id.cashEDIT);
        rtgsEDITe=findViewById(R.id.rtgsEDIT);
        ChequeEDITe=findViewById(R.id.ChequeEDIT);
        dbProgressBar=findViewById(R.id.progressBar3);
        generateReport=findViewById(R.id.viewReportButton);

        // The fixed indices of the intent array: 6 is the vend name, 3 the vend id and 1 the unit
        // name. The names and id are shown read-only, and the id is used in both database calls.
        svendName = entireVendDetailsArray[6];
         svendId= entireVendDetailsArray[3];
        sunitName=entireVendDetailsArray[1];

        vendNameE.setText(svendName);
        unitNameE.setText(sunitName);

        // The vend-name layout and unit field are disabled so only the date and amounts can be
        // edited. Focus goes to the date field because a date is checked first on submit.
        vendName.setEnabled(false);
        unitNameE.setEnabled(false);
        selectedDateE.requestFocus();

       saveDetails=findViewById(R.id.btnSubmit);
        saveDetails.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Every input is read into fields at click time. The confirmation dialog's Submit
                // handler later sends these field values, not the live widget text.
                Currency=Currencye.getSelectedItem().toString();
                cashEDIT=cashEDITe.getText().toString();
                rtgsEDIT=rtgsEDITe.getText().toString();
                stodayDate=selectedDateE.getText().toString();
                ChequeEDIT=ChequeEDITe.getText().toString();



                // Checks run in order: the date first, then the cash amount. Cash is rejected only
                // when it is empty or exactly "0"; this is a string comparison, so "0.0" or "00"
                // get through. RTGS and cheque are not checked and may be sent as empty strings.
                if(stodayDate.equals("")) {
                    Toast.makeText(dailyCollection.this, "Please Choose Date From The Calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                }else if(cashEDIT.equals("")  || cashEDIT.equals("0")){
                    Toast.makeText(dailyCollection.this, "Please Enter Final Daily Collection Collected..!!!", Toast.LENGTH_LONG).show();
                    cashEDITe.requestFocus();
                } else{
                    // The dialog is made non-cancelable below, so it can only be closed with
                    // Submit or Cancel, never by back press or an outside touch.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(dailyCollection.this);
                    builder1.setTitle("Important Alert");
                    builder1.setMessage("Make Sure you have freezed : RECEIPTS,SALES,SPECIAL SALES For the Selected Date.These Items Can Not be Updated Once Daily Collection Is Recorded..!!");
                    builder1.setPositiveButton(
                            "Submit",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Argument order is vend id, date, currency, cash, RTGS,
                                    // cheque, and the operation tag "dailyCollection" last.
                                    // Nothing is sent unless the user presses Submit here.
                                    new dbcallActivity(dailyCollection.this).execute(new String[]{svendId, stodayDate,Currency,cashEDIT,rtgsEDIT,ChequeEDIT,"dailyCollection"});

                                }
                            });
                    builder1.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel only logs and closes the dialog; no request is made
                                    // and the fields keep their values.
                                    System.out.println("Anyhow1");

                                }
                            });


                    builder1.setCancelable(false);
                    builder1.show();



                }
            }
        });



        // Writes the picked date as "yyyy-MM-dd" with Locale.US, so the digits stay ASCII whatever
        // the device locale. monthOfYear is zero-based and goes straight into Calendar.MONTH: day
        // 5 with monthOfYear 2 is formatted as "-03-05".
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                selectedDateE.setText("choosing");
                myCalendar.set(YEAR, year);
                myCalendar.set(MONTH, monthOfYear);
                myCalendar.set(DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                sdf = new SimpleDateFormat(myFormat, Locale.US);
                selectedDateE.setText(sdf.format(myCalendar.getTime()));
            }

        };

        // Tapping the date field opens a DatePickerDialog that starts at myCalendar's current
        // year, month and day and reports back through the listener above.
        selectedDateE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(dailyCollection.this, date, myCalendar
                        .get(YEAR), myCalendar.get(MONTH),
                        myCalendar.get(DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Reads index 2 of the vend details into mob, then requests "getVDR" for the stored vend id
     * and date.
     */
    public void sendSMS() {
       String  mob = entireVendDetailsArray[2];

        new dbcallActivity(dailyCollection.this).execute(new String[]{this.svendId, this.stodayDate, "getVDR"});
        // Set after the request is started. The flag makes the next createPDF call email the PDF
        // instead of enabling the view button.
        reportForOwner=true;
    }


    /**
     * vedDailyReport is split on "!". Part [0] is a "#" header whose fields are [1] report date,
     * [2] receipt count, [3] sale count, [5] firm, [6] unit, [7] vend name and [9] the first
     * argument of the emailer. Parts [1] and [2] are receipts and sales separated by "@". Part [3]
     * holds to-vend transfers or "NoToVend", and part [4] holds from-vend transfers or
     * "NoFromVend".
     */
    public void createPDF(String vedDailyReport) throws FileNotFoundException, DocumentException {

        // A LinkedHashSet keeps the order in which brands are first seen: receipt brands first,
        // then sale-only brands, and that order becomes the row order of the sale section. The two
        // HashSets have no set order, so transfer and special-sale rows may come out in any order.
        LinkedHashSet<String> uniqeBrandWithSale = new LinkedHashSet<String>();
        Set<String> transferbrandSet = new HashSet<String>();
        Set<String> specialSaleUnion = new HashSet<String>();
        Double specialsaleGrandTotal=0.0;


        int k;
        int i=0;
        int j=0;
        // At least five "!" parts are needed, because parts [3] and [4] are read at once whatever
        // the counts are.
        String[] splitVedDailyReport=vedDailyReport.split("!");
        String toVendTransfer=splitVedDailyReport[3];
        String fromVendTransfer=splitVedDailyReport[4];
        String[] splitVedDailyReportSinglyArray=splitVedDailyReport[0].split("#");

        // The counts come from header fields [2] and [3]. A count of 0 leaves the matching split
        // array unassigned, and the loops below then run zero times.
        if(Integer.parseInt(splitVedDailyReportSinglyArray[2])>0){
            receiptDetailsSplit=splitVedDailyReport[1].split("@");
        }
        if(Integer.parseInt(splitVedDailyReportSinglyArray[3])>0){
            String saleDetails=splitVedDailyReport[2];
            System.out.println("saleDetailsString---->>"+saleDetails);
            saleDetailsSplit=saleDetails.split("@");
        }

       // Sales Brand List

        for( int y=0;y<Integer.parseInt(splitVedDailyReportSinglyArray[2]);y++){
            try{
                // The receipt brand is field [0]. Adding it to the set drops duplicates, so a
                // brand with several receipt records gets one row.
                receiptDetailsSplitSinglyArray= receiptDetailsSplit[y].split("#");
                ArrayList<String> unionBrands = new ArrayList<String>(Arrays.asList(receiptDetailsSplitSinglyArray[0]));
                uniqeBrandWithSale.add(receiptDetailsSplitSinglyArray[0]);
            }catch(ActivityNotFoundException e){
                System.out.println("Exception is-->>"+e);
            }
        }
        // Sale brands are added after receipt brands. A brand already seen in receipts keeps its
        // earlier place, and a sale-only brand is appended.
        for( int y=0;y<Integer.parseInt(splitVedDailyReportSinglyArray[3]);y++){
            try{
                saleDetailsSplitSinglyArray= saleDetailsSplit[y].split("#");
                uniqeBrandWithSale.add(saleDetailsSplitSinglyArray[0]);
            }catch(ActivityNotFoundException e){
                System.out.println("Exception in sale-->>"+e);
            }
            //Check For Special Sale
            if(!saleDetailsSplitSinglyArray[13].equals("NoBreakage")){
                // A sale record goes into the special-sale set when field [13] is not
                // "NoBreakage", or, failing that, when field [14] is not "NoLess". The whole
                // record string is the set element, so identical records collapse into one.
                specialSaleUnion.add(saleDetailsSplit[y]);
                if(!saleDetailsSplitSinglyArray[17].equals("NoLess")){
                    specialSaleUnion.add(saleDetailsSplit[y]);
                }
            }else if(!saleDetailsSplitSinglyArray[14].equals("NoLess")){
                specialSaleUnion.add(saleDetailsSplit[y]);
            }
        }
        System.out.println("Sale Union---->>"+uniqeBrandWithSale);
        // arrayspecialSale is a snapshot of the HashSet. Its order is the set's iteration order,
        // which fixes the numbering of special-sale rows.
        String[] arrayspecialSale = new String[specialSaleUnion.size()];
        specialSaleUnion.toArray(arrayspecialSale);
        System.out.println("arrayspecialSale-->>"+arrayspecialSale);

        // ARCH_C page with 10-point margins on all four sides; the single main table is laid out
        // across this page.
        Document document = new Document(PageSize.ARCH_C, 10, 10, 10, 10);
        try {
            // Both branches ask for storage permission; only the interactive branch also hides the
            // progress bar. The request does not wait for the user, and the PDF below is written
            // to internal storage either way.
            if(reportForOwner){
                System.out.println("m i here");
                verifyStoragePermissions(this);
            }else {
                // hide the progress bar
                dbProgressBar.setVisibility(View.INVISIBLE);
                dbProgressBar.setIndeterminate(false);
                verifyStoragePermissions(this);
            }
            SimpleDateFormat sdfOut = new SimpleDateFormat("ddMMyyyy");
            // The name is vend name, report date and "-DailyReport.pdf". The same vend and date
            // always give the same name, and MODE_PRIVATE without MODE_APPEND overwrites any
            // earlier file of that name.
            String fileName = splitVedDailyReportSinglyArray[7] + "-" + splitVedDailyReportSinglyArray[1] + "-DailyReport.pdf";
            FileOutputStream fOut = openFileOutput(fileName, Context.MODE_PRIVATE);
            // fileO names the same file openFileOutput just opened, since both resolve against the
            // app's files directory.
            fileO = new File(this.getFilesDir(), fileName);
            PdfWriter writer = PdfWriter.getInstance(document, fOut);
            document.open();
            document.setPageCount(1);

            // The title block is a borderless three-cell row: a greeting line, the firm, unit and
            // vend lines, and the report and generate dates. It is nested inside table2 and then
            // inside a full-width gray cell of the main table.
            PdfPTable table1 = new PdfPTable(3);
            table1.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setBorder(0);
            Font f2 = new Font(Font.FontFamily.HELVETICA, 12.0f, Font.BOLD);
            System.out.println("Yaha Tak Agaya");
            try {
                cell.addElement(new Paragraph("Om Namaha Bhagwate VasuDevAye Namah...!!!!"));
                table1.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("### Vend Daily Report ###", f2));
                cell.addElement(new Paragraph("Firm Name : " + splitVedDailyReportSinglyArray[5], f2));
                cell.addElement(new Paragraph("Unit Name : " + splitVedDailyReportSinglyArray[6], f2));
                cell.addElement(new Paragraph("Vend Name : " + splitVedDailyReportSinglyArray[7], f2));
                cell.addElement(new Paragraph("### Vend Daily Report ###", f2));
                table1.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph(" Report Date: " + splitVedDailyReportSinglyArray[1], f2));
                // The generate time is the Date.toString form of the current moment, not a
                // formatted date like the report date.
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime(), f2));
                table1.addCell(cell);

                PdfPTable table2 = new PdfPTable(1);
                table2.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(table1);
                table2.addCell(cell);

                int size;
                // The main table has 23 columns, and every row of every section must fill exactly
                // 23, or later cells shift into the next row. countTable4Cell (5) is the span of
                // the special-sale total, and countTable5Cell (4) is the width of each pack-size
                // group.
                int countTable3Cell = 23;
                int countTable4Cell = 5;
                int countTable5Cell = 4;
                int totalcountSpecialSale = 23;

                PdfPTable table = new PdfPTable(countTable3Cell);
                table.setWidthPercentage(100);
                // The relative widths must number 23, the column count. They add up to 2 + 12 +
                // 21×3 = 77, so the brand column gets 12/77, about 15.6 percent of the page width,
                // and each numeric column gets 3/77.
                float pdfcolumnWdith[] = {2, 12, 3, 3, 3, 3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};

                table.setWidths(pdfcolumnWdith);

                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(countTable3Cell);
                cell.addElement(table2);
                table.addCell(cell);

                cell = new PdfPCell(new Phrase("Normal Sale Details", f2));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setColspan(countTable3Cell);
                table.addCell(cell);

                // First header row: "#" and "Brands" span two rows, then Receipt, Sale, Rate and
                // Amount span 4 each, "Total Amount" spans two rows in one column, and Closing
                // Balance spans 4. That gives 2 + 16 + 1 + 4 = 23 columns.
                cell1 = new PdfPCell(new Phrase("#", f2));
                cell2 = new PdfPCell(new Phrase("Brands", f2));
                cell4 = new PdfPCell(new Phrase("Receipt", f2));
                cell6 = new PdfPCell(new Phrase("Sale", f2));
                cell7 = new PdfPCell(new Phrase("Rate", f2));
                cell8 = new PdfPCell(new Phrase("Amount", f2));
                cell9 = new PdfPCell(new Phrase("Total Amount", f2));
                cell10 = new PdfPCell(new Phrase("Closing Balance(Generate Date)", f2));

                cell1.setRowspan(2);
                cell2.setRowspan(2);
                cell4.setColspan(4);
                cell6.setColspan(4);

                cell7.setColspan(4);
                cell8.setColspan(4);
                cell9.setRowspan(2);
                cell10.setColspan(4);

                cell1.setBackgroundColor(myColor);
                cell2.setBackgroundColor(myColor);
                cell4.setBackgroundColor(myColor);
                cell6.setBackgroundColor(myColor);
                cell7.setBackgroundColor(myColor);
                cell8.setBackgroundColor(myColor);
                cell9.setBackgroundColor(myColor);
                cell10.setBackgroundColor(myColor);



                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);


                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell9.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell10.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell10.setHorizontalAlignment(Element.ALIGN_CENTER);


                table.addCell(cell1);
                table.addCell(cell2);
                table.addCell(cell4);
                table.addCell(cell6);
                table.addCell(cell7);
                table.addCell(cell8);
                table.addCell(cell9);
                table.addCell(cell10);
                cellQ=new PdfPCell(new Phrase("Quarts", f2));
                cellP=new PdfPCell(new Phrase("Pints", f2));
                cellN=new PdfPCell(new Phrase("Nips", f2));
                cellM=new PdfPCell(new Phrase("Minni", f2));
                cellQ.setBackgroundColor(myColor);
                cellP.setBackgroundColor(myColor);
                cellN.setBackgroundColor(myColor);
                cellM.setBackgroundColor(myColor);
                // The five Quarts/Pints/Nips/Minni groups fill the second header row: 20 cells in
                // columns 2–17 and 19–22. Column 18 is already taken by the two-row "Total
                // Amount", and columns 0–1 by "#" and "Brands".
                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                cell = new PdfPCell();
                cell.setColspan(countTable3Cell);


                // Row order follows uniqeBrandWithSale. Each brand row holds an index, the brand,
                // 4 receipt cells and 17 sale-side cells, which is 23.
                size = uniqeBrandWithSale.size();
                String[] arrayBrand = new String[size];
                uniqeBrandWithSale.toArray(arrayBrand);
                float totalAmountSales;
                String BrandOk="F";
                finalAmount=0;
                for( i = 0; i < size; i++){
                    table.addCell(cell=new PdfPCell(new Phrase(String.valueOf(i+1), f2)));
                    table.addCell(cell=new PdfPCell(new Phrase(arrayBrand[i].toUpperCase(), f2)));
                    BrandOk="F";
                    // Finds the first receipt for this brand. Fields [1..4] are the four receipt
                    // quantities; a brand with no receipt gets four dashes instead.
                    for( k=0; k<Integer.parseInt(splitVedDailyReportSinglyArray[2]);k++)
                    {
                        receiptDetailsSplitSinglyArray = receiptDetailsSplit[k].split("#");
                        if( (arrayBrand[i]).equals( (receiptDetailsSplitSinglyArray[0])))
                        {
                            table.addCell(receiptDetailsSplitSinglyArray[1]);
                            table.addCell(receiptDetailsSplitSinglyArray[2]);
                            table.addCell(receiptDetailsSplitSinglyArray[3]);
                            table.addCell(receiptDetailsSplitSinglyArray[4]);
                            BrandOk="T";
                            break;
                        }
                    }
                    if(BrandOk.equals("F")){
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                    }
                    BrandOk="F";
                    // Finds the first sale for this brand. Sale fields are [1..4] quantities,
                    // [9..12] rates and [5..8] closing balance.
                    for( j=0; j<Integer.parseInt(splitVedDailyReportSinglyArray[3]);j++){
                        saleDetailsSplitSinglyArray= saleDetailsSplit[j].split("#");
                        if((arrayBrand[i]).equals((saleDetailsSplitSinglyArray[0]))){
                            table.addCell(saleDetailsSplitSinglyArray[1]);
                            table.addCell(saleDetailsSplitSinglyArray[2]);
                            table.addCell(saleDetailsSplitSinglyArray[3]);
                            table.addCell(saleDetailsSplitSinglyArray[4]);
                            table.addCell(saleDetailsSplitSinglyArray[9]);
                            table.addCell(saleDetailsSplitSinglyArray[10]);
                            table.addCell(saleDetailsSplitSinglyArray[11]);
                            table.addCell(saleDetailsSplitSinglyArray[12]);
                            BrandOk="T";
                            // Each amount is the integer quantity times the float rate. For
                            // example, quantity 3 at rate 150.5 gives 451.5, and the row total is
                            // the sum of the four amounts.
                            float amout1=Integer.parseInt(saleDetailsSplitSinglyArray[1])*Float.parseFloat(saleDetailsSplitSinglyArray[9]);
                            float amout2=Integer.parseInt(saleDetailsSplitSinglyArray[2])*Float.parseFloat(saleDetailsSplitSinglyArray[10]);
                            float amout3=Integer.parseInt(saleDetailsSplitSinglyArray[3])*Float.parseFloat(saleDetailsSplitSinglyArray[11]);
                            float amout4=Integer.parseInt(saleDetailsSplitSinglyArray[4])*Float.parseFloat(saleDetailsSplitSinglyArray[12]);
                            totalAmountSales=amout1+amout2+amout3+amout4;
                            table.addCell(String.valueOf(amout1));
                            table.addCell(String.valueOf(amout2));
                            table.addCell(String.valueOf(amout3));
                            table.addCell(String.valueOf(amout4));
                            table.addCell(String.valueOf(totalAmountSales));

                            // Only matched sale rows add to finalAmount; receipt-only brands add
                            // nothing to the normal-sale total.
                            finalAmount+=totalAmountSales;
                            table.addCell(saleDetailsSplitSinglyArray[5]);
                            table.addCell(saleDetailsSplitSinglyArray[6]);
                            table.addCell(saleDetailsSplitSinglyArray[7]);
                            table.addCell(saleDetailsSplitSinglyArray[8]);
                            break;
                        }
                    }

                    // Thirteen dashes stand for the sale, rate, amount and total cells. The
                    // closing balance then comes from the receipt record: a brand with no sale can
                    // only have entered the set through a receipt, so the receipt loop above
                    // matched and left that receipt in receiptDetailsSplitSinglyArray.
                    if(BrandOk.equals("F")){
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");

                        table.addCell(receiptDetailsSplitSinglyArray[5]);
                        table.addCell(receiptDetailsSplitSinglyArray[6]);
                        table.addCell(receiptDetailsSplitSinglyArray[7]);
                        table.addCell(receiptDetailsSplitSinglyArray[8]);
                    }
                }


                System.out.println("Transfer Brand Details");
                // The transfer section reuses the same 23-column table. Its first header row is
                // "#" and "Brand" (two rows each), Incoming 9, Outgoing 8 and Closing Balance 4.
                cell = new PdfPCell(new Phrase("Transfer Brand Details", f2));
                cell.setColspan(countTable3Cell);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell);

                cell1 =new PdfPCell(new Phrase("#", f2));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell1.setBackgroundColor(myColor);
                cell1.setRowspan(2);
                table.addCell(cell1);

                cell2 =new PdfPCell(new Phrase("Brand Name", f2));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell2.setBackgroundColor(myColor);
                cell2.setRowspan(2);
                table.addCell(cell2);


                cell3 =new PdfPCell(new Phrase("Incoming Receipts", f2));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell3.setBackgroundColor(myColor);
                cell3.setColspan(9);
                table.addCell(cell3);


                cell4 =new PdfPCell(new Phrase("Outgoing Receipts", f2));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell4.setBackgroundColor(myColor);
                cell4.setColspan(8);
                table.addCell(cell4);


                cell5 =new PdfPCell(new Phrase("Closing Balance(Generate Date)", f2));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell5.setBackgroundColor(myColor);
                cell5.setColspan(4);
                table.addCell(cell5);

                cell7.setBackgroundColor(myColor);

                // Second header row: "From Vend" spans 5 and then a pack-size group fills the 9
                // incoming columns. "To Vend" spans 4 and then a group fills the 8 outgoing
                // columns, and the last group sits under the closing balance.
                cell =new PdfPCell(new Phrase("From Vend", f2));
                cell.setBackgroundColor(myColor);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setColspan(5);
                table.addCell(cell);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                cell =new PdfPCell(new Phrase("To Vend", f2));
                cell.setBackgroundColor(myColor);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setColspan(4);
                table.addCell(cell);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);


                // The branch is chosen from the two markers. With both absent, one full-width note
                // row is written. With only to-vend data, each record goes in the incoming block.
                // With only from-vend data, each record goes in the outgoing block. The case with
                // both present is handled separately below.
                if(toVendTransfer.equals("NoToVend") && fromVendTransfer.equals("NoFromVend")) {
                    cell = new PdfPCell(new Phrase("No Incoming or Outgoing Transfers from the Vend for the Mentioned Date", f2));
                    cell.setColspan(countTable3Cell);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                }else if(fromVendTransfer.equals("NoFromVend")){
                    String[] toVendTransferSplit=toVendTransfer.split("@");
                    for( k=0; k<toVendTransferSplit.length;k++)
                    {
                        // Transfer record fields: [0] is the label shown across the name cell, [1]
                        // the brand, [2..5] the quantities and [6..9] the closing balance. The row
                        // is 2 + 5 + 4 + 8 + 4 = 23 cells.
                        String[] singlyToVendTransferSplitString=toVendTransferSplit[k].split("#");
                        table.addCell(String.valueOf(k+1));
                        table.addCell(singlyToVendTransferSplitString[1]);
                        cell=new PdfPCell(new Phrase(singlyToVendTransferSplitString[0]));
                        cell.setColspan(5);
                        table.addCell(cell);
                        table.addCell(singlyToVendTransferSplitString[2]);

                        table.addCell(singlyToVendTransferSplitString[3]);
                        table.addCell(singlyToVendTransferSplitString[4]);
                        table.addCell(singlyToVendTransferSplitString[5]);
                        cell=new PdfPCell(new Phrase("No Outgoing Transfer"));
                        cell.setColspan(8);
                        table.addCell(cell);
                        table.addCell(singlyToVendTransferSplitString[6]);
                        table.addCell(singlyToVendTransferSplitString[7]);
                        table.addCell(singlyToVendTransferSplitString[8]);
                        table.addCell(singlyToVendTransferSplitString[9]);

                    }

                }else if(toVendTransfer.equals("NoToVend")){
                    String[] fromVendTransferSplit=fromVendTransfer.split("@");

                    for( k=0; k<fromVendTransferSplit.length;k++)
                    {
                        // The incoming block is one 9-wide note. The outgoing block is [0]
                        // spanning 4 plus quantities [2..5]. The closing balance [6..9] ends the
                        // row at 23 cells.
                        String[] singlyToVendTransferSplitString=fromVendTransferSplit[k].split("#");
                        table.addCell(String.valueOf(k+1));
                        table.addCell(singlyToVendTransferSplitString[1]);
                        cell=new PdfPCell(new Phrase("No Incoming Transfer", f2));
                        cell.setColspan(9);
                        table.addCell(cell);

                        cell=new PdfPCell(new Phrase(singlyToVendTransferSplitString[0]));
                        cell.setColspan(4);
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);

                        table.addCell(singlyToVendTransferSplitString[2]);

                        table.addCell(singlyToVendTransferSplitString[3]);
                        table.addCell(singlyToVendTransferSplitString[4]);
                        table.addCell(singlyToVendTransferSplitString[5]);
                        table.addCell(singlyToVendTransferSplitString[6]);

                        table.addCell(singlyToVendTransferSplitString[7]);
                        table.addCell(singlyToVendTransferSplitString[8]);
                        table.addCell(singlyToVendTransferSplitString[9]);
                    }

                }

                // True only when neither marker is present, which is the one case the chain above
                // did not write. Brands from both lists are merged into one set, so a brand on
                // both sides gets a single row.
                if (!(toVendTransfer.equals("NoToVend") || fromVendTransfer.equals("NoFromVend"))) {
                    System.out.println("both available");
                    String[] toVendTransferSplit=toVendTransfer.split("@");
                    for( k=0; k<toVendTransferSplit.length;k++)
                    {
                        String[] singlyToVendTransferSplitString=toVendTransferSplit[k].split("#");
                        ArrayList<String> a1 = new ArrayList<String>(Arrays.asList(singlyToVendTransferSplitString[1]));
                        transferbrandSet.add(singlyToVendTransferSplitString[1]);
                    }

                    String[] fromVendTransferSplit=fromVendTransfer.split("@");
                    for( k=0; k<fromVendTransferSplit.length;k++)
                    {
                        String[] singlyToVendTransferSplitString1=fromVendTransferSplit[k].split("#");
                        ArrayList<String> b1 = new ArrayList<String>(Arrays.asList(singlyToVendTransferSplitString1[1]));
                        transferbrandSet.add(singlyToVendTransferSplitString1[1]);
                    }
                    // convert set to array
                    String[] arraytransferbrandSet = new String[transferbrandSet.size()];
                    transferbrandSet.toArray(arraytransferbrandSet);


                    // For each merged brand, the first to-vend record with that brand fills the
                    // incoming block. The first from-vend match then fills the outgoing block and
                    // the closing balance; without a from-vend match, "No Outgoing Transfers" is
                    // written and the to-vend record's closing balance is used.
                    for( k=0; k<transferbrandSet.size();k++)
                    {
                        table.addCell(String.valueOf(k+1));
                        table.addCell(arraytransferbrandSet[k]);
                        String BrandOk2="F";
                        for(j=0;j<toVendTransferSplit.length;j++){
                            String[] singlyToVendTransferSplitString2=toVendTransferSplit[j].split("#");
                            if((arraytransferbrandSet[k]).equals((singlyToVendTransferSplitString2[1]))){
                                (cell=new PdfPCell(new Phrase(singlyToVendTransferSplitString2[0]))).setHorizontalAlignment(Element.ALIGN_CENTER);
                                (cell).setVerticalAlignment(Element.ALIGN_MIDDLE);
                                cell.setColspan(5);
                                table.addCell(cell);
                                table.addCell(singlyToVendTransferSplitString2[2]);
                                table.addCell(singlyToVendTransferSplitString2[3]);
                                table.addCell(singlyToVendTransferSplitString2[4]);
                                table.addCell(singlyToVendTransferSplitString2[5]);
                                String[] fromVendTransferSplit3=fromVendTransfer.split("@");
                                String BrandOk3="F";
                                for( int m=0; m<fromVendTransferSplit3.length;m++)
                                {
                                    String[] singlyToVendTransferSplitString3=fromVendTransferSplit3[m].split("#");
                                    if((arraytransferbrandSet[k]).equals((singlyToVendTransferSplitString3[1]))){
                                        (cell=new PdfPCell(new Phrase(singlyToVendTransferSplitString3[0]))).setColspan(4);
                                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                                        table.addCell(cell);
                                        table.addCell(singlyToVendTransferSplitString3[2]);
                                        table.addCell(singlyToVendTransferSplitString3[3]);
                                        table.addCell(singlyToVendTransferSplitString3[4]);
                                        table.addCell(singlyToVendTransferSplitString3[5]);
                                        table.addCell(singlyToVendTransferSplitString3[6]);
                                        table.addCell(singlyToVendTransferSplitString3[7]);
                                        table.addCell(singlyToVendTransferSplitString3[8]);
                                        table.addCell(singlyToVendTransferSplitString3[9]);
                                        BrandOk3="T";
                                        break;
                                    }
                                }
                                if(BrandOk3.equals("F")){
                                    cell=new PdfPCell(new Phrase("No Outgoing Transfers"));
                                    cell.setColspan(8);
                                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                                    table.addCell(cell);
                                    table.addCell(singlyToVendTransferSplitString2[6]);
                                    table.addCell(singlyToVendTransferSplitString2[7]);
                                    table.addCell(singlyToVendTransferSplitString2[8]);
                                    table.addCell(singlyToVendTransferSplitString2[9]);
                                }

                                BrandOk2="T";

                            }
                        }
                        // With no to-vend match, the brand must have come from the from-vend list,
                        // so this loop finds it. It writes the outgoing block and that record's
                        // closing balance after the 9-wide "No Incoming Transfer" note.
                        if(BrandOk2.equals("F")){
                            cell=new PdfPCell(new Phrase("No Incoming Transfer",f2));
                            cell.setColspan(9);
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                            table.addCell(cell);
                            System.out.println("brand in question is-->"+arraytransferbrandSet[k]);
                            String[] fromVendTransferSplit4=fromVendTransfer.split("@");
                            for( j=0; j<fromVendTransferSplit4.length;j++)
                            {
                                String[] singlyToVendTransferSplitString4=fromVendTransferSplit4[j].split("#");
                                System.out.println("Matching With-->"+singlyToVendTransferSplitString4[j]);

                                if((arraytransferbrandSet[k]).equals((singlyToVendTransferSplitString4[1]))){
                                    (cell=new PdfPCell(new Phrase(singlyToVendTransferSplitString4[0]))).setColspan(4);
                                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                                    table.addCell(cell);
                                    table.addCell(singlyToVendTransferSplitString4[2]);
                                    table.addCell(singlyToVendTransferSplitString4[3]);
                                    table.addCell(singlyToVendTransferSplitString4[4]);
                                    table.addCell(singlyToVendTransferSplitString4[5]);
                                    table.addCell(singlyToVendTransferSplitString4[6]);
                                    table.addCell(singlyToVendTransferSplitString4[7]);
                                    table.addCell(singlyToVendTransferSplitString4[8]);
                                    table.addCell(singlyToVendTransferSplitString4[9]);
                                    BrandOk2="T";
                                    break;
                                }
                            }
                        }
                    }
                }

                double specialsaleTotal;

                // The special-sale header is "#" and "Brand Name" (two rows), then four groups of
                // 4 and "Total Amount" spanning two rows and 5 columns: 2 + 16 + 5 = 23.
                cell = new PdfPCell(new Phrase("Special Sale Details", f2));
                cell.setColspan(totalcountSpecialSale);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell);


                cell1 = new PdfPCell(new Phrase("#", f2));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell1.setBackgroundColor(myColor);
                cell1.setRowspan(2);
                table.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Brand Name", f2));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell2.setBackgroundColor(myColor);
                cell2.setRowspan(2);
                table.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Breakage Reported", f2));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell3.setBackgroundColor(myColor);
                cell3.setColspan(countTable5Cell);
                table.addCell(cell3);

                cell4 = new PdfPCell(new Phrase("Special Sale Reported", f2));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell4.setBackgroundColor(myColor);
                cell4.setColspan(countTable5Cell);
                table.addCell(cell4);


                cell5 = new PdfPCell(new Phrase("Average Rate For Special Sale", f2));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell5.setBackgroundColor(myColor);
                cell5.setColspan(countTable5Cell);
                table.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Amount", f2));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell6.setBackgroundColor(myColor);
                cell6.setColspan(countTable5Cell);
                table.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Total Amount", f2));
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell7.setRowspan(2);
                cell7.setColspan(countTable4Cell);
                cell7.setBackgroundColor(myColor);
                table.addCell(cell7);

                // Four pack-size groups sit under Breakage, Special Sale, Average Rate and Amount;
                // the two-row total already covers the last 5 columns.
                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);


                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);

                table.addCell(cellQ);
                table.addCell(cellP);
                table.addCell(cellN);
                table.addCell(cellM);


                // Every set entry met the breakage test or the less test when it was added. So one
                // of the first two branches always runs, and the continue branch is never reached
                // for these entries.
                for( i=0; i<specialSaleUnion.size();i++) {
                    saleDetailsSplitSinglyArray= arrayspecialSale[i].split("#");
                    table.addCell(cell=new PdfPCell(new Phrase(String.valueOf(i+1), f2)));
                    table.addCell(cell=new PdfPCell(new Phrase(saleDetailsSplitSinglyArray[0], f2)));
                    // With breakage, [13..16] are breakage quantities, [17..20] special quantities
                    // and [21..24] rates. Without breakage, every later field moves down one
                    // index, because "NoBreakage" fills the single slot [13].
                    if(!saleDetailsSplitSinglyArray[13].equals("NoBreakage")){
                        table.addCell(saleDetailsSplitSinglyArray[13]);
                        table.addCell(saleDetailsSplitSinglyArray[14]);
                        table.addCell(saleDetailsSplitSinglyArray[15]);
                        table.addCell(saleDetailsSplitSinglyArray[16]);
                        if(!saleDetailsSplitSinglyArray[17].equals("NoLess")){
                            table.addCell(saleDetailsSplitSinglyArray[17]);
                            table.addCell(saleDetailsSplitSinglyArray[18]);
                            table.addCell(saleDetailsSplitSinglyArray[19]);
                            table.addCell(saleDetailsSplitSinglyArray[20]);
                            table.addCell(saleDetailsSplitSinglyArray[21]);
                            table.addCell(saleDetailsSplitSinglyArray[22]);
                            table.addCell(saleDetailsSplitSinglyArray[23]);
                            table.addCell(saleDetailsSplitSinglyArray[24]);
                            // Amount is quantity times rate in double. For example, 2 quarts at
                            // 120.0 gives 240.0, and the row total spans the last 5 columns.
                            double specialSaleQuartsAmount=Integer.parseInt(saleDetailsSplitSinglyArray[17])*Double.parseDouble(saleDetailsSplitSinglyArray[21]);
                            double specialSalePintsAmount=Integer.parseInt(saleDetailsSplitSinglyArray[18])*Double.parseDouble(saleDetailsSplitSinglyArray[22]);
                            double specialSaleNipsAmount=Integer.parseInt(saleDetailsSplitSinglyArray[19])*Double.parseDouble(saleDetailsSplitSinglyArray[23]);
                            double specialSaleMinniAmount=Integer.parseInt(saleDetailsSplitSinglyArray[20])*Double.parseDouble(saleDetailsSplitSinglyArray[24]);
                            double specialSaleRowTotal=specialSaleQuartsAmount+specialSalePintsAmount+specialSaleNipsAmount+specialSaleMinniAmount;
                            table.addCell(String.valueOf(specialSaleQuartsAmount));
                            table.addCell(String.valueOf(specialSalePintsAmount));
                            table.addCell(String.valueOf(specialSaleNipsAmount));
                            table.addCell(String.valueOf(specialSaleMinniAmount));
                            cell=new PdfPCell(new Phrase(String.valueOf(specialSaleRowTotal)));
                            cell.setColspan(countTable4Cell);
                            table.addCell(cell);


                            specialsaleGrandTotal+=specialSaleRowTotal;

                        }else{
                            // Breakage without a special sale: twelve dashes cover the special,
                            // rate and amount groups, and one dash spans the total. Nothing is
                            // added to the grand total.
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            table.addCell("-");
                            cell=new PdfPCell(new Phrase("-"));
                            cell.setColspan(countTable4Cell);
                            table.addCell(cell);

                        }

                    }else if(!saleDetailsSplitSinglyArray[14].equals("NoLess")){
                        // No breakage, so four dashes fill the breakage group. Special quantities
                        // are then [14..17] and rates [18..21], one index lower than in the
                        // breakage layout.
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell("-");
                        table.addCell(saleDetailsSplitSinglyArray[14]);
                        table.addCell(saleDetailsSplitSinglyArray[15]);
                        table.addCell(saleDetailsSplitSinglyArray[16]);
                        table.addCell(saleDetailsSplitSinglyArray[17]);
                        table.addCell(saleDetailsSplitSinglyArray[18]);
                        table.addCell(saleDetailsSplitSinglyArray[19]);
                        table.addCell(saleDetailsSplitSinglyArray[20]);
                        table.addCell(saleDetailsSplitSinglyArray[21]);
                        double specialSaleQuarts=Integer.parseInt(saleDetailsSplitSinglyArray[14])*Double.parseDouble(saleDetailsSplitSinglyArray[18]);
                        double specialSalePints=Integer.parseInt(saleDetailsSplitSinglyArray[15])*Double.parseDouble(saleDetailsSplitSinglyArray[19]);
                        double specialSaleNips=Integer.parseInt(saleDetailsSplitSinglyArray[16])*Double.parseDouble(saleDetailsSplitSinglyArray[20]);
                        double specialSaleMinni=Integer.parseInt(saleDetailsSplitSinglyArray[17])*Double.parseDouble(saleDetailsSplitSinglyArray[21]);
                        specialsaleTotal=specialSaleQuarts+specialSalePints+specialSaleNips+specialSaleMinni;
                        table.addCell(String.valueOf(specialSaleQuarts));
                        table.addCell(String.valueOf(specialSalePints));
                        table.addCell(String.valueOf(specialSaleNips));
                        table.addCell( String.valueOf(specialSaleMinni));
                        cell=new PdfPCell(new Phrase(String.valueOf(specialsaleTotal)));
                        cell.setColspan(countTable4Cell);
                        table.addCell(cell);

                        specialsaleGrandTotal+=specialsaleTotal;



                    }else{
                        continue;
                    }
                }

                // The summary table has two columns; its first cell spans both and holds the
                // normal-sale, special-sale and combined totals.
                PdfPTable table3 = new PdfPTable(2);
                table3.setWidthPercentage(100);

                cell = new PdfPCell();
                cell.setBorder(0);
                cell.setBackgroundColor(myColor);
                cell.setColspan(2);
                cell.setBackgroundColor(myColor);
                cell.addElement(new Paragraph("Total Due Amount as Per Rate Defined for Normal Sale : Rs "+String.valueOf(finalAmount)));
                cell.addElement(new Paragraph("Total Due Amount as Per Rate Defined for Special Sale: Rs "+specialsaleGrandTotal));
                // The combined total is printed after the special total is added. For example, a
                // normal total of 1000.0 plus 240.0 gives "Total : Rs 1240.0".
                finalAmount+=specialsaleGrandTotal;
                cell.addElement(new Paragraph("Total : Rs "+finalAmount));

                table3.addCell(cell);



                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(countTable3Cell);
                table3.addCell(cell);

                // The summary table is nested in one cell spanning all 23 columns, so it closes
                // the main table. The main table is added to the document only once, at the end.
                cell = new PdfPCell();
                cell.setColspan(countTable3Cell);
                cell.addElement(table3);
                table.addCell(cell);

                document.add(table);

                document.addAuthor("Rohan Desai");

                System.out.println("fileO---->>"+fileO);
                // Interactive path: the document is closed in the finally block after this, and
                // the view button is enabled only after all rows have been added.
                if(!reportForOwner){
                    System.out.println("fileO---->>"+fileO);
                    Toast.makeText(dailyCollection.this, "Report is generated please press SHOW button to view the report..!!", Toast.LENGTH_LONG).show();
                    generateReport.setEnabled(true);
                }else {
                    try {
                        System.out.println("fileO---->>"+fileO);
                        // Owner path: the PDF is finished and emailed as an attachment to header
                        // field [9], and the flag is then cleared so the next report goes back to
                        // the interactive path.
                        document.close();
                        // The first argument is header field [9]. The subject and body are built
                        // from the vend name [7] and report date [1], and fileO is attached.
                        new sendEmailSMTPAttachment(dailyCollection.this, splitVedDailyReportSinglyArray[9],
                                "VendAntic-Daily Report-" + splitVedDailyReportSinglyArray[7],
                                "Dear Owner :\n\n"+ splitVedDailyReportSinglyArray[7] + " has completed the daily reporting for date : " + splitVedDailyReportSinglyArray[1] +
                                        "  and same is attached for your ready reference.You may also view the same in the VENDENTIC App.\n\nRegards\nTeam VendAntic.\n\nKindly Explore New Features at https://play.google.com/store/apps/details?id=com.welrara.myexcise",fileO).execute();

                        reportForOwner = false;
                    } catch (
                            ActivityNotFoundException e) {
                    }
                }
            } catch (DocumentException de) {
                // Layout errors are logged. The finally block then closes the document whether or
                // not an exception occurred.
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                document.close();
            }
        } catch (Exception e) {
            // Any other failure — a missing field index, a number that will not parse, or a file
            // error — ends here with only a stack trace. No toast appears, and on the interactive
            // path the view button stays disabled.
            e.printStackTrace();
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // requestPermissions does not block. The method returns at once, and the user's answer
        // arrives later, after the caller has gone on writing the PDF.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    public void sendSMS(String singlyMob) {


    }
}
