/*
 * Shows the owner's profile as read-only fields, lets the user pick a date, and turns the stock
 * position for that date into a landscape PDF table under MyExcise on external storage. Picking a
 * date sets dateStringTodate and starts dbcallActivity with the owner id, that date and the
 * "stockPosition" key. createPDF takes a report string, parses it, writes the file, and only then
 * enables the show button. The show button opens the same path, rebuilt from firmName and
 * dateStringTodate, in a PDF viewer, so both places must build the file name the same way.
 */
package com.welrara;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.welrara.myexcise.R;
import com.welrara.myexcise.dbcallActivity;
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
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPage;
import com.itextpdf.text.pdf.PdfPageEventHelper;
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

public class stockPositionworking extends AppCompatActivity {

    //to generate pdf on user phone
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together under REQUEST_EXTERNAL_STORAGE, though the
     * check in verifyStoragePermissions looks only at write access.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Filled from the profile array in onCreate and from the date picker; firmName and
     * dateStringTodate also form the PDF file name.
     */
    String ownerUniqueID,emailID,reportVendCNT,
            dateStringTodate, welComeMsg,
            firmName, unitCount;

    /**
     * Row count taken from header field 3 of the report string. It bounds both brand-row loops, so
     * it must not exceed the number of '@'-separated rows or the array index throws.
     */
    String reportRows;
    String reportUnitCNT;
    int finalAmount = 0;
    /**
     * Distinct brand names from row field 2. It is cleared before each report so that a later date
     * does not carry names over.
     */
    Set<String> union = new HashSet<>();
    /**
     * Distinct vendor names from row field 1. Its size sets how many four-column vendor groups the
     * sale table has.
     */
    Set<String> vendUnion = new HashSet<>();

    /**
     * Grey fill used for the title, header and total cells.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");

    private PdfPCell cell, cell1, cell2, cell3, cellSrNo,cellBrandName,cellvendName,cellQ,cellP,cellM,cellN,cell7,cell8,cell9;


    private Image bgImage;
    EditText chooseDateHint;
    String[] splitProfileRecieved,saleDetailsSplit,receiptDetailsSplit,
        saleDetailsSplitSinglyArray,receiptDetailsSplitSinglyArray,singleBrandStockDetailSplit;
    List<String> brandSale,brandReciept;
    String previousVendNameInterim;

    Button generateReport;

    SimpleDateFormat sdf;
    /**
     * Kept across picks, so the dialog reopens on the last chosen date.
     */
    Calendar myCalendar = Calendar.getInstance();

    TextView welcomeMsg;

    EditText eemailID,efirmName,eunitCnt,eownerUniqueID,fromDate,toDate;

    private Context context;

    public stockPositionworking(){
        this.context=context;
    }
    public stockPositionworking(Context context){
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_stock_position);

        // The launching intent must carry a "splitProfileRecieved" string array of at least seven
        // entries; a missing bundle or a shorter array throws here or below.
        Bundle b = getIntent().getExtras();
        splitProfileRecieved = b.getStringArray("splitProfileRecieved");

        welcomeMsg=(TextView)findViewById(R.id.welcomerSD);

        efirmName=(EditText)findViewById(R.id.firmName);
        eownerUniqueID=(EditText)findViewById(R.id.ownerUniqueID);
        eemailID=(EditText)findViewById(R.id.emailID);
        eunitCnt=(EditText)findViewById(R.id.unitCnt);

        // Profile array layout as read here: index 0 is the email, 1 the owner name, 2 the firm
        // name, 3 the unit count and 6 the owner id; indexes 4 and 5 are not read.
        welComeMsg=splitProfileRecieved[1];
        firmName=splitProfileRecieved[2];
        emailID=splitProfileRecieved[0];
        unitCount=splitProfileRecieved[3];
        ownerUniqueID=splitProfileRecieved[6];

        welcomeMsg.setText("  Welcome "+welComeMsg +",please Select Date..!!!");
        efirmName.setText(firmName);
        eunitCnt.setText(unitCount);
        eemailID.setText(emailID);
        eownerUniqueID.setText(ownerUniqueID);

        efirmName.setEnabled(false);
        eownerUniqueID.setEnabled(false);
        eemailID.setEnabled(false);
        eunitCnt.setEnabled(false);

