/*
 * Collects a date and a batch, checks that both are filled in, and passes them to
 * databseCallStudent. viewStudentDetails turns a report string into a PDF table and hands it to a
 * viewer. The date picker writes the chosen day into both the text field and dateString through
 * the shared myCalendar. Both button handlers re-read the inputs before using them.
 * viewStudentDetails writes StudentDetails.pdf to app-private storage with iText, and viewPDF
 * exposes that same file through a FileProvider URI with a read grant. The progress bar is shown
 * when a request starts and hidden when viewStudentDetails begins.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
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
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fields carry state between the listeners and the report builder. dateString and SstudentCategory
 * hold the last inputs read by a handler, myCalendar holds the last picked day, and the cell
 * fields are reused while the PDF is built.
 */
public class studentAttendence extends AppCompatActivity {
    TextInputEditText attendanceDate;
    String dateString;
    /**
     * Starts at the current day. The picker opens on these fields and onDateSet overwrites them,
     * so reopening the picker shows the last chosen date.
     */
    Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
    public ProgressBar dbProgressBar;
    AutoCompleteTextView studentCategory;
    AdView mAdView;
    String SattendanceDate;
    String SstudentCategory;
    /**
     * Gray fill used for the column heading cells and for the banner row that wraps the header
     * table.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    /**
     * Scratch references that are reassigned for each new cell. Every cell is added to its table
     * right after it is built, so only the latest assignment ever matters.
     */
    private PdfPCell cell6;
    private PdfPCell cell1;
    private PdfPCell cell2;
    private PdfPCell cell3;
    private PdfPCell cell4;
    private PdfPCell cellRtgs;
    private PdfPCell cellCheque;
    private PdfPCell cellCash;
    private PdfPCell cell5;
    private PdfPCell cell9;
    private PdfPCell cell8;
    private PdfPCell cell;
    private PdfPCell cellTotal;
    private PdfPCell cellvendName;
    private PdfPCell cell7;


