/*
 * Draws a grey "Draft" watermark behind the content of each finished PDF page through iText's
 * page-event hook.
 */
package com.welrara.myexcise;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

class WatermarkPageEvent extends PdfPageEventHelper {
    /**
     * 52-point bold Helvetica in light grey, 0.85 on a gray scale where 1 is white.
     */
    Font FONT = new Font(Font.FontFamily.HELVETICA, 52, Font.BOLD, new GrayColor(0.85f));

    public void onEndPage(PdfWriter writer, Document document) {
        // Drawn on the under-content layer so page content covers it, centred at (297.5, 421), the
        // middle of a 595 x 842 page, tilted 45 degrees on odd pages and -45 on even ones.
        ColumnText.showTextAligned(writer.getDirectContentUnder(),
                Element.ALIGN_CENTER, new Phrase("Draft", FONT),
                297.5f, 421, writer.getPageNumber() % 2 == 1 ? 45 : -45);
    }
}
