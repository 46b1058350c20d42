/*
 * Shows a signed-in owner's profile in locked fields, lets the owner pick a date, and turns a
 * stock report string into a PDF table on external storage. Picking a date formats it as
 * yyyy-MM-dd and passes the owner ID, that date and the tag "stockPosition" to dbcallActivity
 * through execute. createPDF parses the report string, draws one row per vendor with four value
 * columns per distinct item, and saves the file. The SHOW button stays disabled until createPDF
 * has added the table, and then opens the same path in an external PDF viewer. Both steps rebuild
 * the file name from firmName and dateStringTodate, so those fields tie the writer and the viewer
 * together.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * dateStringTodate, firmName and ownerUniqueID are set in onCreate and the date listener, then
 * read by callDB, createPDF and the SHOW handler, so onCreate and a date pick must come before
 * createPDF.
 */
public class stockPosition07Sep201912_42AM extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, though only the write permission is checked
     * before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Profile values copied from the intent extra; dateStringTodate holds the picked date as
     * yyyy-MM-dd and becomes part of the PDF file name.
     */
    String dateString, emailID, previousVendNameInterim, firmName,welComeMsg,ownerUniqueID,dateStringTodate;
    /**
     * Header counts parsed from the report string by createPDF; reportRows and reportVendCNT stay
     * as text and are parsed to int each time they are compared.
     */
    String unitCount,reportRows,reportUnitCNT,reportVendCNT;
    Button generateReport ;
    EditText fromDate,toDate,eemailID,efirmName,eownerUniqueID,eunitCnt;
    EditText chooseDateHint;
    SimpleDateFormat sdf;
    /**
     * Shared by the date listener and the click handler, so the dialog opens on the last date
     * picked, or on today the first time.
     */
    Calendar myCalendar = Calendar.getInstance();
    int finalAmount=0;
    private Context context;
    public stockPosition07Sep201912_42AM() {
        this.context = context;
    }
    public stockPosition07Sep201912_42AM(Context context) {
        this.context = context;
    }

    /**
     * Gray background for the header, column-title and total cells.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    private PdfPCell cell,cellQ,cellP,cellN,cellM,cellSrNo,cellUnitName,cellvendName,cell7,cell8,cell9,cell1,cell2,cell3;
    private Image bgImage;
    String[] splitProfileRecieved,receiptDetailsSplit,saleDetailsSplit,receiptDetailsSplitSinglyArray,saleDetailsSplitSinglyArray,singleBrandStockDetailSplit;
    /**
     * Distinct item names from field 2 of each body row; its size sets the report's column count,
     * four columns per item.
     */
    Set<String> union = new HashSet<>();
    TextView welcomeMsg;
    List<String> brandReciept,brandSale;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 24) {
            try{
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_stock_position);

        // The launching intent must carry this string array with at least seven entries, since
        // indexes 0 to 3 and 6 are read below; a missing extra or a shorter array fails here.
        splitProfileRecieved = getIntent().getExtras().getStringArray("splitProfileRecieved");

                welcomeMsg=(TextView) findViewById(R.id.welcomerSD);
                efirmName=(EditText) findViewById(R.id.firmName);
                eownerUniqueID=(EditText) findViewById(R.id.ownerUniqueID);
                eemailID=(EditText) findViewById(R.id.emailID);
                eunitCnt=(EditText) findViewById(R.id.unitCnt);

                welComeMsg=splitProfileRecieved[1];
                firmName=splitProfileRecieved[2];
                emailID=splitProfileRecieved[0];
                unitCount=splitProfileRecieved[3];
                ownerUniqueID=splitProfileRecieved[6];

                welcomeMsg.setText("  Welcome "+welComeMsg+",please Select Date..!!!");
                efirmName.setText(firmName);
                eunitCnt.setText(unitCount);
                eemailID.setText(emailID);
                eownerUniqueID.setText(ownerUniqueID);

                // Profile fields are for display only.
                efirmName.setEnabled(false);
                eownerUniqueID.setEnabled(false);
                eemailID.setEnabled(false);
                eunitCnt.setEnabled(false);

                generateReport = (Button) findViewById(R.id.btnSubmit);
                // Stays disabled until createPDF has written a report.
                generateReport.setEnabled(false);

                toDate= (EditText)findViewById(R.id.toDate);
                final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        toDate.setText("choosing");
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Locale.US keeps the digits ASCII whatever the device locale; monthOfYear
                        // is zero-based like Calendar.MONTH, and the pattern pads month and day to
                        // two digits.
                        sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        toDate.setText(sdf.format(myCalendar.getTime()));
                        dateStringTodate = toDate.getText().toString();
                        // Every pick starts a new dbcallActivity run for the owner and the new
                        // date.
                        callDB();
                    }

                };

                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the picker on myCalendar's current value.
                        new DatePickerDialog(stockPosition07Sep201912_42AM.this, todate, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

        Button btnCancel=(Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //show PDF report functionality
        generateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the path createPDF writes; a separator character in firmName becomes
                // '_' so the name stays one file inside MyExcise.
                File file = new File(Environment.getExternalStorageDirectory().getPath()+"/MyExcise/", firmName.replace(File.separatorChar, '_')+"-StockPosition"+dateStringTodate+".pdf");

                Uri path = Uri.fromFile(file);

                // Setting the intent for pdf reader
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);

                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                pdfIntent.setDataAndType(path, "application/pdf");
                // If no installed app can show PDFs, the exception is caught and the tap does
                // nothing.
                try
                {
                    startActivity(pdfIntent);
                }
                catch(ActivityNotFoundException e)
                {
                }
            }
        });

    }


    /**
     * Uses this Activity as the context; the arguments are the owner ID, the picked date and the
     * report tag, in that order.
     */
    private void callDB() {
        dbcallActivity simpleDB = new dbcallActivity(stockPosition07Sep201912_42AM.this);
        simpleDB.execute(ownerUniqueID, dateStringTodate,"stockPosition");
    }

    /**
     * Expects header!body: the header is #-separated with counts at indexes 1 (units), 2 (vendors)
     * and 3 (body rows), and the body is @-separated rows, each #-separated with the vendor name
     * at 1, the item at 2 and four values at 3 to 6. Parsing before the try can throw out of this
     * method on a malformed string; errors after it are logged or printed instead.
     */
    public void createPDF( String reportString) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>"+reportString);
        String[] reportFullStringSplit = reportString.split("!");
        String reportHeaderColumnPart=reportFullStringSplit[0];
        String reportBodyColumnPart=reportFullStringSplit[1];
        String[] singleBrandStockDetailSplitRows=reportBodyColumnPart.split("@");
        String[] reportHeaderStringSplit=reportHeaderColumnPart.split("#");

        // Needs at least four header fields, or index 3 is out of range.
        for (int j = 0; j < reportHeaderStringSplit.length; j++) {
            reportUnitCNT = reportHeaderStringSplit[1];
            reportVendCNT = reportHeaderStringSplit[2];
            reportRows = reportHeaderStringSplit[3];
        }
        // Cleared first so a second report on this screen drops the items of the previous one.
        union.clear();
        // Only the first reportRows body rows are read, so the header count must not exceed the
        // number of @-separated rows.
        for (int i = 0; i <Integer.parseInt(reportRows) ; i++) {

            singleBrandStockDetailSplit = singleBrandStockDetailSplitRows[i].split("#");
            union.add(singleBrandStockDetailSplit[2]);
        }



        //Now prepare the header part by creating a Table with rows
        Document document = new Document(PageSize.ARCH_C, 20, 20, 20, 20);
        try {
            // requestPermissions only shows a prompt and returns at once, so on first use the
            // writing below goes ahead before the user answers.
            stockPosition07Sep201912_42AM.verifyStoragePermissions(this);

            String pdfPath = Environment.getExternalStorageDirectory().getPath() + "/MyExcise/";

            File file = new File(pdfPath);
            // Creates MyExcise under external storage on the first run.
            if (!file.exists()) {
                file.mkdirs();
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
            String pdfFile = pdfPath + firmName.replace(File.separatorChar, '_') + "-StockPosition" + dateStringTodate + ".pdf";
            File newFile = new File(pdfFile);
            // The name matches the file that SHOW opens for the chosen date.
            PdfWriter.getInstance(document, new FileOutputStream(newFile));
            // Must be open before any table is added; the finally block closes it, which completes
            // the file.
            document.open();

            // Header strip with a greeting, the title with firm name, and the generation time side
            // by side.
            PdfPTable table = new PdfPTable(3); // 3 columns.
            table.setWidthPercentage(100); //Width 100%

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            //load image
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The cast requires this resource to be a BitmapDrawable.
            Drawable d = getResources().getDrawable(R.drawable.allatoneplace);
// Convert the Drawable to Bitmap
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bitmapData = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");

            try {
            bgImage = Image.getInstance(bitmapData);
            cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.addElement(new Paragraph("******Test Report******"));
            cell.addElement(new Paragraph("      Firm Name : " + firmName));

            table.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);

            // Printed through Date.toString, showing the device's current time and time zone.
            cell.addElement(new Paragraph(" Generated Date : " + Calendar.getInstance().getTime()));
            table.addCell(cell);



            //Single-column table wrapping the 3-column header table
            PdfPTable table1 = new PdfPTable(1); // 1 columns.
            table1.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setColspan(1); //if value is 3 then this cell will span 3 columns.
            cell.addElement(table);

            table1.addCell(cell);


            // Two fixed columns (serial number and name) plus four per distinct item; with 3 items
            // that is 3*4+2 = 14 columns.
            PdfPTable table2 = new PdfPTable(union.size()*4 + 2); // SrNo and Name columns, plus four columns per item
            table2.setWidthPercentage(100);

            String unionSize=String.valueOf(union.size()*4);
            System.out.println("Union size is-->>"+unionSize);

            // Relative widths: serial 1, name 3, each value column 2; for 3 items the total is
            // 1+3+12*2 = 28, so the name gets 3/28 of the width.
            float[] columnWidths = new float[union.size()*4 + 2];
            columnWidths[0] = 1f;
            columnWidths[1] = 3f;
            for (int counter = 2; counter < union.size()*4 + 2; counter++) {
                columnWidths[counter] = 2f;
                System.out.println("Setting union size ->>"+counter);
            }
            table2.setWidths(columnWidths);

            cell = new PdfPCell();
            cell.setBackgroundColor(myColor);
            // Spans the whole row so the nested header table sits above every column.
            cell.setColspan(union.size()*4 + 2);
            cell.addElement(table1);

            table2.addCell(cell);


            cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
            cell.setColspan(union.size()*4 + 2);
            table2.addCell(cell);
            cell1 = new PdfPCell(new Phrase("Sr.No"));
            cell1.setBackgroundColor(myColor);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            // Sr.No and Name span both title rows, so the next row only needs the per-item
            // sub-columns.
            cell1.setRowspan(2);
            table2.addCell(cell1);

            cell3 = new PdfPCell(new Phrase("Name"));
            cell3.setRowspan(2);
            cell3.setBackgroundColor(myColor);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table2.addCell(cell3);

            // The set is copied to an array once so the item titles, the q/p/n/m sub-headers and
            // the matching loop below all follow the same HashSet order.
            String[] unionStrings = new String[union.size()];
            union.toArray(unionStrings);      // Populate the array
            for (int j = 0; j < union.size(); j++) {
                cell = new PdfPCell(new Phrase(unionStrings[j]));
                // Each item title covers its four value columns.
                cell.setColspan(4);
                cell.setBackgroundColor(myColor);cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table2.addCell(cell);
            }

            cellQ = new PdfPCell(new Phrase("q"));
            cellP = new PdfPCell(new Phrase("p"));
            cellN = new PdfPCell(new Phrase("n"));
            cellM = new PdfPCell(new Phrase("m"));

            cellQ.setBackgroundColor(myColor);
            cellP.setBackgroundColor(myColor);
            cellN.setBackgroundColor(myColor);
            cellM.setBackgroundColor(myColor);

            // The same four cells are added once per item, giving 4*union.size() sub-headers under
            // the item titles.
            for (int m= 0; m < union.size(); m++) {
                table2.addCell(cellQ);
                table2.addCell(cellP);
                table2.addCell(cellN);
                table2.addCell(cellM);

            }

            cell = new PdfPCell();
            cell.setColspan(union.size()+2);
            System.out.println("reached here->>");
            //serial number
            int srno = 0;
            int t = 0;
            int vendRowInterim = 0;

            // Assumes body rows are grouped by vendor name and that reportVendCNT equals the
            // number of those groups; each pass writes one table row.
            while (srno < Integer.parseInt(reportVendCNT)) {

                srno += 1;
                cellSrNo = new PdfPCell(new Phrase(String.valueOf(srno)));
                singleBrandStockDetailSplit = singleBrandStockDetailSplitRows[t].split("#");
                System.out.println("reached here------------------>>2" + singleBrandStockDetailSplit[1]);
                cellvendName = new PdfPCell(new Phrase(singleBrandStockDetailSplit[1]));
                table2.addCell(cellSrNo);
                table2.addCell(cellvendName);
                previousVendNameInterim = singleBrandStockDetailSplit[1];
                String itemFound = "F";
                //Inner loop of union.size arrives here
                for (int j = 0; j < union.size(); j++) {
                    vendRowInterim = t;
                    while (vendRowInterim < Integer.parseInt(reportRows)) {

                        singleBrandStockDetailSplit = singleBrandStockDetailSplitRows[vendRowInterim].split("#");
                        // Still inside the current vendor's block of rows.
                        if (singleBrandStockDetailSplit[1].equals(previousVendNameInterim)) {

                            // Item found: its four values go into this item's columns and the scan
                            // stops for this item.
                            if (unionStrings[j].equals(singleBrandStockDetailSplit[2])) {
                                table2.addCell(singleBrandStockDetailSplit[3]);
                                table2.addCell(singleBrandStockDetailSplit[4]);
                                table2.addCell(singleBrandStockDetailSplit[5]);
                                table2.addCell(singleBrandStockDetailSplit[6]);
                                System.out.println("Sucess--------------------------------------->>" + unionStrings[j]);

                                itemFound = "T";
                                break;
                            } else {
                                // The last vendor has no next vendor whose first row would stop
                                // the scan, so reaching the last body row without a match writes
                                // the zeros here.
                                if (srno == Integer.parseInt(reportVendCNT) && vendRowInterim + 1 == Integer.parseInt(reportRows)) {
                                    System.out.println("reached end ,item Not Found,adding zero's--------------------->>" + unionStrings[j]);
                                    table2.addCell("0");
                                    table2.addCell("0");
                                    table2.addCell("0");
                                    table2.addCell("0");
                                    break;
                                } else {
                                    vendRowInterim = vendRowInterim + 1;
                                }
                            }

                        } else {
                            // The scan reached the next vendor's first row without a match, so
                            // this item is zero for the current vendor.
                            System.out.println("Vend Changed ,item Not Found--------------------->>" + unionStrings[j]);
                            table2.addCell("0");
                            table2.addCell("0");
                            table2.addCell("0");
                            table2.addCell("0");

                            break;
                        }


                    }//while loop ends here

                    //loop for all union elemets ends here
                }
                // The next vendor's start comes from the last item's scan. Example: vendor A in
                // rows 0 and 1 with items X and Y, vendor B in row 2; for A, Y is found at row 1
                // and itemFound is T, so t becomes 2 and B's scan starts on its own row.
                int nextRow;
                if (itemFound.equals("T")) {
                    nextRow = vendRowInterim + 1;
                } else {
                    nextRow = vendRowInterim;
                }
                t = nextRow;
                vendRowInterim = nextRow;

                continue;
            }
            //TOTAL ROW
            PdfPTable table3 = new PdfPTable(union.size()*4 + 2);
            table3.setWidthPercentage(100); //Width 100%
            cell = new PdfPCell();

            cell.setBackgroundColor(myColor);
            // Total: covers the serial and name columns; the value cells after it stay empty.
            cell.setColspan(2);
            cell.addElement(new Phrase("Total:"));
            table3.addCell(cell);

            for (int i = 2; i < union.size()*4+2; i++) {
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                table3.addCell(cell);
            }
            //FOOTER ROW
            cell = new PdfPCell(new Paragraph("This is a system generated report,please report to helpdesk for any error...!!!--Powered By xxx"));
            cell.setColspan(union.size()*4+ 2);
            table3.addCell(cell);

            cell = new PdfPCell();
            cell.setColspan(union.size()*4 + 2);
            cell.addElement(table3);
            table2.addCell(cell);



            // Only table2 is added; table, table1 and table3 reach the page nested inside it.
            document.add(table2);

            document.addAuthor("John Doe");
            System.out.println("Yaha Tak Agaya2");

            // SHOW becomes usable only once the table was added without an exception.
            Toast.makeText(this, "Report is generated please press SHOW button to view the report..!!", Toast.LENGTH_LONG).show();

            generateReport.setEnabled(true);
        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            document.close();
        }
        }catch (Exception e) {
            // Failures in the outer try before the inner one, such as FileNotFoundException when
            // the file cannot be opened, only print a stack trace and leave SHOW disabled.
            e.printStackTrace();
    }

    }

    /**
     * Asks for both storage permissions when write access is not yet granted, and returns without
     * waiting for the answer.
     */
    public static void verifyStoragePermissions(Activity activity) {
// Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

}
