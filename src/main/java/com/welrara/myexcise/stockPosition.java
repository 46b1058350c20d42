/*
 * Shows a stock position screen that fills read-only profile fields from the
 * "splitProfileRecieved" extra and, when the button is pressed, starts a dbcallActivity request
 * for either an all-vends or a single-vend stock report. The static
 * ownerReportDashboard.unitVendReport flag picks between unit mode ("Yes") and owner mode ("No").
 * That choice changes which profile indices are read, which request arguments are sent and how
 * vend lists are split. Vend names come from cached shared preferences or from a
 * "getVendsForOwner"/"getVends" request, and receivendsTobeOnEditText loads them into a dropdown;
 * its vendID array must stay index-aligned with vendNames. createPDF and singleVendStockPosition
 * parse report strings delimited by '!', '@' and '#' into iText tables, write the PDF to private
 * app storage and pass its name to viewPDF, which opens it through a FileProvider URI.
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
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activity whose fields carry state between its steps: the vend arrays from the dropdown load, the
 * picked vend index and name, and report values parsed while a PDF is built.
 */
public class stockPosition extends AppCompatActivity {
    TextView welcomeMsg;
    ProgressBar dbProgressBar;
    String welComeMsg;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * verifyStoragePermissions requests both of these permissions together, using
     * REQUEST_EXTERNAL_STORAGE as the request code.
     */
    private static String[] PERMISSIONS_STORAGE = {

            Manifest.permission.READ_EXTERNAL_STORAGE,

            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
     TextInputEditText efirmName;
     TextInputEditText eownerUniqueID;
     TextInputEditText eemailID;
     TextInputEditText eunitCnt;
    String firmName;
    String unitCount;
    String ownerUniqueID;
    String emailID;
    private RadioButton radioButton;
    TextInputLayout unitCnt;
    TextInputLayout ownerUniqueId;
    TextInputLayout email;
    TextInputLayout singleVend;
    TextInputEditText fromDate;
    AutoCompleteTextView singlevendcalldb;
    TextInputEditText chooseDateHint;
    AdView mAdView;
    private BottomNavigationView bottomNavigation;
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    private PdfPCell cellM;
    private PdfPCell cellN;
    private PdfPCell cellP;
    private PdfPCell cellQ;
    /**
     * Grey background used for the header and title cells in both reports.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    private Image bgImage;
    Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
    String dateStringTodate;
    private PdfPCell cellSrNo;
    private PdfPCell cellBrandName;
    private PdfPCell cell;
    private PdfPCell cell1;
    private PdfPCell cell2;
    private PdfPCell cell3;
    private PdfPCell cell5;
    private PdfPCell cell6;
    private PdfPCell cell7;
    private PdfPCell cellvendName;
    int finalAmount = 0;
    String radioButtonS;
    Button generateReport;
    String[] splitProfileRecieved;
    String vendName;
    private Context context;
    String[] singlevendArray;
    String reportUnitCNT;
    String reportVendCNT;
    String reportRows;
    String[] singleBrandStockDetailSplit;
    String[] receiptDetailsSplitSinglyArray;
    String[] receiptDetailsSplit;
    /**
     * Index into vendID of the vend picked in the dropdown. The item click sets it, and the same
     * click re-enables the button after Single Vend has disabled it.
     */
    int positionofThevend;
    /**
     * Distinct brand names and vend names gathered from report rows; a brand or vend that appears
     * in several rows counts once. Both are fields, so entries from an earlier report on the same
     * activity instance stay in them.
     */
    Set<String> union = new HashSet<String>();
    /**
     * receivendsTobeOnEditText rebuilds vendNames and vendID together, one entry per vend record.
     */
    String[] vendID, vendNames;
    Set<String> vendUnion = new HashSet<String>();
    String[] brandVendAray;
    List<String> brandSale;
    List<String> brandReciept;
    String[] saleDetailsSplitSinglyArray;
    String[] saleDetailsSplit;
    String vendDetailsfromSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // allow file:// URIs to be handed to other apps
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is looked up by reflection because it isn't part of the public SDK;
                // any failure is only printed and the screen still loads.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sets a static flag on dbcallActivity before any request is started from this screen.
        dbcallActivity.vendStockposition="true";
        setContentView(R.layout.activity_stock_position);
        // The extras must hold the "splitProfileRecieved" string array, since both branches below
        // index into it.
        Bundle b = getIntent().getExtras();
        // code for advertisement
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        // The listener field is assigned by its initializer when the activity is constructed, so
        // it already exists when onCreate runs.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        splitProfileRecieved= b.getStringArray("splitProfileRecieved");
        welcomeMsg=(TextView)findViewById(R.id.welcomerSD);
        efirmName=(TextInputEditText)findViewById(R.id.firmName);
        eownerUniqueID=(TextInputEditText)findViewById(R.id.ownerUniqueID);
        eemailID=(TextInputEditText) findViewById(R.id.emailID);
        eunitCnt=(TextInputEditText) findViewById(R.id.unitCnt);
        ownerUniqueId=(TextInputLayout)findViewById(R.id.ownerUniqueIDInputLayout);
        email=(TextInputLayout)findViewById(R.id.emailIDInputLayout);
        unitCnt=(TextInputLayout)findViewById(R.id.unitCntInputLayout);
        dbProgressBar=(ProgressBar)findViewById(R.id.progressBar7);

        RadioGroup rgroup = (RadioGroup) findViewById(R.id.rgroup);
        singleVend=(TextInputLayout)findViewById(R.id.singlevendtobeselected);
        // Read before the change listener is attached, so it reflects the button checked in the
        // layout; it sets the starting radioButtonS further down.
        int selectedID = (rgroup).getCheckedRadioButtonId();
        // In unit mode the same four fields show owner name, firm, unit name and vend count
        // (indices 0, 1, 2 and 6), so their hints are relabelled. welComeMsg later prints as the
        // owner name in the all-vends PDF.
        if(ownerReportDashboard.unitVendReport.equals("Yes")){
            splitProfileRecieved= b.getStringArray("splitProfileRecieved");
            ownerUniqueId.setHint("Owner Name");
            email.setHint("Unit Name");
            unitCnt.setHint("Vend Count");
            firmName=splitProfileRecieved[1];
            efirmName.setText(firmName);
            eownerUniqueID.setText(splitProfileRecieved[0]);
            welComeMsg=splitProfileRecieved[0];
            eemailID.setText(splitProfileRecieved[2]);
            eunitCnt.setText(splitProfileRecieved[6]);
        } else {
            // Owner mode reads the array in a different layout: 0 email, 1 name, 2 firm, 3 unit
            // count and 6 owner id. ownerUniqueID is set only here, and callDB sends it in this
            // mode.
            splitProfileRecieved= b.getStringArray("splitProfileRecieved");
            welComeMsg=splitProfileRecieved[1];
            firmName=splitProfileRecieved[2];
            emailID=splitProfileRecieved[0];
            unitCount=splitProfileRecieved[3];
            ownerUniqueID=splitProfileRecieved[6];
            efirmName.setText(firmName);
            eunitCnt.setText(unitCount);
            eemailID.setText(emailID);
            eownerUniqueID.setText(ownerUniqueID);
        }
        // The fields are for display only; the requests use the stored strings, not the text
        // shown.
        efirmName.setEnabled(false);
        eownerUniqueID.setEnabled(false);
        eemailID.setEnabled(false);
        eunitCnt.setEnabled(false);
        generateReport=(Button)findViewById(R.id.btnSubmit);
        singlevendcalldb=(AutoCompleteTextView)findViewById(R.id.singlevendcalldb);
        // Fires each time the checked button changes, not for the button that starts out checked.
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

                    // radioButtonS is what the generate button checks, so it must follow every
                    // change here.
                    radioButtonS = radioButton.getText().toString();
                    // The button's label decides the mode; any other label leaves the vend field
                    // and the button state as they were.
                    if (radioButton.getText().equals("All Vends")) {
                        singleVend.setVisibility(View.GONE);
                        generateReport.setEnabled(true);
                    } else if (radioButton.getText().equals("Single Vend")) {
                        singleVend.setVisibility(View.VISIBLE);
                        // Disabled until a vend is picked from the dropdown, so no single-vend
                        // request can go out without a picked index.
                        generateReport.setEnabled(false);
                        saveSharedPreference saveSharedPreference = new saveSharedPreference(stockPosition.this);
                        if(ownerReportDashboard.unitVendReport.equals("No")) {
                            String vendDetailsObtained = saveSharedPreference.getVendDetails();
                            // An empty cached string means no vends are stored yet, so they are
                            // requested using the owner id at profile index 6. Otherwise the
                            // cached list goes straight into the dropdown.
                            if ((vendDetailsObtained.equals(""))) {
                                Toast.makeText(getApplicationContext(), "Getting Your Vends,Please Wait..!!!", Toast.LENGTH_LONG).show();
                                new dbcallActivity(stockPosition.this).execute(splitProfileRecieved[6],"getVendsForOwner");
                            } else {
                                vendDetailsfromSharedPreferences = saveSharedPreference.getVendDetails();
                                receivendsTobeOnEditText(vendDetailsfromSharedPreferences);
                            }
                        } else  if(ownerReportDashboard.unitVendReport.equals("Yes")){
                            String vendDetailsObtainedUnit = saveSharedPreference.getVendDetailsUnit();
                            if ((vendDetailsObtainedUnit.equals(""))) {
                                Toast.makeText(getApplicationContext(), "Getting Your Vends, Please Wait..!!!", Toast.LENGTH_LONG).show();
                                // Unit mode sends six profile values with the action name
                                // "getVends"; in every request from this screen the action name is
                                // the last argument.
                                new dbcallActivity(stockPosition.this).execute(splitProfileRecieved[11],splitProfileRecieved[10],splitProfileRecieved[0],splitProfileRecieved[1],splitProfileRecieved[2],splitProfileRecieved[4],"getVends");
                            } else {
                                vendDetailsfromSharedPreferences=saveSharedPreference.getVendDetailsUnit();
                                System.out.println("vendDetailsfromSharedPreferences-->>"+vendDetailsfromSharedPreferences);
                                // The cached unit string holds the unit record before '&' and the
                                // vend records after it. When field 6 of the '#'-split unit record
                                // equals "0" there are no vends, and only then is the vend part
                                // skipped.
                                String[] splittingVendRecords=vendDetailsfromSharedPreferences.split("&");
                                String unitDetails=splittingVendRecords[0];
                                String unitDetailsSplit[]=unitDetails.split("#");
                                if(unitDetailsSplit[6].equals("0")){
                                    Toast.makeText(getApplicationContext(), "No Vends Defined by You,Kindly Define..!!!", Toast.LENGTH_LONG).show();
                                } else {
                                    String vendRecords=splittingVendRecords[1];
                                    receivendsTobeOnEditText(vendRecords);
                                }
                            }
                      }
                    }
                }
        });


        // Runs when the user picks a row from the dropdown, after any filtering by typed text.
        singlevendcalldb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String vendnameSelectedByUser=(singlevendcalldb.getText().toString());
                // The position counts within the list as typing filtered it.
                positionofThevend=Arrays.asList(vendNames).indexOf(parent.getItemAtPosition(position));
                // vendName goes into the single-vend PDF's file name and its "Vend Name" header
                // line.
                vendName=vendnameSelectedByUser;
                System.out.println("vend selected is-->>"+vendnameSelectedByUser);
                System.out.println("vend position is-->>"+positionofThevend);
                generateReport.setEnabled(true);
            }
        });

        // Sets the starting mode from the button checked in the layout, before the listener
        // reports any change.
        radioButton= (RadioButton) findViewById(selectedID);

        radioButtonS = (String) radioButton.getText();
        generateReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // All Vends builds its request from the profile fields in callDB; Single Vend
                // sends the picked vend's id with the action "stockPositionVend".
                if(radioButtonS.equals("All Vends")){
                    callDB();
                }else if(radioButtonS.equals("Single Vend")){
                    // The vend id is looked up by the picked name's index, so vendID must be filled
                    // in the same order as the names given to the adapter.
                    new dbcallActivity(stockPosition.this).execute(vendID[positionofThevend],"stockPositionVend");
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                }
            }
        });
    }

    /**
     * Fills the vend dropdown from a vend list string. Unit-mode lists separate records with '@'
     * and owner-mode lists with '&'. Each record is split on '#', with the name at field 2 and the
     * id at field 10 (unit) or 8 (owner). For example, the owner record "a#b#North#c#d#e#f#g#17"
     * gives the name North and the id 17.
     */
    public void receivendsTobeOnEditText(String vendDetails) {
        // Hides the progress bar that a running request shows.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        System.out.println("detailsRecieved-->>"+vendDetails);
        String vendrecordSingle[];

        if (ownerReportDashboard.unitVendReport.equals("Yes")) {
            vendrecordSingle=vendDetails.split("@");
        } else {
            vendrecordSingle=vendDetails.split("&");
        }
        // The local vendnames and the field vendNames point to the same new array, so the item
        // click's indexOf searches exactly what the adapter shows.
        String[] vendnames = vendNames = new String[vendrecordSingle.length];
        // vendID is replaced on each call. Its indices line up one-to-one with vendnames, which the
        // vend pick looks the picked name up in (as vendNames).
        vendID = new String[vendrecordSingle.length];
        if (ownerReportDashboard.unitVendReport.equals("Yes")) {
            for (int i = 0; i < vendrecordSingle.length; i++) {
                String vendDetailsSplit[] = vendrecordSingle[i].split("#");
                singlevendArray = vendDetailsSplit;
                vendnames[i] = singlevendArray[2];
                vendID[i]=singlevendArray[10];
            }
        } else {
            for (int i = 0; i < vendrecordSingle.length; i++) {
                String vendDetailsSplit[] = vendrecordSingle[i].split("#");
                singlevendArray = vendDetailsSplit;
                vendnames[i] = singlevendArray[2];
                vendID[i]=singlevendArray[8];
            }
        }
        // If two vends share a name, indexOf in the click handler finds the first, so picking
        // either sends the first one's id.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice,vendnames);
        final AutoCompleteTextView acTextView = (AutoCompleteTextView) findViewById(R.id.singlevendcalldb);
        // Any touch opens the list, even before typing. Returning false lets the view still handle
        // the touch itself, so focus and typing keep working. Each call replaces the previous
        // listener.
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                acTextView.showDropDown();
                return false;
            }
        });
        acTextView.setAdapter(adapter);
    }

    /**
     * Requests the all-vends report with the literal date string "00-00-00". The id sent depends
     * on the mode: profile index 10 in unit mode, ownerUniqueID in owner mode.
     */
    private void callDB() {
        dbProgressBar.setVisibility(View.VISIBLE);
        dbProgressBar.setIndeterminate(true);
        dateStringTodate="00-00-00";
        if(ownerReportDashboard.unitVendReport.equals("Yes")){
            new dbcallActivity(stockPosition.this).execute(splitProfileRecieved[10],dateStringTodate,"stockPositionUnit");
        } else if(ownerReportDashboard.unitVendReport.equals("No")){
            new dbcallActivity(stockPosition.this).execute(ownerUniqueID,dateStringTodate,"stockPosition");
        }
    }

    /**
     * Builds the all-vends report. The string splits at '!' into a header and a body. The header's
     * '#' fields 1, 2 and 3 are unit count, vend count and row count. The body holds '@'-separated
     * rows, each split on '#' into vend name at 1, brand at 2 and four counts at 3 to 6. For
     * example, the header "x#1#2#3" sets reportRows to "3", and the first three body rows are
     * read.
     */
    public void createPDF(String returnedString)
            throws FileNotFoundException, DocumentException {
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        System.out.println("reportString-->>"+returnedString);
        String vendDetails[] = returnedString.split("!");
        String topAttributesDetailString = vendDetails[0];
        String vendBrandReportDetailsString = vendDetails[1];
        String vendBrandReportDetails[] = vendBrandReportDetailsString.split("@");
        String topAttributesDetails[] = topAttributesDetailString.split("#");
        // Each pass assigns the same fixed indices, so the result equals a single read; the header
        // needs at least four fields.
        for (int i = 0; i < topAttributesDetails.length; i++) {
            reportUnitCNT = topAttributesDetails[1];
            reportVendCNT = topAttributesDetails[2];
            reportRows = topAttributesDetails[3];
        }

        // Only the first reportRows body rows are read, so the count must not exceed the rows
        // present; a smaller count leaves the remaining rows out.
        for (int i = 0; i < Integer.parseInt(reportRows); i++) {
            singleBrandStockDetailSplit = vendBrandReportDetails[i].split("#");
            union.add(singleBrandStockDetailSplit[2]);
            System.out.println("vend name--->>"+i+"-->>"+singleBrandStockDetailSplit[1]);
            vendUnion.add(singleBrandStockDetailSplit[1]);
        }
        // Sorting puts brand rows and vend column groups in alphabetical order, since the sets
        // themselves have no order.
        String brandUnion[] = new String[union.size()];
        union.toArray(brandUnion);
        Arrays.sort(brandUnion);
        String vendsUnion[] = new String[vendUnion.size()];
        vendUnion.toArray(vendsUnion);
        Arrays.sort(vendsUnion);
        // Landscape ARCH_C page with 20-point margins on every side, leaving room for the wide
        // table.
        Document document = new Document(PageSize.ARCH_C.rotate(), 20, 20, 20, 20);
        try {
            verifyStoragePermissions(stockPosition.this);
            new SimpleDateFormat("ddMMyyyy");
            // Replacing the separator keeps the firm name a plain file name, because
            // openFileOutput rejects names that contain a path separator. viewPDF later rebuilds
            // the same name under getFilesDir.
            String pdfName= firmName.replace(File.separatorChar, '_')+"-StockPosition.pdf";
            File storagePath = new File(pdfName);
            // MODE_PRIVATE writes into the app's internal files directory and replaces any earlier
            // report with the same name.
            PdfWriter.getInstance(document, stockPosition.this.openFileOutput(pdfName,
                    stockPosition.this.MODE_PRIVATE));
            document.open();
            // Three borderless cells side by side form the title band: a greeting, the firm and
            // owner lines, and the generation time.
            PdfPTable outer = new PdfPTable(3);
            outer.setWidthPercentage(100);
            cell=new PdfPCell();
            cell.setBorder(0);//borderless cell
            // The drawable is re-encoded as lossless PNG bytes so iText can build an Image from
            // them; the cast requires getDrawable to return a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable)stockPosition.this.getResources().getDrawable(R.drawable.mobilereports)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");
            try {
                bgImage=Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                outer.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("###Stock Position Report###"));
                cell.addElement(new Paragraph("Firm Name : " + firmName));
                cell.addElement(new Paragraph("Owner Name : " + welComeMsg));
                cell.addElement(new Paragraph("###Stock Position Report###"));
                outer.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                Date date = Calendar.getInstance().getTime();
                cell.addElement(new Paragraph(" Generated Date : " + date));
                outer.addCell(cell);
                // table1 wraps the title band so it can sit inside a single cell that spans every
                // column of the main table.
                PdfPTable table1 = new PdfPTable(1);
                table1.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(outer);
                table1.addCell(cell);
                // Sr.No + Brand Name, four columns per vend, four total columns
                int tableCols = 6 + (4 * vendsUnion.length);
                System.out.println("tableCols-->" + tableCols);
                // Example: with vends A and B, tableCols is 14. Columns 1 and 2 hold serial and
                // brand, 3 to 6 hold A, 7 to 10 hold B, and 11 to 14 hold the totals.
                PdfPTable inner = new PdfPTable(tableCols);
                inner.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(tableCols);
                cell.addElement(table1);
                inner.addCell(cell);
                cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                cell.setColspan(tableCols);
                inner.addCell(cell);
                // Sr.No and Brand Name span two header rows, so the next row's Q/P/N/M cells start
                // at the third column. The first row holds 2 + 4 per vend + 4 for Total cells,
                // which is exactly tableCols.
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell1.setRowspan(2);
                inner.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell2.setRowspan(2);
                inner.addCell(cell2);
                for (int i = 0; i < vendsUnion.length; i++) {
                    cell = new PdfPCell(new Phrase(vendsUnion[i]));
                    System.out.println("Vends are --->" + i + "-->" + vendsUnion[i]);
                    cell.setColspan(4);
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    inner.addCell(cell);
                }
                cell3 = new PdfPCell(new Phrase("Total"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell3.setColspan(4);
                inner.addCell(cell3);
                // Q, P, N and M head the quarts, pints, nips and miniature counts, in the same
                // order as fields 3 to 6 of a body row.
                cellQ = new PdfPCell(new Phrase("Q"));
                cellP = new PdfPCell(new Phrase("P"));
                cellN = new PdfPCell(new Phrase("N"));
                cellM = new PdfPCell(new Phrase("M"));
                cellQ.setBackgroundColor(myColor);
                cellP.setBackgroundColor(myColor);
                cellN.setBackgroundColor(myColor);
                cellM.setBackgroundColor(myColor);
                // One group of four per vend, under the vend name cells above and in the same
                // sorted order.
                for (int i = 0; i < vendsUnion.length; i++) {
                    inner.addCell(cellQ);
                    inner.addCell(cellP);
                    inner.addCell(cellN);
                    inner.addCell(cellM);
                }
                // sub-headers of the total columns
                inner.addCell(cellQ);
                inner.addCell(cellP);
                inner.addCell(cellN);
                inner.addCell(cellM);
                System.out.println("report starting");
                // One table row per distinct brand: serial, name, four counts for each vend in
                // sorted vend order, then four totals, which adds up to tableCols cells.
                for (int t = 0; t < union.size(); t++) {
                    int totalSrno = t + 1;
                    cellSrNo = new PdfPCell(new Phrase(String.valueOf(totalSrno)));
                    cellBrandName = new PdfPCell(new Phrase(brandUnion[t]));
                    cellSrNo.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellSrNo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellBrandName.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cellBrandName.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    inner.addCell(cellSrNo);
                    inner.addCell(cellBrandName);
                    String flag;
                    int j;
                    int totalQuarts=0;
                    int totalPints=0;
                    int totalNips=0;
                    int totalMinni=0;
                    // For each vend, every body row is scanned for this brand and vend pair. A
                    // match writes its four counts and sets flag to "T"; no match writes four "0"
                    // cells instead. A second row with the same pair would write four more cells
                    // and shift every later cell along the row.
                    for (int i = 0; i < vendsUnion.length; i++) {
                        flag = "F";
                        j = 0;
                        while (j < Integer.parseInt(reportRows)) {
                            singleBrandStockDetailSplit = vendBrandReportDetails[j].split("#");
                            if ((brandUnion[t].equals(singleBrandStockDetailSplit[2])) && (vendsUnion[i].equals(singleBrandStockDetailSplit[1]))) {
                                inner.addCell(singleBrandStockDetailSplit[3]);
                                // The totals add up one brand across all vends: vend A with 2
                                // quarts and vend B with 3 quarts give totalQuarts 5. The counts
                                // must parse as integers; otherwise the exception ends the report
                                // in the outer catch.
                                totalQuarts=totalQuarts+Integer.parseInt(singleBrandStockDetailSplit[3]);
                                inner.addCell(singleBrandStockDetailSplit[4]);
                                totalPints=totalPints+Integer.parseInt(singleBrandStockDetailSplit[4]);
                                inner.addCell(singleBrandStockDetailSplit[5]);
                                totalNips=totalNips+Integer.parseInt(singleBrandStockDetailSplit[5]);
                                inner.addCell(singleBrandStockDetailSplit[6]);
                                totalMinni=totalMinni+Integer.parseInt(singleBrandStockDetailSplit[6]);
                                flag = "T";
                            }
                            j = j + 1;
                        }
                        // Console output for one brand name only; it doesn't change the table.
                        if(brandUnion[t].equals("APPLE CIDER")) {
                            System.out.println("Vend Name -->>"+ vendsUnion[i] + "Flag is-->>" + flag);
                            System.out.println("totalQuarts-->"+totalQuarts);
                            System.out.println("totalPints-->"+totalPints);
                            System.out.println("totalNips-->"+totalNips);
                            System.out.println("totalMinni-->"+totalMinni);
                        }
                        if (flag.equals("F")) {
                            inner.addCell("0");
                            inner.addCell("0");
                            inner.addCell("0");
                            inner.addCell("0");
                        }
                    }
                    // The four totals close the brand's row, summed over every vend group written
                    // above.
                    inner.addCell(String.valueOf(totalQuarts));
                    inner.addCell(String.valueOf(totalPints));
                    inner.addCell(String.valueOf(totalNips));
                    inner.addCell(String.valueOf(totalMinni));
                }
                // The footer text spans every column of innerest, which then goes into one cell
                // spanning the main table's width as its last row.
                PdfPTable innerest = new PdfPTable(tableCols);
                innerest.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(2);
                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(tableCols);
                innerest.addCell(cell);
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(innerest);
                inner.addCell(cell);
                document.add(inner);
                document.addAuthor("jordan lee");
                System.out.println("Yaha Tak Agaya2");
                viewPDF(pdfName);
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the named file from the app's files directory in an external PDF viewer. The content
     * URI comes from the FileProvider registered under the package name plus ".provider", which
     * must be configured to share that directory or getUriForFile throws. The intent carries read
     * and write grants, and the ClipData holds the same URI so the grant covers it as well. If no
     * viewer is installed, the ActivityNotFoundException is only printed and nothing opens.
     */
    void viewPDF(String pdfName) {

           // Open the PDF from the internal memory of your app, from the path created above.
           File fileO = new File(stockPosition.this.getFilesDir(), pdfName);
           System.out.println("fileO-->>" + fileO);
           Uri uriPdfPath = FileProvider.getUriForFile(this,
                   getApplicationContext().getPackageName() + ".provider", fileO);
           System.out.println("uriPdfPath-->>" + uriPdfPath);
           Log.d("pdfPath", "" + uriPdfPath);
           // Setting the intent for pdf reader.
           Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
           pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           ClipData clip = ClipData.newRawUri("", uriPdfPath);
           pdfIntent.setClipData(clip);
           pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
           pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
           pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
           try {
               System.out.println("file path--->>> " + uriPdfPath);
               startActivity(pdfIntent);
               System.out.println("It Means Opend");
           } catch (ActivityNotFoundException e) {
               System.out.println("Exception is-->>" + e);
           }
       }


    /**
     * Builds the report for the picked vend. The string splits at '!' into a row count and
     * '@'-separated rows, each split on '#' into the brand at 0 and quarts, pints, nips and
     * miniature at 1 to 4. For example, "2!Rum#1#0#2#0@Gin#3#1#0#0" lists Gin first, then Rum.
     */
    public void singleVendStockPosition(String vendDetails)
            throws FileNotFoundException, DocumentException {
        String singleBrandReportDetails[] = vendDetails.split("!");
        String topAttributesDetailString = singleBrandReportDetails[0];
        String singleBrandReportString = singleBrandReportDetails[1];
        // Portrait 11x17 page with 20-point margins; six columns fit without rotating the page.
        Document document = new Document(PageSize._11X17, 20, 20, 20, 20);
        try {
            verifyStoragePermissions(stockPosition.this);
            new SimpleDateFormat("ddMMyyyy");
            // vendName is appended after the separator replacement, so it must not contain a path
            // separator itself, or openFileOutput rejects the name. Each vend gets its own file.
            String pdfName=firmName.replace(File.separatorChar, '_')+ vendName+"-stockPosition.pdf";
            PdfWriter.getInstance(document, stockPosition.this.openFileOutput(pdfName,
                    stockPosition.this.MODE_PRIVATE));
            document.open();
            PdfPTable outer = new PdfPTable(3);
            outer.setWidthPercentage(100);
            cell=new PdfPCell();
            cell.setBorder(0);//borderless cell
            Bitmap bitmap = ((BitmapDrawable)stockPosition.this.getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");
            try {
                bgImage=Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                outer.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("### Stock Position Report ###"));
                cell.addElement(new Paragraph("Firm Name : " + firmName));
                cell.addElement(new Paragraph("Vend Name : " + vendName));
                cell.addElement(new Paragraph("### Stock Position Report ###"));
                outer.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                Date date = Calendar.getInstance().getTime();
                cell.addElement(new Paragraph(" Generate Date : " + date));
                outer.addCell(cell);
                PdfPTable table1 = new PdfPTable(1);
                table1.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(outer);
                table1.addCell(cell);
                // Six fixed columns: serial, brand, then one per package size, matching fields 0
                // to 4 of each row after the serial.
                int tableCols = 6;
                System.out.println("tableCols-->" + tableCols);
                PdfPTable inner = new PdfPTable(tableCols);
                inner.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(tableCols);
                cell.addElement(table1);
                inner.addCell(cell);
                cell = new PdfPCell(new Phrase("Stock Position Report"));
                cell.setColspan(tableCols);
                inner.addCell(cell);
                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                inner.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                inner.addCell(cell2);
                cell3 = new PdfPCell(new Phrase("Quarts"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                inner.addCell(cell3);
                cell5 = new PdfPCell(new Phrase("Pints"));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                inner.addCell(cell5);
                cell6 = new PdfPCell(new Phrase("Nips"));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                inner.addCell(cell6);
                cell7 = new PdfPCell(new Phrase("Miniature"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                inner.addCell(cell7);
                System.out.println("report starting");
                // The part before '!' is the whole row count; it must parse as an integer and must
                // not exceed the number of rows present.
                int tq = Integer.parseInt(topAttributesDetailString);
                String reportRrows[] = new String[tq];
                String singlyBrandStockData[] = singleBrandReportString.split("@");
                // Rows are sorted as whole strings, which usually puts them in brand-name order;
                // the serial numbers below follow this sorted order, not the order received.
                Arrays.sort(singlyBrandStockData);
                String singleStockDataEntriesSplit[];
                for (int t = 0; t < Integer.parseInt(topAttributesDetailString); t++) {
                    singleStockDataEntriesSplit = singlyBrandStockData[t].split("#");
                    int totalSrno = t + 1;
                    cellSrNo = new PdfPCell(new Phrase(String.valueOf(totalSrno)));
                    cellBrandName = new PdfPCell(new Phrase(singleStockDataEntriesSplit[0]));
                    cellSrNo.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cellSrNo.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cellBrandName.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cellBrandName.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    inner.addCell(cellSrNo);
                    inner.addCell(cellBrandName);
                    // The counts are copied as text without parsing, so, unlike createPDF, no
                    // totals are computed and non-numeric values still print.
                    cell = new PdfPCell(new Phrase(singleStockDataEntriesSplit[1]));//quarts
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    inner.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStockDataEntriesSplit[2]));//pints
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    inner.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStockDataEntriesSplit[3]));//nips
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    inner.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStockDataEntriesSplit[4]));//miniature
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    inner.addCell(cell);
                }

                // The footer has tableCols columns, so it fills one full row.
                PdfPTable innerest = new PdfPTable(tableCols);
                innerest.setWidthPercentage(100);
                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any error in feedback Section...!!!"));
                cell.setColspan(tableCols);
                innerest.addCell(cell);
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(innerest);
                inner.addCell(cell);
                document.add(inner);
                document.addAuthor("jordan lee");
                viewPDF(pdfName);
            } catch (DocumentException de) {
                // As in createPDF, these catches only log, and the finally block closes the
                // document.
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for both storage permissions when write access isn't granted. The request is
     * asynchronous: the method returns at once, the caller keeps writing without waiting for the
     * user's answer, and no result callback is handled in this class.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);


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
     * Stores a Context for code that builds this class directly; Android starts the activity
     * itself through the no-argument constructor.
     */
    public stockPosition(Context context) {
        this.context = context;
    }

    public stockPosition() {
        this.context = context;
    }

    /**
     * Passes every bottom-navigation selection, along with the view, to bottomNavigationUtility.
     * Its return value decides whether the item is shown as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener=new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };
}
