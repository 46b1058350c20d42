/*
 * Shows a receipt dashboard for one vend. It reads a '#'-delimited vend record from the launching
 * intent and greets the user with field 8. The code in field 4 labels the vend as wholesale or
 * retail, and list taps are routed to stock receiving, receipt viewing or closing the screen. The
 * same code gate allows stock receiving only for the L1, L13 and S1 codes. A separate entry point
 * renders a brand-rates PDF from a '!', '#' and '@' delimited string into a MyExcise folder on
 * external storage and opens it in any installed PDF viewer. Ads load on create, and
 * bottom-navigation taps go to a shared utility along with the navigation view.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.ActivityCompat;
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

public class vendReceiptDashboard extends AppCompatActivity {

    Calendar myCalendar = Calendar.getInstance();
    com.google.android.gms.ads.AdView mAdView;
    String entireVendDetailsString;
    private ShareActionProvider shareActionProvider;
    /**
     * Holds the vend record split on '#'. Field 4 is the vend code tested for the wholesale branch
     * and field 8 is the name in the greeting, so the record needs at least nine fields. The whole
     * array is forwarded unchanged to the receiving and viewing screens.
     */
    String [] entireVendDetailsArray;
    SimpleDateFormat sdf;

    String addUpdate;

    /**
     * Request code passed with the storage permission request. The system hands it back with the
     * user's answer.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private BottomNavigationView bottomNavigation;

    private Image bgImage;
    /**
     * These cells are reassigned over and over while the report is built. Each one must be added
     * to its table before the field is pointed at a new cell, or the earlier cell is dropped.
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
    private PdfPCell cellvendName;
    private PdfPCell cellTotal;
    private PdfPCell cellRtgs;
    private PdfPCell cellCash;
    private PdfPCell cellCheque;

    /**
     * Gray fill for the report's title block and its column header row.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        setContentView(R.layout.activity_vend_reciept_dashboard);

        // Precondition: the caller must supply the "entireVendDetails" extra. If the intent has no
        // extras at all, getExtras() returns null and this line throws.
        entireVendDetailsString = getIntent().getExtras().getString("entireVendDetails");
        entireVendDetailsArray = entireVendDetailsString.split("#");

        TextView tv = (TextView) findViewById (R.id.welcomeVend);
        // The codes are compared exactly and case-sensitively. Only "L1", "L13" and "S1" pick the
        // wholesale greeting, and every other value, including an empty field, gets the retail
        // one.
        if(entireVendDetailsArray[4].equals("L1")||entireVendDetailsArray[4].equals("L13")||entireVendDetailsArray[4].equals("S1")){
            tv.setText("Welcome "+entireVendDetailsArray[8]+","+"You Are Managing Incoming Receipts in WholeSale Vend..!!");
        }else {
            tv.setText("Welcome "+entireVendDetailsArray[8]+","+"You Are Managing Incoming Receipts in Retail Vend..!!");
        }

        //adMob code
        mAdView = (AdView) findViewById(R.id.adView);
        // A fresh default ad request is built for each creation of the activity, so every rotation
        // or recreate loads a new ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //bottom navigation
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        // The listener field is set up by its initializer before onCreate runs, so it is non-null
        // here. It reads bottomNavigation only when tapped, after the assignment above.
        bottomNavigation.setOnNavigationItemSelectedListener(
                navigationItemSelectedListener);

        // The positions match the row order of the topLevelVend list in the layout: 0 receive
        // stock, 1 view receipts, 2 close. Taps on any other position do nothing.
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position==0){
                    // This is the same code test as the greeting, negated. Retail vends get a
                    // toast and never reach the wholesale receiving screen.
                    if (!(entireVendDetailsArray[4].equals("L1")||entireVendDetailsArray[4].equals("L13")||entireVendDetailsArray[4].equals("S1"))) {
                        Toast.makeText(vendReceiptDashboard.this, "Retail Vends Are Only Required to Freeze the Sales Send from The Unit..!!!", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent (vendReceiptDashboard.this, recieveStockWholeSale.class);
                        intent.putExtra("entireVendDetailsArray", entireVendDetailsArray);
                        // Marks the receiving screen as entered from the vend side rather than
                        // another role.
                        intent.putExtra("receiptBy", "Vend");
                        startActivity(intent);
                    }
                }

                if (position==1){
                    Intent intent = new Intent (vendReceiptDashboard.this, recieptViewing.class);
                    intent.putExtra("entireVendDetailsArray", entireVendDetailsArray);
                    startActivity(intent);
                }else if(position==2){
                    // Finishing pops this screen and returns to whatever activity launched it.
                    vendReceiptDashboard.this.finish();
                }
            }
        };

        ListView listView = (ListView) findViewById(R.id.topLevelVend);
        listView.setOnItemClickListener(itemClickListener);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.owner_dashboard_menu, menu);
        // Keeps the share provider from the inflated menu in a field. The item with id menu_Share
        // must exist in owner_dashboard_menu.
        MenuItem menuItem = menu.findItem(R.id.menu_Share);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuItem);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Expects "firm#unit#count!brand1@brand2@...", with each brand written as '#' fields. Field 1
     * is the brand name, field 7 the effective date, and fields 2 to 5 the quart, pint, nip and
     * miniature rates. For example, header "FirmA#Unit1#2" writes FirmAUnit1-brandRates.pdf and
     * expects two '@' segments. Input without a '!' part throws from the split indexing before any
     * file work.
     */
    public void viewRatesReport(String renewEntirePoString) throws FileNotFoundException, DocumentException {

        System.out.println("reportString---->>"+renewEntirePoString);
        String renewEntirePoArray[] = renewEntirePoString.split("!");
        String sampleAccoridianData = renewEntirePoArray[0];
        String sampleData = renewEntirePoArray[1];
        String samplePackingEntireArray[] = sampleAccoridianData.split("#");
        String vendFirmName = samplePackingEntireArray[0];
        String UnitName = samplePackingEntireArray[1];
        String brandCount = samplePackingEntireArray[2];

        // Uses the 11x17 page size with 20-point margins on all four sides, which leaves room for
        // the seven-column table.
        Document doc = new Document(PageSize._11X17, 20, 20, 20, 20); // left, right, top, bottom border margins
        try {
            // This only starts the permission request and does not wait for the answer. The file
            // write below runs right away whether or not the user has granted access yet.
            verifyStoragePermissions(this);
            final File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/MyExcise/");
            if(!dir.exists()){
                dir.mkdirs();
            }
            SimpleDateFormat fdf = new SimpleDateFormat("ddMMyyyy");

            // A '/' in the firm name would create a subfolder, so it becomes '_'. The unit name is
            // not changed. This path must stay identical to the one rebuilt for the viewer further
            // down.
            File ratesFile = new File(Environment.getExternalStorageDirectory().getPath() + "/MyExcise/" +vendFirmName.replace(File.separatorChar, '_')+UnitName+ "-brandRates.pdf");
            PdfWriter.getInstance(doc, new FileOutputStream(ratesFile));
            // open the document
            doc.open();

            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setBorder(PdfPCell.NO_BORDER);
            // The cast works only while allatoneplace is a bitmap resource. Any other drawable
            // type throws ClassCastException, which the outer catch absorbs.
            Drawable myDrawable = getResources().getDrawable(R.drawable.allatoneplace);
            Bitmap bitmap = ((BitmapDrawable) myDrawable).getBitmap();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");

            try {
                bgImage = Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.addElement(new Paragraph("******Brand Rates - Report******"));
                cell.addElement(new Paragraph("      Firm Name : "+vendFirmName));
                cell.addElement(new Paragraph("      Unit Name : "+ UnitName));
                cell.addElement(new Paragraph("******Brand Rates - Report******"));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);
                cell.addElement(new Paragraph(" Generate Date : "+Calendar.getInstance().getTime()));
                table.addCell(cell);

                // Wraps the three-column header table in a one-column table so the whole block can
                // go into a single spanning cell of the main table.
                PdfPTable table1 = new PdfPTable(1);
                table1.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(table);
                table1.addCell(cell);

                System.out.println("tableCols-->"+7);

                // Every data row must add exactly seven cells: the serial number, the name, the
                // date and the four rates. A shorter row would shift every later cell into the
                // wrong column.
                PdfPTable mainTable = new PdfPTable(7);
                mainTable.setWidthPercentage(100);

                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                // Spanning all seven columns lets the nested title block fill the first row across
                // the page.
                cell.setColspan(7);
                cell.addElement(table1);
                mainTable.addCell(cell);

                cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                cell.setColspan(7);
                mainTable.addCell(cell);


                // Data

                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mainTable.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mainTable.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Effective Date"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mainTable.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("Quarts Rate"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mainTable.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Pints Rate"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mainTable.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Nips Rate"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mainTable.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Miniature Rate"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                mainTable.addCell(cell7);

                System.out.println("report starting");

                // one row per brand, brands separated by '@' and fields by '#'
                String[] singleBrandStrings = new String[Integer.parseInt(brandCount)];
                for (int i = 0; i < Integer.parseInt(brandCount); i++) {
                    singleBrandStrings = sampleData.split("@");
                    System.out.println("singleBrandString-->>>" + singleBrandStrings[i]);
                    // Each brand segment needs at least eight '#' fields, because index 7 is read
                    // for the effective date.
                    String[] singleBrandStringSplit = singleBrandStrings[i].split("#");

                    // Serial numbers start at 1, so the second brand (i = 1) shows "2".
                    cell = new PdfPCell(new Phrase(String.valueOf(i + 1)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mainTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[1]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mainTable.addCell(cell);
                    System.out.println("singleBrandStringSplit[2]-->>>" + singleBrandStringSplit[1]);

                    // The effective date comes from field 7, so the column order differs from the
                    // field order. It sits between the brand name in field 1 and the rates in
                    // fields 2 to 5.
                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[7]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mainTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[2]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mainTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[3]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mainTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[4]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mainTable.addCell(cell);

                    cell = new PdfPCell(new Phrase(singleBrandStringSplit[5]));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    mainTable.addCell(cell);
                }


                //Footer Table
                PdfPTable footerTable = new PdfPTable(7);
                footerTable.setWidthPercentage(100);

                cell = new PdfPCell(new Paragraph("This is a system generated report,please report to TechOps for any error...!!!--Powered By xxx"));
                cell.setColspan(7);
                footerTable.addCell(cell);

                // The footer is a seven-column table nested in one spanning cell, so it closes the
                // main table as its last full-width row.
                cell = new PdfPCell();
                cell.setColspan(7);
                cell.addElement(footerTable);
                mainTable.addCell(cell);

                doc.add(mainTable);
                doc.addAuthor("Alex Carter");
                System.out.println("Yaha Tak Agaya2");

                // Rebuilds the same path as the written file, so the viewer opens the report just
                // produced.
                File pdfFile =new File(Environment.getExternalStorageDirectory().getPath() + "/MyExcise/", vendFirmName.replace(File.separatorChar, '_')+UnitName+ "-brandRates.pdf");
                Uri path = Uri.fromFile(pdfFile);

                // Setting the intent for pdf reader
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_CLEAR_TOP makes the system drop activities above an existing
                // instance of the viewer instead of stacking a new one.
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfIntent.setDataAndType(path, "application/pdf");
                try
                {
                    // When no app can show PDFs, the ActivityNotFoundException is swallowed. The
                    // file stays on storage and the user sees nothing.
                    startActivity(pdfIntent);
                }
                catch(ActivityNotFoundException e)
                {
                }

            } catch (DocumentException de) {
                // Layout and write errors are only logged. The finally block still closes the
                // document, so partial output is finalized on any path through this try.
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                doc.close();
            }

        } catch (Exception e) {
            // Catches any failure in the permission, folder, file, decode or parse steps. As a
            // result, the exceptions declared by this method do not reach callers from inside this
            // block.
            e.printStackTrace();
        }

    }
    /** Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity the activity requesting the permissions
     */
    public static void verifyStoragePermissions(Activity activity ) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only write access is checked, but both read and write are requested. The user's answer
        // arrives later through the activity's permission result callback.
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
     * Delegates every bottom-navigation tap to the shared utility. Its boolean result tells the
     * view whether to show the tapped item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener(){
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(
                    item,
                    bottomNavigation);
        }
    };
}
