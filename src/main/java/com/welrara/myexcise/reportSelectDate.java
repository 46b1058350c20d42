/*
 * Lets the user pick a report date for one vend, fetches that vend's daily data in the background
 * and renders it as a PDF table on external storage, which the Submit button then opens in a
 * viewer. onCreate reads the owner, firm, unit and vend names from the intent extras, shows them
 * in read-only fields and keeps Submit disabled. Picking a date stores it in dateStringTodate and
 * runs callDB; createPDF then parses the returned report string, fills the brand set and writes
 * the file, and only on success enables Submit. createPDF and the Submit handler each build the
 * file name from firmName, vendName and dateStringTodate, so the two must stay identical.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class reportSelectDate extends AppCompatActivity {
    EditText fromDate,toDate, eunitName, efirmName,evendName,evendUniqueID;
    TextView welcomeMsg;
    String firmName,unitName,welComeMsg,vendName,vendUniqueID;
    /**
     * Hold the pieces of the last parsed report string; createPDF overwrites them for each report
     * and re-splits individual records inside its row loops.
     */
    String[] unitArray,singleVendArray,receiptDetailsSplitSinglyArray,receiptDetailsSplit,saleDetailsSplit,saleDetailsSplitSinglyArray;
    String dateString,dateStringTodate;
    Button generateReport;
    private Image bgImage;
    /**
     * Running sum of every row's Total Amount, shown in the footer; createPDF resets it to 0 first
     * so repeated reports don't add up.
     */
    int finalAmount =0;
    /**
     * Distinct brand names from receipts and sales together; being a HashSet, a brand in both
     * lists yields one row, and row order in the PDF follows the set's iteration order, not the
     * input order.
     */
    Set<String> union= new HashSet<String>();
    List<String> brandReciept,brandSale;





    /**
     * Shared with the date dialog: it supplies the dialog's starting date (today at first) and
     * keeps the last picked date, so reopening the dialog shows the previous choice.
     */
    Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
