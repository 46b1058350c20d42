/*
 * Lets the owner pick a from date and a to date for one vend, then sends them with the vend's ID
 * as a background dbcallActivity request; createPDF turns statement text into a landscape PDF
 * table and opens it. Both date pickers and format share myCalendar. The chosen dates live in
 * dateStringFromdate and dateStringTodate, which the submit button checks and the PDF header
 * prints. createPDF writes into the app's private files directory under a name built from the firm
 * and the vend, and viewPDF hands that same file to a viewer app through the FileProvider.
 */
package com.welrara.myexcise;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Excise statement of one vend (owner's "Excise Statements"): the stock the vend received and
 * sold, and the sale amount, day by day between two dates, as a PDF. Started from the vend tiles
 * with the vend (singleVendArray: [2] name, [10] ID) and its unit (unitArray: [0] owner, [1] firm,
 * [2] unit).
 */
public class vatStatements extends AppCompatActivity {
    TextView welcomeMsg;
    EditText efirmName, eunitName, evendName, fromDate, toDate;
    ProgressBar dbProgressBar;
    String[] unitArray, singleVendArray;
    String firmName, unitName, vendName, vendUniqueID;
    /**
     * An empty string means that date has not been picked yet; the submit button tests exactly
     * this.
     */
    String dateStringFromdate = "", dateStringTodate = "";
    /**
     * Shared by both pickers and by format: format moves it to the picked date, so whichever
     * picker opens next starts on the last date chosen in either field.
     */
    Calendar myCalendar = Calendar.getInstance();
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vatstatements);
        Bundle bundle = getIntent().getExtras();
        unitArray = bundle.getStringArray("unitArray");
        singleVendArray = bundle.getStringArray("singleVendArray");
        firmName = unitArray[1];
        unitName = unitArray[2];
        vendName = singleVendArray[2];
        vendUniqueID = singleVendArray[10];

        welcomeMsg = findViewById(R.id.welcomerSD);
        efirmName = findViewById(R.id.firmName);
        eunitName = findViewById(R.id.unit_Name);
        evendName = findViewById(R.id.vendNameR);
        fromDate = findViewById(R.id.fromDate);
        toDate = findViewById(R.id.toDate);
        dbProgressBar = findViewById(R.id.progressBar7);
        welcomeMsg.setText("  Welcome " + unitArray[0] + ",please Select The Dates..!!!");
        efirmName.setText(firmName);
        eunitName.setText(unitName);
        evendName.setText(vendName);
        // The firm, unit and vend come from the extras and are shown only, so they cannot be
        // edited here.
        efirmName.setEnabled(false);
        eunitName.setEnabled(false);
        evendName.setEnabled(false);

        final DatePickerDialog.OnDateSetListener fromdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar expects, so it goes to format unchanged;
                // month index 0 is printed as 01.
                dateStringFromdate = format(year, monthOfYear, dayOfMonth);
                fromDate.setText(dateStringFromdate);
            }
        };
        final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateStringTodate = format(year, monthOfYear, dayOfMonth);
                toDate.setText(dateStringTodate);
            }
        };
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(vatStatements.this, fromdate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(vatStatements.this, todate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Button showStatement = findViewById(R.id.btnSubmit);
        showStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The from date is checked first, so with neither date picked only the FROM
                // message shows.
                if (dateStringFromdate.equals("")) {
                    Toast.makeText(vatStatements.this, "Kindly Select FROM Date from the Calender...!!!", Toast.LENGTH_LONG).show();
                } else if (dateStringTodate.equals("")) {
                    Toast.makeText(vatStatements.this, "Kindly Select TO Date from the Calender...!!!", Toast.LENGTH_LONG).show();
                } else {
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    // The range travels as one string, from + "X" + to. A yyyy-MM-dd date holds
                    // only digits and dashes, so the single X is where the two dates divide.
                    new dbcallActivity(vatStatements.this).execute(new String[]{vendUniqueID, dateStringFromdate + "X" + dateStringTodate, "vatStatements"});
                }
            }
        });
    }

    private String format(int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields are set and the time of day is kept, which the yyyy-MM-dd pattern
        // drops anyway; Locale.US keeps the digits ASCII whatever the device language.
        myCalendar.set(year, monthOfYear, dayOfMonth);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.getTime());
    }

    /**
     * Writes the statement and opens it. statement: "<days>!<day>@<day>...", each day its date,
     * bottles received quart/pint/nip/mini, bottles sold quart/pint/nip/mini and the sale amount.
     */
    public void createPDF(String statement) throws DocumentException {
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        // The leading count, not the number of '@' pieces, sets how many rows are read, so the
        // text must hold at least that many day rows.
        String[] statementSplit = statement.split("!");
        int days = Integer.parseInt(statementSplit[0]);
        String[] dayRows = statementSplit[1].split("@");
        // Path separators in the firm name become '_', so a firm called "A/B" gives "A_B..." and
        // the name does not point into a subfolder.
        String pdfName = firmName.replace(File.separatorChar, '_') + vendName + "-exciseStatement.pdf";
        // An 11x17 page turned to landscape, with 20-point margins on every side, gives room for
        // eleven columns.
        Document document = new Document(PageSize._11X17.rotate(), 20, 20, 20, 20);
        try {
            // MODE_PRIVATE puts the file in getFilesDir() and overwrites any earlier statement of
            // the same firm and vend; viewPDF looks the file up there by the same name.
            PdfWriter.getInstance(document, openFileOutput(pdfName, MODE_PRIVATE));
            document.open();
            // A borderless two-column header: firm, unit and vend on the left; the date range and
            // the generation time on the right.
            PdfPTable header = new PdfPTable(2);
            header.setWidthPercentage(100);
            PdfPCell cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.addElement(new Paragraph("### Excise Statement ###"));
            cell.addElement(new Paragraph("Firm Name : " + firmName));
            cell.addElement(new Paragraph("Unit Name : " + unitName));
            cell.addElement(new Paragraph("Vend Name : " + vendName));
            header.addCell(cell);
            cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            cell.addElement(new Paragraph(" From Date : " + dateStringFromdate));
            cell.addElement(new Paragraph(" To Date : " + dateStringTodate));
            cell.addElement(new Paragraph(" Generate Date : " + Calendar.getInstance().getTime()));
            header.addCell(cell);
            document.add(header);

            // Sr.No, Date, 4 received, 4 sold, Sale Amount
            PdfPTable table = new PdfPTable(11);
            table.setWidthPercentage(100);
            // These widths are relative: they sum to 23, so Sr.No gets 1/23 of the width, Date and
            // Sale Amount 3/23 each, and every count column 2/23.
            table.setWidths(new float[]{1, 3, 2, 2, 2, 2, 2, 2, 2, 2, 3});
            String[] headings = {"Sr.No", "Date", "Received Quarts", "Received Pints", "Received Nips", "Received Mini",
                    "Sold Quarts", "Sold Pints", "Sold Nips", "Sold Mini", "Sale Amount"};
            for (String heading : headings) {
                cell = new PdfPCell(new Phrase(heading));
                cell.setBackgroundColor(myColor);
                table.addCell(cell);
            }
            // Slots 0 to 3 add up the received quart, pint, nip and mini counts, and slots 4 to 7
            // the sold ones, in the same order as the columns.
            int[] totalBottles = new int[8];
            double totalAmount = 0;
            for (int i = 0; i < days; i++) {
                // A day row needs ten '#' fields: [0] the date, [1] to [8] the whole-number
                // counts, [9] the amount. A count that is not an integer throws
                // NumberFormatException, which is not caught here and leaves createPDF.
                String[] day = dayRows[i].split("#");
                table.addCell(String.valueOf(i + 1));
                table.addCell(day[0]);
                for (int p = 0; p < 8; p++) {
                    table.addCell(day[p + 1]);
                    // Example: received quarts of 5 and 7 on two days leave totalBottles[0] at 12.
                    totalBottles[p] = totalBottles[p] + Integer.parseInt(day[p + 1]);
                }
                table.addCell(day[9]);
                totalAmount = totalAmount + Double.parseDouble(day[9]);
            }
            cell = new PdfPCell(new Phrase("Total"));
            // Spanning Sr.No and Date lets the Total label, eight totals and the amount fill
            // exactly the eleven columns.
            cell.setColspan(2);
            table.addCell(cell);
            for (int p = 0; p < 8; p++) {
                table.addCell(String.valueOf(totalBottles[p]));
            }
            // Always two decimals with a dot, so a total of 1234.5 prints as 1234.50.
            table.addCell(String.format(Locale.US, "%.2f", totalAmount));
            cell = new PdfPCell(new Phrase("This is a system generated report,please report any error in feedback Section...!!!"));
            // Spans all eleven columns, so the note sits on a row of its own under the totals.
            cell.setColspan(11);
            table.addCell(cell);
            document.add(table);
            viewPDF(pdfName);
        } catch (java.io.IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            // Runs on success and on failure alike, so the document is closed either way.
            document.close();
        }
    }

    /** Opens the PDF from the files directory through the FileProvider. */
    void viewPDF(String pdfName) {
        // The authority is the package name plus ".provider", and the File is in the same
        // getFilesDir() that openFileOutput wrote to.
        Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(getFilesDir(), pdfName));
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Putting the URI in the ClipData as well as the data lets the read grant below reach the
        // viewer through both.
        pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
        pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
        // Without this grant, the viewer app could not read a file in this app's private
        // directory.
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>" + e);
        }
    }
}
