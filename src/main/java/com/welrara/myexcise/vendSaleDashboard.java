/*
 * Shows the sale menu for one vend and builds a brand-rate PDF report. onCreate reads a '#'-joined
 * vend detail string from the launching intent and splits it. When a list row is tapped, it
 * forwards that array to saleRecording or specialSaleRecording. The list is disabled on each tap
 * and enabled again in onResume. viewRatesReport parses a string delimited by '!', '#' and '@'
 * into an iText table, writes it to a file under getFilesDir, and passes the file name to viewPDF,
 * which opens it in an external PDF viewer through a FileProvider URI. The PdfPCell fields are
 * shared scratch slots, overwritten as each cell is built.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class vendSaleDashboard extends AppCompatActivity {
    Calendar myCalendar = Calendar.getInstance();
    private Image bgImage;
    SimpleDateFormat sdf;
    /**
     * Grey fill used for the outer title cell and for every column header cell of the rates
     * report.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    AdView mAdView;
    String addUpdate;
    String  entireVendDetailsString;
    /**
     * Pieces of entireVendDetailsString split on '#', passed unchanged as an extra to whichever
     * recording screen is opened.
     */
    String[] entireVendDetailsArray;
    private BottomNavigationView bottomNavigation;
    ListView listView;
    /**
     * Scratch cell that viewRatesReport reassigns for nearly every cell it builds; after a full
     * run it holds the wrapper cell of the footer.
     */
    private PdfPCell cell;
    private PdfPCell srNoCell;
    private PdfPCell headerCell;
    private PdfPCell quartsRateCell;
    private PdfPCell spareCell4;
    private PdfPCell pintsRateCell;
    private PdfPCell nipsRateCell;
    private PdfPCell miniatureRateCell;
    private PdfPCell spareCell8;
    private PdfPCell spareCell9;
    private PdfPCell cellCash;
    private PdfPCell cellCheque;
    private PdfPCell cellRtgs;
    private PdfPCell cellTotal;
    private PdfPCell cellvendName;
    private ShareActionProvider shareActionProvider;


    /**
     * Sends every selection to bottomNavigationUtility along with this screen's bar and returns
     * the helper's result as whether the selection was handled.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A VmPolicy built with no detections enabled replaces any VM policy already in place, so
        // VM-wide StrictMode checks report nothing for this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_vend_sale_dashboard);
        listView = findViewById(R.id.topLevelVend);
        // The launching intent must carry an "entireVendDetails" extra; with no extras at all b is
        // null and onCreate throws before the layout is wired.
        Bundle b = getIntent().getExtras();
        entireVendDetailsString = b.getString("entireVendDetails");
        entireVendDetailsArray = entireVendDetailsString.split("#");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
                view.startAnimation(animation);
                // Disabling the list stops a second tap from launching another screen while the
                // first is starting; onResume enables it again.
                parent.setEnabled(false);
                // Only rows 0 to 3 are handled: 0 and 1 open saleRecording in "add" or "freeze"
                // mode, 2 opens specialSaleRecording, 3 closes this screen; any other row leaves
                // the list disabled until the next resume.
                if (position == 0) {
                    addUpdate = "add";
                    Intent myIntent = new Intent(vendSaleDashboard.this, saleRecording.class);
                    myIntent.putExtra("entireVendDetailsArray", entireVendDetailsArray);
                    myIntent.putExtra("addUpdate", addUpdate);
                    startActivity(myIntent);
                } else if (position == 1) {
                    addUpdate = "freeze";
                    Intent myIntent = new Intent(vendSaleDashboard.this, saleRecording.class);
                    myIntent.putExtra("entireVendDetailsArray", entireVendDetailsArray);
                    myIntent.putExtra("addUpdate", addUpdate);
                    startActivity(myIntent);
                } else if (position == 2) {
                    addUpdate = "specialSale";
                    Intent myIntent = new Intent(vendSaleDashboard.this, specialSaleRecording.class);
                    myIntent.putExtra("entireVendDetailsArray", entireVendDetailsArray);
                    myIntent.putExtra("addUpdate", addUpdate);
                    startActivity(myIntent);
                } else if (position == 3) {
                    finish();
                }
            }
        };
        listView = findViewById(R.id.topLevelVend);
        listView.setOnItemClickListener(itemClickListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        listView = findViewById(R.id.topLevelVend);
        // Enables the list again after the onItemClick handler disabled it, so rows respond once
        // the user comes back from a recording screen.
        listView.setEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.owner_dashboard_menu, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_Share);
        // getActionProvider returns null if the share item declares no action provider, so
        // shareActionProvider may be null.
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Expects "firm#unit#count!brand@brand...", where each brand has at least eight '#' fields;
     * for example "F#U1#1!x#Rum#10#20#30#40#y#01-04" gives one row: 1, Rum, 01-04, 10, 20, 30, 40.
     */
    public void viewRatesReport(String reportValue1) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>" + reportValue1);
        // These splits run outside both try blocks, so input without '!' or with fewer than three
        // header fields throws ArrayIndexOutOfBoundsException straight to the caller.
        String[] twoParts = reportValue1.split("!");
        String firstCommonPartString = twoParts[0];
        String vendPartString = twoParts[1];
        String[] singleBrandStringSplit = firstCommonPartString.split("#");
        String firmName = singleBrandStringSplit[0];
        String unitName = singleBrandStringSplit[1];
        String brandCount = singleBrandStringSplit[2];
        // An 11x17 page with 20-point margins on every side.
        Document doc = new Document(PageSize._11X17, 20, 20, 20, 20);
        int maxCol = 2;
        PdfPTable centralTable;
        String reportFile;
        byte[] byteArray;
        try {
            // The permission request is asynchronous; it does not wait for the user, and the PDF
            // is written straight after the call.
            verifyStoragePermissions(this);
            SimpleDateFormat fourdate = new SimpleDateFormat("ddMMyyyy");
            // Path separators in the firm name become underscores so the name cannot point into a
            // subfolder; firm "A/B" and unit "U1" give "A_BU1-brandRates.pdf".
            reportFile = firmName.replace(File.separatorChar, '_') + unitName + "-brandRates.pdf";
            // written to the app files dir, where viewPDF looks for it
            File file = new File(getFilesDir(), reportFile);
            // Attaching the writer creates or truncates the file; doc.open must follow before any
            // content can be added.
            PdfWriter.getInstance(doc, new FileOutputStream(file));
            doc.open();
            // Three columns to match the three borderless cells added below (greeting, title
            // block, generation date), which fill exactly one row.
            centralTable = new PdfPTable(maxCol + 1);
            centralTable.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(0);

            // Turns the drawable into PNG bytes for Image.getInstance; a drawable that is not a
            // BitmapDrawable throws ClassCastException here, which the catch below handles.
            Bitmap bm = ((BitmapDrawable) (getResources().getDrawable(R.drawable.allatoneplace))).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            bgImage = Image.getInstance(byteArray);

            cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
            centralTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            cell.addElement(new Paragraph("******Brand Rates - Report******"));
            cell.addElement(new Paragraph("      Firm Name : " + firmName));
            cell.addElement(new Paragraph("      Unit Name : " + unitName));
            cell.addElement(new Paragraph("******Brand Rates - Report******"));
            centralTable.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(0);
            Calendar c = Calendar.getInstance();
            cell.addElement(new Paragraph(" Generate Date : " + c.getTime()));
            centralTable.addCell(cell);
            // Nesting: centralTable sits in a one-column table, which sits in a grey cell spanning
            // all seven columns of reportTable, so the whole title block forms one row.
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setColspan(1);
            cell.addElement(centralTable);
            table.addCell(cell);
            // Seven columns, one for each header cell added below and for each cell a brand row
            // adds.
            int tableCols = 7;
            System.out.println("tableCols-->" + tableCols);
            PdfPTable reportTable = new PdfPTable(tableCols);

            reportTable.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setBackgroundColor(myColor);
            cell.setColspan(tableCols);
            cell.addElement(table);

            reportTable.addCell(cell);

            cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
            cell.setColspan(tableCols);
            reportTable.addCell(cell);

            srNoCell = new PdfPCell(new Phrase("Sr.No"));
            srNoCell.setBackgroundColor(myColor);
            srNoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            srNoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(srNoCell);

            headerCell = new PdfPCell(new Phrase("Brand Name"));
            headerCell.setBackgroundColor(myColor);
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(headerCell);

            headerCell = new PdfPCell(new Phrase("Effective Date"));
            headerCell.setBackgroundColor(myColor);
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(headerCell);

            quartsRateCell = new PdfPCell(new Phrase("Quarts Rate"));
            quartsRateCell.setBackgroundColor(myColor);
            quartsRateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            quartsRateCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(quartsRateCell);

            pintsRateCell = new PdfPCell(new Phrase("Pints Rate"));
            pintsRateCell.setBackgroundColor(myColor);
            pintsRateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pintsRateCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(pintsRateCell);

            nipsRateCell = new PdfPCell(new Phrase("Nips Rate"));
            nipsRateCell.setBackgroundColor(myColor);
            nipsRateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            nipsRateCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(nipsRateCell);

            miniatureRateCell = new PdfPCell(new Phrase("Miniature Rate"));
            miniatureRateCell.setBackgroundColor(myColor);
            miniatureRateCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            miniatureRateCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportTable.addCell(miniatureRateCell);

            System.out.println("report starting");
            // brandCount sets the number of rows. If it is larger than the number of '@' parts, or
            // a part has fewer than eight fields, the loop throws, the catch at the end prints the
            // error, and reportTable is never added to the document.
            int brand = Integer.parseInt(brandCount);
            String[] singleBrandString = new String[brand];
            for (int i = 0; i < Integer.parseInt(brandCount); i++) {
                // Every pass re-splits the same string into the same array; index i then picks the
                // i-th brand.
                singleBrandString = vendPartString.split("@");
                System.out.println("singleBrandString-->>>" + singleBrandString[i]);
                // Field 1 is the brand name, field 7 the effective date, and fields 2 to 5 the
                // quarts, pints, nips and miniature rates; fields 0 and 6 are not printed.
                String[] singleBrandStringSplit1 = singleBrandString[i].split("#");
                cell = new PdfPCell(new Phrase(String.valueOf(i + 1)));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);
                cell = new PdfPCell(new Phrase(singleBrandStringSplit1[1]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);
                System.out.println("singleBrandStringSplit[2]-->>>" + singleBrandStringSplit1[1]);
                cell = new PdfPCell(new Phrase(singleBrandStringSplit1[7]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);
                cell = new PdfPCell(new Phrase(singleBrandStringSplit1[2]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);
                cell = new PdfPCell(new Phrase(singleBrandStringSplit1[3]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);
                cell = new PdfPCell(new Phrase(singleBrandStringSplit1[4]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);
                cell = new PdfPCell(new Phrase(singleBrandStringSplit1[5]));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);
            }
            // A seven-column table holding one spanning cell, so the footer text runs the full
            // width of the page.
            int finalTableCols = 7;
            PdfPTable footerTable = new PdfPTable(finalTableCols);
            footerTable.setWidthPercentage(100);
            cell = new PdfPCell(new Paragraph("This is a system generated report,please report to TechOps for any error...!!!--Powered By xxx"));
            cell.setColspan(finalTableCols);
            footerTable.addCell(cell);

            // The footer is nested as one full-width cell, so it stays the last row of reportTable.
            cell = new PdfPCell();
            cell.setColspan(finalTableCols);
            cell.addElement(footerTable);
            reportTable.addCell(cell);
            doc.add(reportTable);
            doc.addAuthor("Alex Morgan");
            viewPDF(reportFile);
        } catch (DocumentException e) {
            Log.e("PDFCreator", "DocumentException:" + e);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success or after any caught exception in the second try; closing finishes
            // the document and its output stream, and a failure while closing is only printed.
            try {
                doc.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the report file from its bare name under getFilesDir and asks the system to open it
     * with an app that handles application/pdf.
     */
    void viewPDF(String reportPDF) {
        File pdffile = new File(getFilesDir(), reportPDF);
        System.out.println("fileO-->>" + pdffile);
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // files dir; otherwise getUriForFile throws IllegalArgumentException, which this method
        // does not catch.
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", pdffile);
        System.out.println("uriPdfPath-->>" + uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The URI is put into the ClipData as well as the data so the read/write grant flags are
        // sure to reach the receiving viewer.
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            System.out.println("file path--->>> " + uriPdfPath);
            startActivity(pdfIntent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>" + e);

        }
    }

    /**
     * Request code passed with the permission request; the result comes back to
     * onRequestPermissionsResult tagged with this value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission, but when it is missing it asks for both read and write in
     * one request.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


}