///for pdf integration start
    private PdfPCell cell,cell1,cell2, cell3, cell4, cell5, cell6,cell7,cell8,cell9,cellP,cellQ,cellM,cellN;
    /**
     * Grey backgrounds: myColor for the heading cells, myColor1 for the footer block.
     */
    BaseColor myColor =  WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 =  WebColors.getRGBColor("#757575");
    private Context context;
    /**
     * Android creates activities through the no-argument constructor below, so in a launched
     * instance context is never set by this constructor.
     */
    public reportSelectDate(Context context) {
        this.context = context;
    }

    public reportSelectDate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//allow file:// uris so the saved pdf can be opened by a viewer
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        setContentView(R.layout.reportselectdate);
        // The vend tiles ("ownerReport") put both "unitArray" and "singleVendArray" in the extras;
        // from the vend's names ("vendReport") the two are built below.
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras; in the ownerReport path both arrays come ready-made and
        // are read by index below.
        unitArray = bundle.getStringArray("unitArray");
        singleVendArray = bundle.getStringArray("singleVendArray");
        // The vend's own report dashboard ("vendReport") sends the names one by one instead.
        if ("vendReport".equals(bundle.getString("reportFor"))) {
            // The arrays are rebuilt in the ownerReport layout so the code below needs no branch:
            // owner at 0, firm at 1, unit at 2; vend name at 2 and vend ID at 10 of an 11-slot
            // array whose other slots stay null.
            unitArray = new String[]{bundle.getString("vendOwner"), bundle.getString("firmName"), bundle.getString("unitName")};
            singleVendArray = new String[11];
            singleVendArray[2] = bundle.getString("vendName");
            singleVendArray[10] = bundle.getString("vendID");
        }

        welcomeMsg = (TextView) findViewById(R.id.welcomerSD);
        efirmName = (EditText)findViewById(R.id.firmName);
        eunitName = (EditText)findViewById(R.id.unit_Name);
        evendName = (EditText)findViewById(R.id.vendNameR);
        evendUniqueID = (EditText)findViewById(R.id.vendUniqueNo);

        // Only slots 0 to 2 of unitArray and slots 2 and 10 of singleVendArray are read.
        welComeMsg = unitArray[0];
        firmName = unitArray[1];
        unitName  = unitArray[2];

        vendName =singleVendArray[2];
        vendUniqueID = singleVendArray[10];
        welcomeMsg.setText("  Welcome " + welComeMsg + ",please Select Date..!!!");
        efirmName.setText(firmName);
        eunitName.setText(unitName);
        evendName.setText(vendName);
        evendUniqueID.setText(vendUniqueID);
        // The fields only display the selection; disabling them keeps the names used in the file
        // path fixed.
        efirmName.setEnabled(false);
        eunitName.setEnabled(false);
        evendName.setEnabled(false);
        evendUniqueID.setEnabled(false);
        generateReport =(Button)findViewById(R.id.btnSubmit);
        // Submit opens the PDF, so it stays off until createPDF has written one.
        generateReport.setEnabled(false);

        toDate = (EditText) findViewById(R.id.toDate);


        // Runs when a date is confirmed: the dialog and Calendar both count months from 0, so
        // monthOfYear 0 with day 5 formats as yyyy-01-05; the Locale.US pattern keeps the digits
        // and layout fixed for the file name and database request.
        final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Placeholder text; it is replaced by the formatted date a few lines later in the
                // same call.
                toDate.setText("choosing");
                System.out.println("samsung blocking");
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                sdf = new SimpleDateFormat(myFormat, Locale.US);
                toDate.setText(sdf.format(myCalendar.getTime()));
                // Read back from the field, so it equals the formatted yyyy-MM-dd string exactly.
                dateStringTodate = toDate.getText().toString();
                // Every confirmed date starts a new data request for that date.
                callDB();

            }
        };


        toDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens at myCalendar's current year, month and day.
                new DatePickerDialog(reportSelectDate.this, todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();



            }
        });
        Button btnCancel =(Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        generateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must match the name createPDF writes: separator characters in the firm name
                // become '_' so it stays one path segment, while vend name and date are used
                // unchanged, e.g. firm A/B and vend V1 give A_B-V1 followed by the date and .pdf
                // under MyExcise.
                Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/MyExcise/", firmName.replace(File.separatorChar, '_') + "-" + vendName + dateStringTodate + ".pdf"));
                Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfOpenintent.setDataAndType(path, "application/pdf");
                // With no app able to show PDFs the exception is swallowed and the click does
                // nothing.
                try {
                    startActivity(pdfOpenintent);
                }
                catch (ActivityNotFoundException e) {

                }
            }
        });


    }

    private void callDB() {
        //first parameter is vendUniqueId,second parmeter is Date string and third is flag
        String[] passDetailsTODB = new String[] {vendUniqueID,dateStringTodate, "getVDR" };
        new dbcallActivity(reportSelectDate.this).execute(passDetailsTODB);
    }

    /**
     * Parsing below runs outside the try, so a non-numeric count or a count larger than the
     * records present throws out of this method. Example: header h0#h1#2#1 with receipts
     * BrandA#...@BrandB#... and sale BrandA#... gives two receipt records, one sale record and the
     * brand set {BrandA, BrandB}.
     */
    public void createPDF(String reportString) throws FileNotFoundException, DocumentException {
        //reportString is header!receipts!sales; header fields 2 and 3 hold the receipt and sale counts,
        //records are separated by @ and their fields by #
        System.out.println("reportString---->>"+reportString);

        // each report starts from a clean total and brand list
        finalAmount = 0;
        union.clear();

        String[] reportDetails = reportString.split("!");
        String[] openingDetails = reportDetails[0].split("#");

        // A record list is split only when its count is positive; with a count of 0 the loops
        // below never touch it.
        if(Integer.parseInt(openingDetails[2])>0){
            receiptDetailsSplit = reportDetails[1].split("@");
        }
        if(Integer.parseInt(openingDetails[3])>0){
            saleDetailsSplit = reportDetails[2].split("@");
        }
        // Field 0 of every record is the brand; brandReciept and brandSale only serve the log
        // line, while union gathers the brands that become rows.
        for(int i=0;i<Integer.parseInt(openingDetails[2]);i++){
             receiptDetailsSplitSinglyArray =receiptDetailsSplit[i].split("#");
             brandReciept = Arrays.asList(receiptDetailsSplitSinglyArray[0]);
            System.out.println("Unique Brands in receipt are--->>"+brandReciept);
            union.add(receiptDetailsSplitSinglyArray[0]);

        }
        for(int i=0;i<Integer.parseInt(openingDetails[3]);i++){
            saleDetailsSplitSinglyArray =saleDetailsSplit[i].split("#");
            brandSale = Arrays.asList(saleDetailsSplitSinglyArray[0]);
            System.out.println("Unique Brands in sale are--->>"+brandSale);
            union.add(saleDetailsSplitSinglyArray[0]);

        }


        //pdf file generation code start
        Document document=new Document(PageSize.ARCH_C,20,20,20,20);


        try {
            // requestPermissions returns at once without waiting for the user, so this call does
            // not grant access for the write below; a refused write shows up as an exception
            // caught at the end.
            verifyStoragePermissions(reportSelectDate.this);
            String outpath= Environment.getExternalStorageDirectory().getPath()+"/MyExcise/";
            File file=new File(outpath);
            // Creates the MyExcise folder and any missing parents on first use.
            if(!file.exists()){
                file.mkdirs();
            }
            SimpleDateFormat sd = new SimpleDateFormat("ddMMyyyy");
            // Same construction as the Submit handler's path; change both together.
            String vendFileName = outpath+firmName.replace(File.separatorChar, '_')+"-"+vendName+dateStringTodate+".pdf";
            File vendfile=new File(vendFileName);
            // The writer must be attached before document.open() so the content is streamed into
            // this file.
            PdfWriter.getInstance(document,new FileOutputStream(vendfile));

            //code start for iText pfd
            document.open();


            // Three borderless header cells side by side: greeting, report title with firm, unit
            // and vend names, then report and generation dates.
            PdfPTable table=new PdfPTable(3);
            table.setWidthPercentage(100);
            cell=new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            //get resources
            Drawable drawable = getResources().getDrawable(R.drawable.allatoneplace);
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG,100,stream);
            byte[] byteArray = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");


            try {
                bgImage = Image.getInstance(byteArray);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                table.addCell(cell);
                cell=new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph("******Vend Daily Report******"));
                cell.addElement(new Paragraph("      Firm Name : "+firmName));
                cell.addElement(new Paragraph("      Unit Name : "+unitName));
                cell.addElement(new Paragraph("      Vend Name : "+vendName));
                table.addCell(cell);
                cell=new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.addElement(new Paragraph(" Report Date: "+dateStringTodate));
                cell.addElement(new Paragraph(" Generated Date : "+ Calendar.getInstance().getTime()));
                table.addCell(cell);



                // The three-column header is wrapped in a one-cell table so it can sit in a single
                // cell spanning all 27 columns of the main table.
                PdfPTable itextTableH1=new PdfPTable(1);
                itextTableH1.setWidthPercentage(100);
                cell=new PdfPCell();
                cell.setColspan(1);
                cell.addElement(table);
                itextTableH1.addCell(cell);



                //main heading
                PdfPTable itextTable=new PdfPTable(27);
                itextTable.setWidthPercentage(100);
                // 27 columns: Sr.No (2), Brands (6), then 25 of width 3, which are six groups of
                // four plus Total Amount. The widths total 83, so Sr.No gets about 2.4% of the
                // page, Brands about 7.2% and each number column about 3.6%.
                itextTable.setWidths(new float[]{2,6,3,3,3,3, 3,3,3,3, 3,3,3,3, 3,3,3,3, 3,3,3,3, 3,3,3,3,3});
                cell=new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(27);
                cell.addElement(itextTableH1);

                itextTable.addCell(cell);
                cell=new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                cell.setColspan(27);

                itextTable.addCell(cell);

                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell2 = new PdfPCell(new Phrase("Brands"));
                cell3 = new PdfPCell(new Phrase("Opening Balance"));
                cell4 = new PdfPCell(new Phrase("Receipt"));
                cell5 = new PdfPCell(new Phrase("Total"));
                cell6 = new PdfPCell(new Phrase("Sale"));
                cell7 = new PdfPCell(new Phrase("Rate"));
                cell8 = new PdfPCell(new Phrase("Amount"));
                cell9 = new PdfPCell(new Phrase("Total Amount"));

                // Sr.No, Brands and Total Amount span two header rows because they have no size
                // sub-columns; each of the six groups spans four columns whose size labels fill
                // the second row.
                cell1.setRowspan(2);
                cell2.setRowspan(2);
                cell3.setColspan(4);
                cell4.setColspan(4);
                cell5.setColspan(4);
                cell6.setColspan(4);
                cell7.setColspan(4);
                cell8.setColspan(4);
                cell9.setRowspan(2);
                cell1.setBackgroundColor(myColor);
                cell2.setBackgroundColor(myColor);
                cell3.setBackgroundColor(myColor);
                cell4.setBackgroundColor(myColor);
                cell5.setBackgroundColor(myColor);
                cell6.setBackgroundColor(myColor);
                cell7.setBackgroundColor(myColor);
                cell8.setBackgroundColor(myColor);
                cell9.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                System.out.println("Yaha Tak Agaya1");
                itextTable.addCell(cell1);
                itextTable.addCell(cell2);
                itextTable.addCell(cell3);
                itextTable.addCell(cell4);
                itextTable.addCell(cell5);
                itextTable.addCell(cell6);
                itextTable.addCell(cell7);
                itextTable.addCell(cell8);
                itextTable.addCell(cell9);

                // The second header row repeats Quarts, Pints, Nips, Minni once per group, 24
                // cells; data rows must give their values in this same order, which is fields 1 to
                // 4 of a record.
                cellQ = new PdfPCell(new Phrase("Quarts"));
                cellP = new PdfPCell(new Phrase("Pints"));
                cellN = new PdfPCell(new Phrase("Nips"));
                cellM = new PdfPCell(new Phrase("Minni"));
                cellQ.setBackgroundColor(myColor);
                cellP.setBackgroundColor(myColor);
                cellN.setBackgroundColor(myColor);
                cellM.setBackgroundColor(myColor);
                itextTable.addCell(cellQ);
                itextTable.addCell(cellP);
                itextTable.addCell(cellN);
                itextTable.addCell(cellM);
                itextTable.addCell(cellQ);
                itextTable.addCell(cellP);
                itextTable.addCell(cellN);
                itextTable.addCell(cellM);
                itextTable.addCell(cellQ);
                itextTable.addCell(cellP);
                itextTable.addCell(cellN);
                itextTable.addCell(cellM);
                itextTable.addCell(cellQ);
                itextTable.addCell(cellP);
                itextTable.addCell(cellN);
                itextTable.addCell(cellM);
                itextTable.addCell(cellQ);
                itextTable.addCell(cellP);
                itextTable.addCell(cellN);
                itextTable.addCell(cellM);
                itextTable.addCell(cellQ);
                itextTable.addCell(cellP);
                itextTable.addCell(cellN);
                itextTable.addCell(cellM);



                //main heading area end

                //table data area for all brands start
                cell=new PdfPCell();

                cell.setColspan(27);
                // A fixed snapshot of the set, so each row index maps to one brand.
                String [] uniObject = new String[union.size()];
                union.toArray(uniObject);


                // Each row must add exactly 27 cells to keep the grid aligned: 2 for number and
                // brand, 4 opening zeros, 8 for Receipt and Total, and 13 for Sale, Rate, Amount
                // and Total Amount. Every matching record appends its cells, so a brand is
                // expected at most once in each list.
                for(int rowLen = 0;rowLen < union.size(); rowLen++) {
                    System.out.println("Unioun Size is -->>"+union.size());
                    itextTable.addCell(String.valueOf(rowLen+1));
                    itextTable.addCell(uniObject[rowLen]);
                    // Opening Balance is always written as four zeros.
                    itextTable.addCell("0");
                    itextTable.addCell("0");
                    itextTable.addCell("0");
                    itextTable.addCell("0");
                    String recFound = "F";

                    // A matching receipt's four quantities fill both the Receipt group and the
                    // Total group.
                    for(int recLen =0;recLen<Integer.parseInt(openingDetails[2]);recLen++){
                        receiptDetailsSplitSinglyArray =receiptDetailsSplit[recLen].split("#");
                        if (uniObject[rowLen].equals(receiptDetailsSplitSinglyArray[0])){
                            System.out.println("receiptDetailsSplitSinglyArray[0]--->>"+receiptDetailsSplitSinglyArray[0]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[1]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[2]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[3]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[4]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[1]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[2]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[3]);
                            itextTable.addCell(receiptDetailsSplitSinglyArray[4]);
                            recFound = "T";


                        }
                    }

                    // No receipt for this brand: Receipt shows ND and Total shows UC, keeping the
                    // row at 8 cells for these groups.
                    if ((recFound.equals("F"))) {
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("UC");
                        itextTable.addCell("UC");
                        itextTable.addCell("UC");
                        itextTable.addCell("UC");

                    }
                    String saleFound = "F";
                    for(int saleLen =0;saleLen<Integer.parseInt(openingDetails[3]);saleLen++){
                        saleDetailsSplitSinglyArray = saleDetailsSplit[saleLen].split("#");
                        if (uniObject[rowLen].equals(saleDetailsSplitSinglyArray[0])){
                            System.out.println("saleDetailsSplitSinglyArray[0]--->>"+saleDetailsSplitSinglyArray[0]);
                            // A sale record holds quantities in fields 1 to 4 and rates in fields
                            // 9 to 12 (5 to 8 are the closing balance). These are matched by
                            // position with the Sale and Rate groups.
                            itextTable.addCell(saleDetailsSplitSinglyArray[1]);
                            itextTable.addCell(saleDetailsSplitSinglyArray[2]);
                            itextTable.addCell(saleDetailsSplitSinglyArray[3]);
                            itextTable.addCell(saleDetailsSplitSinglyArray[4]);
                            itextTable.addCell(saleDetailsSplitSinglyArray[9]);
                            System.out.println("saleDetailsSplitSinglyArray[9]--->>"+saleDetailsSplitSinglyArray[9]);
                            itextTable.addCell(saleDetailsSplitSinglyArray[10]);
                            itextTable.addCell(saleDetailsSplitSinglyArray[11]);
                            itextTable.addCell(saleDetailsSplitSinglyArray[12]);

                            // Amounts are integer quantity times integer rate per size, e.g. 3
                            // quarts at 120 give 360 and 2 pints at 60 give 120, a row of 480 when
                            // the others are 0. A rate such as 120.50 fails Integer.parseInt and
                            // aborts the whole report.
                            int totalQuartAmount = Integer.parseInt(saleDetailsSplitSinglyArray[1]) * Integer.parseInt(saleDetailsSplitSinglyArray[9]);
                            int totalPintsAmount = Integer.parseInt(saleDetailsSplitSinglyArray[2]) * Integer.parseInt(saleDetailsSplitSinglyArray[10]);
                            int totalNipsAmount = Integer.parseInt(saleDetailsSplitSinglyArray[3]) * Integer.parseInt(saleDetailsSplitSinglyArray[11]);
                            int totalMinniAmount = Integer.parseInt(saleDetailsSplitSinglyArray[4]) * Integer.parseInt(saleDetailsSplitSinglyArray[12]);
                            int totalRowAmount = totalQuartAmount+totalPintsAmount+totalNipsAmount+totalMinniAmount;
                            itextTable.addCell(String.valueOf(totalQuartAmount));
                            itextTable.addCell(String.valueOf(totalPintsAmount));
                            itextTable.addCell(String.valueOf(totalNipsAmount));
                            itextTable.addCell(String.valueOf(totalMinniAmount));
                            itextTable.addCell(String.valueOf(totalRowAmount));
                            // Adds this row into the footer total.
                            finalAmount = finalAmount+totalRowAmount;
                            System.out.println("Completed row -->>"+rowLen);
                            saleFound = "T";
                        }

                    }
                    // No sale for this brand: 13 ND cells cover the Sale, Rate and Amount groups
                    // plus Total Amount.
                    if ((saleFound.equals("F"))) {
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");
                        itextTable.addCell("ND");

                    }
                }

                //main table area end
                //footer area


                PdfPTable footerTable=new PdfPTable(2);
                // The footer text sits in one cell spanning both columns; UC marks values the
                // report does not yet compute.
                footerTable.setWidthPercentage(100);
                cell=new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(myColor1);
                cell.setColspan(2);
                cell.setBackgroundColor(myColor1);
                cell.addElement(new Paragraph("Total Amount as per System (INR) : "+String.valueOf(finalAmount)));
                cell.addElement(new Paragraph("Total Collection as per vend Master : "+"UC "));
                cell.addElement(new Paragraph("Total Quota Defined for FY : "+"UC"));
                cell.addElement(new Paragraph("Total Sale Out Quota: "+"UC"));
                cell.addElement(new Paragraph("Most Sold Out Brand for the day :"));
                cell.addElement(new Paragraph("Legends Used::"+" UC : Under Construction,ND: Not Defined"));

                footerTable.addCell(cell);


                //footer




                cell=new PdfPCell(new Paragraph("This is a system generated report,no signature required...!!!--Powered By xxx"));

                cell.setColspan(27);
                footerTable.addCell(cell);
                cell=new PdfPCell();

                // Wrapping the footer table in a cell spanning all 27 columns puts it as the last
                // full-width row of the main table.
                cell.setColspan(27);
                cell.addElement(footerTable);

                itextTable.addCell(cell);

                // The table is added only after every row and the footer are built, so a failure
                // part-way leaves no table content in the file.
                document.add(itextTable);
                document.addAuthor("Alex Example");

                //ends here

                Toast.makeText(reportSelectDate.this, "Report is generated please press submit button to view the report..!!", Toast.LENGTH_LONG).show();
                // Submit becomes usable only when the method got this far without an exception.
                generateReport.setEnabled(true);

        }catch (DocumentException de){
            Log.e("PDFCreator", "DocumentException:" + de);
        }catch (IOException e ){
            Log.e("PDFCreator", "ioException:" + e);
        }
        finally {

            // Closing in finally completes the PDF file even when building the table failed.
            document.close();

        }
        }catch(Exception ex){
            // Any other failure here, such as the output file not opening, the drawable cast or a
            // bad number in a record, is only printed; Submit then stays disabled.
            ex.printStackTrace();
        }


    }

    /**
     * Request code handed back with the user's answer to the storage permission prompt.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /*
 Checks if the app has permission to write to device storage
 If the app does not has permission then the user will be prompted to grant permissions
  */
    public static void verifyStoragePermissions(Activity activity) {
// Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The prompt appears only while write access is not granted; this method never blocks for
        // the answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
// We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }

}
