/*
 * Shows a read-only profile, lets the user pick one date, and asks dbcallActivity for that date's
 * collection figures. It then turns the delimited response into a PDF table in app-private storage
 * and opens it in an external viewer. The date listener stores the date in dateStringTodate and
 * calls callDB. callDB picks the id and action string from the static
 * ownerReportDashboard.unitVendReport flag and remembers the id in uniqueID. When createPDF gets a
 * response whose header id matches uniqueID, it writes the file named by targetPdf and enables the
 * show button. That button's handler reads the same targetPdf, so a PDF must be generated before
 * it can be shown.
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
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Screen for the daily collection report; fields are shared between the date listener, callDB,
 * createPDF and the show button's handler rather than passed as arguments.
 */
public class dailyCollectionReport extends AppCompatActivity {

    /**
     * Input layouts whose hints are relabelled in unit mode so the same form shows owner name,
     * unit name and vend count.
     */
    TextInputLayout ownerUniqueId, email, unitCnt;
    TextInputEditText efirmName, eownerUniqueID, eemailID, eunitCnt;
    TextInputEditText fromDate, toDate, chooseDateHint;
    private BottomNavigationView bottomNavigation;
    /**
     * Holds the last picked date, so reopening the picker starts on the previous choice.
     */
    Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
    /**
     * Picked date as yyyy-MM-dd text; sent with the data request, printed in the PDF headers and
     * embedded in the file name.
     */
    String dateStringTodate;
    /**
     * Request code passed to requestPermissions, used to identify the answer in a
     * permission-result callback.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together when the write permission is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Opens the generated PDF; stays disabled until createPDF finishes a document.
     */
    Button generateReport;
    ProgressBar dbProgressBar;
    /**
     * Row count taken from the response header; createPDF parses it as the number of data rows to
     * print.
     */
    String reportRows;
    String[] splitProfileRecieved, singleBrandStockDetailSplit;
    /**
     * targetPdf is the generated file name; it is set in createPDF and read by the show button,
     * and both resolve it inside getFilesDir().
     */
    String welComeMsg, firmName, emailID,unitCount, uniqueID, ownerUniqueID, targetPDF,targetPdf;
    private Context context;
    String reportVendCNT,reportUnitCNT;
    TextView welcomeMsg;

    String previousVendNameInterim;
    int finalAmount=0;

    private Image bgImage;

    Set<String> union = new HashSet<String>();
    Set<String> vendUnion = new HashSet<String>();
    List<String> brandReciept, brandSale;

    /**
     * Cell fields are scratch objects reassigned for each table cell; no cell keeps a meaning
     * between rows.
     */
    private PdfPCell cell;
    private PdfPCell cell1;
    private PdfPCell cell2;
    private PdfPCell cell3;
    private PdfPCell cell4;
    private PdfPCell cell5;
    private PdfPCell cell6;
    private PdfPCell cell7;
    private PdfPCell cell8;
    private PdfPCell cell9;
    private PdfPCell cellCash;
    private PdfPCell cellRtgs;
    private PdfPCell cellCheque;
    private PdfPCell cellTotal;
    private PdfPCell cellvendName;
    /**
     * Gray background used for the title row, column headers and the grand-total row.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");

    String[] brandVendAray;

    AdView mAdView;

    /**
     * Keeps the supplied context in the context field.
     */
    public dailyCollectionReport(Context context) {
        this.context=context;
    }

