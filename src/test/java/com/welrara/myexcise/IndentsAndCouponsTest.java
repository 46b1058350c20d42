package com.welrara.myexcise;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A unit's indents for a retail vend (U8 prepare, U9 submit, U10 view and send) and the coupons a
 * vend issues to customers (V12).
 */
public class IndentsAndCouponsTest extends AppTest {

    static final String OWNER = "9876500101", INCHARGE = "9876500102", SALESMAN = "9876500103", SALESMAN_2 = "9876500104";
    static final String DATE = "2024-05-10";

    // ---- helpers others may call ----

    /**
     * TechOps approves the brand IMFL / Whisky / ROYAL OAK, an owner signs up, defines the unit
     * "North" with two vends ("Shop 1" and "Shop 2", L2), and its in-charge logs in: gives the
     * unit's dashboard.
     */
    static Activity unitWithTwoVends() {
        BrandsAndRatesTest.addApprovedBrand(logIn("Owner", TECHOPS, STAFF_PASSWORD), "IMFL", "Whisky", "Royal Oak", "500", "700");
        Activity unit = UnitsAndVendsTest.defineUnit(signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com"), "North", INCHARGE, "u1", "2");
        UnitsAndVendsTest.createVend(unit, "L2", "Shop 1", SALESMAN, "v1");
        UnitsAndVendsTest.createVend(unit, "L2", "Shop 2", SALESMAN_2, "v2");
        return unit;
    }

    /** The indent screen (row 4 of the unit's dashboard), once its vend list is filled. */
    static Activity indentScreen(Activity unitDashboard) {
        UnitsAndVendsTest.unitRow(unitDashboard, 4);
        Activity indent = next(unitDashboard);
        waitFor(() -> ((AutoCompleteTextView) indent.findViewById(R.id.vendname)).getAdapter() != null);
        return indent;
    }

    /** Picks the item with this text in a drop-down field, as a user taps it. */
    static void pick(AutoCompleteTextView field, String item) {
        ListAdapter items = field.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().equals(item)) {
                UnitsAndVendsTest.pick(field, i);
                assertEquals(item, field.getText().toString());
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    static void pick(Activity screen, int id, String item) {
        pick((AutoCompleteTextView) screen.findViewById(id), item);
    }

    /** Taps the date field, which takes no focus, and sets DATE in its picker. */
    static void pickDate(Activity indent) {
        DanceTest.pickDate(indent, R.id.chooseDate, 2024, 4, 10);
    }

    /** Adds an indent line: type, category, the brand from the brand picker, kind of liquor, boxes of quarts and pints; Save. */
    static void addIndentLine(Activity indent, String type, String category, String brand, String kind, String quarts, String pints) {
        pick(indent, R.id.brandType, type);
        Dialog before = ShadowDialog.getLatestDialog();
        pick(indent, R.id.brandCat, category);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        pick((AutoCompleteTextView) dialog().findViewById(R.id.selectBrand), brand);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        pick(indent, R.id.kindOf, kind);
        type(indent, R.id.boxQuarts, quarts);
        type(indent, R.id.pintBoxes, pints);
        ShadowToast.reset();
        click(indent, R.id.btnSubmit);
        waitForToast("Indent Details Saved Successfully..!!!");
    }

    /** Waits for a new dialog of the indent screen (indent picker, pass number) to show. */
    static AlertDialog nextDialog(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return dialog();
    }

    /** Presses "View Submitted" or "Send Indent" and picks the indent with this number in the picker. */
    static void pickIndent(Activity indent, int button, String number) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(indent, button);
        pick((AutoCompleteTextView) nextDialog(before).findViewById(R.id.selectIndent), number);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
    }

    static void typeIn(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** The text of a PDF. */
    static String pdfText(PdfReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        return text.toString();
    }

    /** Whether the first page of a PDF carries a slanted "Draft" (the draft watermark). */
    static boolean draftWatermark(PdfReader reader) throws IOException {
        boolean[] found = {false};
        new PdfReaderContentParser(reader).processContent(1, new RenderListener() {
            public void renderText(TextRenderInfo info) {
                Vector start = info.getBaseline().getStartPoint(), end = info.getBaseline().getEndPoint();
                found[0] |= info.getText().contains("Draft") && start.get(Vector.I2) != end.get(Vector.I2);
            }

            public void beginTextBlock() {
            }

            public void endTextBlock() {
            }

            public void renderImage(ImageRenderInfo info) {
            }
        });
        return found[0];
    }

    /** The PDF attached to a mail. */
    static PdfReader attachedPdf(MimeMessage mail) throws Exception {
        try (InputStream in = ((MimeMultipart) mail.getContent()).getBodyPart(1).getInputStream()) {
            return new PdfReader(in);
        }
    }

    /** Prepares and submits an indent for Shop 1 (2 boxes of quarts and 1 of pints of ROYAL OAK): gives the indent screen. */
    static Activity submittedIndent(Activity unitDashboard) {
        Activity indent = indentScreen(unitDashboard);
        pick(indent, R.id.vendname, "Shop 1");
        pickDate(indent);
        addIndentLine(indent, "IMFL", "Whisky", "ROYAL OAK", "Regular", "2", "1");
        // Choosing the vend again enables View and Submit, which choosing a brand type turned off.
        pick(indent, R.id.vendname, "Shop 1");
        click(indent, R.id.btnView);
        waitFor(() -> shadowOf(indent).getNextStartedActivity() != null);
        Dialog before = ShadowDialog.getLatestDialog();
        click(indent, R.id.btnSubmitIndent);
        AlertDialog receipts = nextDialog(before);
        typeIn(receipts, R.id.imflred, "IR101");
        typeIn(receipts, R.id.imfladdred, "IA102");
        typeIn(receipts, R.id.anyother1, "ED103");
        typeIn(receipts, R.id.anyother2, "MC104");
        typeIn(receipts, R.id.wholeSaleName, "Punjab Wholesale");
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Indent Submitted Successfully..!!!");
        return indent;
    }

    // ---- indents ----

    @Test
    public void u8PrepareAnIndentAndViewTheDraft() throws Exception {
        Activity indent = indentScreen(unitWithTwoVends());
        AutoCompleteTextView vends = indent.findViewById(R.id.vendname);
        assertEquals(2, vends.getAdapter().getCount());
        pick(vends, "Shop 2");
        pickDate(indent);
        assertEquals(DATE, BrandsAndRatesTest.text(indent, R.id.chooseDate));
        assertFalse(indent.findViewById(R.id.btnSubmit).isEnabled());
        addIndentLine(indent, "IMFL", "Whisky", "ROYAL OAK", "Regular", "2", "1");

        pick(vends, "Shop 2");
        click(indent, R.id.btnView);
        String file = "Shop 2" + DATE + "-Indent.pdf";
        String pdf = BrandsAndRatesTest.pdfText(indent, file);
        // 24 quarts and 24 pints of IMFL: 13.5 and 6.75 proof litres, 20.25 in all, at a RED of 20.
        assertTrue(pdf, pdf.contains("1 IMFL ROYAL OAK 2 0 13.50 1 0 6.75 0 0 0.00 0 0 0.00 20\n20.25 405.0"));
        assertTrue(pdf, pdf.contains("To : Shop 2  L2 as per below details."));
        PdfReader reader = new PdfReader(new File(indent.getFilesDir(), file).getPath());
        assertTrue(draftWatermark(reader));
        reader.close();
    }

    @Test
    public void u8AnIndentIsNotViewedWithoutADate() {
        Activity indent = indentScreen(unitWithTwoVends());
        pick(indent, R.id.vendname, "Shop 1");
        click(indent, R.id.btnView);

        waitForToast("Kindly Select date from the Calender..!!!");
        assertNull(shadowOf(indent).getNextStartedActivity());
    }

    @Test
    public void u9SubmitAnIndentThatIsMailedToTheOwner() throws Exception {
        submittedIndent(unitWithTwoVends());

        MimeMessage finalized = UnitsAndVendsTest.waitForMail("VendAntic-Indent Finalized");
        assertEquals("ravi@example.com", finalized.getAllRecipients()[0].toString());
        assertTrue(((MimeMultipart) finalized.getContent()).getBodyPart(0).getContent().toString()
                .contains("Indent for Vend Name: Shop 1 has been finilized by UNIT :North"));
        PdfReader reader = attachedPdf(finalized);
        String pdf = pdfText(reader);
        assertTrue(pdf, pdf.matches("(?s).*Indent Number :\\d+.*"));
        assertTrue(pdf, pdf.contains("1 IMFL ROYAL OAK 2 0 13.50 1 0 6.75"));
        // The duty table's last row, the cess, ends with its receipt: every row has all its cells.
        for (String receipt : new String[]{"IR101", "IA102", "ED103", "MC104"}) {
            assertTrue(pdf, pdf.contains(receipt));
        }
        assertFalse(pdf, pdf.contains("Draft"));
        assertFalse(draftWatermark(reader));
        reader.close();
    }

    @Test
    public void u10ViewASubmittedIndentAndSendItUnderAPass() throws Exception {
        Activity unit = unitWithTwoVends();
        submittedIndent(unit);
        MimeMessage finalized = UnitsAndVendsTest.waitForMail("VendAntic-Indent Finalized");
        String number = pdfText(attachedPdf(finalized)).replaceAll("(?s).*Indent Number :(\\d+).*", "$1");

        Activity indent = indentScreen(unit);
        pick(indent, R.id.vendname, "Shop 1");
        pickDate(indent);
        pickIndent(indent, R.id.btnViewSubmitted, number);
        String pdf = BrandsAndRatesTest.pdfText(indent, "Shop 1" + DATE + "-Indent.pdf");
        assertTrue(pdf, pdf.contains("Indent Number :" + number));
        assertTrue(pdf, pdf.contains("IR101"));

        Dialog before = ShadowDialog.getLatestDialog();
        pickIndent(indent, R.id.btnSendIndent, number);
        AlertDialog pass = nextDialog(before);
        typeIn(pass, R.id.passNumber, "PASS7788");
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Stock Sent Through The Indent..!!!");

        // The indent's stock (2 quart boxes, a pint box) reaches Shop 1, which freezes it.
        while (shadowOf(indent).getNextStartedActivity() != null) {
            // The indent screen's PDFs and requests are left behind.
        }
        Activity vend = logIn("Vend", SALESMAN, "v1");
        VendDailyWorkTest.freezeAtVend(vend, DATE);
        assertEquals("24#24#0#0", VendDailyWorkTest.stock(vend));
    }

    // ---- coupons ----

    /** The owner defines a wallet coupon through the owner's toolbar. */
    static void defineCoupon(Activity ownerDashboard, String deposit, String wallet) {
        UnitsAndVendsTest.ownerMenu(ownerDashboard, R.id.coupons);
        Activity coupons = next(ownerDashboard);
        type(coupons, R.id.depositAmount, deposit);
        type(coupons, R.id.walletAmount, wallet);
        click(coupons, R.id.btnSubmit);
        waitForToast("Coupon Defined Successfully..!!!");
    }

    /** The owner defines coupons 100/110 and 200/230, a unit and a vend; the salesman logs in: gives the coupon screen. */
    static Activity couponScreen() {
        Activity owner = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        defineCoupon(owner, "100", "110");
        defineCoupon(owner, "200", "230");
        Activity unit = UnitsAndVendsTest.defineUnit(owner, "North", INCHARGE, "u1", "2");
        Activity vend = UnitsAndVendsTest.addVend(unit, "L2", "Shop 1", SALESMAN, "v1");
        return VendDailyWorkTest.vendScreen(vend, 4);
    }

    @Test
    public void v12IssueACouponToACustomer() {
        Activity coupon = couponScreen();
        AutoCompleteTextView deposits = coupon.findViewById(R.id.depositAmount);
        assertEquals(2, deposits.getAdapter().getCount());
        pick(deposits, "200");
        assertEquals("230", BrandsAndRatesTest.text(coupon, R.id.walletAmount));
        type(coupon, R.id.userName, "Amit");
        type(coupon, R.id.mobileNumber, "9876500099");
        click(coupon, R.id.btnSubmit);

        waitForToast("Coupon Issued Successfully..!!!");
        assertEquals(android.view.View.INVISIBLE, coupon.findViewById(R.id.progressBar4).getVisibility());
    }

    @Test
    public void v12ACustomerMobileOfNineDigitsIsRefused() {
        Activity coupon = couponScreen();
        pick(coupon, R.id.depositAmount, "100");
        type(coupon, R.id.userName, "Amit");
        type(coupon, R.id.mobileNumber, "987650009");
        click(coupon, R.id.btnSubmit);

        waitForToast("Mobile Number must be of 10 digits..,try again..!!!");
        assertEquals(android.view.View.INVISIBLE, coupon.findViewById(R.id.progressBar4).getVisibility());
    }
}
