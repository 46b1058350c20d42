/*
 * Builds a quota position report as a PDF for one chosen date and opens it in an external viewer.
 * On creation the activity fills read-only profile fields from a String array extra, and
 * ownerReportDashboard.unitVendReport decides which array slots feed which field. Picking a date
 * triggers callDB, which shows a spinner and starts a dbcallActivity task with an ID, the date and
 * a query key. createPDF takes the reply string, checks its ID against the one callDB recorded,
 * writes the PDF into app-private storage, sets targetPdf and enables the show button. The
 * button's handler then opens targetPdf through a FileProvider URI.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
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

public class quotaReport extends AppCompatActivity{

    ProgressBar dbProgressBar;
    TextInputLayout email, unitCnt, ownerUniqueId;
    TextView welcomeMsg;
    /**
     * targetPdf is null until createPDF writes a file and is read by the show button. uniqueID is
     * set by callDB and compared with the reply header in createPDF.
     */
    String targetPdf,unitCount,firmName, welComeMsg, ownerUniqueID, emailID, uniqueID, reportVendCNT, reportUnitCNT, previousVendNameInterim;
    int finalAmount=0;
    String reportRows;
    String[] splitProfileRecieved;
    TextInputEditText efirmName, eownerUniqueID, eemailID, eunitCnt;
    List<String> brandSale, brandReciept;
    Set<String> vendUnion = new HashSet<String>();
    Set<String> union = new HashSet<String>();
    TextInputEditText toDate, fromDate;
    SimpleDateFormat sdf;
    /**
     * Shared by the date dialog's initial value and its listener, so the dialog reopens on the
     * last picked date, or today before any pick.
     */
    Calendar myCalendar = Calendar.getInstance();
    String dateStringTodate;
    String[] brandVendAray, singleBrandStockDetailSplit;
    Button generateReport;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together by verifyStoragePermissions, which checks
     * only the write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Reused across createPDF: each header and data cell is a fresh PdfPCell assigned to one of
     * these before being added to a table.
     */
    private PdfPCell cellvendName, cellCash, cellRtgs, cellCheque, cellTotal, cell, cell1, cell2,cell3, cell4, cell5, cell6, cell7, cell8, cell9;
    private Image bgImage;

    AdView mAdView;
    private BottomNavigationView bottomNavigation;

    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");

    public quotaReport() {
        context = context;
    }

    public quotaReport(Context context){
        this.context = context;
    }

    private Context context;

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
        setContentView(R.layout.activity_quota_position);
        // Assumes the launching intent carries extras with a String array under
        // "splitProfileRecieved"; every branch below indexes into it without a length check.
        Bundle extras = getIntent().getExtras();
        splitProfileRecieved = extras.getStringArray("splitProfileRecieved");
        welcomeMsg = (TextView)findViewById(R.id.welcomerSD);

        efirmName = (TextInputEditText) findViewById(R.id.firmName);
        eownerUniqueID = (TextInputEditText) findViewById(R.id.ownerUniqueID);
        eemailID = (TextInputEditText) findViewById(R.id.emailID);
        eunitCnt = (TextInputEditText) findViewById(R.id.unitCnt);

        ownerUniqueId=(TextInputLayout)findViewById(R.id.ownerUniqueIDInputLayout);
        email =(TextInputLayout)findViewById(R.id.emailIDInputLayout);
        unitCnt=(TextInputLayout)findViewById(R.id.unitCntInputLayout);

        dbProgressBar=(ProgressBar)findViewById(R.id.progressBar7);

        mAdView=(AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // CHECKING THAT THIS REQUEST IS COMING FROM UNIT DASHBOARD OR VENDORREPORT DASHBAORD //
        if (ownerReportDashboard.unitVendReport.equals("Yes")){
            // Unit/vendor path: slot 0 is the owner name, 1 the firm, 2 the unit name and 6 the
            // vend count, so the hints are relabelled to match. callDB later reads slot 10, so
            // this path needs at least 11 elements.
            splitProfileRecieved = extras.getStringArray("splitProfileRecieved");

            ownerUniqueId.setHint("Owner Name");
            email.setHint("Unit Name");
            unitCnt.setHint("Vend Count");

            firmName = splitProfileRecieved[1];
            efirmName.setText(firmName);
            eownerUniqueID.setText(splitProfileRecieved[0]);
            welComeMsg = splitProfileRecieved[0];
            eemailID.setText(splitProfileRecieved[2]);
            eunitCnt.setText(splitProfileRecieved[6]);
        }
        else{
            // Owner path: slot 0 is the email, 1 the owner name for the header, 2 the firm, 3 the
            // unit count and 6 the owner unique ID that callDB sends as the query ID.
            splitProfileRecieved = extras.getStringArray("splitProfileRecieved");
            welComeMsg = splitProfileRecieved[1];
            firmName = splitProfileRecieved[2];
            emailID = splitProfileRecieved[0];
            unitCount = splitProfileRecieved[3];
            ownerUniqueID = splitProfileRecieved[6];

            efirmName.setText(firmName);
            eunitCnt.setText(unitCount);
            eemailID.setText(emailID);
            eownerUniqueID.setText(ownerUniqueID);
        }

        // The profile fields are display only. The show button stays disabled until createPDF has
        // written a file, because before that targetPdf is null.
        efirmName.setEnabled(false);
        eownerUniqueID.setEnabled(false);
        eemailID.setEnabled(false);
        eunitCnt.setEnabled(false);
        generateReport = (Button) findViewById(R.id.btnSubmit);
        generateReport.setEnabled(false);


        //Date Fields For Reports Starts Here
        //For Single Report Date starts here
        toDate = (TextInputEditText) findViewById(R.id.toDate);
        // Runs when the user confirms a date: it stores the pick in myCalendar, shows it
        // formatted, and immediately requests the report data.
        final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Placeholder text that the formatted date replaces two lines later.
                toDate.setText("choosing");
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // monthOfYear from the picker is zero based and Calendar.MONTH uses the same base,
                // so a value of 2 prints as "03" in the MM field.
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                toDate.setText(sdf.format(myCalendar.getTime()));

                // This string is both the query parameter sent by callDB and part of the PDF file
                // name built in createPDF.
                dateStringTodate = toDate.getText().toString();

                // Fetch the report data for the chosen date
                callDB();
            }
        };
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(quotaReport.this, todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // *************** EO DATE FIELDS//----------------
        Button btnBack = (Button) findViewById(R.id.btnCancel);

        generateReport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the file most recently written by createPDF. It lives in getFilesDir(),
                // the same place openFileOutput writes. FileProvider only serves it if a provider
                // with the authority packageName + ".provider" is declared and its paths cover
                // that directory.
                File pdfFile = new File(getFilesDir(), targetPdf);
                Uri pdfUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", pdfFile);

                Log.d("pdfPath", pdfUri + "");
                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                // The ClipData and both grant flags let the receiving viewer read the content URI
                // without holding storage permissions itself.
                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfOpenintent.setClipData(ClipData.newRawUri("", pdfUri));

                pdfOpenintent.setDataAndType(pdfUri, "application/pdf");
                pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivity(pdfOpenintent);
                } catch (ActivityNotFoundException e) {
                    System.out.println("Exception is-->>"+e);
                }
            }
        });
    }

    /**
     * Bottom navigation selections are handed to bottomNavigationUtility together with the view
     * itself.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };

    /**
     * Hides the keyboard, shows an indeterminate spinner that createPDF later hides, and starts
     * the data request. The ID it sends is also stored in uniqueID so createPDF can check that the
     * reply belongs to it.
     */
    private void callDB(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        dbProgressBar.setVisibility(View.VISIBLE);
        dbProgressBar.setIndeterminate(true);

        // "Yes" queries by profile slot 10 with key "quotaReportUnit"; "No" queries by the owner
        // unique ID with key "quotaReport". Any other value sends no request and leaves the
        // spinner running.
        if (ownerReportDashboard.unitVendReport.equals("Yes")){
            uniqueID = splitProfileRecieved[10];
            new dbcallActivity(this).execute(splitProfileRecieved[10], dateStringTodate,  "quotaReportUnit");
        }
        else{
            if (ownerReportDashboard.unitVendReport.equals("No")){
                uniqueID = ownerUniqueID;
                new dbcallActivity(this).execute(ownerUniqueID, dateStringTodate,  "quotaReport");
            }
        }
    }
 /**
  * Expects a reply of the form "id#rowCount!rec@rec@...", where each record is '#'-separated with
  * at least 8 fields. For example, "U7#2!A#x#T#S#10#5#3#1@B#y#T#R#4#2#1#0" yields two table rows
  * for vendors A and B.
  */
 public void createPDF(String result) throws FileNotFoundException, DocumentException {
        // The spinner is stopped before the ID check, so it also stops when the reply is ignored.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        String[] splitDbResult = result.split("!");

        String[] head = splitDbResult[0].split("#");

        // Header holds the unique ID and the number of rows
        reportRows = head[1];
        String replyUniqueId= head[0];

        // this is to check whether profile is coming for correct unique ID..//
        if(replyUniqueId.equals(uniqueID)){

            // Tabloid-size (11x17) page with 20-point margins on every side.
            Document doc = new Document(PageSize._11X17, 20,20,20,20);


            try{

                // The permission request is asynchronous and does not block. The PDF itself goes
                // to app-private storage through openFileOutput.
                verifyStoragePermissions(quotaReport.this);
                String path = Environment.getExternalStorageDirectory().getPath();

                SimpleDateFormat fmt = new SimpleDateFormat("ddMMyyyy");

                // Path separators in the firm name become '_' so the name stays a single file in
                // the files directory; a firm "Sun/Moon" gives "Sun_Moon-quotaReport" followed by
                // the chosen date and ".pdf".
                targetPdf = firmName.replace(File.separatorChar, '_')+"-quotaReport"+dateStringTodate+".pdf";
                // MODE_PRIVATE truncates an existing file, so generating again for the same firm
                // and date replaces the earlier report.
                PdfWriter writer = PdfWriter.getInstance(doc,quotaReport.this.openFileOutput(targetPdf,Context.MODE_PRIVATE));

                doc.open();

                // Three-column header: a greeting on the left, firm and owner in the middle, and
                // the generated and report dates on the right.
                PdfPTable tableMain = new PdfPTable(3);
                tableMain.setWidthPercentage(100);

                //CELL-1//

                cell = new PdfPCell();
                cell.setBorder(0);
                // Requires the drawable to be a bitmap resource. It is compressed to PNG bytes
                // because iText's Image.getInstance takes encoded image bytes.
                Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100 , stream);
                byte[] byteArray = stream.toByteArray();

                System.out.println("Yaha Tak Agaya");
                try {
                    bgImage = Image.getInstance(byteArray);
                    cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                    tableMain.addCell(cell); // ADDING CELL IN TABLE

                    cell = new PdfPCell();
                    cell.setBorder(0);
                    cell.addElement(new Paragraph("###Quota Position Report###"));
                    cell.addElement(new Paragraph("Firm Name : "+firmName));
                    cell.addElement(new Paragraph("Owner Name : "+welComeMsg));
                    cell.addElement(new Paragraph("###Quota Position Report###"));
                    tableMain.addCell(cell); // ADDING CELL IN TABLE

                    cell = new PdfPCell();
                    cell.setBorder(0);
                    cell.addElement(new Paragraph(" Generated Date : "+Calendar.getInstance().getTime()));
                    cell.addElement(new Paragraph(" Report For Date : "+dateStringTodate));
                    tableMain.addCell(cell); // ADDING CELL IN TABLE

                    // Wrap the header table in a single-column table
                    PdfPTable table = new PdfPTable(1);
                    table.setWidthPercentage(100);
                    cell = new PdfPCell();
                    cell.setColspan(1);
                    cell.addElement(tableMain);
                    table.addCell(cell);

                    System.out.println("tableCols-->8");
                    // Eight columns, matching the eight column labels below and the eight cells
                    // added for each vendor row.
                    PdfPTable table1 = new PdfPTable(8);
                    table1.setWidthPercentage(100);
                    cell = new PdfPCell();
                    cell.setBackgroundColor(myColor);
                    cell.setColspan(8);
                    cell.addElement(table);
                    table1.addCell(cell);


                    cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                    cell.setColspan(8);
                    table1.addCell(cell);

                    cell1 = new PdfPCell(new Phrase("Sr.No"));
                    cell1.setBackgroundColor(myColor);
                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);

                    cell2 = new PdfPCell(new Phrase("Vend Name"));
                    cell2.setBackgroundColor(myColor);
                    cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell2);

                    cell3 = new PdfPCell(new Phrase("Vend Type"));
                    cell3.setBackgroundColor(myColor);
                    cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell3);

                    cell5 = new PdfPCell(new Phrase("SalesMan Name"));
                    cell5.setBackgroundColor(myColor);
                    cell5.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell5);

                    cell6 = new PdfPCell(new Phrase("Quota IMFL"));
                    cell6.setBackgroundColor(myColor);
                    cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell6);

                    cell7 = new PdfPCell(new Phrase("Quota CL"));
                    cell7.setBackgroundColor(myColor);
                    cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell7);

                    cell8 = new PdfPCell(new Phrase("Quota IMFL-Sale"));
                    cell8.setBackgroundColor(myColor);
                    cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell8.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell8);

                    cell9 = new PdfPCell(new Phrase("Quota CL-Sale"));
                    cell9.setBackgroundColor(myColor);
                    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell9.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell9);

                    // Get data for all vendors//

                    System.out.println("report starting");

                    // The row count comes from the reply header and must not exceed the number of
                    // '@'-separated records. A shortfall, or a non-numeric count, throws from
                    // inside this loop.
                    for(int i = 0; i < Integer.parseInt(reportRows); i++) {
                        String vendorRecords = splitDbResult[1];
                        String[] singleVendsRecord = vendorRecords.split("@");
                        System.out.println("singleVendCollectionDetailsString-->>>"+singleVendsRecord);
                        // Field 0 is the vendor name, 2 the type, 3 the salesman, and 4 to 7 fill
                        // the four quota columns in order; field 1 is not printed.
                        String[] singleVendCollectionDetails = singleVendsRecord[i].split("#");

                        // Adding one row per vendor
                        cell = new PdfPCell(new Phrase(String.valueOf(i+1)));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);

                        cell = new PdfPCell(new Phrase((singleVendCollectionDetails[0])));
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);

                        //Vend Type//
                        cell = new PdfPCell(new Phrase((singleVendCollectionDetails[2])));
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);

                        //SalesMan Name//
                        cell = new PdfPCell(new Phrase((singleVendCollectionDetails[3])));
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);

                        cell = new PdfPCell(new Phrase((singleVendCollectionDetails[4])));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);

                        cell = new PdfPCell(new Phrase((singleVendCollectionDetails[5])));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);

                        cell = new PdfPCell(new Phrase((singleVendCollectionDetails[6])));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);

                        cell = new PdfPCell(new Phrase(singleVendCollectionDetails[7]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);
                        //Table 1 ends//
                    }
                    //End Here//

                    PdfPTable footerTable = new PdfPTable(8);
                    footerTable.setWidthPercentage(100);

                    cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback section..!!!"));
                    cell.setColspan(8);
                    footerTable.addCell(cell);

                    cell = new PdfPCell();
                    cell.setColspan(8);
                    cell.addElement(footerTable);
                    table1.addCell(cell);

                    // The main table is added to the document only once every row is built. The
                    // document is written out when close() runs in the finally block.
                    doc.add(table1);
                    doc.addAuthor("Alex Morgan");

                    System.out.println("Yaha Tak Agaya2");
                    // The toast and button enabling are reached only when no exception occurs. A
                    // parse or index error in the loop skips them, still closes the document in
                    // finally, and is printed by the outer catch.
                    Toast.makeText(this,"Report is generated please press SHOW button to view the report..!!",Toast.LENGTH_LONG).show();
                    generateReport.setEnabled(true);




                }catch (com.itextpdf.text.DocumentException de){
                    // Only iText and I/O failures are caught here; any other exception passes
                    // through finally to the outer catch.
                    Log.e("PDFCreator","DocumentException:"+de);
                }catch (IOException ioException){
                    Log.e("PDFCreator","ioException:"+ioException);
                }
                finally {
                    doc.close();
                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks only the write permission, and when it is missing requests both storage permissions
     * with request code 1. The method returns at once; the user's answer arrives later through the
     * activity's permission callback.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

        }
    }
}
