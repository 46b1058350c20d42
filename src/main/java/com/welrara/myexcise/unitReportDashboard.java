/*
 * Presents a list of report options and routes each tap: the first two start a dbcallActivity
 * request built from fields of the profile string array in the launching intent, the next three
 * open other report activities with that array, one shows a notice and the last closes the screen.
 * Each tap that starts work or opens a screen disables the list until the activity next resumes.
 * myEMPReport parses an '@'-separated record string with '#'-separated fields into a seven-column
 * table, writes it as an 11x17 PDF in a MyExcise folder on external storage and asks a PDF viewer
 * to open it.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;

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

/**
 * Holds the profile array for the menu handlers and, for the PDF builder, the record cursor
 * combinedUnitVendDetails plus scratch PdfPCell fields; callType and vatStatemets are static, so
 * one value is shared by every instance of the class.
 */
public  class unitReportDashboard extends AppCompatActivity {
    ListView listView;
    Parcelable state;

    //Share Providers......................
    private ShareActionProvider shareActionProvider;

    /**
     * Both storage permissions are requested together, although verifyStoragePermissions checks
     * only the write permission to decide whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Gray fill for the banner row, the seven column headings and the first footer cell.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    private Image bgImage;
    /**
     * Scratch cell, replaced with a new PdfPCell before every use, so no settings carry over from
     * one cell to the next.
     */
    private PdfPCell cell;
    private PdfPCell cell1,cell2,cell3,cell4,cell5,cell6,cell7,cell8;
    private PdfPCell cellM,cellN,cellP,cellQ,cellV,cell9;
    private String mobile,password,vendDetailsString;

    /**
     * Fields of the record currently being read: after the first parsing loop it holds the last
     * record, and the row loop then moves it forward record by record.
     */
    String[] combinedUnitVendDetails;
    String[] unitDetailsStringSplit,unitDetailsStringSplitArray,vendDetailsStringSplit,vendDetailsStringSplitArray;
    static String callType,vatStatemets="No";
    private Context context;
    private String[] splitProfileRecieved;

    public unitReportDashboard() {}

