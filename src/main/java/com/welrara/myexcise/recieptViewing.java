/*
 * Shows the stock received at a vend for a chosen date and turns it into a PDF report, which is
 * either opened in a viewer or mailed as an attachment. onCreate reads the vend details from the
 * launching intent's string array and locks every entry field. It also wires the date field so
 * that picking a date stores it as yyyy-MM-dd and calls dbcallActivity with type getReceipts.
 * storeRecievedStock takes the returned string and keeps it in storedData; when isShowReport is
 * false, it also builds the report and mails it straight away. generateReport parses the '#'/'@'
 * delimited string into a twelve-column iText table, and sendNotification switches the next result
 * from viewing to mailing.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class recieptViewing extends AppCompatActivity {
    /**
     * Holds index 8 of the vend details array; the same entry names who rejected or received the
     * stock in both mails.
     */
    String welComeMsg;
    TextView alertMsg;
    Button viewReport;
    Button rejectAll;
    Button freezeDetails;
    /**
     * Set only by updateLabel, so it stays null until a date is picked; it is sent with the
     * getReceipts and freeze requests and is part of the PDF name.
     */
    String dateString;
    TextView welcomeMsg;
    EditText chooseDate;
    EditText vendNameE,brandTypeE,boxQuartsE,boxNipsE,boxMinniE,pintBoxesE,looseQuartsE,loosePintsE,looseNipsE,looseMinniE;
    /**
     * Vend details from the launching screen. The indexes read here are 0 for the firm name, 3 for
     * the vend id, 6 for the vend name, 8 for the name used in mails and 16 for the mail
     * recipient.
     */
    String[] entireVendDetailsArray;
    EditText brandName;
    Spinner chooseBrand;
    String svendId,svendName;
    EditText edittext;
    /**
     * Keeps the last picked day so the picker reopens on it; until the first pick it holds the
     * current date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
    ProgressBar dbProgressBar;
    /**
     * Starts empty, and the View Report button refuses to build a report while it stays empty.
     */
    String storedData = "";
    /**
     * Name of the last PDF written, relative to getFilesDir().
     */
    String targetPdf;
    /**
     * True opens the finished PDF in a viewer; false mails it instead, after which generateReport
     * sets it back to true.
     */
    public boolean isShowReport = true;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private Context context;
    private BottomNavigationView bottomNavigation;
    public recieptViewing() {
        context = context;
    }
    public recieptViewing(Context context) {
        this.context = context;
    }
    AdView mAdView;
    /**
     * Points to the last PDF located by viewPDF or by the mailing branch of generateReport; the
     * rejection mail attaches whatever it holds when Submit is pressed.
     */
    File fileO;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reciept_viewing);
        // getExtras() and the array are read without checks, so this activity has to be started
        // with an intent carrying entireVendDetailsArray.
        Bundle extras = getIntent().getExtras();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        entireVendDetailsArray = extras.getStringArray("entireVendDetailsArray");
        chooseDate = findViewById(R.id.chooseDate);
        vendNameE = findViewById(R.id.vendName);
        chooseBrand = findViewById(R.id.chooseBrandV);
        brandTypeE = findViewById(R.id.brandType);
        boxQuartsE = findViewById(R.id.boxQuarts);
        pintBoxesE = findViewById(R.id.pintBoxes);
        boxNipsE = findViewById(R.id.boxNips);
        boxMinniE = findViewById(R.id.boxMinni);
        looseQuartsE = findViewById(R.id.lQuarts);
        loosePintsE = findViewById(R.id.pintl);
        looseNipsE = findViewById(R.id.lNips);
        looseMinniE = findViewById(R.id.lMinni);
        freezeDetails = findViewById(R.id.btnSubmit);
        viewReport = findViewById(R.id.viewReport);
        rejectAll = findViewById(R.id.btnReject);
        dbProgressBar = (ProgressBar)findViewById(R.id.progressBar3);
        chooseDate.requestFocus();
        welComeMsg = entireVendDetailsArray[8];
        final String vendName = entireVendDetailsArray[6];
        svendName = entireVendDetailsArray[6];
        // The vend id from index 3 keys every dbcallActivity request made from this screen.
        svendId = entireVendDetailsArray[3];
        vendNameE.setText(vendName);
        // Every field and all three action buttons start disabled, which leaves the date field as
        // the only input on the screen.
        vendNameE.setEnabled(false);
        brandTypeE.setEnabled(false);
        chooseBrand.setEnabled(false);
        boxQuartsE.setEnabled(false);
        pintBoxesE.setEnabled(false);
        boxNipsE.setEnabled(false);
        boxMinniE.setEnabled(false);
        looseQuartsE.setEnabled(false);
        loosePintsE.setEnabled(false);
        looseNipsE.setEnabled(false);
        looseMinniE.setEnabled(false);
        viewReport.setEnabled(false);
        freezeDetails.setEnabled(false);
        rejectAll.setEnabled(false);
        rejectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edittext is assigned further down in onCreate, but this listener runs only on a
                // click, after onCreate has finished.
                if (edittext.getText().toString().equals(" ")) {
                    Toast.makeText(recieptViewing.this, "Select Date From The Calender.!", Toast.LENGTH_LONG).show();
                    edittext.requestFocus();
                } else if(chooseBrand.getSelectedItem().toString().equals("Brand Name")){
                    Toast.makeText(recieptViewing.this, "Select Brand From the Drop Down.!", Toast.LENGTH_LONG).show();
                    chooseBrand.requestFocus();
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(recieptViewing.this);
                    builder.setTitle("Rejecting Incoming Stock");
                    builder.setMessage("Things Can Not be Reverted once Submitted");
                    // The root is passed only for layout params; with attachToRoot false the view
                    // stays out of the activity and belongs to the dialog.
                    View viewInflated = LayoutInflater.from(recieptViewing.this)
                            .inflate(R.layout.reciept_rejection,(ViewGroup) findViewById(android.R.id.content), false);
                    final TextInputEditText rejectStockReason = viewInflated.findViewById(R.id.rejectStockReason);
                    builder.setView(viewInflated);
                    builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String reason = rejectStockReason.getText().toString();
                            // AlertDialog closes on any button press, so an empty reason only
                            // shows a toast, and the user has to open the dialog again.
                            if(reason.equals("")){
                                Toast.makeText(recieptViewing.this, "Please Enter Reject Reason", Toast.LENGTH_LONG).show();
                            }
                            else {
                                // Both action buttons are disabled before the request is sent, so
                                // the rejection cannot be submitted twice from this screen.
                                rejectAll.setEnabled(false);
                                freezeDetails.setEnabled(false);
                                dbProgressBar.setVisibility(View.VISIBLE);
                                dbProgressBar.setIndeterminate(true);
                                String type = "recieptRejection";
                                // Sends vend id, date text, reason and type "recieptRejection" in
                                // that order, while the fetch and freeze calls send three values
                                // with the type last.
                                new dbcallActivity(recieptViewing.this).execute(svendId, chooseDate.getText().toString(), reason, type);
                                // Mails the rejection notice to the address at index 16, quoting
                                // the vend name, the date and the reason, with fileO passed as the
                                // attachment.
                                new sendEmailSMTPAttachment(recieptViewing.this, entireVendDetailsArray[16], "VendAntic-Stock Rejected", "Dear Sir:" + "\n\n " + entireVendDetailsArray[8] +
                                        " has rejected the stock recieved at vend " + entireVendDetailsArray[6] + " for date " +
                                        chooseDate.getText().toString() + " with below reason:"+"\n"+ reason +
                                        ".\nUnit in-charge can update the same and send it again to be freezed at vend.\n\n"+
                                        "Regards\nTeam VendAntic.\n\nKindly Explore New Features at https://play.google.com/store/apps/details?id=com.welrara.myexcise", fileO).execute();
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {}
                    });
                    //Starting the Alert Dailog
                    builder.setCancelable(false);
                    // Because setCancelable(false) was set just above, back presses and outside
                    // taps do not dismiss the dialog; only Submit or Cancel close it.
                    builder.show();
                }
            }
        });
        freezeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edittext.getText().toString().equals(" ")) {
                    Toast.makeText(recieptViewing.this, "Select Date From The Calender.!", Toast.LENGTH_LONG).show();
                    edittext.requestFocus();
                } else if(chooseBrand.getSelectedItem().toString().equals("Brand Name")){
                    Toast.makeText(recieptViewing.this, "Select Brand From the Drop Down.!", Toast.LENGTH_LONG).show();
                    chooseBrand.requestFocus();
                }
                else {
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    String type = "freezeReciets";
                    // Sends dateString, which updateLabel keeps equal to the date field's text.
                    new dbcallActivity(recieptViewing.this).execute(svendId, dateString, type);
                }
            }
        });
        viewReport.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (edittext.getText().toString().equals(" ")) {
                                                  Toast.makeText(recieptViewing.this, "Select date form the Calender..!!!", Toast.LENGTH_LONG).show();
                                                  edittext.requestFocus();
                                              } else if (storedData.equals("")) {
                                                  Toast.makeText(recieptViewing.this, "Oops Some Issue at our end,try agin later..!!!", Toast.LENGTH_LONG).show();
                                              } else {
                                                  try {
                                                      // isShowReport is normally true at this point, so
                                                      // the PDF that is built opens in a viewer.
                                                      generateReport(storedData);
                                                  } catch (FileNotFoundException e) {
                                                      e.printStackTrace();
                                                  } catch (DocumentException e) {
                                                      e.printStackTrace();
                                                  }
                                              }
                                          }
                                      });

                                      // chooseDate and edittext end up referring to the same date
                                      // view.
                                      edittext = (EditText)findViewById(R.id.chooseDate);

                                      final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                          @Override
                                          public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                                int dayOfMonth) {
                                              edittext.setText("");
                                              // The picker's month is zero-based, like
                                              // Calendar.MONTH, so it is stored unchanged.
                                              myCalendar.set(Calendar.YEAR, year);
                                              myCalendar.set(Calendar.MONTH, monthOfYear);
                                              myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                              updateLabel();
                                              // Every newly picked date triggers a fresh
                                              // getReceipts fetch for that day.
                                              callDB();
                                          }

                                      };

                                      edittext.setOnClickListener(new View.OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              // The picker opens on the date held in myCalendar.
                                              new DatePickerDialog(recieptViewing.this, date, myCalendar
                                                      .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                                      myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                          }
                                      });
                                  }


                                  /**
                                   * #9E9E9E is the grey behind the report heading and the column
                                   * header cells.
                                   */
                                  BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
                                  BaseColor myColor1 = WebColors.getRGBColor("#757575");
                                  /**
                                   * Scratch cells that are reassigned as each table cell is built;
                                   * they carry no content from one report to the next.
                                   */
                                  private PdfPCell cell,cell1,cell2,cell3,cell5,cell6,cell7;

    /**
     * Locale.US keeps ASCII digits in the yyyy-MM-dd pattern on any device locale, and dateString
     * is read back from the field, so the two always match.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        sdf = new SimpleDateFormat(myFormat, Locale.US);

        edittext.setText(sdf.format(myCalendar.getTime()));
        dateString = edittext.getText().toString();

    }

    /**
     * Takes the fetched string in the count#records form that generateReport parses. It always
     * stores the string for the View Report button, and builds the report at once only when
     * sendNotification has cleared isShowReport.
     */
    public void storeRecievedStock(String storedRecievedData){
        System.out.println("recievedData---->>" + storedRecievedData);
        storedData = storedRecievedData;
        if(!isShowReport){
            try {
                generateReport(storedRecievedData);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows an indeterminate spinner, which generateReport hides, then sends vend id, date and
     * type to dbcallActivity.
     */
    private void callDB(){
        dbProgressBar.setVisibility(View.VISIBLE);
        dbProgressBar.setIndeterminate(true);

        String type = "getReceipts";

        new dbcallActivity(this).execute(svendId,dateString,type);

    }
    /**
     * Example: data "2#r1@r2" gives indexOf("#") = 1, so brandCount is "2" and brandData is
     * "r1@r2". Records are split on '@' and each record on '#', and fields 3 to 13 fill one row. A
     * string with no '#' makes substring(0, -1) throw before the try, and that exception is not
     * caught in this method.
     */
    public void generateReport(String storedData) throws FileNotFoundException, DocumentException {
        // Hides the spinner shown by callDB or the freeze button, whatever the outcome below.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        // Brand count comes before the first '#', brand records after it
        String brandCount = storedData.substring(0,storedData.indexOf("#"));
        String brandData = storedData.substring(storedData.indexOf("#")+1);

        // Create New Blank Document
        Document document = new Document(PageSize._11X17, 20,20,20,20);
        try{
            recieptRecording.verifyStoragePermissions(this);
            new SimpleDateFormat("ddMMyyyy");
            // Vend name, date and a fixed suffix: vend "North" gives "North" + yyyy-MM-dd +
            // "-Stock Received.pdf". A second report for the same vend and day overwrites the
            // first.
            targetPdf = svendName+dateString+"-Stock Received.pdf";
            // MODE_PRIVATE writes under getFilesDir(), where viewPDF and the mailing branch later
            // find the file by the same name.
            FileOutputStream fOut = openFileOutput(targetPdf,Context.MODE_PRIVATE);
            PdfWriter.getInstance(document,fOut);
            // Open to write
            document.open();

            // 1st Heading of PDF
            PdfPTable myFirstTable = new PdfPTable(3);
            // Three borderless cells sit side by side: a heading line, the firm and vend names,
            // and the generation and report dates.
            myFirstTable.setWidthPercentage(100);
            cell = new PdfPCell();

            cell.setBorder(0);
            System.out.println("Yaha Tak Agaya");
            try{
                cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                myFirstTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("#### Stock Received At Vend ####"));
                cell.addElement(new Paragraph("Firm Name : "+entireVendDetailsArray[0]));
                cell.addElement(new Paragraph("Vend Name : "+svendName));
                cell.addElement(new Paragraph("#### Stock Received At Vend ####"));
                myFirstTable.addCell(cell);

                cell = new PdfPCell();
                cell.setBorder(0);
                // Uses the default Date.toString layout, not the yyyy-MM-dd pattern used for the
                // report date.
                cell.addElement(new Paragraph(" Generate Date : "+ Calendar.getInstance().getTime()));
                cell.addElement(new Paragraph(" Report For Date : "+dateString));
                myFirstTable.addCell(cell);

                // A one-column wrapper lets the heading table sit inside a single cell that spans
                // the report table.
                PdfPTable mainTable = new PdfPTable(1);
                mainTable.setWidthPercentage(100);
                PdfPCell cell0 = new PdfPCell();
                cell0.setColspan(1);
                cell0.addElement(myFirstTable);
                mainTable.addCell(cell0);

                PdfPTable reportTable;
                System.out.println("tableCols-->12");
                // Twelve columns: serial, type, brand, four box/loose pairs and status. The header
                // row and each data row add up to 12 with the colspans below.
                reportTable = new PdfPTable(12);
                reportTable.setWidthPercentage(100);
                cell = new PdfPCell();
                // The heading row uses the same grey as the column headers and spans all twelve
                // columns.
                cell.setBackgroundColor(myColor);
                cell.setColspan(12);
                cell.addElement(mainTable);
                reportTable.addCell(cell);
                // Relative widths give the brand column four shares, the status column two and
                // every other column one.
                reportTable.setWidths(new float[]{1, 1, 4, 1, 1,1,1,1,1,1,1,2});

                cell = new PdfPCell(new Phrase("Stock Received Report.!!!"));
                cell.setColspan(12);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);


                cell1 = new PdfPCell(new Phrase("Sr.No"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Type"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Brand Name"));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell2);

                // Each pack size header spans two columns, box count first and loose count second.
                cell2 = new PdfPCell(new Phrase("Quarts(B/L)"));
                cell2.setBackgroundColor(myColor);
                cell2.setColspan(2);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell2);


                cell3 = new PdfPCell(new Phrase("Pints(B/L)"));
                cell3.setBackgroundColor(myColor);
                cell3.setColspan(2);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("Nips(B/L)"));
                cell5.setBackgroundColor(myColor);
                cell5.setColspan(2);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("Mini(B/L)"));
                cell6.setBackgroundColor(myColor);
                cell6.setColspan(2);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("Dispatch Status"));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell7);

                String[] singleBrandString,brandDetails;
                System.out.println("report starting");
                // brandCount sets the row count, so it has to parse as an int and must not exceed
                // the number of '@' records. Otherwise an exception reaches the outer catch, and
                // the finally block still closes the document.
                singleBrandString = new String[Integer.parseInt(brandCount)];
                for(int i=0;i < Integer.parseInt(brandCount);i++){
                    singleBrandString = brandData.split("@");
                    System.out.println("singleBrandString-->>>"+singleBrandString[i]);
                    // Each record needs at least 14 '#'-separated fields, because index 13 is
                    // read.
                    brandDetails = singleBrandString[i].split("#");
                cell = new PdfPCell(new Phrase(String.valueOf(i + 1)));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);


                // Field 3 is the type and field 4 is the brand name.
                cell = new PdfPCell(new Phrase(brandDetails[3]));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                reportTable.addCell(cell);

                        cell = new PdfPCell(new Phrase(brandDetails[4]));
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);


                        // The quantities interleave: box fields 5 to 8 and loose fields 9 to 12
                        // are written as the pairs 5/9, 6/10, 7/11 and 8/12 under quarts, pints,
                        // nips and mini.
                        cell = new PdfPCell(new Phrase(brandDetails[5]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);


                        cell = new PdfPCell(new Phrase(brandDetails[9]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);


                        cell = new PdfPCell(new Phrase(brandDetails[6]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);

                        cell = new PdfPCell(new Phrase(brandDetails[10]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);

                        cell = new PdfPCell(new Phrase(brandDetails[7]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);

                        cell = new PdfPCell(new Phrase(brandDetails[11]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);

                        cell = new PdfPCell(new Phrase(brandDetails[8]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);

                        cell = new PdfPCell(new Phrase(brandDetails[12]));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);


                        String dispatchStatus = "";
                        // "T" shows as To Be Freezed and "F" as Freezed; any other value leaves
                        // the status cell blank.
                        if (brandDetails[13].equals("T")) {
                            dispatchStatus = "To Be Freezed";
                        } else if (brandDetails[13].equals("F")) {
                            dispatchStatus = "Freezed";
                        }

                        cell = new PdfPCell(new Phrase(dispatchStatus));
                        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        reportTable.addCell(cell);
                }
                // The footer is a one-cell table nested in a full-width cell, so the note spans
                // all twelve columns.
                PdfPTable subTableFooter = new PdfPTable(12);
                subTableFooter.setWidthPercentage(100);
                cell = new PdfPCell(new Paragraph("This is a system generated report,please report any Error in FeedBack Section..!!"));
                cell.setColspan(12);
                subTableFooter.addCell(cell);
                PdfPCell subTableFooterCell = new PdfPCell();
                subTableFooterCell.setColspan(12);
                subTableFooterCell.addElement(subTableFooter);
                reportTable.addCell(subTableFooterCell);

                document.add(reportTable);
                document.addAuthor("Jordan Miles");
                System.out.println("Yaha Tak Agaya2");
                if (isShowReport){
                    viewPDF(targetPdf);
                }
                else {
                    // The mail carries the report just written, finished before it goes. Index 16
                    // of the vend details array is used as the recipient, so the array must have
                    // at least 17 entries.
                    fileO = new File(getFilesDir(), targetPdf);
                    document.close();
                    new sendEmailSMTPAttachment(recieptViewing.this,entireVendDetailsArray[16], "VendAntic-Stock Received", "Dear Sir:" + "\n\nStock has been received in the Vend "+entireVendDetailsArray[6]+" by " + entireVendDetailsArray[8] +
                            " as per the attachment ." +
                            "\n\nRegards\nTeam VendAntic.\n\nKindly Explore New Features at https://play.google.com/store/apps/details?id=com.welrara.myexcise", fileO).execute();
                    // Restores the default, so later reports open in the viewer again.
                    isShowReport = true;
                }

            } catch (DocumentException de) {
                // Only iText errors raised inside this block are logged here; an exception from
                // openFileOutput or any other failure reaches the outer catch and is printed.
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // Closes the document on every path out of the inner try.
                document.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Builds a content URI through the "<package>.provider" FileProvider authority so another app
     * can read the private file. The URI also goes into ClipData with read and write grants. If no
     * app handles application/pdf, the ActivityNotFoundException is only printed, and the user
     * sees nothing.
     */
    void viewPDF(String fileName){
        fileO = new File(this.getFilesDir(), fileName);
        System.out.println("fileO-->>"+fileO);
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileO);
        System.out.println("uriPdfPath-->>"+uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try
        {
            System.out.println("file path--->>> "+uriPdfPath);
            startActivity(pdfIntent);
            System.out.println("It Means Opend");
        }
        catch(ActivityNotFoundException e)
        {
            System.out.println("Exception is-->>"+e);
        }
    }

    /**
     * Fetches the receipts for the current date and clears isShowReport. A result that reaches
     * storeRecievedStock while the flag is clear is built into a PDF and mailed instead of opened.
     */
    public void sendNotification(){
        callDB();
        isShowReport = false;
    }
    /**
     * Bottom navigation choices go to bottomNavigationUtility, and its boolean tells the view
     * whether to show the item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };
}
