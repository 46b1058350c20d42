package com.welrara.myexcise;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A vend's daily work and the unit's stock moves: the vend's dashboard and profile (V13), stock
 * dispatched to a vend (U11), received, frozen or rejected there (V7), a wholesale receipt (V6),
 * sales (V1-V4), breakage (V5), transfers and their approval (U12, O20) and the daily collection
 * with its mailed report (V11). Every figure comes from what the app entered: TechOps approves a
 * brand, the owner signs up and defines a unit, the unit adds its vends.
 */
public class VendDailyWorkTest extends AppTest {

    static final String OWNER = "9876500071", INCHARGE = "9876500081", SHOP1 = "9876500091", SHOP2 = "9876500092",
            DEPOT = "9876500093", OWNER_MAIL = "ravi@example.com", DAY = "2024-06-03", BRAND = "ROYAL OAK";

    // ---- helpers others may call ----

    /**
     * TechOps adds and approves the brand ROYAL OAK (IMFL, Whisky); the owner signs up and defines
     * the unit North (three vend slots), whose in-charge adds the retail vends Shop 1 and Shop 2
     * (L2; salesmen SHOP1 and SHOP2, passwords v1 and v2). Gives the unit's dashboard. The app
     * has its storage permission, as once granted on a phone: the report screens ask for it.
     */
    static Activity unitWithTwoVends() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        BrandsAndRatesTest.addApprovedBrand(techOps, "IMFL", "Whisky", "Royal Oak", "500", "700");
        Activity owner = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", OWNER_MAIL);
        Activity unit = UnitsAndVendsTest.defineUnit(owner, "North", INCHARGE, "u1", "3");
        UnitsAndVendsTest.createVend(unit, "L2", "Shop 1", SHOP1, "v1");
        UnitsAndVendsTest.createVend(unit, "L2", "Shop 2", SHOP2, "v2");
        return unit;
    }

    /** Taps a screen's date field, which takes no focus, and picks the date (yyyy-MM-dd) in its calendar. */
    static void pickDate(Activity screen, String date) {
        LocalDate d = LocalDate.parse(date);
        DanceTest.pickDate(screen, R.id.chooseDate, d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
    }

    /** Chooses brand type and category on a stock screen and waits for its brand list (progress bar with this id hidden). */
    static void chooseCategory(Activity screen, int progressBar, String type, String category) {
        BrandsAndRatesTest.choose(screen.findViewById(R.id.brandType), type);
        // Not BrandsAndRatesTest.choose: with no brand in stock the sale screens reset the category at once.
        Spinner categories = screen.findViewById(R.id.brandCat);
        for (int i = 0; i < categories.getCount(); i++) {
            if (categories.getItemAtPosition(i).equals(category)) {
                categories.setSelection(i, false);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> screen.findViewById(progressBar).getVisibility() != android.view.View.VISIBLE);
    }

    /** The unit's dispatch screen (recieptRecording) for a vend: "Send Stock" row, then the vend's tile. */
    static Activity dispatchScreen(Activity unitDashboard, String vendName) {
        UnitsAndVendsTest.unitRow(unitDashboard, 5);
        Activity tiles = next(unitDashboard);
        return UnitsAndVendsTest.openCard(tiles, R.id.showVendRecycleView, UnitsAndVendsTest.cardPosition(tiles, R.id.showVendRecycleView, vendName));
    }

    /** Adds a line of IMFL Whisky ROYAL OAK to the dispatch screen: boxes of quarts and pints ("As Boxes"). */
    static void addDispatch(Activity dispatch, String date, String quartBoxes, String pintBoxes) {
        pickDate(dispatch, date);
        chooseCategory(dispatch, R.id.progressBar3, "IMFL", "Whisky");
        BrandsAndRatesTest.choose(dispatch.findViewById(R.id.chooseBrand), BRAND);
        type(dispatch, R.id.boxQuarts, quartBoxes);
        type(dispatch, R.id.pintBoxes, pintBoxes);
        click(dispatch, R.id.btnSubmit);
        waitForToast("Stock Added For Dispatch..!!!");
    }

    /** The unit sends a vend boxes of ROYAL OAK quarts and pints for the date, and waits for the owner's dispatch mail. */
    static void dispatch(Activity unitDashboard, String vendName, String date, String quartBoxes, String pintBoxes) throws Exception {
        Activity dispatch = dispatchScreen(unitDashboard, vendName);
        addDispatch(dispatch, date, quartBoxes, pintBoxes);
        int mails = mail.getReceivedMessages().length;
        click(dispatch, R.id.btnSend);
        assertTrue(dispatch.isFinishing());
        waitFor(() -> mail.getReceivedMessages().length > mails);
    }

    /** Opens a row of the vend's dashboard (0 sales, 1 receipts, 2 reports, 3 daily collection, 4 coupons, 5 profile) and a row of the dashboard it opens, if given. */
    static Activity vendScreen(Activity vendDashboard, int row, int... subRow) {
        BrandsAndRatesTest.listRow(vendDashboard.findViewById(R.id.topLevelVend), row);
        Activity screen = next(vendDashboard);
        if (subRow.length == 0) {
            return screen;
        }
        BrandsAndRatesTest.listRow(screen.findViewById(R.id.topLevelVend), subRow[0]);
        return next(screen);
    }

    /** The vend's receipts of the date (recieptViewing), once loaded. */
    static recieptViewing receipts(Activity vendDashboard, String date) {
        recieptViewing receipts = (recieptViewing) vendScreen(vendDashboard, 1, 1);
        pickDate(receipts, date);
        waitFor(() -> receipts.findViewById(R.id.progressBar3).getVisibility() != android.view.View.VISIBLE);
        return receipts;
    }

    /** The vend freezes the stock sent to it for the date, and waits for the owner's "Stock Received" mail. */
    static void freezeAtVend(Activity vendDashboard, String date) throws Exception {
        recieptViewing receipts = receipts(vendDashboard, date);
        BrandsAndRatesTest.choose(receipts.findViewById(R.id.chooseBrandV), BRAND);
        click(receipts, R.id.btnSubmit);
        waitForToast("Stock Received And Freezed..!!!");
        UnitsAndVendsTest.waitForMail("VendAntic-Stock Received");
    }

    /** Dispatches ROYAL OAK to a vend for the date and freezes it there: gives the vend's dashboard. */
    static Activity stockVend(Activity unitDashboard, String vendName, String mobile, String password, String date,
                              String quartBoxes, String pintBoxes) throws Exception {
        dispatch(unitDashboard, vendName, date, quartBoxes, pintBoxes);
        Activity vend = logIn("Vend", mobile, password);
        freezeAtVend(vend, date);
        return vend;
    }

    /** The sale screen (Record Sale) with IMFL Whisky chosen: its brand list holds the brands in stock. */
    static saleRecording saleScreen(Activity vendDashboard) {
        saleRecording sale = (saleRecording) vendScreen(vendDashboard, 0, 0);
        chooseCategory(sale, R.id.progressBar4, "IMFL", "Whisky");
        return sale;
    }

    /** The bottles of ROYAL OAK on hand at the vend as its sale screen gets them: "quarts#pints#nips#minis", or "none". */
    static String stock(Activity vendDashboard) {
        saleRecording sale = saleScreen(vendDashboard);
        for (int i = 0; sale.selectedBrands != null && i < sale.selectedBrands.length; i++) {
            if (sale.selectedBrands[i].equals(BRAND)) {
                return sale.selectedBrandStringSplit[i].substring(BRAND.length() + 1);
            }
        }
        return "none";
    }

    /**
     * Records a sale of ROYAL OAK quarts and pints on the sale screen (Normal Sale or Special Rate,
     * whose dialog takes the quart and pint rates), and waits for the brand list with the stock it left.
     */
    static void sell(saleRecording sale, String date, String quarts, String pints, String... rates) {
        fillSale(sale, date, quarts, pints);
        ShadowToast.reset();
        Object inStock = ((Spinner) sale.findViewById(R.id.chooseBrand)).getAdapter();
        if (rates.length > 0) {
            ((RadioGroup) sale.findViewById(R.id.rgroup)).check(R.id.Special);
            click(sale, R.id.btnAdd);
            type(dialogView(), R.id.quartrate, rates[0]);
            type(dialogView(), R.id.pintrate, rates[1]);
            pressDialog(AlertDialog.BUTTON_POSITIVE);
        } else {
            click(sale, R.id.btnAdd);
        }
        String recorded = rates.length > 0 ? "Special Sale Recorded Successfully..!!!" : "Sale Recorded Successfully..!!!";
        waitFor(() -> ShadowToast.showedToast(recorded) && ((Spinner) sale.findViewById(R.id.chooseBrand)).getAdapter() != inStock);
    }

    /** Fills the sale screen: date, ROYAL OAK, loose quarts and pints. */
    static void fillSale(saleRecording sale, String date, String quarts, String pints) {
        pickDate(sale, date);
        BrandsAndRatesTest.choose(sale.findViewById(R.id.chooseBrand), BRAND);
        type(sale, R.id.looseQuarts, quarts);
        type(sale, R.id.loosePints, pints);
    }

    /** The text of a PDF the app mailed: the attachment of the message. */
    static String mailedPdf(MimeMessage message) throws Exception {
        Multipart parts = (Multipart) message.getContent();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        parts.getBodyPart(1).getInputStream().transferTo(bytes);
        PdfReader reader = new PdfReader(bytes.toByteArray());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** Types into a field of the dialog on screen. */
    private static void type(android.view.View dialog, int id, String text) {
        ((android.widget.TextView) dialog.findViewById(id)).setText(text);
    }

    private static android.view.View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    // ---- the vend's dashboard ----

    @Test
    public void j10TheVendLogsOut() {
        unitWithTwoVends();
        Activity vend = logIn("Vend", SHOP1, "v1");
        assertEquals(vend.getIntent().getStringExtra("entireVendDetails"), UnitsAndVendsTest.userData());
        BrandsAndRatesTest.listRow(vend.findViewById(R.id.topLevelVend), 6);

        assertEquals("Thank You Salesman Shop 1,We will wait for you again here..!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(vend.isFinishing());
        assertEquals(IntroActivity.class.getName(), StartTest.splash().getComponent().getClassName());
    }

    @Test
    public void v13TheVendsDashboardOpensItsScreensAndItsProfile() {
        unitWithTwoVends();
        Activity vend = logIn("Vend", SHOP1, "v1");
        assertEquals("Welcome Salesman Shop 1, Vend : Shop 1", UnitsAndVendsTest.text(vend, R.id.welcomeVend));
        String record = vend.getIntent().getStringExtra("entireVendDetails");
        ListView rows = vend.findViewById(R.id.topLevelVend);
        Class<?>[] screens = {vendSaleDashboard.class, vendReceiptDashboard.class, vendReportDashboard.class, dailyCollection.class, issueCoupon.class};
        for (int row = 0; row < screens.length; row++) {
            BrandsAndRatesTest.listRow(rows, row);
            Intent opened = shadowOf(vend).getNextStartedActivity();
            assertEquals(screens[row].getName(), opened.getComponent().getClassName());
            if (row < 3) {
                // The record without the owner's coupons.
                assertEquals(record.split("&")[0], opened.getStringExtra("entireVendDetails"));
            } else if (row == 3) {
                assertEquals("Shop 1", opened.getStringArrayExtra("entireVendDetailsArray")[6]);
            } else {
                assertEquals(record, opened.getStringExtra("entireVendDetailsString"));
            }
        }

        Activity profile = vendScreen(vend, 5);
        assertEquals("North", UnitsAndVendsTest.text(profile, R.id.unit_Name));
        assertEquals("Shop 1", UnitsAndVendsTest.text(profile, R.id.vName));
        assertEquals("Salesman Shop 1", UnitsAndVendsTest.text(profile, R.id.vSalesManName));
        assertEquals("L2", ((Spinner) profile.findViewById(R.id.vLTyp)).getSelectedItem());
        assertFalse(profile.findViewById(R.id.vSMobile).isEnabled());
        assertEquals("Back", UnitsAndVendsTest.text(profile, R.id.btnSubmit));
        click(profile, R.id.btnSubmit);
        assertTrue(profile.isFinishing());
    }

    // ---- dispatch and receipts ----

    @Test
    public void u11TheUnitDispatchesStockToAVend() throws Exception {
        Activity unit = unitWithTwoVends();
        Activity dispatch = dispatchScreen(unit, "Shop 1");
        assertEquals("Shop 1", UnitsAndVendsTest.text(dispatch, R.id.vendName));
        addDispatch(dispatch, DAY, "2", "1");
        click(dispatch, R.id.btnView);
        String view = BrandsAndRatesTest.pdfText(dispatch, "Shop 1" + DAY + "-StockDispatch.pdf");
        assertTrue(view, view.contains("IMFL " + BRAND + " 2 - 1 - - - - - Preparing TBD"));

        click(dispatch, R.id.btnSend);
        MimeMessage sent = UnitsAndVendsTest.waitForMail("VendAntic-Stock Dispatched");
        assertEquals(OWNER_MAIL, sent.getAllRecipients()[0].toString());
        String mailed = mailedPdf(sent);
        assertTrue(mailed, mailed.contains("IMFL " + BRAND + " 2 - 1 - - - - - In Transit Direct"));

        // Two quart boxes and a pint box are 24 quarts and 24 pints at the vend once it freezes them.
        Activity vend = logIn("Vend", SHOP1, "v1");
        assertEquals("none", stock(vend));
        freezeAtVend(vend, DAY);
        assertEquals("24#24#0#0", stock(vend));
    }

    @Test
    public void aDispatchWithoutADateIsRefused() {
        Activity unit = unitWithTwoVends();
        Activity dispatch = dispatchScreen(unit, "Shop 1");
        click(dispatch, R.id.btnSubmit);
        waitForToast("Date Can not be empty,kindly choose date form the calender..!!!");
        click(dispatch, R.id.btnSend);
        waitForToast("kindly choose date form the calender..!!!");
        assertFalse(dispatch.isFinishing());
    }

    @Test
    public void v7TheVendViewsAndFreezesItsReceipts() throws Exception {
        Activity unit = unitWithTwoVends();
        dispatch(unit, "Shop 1", DAY, "2", "1");
        Activity vend = logIn("Vend", SHOP1, "v1");
        recieptViewing receipts = receipts(vend, DAY);
        assertTrue(receipts.findViewById(R.id.btnSubmit).isEnabled());
        BrandsAndRatesTest.choose(receipts.findViewById(R.id.chooseBrandV), BRAND);
        assertEquals("IMFL", UnitsAndVendsTest.text(receipts, R.id.brandType));
        assertEquals("2", UnitsAndVendsTest.text(receipts, R.id.boxQuarts));
        click(receipts, R.id.viewReport);
        String view = BrandsAndRatesTest.pdfText(receipts, "Shop 1" + DAY + "-Stock Received.pdf");
        assertTrue(view, view.contains("IMFL " + BRAND + " 2 - 1 - - - - - To Be Freezed"));

        click(receipts, R.id.btnSubmit);
        waitForToast("Stock Received And Freezed..!!!");
        MimeMessage received = UnitsAndVendsTest.waitForMail("VendAntic-Stock Received");
        assertEquals(OWNER_MAIL, received.getAllRecipients()[0].toString());
        String mailed = mailedPdf(received);
        assertTrue(mailed, mailed.contains("IMFL " + BRAND + " 2 - 1 - - - - - Freezed"));
        assertEquals("24#24#0#0", stock(vend));
    }

    @Test
    public void v7TheVendRejectsItsReceipts() throws Exception {
        Activity unit = unitWithTwoVends();
        dispatch(unit, "Shop 1", DAY, "2", "1");
        Activity vend = logIn("Vend", SHOP1, "v1");
        recieptViewing receipts = receipts(vend, DAY);
        BrandsAndRatesTest.choose(receipts.findViewById(R.id.chooseBrandV), BRAND);
        click(receipts, R.id.btnReject);
        type(dialogView(), R.id.rejectStockReason, "Two bottles broken");
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Stock Rejected..!!!");
        MimeMessage rejected = UnitsAndVendsTest.waitForMail("VendAntic-Stock Rejected");
        assertEquals(OWNER_MAIL, rejected.getAllRecipients()[0].toString());
        assertTrue(((String) rejected.getContent()).contains("Two bottles broken"));

        assertEquals("none", stock(vend));
        Activity dispatch = dispatchScreen(logIn("Unit", INCHARGE, "u1"), "Shop 1");
        pickDate(dispatch, DAY);
        click(dispatch, R.id.btnView);
        String view = BrandsAndRatesTest.pdfText(dispatch, "Shop 1" + DAY + "-StockDispatch.pdf");
        assertTrue(view, view.contains("Rejected Direct"));
    }

    @Test
    public void v6AWholesaleVendReceivesStock() throws Exception {
        Activity unit = unitWithTwoVends();
        UnitsAndVendsTest.createVend(unit, "L1", "Depot", DEPOT, "d1");
        Activity vend = logIn("Vend", DEPOT, "d1");
        Activity receive = vendScreen(vend, 1, 0);
        pickDate(receive, DAY);
        chooseCategory(receive, R.id.progressBar3, "IMFL", "Whisky");
        BrandsAndRatesTest.choose(receive.findViewById(R.id.chooseBrand), BRAND);
        type(receive, R.id.boxQuarts, "3");
        click(receive, R.id.btnSubmit);
        waitForToast("Stock Added To The Receipt..!!!");
        click(receive, R.id.btnSend);
        type(dialogView(), R.id.input, "PB10AB1234");
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Stock Sent, Kindly Freeze It In Receipts..!!!");
        assertTrue(waitForSms(DEPOT, 2).startsWith("Stock Has Been Shipped to your Vend"));
        click(receive, R.id.btnView);
        String view = BrandsAndRatesTest.pdfText(receive, "Depot" + DAY + "-ReStock.pdf");
        assertTrue(view, view.contains("IMFL " + BRAND + " 3 To Be Freezed PB10AB1234"));

        freezeAtVend(vend, DAY);
        assertEquals("36#0#0#0", stock(vend));
    }

    // ---- sales ----

    @Test
    public void v1RecordSalesAtNormalAndSpecialRates() throws Exception {
        Activity vend = stockVend(unitWithTwoVends(), "Shop 1", SHOP1, "v1", DAY, "2", "1");
        saleRecording sale = saleScreen(vend);
        sell(sale, DAY, "5", "2");
        sell(sale, DAY, "1", "", "650", "0");
        // The sold bottles leave the stock at once.
        assertEquals("18#22#0#0", stock(vend));
    }

    @Test
    public void aSaleAboveTheStockIsRefusedAlsoAfterASaleOnTheOpenScreen() throws Exception {
        Activity vend = stockVend(unitWithTwoVends(), "Shop 1", SHOP1, "v1", DAY, "2", "1");
        saleRecording sale = saleScreen(vend);
        fillSale(sale, DAY, "25", "");
        click(sale, R.id.btnAdd);
        waitForToast("Quarts Entered is More Than Available Stock.");
        assertEquals("", UnitsAndVendsTest.text(sale, R.id.looseQuarts));
        // A sale of 20 of the 24 quarts leaves 4, which the open screen checks the next sale against.
        sell(sale, DAY, "20", "");
        fillSale(sale, DAY, "5", "");
        click(sale, R.id.btnAdd);
        waitForToast("Quarts Entered is More Than Available Stock.");
        assertEquals("4#24#0#0", stock(vend));
    }

    @Test
    public void v2AndV3TheDaysSalesAsAPdfThenFrozen() throws Exception {
        Activity vend = stockVend(unitWithTwoVends(), "Shop 1", SHOP1, "v1", DAY, "2", "1");
        saleRecording sale = saleScreen(vend);
        sell(sale, DAY, "5", "2");
        click(sale, R.id.btnView);
        String view = BrandsAndRatesTest.pdfText(sale, "Shop 1-" + DAY + "-saleReport.pdf");
        assertTrue(view, view.contains("Vend Name : Shop 1"));
        assertTrue(view, view.contains("1 IMFL " + BRAND + " 0 0 0 0 5 2 0 0 Preparing"));

        click(sale, R.id.btnSubmit);
        waitForToast("Sale Freezed Successfully..!!!");
        click(sale, R.id.btnView);
        view = BrandsAndRatesTest.pdfText(sale, "Shop 1-" + DAY + "-saleReport.pdf");
        assertTrue(view, view.contains("1 IMFL " + BRAND + " 0 0 0 0 5 2 0 0 Freezed"));
    }

    @Test
    public void v4FreezeASingleSaleWithItsFinalCounts() throws Exception {
        Activity vend = stockVend(unitWithTwoVends(), "Shop 1", SHOP1, "v1", DAY, "2", "1");
        sell(saleScreen(vend), DAY, "5", "2");
        saleRecording freeze = (saleRecording) vendScreen(vend, 0, 1);
        pickDate(freeze, DAY);
        waitFor(() -> freeze.findViewById(R.id.progressBar5).getVisibility() != android.view.View.VISIBLE);
        BrandsAndRatesTest.choose(freeze.findViewById(R.id.chooseBrand), BRAND);
        assertEquals("5", UnitsAndVendsTest.text(freeze, R.id.looseQuarts));
        assertEquals("FREEZE", UnitsAndVendsTest.text(freeze, R.id.btnSubmit));
        // The sale may hold at most what is on hand plus its own 5 quarts.
        type(freeze, R.id.looseQuarts, "25");
        click(freeze, R.id.btnSubmit);
        waitForToast("Quarts Entered is More Than Available Stock.");
        type(freeze, R.id.looseQuarts, "7");
        click(freeze, R.id.btnSubmit);
        waitForToast("Sale Freezed Successfully..!!!");
        assertEquals("17#22#0#0", stock(vend));
    }

    @Test
    public void v5RecordBreakage() throws Exception {
        Activity vend = stockVend(unitWithTwoVends(), "Shop 1", SHOP1, "v1", DAY, "2", "1");
        Activity breakage = vendScreen(vend, 0, 2);
        pickDate(breakage, DAY);
        BrandsAndRatesTest.choose(breakage.findViewById(R.id.brandType), "IMFL");
        BrandsAndRatesTest.choose(breakage.findViewById(R.id.brandCat), "Whisky");
        waitFor(() -> ((Spinner) breakage.findViewById(R.id.chooseBrand)).getAdapter().getItem(0).equals(BRAND));
        BrandsAndRatesTest.choose(breakage.findViewById(R.id.chooseBrand), BRAND);
        type(breakage, R.id.looseQuarts, "2");
        click(breakage, R.id.btnSubmit);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.showedToast("Breakage Recorded Successfully..!!!"));
        assertEquals("22#24#0#0", stock(vend));
    }

    // ---- transfers ----

    /** The unit's transfer screen (stockTransfer) from a vend: "Stock Transfer" row, then the vend's tile. */
    static Activity transferScreen(Activity unitDashboard, String fromVend) {
        UnitsAndVendsTest.unitRow(unitDashboard, 6);
        Activity tiles = next(unitDashboard);
        return UnitsAndVendsTest.openCard(tiles, R.id.showVendRecycleView, UnitsAndVendsTest.cardPosition(tiles, R.id.showVendRecycleView, fromVend));
    }

    /** The owner's approval screen, with the owner's vends fetched (the first opening only fetches them). */
    static Activity approvals(Activity ownerDashboard) {
        UnitsAndVendsTest.ownerMenu(ownerDashboard, R.id.approvals);
        Activity first = next(ownerDashboard);
        if (first.isFinishing()) {
            waitFor(() -> !new saveSharedPreference(first).getVendDetails().equals(""));
            UnitsAndVendsTest.ownerMenu(ownerDashboard, R.id.approvals);
            return next(ownerDashboard);
        }
        return first;
    }

    @Test
    public void u12AndO20TheUnitTransfersStockAndTheOwnerApprovesIt() throws Exception {
        Activity shop1 = stockVend(unitWithTwoVends(), "Shop 1", SHOP1, "v1", DAY, "2", "1");
        Activity unit = logIn("Unit", INCHARGE, "u1");
        Activity transfer = transferScreen(unit, "Shop 1");
        assertEquals("Shop 1", UnitsAndVendsTest.text(transfer, R.id.fromVend));
        AutoCompleteTextView toVend = transfer.findViewById(R.id.toVend);
        assertEquals(1, toVend.getAdapter().getCount());
        UnitsAndVendsTest.pick(toVend, 0);
        pickDate(transfer, DAY);
        chooseCategory(transfer, R.id.progressBar4, "IMFL", "Whisky");
        BrandsAndRatesTest.choose(transfer.findViewById(R.id.chooseBrand), BRAND);
        type(transfer, R.id.looseQuarts, "30");
        click(transfer, R.id.btnAdd);
        waitForToast("Quarts Sale is exceeding the available stock,please enter less value...!!!!!");
        type(transfer, R.id.looseQuarts, "6");
        click(transfer, R.id.btnAdd);
        waitForToast("Stock Transfer Added..!!!");
        click(transfer, R.id.btnView);
        String view = BrandsAndRatesTest.pdfText(transfer, "Shop 1-" + DAY + "-TransferStockReport.pdf");
        assertTrue(view, view.contains("Shop 2 " + BRAND + " 6 0 0 0 Preparing"));
        // A screen that has made no report yet makes the day's report for the mail.
        transfer = transferScreen(unit, "Shop 1");
        pickDate(transfer, DAY);
        click(transfer, R.id.btnSubmit);
        waitForToast("Stock Transfer Submitted For Approval..!!!");
        MimeMessage request = UnitsAndVendsTest.waitForMail("VendAntic-Stock Transfer");
        assertTrue(((String) ((Multipart) request.getContent()).getBodyPart(0).getContent()).contains("unit has submitted stock transfer request from Vend :Shop 1"));
        assertTrue(mailedPdf(request).contains("Shop 2 " + BRAND + " 6 0 0 0 Submitted"));
        // Nothing moves before the owner approves.
        assertEquals("24#24#0#0", stock(shop1));

        Activity approval = approvals(logIn("Owner", OWNER, "pass1"));
        UnitsAndVendsTest.pick(approval.findViewById(R.id.fromVend), 0);
        pickDate(approval, DAY);
        click(approval, R.id.btnView);
        view = BrandsAndRatesTest.pdfText(approval, "Shop 1-" + DAY + "-TransferStockReport.pdf");
        assertTrue(view, view.contains("Shop 2 " + BRAND + " 6 0 0 0 Submitted"));
        int mails = mail.getReceivedMessages().length;
        click(approval, R.id.btnSubmit);
        waitForToast("Stock Transfer Approved..!!!");
        waitFor(() -> mail.getReceivedMessages().length > mails);
        MimeMessage approved = mail.getReceivedMessages()[mails];
        assertEquals(OWNER_MAIL, approved.getAllRecipients()[0].toString());
        // It carries the report the owner viewed.
        assertTrue(((String) ((Multipart) approved.getContent()).getBodyPart(0).getContent()).contains("from Vend :Shop 1 has been approved by You"));
        assertTrue(mailedPdf(approved).contains("Shop 2 " + BRAND + " 6 0 0 0 Submitted"));

        assertEquals("18#24#0#0", stock(shop1));
        assertEquals("6#0#0#0", stock(logIn("Vend", SHOP2, "v2")));
    }

    // ---- daily collection ----

    @Test
    public void v11TheDailyCollectionMailsTheDailyReportToTheOwner() throws Exception {
        Activity unit = unitWithTwoVends();
        Activity shop1 = stockVend(unit, "Shop 1", SHOP1, "v1", DAY, "2", "1");
        BrandsAndRatesTest.fixRates(BrandsAndRatesTest.rateScreen(logIn("Owner", OWNER, "pass1"), 0), "IMFL", "Whisky", BRAND, "650", "340");
        saleRecording sale = saleScreen(shop1);
        sell(sale, DAY, "5", "2");
        sell(sale, DAY, "1", "", "600.5", "0");

        Activity collection = vendScreen(shop1, 3);
        type(collection, R.id.cashEDIT, "4530");
        click(collection, R.id.btnSubmit);
        waitForToast("Please Choose Date From The Calender..!!!");
        pickDate(collection, DAY);
        click(collection, R.id.btnSubmit);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Daily Collection Recorded, The Daily Report Is Mailed To The Owner..!!!");
        MimeMessage report = UnitsAndVendsTest.waitForMail("VendAntic-Daily Report-Shop 1");
        assertEquals(OWNER_MAIL, report.getAllRecipients()[0].toString());
        String pdf = mailedPdf(report);
        assertTrue(pdf, pdf.contains("Vend Name : Shop 1"));
        assertTrue(pdf, pdf.contains("Report Date: " + DAY));
        // Received 24 quarts and 24 pints, sold 5 and 2 at 650 and 340, 18 and 22 left after the special sale.
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 24 24 0 0 5 2 0 0 650 340 0 0 3250.0 680.0 0.0 0.0 3930.0 18 22 0 0"));
        assertTrue(pdf, pdf.contains("1 " + BRAND + " - - - - 1 0 0 0 600.5 0 0 0 600.5 0.0 0.0 0.0 600.5"));
        assertTrue(pdf, pdf.contains("Total : Rs 4530.5"));

        ShadowToast.reset();
        click(collection, R.id.btnSubmit);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Daily Collection Is Already Recorded For This Date..!!!");
    }
}