    /**
     * Wires the ad banner, the batch dropdown, the two buttons and the date field. No input is
     * checked here; checks happen only when a button is pressed.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendence);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd only starts the request; the ad arrives in the background, so the setup below
        // does not wait on it.
        mAdView.loadAd(adRequest);

        attendanceDate = findViewById(R.id.sdateForAttendance);
        studentCategory = findViewById(R.id.sBatch);

        dbProgressBar = findViewById(R.id.progressBar4);

        // Fixed batch labels for the dropdown, with All as one more choice. AutoCompleteTextView
        // also accepts typed text, so any non-empty string passes the checks in the button
        // handlers.
        String[] studentCategoryList = {"4-5", "5-6", "6-7", "7-8", "8-9", "7-8(Morning)", "11-3(Winter Camp)", "Online", "All"};
        ArrayAdapter<String> studentCategoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, studentCategoryList);
        // Looks up the same sBatch view already held in studentCategory, so the adapter set here
        // backs the text the handlers read.
        AutoCompleteTextView studentCategoryTextView = findViewById(R.id.sBatch);
        studentCategoryTextView.setAdapter(studentCategoryAdapter);

        Button sbtnShow = findViewById(R.id.btnAdd);
        Button sviewDetails = findViewById(R.id.viewDetails);

        // Checks the date first and then the batch, stopping at the first empty one and moving
        // focus to it so the user lands on the missing input.
        sviewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are re-read on every click, so the check uses the field's current
                // text rather than the value stored by onDateSet.
                dateString = attendanceDate.getText().toString();
                SstudentCategory = studentCategory.getText().toString();

                if(dateString.equals("")){
                    Toast.makeText(studentAttendence.this, "Kindly Select Date To View The Attendance..!!", Toast.LENGTH_LONG).show();
                    attendanceDate.requestFocus();
                }else if (SstudentCategory.equals("")){
                    Toast.makeText(studentAttendence.this, "Select The Batch...!!", Toast.LENGTH_LONG).show();
                    studentCategory.requestFocus();
                }else{
                    // Indeterminate mode animates without needing a progress value.
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    Toast.makeText(studentAttendence.this, "Ruko To!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Applies the same date-then-batch check as the other button before starting the request.
        sbtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateString = attendanceDate.getText().toString();
                SstudentCategory = studentCategory.getText().toString();

                if(dateString.equals("")){
                    Toast.makeText(studentAttendence.this, "Kindly Select Date To Mark The Attendance..!!", Toast.LENGTH_LONG).show();
                    attendanceDate.requestFocus();
                }else if (SstudentCategory.equals("")){
                    Toast.makeText(studentAttendence.this, "Select The Batch..!!", Toast.LENGTH_LONG).show();
                    studentCategory.requestFocus();
                }else{
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    Toast.makeText(studentAttendence.this, "Ruko To!!", Toast.LENGTH_LONG).show();
                    // Date and batch are packed into one argument joined by '#'. For example, a
                    // picked day with batch 7-8(Morning) becomes yyyy-MM-dd#7-8(Morning). None of
                    // the listed batch labels contain '#'. The progress bar shown above is hidden
                    // again by viewStudentDetails.
                    new databseCallStudent(studentAttendence.this).execute("allStudents",dateString+"#"+SstudentCategory);
                }
            }
        });

        // Shared by every opening of the picker. It stores the chosen day in myCalendar, so later
        // openings start from that day.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker and Calendar both count months from 0, so monthOfYear passes through
                // unchanged. The third month arrives as 2 and is formatted as 03.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits ASCII whatever the device locale is, so the text
                // stays in the fixed yyyy-MM-dd shape.
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                attendanceDate.setText(sdf.format(myCalendar.getTime()));
                // Updates dateString at once, although both button handlers overwrite it from the
                // field text anyway.
                dateString = attendanceDate.getText().toString();
                InputMethodManager imm;
                // Hides any soft keyboard that opened when the date field took focus.
                // getCurrentFocus returns null when no view has focus, hence the check.
                imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                View view1=getCurrentFocus();
                if (view1 != null) {
                    imm.hideSoftInputFromWindow(view1.getWindowToken(),0);
                }
            }

        };
        attendanceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker on myCalendar's current day, which is today until a date has
                // been picked.
                new DatePickerDialog(studentAttendence.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    private BottomNavigationView bottomNavigation;

    /**
     * Hands every bottom-bar selection to bottomNavigationUtility together with the
     * bottomNavigation field and returns its result unchanged, so the menu logic lives in that
     * helper.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };

    /**
     * Expects reportString shaped as count!records. Records are separated by '&', and each record
     * has at least 16 '#'-separated fields. For example, 2!r1&r2 yields two data rows. It builds a
     * 17-column table on an ARCH_C page with 10-point margins, writes it to StudentDetails.pdf and
     * opens it with viewPDF.
     */
    public void viewStudentDetails(String reportString) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>"+reportString);
        // The bar is hidden before any parsing, so it stops even when the report below fails.
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);

        Font blackFont = new Font(Font.FontFamily.HELVETICA, 10,Font.BOLD);
        Font blackFontBold = new Font(Font.FontFamily.HELVETICA, 12,Font.BOLD);
        // split takes a regular expression, but '!' has no special meaning there, so it splits
        // literally. In 3!a&b&c, PDFArray[0] is 3 and PDFArray[1] is a&b&c.
        String[] PDFArray = reportString.split("!");
        String indivStudentsCount = PDFArray[0];
        // A string with no '!' leaves PDFArray with one element. This index then throws before the
        // try below, so the exception reaches the caller uncaught.
        String singleStudentDetailsWithCount = PDFArray[1];

        // create a new document
        Document document = new Document(PageSize.ARCH_C,10,10,10,10);
        // The outer catch takes any failure after this point, including a non-numeric count, logs
        // its stack trace and returns without opening a viewer.
        try {
            //create PdfWriter for our document
            String pdfName = "StudentDetails.pdf";
            // requestPermissions returns at once and the user's answer comes back later. The PDF
            // writing below therefore goes ahead without waiting for it.
            verifyStoragePermissions(studentAttendence.this);
            SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
            // openFileOutput with MODE_PRIVATE writes into the app's files directory and replaces
            // any earlier file of the same name, so each report overwrites the last one.
            PdfWriter.getInstance(document, openFileOutput(pdfName,
                    Context.MODE_PRIVATE));
            // iText accepts content only after open, so this must come before document.add.
            document.open();

            /*
            ******REPORT HEADER LOGIC*************
            ******REPORT HEADER LOGIC*************
            ******REPORT HEADER LOGIC*************
            ******REPORT HEADER LOGIC*************
            ******REPORT HEADER LOGIC*************
            ******REPORT HEADER LOGIC*************
            ******REPORT HEADER LOGIC*************
            ******REPORT HEADER LOGIC*************
             */

            // use this number of column,.. in your headers+content logic
            PdfPTable headerTable = new PdfPTable(3);// 3 cols.
            // Three equal columns sized by iText: title, report heading, and generation time.
            headerTable.setWidthPercentage(100);

            cell = new PdfPCell();
            cell.setBorder(0);
            System.out.println("Yaha Tak Agaya");
            try {
// Setting font style and size
                Font paraFont = new Font(Font.FontFamily.HELVETICA, 12,Font.BOLD);
// Creating paragraph to add title
                Paragraph paragraph = new Paragraph("Stepwise Movement Academy...!!!");
                // The Paragraph copy constructor wraps the title paragraph, which is created with
                // no font, so it uses iText's default font rather than paraFont.
                cell.addElement(new Paragraph(paragraph));
                headerTable.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("####Student Details - Report####", paraFont));

                cell.addElement(new Paragraph("Institute Name : Stepwise Movement Academy", paraFont));
                cell.addElement(new Paragraph("####Student Details - Report####", paraFont));
                // The second header cell stacks three bold paragraphs, one under another, before
                // being added.
                headerTable.addCell(cell);
// Creating paragraph to add description
                cell = new PdfPCell();
                cell.setBorder(0);
                Paragraph description = new Paragraph(" Generate Date : "
                        + Calendar.getInstance().getTime());
                // Date.toString gives the device's default date-and-time text, not the yyyy-MM-dd
                // form used for the attendance field.
                cell.addElement(new Paragraph(description));
                headerTable.addCell(cell);

                // A one-column wrapper lets the three-column header table sit inside a single cell
                // of the wider data table.
                PdfPTable rowTable = new PdfPTable(1);
                rowTable.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(headerTable);
                rowTable.addCell(cell);
                // One serial-number column plus the 16 fields of a record, which is 17 cells per
                // row.
                int numberOfCols = 17;
                System.out.println("tableCols-->"+numberOfCols);
                PdfPTable dataTable = new PdfPTable(numberOfCols);
                dataTable.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                // Spanning all 17 columns makes this banner take a full row, so the cells after it
                // start on a fresh row.
                cell.setColspan(numberOfCols);
                cell.addElement(rowTable);
                dataTable.addCell(cell);
                // Equal weights give each column one seventeenth of the width. setWidths throws
                // DocumentException if the array length differs from numberOfCols, and that
                // exception ends at the catch below.
                float[] columnWidth = new float[]{1f, 1f, 1f, 1f,1f, 1f, 1f, 1f, 1f, 1f, 1f , 1f, 1f, 1f, 1f, 1f, 1f};
                dataTable.setWidths(columnWidth);
                // Full-width title row between the banner and the column headings.
                cell = new PdfPCell(new Phrase("Student Details Report", blackFontBold));
                cell.setColspan(numberOfCols);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell);
                // The 17 heading cells from here on fill exactly one table row, so each record row
                // below lines up under them.
                cell1 = new PdfPCell(new Phrase("#", blackFontBold));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("Unique Id", blackFontBold));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell2);
                cell2 = new PdfPCell(new Phrase("First Name", blackFontBold));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell2);
                cell3 = new PdfPCell(new Phrase("Last Name", blackFontBold));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell3);
                cell5 = new PdfPCell(new Phrase("Date Of Birth", blackFontBold));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell5);
                cell6 = new PdfPCell(new Phrase("Date Of Joining", blackFontBold));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell6);
                cell7 = new PdfPCell(new Phrase("Gender", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Batch", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Student Mobile", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Student Email Id", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Guardian Name", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Guardian Relation", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Guardian Mobile", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Guardian eMailId", blackFontBold));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell7);

                cell2 = new PdfPCell(new Phrase("Status", blackFontBold));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Institute", blackFontBold));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("System Date", blackFontBold));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                dataTable.addCell(cell2);

                System.out.println("report starting");
                String[] studentRows = new String[Integer.parseInt(indivStudentsCount)];
// ... for-each is a write it logic where you
                // enter each row data
                // we will have rows = noofStudents

                for (int i = 0; i < Integer.parseInt(indivStudentsCount) ; i++) {
                    // The record list is split again on every pass, and the i-th record is taken
                    // from it.
                    String[] studentRecords = singleStudentDetailsWithCount.split("&");
                    // If the count is larger than the number of records, this index throws
                    // ArrayIndexOutOfBoundsException. The finally closes the document and the
                    // outer catch prints the trace.
                    String studentRecord = studentRecords[i];
                    System.out.println("singleBrandString-->>>" + studentRecord);
                    // split drops trailing empty strings, so a record ending in empty fields has
                    // fewer than 16 parts. For example, a#b## splits to a and b only, and the
                    // field reads below then throw.
                    String[] studentFields = studentRecord.split("#");
                    // The row number counts from 1 and does not depend on any record field.
                    cell = new PdfPCell(new Phrase(String.valueOf(i + 1), blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);

                    String singleStudentId = studentFields[0];
                    String singleStudentfirstName = studentFields[1];
                    String singleStudentlastName = studentFields[2];
                    String singleStudentgender = studentFields[3];
                    String singleStudentdateOfBirth = studentFields[4];
                    String singleStudentdateOfJoining = studentFields[5];
                    String singleStudentBatch = studentFields[6];
                    String singleStudentMobile = studentFields[7];
                    String singleStudentEmailId = studentFields[8];
                    String singleStudentgName = studentFields[9];
                    String singleStudentgRelation = studentFields[10];
                    String singleStudentgmobile = studentFields[11];
                    String singleStudentgemail = studentFields[12];
                    String singleStudentStatus = studentFields[13];
                    String singleStudentInstitute = studentFields[14];
                    String singleStudentSystemdate = studentFields[15];

                    // Cells follow field order 0 to 15. The id and first name are left-aligned and
                    // every later field is centred.
                    cell = new PdfPCell(new Phrase(singleStudentId, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentfirstName, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentlastName, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentgender, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentdateOfBirth, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentdateOfJoining, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentBatch, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentMobile, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentEmailId, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentgName, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentgRelation, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentgmobile, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentgemail, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentStatus, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentInstitute, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                    cell = new PdfPCell(new Phrase(singleStudentSystemdate, blackFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    dataTable.addCell(cell);
                }

                // Builds a separate table for the footer note and nests it in a full-width cell of
                // dataTable, so the note prints under the last record.
                PdfPTable footerTable = new PdfPTable(numberOfCols);
                footerTable.setWidthPercentage(100);
                cell = new PdfPCell(new Paragraph(
                        "This is a system generated report," +
                                "" +
                                "please report any Error in FeedBack Section..!!"));
                cell.setColspan(numberOfCols);
                footerTable.addCell(cell);

                // add footer from here
                cell = new PdfPCell();
                cell.setColspan(numberOfCols);
                cell.addElement(footerTable);
                dataTable.addCell(cell);
                // The whole table, including banner, headings, records and footer, is laid out
                // only here, in one add call.
                document.add(dataTable);
                document.addAuthor("Alex Morgan");
                System.out.println("Yaha Tak Agaya2");
// now we can display it in your code.
                viewPDF(pdfName);

            } catch (DocumentException de) {
                // Layout errors are only logged; viewPDF is skipped because the exception jumps
                // past it.
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // Runs on success and on any failure inside the inner try, so the writer finishes
                // the file either way.
                document.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a content URI for a file in the app's files directory and asks the system to show it
     * in any activity that handles PDFs.
     */
    void viewPDF(String pdfName) {

        // getFilesDir is the directory openFileOutput writes to, so this File points at the report
        // produced above.
        File file = new File(this.getFilesDir(), pdfName);
        System.out.println("fileO-->>" + file);
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is configured with a path that covers the files directory.
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        System.out.println("uriPdfPath-->>" + uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Putting the URI into ClipData as well means the grant flags below also cover it through
        // the intent's clip data.
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
        // The receiving app cannot open a private content URI without these grants.
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            System.out.println("file path--->>> " +uriPdfPath);
            startActivity(pdfIntent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>" +e);
        }
    }
    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together under request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission, and asks for both permissions when it is missing.
     * requestPermissions shows the system prompt and returns immediately, so the result is
     * delivered later through the activity's permission callback, not to this method.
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
