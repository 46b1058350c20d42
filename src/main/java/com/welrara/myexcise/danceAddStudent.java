/*
 * Runs a form for adding a dance-class student and turns a student list into a PDF report. On
 * save, the form's required fields are checked in a fixed order, and the twelve values are joined
 * with '#' and passed to databseCallStudent with the action "addStudent". The view button sends
 * "viewStudents" the same way. viewStudentDetails takes a report string of the form
 * "<count>!<record>&<record>…", writes a 17-column iText table to the private file
 * StudentDetails.pdf, and passes that file to viewPDF, which opens it in an external viewer
 * through a FileProvider URI. The progress bar is shown before each request and hidden again when
 * viewStudentDetails starts; both date pickers share one Calendar.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class danceAddStudent extends AppCompatActivity {
    /**
     * Form inputs; on each save click every one is copied into the matching S-prefixed string
     * below, in the same order the values are later joined into the payload.
     */
    TextInputEditText studentFirstName;
    TextInputEditText studentLastName;
    TextInputEditText dateOfBirth;
    TextInputEditText dateOfJoining;
    AutoCompleteTextView studentGender;
    AutoCompleteTextView studentCategory;
    TextInputEditText studentMobile;
    TextInputEditText studentEmailId;
    TextInputEditText parentName;
    AutoCompleteTextView parentRelation;
    TextInputEditText parentMobile;
    TextInputEditText parentEmailId;

    /**
     * Snapshots of the form taken at the start of every save click; they are overwritten even when
     * validation then fails, so they always hold the last attempted values.
     */
    String SstudentFirstName;
    String SstudentLastName;
    String SdateOfBirth;
    String SdateOfJoining;
    String SstudentGender;
    String SstudentCategory;
    String SstudentMobile;
    String SstudentEmailId;
    String SparentName;
    String SparentRelation;
    String SparentMobile;
    String SparentEmailId;
    TextView welcomeMsg;
    Spinner genderSpinner;
    /**
     * Grey fill used for the outer header cell and for each column-header cell of the PDF table.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    /**
     * Cell references reused while building the PDF; each is pointed at a fresh PdfPCell before it
     * is styled and added, so no styling carries from one cell to the next.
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
    private PdfPCell cellCash;
    private PdfPCell cellCheque;
    private PdfPCell cellRtgs;
    /**
     * Replaced by a new yyyy-MM-dd formatter each time either date picker reports a date;
     * viewStudentDetails declares a local of the same name that shadows this field.
     */
    SimpleDateFormat sdf;
    String dateOfJoiningString;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    /**
     * Shared by both date pickers: each picker opens at the date held here and each selection
     * writes back into it, so after a birth date is picked the joining-date picker starts at that
     * same date, and vice versa.
     */
    Calendar myCalendar = Calendar.getInstance();
    String dateString;
    /**
     * Request code sent with the storage permission request; the result callback would carry it
     * back to identify this request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, although only the write permission is checked
     * first.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Shown as an indeterminate spinner before each databseCallStudent request and hidden at the
     * start of viewStudentDetails.
     */
    public ProgressBar dbProgressBar;
    AdView mAdView;
    private BottomNavigationView bottomNavigation;
    /**
     * Every bottom-navigation selection is handed to bottomNavigationUtility along with the
     * bottomNavigation field; its boolean goes back to the view, where true marks the item as
     * selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_add_dance_student);
        //Add Ad Stuff
        mAdView = findViewById(R.id.adView);
        // A default ad request with no extra options; loadAd fetches the ad in the background and
        // does not block onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        studentFirstName = findViewById(R.id.sStudentNameFirst);
        studentLastName = findViewById(R.id.sStudentNameLast);
        dateOfBirth = findViewById(R.id.sdateOfBirth);
        dateOfJoining = findViewById(R.id.sdateOfJoin);
        studentGender = findViewById(R.id.sGender);
        studentCategory = findViewById(R.id.sCategory);
        studentMobile = findViewById(R.id.sStudentMobile);
        studentEmailId = findViewById(R.id.sStudentEmail);
        parentName = findViewById(R.id.sParentName);
        parentRelation = findViewById(R.id.sParentRelation);
        parentMobile = findViewById(R.id.sParentMobile);
        parentEmailId = findViewById(R.id.sParentEmail);

        dbProgressBar = findViewById(R.id.progressBar4);

        // Only dropdown suggestions: AutoCompleteTextView still accepts free text, so the save
        // check only tests that the field is not empty, not that the text is one of these entries.
        String[] Gender = new String[]{"Male", "Female", "Transgender"};
        ArrayAdapter<String> adp_gender = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, Gender);
        // Same view as studentGender; both references point to one widget.
        AutoCompleteTextView ggender = findViewById(R.id.sGender);
        ggender.setAdapter(adp_gender);

        // Batch labels; the chosen text goes into the payload exactly as shown.
        String[] Cate = new String[]{"4-5", "5-6", "6-7", "7-8", "8-9", "7-8(Morning)", "11-3(Winter Camp)", "Online"};
        ArrayAdapter<String> adp_category = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, Cate);
        AutoCompleteTextView category = findViewById(R.id.sCategory);
        category.setAdapter(adp_category);

        String[] Relation = new String[]{"Father", "Mother", "Brother", "Sister", "Grand Father", "Grand Mother", "Other"};
        ArrayAdapter<String> adp_relation = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, Relation);
        AutoCompleteTextView relations = findViewById(R.id.sParentRelation);
        relations.setAdapter(adp_relation);

        Button saveStudent = findViewById(R.id.btnAdd);
        Button viewStudentInformation = findViewById(R.id.viewDetails);

        // Shows the spinner, then asks databseCallStudent for the student list with the action
        // "viewStudents" and a fixed second argument; the spinner is hidden again in
        // viewStudentDetails.
        viewStudentInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbProgressBar.setVisibility(view.VISIBLE);
                dbProgressBar.setIndeterminate(true);
                new databseCallStudent(danceAddStudent.this).execute("viewStudents", "iAmDanceStudio");
            }
        });

        // Reads all twelve fields first, then checks the required ones in the order below and
        // stops at the first failure, showing a toast and moving focus to that field. Student last
        // name, student mobile and student email are never checked and may be empty.
        saveStudent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SstudentFirstName = studentFirstName.getText().toString();
                SstudentLastName = studentLastName.getText().toString();
                SdateOfBirth = dateOfBirth.getText().toString();
                SdateOfJoining = dateOfJoining.getText().toString();
                SstudentGender = studentGender.getText().toString();
                SstudentCategory = studentCategory.getText().toString();
                SstudentMobile = studentMobile.getText().toString();
                SstudentEmailId = studentEmailId.getText().toString();
                SparentName = parentName.getText().toString();
                SparentRelation = parentRelation.getText().toString();
                SparentMobile = parentMobile.getText().toString();
                SparentEmailId = parentEmailId.getText().toString();

                // These checks compare with equals(""), so text that is only spaces counts as
                // filled in.
                if (SstudentFirstName.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Student Name Can Not Be Empty..!!", Toast.LENGTH_LONG).show();
                    studentFirstName.requestFocus();
                } else if (SdateOfBirth.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Date Of Birth Is Important..!!", Toast.LENGTH_LONG).show();
                    dateOfBirth.requestFocus();
                } else if (SdateOfJoining.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Date of Joining is Can Not Be Empty..!!", Toast.LENGTH_LONG).show();
                    dateOfJoining.requestFocus();
                } else if (SstudentGender.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Kindly Select Gender..!!", Toast.LENGTH_LONG).show();
                    studentGender.requestFocus();
                } else if (SstudentCategory.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Select Preferred Batch..!!", Toast.LENGTH_LONG).show();
                    studentCategory.requestFocus();
                } else if (SparentName.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Guardian Name Can Not Be Empty..!!", Toast.LENGTH_LONG).show();
                    parentName.requestFocus();
                } else if (SparentRelation.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Guardian Relation Can Not Be Empty..!!", Toast.LENGTH_LONG).show();
                    parentRelation.requestFocus();
                } else if (SparentMobile.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Parent Mobile Can Not Be Empty..!!", Toast.LENGTH_LONG).show();
                    parentMobile.requestFocus();
                } else if (SparentEmailId.equals("")) {
                    Toast.makeText(danceAddStudent.this, "Parent eMail Id Is Important..!!", Toast.LENGTH_LONG).show();
                    parentEmailId.requestFocus();
                } else if (!SparentEmailId.trim().matches(emailPattern)) {
                    parentEmailId.setText("");
                    parentEmailId.requestFocus();
                    Toast.makeText(danceAddStudent.this, "Kindly Enter Correct Email Address..!!!", Toast.LENGTH_LONG).show();
                } else {
                    // Twelve values joined in form order with eleven '#' separators; an empty
                    // optional field still keeps its slot. E.g. first "Ann" with an empty last
                    // name gives "Ann##2012-03-01#…". A '#' typed inside a field would add an
                    // extra slot and move every later value one position along.
                    String addStudentSpec = SstudentFirstName + "#" + SstudentLastName + "#" + SdateOfBirth + "#" + SdateOfJoining + "#" + SstudentGender + "#" + SstudentCategory + "#" + SstudentMobile + "#" + SstudentEmailId + "#" + SparentName + "#" +
                            SparentRelation + "#" + SparentMobile + "#" + SparentEmailId;
                    // The spinner is only started after validation passes, so a rejected save
                    // never shows it.
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    new databseCallStudent(danceAddStudent.this).execute("addStudent", addStudentSpec);
                }
            }
        });


        // monthOfYear is zero-based, as Calendar.MONTH expects, so it is stored unchanged.
        // Locale.US keeps the digits ASCII whatever the device language. E.g. picking 1 March 2012
        // arrives as (2012, 2, 1) and shows "2012-03-01".
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dateOfBirth.setText(sdf.format(myCalendar.getTime()));
                // Read back from the field right after setText, so it holds exactly the formatted
                // text.
                dateString = dateOfBirth.getText().toString();
                // Choosing a date replaces typing, so any open soft keyboard is dismissed.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // getCurrentFocus may be null if no view has focus, so the keyboard is only
                // hidden when one does.
                View focused = getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        };
        // Opens at whatever myCalendar holds: today on the first open, and after that the last
        // date picked in either picker.
        dateOfBirth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(danceAddStudent.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Works like the birth-date listener but fills the joining field; because it writes to the
        // shared myCalendar, it also moves the birth-date picker's starting date.
        final DatePickerDialog.OnDateSetListener dateofJoin = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dateOfJoining.setText(sdf.format(myCalendar.getTime()));
                dateOfJoiningString = dateOfJoining.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View focused = getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        };
        dateOfJoining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(danceAddStudent.this, dateofJoin, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Expects at least a count before '!', and each '&'-separated record needs at least sixteen
     * '#'-separated fields, which fill columns two to seventeen after a running row number. E.g.
     * "2!r1f0#…#r1f15&r2f0#…#r2f15" gives rows numbered 1 and 2. Any exception other than
     * DocumentException, such as a count that is not a number or a record that is too short, is
     * caught by the outer handler and printed, and no viewer is opened.
     */
    public void viewStudentDetails(String report) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>" + report);
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        // report format: "<record count>!<record>&<record>&..." with '#'-separated fields
        String[] counting = report.split("!");
        String recordsQuantity = counting[0];
        // Without a '!', split returns one element and records becomes empty; a count above zero
        // then hits an index error in the loop, which the outer catch handles.
        String records = counting.length > 1 ? counting[1] : "";
        // ARCH_C page with a 10-point margin on each side; the wide sheet gives room for the
        // seventeen equal columns.
        Document doc = new Document(PageSize.ARCH_C, 10, 10, 10, 10);
        try {
            // Only starts the permission request and returns at once, so the PDF below is written
            // whatever the user answers.
            verifyStoragePermissions(danceAddStudent.this);
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // MODE_PRIVATE replaces any earlier StudentDetails.pdf. The writer must be attached
            // before doc.open(), or the content is not written to this stream.
            PdfWriter.getInstance(doc, openFileOutput("StudentDetails.pdf", MODE_PRIVATE));
            doc.open();
            // The header is built as nested tables: a borderless three-column strip (label,
            // institute block, generation time) goes inside a one-column table, which then becomes
            // the first full-width grey cell of the 17-column main table.
            PdfPTable table2 = new PdfPTable(3);
            table2.setWidthPercentage(100);
            //for header: title, institute details and generation date
            cell = new PdfPCell();
            cell.setBorder(0);
            System.out.println("Yaha Tak Agaya");
            try {
                Font f1 = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
                Font f2 = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);
                cell.addElement(new Paragraph("Northwind Academy...!!!"));
                table2.addCell(cell);
                //for institute details
                cell = new PdfPCell();
                cell.setBorder(0);
                cell.addElement(new Paragraph("####Student Details - Report####", f1));
                cell.addElement(new Paragraph("Institute Name : Northwind Academy", f1));
                cell.addElement(new Paragraph("####Student Details - Report####", f1));
                table2.addCell(cell);
                cell = new PdfPCell();
                cell.setBorder(0);
                // Uses Date's default toString, so the text follows the device's time zone and
                // default format rather than a fixed pattern.
                cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
                table2.addCell(cell);
                PdfPTable table = new PdfPTable(1);
                table.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(table2);
                table.addCell(cell);
                System.out.println("tableCols-->17");
                // Seventeen columns: a running row number plus sixteen fields from each record.
                // The equal widths of 1 give each column one seventeenth of the table width.
                PdfPTable table1 = new PdfPTable(17);
                table1.setWidthPercentage(100);
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                cell.setColspan(17);
                cell.addElement(table);
                table1.addCell(cell);
                float[] columnWidths = new float[]{1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
                table1.setWidths(columnWidths);
                //for title
                cell = new PdfPCell(new Phrase("Student Details Report", f1));
                cell.setColspan(17);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell);
                //for column headers
                cell1 = new PdfPCell(new Phrase("#", f1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell1);
                cell2 = new PdfPCell(new Phrase("Unique Id", f1));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell2);
                cell2 = new PdfPCell(new Phrase("First Name", f1));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell2);
                cell3 = new PdfPCell(new Phrase("Last Name", f1));
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell3);
                cell5 = new PdfPCell(new Phrase("Date Of Birth", f1));
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell5);
                cell6 = new PdfPCell(new Phrase("Date Of Joining", f1));
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell6);
                cell7 = new PdfPCell(new Phrase("Gender", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Batch", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Student Mobile", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Student Email Id", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Guardian Name", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Guardian Relation", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Guardian Mobile", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell7 = new PdfPCell(new Phrase("Guardian eMailId", f1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell7);
                cell2 = new PdfPCell(new Phrase("Status", f1));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell2);
                cell2 = new PdfPCell(new Phrase("Institute", f1));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell2);
                cell2 = new PdfPCell(new Phrase("System Date", f1));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table1.addCell(cell2);
                System.out.println("report starting");
                String[] report1 = new String[Integer.parseInt(recordsQuantity)];
                // The loop runs as many times as the count before '!', not the number of '&'
                // pieces: fewer pieces than the count throws an index error, and extra pieces are
                // ignored. The records string is split again on each pass, giving the same array
                // every time.
                for (int i = 0; i < Integer.parseInt(recordsQuantity); i++) {
                    String[] singleRowSpilt = records.split("&");
                    System.out.println("singleBrandString-->>>" + singleRowSpilt[i]);
                    // String.split drops trailing empty strings, so a record whose last fields are
                    // empty comes back with fewer than sixteen parts, and the index accesses below
                    // then fail.
                    String[] individualValue = singleRowSpilt[i].split("#");
                    // The row number is 1-based from the loop index and is separate from the
                    // record's own id in field 0.
                    cell1 = new PdfPCell(new Phrase(String.valueOf(i + 1),f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    // The first two data columns (fields 0 and 1) are left-aligned; every later
                    // field is centered.
                    cell1 = new PdfPCell(new Phrase(individualValue[0],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[1],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[2],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[3],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[4],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[5],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[6],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[7],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[8],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[9],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[10],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[11],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[12],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[13],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[14],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                    cell1 = new PdfPCell(new Phrase(individualValue[15],f2));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table1.addCell(cell1);
                }
                //for footer
                PdfPTable table3 = new PdfPTable(17);
                table3.setWidthPercentage(100);
                cell4 = new PdfPCell(new Paragraph("This is a system generated report,please report any Error in FeedBack Section..!!"));
                cell4.setColspan(17);
                table3.addCell(cell4);
                cell = new PdfPCell();
                cell.setColspan(17);
                cell.addElement(table3);
                table1.addCell(cell);
                // The whole report is added as one table. PdfPTable splits it across pages as
                // needed, and because no header-row count is set, the column headers appear only
                // on the first page.
                doc.add(table1);

                doc.addAuthor("Alex Example");
                System.out.println("Yaha Tak Agaya2");
                // Called inside the inner try, so a DocumentException skips opening the viewer.
                viewPDF("StudentDetails.pdf");
            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } finally {
                // Closing in finally writes out the document and releases the file stream, even
                // when building the table fails.
                doc.close();
            }

        } catch (Exception e) {
            // Catches everything the inner block lets through, including parse and index errors
            // from the report; it only prints the stack trace, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Builds a content URI for a file in getFilesDir() through the FileProvider whose authority is
     * the package name plus ".provider". That provider has to be declared with a path covering the
     * files directory, or getUriForFile throws IllegalArgumentException.
     */
    void viewPDF(String viewPDFFileName) {
        File filePDf = new File(getFilesDir(), viewPDFFileName);
        System.out.println("fileO-->>" + filePDf);
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", filePDf);
        System.out.println("uriPdfPath-->>" + uriPdfPath);
        Log.d("pdfPath", "" + uriPdfPath);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        // CLEAR_TOP makes the task finish any activities stacked above an existing instance of the
        // target before it is shown.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The URI is also put in ClipData so that the grant flags below cover it as well as the
        // data URI.
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
        // Gives the receiving viewer temporary access to the content URI; without this grant it
        // cannot read a file in this app's private storage.
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try
        {
            System.out.println("file path--->>> "+uriPdfPath);
            // If no installed app handles application/pdf, the ActivityNotFoundException is caught
            // and printed, and the user sees nothing.
            startActivity(pdfIntent);
            System.out.println("It Means Opend");
        }
        catch(ActivityNotFoundException e)
        {
            System.out.println("Exception is-->>"+e);
        }
    }

    /**
     * Static so any Activity can call it. It checks only WRITE_EXTERNAL_STORAGE but, when that is
     * missing, asks for both read and write. The answer comes back later through the activity's
     * permission-result callback with REQUEST_EXTERNAL_STORAGE; this method does not wait for it.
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