    /**
     * Android creates activities through the public no-argument constructor, so this one is the
     * constructor used when the screen is launched.
     */
    public dailyCollectionReport(){}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the layout must be set before any findViewById, and the profile
        // array must be read before either branch below indexes it.
        super.onCreate(savedInstanceState);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_report_payment);

        // The profile array arrives as an intent extra; its layout differs by mode, so each branch
        // below reads different indexes from it.
        Bundle bundle1 = getIntent().getExtras();
        splitProfileRecieved = bundle1.getStringArray("splitProfileRecieved");

        welcomeMsg = (TextView)findViewById(R.id.welcomerSD);
        efirmName = (TextInputEditText)findViewById(R.id.firmName);
        eownerUniqueID = (TextInputEditText)findViewById(R.id.ownerUniqueID);
        eemailID = (TextInputEditText)findViewById(R.id.emailID);
        eunitCnt = (TextInputEditText)findViewById(R.id.unitCnt);
        ownerUniqueId = (TextInputLayout) findViewById(R.id.ownerUniqueIDInputLayout);
        email = (TextInputLayout) findViewById(R.id.emailIDInputLayout);
        unitCnt = (TextInputLayout) findViewById(R.id.unitCntInputLayout);
        dbProgressBar = (ProgressBar) findViewById(R.id.progressBar7);

        // Loading Ads
        mAdView = findViewById(R.id.adView);
        // Ad request with default settings, loaded into the banner from the layout.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        bottomNavigation=(BottomNavigationView) findViewById(R.id.bottomNavigation);
        // Navigation selections are handled by the listener field near the end of the class.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // Unit mode is chosen when the static flag equals "Yes". In this mode index 1 is the firm,
        // 0 the owner name (also used as welcome text), 2 the unit name and 6 the vend count;
        // callDB later uses index 10 as the id.
        if(ownerReportDashboard.unitVendReport.equals("Yes")){
            Bundle bundle = getIntent().getExtras();
            splitProfileRecieved = bundle.getStringArray("splitProfileRecieved");
            ownerUniqueId.setHint("Owner Name");
            email.setHint("Unit Name");
            unitCnt.setHint("Vend Count");
            firmName = splitProfileRecieved[1];
            efirmName.setText(firmName);
            eownerUniqueID.setText(splitProfileRecieved[0]);
            welComeMsg=splitProfileRecieved[0];
            eemailID.setText(splitProfileRecieved[2]);
            eunitCnt.setText(splitProfileRecieved[6]);

        } else {
            // Owner mode: index 1 is the welcome name, 2 the firm, 0 the email, 3 the unit count
            // and 6 the owner id that callDB sends.
            Bundle bundle = getIntent().getExtras();
            splitProfileRecieved = bundle.getStringArray("splitProfileRecieved");
            welComeMsg=splitProfileRecieved[1];
            firmName = splitProfileRecieved[2];
            emailID=splitProfileRecieved[0];
            unitCount=splitProfileRecieved[3];
            ownerUniqueID=splitProfileRecieved[6];
            efirmName.setText(firmName);
            eunitCnt.setText(unitCount);
            eemailID.setText(emailID);
            eownerUniqueID.setText(ownerUniqueID);

        }

        // Profile fields are display-only; the date is the only value the user chooses.
        efirmName.setEnabled(false);
        eownerUniqueID.setEnabled(false);
        eemailID.setEnabled(false);
        eunitCnt.setEnabled(false);

        generateReport = (Button) findViewById(R.id.btnSubmit);
        // Disabled because the click handler builds a File from targetPdf, which is not set until
        // createPDF has written a report.
        generateReport.setEnabled(false);


        //--------Till Date Selection-----------------------//

        toDate = (TextInputEditText) findViewById(R.id.toDate);

        // Runs when the user confirms a date; picking a date triggers the data request directly,
        // so there is no separate submit step.
        final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Placeholder text, replaced by the formatted date a few lines later.
                toDate.setText("choosing");

                // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // yyyy-MM-dd with Locale.US keeps digits and separators the same whatever the
                // device language is.
                String myFormat = "yyyy-MM-dd"; //In which you need put here
                sdf = new SimpleDateFormat(myFormat, Locale.US);

                toDate.setText(sdf.format(myCalendar.getTime()));
                // Read back from the field so the stored string matches exactly what the user
                // sees.
                dateStringTodate =toDate.getText().toString();

                callDB();
            }
        };

        // The picker opens on myCalendar's current values, which are today's date the first time
        // and the last picked date afterwards.
        toDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(dailyCollectionReport.this, todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //---------Ending Till Date Selection-----------------//


        final Button cancel = (Button) findViewById(R.id.btnCancel);
        // Shows the most recently generated PDF through a content URI instead of a file path.
        generateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //show pdf

                File f1 = new File(getFilesDir(), targetPdf);

                // The authority is the package name plus ".provider". FileProvider.getUriForFile
                // throws IllegalArgumentException if no provider with that authority covers the
                // file's directory.
                Uri path= FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider", f1);
                Log.d("pdfPath",""+path);

                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                // CLEAR_TOP only affects an activity that is already in this task; the viewer
                // otherwise starts normally.
                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Putting the URI into ClipData as well as the data field lets the grant flags
                // below apply to it.
                pdfOpenintent.setClipData(ClipData.newRawUri("", path));

                pdfOpenintent.setDataAndType(path, "application/pdf");
                // The grants give the receiving viewer temporary access to the content URI;
                // without the read grant it cannot open the file.
                pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try
                {
                    // When no installed app handles application/pdf, ActivityNotFoundException is
                    // only printed and nothing is shown to the user.
                    startActivity(pdfOpenintent);
                }
                catch (ActivityNotFoundException e)
                {

                    System.out.println("Exception is-->>"+ e);
                }
            }
        });



    }

    /**
     * Starts the data request for the picked date; the reply is expected to reach createPDF, which
     * hides the progress bar again.
     */
    private void callDB() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the view that currently has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);


        // Indeterminate spinner stays visible until createPDF runs.
        dbProgressBar.setVisibility(dbProgressBar.VISIBLE);
        dbProgressBar.setIndeterminate(true);
        // The mode check matches the one in onCreate. Any flag value other than "Yes" or "No"
        // sends no request and leaves the spinner running.
        if(ownerReportDashboard.unitVendReport.equals("Yes")){
            //Db call
            // uniqueID is stored so that createPDF can match the response header against the id
            // that was requested.
            uniqueID=splitProfileRecieved[10];
            dbcallActivity backgroundWorker = new dbcallActivity(this);
            // Arguments are the id, the yyyy-MM-dd date and the action string
            // "dailyCollReportUnit" for unit mode.
            backgroundWorker.execute(splitProfileRecieved[10],dateStringTodate,"dailyCollReportUnit");

        }
        else if(ownerReportDashboard.unitVendReport.equals("No")){
            //Db call
            uniqueID=ownerUniqueID;
            dbcallActivity backgroundWorker = new dbcallActivity(this);
            // Owner mode sends the owner id from profile index 6 with the action
            // "dailyCollReport".
            backgroundWorker.execute(ownerUniqueID,dateStringTodate,"dailyCollReport");

        }

    }




    //--------------------Code for PDF Starts---------------------------//
    public void createPDF(String reportString) throws FileNotFoundException, DocumentException {

        // Expected response shape: header and body separated by "!", header fields by "#", body
        // rows by "@", and row fields by "#". For example, "ID7#2!rowA@rowB" gives header
        // ["ID7","2"] and two row strings.
        System.out.println("reportString---->>"+reportString);

        // The spinner is hidden before the id check, so a response for a different id hides it
        // without producing a file.
        dbProgressBar.setVisibility(dbProgressBar.INVISIBLE);
        dbProgressBar.setIndeterminate(false);

        String[] virtualSplit=reportString.split("!");

        String[] headerStringArray,reportVendDetailsSplit;

        // Rows are taken by position; row k is the k-th piece between "@" separators.
        reportVendDetailsSplit = virtualSplit[1].split("@");
        headerStringArray = virtualSplit[0].split("#");
        // The loop below runs Integer.parseInt of this value times, so the header count decides
        // how many body pieces are read.
        reportRows=headerStringArray[1];

        // Comparing the splitvalue 1 with unique ID//

        if(headerStringArray[0].equals(uniqueID)) {
            // 11x17 page with 20-point margins on every side, wide enough for the 13-column table.
            Document document = new Document(PageSize._11X17, 20, 20, 20, 20);
            try {
                // Only asks for the permission; the request is asynchronous, so generation
                // continues without waiting for the user's answer.
                verifyStoragePermissions(this);

                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");

                // The file name is the firm name (path separators replaced by "_"), then
                // "-dailyCollection", then the yyyy-MM-dd date, then ".pdf". Picking the same date
                // again overwrites the earlier file.
                targetPdf = firmName.replace(File.separatorChar, '_')+"-dailyCollection"+dateStringTodate+".pdf";

                // openFileOutput writes into getFilesDir(), the same directory the show button's
                // File uses, and MODE_PRIVATE replaces an existing file of that name.
                PdfWriter.getInstance(document, openFileOutput(targetPdf, Context.MODE_PRIVATE));

                // The document must be opened before anything is added, and it is closed in the
                // finally block below.
                document.open();

                //Adding Paragraphs to PDF//

                PdfPTable logoPTable=new PdfPTable(3);
                // Three borderless cells side by side form the heading strip: a greeting, the
                // report title with the firm and owner, and the dates.
                logoPTable.setWidthPercentage(100f);

                cell = new PdfPCell();
                cell.setBorder(0);

                // The drawable is encoded to PNG bytes because iText's Image.getInstance takes
                // encoded image data rather than an Android Bitmap; PNG ignores the quality value
                // of 100.
                BitmapDrawable bitDw = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace));
                Bitmap bmp = bitDw.getBitmap();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] imageInByte = stream.toByteArray();

                System.out.println("Yaha Tak Agaya");

                try {
                    bgImage = Image.getInstance(imageInByte);

                    Paragraph headerParaLeft;
                    headerParaLeft = new Paragraph("Jai Mata Di...!!!!");
                    cell.addElement(headerParaLeft);
                    logoPTable.addCell(cell);

                    Paragraph headerParaOne;
                    Paragraph headerParaTwo;
                    Paragraph headerParaThree;
                    Paragraph headerParaFour;

                    cell = new PdfPCell();
                    cell.setBorder(0);
                    headerParaOne = new Paragraph("###Daily Collection Report###");
                    headerParaTwo = new Paragraph("Firm Name : "+firmName);
                    headerParaThree = new Paragraph("Owner Name : "+welComeMsg);
                    headerParaFour = new Paragraph("###Daily Collection Report###");
                    cell.addElement(headerParaOne);
                    cell.addElement(headerParaTwo);
                    cell.addElement(headerParaThree);
                    cell.addElement(headerParaFour);
                    logoPTable.addCell(cell);

                    cell = new PdfPCell();
                    cell.setBorder(0);
                    Paragraph headerParaP;
                    Paragraph headerParaQ;

                    Calendar c = Calendar.getInstance();
                    // Generation time is printed with Date.toString(), so its format follows the
                    // device's default locale and time zone.
                    headerParaP = new Paragraph(" Generated Date : "+ c.getTime());
                    headerParaQ = new Paragraph( " Report For Date : "+dateStringTodate);
                    cell.addElement(headerParaP);
                    cell.addElement(headerParaQ);
                    logoPTable.addCell(cell);

                    // A one-column wrapper holds the heading strip so it can sit inside a single
                    // full-width cell of the main table.
                    PdfPTable smallLogoPTable=new PdfPTable(1);
                    smallLogoPTable.setWidthPercentage(100f);

                    cell = new PdfPCell();
                    cell.setColspan(1);
                    cell.addElement(logoPTable);
                    smallLogoPTable.addCell(cell);


                    System.out.println("tableCols-->13");
                    // Thirteen columns: four identity columns, four for the FY block, four for the
                    // picked date and one gross total. Every row added below must fill exactly
                    // thirteen slots.
                    final PdfPTable table = new PdfPTable(13);
                    table.setWidthPercentage(100f);


                    // Setting Large Logo As frst row table
                    cell = new PdfPCell();
                    // The title row spans all thirteen columns, so the next cell starts a new row.
                    cell.setBackgroundColor(myColor);
                    cell.setColspan(13);
                    cell.addElement(smallLogoPTable);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                    cell.setColspan(13);
                    table.addCell(cell);

                    // Two-row header. Four rowspan-2 cells, two colspan-4 group cells and the
                    // rowspan-2 gross cell fill the first row's thirteen slots, leaving eight free
                    // slots in the second row for the sub-headers.
                    cell1 = new PdfPCell(new Phrase("Sr.No"));
                    cell1.setBackgroundColor(myColor);
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell1.setRowspan(2);
                    table.addCell(cell1);

                    cell2 = new PdfPCell(new Phrase("Vend Name"));
                    cell2.setBackgroundColor(myColor);
                    cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell2.setRowspan(2);
                    table.addCell(cell2);


                    cell3 = new PdfPCell(new Phrase("Vend Type"));
                    cell3.setBackgroundColor(myColor);
                    cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell3.setRowspan(2);
                    table.addCell(cell3);

                    cell5 = new PdfPCell(new Phrase("SalesMan Name"));
                    cell5.setBackgroundColor(myColor);
                    cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell5.setRowspan(2);
                    table.addCell(cell5);


                    // First group heading, placed over the FY cash, net-bank, cheque and total
                    // sub-columns.
                    cell6 = new PdfPCell(new Phrase("Collection For FY"));
                    cell6.setBackgroundColor(myColor);
                    cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell6.setColspan(4);
                    table.addCell(cell6);

                    cell7 = new PdfPCell(new Phrase("Collection:"+dateStringTodate));
                    cell7.setBackgroundColor(myColor);
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell7.setColspan(4);
                    table.addCell(cell7);

                    cell5 = new PdfPCell(new Phrase("Gross Total"));
                    cell5.setBackgroundColor(myColor);
                    cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell5.setRowspan(2);
                    table.addCell(cell5);


                    // The same four sub-header cells fill both groups, so their styling is set
                    // once here.
                    cellCash=new PdfPCell(new Phrase("Cash"));
                    cellRtgs=new PdfPCell(new Phrase("Net-Bank"));
                    cellCheque=new PdfPCell(new Phrase("Cheque"));
                    cellTotal=new PdfPCell(new Phrase("Total"));

                    cellCash.setBackgroundColor(myColor);
                    cellCash.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellCash.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellRtgs.setBackgroundColor(myColor);
                    cellRtgs.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellRtgs.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellCheque.setBackgroundColor(myColor);
                    cellCheque.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellCheque.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellTotal.setBackgroundColor(myColor);
                    cellTotal.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellTotal.setVerticalAlignment(Element.ALIGN_MIDDLE);

                    // Sub-headers for the FY block and the selected-date block
                    for(int h=0;h<2;h++){
                        // iText fills free slots from left to right. The first pass lands under
                        // the FY heading and the second under the picked-date heading.
                        table.addCell(cellCash);
                        table.addCell(cellRtgs);
                        table.addCell(cellCheque);
                        table.addCell(cellTotal);
                    }

                    int k;

                    System.out.println("report starting");

                    // Running totals: FY columns, selected-date columns and gross total
                    int grandRecCash=0;
                    int grandRecRtgs=0;
                    int grandRecCheque=0;
                    int grandTotalCash=0;
                    int cashTotalSuma=0;
                    int neftTotalSuma=0;
                    int chequeSumna=0;
                    int total=0;
                    int grandTotalSuma=0;
                    // Each data row is thirteen cells: serial number, fields 0, 1 and 3, FY fields
                    // 4 to 6 with their sum, date fields 9 to 11 with their sum, and the gross
                    // total. Fields 2, 7 and 8 are not printed.
                    for (k=0;k<Integer.parseInt(reportRows);k++){
                        System.out.println("singleVendCollectionDetailsString-->>>"+reportVendDetailsSplit);
                        // Every amount field is parsed with Integer.parseInt. A non-numeric value
                        // throws NumberFormatException, which the inner catches do not handle; the
                        // document is closed in finally and the outer catch only prints the stack
                        // trace, so the button stays disabled.
                        String[] singVendnSaleDetailString = reportVendDetailsSplit[k].split("#");

                        // The serial number is the loop index plus one, so numbering starts at 1
                        // whatever the data contains.
                        cell = new PdfPCell(new Phrase(String.valueOf(k+1)));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[0]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[1]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);

                        // Field 3 goes under the SalesMan Name heading.
                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[3]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);

                        // The FY cash, net-bank and cheque figures are each added into their own
                        // running total while their cells are written.
                        grandRecCash = grandRecCash + Integer.parseInt(singVendnSaleDetailString[4]);

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[5]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        grandRecRtgs = grandRecRtgs + Integer.parseInt(singVendnSaleDetailString[5]);

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[6]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        grandRecCheque = grandRecCheque + Integer.parseInt(singVendnSaleDetailString[6]);

                        // FY row total is the sum of fields 4 to 6. For example, 100, 50 and 0
                        // give 150, which is also added into grandTotalCash.
                        int rowTotal = Integer.parseInt(singVendnSaleDetailString[4])+Integer.parseInt(singVendnSaleDetailString[5])+Integer.parseInt(singVendnSaleDetailString[6]);
                        cell = new PdfPCell(new Phrase(String.valueOf(rowTotal)));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        grandTotalCash = grandTotalCash + rowTotal;

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[9]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        cashTotalSuma = cashTotalSuma + Integer.parseInt(singVendnSaleDetailString[9]);

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[10]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        neftTotalSuma = neftTotalSuma + Integer.parseInt(singVendnSaleDetailString[10]);

                        cell = new PdfPCell(new Phrase(singVendnSaleDetailString[11]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        chequeSumna = chequeSumna + Integer.parseInt(singVendnSaleDetailString[11]);

                        // Picked-date row total is the sum of fields 9 to 11. For example, 20, 0
                        // and 30 give 50.
                        int rowTotalOne = Integer.parseInt(singVendnSaleDetailString[9])+Integer.parseInt(singVendnSaleDetailString[10])+Integer.parseInt(singVendnSaleDetailString[11]);
                        cell = new PdfPCell(new Phrase(String.valueOf(rowTotalOne)));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        total = total + rowTotalOne ;

                        // Gross total for the row is the FY total plus the date total. With the
                        // figures above, 150 + 50 = 200.
                        int rowTotalTwo = rowTotal + rowTotalOne;
                        cell = new PdfPCell(new Phrase(String.valueOf(rowTotalTwo)));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table.addCell(cell);
                        grandTotalSuma = grandTotalSuma + rowTotalTwo ;

                    }

                    // The totals row is built as a separate thirteen-column table and then nested
                    // into one full-width cell of the main table, so its columns line up with the
                    // data.
                    PdfPTable grandTotalTable = new PdfPTable(13);
                    grandTotalTable.setWidthPercentage(100f);

                    // The label spans four columns, covering serial number, vend name, vend type
                    // and salesman, so the nine totals fall under their matching columns.
                    cell = new PdfPCell(new Paragraph("Grand Total : "));
                    cell.setBackgroundColor(myColor);
                    cell.setColspan(4);
                    grandTotalTable.addCell(cell);

                    // Totals are written in column order: the three FY sums and their total, the
                    // three date sums and their total, then the gross total.
                    cell = new PdfPCell(new Phrase(String.valueOf(grandRecCash)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(grandRecRtgs)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(grandRecCheque)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(grandTotalCash)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(cashTotalSuma)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(neftTotalSuma)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(chequeSumna)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(total)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(String.valueOf(grandTotalSuma)));
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    grandTotalTable.addCell(cell);

                    // Full-width footer row closing the totals table.
                    cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback section...!!!"));
                    cell.setColspan(13);
                    grandTotalTable.addCell(cell);

                    // A colspan-13 cell takes a whole row of the main table, so the nested totals
                    // follow the last data row.
                    cell = new PdfPCell();
                    cell.setColspan(13);
                    cell.addElement(grandTotalTable);
                    table.addCell(cell);

                    // The whole report is one table added to the document in a single call.
                    document.add(table);

                    //Body Content Ends//
                    document.addAuthor("Alex Sample");
                    System.out.println("Yaha Tak Agaya2");
                    // The button is enabled only after the table has been added without an
                    // exception; the file is completed when the finally block closes the document.
                    Toast.makeText(this, "Report is generated please press SHOW button to view the report..!!", Toast.LENGTH_LONG).show();
                    generateReport.setEnabled(true);

                } catch (DocumentException e2) {
                    // Both handlers log and return. A failure after the button was enabled on an
                    // earlier date leaves it enabled, still pointing at the targetPdf name set
                    // above.
                    Log.e("PDFCreator", "DocumentException:" + e2);
                } catch (IOException e) {
                    Log.e("PDFCreator", "ioException:" + e);
                } finally {
                    // Closing the document finishes the PDF and closes the output stream passed to
                    // PdfWriter.
                    document.close();
                }

            } catch (Exception e) {
                // Catches anything else thrown while the document is set up or filled, including
                // parse errors. It only prints, so a failed run produces no toast.
                e.printStackTrace();
            }

        }

    }

    /**
     * Only the write permission is checked, but both storage permissions are requested when it is
     * missing. The answer arrives later in the activity's permission-result callback.
     */
    public static void verifyStoragePermissions(Activity activity ) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // When the permission is already granted, no request is made and nothing is shown to the
        // user.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    //--------------------Code for PDF Finish---------------------------//

    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        // Delegates to bottomNavigationUtility. The returned boolean tells BottomNavigationView
        // whether to show the tapped item as selected.
        @Override
        public boolean onNavigationItemSelected(MenuItem item)
        {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };


}
