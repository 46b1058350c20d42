/*
 * Builds a fixed-layout PDF report on external storage with iText. onCreate turns the generatepdf
 * drawable into PNG bytes in bitmapdata. createPDF places those bytes as a letterhead image, then
 * adds a header row, ten numbered placeholder rows and a totals footer to one six-column table,
 * and writes it to a file named after the current day. createPDF reads bitmapdata, which only
 * onCreate fills, so onCreate must have run on the same instance first. The reportString argument
 * is only printed.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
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

public class generatePDF extends AppCompatActivity {
    private PdfPCell cell;
    private Image bgImage;
    private Context context;
    /**
     * myColor shades the letterhead row, and myColor1 shades the column header and the totals row.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    Drawable myImage;Bitmap bitmap;

    ByteArrayOutputStream stream;
    byte[] bitmapdata;

    public generatePDF(dbcallActivity activity) {
        context = context;
    }

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportselectdate);
        Bundle params = getIntent().getExtras();

        //--
        //from drawable ... converting into byte array
        myImage = getResources().getDrawable(R.drawable.generatepdf);
        bitmap = ((BitmapDrawable)myImage).getBitmap();
        stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored and the bytes hold the image
        // exactly as decoded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100 , stream);
        bitmapdata = stream.toByteArray();
        //---
    }
    //---create PDF starts here
    public void createPDF(String reportString) throws FileNotFoundException, DocumentException {
        System.out.println("reportString---->>"+reportString);
         Document document = new Document();


        try {
            // Reports go to a MyExcise folder at the external storage root; mkdirs also creates
            // any missing parent folders.
            String directory_path = Environment.getExternalStorageDirectory().getPath() + "/MyExcise/";
            File file = new File(directory_path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is "reportuser", then day, month and four-digit year with no separators,
            // then ".pdf". A second report on the same day therefore gets the same name and
            // replaces the first, since FileOutputStream truncates an existing file.
            String targetPdf = directory_path +"reportuser"+ new SimpleDateFormat("ddMMyyyy").format(Calendar.getInstance().getTime())+".pdf";
            File filePath = new File(targetPdf);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            //=========================================================================================================================================
            try {
                PdfWriter writer = PdfWriter.getInstance(document, fos);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            // open must follow PdfWriter.getInstance, so that the writer is attached to the
            // document before any content is added.
            document.open();



            //---------------------------
            //----Applying letter head.
            PdfPTable imageTable = new PdfPTable(3);
            imageTable.setWidthPercentage(100);
            //----- image table column widths
            float[]  imageTableColumns={20,45,35};

            try {
                imageTable.setWidths(imageTableColumns);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            //--------------------------------------------------------------------------------------
            //---first Cell
            cell = new PdfPCell();
            cell.setBorder(PdfPCell.NO_BORDER);


            //====
            try {
                bgImage = Image.getInstance(bitmapdata);
                bgImage.setAbsolutePosition(330, 642);

                cell.addElement(bgImage);

                imageTable.addCell(cell);
                //---second cell
                cell = new PdfPCell();
                cell.setBorder(PdfPCell.NO_BORDER);

                cell.addElement(new Paragraph(""));
                cell.addElement(new Paragraph(""));
                imageTable.addCell(cell);
                //---third cell
                cell = new PdfPCell(new Paragraph(""));
                cell.setBorder(PdfPCell.NO_BORDER);

                imageTable.addCell(cell);

                //---END IMAGETABLE ---------------------------------

                PdfPTable mainTable = new PdfPTable(1);
                mainTable.setWidthPercentage(100);

                //ADDING ITEM TO MAIN TABLE / first item

                cell = new PdfPCell();
                cell.setColspan(1);
                cell.addElement(imageTable);
                mainTable.addCell(cell);

                //--------------------------
                //----table 1
                PdfPTable mainTable1 = new PdfPTable(6);
                // The relative widths sum to 136, so the "#" column gets about 4.4% (6/136) and
                // each column of width 30 gets about 22%.
                float[]  columns={6,30,30,20,20,30};
                mainTable1.setWidths(columns);
                //-----------------------------------
                cell = new PdfPCell();
                cell.setBackgroundColor(myColor);
                // A colspan of 6 fills a whole row of mainTable1; every row has to add up to six
                // columns for the cells after it to line up.
                cell.setColspan(6);
                cell.addElement(mainTable);
                mainTable1.addCell(cell);
                //-------END Table


                //---SPACE
                cell = new PdfPCell(new Phrase(" "));
                cell.setColspan(6);

                mainTable1.addCell(cell);//adding row to mainTable1

                //---SPACE ENDS HERE
                //---------------------------------------------------


                //---TABLE STARTS HERE
                //------------------
                cell = new PdfPCell();
                cell.setColspan(6);
                cell.setBackgroundColor(myColor1);

                // The six header cells fill one row, one per column, in the same order as the
                // values in the data rows below.
                PdfPCell cell4 = new PdfPCell(new Phrase("#"));
                cell4.setBackgroundColor(myColor1);//-----header


                mainTable1.addCell(cell4);
                //------
                PdfPCell cell5 = new PdfPCell(new Phrase("Brands"));
                cell5.setBackgroundColor(myColor1);
                mainTable1.addCell(cell5);
                //-----------

                PdfPCell cell6 = new PdfPCell(new Phrase("Opening Balance"));
                cell6.setBackgroundColor(myColor1);

                mainTable1.addCell(cell6);
                //----------
                PdfPCell cell7 = new PdfPCell(new Phrase("Receipt"));
                cell7.setBackgroundColor(myColor1);

                mainTable1.addCell(cell7);
                //-----------
                PdfPCell cell8 = new PdfPCell(new Phrase("Total"));
                cell8.setBackgroundColor(myColor1);


                mainTable1.addCell(cell8);
                //========
                PdfPCell cell9 = new PdfPCell(new Phrase("Closing Balance"));
                cell9.setBackgroundColor(myColor1);

                mainTable1.addCell(cell9);
                //=======Header
                //=======Transaction rows
                //----------
                PdfPCell cell109 = new PdfPCell();
                cell109.setColspan(6);
                //------------
                for(int add=1;add<=10;add++){
                    mainTable1.addCell(String.valueOf(add));
                    mainTable1.addCell("to be filled "+add);
                    mainTable1.addCell("to be filled "+add);
                    mainTable1.addCell("to be filled "+add);
                    mainTable1.addCell("to be filled"+add);
                    mainTable1.addCell("to be filled"+add);
                }
                //-------------------

                //===================
                PdfPTable innerTable5=new PdfPTable(6);
                innerTable5.setWidthPercentage(100);
                // The widths sum to 120, so each label column gets 25% and each value column about
                // 8.3%.
                float[]  columns5={30,10,30,10,30,10};
                innerTable5.setWidths(columns5);
                PdfPCell cell35 = new PdfPCell();
                cell35.setColspan(6);
                cell35.setBackgroundColor(myColor1);
                // The first footer row is this label plus five empty borderless grey cells, six
                // cells in all.
                cell35 = new PdfPCell(new Phrase("Total Amount"));
                cell35.setBorder(0);
                cell35.setBackgroundColor(myColor1);
                innerTable5.addCell(cell35);
                //---------------------------------------------------------
                cell35 = new PdfPCell(new Phrase(""));
                cell35.setBorder(0);
                cell35.setBackgroundColor(myColor1);
                innerTable5.addCell(cell35);
                //------------
                cell35 = new PdfPCell(new Phrase(""));
                cell35.setBorder(0);
                cell35.setBackgroundColor(myColor1);
                innerTable5.addCell(cell35);
                //------------
                cell35 = new PdfPCell(new Phrase(""));
                cell35.setBorder(0);
                cell35.setBackgroundColor(myColor1);
                innerTable5.addCell(cell35);
                //------------
                cell35 = new PdfPCell(new Phrase(""));
                cell35.setBorder(0);
                cell35.setBackgroundColor(myColor1);
                innerTable5.addCell(cell35);
                //------------
                cell35 = new PdfPCell(new Phrase(""));
                cell35.setBorder(0);
                cell35.setBackgroundColor(myColor1);
                innerTable5.addCell(cell35);
                //------------
                cell35 = new PdfPCell(new Paragraph("This is system generated report,no signature required...!!!--Powered By xxx"));
                cell35.setColspan(6);
                innerTable5.addCell(cell35);
                //-------------------------------
                cell35 = new PdfPCell();
                cell35.setColspan(6);
                cell35.addElement(innerTable5);
                mainTable1.addCell(cell35);
                //----Add to Document

                document.add(mainTable1);

                // The toast appears before the finally block closes the document.
                Toast.makeText(generatePDF.this, "Done", Toast.LENGTH_LONG).show();

            } catch (DocumentException de) {
                Log.e("PDFCreator", "DocumentException:" + de);
            } catch (IOException e) {
                Log.e("PDFCreator", "ioException:" + e);
            } finally {
                // close runs even when a DocumentException or IOException has been logged, so the
                // document is always closed at the end.
                document.close();
            }
        }
        catch (Exception e){
            // Catches any other exception from the file and document setup and only prints it.
            e.printStackTrace();
        }

    }
    //------------pdf ends here
}
