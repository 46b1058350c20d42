/*
 * Shows a list of report actions for one vend and turns delimited report strings into PDF files
 * that open in an external viewer. onCreate splits the '#'-separated vend details from the
 * launching intent and wires a list whose first five positions start dbcallActivity tasks, open
 * the date-selection screen, or close this screen. The three public report builders parse a '!',
 * '@' and '#' delimited string and lay out nested iText tables on an 11x17 page. They write the
 * file into app-private storage and pass its name to viewPDF, which shares it through a
 * FileProvider URI. The builders reuse the same PdfPCell fields and read the vend details array,
 * so onCreate must have run first and two builds must not interleave.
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
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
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

/**
 * Holds the vend details taken from the intent and the scratch PdfPCell objects that each report
 * builder overwrites as it lays out its tables.
 */
public
class vendReportDashboard extends AppCompatActivity {

    /**
     * Banner ad view from the layout; onCreate sends it a single request.
     */
    AdView mAdView;//Ad
    private BottomNavigationView bottomNavigation;
    /**
     * Request code handed to requestPermissions in verifyStoragePermissions; the permission result
     * comes back tagged with this value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, although verifyStoragePermissions checks
     * only the write permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                                   Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * entireVendDetailsArray is the '#'-split of the intent extra; this class reads positions 0,
     * 1, 3, 6 and 8, which it sends on as firmName, unitName, vendID, vendName and vendOwner when
     * it opens the date screen.
     */
    String addUpdate, entireVendDetailsString, entireVendDetailsArray[];

    /**
     * ****Code for PDF Report****
     */
    private PdfPCell cell, cell1, cell2, cell3, cell5, cell6, cell7, cell8, cell9, cellvendName, cellCash, cellRtgs, cellCheque, cellTotal,
            cell4;
    private Image bgImage;
    Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
    /**
     * Background color for the nested title block and for every column-header cell in all three
     * reports.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    /**BottomNavigation*/
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Hands every tap on the bottom bar to the shared utility, along with the bar itself; the
        // returned boolean tells the bar whether to show the item as selected.
        @Override

