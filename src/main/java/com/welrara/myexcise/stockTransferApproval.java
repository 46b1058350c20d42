/*
 * Lets an owner pick one of their vends and a date, then starts a dbcallActivity task that either
 * fetches that day's stock transfers ("stockTransferView") or approves them ("ApprovingTransfer").
 * The vend list comes from a cached preference string in which records are split on "&" and fields
 * on "#". If that cache is empty, a fetch is started and the screen closes. viewTranReport turns a
 * transfer result string into a landscape A4 PDF table in app-private storage, then either opens
 * it in a viewer or, when sendNotifications asked for it, emails it. The callbacks share state
 * through fields: svendId, stodayDate, vendNameSelected, unitNameString, targetPdf, fileO and
 * mailAfterReport.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Spinner;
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
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Of the dbcallActivity.AsyncResponse callbacks shown here, processFinish and freezeSales have
 * empty bodies; the report work is done in viewTranReport.
 */
public class stockTransferApproval extends AppCompatActivity implements dbcallActivity.AsyncResponse {
    private BottomNavigationView bottomNavigation;
    String userType,welComeMsg;
    /**
     * Holds the unit name from field 0 of each cached vend record, at the same index as vendID and
     * the vend names in the dropdown.
     */
    String[] unitNameA;
    String unitNameString;
    AdView mAdView;
    /**
     * Holds field 8 of each cached vend record, parallel to the dropdown names; the picked entry
     * is copied into svendId.
     */
    String[] vendID;
    /**
     * Stays empty until a vend is picked from the dropdown; it is used in the PDF file name, the
     * report header and the email body.
     */
    String vendNameSelected = "";
    TextInputLayout vendName;
    TextInputLayout unitName;
    AutoCompleteTextView toVendName;
    Button saveDetails;
    TextInputEditText vendNameE;
    TextInputEditText selectedDateE;
    /**
     * Starts at the current time and keeps the last picked date, so the date dialog reopens on the
     * previous choice.
     */
    Calendar myCalendar = Calendar.getInstance();
    String dateString;
    String[] splitProfileRecieved;
    TextInputLayout firmName;

    SimpleDateFormat sdf;
    TextView welcomeMsg;
    ProgressBar dbProgressBar;
    Uri path;
    File fileO;
    /**
     * Set by sendNotifications when no report exists yet; viewTranReport reads it to save rather
     * than open the PDF, then clears it in its finally block before mailing.
     */
    boolean mailAfterReport;