        generateReport=(Button)findViewById(R.id.btnSubmit);
        // Stays disabled until createPDF has finished writing the file for the chosen date.
        generateReport.setEnabled(false);

        toDate=(EditText)findViewById(R.id.toDate);
        // picking a date fetches the stock position for that date
        final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                toDate.setText("choosing");

                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // as is.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);

                // The yyyy-MM-dd text is sent with the query and appended to the PDF file name;
                // Locale.US keeps the digits ASCII.
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                toDate.setText(sdf.format(myCalendar.getTime()));

                dateStringTodate=toDate.getText().toString();

                // Every pick starts a new background call, so picking a date again fetches again.
                callDB();
            }
        };

        toDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(stockPositionworking.this, todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        Button btnCancel=(Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without producing a report.
                finish();

            }
        });

        generateReport.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Rebuilds the path createPDF writes: the firm name with path separators swapped
                // for '_', then "-StockPosition", then the yyyy-MM-dd date. For example, firm A/B
                // gives A_B-StockPosition followed by the date and ".pdf".
                final Uri data1 = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+"/MyExcise/",firmName.replace(File.separatorChar, '_')+"-StockPosition"+dateStringTodate+".pdf"));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(data1, "application/pdf");
                // If no installed app handles application/pdf, the exception is swallowed and
                // nothing opens.
                try {
                    startActivity(intent);
                } catch(ActivityNotFoundException e) {

                }
            }
        });
    }

    /**
     * Passes the owner id, the chosen date and the "stockPosition" key, in that order, to a
     * dbcallActivity built with this activity.
     */
    private void callDB() {
        dbcallActivity backgroudCall=new dbcallActivity(stockPositionworking.this);
        backgroudCall.execute(ownerUniqueID,dateStringTodate,"stockPosition");
    }


    /**
     * Expects two parts joined by '!'. The first is a '#'-separated header whose fields 1, 2 and 3
     * are unit count, vendor count and row count. The second holds '@'-separated brand rows, each
     * '#'-separated, with the vendor name at 1, the brand name at 2 and four quantities at 3 to 6.
     * Parsing runs before the try, so a malformed string throws to the caller; later errors are
     * logged and leave the show button disabled.
     */
    public void createPDF(String saleDetails) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>" + saleDetails);

        String[] reportStringSplit=saleDetails.split("!");

        String vendDetails=reportStringSplit[0];
        String brandDetails=reportStringSplit[1];

        String[] brandDetailsSplit = brandDetails.split("@");

        //splitting the vendDetails as # characters
        String[] vendDetailsSplit = vendDetails.split("#");

        //splitting the vendDetails
        for (int i = 0; i<vendDetailsSplit.length; i++) {

            reportUnitCNT = vendDetailsSplit[1];
            reportVendCNT=vendDetailsSplit[2];
            reportRows=vendDetailsSplit[3];
        }

        union.clear();
        vendUnion.clear();
        //to collect unique brand and vendor names
        for (int i = 0; i < Integer.parseInt(reportRows); i++) {
            singleBrandStockDetailSplit = brandDetailsSplit[i].split("#");
            union.add(singleBrandStockDetailSplit[2]);
            vendUnion.add(singleBrandStockDetailSplit[1]);
        }

        // ARCH_C turned to landscape with 20-point margins, giving room for many vendor column
        // groups.
        Document doc = new Document(PageSize.ARCH_C.rotate(), 20, 20, 20, 20);
        // Page event that writes its rotation (portrait unless setRotation changes it) into each
        // page's /Rotate entry at page end; it acts only once it is registered with a writer.
        class Rotate extends PdfPageEventHelper {
            protected PdfNumber rotation = PdfPage.PORTRAIT;

            public void setRotation(PdfNumber rotation) {
                this.rotation = rotation;
            }

            @Override
            public void onEndPage(PdfWriter writer, Document document) {
                writer.addPageDictEntry(PdfName.ROTATE, rotation);
            }
        }

        Rotate visible = new Rotate();

        try {

            // The permission request is asynchronous, so this call does not wait for the user's
            // answer and the write below goes ahead in the same pass.
            verifyStoragePermissions(this);

            String path = Environment.getExternalStorageDirectory().getPath() + "/MyExcise/";
            File dir = new File(path);
            // mkdirs creates MyExcise and any missing parents. Its result is not checked, so a
            // failure shows up when the output stream opens.
            if (!dir.exists()) {
                dir.mkdirs();
            }


            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            String currentDateandTime = firmName.replace(File.separatorChar, '_') + "-StockPosition" + dateStringTodate;

            String fileName = path + currentDateandTime + ".pdf";
            File file = new File(fileName);

            // Now create the PDF File
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(file));

            // Content can only be added after open; the finally block closes the document, which
            // finishes the PDF.
            doc.open();

            //PdfPTable description table created inside it
            PdfPTable descriptiontable = new PdfPTable(3);
            descriptiontable.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);

            // The cast requires the resource to be a bitmap drawable. It is re-encoded as lossless
            // PNG bytes so iText can build an Image, and getInstance may throw an IOException that
            // is caught below.
            Bitmap bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.allatoneplace)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            System.out.println("Yaha Tak Agaya");

            try {
                bgImage = Image.getInstance(byteArray);

                //add heading
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                descriptiontable.addCell(cell);

                //for user details
                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);

                cell.addElement(new Paragraph("******Stock Position Report******"));
                cell.addElement(new Paragraph("      Firm Name : " + firmName));
                cell.addElement(new Paragraph("      Owner Name : " + welComeMsg));
                cell.addElement(new Paragraph("******Stock Position Report******"));
                descriptiontable.addCell(cell);
                //end for user details

                // For todays date
                cell = new PdfPCell();
                cell.setBorder(Rectangle.NO_BORDER);

                // The generation time is the device clock's Date.toString, separate from the
                // chosen report date.
                cell.addElement(new Paragraph(" Generated Date : " + Calendar.getInstance().getTime()));

                descriptiontable.addCell(cell);

                // Wrapping the three-column table in a one-cell table lets it sit as a single cell
                // spanning the report width.
                PdfPTable titleTable=new PdfPTable(1);
                titleTable.setWidthPercentage(100);

                cell=new PdfPCell();
                cell.setColspan(1);
                cell.addElement(descriptiontable);
                titleTable.addCell(cell);

                //create new pdf table for sale report created inside it
                PdfPTable saleTable=new PdfPTable(vendUnion.size()*4+2);
                saleTable.setWidthPercentage(100);

                //setting background color to the cell
                cell=new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(vendUnion.size()*4+2);
                cell.addElement(titleTable);
                saleTable.addCell(cell);

                cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                cell.setColspan(vendUnion.size()*4+2);
                saleTable.addCell(cell);

                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Spanning two rows lets the vendor-name row and the quantity-label row both sit
                // beside Sr.No and Brand Name.
                cell1.setRowspan(2);
                saleTable.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell2.setRowspan(2);
                saleTable.addCell(cell2);

                //add the Vendname
                String[] vendNames = new String[vendUnion.size()];
                vendUnion.toArray(vendNames);

                for (int i = 0; i < vendUnion.size(); i++) {
                    cell = new PdfPCell(new Phrase(vendNames[i]));
                    cell.setColspan(4);
                    cell.setBackgroundColor(myColor);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    saleTable.addCell(cell);

                }

                cell3 = new PdfPCell(new Phrase("Brand Name"));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell3.setRowspan(2);


                cellQ = new PdfPCell(new Phrase("Quarts"));
                cellP = new PdfPCell(new Phrase("Pints"));
                cellN = new PdfPCell(new Phrase("Nips"));
                cellM = new PdfPCell(new Phrase("Minni"));

                cellQ.setBackgroundColor(myColor);
                cellP.setBackgroundColor(myColor);
                cellN.setBackgroundColor(myColor);
                cellM.setBackgroundColor(myColor);

                // One Quarts/Pints/Nips/Minni group under each vendor name, reusing the same four
                // cell objects each time.
                for (int i = 0; i < vendUnion.size(); i++) {
                    saleTable.addCell(cellQ);
                    saleTable.addCell(cellP);
                    saleTable.addCell(cellN);
                    saleTable.addCell(cellM);

                }

                cell = new PdfPCell();
                cell.setColspan(vendUnion.size() + 3);

                System.out.println("reached here->>");

                // The loop runs once per brand row, and Sr.No keeps counting across rows.
                int count = 0;
                // Example with vendNames [V1, V2]: the row 'x#V1#BrandA#5#2#0#1' prints 1, BrandA,
                // then 5 2 0 1 under V1 and 0 0 0 0 under V2. Each row adds exactly 2 plus 4 per
                // vendor cells, which keeps the grid aligned.
                for (int i = 0; i < Integer.parseInt(reportRows); i++) {
                        cellSrNo = new PdfPCell(new Phrase(String.valueOf(++count)));		//getting the value and after getting incrementing the value and and show to users
                        singleBrandStockDetailSplit = brandDetailsSplit[i].split("#");
                        cellBrandName = new PdfPCell(new Phrase(singleBrandStockDetailSplit[2]));

                        saleTable.addCell(cellSrNo);

                        saleTable.addCell(cellBrandName);

                        System.out.println("Brand hard Written------------------>>" + i+ "-->" +singleBrandStockDetailSplit[2]);
                        String tempVendName=singleBrandStockDetailSplit[1];

                        for (int vendI = 0; vendI < vendUnion.size(); vendI++) {

                            // Each vendor slot is matched against the vendor name of this row.
                            if(tempVendName.equals(vendNames[vendI])){

                                // Fields 3 to 6 go under Quarts, Pints, Nips and Minni in that
                                // order, so a row needs at least seven fields.
                                saleTable.addCell(singleBrandStockDetailSplit[3]);
                                saleTable.addCell(singleBrandStockDetailSplit[4]);
                                saleTable.addCell(singleBrandStockDetailSplit[5]);
                                saleTable.addCell(singleBrandStockDetailSplit[6]);

                                System.out.println("Vend Found ,data written------------------>>" + i+ "-->" +singleBrandStockDetailSplit[1]);

                            }else{
                                System.out.println("Vend Not Found ,adding zero's------------------>>" + i+ "-->" +singleBrandStockDetailSplit[1]);

                                // Vendors not named on this row get zeros so their four-column
                                // group is still filled.
                                saleTable.addCell("0");
                                saleTable.addCell("0");
                                saleTable.addCell("0");
                                saleTable.addCell("0");
                            }
                        }
                    }


                    //totals row
                    PdfPTable totalTable = new PdfPTable(union.size() *4+2);
                    totalTable.setWidthPercentage(100);

                    cell = new PdfPCell();
                    cell.setBackgroundColor(myColor);
                    cell.setColspan(2);
                    cell.addElement(new Phrase("Total:"));
                    totalTable.addCell(cell);

                    // k starts at 2 because the label cell already covers the first two columns.
                    for (int k = 2; k < union.size() *4+2; k++) {
                        cell = new PdfPCell();
                        cell.setBackgroundColor(myColor);
                        totalTable.addCell(cell);
                    }
                    cell = new PdfPCell(new Paragraph("This is a system generated report,please report to helpdesk for any error...!!!--Powered By xxx"));
                    cell.setColspan(union.size()*4+2);
                    totalTable.addCell(cell);

                    // The totals table is nested as one cell spanning the full width of the sale
                    // table.
                    cell=new PdfPCell();
                    cell.setColspan(vendUnion.size()*4+2);
                    cell.addElement(totalTable);
                    saleTable.addCell(cell);

                    doc.add(saleTable);

                    // Set attributes here
                    doc.addAuthor("Ravi Kumar");
                    System.out.println("Yaha Tak Agaya2");
                    Toast toast = Toast.makeText(this, "Report is generated please press SHOW button to view the report..!!", Toast.LENGTH_LONG);
                    toast.show();

                    // Reached only when nothing above threw; the file itself is completed by close
                    // in the finally block.
                    generateReport.setEnabled(true);

            } catch (DocumentException e) {
                // Document and IO errors are only logged, and the finally block still closes the
                // document.
                Log.e("PDFCreator", "DocumentException:" + e);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                doc.close();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks write permission only; if it is missing, asks for both read and write. When access is
     * already granted the call does nothing.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

}