        public
        boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item,bottomNavigation);
        }
    };

    /**
     * Sets up the ad and the bottom bar, then parses the vend details and attaches the list
     * handler. The launching intent must carry an 'entireVendDetails' string: when the intent has
     * no extras, getExtras returns null and the lookup throws.
     */
    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A VM policy built with no detections enabled replaces whatever policy was active, so
        // StrictMode reports no VM violations for this process from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_vend_report_dashboard);
        mAdView = findViewById(R.id.adView);
        // Default ad request; the banner loads it asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();

        //Ad ON
        mAdView.loadAd(adRequest);

        /**BottonNavigation code*/
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        Intent  reportDashBoardOwner =getIntent();
        Bundle  dataBundle           = reportDashBoardOwner.getExtras();
        entireVendDetailsString=dataBundle.getString("entireVendDetails");
        // Example: 'F#U#a#V7#b#c#Vend#d#Own' gives [0]=F, [1]=U, [3]=V7, [6]=Vend, [8]=Own.
        // Position 2 of the list reads index 8, so that option needs at least nine fields.
        entireVendDetailsArray=entireVendDetailsString.split("#");
        // Resets a static field in dbcallActivity to the string 'false' each time this screen is
        // created, before any list action starts a task.
        dbcallActivity.vendStockposition="false";
        // Maps the tapped list position to an action. Only positions 0 to 4 do anything; any other
        // position is ignored.
        final AdapterView.OnItemClickListener      itemClickListener      = new AdapterView.OnItemClickListener() {

            public
            void onItemClick(AdapterView<?> parent, View view, int vendSection, long id) {
                // Position 0 passes unit name, vend ID, 'vend' and 'viewRates' to a new task. This
                // is a separate if, but the positions are exclusive, so the else-if chain below
                // does nothing for 0.
                if (vendSection == 0) {
                    Toast.makeText(vendReportDashboard.this, "please wait while we prepare your report..!!!", Toast.LENGTH_LONG).show();
                    new dbcallActivity(vendReportDashboard.this).execute(entireVendDetailsArray[1],
                                                                                          entireVendDetailsArray[3],
                                                                                          "vend",
                                                                                          "viewRates"
                    );
                }

                if (vendSection == 1) {
                    Toast.makeText(vendReportDashboard.this, "please wait while we prepare your report..!!!", Toast.LENGTH_LONG).show();
                    // Position 1 differs from 0 only by this static assignment and by the
                    // 'viewRatesVend' action string. The field is set before execute, so it
                    // already holds 'vend' when the task begins.
                    dbcallActivity.rateReportFromUnitOrVend = "vend";
                    new dbcallActivity(vendReportDashboard.this).execute(entireVendDetailsArray[1], entireVendDetailsArray[3], "vend", "viewRatesVend");

                } else
                    if (vendSection == 2) {
                        // Position 2 opens the date-selection screen and passes the report type
                        // plus five vend fields as extras.
                        Intent vendSelected = new Intent(vendReportDashboard.this,reportSelectDate.class);
                        vendSelected.putExtra("reportFor","vendReport");
                        vendSelected.putExtra("vendOwner",entireVendDetailsArray[8]);
                        vendSelected.putExtra("firmName",entireVendDetailsArray[0]);
                        vendSelected.putExtra("unitName",entireVendDetailsArray[1]);
                        vendSelected.putExtra("vendName",entireVendDetailsArray[6]);
                        vendSelected.putExtra("vendID",entireVendDetailsArray[3]);
                        // Cleared before startActivity, so the static flag already reads false
                        // when the next screen is created; the println only logs it.
                        dailyCollection.reportForOwner=false;
                        System.out.println("reportforOwner 1 -->>"+dailyCollection.reportForOwner);
                        startActivity(vendSelected);


                    } else
                        if (vendSection == 3) {
                            Toast.makeText(vendReportDashboard.this,"Please Wait..!!!", Toast.LENGTH_LONG).show();
                            // Position 3 sends only the vend ID and the 'stockPositionVend' action
                            // to the task.
                            new dbcallActivity(vendReportDashboard.this).execute(entireVendDetailsArray[3],"stockPositionVend");

                        } else
                            if (vendSection == 4) {
                                // Position 4 closes this screen and returns to the previous one on
                                // the back stack.
                                finish();
                            }

            }
        };

        // The click handler applies only to the list with id topLevelVend, and position numbers
        // follow that list's row order.
        ListView firmList = (ListView) findViewById(R.id.topLevelVend);
        firmList.setOnItemClickListener(itemClickListener);
    }

    /**
     * Set when the options menu is created and null until then.
     */
    private
    ShareActionProvider shareActionProvider;

    /**
     * Inflates the menu and keeps the share item's action provider. That item must declare a
     * ShareActionProvider, or the cast throws ClassCastException.
     */
    @Override
    public
    boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.owner_dashboard_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_Share);
        shareActionProvider =
                (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        return    super.onCreateOptionsMenu(menu);
    }


    /////****Print brand rates report for a vend******////////////
    //reportString: "firmName#unitName#brandCount!brand1@brand2@..."
    public
    void viewVendRatesReport(String reportString) throws FileNotFoundException,

            DocumentException {
        // Builds the vend brand-rates PDF. It parses reportString, prepares the file and the title
        // cell, builds a seven-column table with one row per brand, writes it, then asks viewPDF
        // to open the file.
        System.out.println("reportString---->>"+reportString);
        // Example: 'F#U#2!r1@r2' gives the company part 'F#U#2' and the rate data 'r1@r2'. Without
        // a '!', index 1 does not exist, and because this parsing comes before any try the
        // ArrayIndexOutOfBoundsException reaches the caller.
        String[]   fullRatesData   = reportString.split("!");
        String rateCompanyDetails = fullRatesData[0];
        String     rateData       = fullRatesData[1];
        String[]   rateHeaderFields = rateCompanyDetails.split("#");
        String ratefirmName=rateHeaderFields[0];
        String rateUnitName=rateHeaderFields[1];
        // Stays text here; Integer.parseInt runs inside the later try, where a non-numeric value
        // is caught by the outer catch.
        String brandCount=rateHeaderFields[2];

        // 11x17 page with 20-point margins on all four sides.
        Document    document    = new Document(PageSize._11X17, 20f, 20f, 20f, 20f);
        PdfPTable   header      = null;
        String      pathString  = null;
        byte[]      bitmapData;
        // Setup stage: any exception here prints its trace and returns, so no table is built and
        // no viewer opens.
        try {
            // Only asks for permission. requestPermissions does not wait for the user's answer, so
            // the code carries on at once whatever the answer.
            verifyStoragePermissions(this);
            SimpleDateFormat myFormat = new SimpleDateFormat("ddMMyyyy");
            // Only separators in the firm name become underscores; example 'A/B' with unit 'U1'
            // gives 'A_BU1-brandRates.pdf'.
            pathString = ratefirmName.replace(File.separatorChar, '_')+rateUnitName+"-brandRates.pdf";
            // Writes into the app's private files directory and replaces any file of the same
            // name; viewPDF later resolves the same name against that directory.
            PdfWriter.getInstance(document,openFileOutput(pathString, Context.MODE_PRIVATE));

            document.open();

            // Three-column title block holding a greeting cell, a description cell and a date
            // cell. The first cell is created here and filled in the next try through the shared
            // field.
            header = new PdfPTable(3);
            header.setWidthPercentage(100);
            //BG Image Code
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            // Draws the drawable into PNG bytes. The quality value 100 has no effect, because PNG
            // is lossless.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bitmapData = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The outer try catches what the inner catches do not, such as NumberFormatException from
        // brandCount or ArrayIndexOutOfBoundsException from a short record. The inner finally has
        // already closed the document by then.
        try {
            try {
                bgImage = Image.getInstance(bitmapData);
                //BG Image code end

                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                // Adds the first cell, which was created in the setup stage and reaches here
                // through the shared field.
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph("### Brand Rates - Report ###"));
                cell.addElement(new Paragraph("Firm Name : " + ratefirmName
                                                      ));
                cell.addElement(new Paragraph("Unit Name : " + rateUnitName));
                // The vend name comes from the intent details, not from reportString, so onCreate
                // must already have filled the array.
                cell.addElement(new Paragraph("Vend Name : " + entireVendDetailsArray[6]));

                cell.addElement(new Paragraph("### Brand Rates - Report ###"));
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                // Date.toString output, printed in the device's default time zone.
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                header.addCell(cell);


                // Wraps the three-column title block in a one-column table, so it fits in a single
                // cell that spans the whole seven-column report.
                PdfPTable body = new PdfPTable(1);
                body.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(header);
                body.addCell(cell);
                // Seven columns, matching the seven header cells and the seven cells added for
                // each brand. If one of these counts changes without the others, rows wrap out of
                // line.
                int tableCols = 7;
                System.out.println("tableCols-->"+tableCols);
                PdfPTable table = new PdfPTable(tableCols);
                table.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(tableCols);
                cell.addElement(body);
                // The title block becomes the first, full-width row.
                table.addCell(cell);



                cell = new PdfPCell(new Phrase(("Om Namah Shivaya...!!!")));
                cell.setColspan(tableCols);
                table.addCell(cell);
                // Column headers follow in the same order as the per-brand cells in the loop
                // below.
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Effective Date"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Quarts Rate"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints Rate"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips Rate"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Miniature Rate"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell7);

                System.out.println("report starting");
                // brandCount must parse as an int and must not exceed the number of "@" records,
                // or brandRecords[i] throws.
                String[]   brandRecords  = new String[Integer.parseInt(brandCount)];
                String[]   singleBrandStringSplit;
                for (int i = 0; i < Integer.parseInt(brandCount); i++) {

                    // Records are separated by '@'; example 'r1@r2' gives ['r1','r2'].
                    brandRecords = rateData.split("@");
                    System.out.println("singleBrandString-->>>"+brandRecords[i]);
                    // Fields by index: 1 is the brand name, 7 the effective date, and 2 to 5 the
                    // quart, pint, nip and miniature rates, so a record needs at least eight
                    // fields. Example '0#Rum#10#20#30#40#6#D' becomes the row 1, Rum, D, 10, 20,
                    // 30, 40.
                    singleBrandStringSplit = brandRecords[i].split("#");

                    // The serial number is the 1-based loop index, so rows are numbered in the
                    // order their records appear in rateData.
                    cell = new PdfPCell(new Phrase(String.valueOf(i+1)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[1]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    System.out.println("singleBrandStringSplit[2]-->>>"+singleBrandStringSplit[1]);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[7]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[3]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[4]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                }
                // Reuses the header variable for a seven-column footer table that holds one
                // full-width notice cell.
                header = new PdfPTable(tableCols);
                header.setWidthPercentage(100);

                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(tableCols);
                header.addCell(cell);

                // Nests the footer in one cell spanning every column, making it the last row of
                // the report table.
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(header);
                table.addCell(cell);

                // The whole report is one table, written to the document in a single add call.
                document.add(table);

                document.addAuthor("Sam Example");
                // Passes the bare file name, which viewPDF resolves against getFilesDir, the
                // directory openFileOutput wrote to.
                viewPDF(pathString);
            } catch (DocumentException e) {
                // Layout and write errors are only logged under the PDFCreator tag; the user sees
                // no message.
                Log.e("PDFCreator", "DocumentException:" + e);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                // Closing finishes the PDF and closes the stream given to PdfWriter. It runs on
                // success, after either caught exception, and before the outer catch sees any
                // other exception.
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //###################----END>>>viewVendRatesReport(String reportString)
    //*****%%%%%%%%%%#########%%%%%%%%%%Print Report{only rateLists}
    //###################----START>>>viewRatesReport(String reportString)
    //reportString: "firmName#unitName#brandCount!brand1@brand2@..."
    public
    void viewRatesReport(String reportString) throws FileNotFoundException,

            DocumentException {
        // Same parsing, layout and file name pattern as viewVendRatesReport, without the vend name
        // line. Because both produce '<firm><unit>-brandRates.pdf', each replaces the other's file
        // for the same firm and unit.
        System.out.println("reportString---->>"+reportString);
        String[]   fullRatesData   = reportString.split("!");
        String rateCompanyDetails = fullRatesData[0];
        // A string ending in '!', such as 'F#U#0!', splits into one element because split drops
        // trailing empty strings, so this index throws even when there are zero brands.
        String     rateData       = fullRatesData[1];
        String[]   rateHeaderFields = rateCompanyDetails.split("#");
        String ratefirmName=rateHeaderFields[0];
        String rateUnitName=rateHeaderFields[1];
        String brandCount=rateHeaderFields[2];

        Document    document    = new Document(PageSize._11X17, 20f, 20f, 20f, 20f);
        PdfPTable   header      = null;
        String      pathString  = null;
        byte[]      bitmapData;
        try {
            // Same request as in the other builders; it does not wait for the answer.
            verifyStoragePermissions(this);
            SimpleDateFormat myFormat = new SimpleDateFormat("ddMMyyyy");
            pathString = ratefirmName.replace(File.separatorChar, '_')+rateUnitName+"-brandRates.pdf";
            // The setup stage must succeed through here, or the method returns before any layout
            // is done.
            PdfWriter.getInstance(document,openFileOutput(pathString, Context.MODE_PRIVATE));

            document.open();

            header = new PdfPTable(3);
            header.setWidthPercentage(100);
            //BG Image Code
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bitmapData = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            try {
                bgImage = Image.getInstance(bitmapData);
                //BG Image code end

                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph("###Brand Rates - Report###"));
                cell.addElement(new Paragraph("Firm Name : " + ratefirmName
                                                      ));
                cell.addElement(new Paragraph("Unit Name : " + rateUnitName));
                cell.addElement(new Paragraph("###Brand Rates - Report###"));
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                header.addCell(cell);


                PdfPTable body = new PdfPTable(1);
                body.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(header);
                body.addCell(cell);
                // Seven columns, as in the vend report: serial, brand, date and four rates.
                int tableCols = 7;
                System.out.println("tableCols-->"+tableCols);
                PdfPTable table = new PdfPTable(tableCols);
                table.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(tableCols);
                cell.addElement(body);
                table.addCell(cell);



                cell = new PdfPCell(new Phrase(("Om Namah Shivaya...!!!")));
                cell.setColspan(tableCols);
                table.addCell(cell);
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Effective Date"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Quarts Rate"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints Rate"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips Rate"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Miniature Rate"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell7);

                System.out.println("report starting");
                // A brandCount of 0 skips the loop and gives a table with only the title, the
                // column headers and the footer.
                String[]   brandRecords  = new String[Integer.parseInt(brandCount)];
                String[]   singleBrandStringSplit;
                for (int i = 0; i < Integer.parseInt(brandCount); i++) {

                    brandRecords = rateData.split("@");
                    System.out.println("singleBrandString-->>>"+brandRecords[i]);
                    // Same field indexes as the vend report: 1 is the name, 7 the date, 2 to 5 the
                    // rates.
                    singleBrandStringSplit = brandRecords[i].split("#");

                    cell = new PdfPCell(new Phrase(String.valueOf(i+1)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[1]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    System.out.println("singleBrandStringSplit[2]-->>>"+singleBrandStringSplit[1]);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[7]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[3]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[4]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                }
                header = new PdfPTable(tableCols);
                header.setWidthPercentage(100);

                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(tableCols);
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(header);
                table.addCell(cell);

                // The table goes into the document in one add, followed by the author metadata.
                document.add(table);

                document.addAuthor("Sam Example");
                // Opens the file by the same name it was written under.
                viewPDF(pathString);
            } catch (DocumentException e) {
                Log.e("PDFCreator", "DocumentException:" + e);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                // Runs on every path past the setup stage, so the document and its output stream
                // are closed.
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ////****Opens Saved PDF Report in pdf viewer*****************/////
    void viewPDF(String reportNm) {
        // Resolves the file name against the app's private files directory, turns it into a
        // content URI, and starts a viewer for it with temporary access.
        File      fileO     = new File(getFilesDir(), reportNm);
        System.out.println("fileO-->>"+fileO);

        // The authority must be the package name plus '.provider', matching a FileProvider
        // declared in the manifest, and the file's directory must fall under that provider's
        // paths, or getUriForFile throws IllegalArgumentException.
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileO);
        System.out.println("uriPdfPath-->>"+uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        // Setting the intent for pdf reader
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces every flag, so it has to come before addFlags; in the reverse order it
        // would erase the URI grant flags.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Also places the URI in ClipData, whose entries the grant flags cover as well as the data
        // URI; the label is empty.
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
        // Temporary read and write access for the receiving viewer, which otherwise could not open
        // a file in this app's private directory.
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            System.out.println("file path--->>> " + uriPdfPath);
            startActivity(pdfIntent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>"+e);
        }
    }
    //reportString: "brandCount!brand1@brand2@..."
    public
    void stockPosition(String reportString) throws FileNotFoundException,

            DocumentException {
        // Builds the stock PDF from a 'count!records' string. Firm, unit and vend names come from
        // the intent details array, not from the string.
        System.out.println("reportString---->>"+reportString);
        // Example: '2!Rum#1#2#3#4@Gin#0#1#0#2' puts the count '2' in rateCompanyDetails and the
        // two records in rateData.
        String[]   fullRatesData   = reportString.split("!");
        String rateCompanyDetails = fullRatesData[0];
        String     rateData       = fullRatesData[1];
        String ratefirmName    = entireVendDetailsArray[0];
        String rateUnitName        = entireVendDetailsArray[1];
        String vendName=entireVendDetailsArray[6];


        Document    document    = new Document(PageSize._11X17, 20f, 20f, 20f, 20f);
        PdfPTable   header      = null;
        String      pathString  = null;
        byte[]      bitmapData;
        try {
            verifyStoragePermissions(this);
            SimpleDateFormat myFormat = new SimpleDateFormat("ddMMyyyy");
            // Named from the firm and vend names; example firm 'F' and vend 'V' give
            // 'FV-stockPosition.pdf'.
            pathString = ratefirmName.replace(File.separatorChar, '_') + vendName + "-stockPosition.pdf";
            PdfWriter.getInstance(document,openFileOutput(pathString, Context.MODE_PRIVATE));

            document.open();

            header = new PdfPTable(3);
            header.setWidthPercentage(100);
            //BG Image Code
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bitmapData = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            try {
                bgImage = Image.getInstance(bitmapData);
                //BG Image code end

                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph("### Stock Position Report ###"));
                cell.addElement(new Paragraph("Firm Name : " + ratefirmName
                                                      ));
                cell.addElement(new Paragraph("Unit Name : " + rateUnitName));
                cell.addElement(new Paragraph("Vend Name : " + vendName));

                cell.addElement(new Paragraph("### Stock Position Report ###"));
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                header.addCell(cell);


                PdfPTable body = new PdfPTable(1);
                body.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(header);
                body.addCell(cell);
                // Six columns: serial, brand and four quantities, matching the six cells added for
                // each row.
                int tableCols = 6;
                System.out.println("tableCols-->"+tableCols);
                PdfPTable table = new PdfPTable(tableCols);
                table.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(tableCols);
                cell.addElement(body);
                table.addCell(cell);



                cell = new PdfPCell(new Phrase(("Stock Position Report")));
                cell.setColspan(tableCols);
                table.addCell(cell);
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Quarts"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Miniature"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell7);

                System.out.println("report starting");
                // Parsing the count here means a non-numeric count is caught by the outer catch
                // before any row is added.
                String[]   brandRecords  = new String[Integer.parseInt(rateCompanyDetails)];
                String     singleBrandString;
                String[]   singleBrandStringSplit;

                brandRecords = rateData.split("@");
                // Natural String order compares whole records, so rows sort by brand name with
                // uppercase first: 'Rum#...' comes before 'beer#...' because 'R' is 82 and 'b' is
                // 98.
                Arrays.sort(brandRecords);// to arrange brands alphabetically
                // The count must not exceed the number of records after the split, or
                // brandRecords[i] throws.
                for (int i = 0; i < Integer.parseInt(rateCompanyDetails); i++) {

                    // Sorting comes before numbering, so serial 1 is the first brand in sort
                    // order, not the first one received.
                    singleBrandString = brandRecords[i];
                    singleBrandStringSplit = singleBrandString.split("#");

                    cell = new PdfPCell(new Phrase(String.valueOf(i+1)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    // Here field 0 is the brand name and fields 1 to 4 are the quart, pint, nip
                    // and miniature counts, so each record needs five fields.
                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[0]));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[1]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[3]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[4]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);

                }
                header = new PdfPTable(tableCols);
                header.setWidthPercentage(100);

                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(tableCols);
                header.addCell(cell);

                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(header);
                table.addCell(cell);

                document.add(table);

                document.addAuthor("Sam Example");
                // Opens the stock file by the name it was written under.
                viewPDF(pathString);
            } catch (DocumentException e) {
                Log.e("PDFCreator", "DocumentException:" + e);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                // Closes the document on every path that got past the setup stage.
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Requests storage permission if write access is not granted
    public static void verifyStoragePermissions(Activity activity) {
        // Checks only the write permission; when it is already granted, nothing is requested.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Shows the system request for both permissions and returns at once; the answer
            // arrives later through the activity's permission callback with request code 1.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

}