    Spinner chooseBrand, brandCat, brandType;
    String schooseBrand, spintBoxes, sboxMinni, sboxQuarts, sboxNips, slooseMinni, slooseQuarts, sloosePints, slooseNips, sbrandType;
    String stodayDate;
    /**
     * The "notDefined" marker means no report has been written by this activity instance;
     * sendNotifications tests for exactly this value.
     */
    String targetPdf="notDefined";
    /**
     * An empty id means no vend has been picked; both the View and Submit buttons stop at a toast
     * until the dropdown sets it.
     */
    String svendId = "";
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    String svendName;
    int positionofThevend;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * These cells are reassigned for every header and data cell; only their latest value is kept.
     */
    private PdfPCell cell, cell1, cell2, cell3, cell4, cell5, cell6, cell7;
    /**
     * Delegates every bottom-bar selection to bottomNavigationUtility, passing the bar itself
     * along with the tapped item.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer_approval);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // The launching intent must carry extras with "splitProfileRecieved" and "userType",
        // because b and userType are dereferenced without a null check.
        Bundle b = getIntent().getExtras();
        splitProfileRecieved = b.getStringArray("splitProfileRecieved");
        userType = b.getString("userType");
        dbProgressBar = (ProgressBar) findViewById(R.id.progressBar4);
        vendName = (TextInputLayout) findViewById(R.id.vendNameInputLayout);
        selectedDateE = (TextInputEditText) findViewById(R.id.chooseDate);
        saveSharedPreference ssp = new saveSharedPreference(stockTransferApproval.this);
        // Only owners get a vend dropdown; for any other user type the dropdown has no adapter,
        // svendId stays empty and both buttons end at the vend-name toast.
        if (userType.equals("owner")) {
            // With an empty cache, the vends are requested using profile field 6, the static
            // vendStockposition flag is set, and the activity finishes at once, which is why the
            // toast asks the user to tap again.
            if (ssp.getVendDetails().equals("")) {
                Toast.makeText(getApplicationContext(), "Getting Your Vends,Please Tap Again..!!!", Toast.LENGTH_LONG).show();
                new dbcallActivity(stockTransferApproval.this).execute(splitProfileRecieved[6], "getVendsForOwner");
                dbcallActivity.vendStockposition = "true";
                stockTransferApproval.this.finish();
            } else {
                String vendDetailsData = ssp.getVendDetails();
                // Each "&" record needs at least nine "#" fields, or the indexing below throws.
                // For example "U1#a#VendA#b#c#d#e#f#V17" gives the name "VendA", the id "V17" and
                // the unit "U1".
                String allRecords[] = vendDetailsData.split("&");
                String vendNames[] = new String[allRecords.length];
                vendID = new String[allRecords.length];
                unitNameA = new String[allRecords.length];
                for (int i = 0; i < allRecords.length; i++) {
                    String singleRecord[] = allRecords[i].split("#");
                    vendNames[i] = singleRecord[2];
                    vendID[i] = singleRecord[8]; // vend ID
                    unitNameA[i] = singleRecord[0];
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(stockTransferApproval.this, android.R.layout.select_dialog_singlechoice, vendNames);
                AutoCompleteTextView vendNameAuto = (AutoCompleteTextView) findViewById(R.id.fromVend);
                // Tapping shows the full list without typing; returning false lets the normal
                // touch handling (focus, cursor) still run.
                vendNameAuto.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View arg0, MotionEvent arg1) {
                        vendNameAuto.showDropDown();
                        return false;
                    }
                });
                vendNameAuto.setAdapter(adapter);
                vendNameAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        String strName = vendNameAuto.getText().toString();
                        // The position indexes the adapter's current list, which typing may have
                        // filtered; the picked name's index in vendNames lines up with vendID and
                        // unitNameA, which were filled in the same order.
                        positionofThevend = Arrays.asList(vendNames).indexOf(arg0.getItemAtPosition(position));
                        vendNameSelected = strName;
                        System.out.println("vend selected is-->>" + vendNameSelected);
                        System.out.println("vend position is-->>" + positionofThevend);
                        System.out.println("vend ID is-->>" + vendID[positionofThevend]);
                        // The id and unit are taken from the same index, so the database request
                        // and the report header refer to the same vend. indexOf always finds the
                        // item because the adapter was built over vendNames.
                        svendId = vendID[positionofThevend];
                        unitNameString = unitNameA[positionofThevend];
                    }
                });
            }
        }
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectedDateE.setText("choosing");
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The picker's monthOfYear is zero-based, as Calendar.MONTH expects. The pattern
                // zero-pads month and day, and Locale.US keeps the digits ASCII, so the text can
                // go straight into requests and file names.
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                selectedDateE.setText(sdf.format(myCalendar.getTime()));
                dateString = selectedDateE.getText().toString();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus may be null if no view has focus, so the keyboard is only
                // hidden when one does.
                View focused = getCurrentFocus();
                if (focused != null) {
                    inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        };
        selectedDateE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is seeded from myCalendar, so it shows the last chosen date, or today
                // before any choice.
                int mYear = myCalendar.get(Calendar.YEAR);
                int mMonth = myCalendar.get(Calendar.MONTH);
                int mDay = myCalendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(stockTransferApproval.this, date, mYear, mMonth, mDay).show();
            }
        });
        Button viewD = findViewById(R.id.btnView);
        saveDetails = findViewById(R.id.btnSubmit);
        // Before the request, View sets the shared static viewTransport to "ApprovalView".
        // sendNotifications uses the same value and the same "stockTransferView" call.
        viewD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (svendId.equals("")) {
                    Toast.makeText(stockTransferApproval.this, "Kindly Select the Vend Name..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                } else if (selectedDateE.getText().toString().equals(" ")) {
                    Toast.makeText(stockTransferApproval.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                } else {
                    // The date is read back from the field, so stodayDate is whatever text the
                    // picker last wrote there.
                    stodayDate = selectedDateE.getText().toString();
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    dbcallActivity.viewTransport = "ApprovalView";
                    new dbcallActivity(stockTransferApproval.this).execute(svendId, stodayDate, "stockTransferView");
                }
            }
        });
        // Submit sends the same vend id and date as View but with the "ApprovingTransfer" action,
        // and it leaves viewTransport unchanged.
        saveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (svendId.equals("")) {
                    Toast.makeText(stockTransferApproval.this, "Kindly Select the Vend Name..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                } else if (selectedDateE.getText().toString().equals(" ")) {
                    Toast.makeText(stockTransferApproval.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                    selectedDateE.requestFocus();
                } else {
                    stodayDate = selectedDateE.getText().toString();
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    new dbcallActivity(stockTransferApproval.this).execute(svendId, stodayDate, "ApprovingTransfer");
                }
            }
        });
    }


    @Override
    public void processFinish(final String result) {
        //NOT IN USE
    }

    /**
     * The result is "count!records", with records joined by "@" and fields by "#" in the order to
     * vend, brand, quarts, pints, nips, mini, status. For example
     * "2!V2#BrandA#1#0#3#0#prep@V3#BrandB#0#2#0#1#Sub" gives two rows with status "Preparing" and
     * "Submitted".
     */
    public void viewTranReport(final String result) {
        System.out.println("resultRecieved is -->>" + result);
        String resultRecieved[] = result.split("!");
        String countString = resultRecieved[0];
        String vendTransferIs = resultRecieved[1];
        // A landscape A4 page with 20-point margins on every side; the eight-column table below is
        // sized to 100% of the remaining width.
        Document document = new Document(PageSize.A4_LANDSCAPE, 20, 20, 20, 20);
        try {
            // The permission request is asynchronous and does not block. The PDF goes to internal
            // storage through openFileOutput either way.
            verifyStoragePermissions(stockTransferApproval.this);
            SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy");
            // A vend "VendA" and date text D give "VendA-D-TransferStockReport.pdf". MODE_PRIVATE
            // overwrites any earlier report for the same vend and date.
            targetPdf = vendNameSelected + "-" + stodayDate + "-" + "TransferStockReport.pdf";
            FileOutputStream fOut = openFileOutput(targetPdf, MODE_PRIVATE);
            PdfWriter.getInstance(document, fOut);
            //open the document
            document.open();
            // A two-column header, with unit and vend on the left and the generation time and
            // report date on the right, is wrapped in a one-column mainTable. That table then
            // becomes the first full-width cell of the eight-column table.
            PdfPTable table = new PdfPTable(2);
            table.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            Font myFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
            Font myFont1 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);
            try {
                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph("### Stock Transfer Report ###", myFont));
                cell.addElement(new Paragraph("Unit Name : " + unitNameString, myFont));
                cell.addElement(new Paragraph("From Vend : " + vendNameSelected, myFont));
                cell.addElement(new Paragraph("### Stock Transfer Report ###", myFont));
                table.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime(), myFont));
                cell.addElement(new Paragraph(" Report For Date : " + stodayDate, myFont));
                table.addCell(cell);
                PdfPTable mainTable = new PdfPTable(1);
                mainTable.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(table);
                mainTable.addCell(cell);
                // This must match the length of relativeWidth and every colspan below.
                // Otherwise setWidths throws DocumentException and rows wrap.
                int tableCols = 8;
                System.out.println("tableCols-->" + tableCols);
                table = new PdfPTable(tableCols);
                table.setWidthPercentage(100);
                // The weights sum to 24, so the Brand Name column takes 8/24, one third of the
                // width, and Sr.No takes 1/24.
                float[] relativeWidth = new float[]{1, 4, 8, 2, 2, 2, 2, 3};
                table.setWidths(relativeWidth);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(tableCols);
                cell.addElement(mainTable);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase("Stock Transfer Report...!!!"));
                cell.setColspan(tableCols);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell);
                // The header order must match the data row order below: Sr.No, then brandData
                // fields 0 to 6. Quarts, Pints, Nips and Mini map to fields 2 to 5.
                cell1 = new PdfPCell(new Phrase("Sr.No", myFont));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("To Vend", myFont));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell2);
                cell2 = new PdfPCell(new Phrase("Brand Name", myFont));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell2);
                cell2 = new PdfPCell(new Phrase("Quarts", myFont));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell2);
                cell3 = new PdfPCell(new Phrase("Pints", myFont));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell3);
                cell5 = new PdfPCell(new Phrase("Nips", myFont));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell5);
                cell6 = new PdfPCell(new Phrase("Mini", myFont));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell6);
                cell7 = new PdfPCell(new Phrase("Status", myFont));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(cell7);
                System.out.println("report starting");
                // If countString is not a number, or is larger than the number of "@" records, the
                // exception reaches the outer catch and no PDF is opened. A count of "0" produces
                // only the headers and the note.
                String[] multipleEntries = new String[Integer.parseInt(countString)];
                for (int i = 0; i < Integer.parseInt(countString); i++) {
                    String[] singleRecord = vendTransferIs.split("@");
                    System.out.println("singleBrandString-->>>" + singleRecord[i]);
                    String brandData[] = singleRecord[i].split("#");
                    // The serial number is 1-based, so the first record shows "1".
                    cell = new PdfPCell(new Phrase(String.valueOf(i + 1), myFont1));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(brandData[0], myFont1));//To Vend
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(brandData[1], myFont1));//Brand Name
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(brandData[2], myFont1));//quarts
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(brandData[3], myFont1));//pints
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(brandData[4], myFont1));//nips
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(brandData[5], myFont1));//mini
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                    //status if =prep then preparing;rest same
                    String statusIs = "";
                    if (brandData[6].equals("prep"))
                        statusIs = "Preparing";
                    else if (brandData[6].equals("Sub"))
                        statusIs = "Submitted";
                    else if (brandData[6].equals("Approved"))
                        statusIs = "Approved";
                    else if (brandData[6].equals("Rejected"))
                        statusIs = "Rejected";
                    cell = new PdfPCell(new Phrase(statusIs, myFont1));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(cell);
                }
                // The note sits in its own eight-column table, nested in a cell that spans every
                // column of the main table, so it fills one full-width row.
                PdfPTable innerTable = new PdfPTable(tableCols);
                innerTable.setWidthPercentage(100);
                cell = new PdfPCell(new Paragraph("Note : Transferred Stock Will be considered as a Sale from From Vend Selected..!!"));
                cell.setColspan(tableCols);
                innerTable.addCell(cell);
                cell = new PdfPCell();
                cell.setColspan(tableCols);
                cell.addElement(innerTable);
                table.addCell(cell);
                document.add(table);
                document.addAuthor("Alex Moreno");
                // The PDF is opened before the finally closes the document. This relies on iText
                // having flushed the content by then. A report made for the mail is not opened.
                if (mailAfterReport) {
                    // In mail mode the file is only recorded in fileO, which sendNotifications
                    // then attaches.
                    fileO = new File(getFilesDir(), targetPdf);
                } else {
                    viewPDF(targetPdf);
                }
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // The finally block closes the document even after a DocumentException. In mail
                // mode it clears the flag before calling sendNotifications. Because targetPdf was
                // already set above, that call takes the mailing branch and does not request the
                // report again.
                document.close();
                if (mailAfterReport) {
                    mailAfterReport = false;
                    sendNotifications();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a content URI for the file in getFilesDir() through the FileProvider authority
     * "<package>.provider". getUriForFile throws IllegalArgumentException if no provider with that
     * authority covers the directory.
     */
    void viewPDF(String fileToView) {
        fileO = new File(this.getFilesDir(), fileToView);
        System.out.println("fileO-->>" + fileO);
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileO);
        System.out.println("uriPdfPath-->>" + uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The URI goes both in ClipData and as the data, and the grant flags give the receiving
        // viewer temporary access to this private file.
        intent.setClipData(ClipData.newRawUri("", uriPdfPath));
        intent.setDataAndType(uriPdfPath, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            System.out.println("file path--->>> " + uriPdfPath);
            startActivity(intent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>" + e);
        }
    }

    /**
     * Checks only the write permission, but requests both storage permissions when it is missing;
     * the user's answer arrives later, so this call returns before any grant.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void freezeSales(final String result) {

    }

    /**
     * This emails the report to the receivers in splitProfileRecieved[0], with fileO, the report
     * that viewPDF opened or that was made for the mail, attached.
     */
    public void sendNotifications() {
        // Profile field 0 is the receiver list handed to the mail task.
        String receiversListRecieved = splitProfileRecieved[0];
        if (targetPdf.equals("notDefined")) {
            // No report has been made yet: the day's report is made first, and viewTranReport
            // mails it once it is written.
            mailAfterReport = true;
            dbcallActivity.viewTransport = "ApprovalView";
            new dbcallActivity(stockTransferApproval.this).execute(svendId, stodayDate, "stockTransferView");
            return;
        }
        // The subject and body use unitNameString and vendNameSelected, so they describe the vend
        // picked when the report was made.
        System.out.println("sending email-->>" + splitProfileRecieved[5]);
        String assaignEmailSubject = "VendAntic-Stock Transfer";
        String assaignEmailMsg = "Dear Sir:\n\n Transfer Request initiated by " + unitNameString + " unit from Vend :" + vendNameSelected + " has been approved by You as per the attachment.Sales Man Should carry out the actual transfers now.\nKindly review the same and approve the request in the App for actual transfer.\n\nRegards\nTeam VendAntic.\n\nKindly Explore New Features at https://play.google.com/store/apps/details?id=com.welrara.myexcise";
        // fileO is either the file viewPDF opened or the one saved in mail mode, whichever report
        // was made most recently.
        new sendEmailSMTPAttachment(stockTransferApproval.this, receiversListRecieved, assaignEmailSubject, assaignEmailMsg, fileO).execute();
    }
}