    /**
     * Android builds activities through the no-argument constructor above; this one only records
     * the given Context in the field.
     */
    public unitReportDashboard(Context con) {this.context=con;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_report_dashboard);
        listView = (ListView) findViewById(R.id.topLevel);
        Bundle profileDetailsReceived = getIntent().getExtras();
        // The launching intent must carry extras with a string array under this key; a missing
        // bundle throws here, and the handlers below read indexes 1, 2, 4, 5 and 6, so the array
        // needs at least seven entries.
        splitProfileRecieved = profileDetailsReceived.getStringArray("splitProfileRecieved");
        //Click Listener for the Menu Items......................................
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View container, int position,long id) {
                // Loaded on every tap; the same animation plays on the tapped row for positions 0
                // to 5.
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
                if (position == 0) {
                    container.startAnimation(animation);
                    // Nothing in this branch leaves the activity, so the list stays disabled until
                    // the activity next passes through onResume.
                    parent.setEnabled(false);
                    Toast.makeText(unitReportDashboard.this, "please wait while we prepare your report..!!!", Toast.LENGTH_LONG).show();
                    // Set before each request starts, so the static value matches the request now
                    // being made.
                    callType = "reports";
                    String reqReportType="owner";
                    String sub_user_mobile = splitProfileRecieved[6];
                    // Passes profile index 6, the report type and the action name "myEmp" as the
                    // three execute arguments.
                    new dbcallActivity(unitReportDashboard.this).execute(splitProfileRecieved[6], reqReportType, "myEmp");
                }

                if (position == 1) {
                    container.startAnimation(animation);
                    parent.setEnabled(false);
                    Toast.makeText(unitReportDashboard.this, "please wait while we fetch your Unit Details..!!!", Toast.LENGTH_LONG).show();
                    callType = "reports";
                    // Reset to "No" so a value left in the static field by an earlier request does
                    // not carry into this one.
                    vatStatemets="No";
                    // Five arguments: profile indexes 4 and 5, the action "getUnit", then indexes
                    // 1 and 2.
                    new dbcallActivity(unitReportDashboard.this).execute(splitProfileRecieved[4],splitProfileRecieved[5],"getUnit",splitProfileRecieved[1],splitProfileRecieved[2]);
                }

                if (position == 2) {
                    container.startAnimation(animation);
                    parent.setEnabled(false);
                    // Positions 2 to 4 hand the whole profile array to the next activity under the
                    // same key this activity reads it from.
                    Intent stockPositions = new Intent(unitReportDashboard.this, stockPosition.class);
                    stockPositions.putExtra("splitProfileRecieved", splitProfileRecieved);
                    startActivity(stockPositions);
                }
                if (position == 3) {
                    container.startAnimation(animation);
                    parent.setEnabled(false);
                    Intent dailyCollectionReport = new Intent(unitReportDashboard.this, dailyCollectionReport.class);
                    dailyCollectionReport.putExtra("splitProfileRecieved", splitProfileRecieved);
                    startActivity(dailyCollectionReport);
                }
                if (position == 4) {
                    container.startAnimation(animation);
                    parent.setEnabled(false);
                    Intent quotaStatement = new Intent(unitReportDashboard.this, quotaReport.class);
                    quotaStatement.putExtra("splitProfileRecieved", splitProfileRecieved);
                    startActivity(quotaStatement);
                }
                if (position == 5) {
                    // Only shows a notice; the list stays enabled, so this row can be tapped again
                    // at once.
                    container.startAnimation(animation);
                    Toast.makeText(unitReportDashboard.this, "Excise Statement Reports are Visible to the Owner Only..!!!", Toast.LENGTH_LONG).show();
                }

                else if (position == 6) {
                    finish();
                }
            }
        };
        listView.setOnItemClickListener(itemClickListener);
    }
    /**
     * Runs each time the activity returns to the foreground, including after the report screens
     * opened above are closed, and enables the list the tap handler disabled.
     */
    @Override
    public void onResume(){super.onResume();listView = (ListView) findViewById(R.id.topLevel);listView.setEnabled(true);}
     //Share Menu...................................................................................
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.owner_dashboard_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_Share);
        // The cast requires the menu item to declare the AppCompat ShareActionProvider class as
        // its action provider.
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Expects records joined by '@' with fields joined by '#': fields 1 and 2 give the owner and
     * firm, field 4 of the last record the row total, fields 6 to 13 the table cells. A record
     * with fewer than five fields makes the first loop throw before any try block; a non-numeric
     * row total, vend count or salesman count ends in the outer catch.
     */
    public void myEMPReport(String s) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>" + s);
        int count=0;
        // total number of rows, taken from field 4 of the last record
        String rowCount = "";
        // Example: two records give count 2, and rowCount comes from field 4 of the second record;
        // String.split drops trailing empty strings, so a trailing '@' adds no record.
        String[] conv = s.split("@");
        for (int i=0; i<conv.length; i++){
            String[] conv1 = conv[i].split("#");
            combinedUnitVendDetails=conv1;
            rowCount=conv1[4];
            count=conv.length;
        }
        // 11x17 page with 20-point margins on all four sides.
        Document document = new Document(PageSize._11X17, 20, 20, 20, 20 );
        try {
            // Only asks for the permission: requestPermissions returns without waiting for the
            // user's answer, and the write below goes ahead in the same call either way.
            verifyStoragePermissions(this);
            String folderName = Environment.getExternalStorageDirectory().getPath() + "/MyExcise/";
            File folder1 = new File(folderName);
            if (!folder1.exists()) {
                // Creates the MyExcise folder and any missing parents on first use.
                folder1.mkdirs();
            }
            SimpleDateFormat sdf2 = new SimpleDateFormat("ddMMyyyy");
            // Built from the last record's owner and firm, with the path separator in the firm
            // replaced by '_': owner "O" and firm "X/Y" give ".../MyExcise/O-X_Y-myEmployees.pdf"
            // rather than a subfolder path; an existing file with that name is overwritten.
            String Name = folderName+""+combinedUnitVendDetails[1]+"-"+combinedUnitVendDetails[2].replace(File.separatorChar, '_')+"-myEmployees.pdf";
            File file = new File(Name);
            // Binding the writer before document.open() makes every element added later go into
            // this file.
            PdfWriter r = PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            //header...................
            PdfPTable header = new PdfPTable(3);
            header.setWidthPercentage(100);
            cell = new PdfPCell();
            cell.setBorder(0);
            // Converts the drawable to PNG bytes that Image.getInstance can read; the cast
            // requires the resource to be a bitmap drawable.
            Drawable drawable = getResources().getDrawable(R.drawable.allatoneplace);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bitmapdata = stream.toByteArray();
            System.out.println("Yaha Tak Agaya");
            try {
                bgImage = Image.getInstance(bitmapdata);
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                header.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("###My Employees Detail Report###"));
                cell.addElement(new Paragraph("Owner Name : "+combinedUnitVendDetails[1]));
                cell.addElement(new Paragraph("Firm Name : "+combinedUnitVendDetails[2]));
                cell.addElement(new Paragraph("###My Employees Detail Report###"));
                header.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                // getTime() gives the current moment, printed through Date.toString in the
                // device's default time zone.
                cell.addElement(new Paragraph(" Report Generate Date : " + Calendar.getInstance().getTime()));
                header.addCell(cell);
                //Make a cell to fill up the header......................
                PdfPTable table = new PdfPTable(1);
                table.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                // Nests the three-column header in a one-cell table so it can sit as a single
                // element in the main table's first row.
                cell.addElement(header);
                table.addCell(cell);
                //table1 - Main Table................................
                PdfPTable table1 = new PdfPTable(7);
                table1.setWidthPercentage(100);
                // Relative widths summing to 13: the serial column gets 1/13 (about 7.7%) of the
                // table width and each other column 2/13 (about 15.4%).
                table1.setWidths(new float[]{1f,2f,2f,2f,2f,2f,2f});
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(7);
                cell.addElement(table);
                table1.addCell(cell);
                cell = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                cell.setColspan(7);
                table1.addCell(cell);
                System.out.println("Om Namah Shivaya...!!!");

                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell2 = new PdfPCell(new Phrase("Unit Name"));
                cell3 = new PdfPCell(new Phrase("Unit Head Name"));
                cell4 = new PdfPCell(new Phrase("Unit Head Mobile"));
                cell5 = new PdfPCell(new Phrase("Vend Name"));
                cell6 = new PdfPCell(new Phrase("Vend SalesMan Name"));
                cell7 = new PdfPCell(new Phrase("Vend SalesMan Mobile"));
                cell1.setBackgroundColor(myColor);
                cell2.setBackgroundColor(myColor);
                cell3.setBackgroundColor(myColor);
                cell4.setBackgroundColor(myColor);
                cell5.setBackgroundColor(myColor);
                cell6.setBackgroundColor(myColor);
                cell7.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                table1.addCell(cell1);
                table1.addCell(cell2);
                table1.addCell(cell3);
                table1.addCell(cell4);
                table1.addCell(cell5);
                table1.addCell(cell6);
                table1.addCell(cell7);
                int recordIndex = 0;
                int k=0;
                // one row per serial number; a unit with vends consumes one record per vend
                while (k < Integer.parseInt(rowCount)) {
                    // Pre-increment prints serial numbers from 1 and advances the loop, so exactly
                    // rowCount rows are started.
                    cell = new PdfPCell(new Phrase(String.valueOf(++k)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell);
                    // Once all records are used, later serial numbers get only their number cell
                    // and no data cells.
                    if (recordIndex < count){
                        // Reads the record at the cursor afresh; its fields 6 to 8 fill the next
                        // three columns.
                        combinedUnitVendDetails=conv[recordIndex].split("#");
                        cell = new PdfPCell(new Phrase(combinedUnitVendDetails[6]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);
                        cell = new PdfPCell(new Phrase(combinedUnitVendDetails[7]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);
                        cell = new PdfPCell(new Phrase(combinedUnitVendDetails[8]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        table1.addCell(cell);
                        // Field 9 (VCount) is the line count each multi-line cell should reach;
                        // field 10 (NoVc) is how many consecutive records, starting with this one,
                        // each carry one salesman in fields 11 to 13.
                        final String VCount = combinedUnitVendDetails[9];
                        String NoVc = combinedUnitVendDetails[10];
                        if (Integer.parseInt(NoVc) > 0) {
                            String[] salesManName = (new String[Integer.parseInt(NoVc)]);
                            String[] salesManMobile = (new String[Integer.parseInt(NoVc)]);
                            String[] salesManAddress = (new String[Integer.parseInt(NoVc)]);
                            // Example: NoVc 2 at record r copies fields 11 to 13 from records r
                            // and r+1 and leaves recordIndex at r+2, the next unit's first record;
                            // on the final record the cursor stays put, so later passes copy that
                            // record again.
                            for (int i1 = 0; i1 < Integer.parseInt(NoVc); i1++) {
                                salesManName[i1] = combinedUnitVendDetails[11];
                                salesManMobile[i1] = combinedUnitVendDetails[12];
                                salesManAddress[i1] = combinedUnitVendDetails[13];

                                // At the final record the cursor is left where it is rather than
                                // stepped past the end, so the conv[recordIndex] read below
                                // cannot go out of bounds.
                                if (recordIndex==count-1){
                                    System.out.println("End of Parsing-->>>" + count);
                                }else {
                                    recordIndex++;
                                    combinedUnitVendDetails = conv[recordIndex].split("#");
                                }
                                }
                            cell =new PdfPCell();
                            int mn=0;
                            // Lists the NoVc names, then pads with "Not Defined" up to VCount
                            // lines: NoVc 2 and VCount 4 give two names and two "Not Defined"
                            // lines, while VCount at or below NoVc adds no padding.
                            while (mn < salesManName.length) {
                                cell.addElement(new Phrase("" + salesManName[mn]));
                                mn++;
                            }
                            while (mn < Integer.parseInt(VCount)) {
                                cell.addElement(new Paragraph("Not Defined"));
                                mn++;
                            }
                            table1.addCell(cell);
                            cell =new PdfPCell();
                            mn=0;
                            while (mn < salesManMobile.length) {
                                cell.addElement(new Paragraph("" + salesManMobile[mn]));
                                mn++;
                            }
                            while (mn < Integer.parseInt(VCount)) {
                                cell.addElement(new Paragraph("Not Defined"));
                                mn++;
                            }
                            table1.addCell(cell);
                            cell =new PdfPCell();
                            mn=0;
                            // Third column, filled from field 13 of each record with the same
                            // padding rule.
                            while (mn < salesManAddress.length){
                                cell.addElement(new Paragraph("" + salesManAddress[mn]));
                                mn++;}
                            while (mn < Integer.parseInt(VCount)){
                                cell.addElement(new Paragraph("Not Defined"));
                                mn++;}
                            table1.addCell(cell);

                        } else {
                            // With a count of zero or less the unit used only its own record, so
                            // the cursor steps one ahead and the three columns show the vend total
                            // instead, e.g. "Not Defined 3 Vends".
                            recordIndex++;
                            table1.addCell("Not Defined " + VCount + " Vends");
                            table1.addCell("Not Defined " + VCount + " Vends");
                            table1.addCell("Not Defined " + VCount + " Vends");
                        }
                    }
                }
                // Footer table, nested below as the last row of the main table spanning all seven
                // columns.
                PdfPTable footer = new PdfPTable(2);
                footer.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.setBackgroundColor(myColor);
                cell.setColspan(2);
                cell.addElement(new Paragraph("Details mentioned above are as on Generate date and will vary when details are updated by the respective In-charges"));
                footer.addCell(cell);
                cell = new PdfPCell(new Paragraph("This is a system generated report,please report to helpdesk for any error...!!!"));
                cell.setColspan(7);
                footer.addCell(cell);
                cell = new PdfPCell();
                cell.setColspan(7);
                cell.addElement(footer);
                table1.addCell(cell);
                document.add(table1);
                document.addAuthor("Jordan Reyes");
                // Rebuilt from combinedUnitVendDetails fields 1 and 2 as they stand after the row
                // loop, using the same pattern as the file name above.
                Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/MyExcise/", combinedUnitVendDetails[1] + "-" + combinedUnitVendDetails[2].replace(File.separatorChar, '_') + "-myEmployees.pdf"));
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The "application/pdf" type lets the system choose an installed app that views
                // PDFs.
                pdfIntent.setDataAndType(path, "application/pdf");
                try {
                    // startActivity returns before the viewer starts, and document.close() in the
                    // finally block, which finishes the PDF, runs right after; with no viewer
                    // installed the exception is dropped and nothing opens.
                    startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                }
            } catch (DocumentException de) {
                // Library and file errors are logged here, and the finally block still closes the
                // document.
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            }
            finally {
                // Closing writes the remaining PDF structure on success or failure; this block is
                // not reached if opening the output stream failed.
                document.close();
            }
        } catch (Exception e) {
            // Catches anything else from the body, such as a failed FileOutputStream or a
            // NumberFormatException from a non-numeric count, and only prints its stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Static so any Activity can call it; checks only the write permission and, if it is missing,
     * asks for both storage permissions with request code 1.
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


}
