package com.welrara.myexcise;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrara.myexcise.BrandsAndRatesTest.pdfText;
import static com.welrara.myexcise.UnitsAndVendsTest.card;
import static com.welrara.myexcise.UnitsAndVendsTest.createUnit;
import static com.welrara.myexcise.UnitsAndVendsTest.createVend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reports: the owner's (O11-O17) and the unit's (U13) report dashboard and the vend's reports
 * (V8-V10), each read back from the PDF the screen writes.
 */
public class ReportsTest extends AppTest {

    static final String OWNER = "9876500101", INCHARGE = "9876500111", INCHARGE2 = "9876500112",
            SALESMAN = "9876500121", SALESMAN2 = "9876500122";

    // ---- helpers others may call ----

    /** The report cards: row 4 of the owner's dashboard, row 7 of the unit's. */
    static Activity reports(Activity dashboard) {
        if (dashboard instanceof ownerDashboardNew) {
            AccountTest.ownerRow(dashboard, 4);
        } else {
            UnitsAndVendsTest.unitRow(dashboard, 7);
        }
        return next(dashboard);
    }

    /** Taps the title of a report card (0 employees ... 6 excise statements). */
    static void report(Activity reports, int position) {
        assertTrue(card(reports, R.id.topLevel, position).findViewById(R.id.reportName).performClick());
    }

    static Activity owner() {
        return signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
    }

    // ---- employees ----

    @Test
    public void o11TheOwnersEmployeesAreAPdf() throws Exception {
        Activity owner = owner();
        createUnit(owner, "North", INCHARGE, "u1", "3");
        createUnit(owner, "South", INCHARGE2, "u2", "2");
        createVend(logIn("Unit", INCHARGE, "u1"), "L2", "Shop One", SALESMAN, "v1");

        Activity reports = reports(owner);
        report(reports, 0);
        String pdf = pdfText(reports, "Ravi-Ravi Wines-myEmployees.pdf");
        assertTrue(pdf, pdf.contains("Owner Name : Ravi"));
        assertTrue(pdf, pdf.contains("Firm Name : Ravi Wines"));
        // North: its in-charge, its one vend with salesman and mobile, and two vends not yet defined.
        assertTrue(pdf, pdf.contains("Shop One Salesman Shop One " + SALESMAN + "\n1 North Incharge North " + INCHARGE
                + "\nNot Defined Not Defined Not Defined\nNot Defined Not Defined Not Defined\n"));
        // South has none of its two vends.
        assertTrue(pdf, pdf.contains("2 South Incharge South " + INCHARGE2 + " Not Defined 2 Vends"));
    }

    @Test
    public void o11AnOwnerWithoutUnitsHasNoEmployees() {
        Activity reports = reports(owner());
        report(reports, 0);
        waitForToast("No Employees Are Defined Yet..!!!");
    }

    @Test
    public void u13TheUnitsVendsAreAPdf() throws Exception {
        Activity owner = owner();
        createUnit(owner, "North", INCHARGE, "u1", "3");
        Activity unit = logIn("Unit", INCHARGE, "u1");
        createVend(unit, "L2", "Shop One", SALESMAN, "v1");
        createVend(unit, "L14_Urban", "Shop Two", SALESMAN2, "v2");

        Activity reports = reports(unit);
        report(reports, 0);
        String unitId = reports.getIntent().getStringArrayExtra("splitProfileRecieved")[10];
        String pdf = pdfText(reports, unitId + "-VendDetails.pdf");
        assertTrue(pdf, pdf.contains("Owner Name : Ravi"));
        assertTrue(pdf, pdf.contains("Unit Name : North"));
        // Each vend's row: name, licence type and number, address, quotas IMFL, CL and beer, salesman and mobile (cells wrap).
        assertTrue(pdf, pdf.contains("Shop One L2 LIC- Main Road, Salesman\n1 0 NA 0 " + SALESMAN + "\n" + SALESMAN + " Shop One Shop One"));
        assertTrue(pdf, pdf.contains("Shop Two L14_Urban LIC- Main Road, Salesman\n2 NA 0 NA " + SALESMAN2 + "\n" + SALESMAN2 + " Shop Two Shop Two"));
    }

    @Test
    public void u13TheUnitIsRefusedTheOwnersReports() {
        Activity owner = owner();
        createUnit(owner, "North", INCHARGE, "u1", "3");
        Activity reports = reports(logIn("Unit", INCHARGE, "u1"));
        report(reports, 5);
        waitForToast("Liciense Fee Reports are Visible under Owner Login Only..!!!");
        report(reports, 6);
        waitForToast("Excise Statements are Visible under Owner Login Only..!!!");
    }

    // ---- licence fees ----

    @Test
    public void o16TheLicenceFeesPaidWithAVendsIndentsAreAPdf() throws Exception {
        Activity unit = IndentsAndCouponsTest.unitWithTwoVends();
        IndentsAndCouponsTest.submittedIndent(unit);
        String finalized = IndentsAndCouponsTest.pdfText(IndentsAndCouponsTest.attachedPdf(UnitsAndVendsTest.waitForMail("VendAntic-Indent Finalized")));
        String number = finalized.replaceAll("(?s).*Indent Number :(\\d+).*", "$1");
        Activity indent = IndentsAndCouponsTest.indentScreen(unit);
        IndentsAndCouponsTest.pick(indent, R.id.vendname, "Shop 1");
        IndentsAndCouponsTest.pickDate(indent);
        Dialog before = ShadowDialog.getLatestDialog();
        IndentsAndCouponsTest.pickIndent(indent, R.id.btnSendIndent, number);
        IndentsAndCouponsTest.typeIn(IndentsAndCouponsTest.nextDialog(before), R.id.passNumber, "PASS7788");
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Stock Sent Through The Indent..!!!");
        forgetStartedScreens(indent);

        Activity fees = licenceFees(logIn("Owner", IndentsAndCouponsTest.OWNER, "pass1"));
        IndentsAndCouponsTest.pick(fees, R.id.singlevendcalldb, "Shop 1");
        DanceTest.pickDate(fees, R.id.fromDate, 2024, 4, 1);
        DanceTest.pickDate(fees, R.id.toDate, 2024, 4, 31);
        click(fees, R.id.btnSubmit);
        String pdf = pdfText(fees, "Ravi WinesShop 1-licenseFeeReport.pdf");
        assertTrue(pdf, pdf.contains("Vend Name : Shop 1"));
        assertTrue(pdf, pdf.contains("From Date : 2024-05-01"));
        // The indent of 2 boxes of quarts and 1 of pints (20.25 proof litres), its pass and its receipts.
        assertTrue(pdf, pdf.contains("1 " + IndentsAndCouponsTest.DATE + " " + number + " PASS7788 2 0 1 0 0 0 0 0 20.25"));
        // The duties the indent computed: IMFL RED 405 (of 405 in all), IMFL additional RED 198, EDF 36, cess 360.
        assertTrue(pdf, pdf.contains("405.0 0.0 0.0 405.0 198.0 0.0 198.0 36.0 360.0"));
        assertTrue(pdf, pdf.contains("IR101"));
        assertTrue(pdf, pdf.contains("IA102"));
        assertTrue(pdf, pdf.contains("ED103"));
        assertTrue(pdf, pdf.contains("MC104"));
    }

    /** Drops the screens (PDF viewers) that were started and not looked at, so that the next screen is the one a step opens. */
    static void forgetStartedScreens(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The licence fee report (card 5): the first visit fetches the owner's vends and closes, the second lists them. */
    static Activity licenceFees(Activity ownerDashboard) {
        Activity reports = reports(ownerDashboard);
        report(reports, 5);
        Activity first = next(reports);
        assertTrue(first.isFinishing());
        waitFor(() -> !new saveSharedPreference(first).getVendDetails().equals(""));
        report(reports, 5);
        return next(reports);
    }

    // ---- the day's stock, sales and collection ----

    static final String DAY = VendDailyWorkTest.DAY, BRAND = VendDailyWorkTest.BRAND;

    /**
     * A day at Shop 1, entered through the app: the firm's ROYAL OAK rates
     * are 650 a quart and 340 a pint; the unit North dispatches 2 boxes of quarts and 1 of pints
     * (24 and 24 bottles) to Shop 1 for DAY, which Shop 1 receives; Shop 1 sells 3 quarts and 2
     * pints (1950 + 680 = 2630) and collects 2630 in cash. Gives Shop 1's dashboard.
     */
    static Activity dayAtShop1() throws Exception {
        Activity unit = VendDailyWorkTest.unitWithTwoVends();
        Activity shop1 = VendDailyWorkTest.stockVend(unit, "Shop 1", VendDailyWorkTest.SHOP1, "v1", DAY, "2", "1");
        BrandsAndRatesTest.fixRates(BrandsAndRatesTest.rateScreen(logIn("Owner", VendDailyWorkTest.OWNER, "pass1"), 0), "IMFL", "Whisky", BRAND, "650", "340");
        VendDailyWorkTest.sell(VendDailyWorkTest.saleScreen(shop1), DAY, "3", "2");
        Activity collection = VendDailyWorkTest.vendScreen(shop1, 3);
        type(collection, R.id.cashEDIT, "2630");
        VendDailyWorkTest.pickDate(collection, DAY);
        click(collection, R.id.btnSubmit);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Daily Collection Recorded, The Daily Report Is Mailed To The Owner..!!!");
        UnitsAndVendsTest.waitForMail("VendAntic-Daily Report-Shop 1");
        forgetStartedScreens(shop1);
        return shop1;
    }

    /** The owner's (or unit's) report cards after dayAtShop1. */
    static Activity reportsOf(String userType) {
        return reports(userType.equals("Owner") ? logIn("Owner", VendDailyWorkTest.OWNER, "pass1") : logIn("Unit", VendDailyWorkTest.INCHARGE, "u1"));
    }

    /** Picks a date (yyyy-MM-dd) in a report screen's date field, which has the focus. */
    static void pickDate(Activity screen, int field, String date) {
        shadowOf(screen).setCurrentFocus(screen.findViewById(field));
        LocalDate d = LocalDate.parse(date);
        DanceTest.pickDate(screen, field, d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
    }

    /** The daily vend report screen of a vend: the owner's card 1 takes the unit's card first, the unit's goes to the vend tiles. */
    static Activity dailyVendReport(Activity reports, String vend) {
        report(reports, 1);
        Activity tiles = next(reports);
        if (tiles instanceof showUnitData) {
            tiles = UnitsAndVendsTest.openCard(tiles, R.id.showUnitData, 0);
        }
        return UnitsAndVendsTest.openCard(tiles, R.id.showVendRecycleView, UnitsAndVendsTest.cardPosition(tiles, R.id.showVendRecycleView, vend));
    }

    /** Picks the date on the daily vend report, shows the report and gives the text of the PDF it opens. */
    static String vendDayReport(Activity report, String date) throws Exception {
        ShadowToast.reset();
        pickDate(report, R.id.toDate, date);
        waitForToast("Report is generated please press submit button to view the report..!!");
        click(report, R.id.btnSubmit);
        android.content.Intent view = shadowOf(report).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        return IndentsAndCouponsTest.pdfText(new com.itextpdf.text.pdf.PdfReader(view.getData().getPath()));
    }

    /** Picks the date on a report screen with a SHOW button (collections, quotas), shows the report and gives its text. */
    static String dateReport(Activity screen, String date, String file) throws Exception {
        ShadowToast.reset();
        pickDate(screen, R.id.toDate, date);
        waitForToast("Report is generated please press SHOW button to view the report..!!");
        click(screen, R.id.btnSubmit);
        return pdfText(screen, file);
    }

    // ---- daily vend report ----

    @Test
    public void o12TheOwnersDailyVendReportOfADay() throws Exception {
        dayAtShop1();
        Activity report = dailyVendReport(reportsOf("Owner"), "Shop 1");
        assertTrue(report instanceof reportSelectDate);
        assertEquals("Shop 1", UnitsAndVendsTest.text(report, R.id.vendNameR));
        String pdf = vendDayReport(report, DAY);
        assertTrue(pdf, pdf.contains("Firm Name : Ravi Wines"));
        assertTrue(pdf, pdf.contains("Vend Name : Shop 1"));
        assertTrue(pdf, pdf.contains("Report Date: " + DAY));
        // Received 24 quarts and 24 pints; sold 3 and 2 at 650 and 340.
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 0 0 0 0 24 24 0 0 24 24 0 0 3 2 0 0 650 340 0 0 1950 680 0 0 2630"));
        assertTrue(pdf, pdf.contains("Total Amount as per System (INR) : 2630"));
    }

    @Test
    public void o12ADayWithoutSalesGivesAnEmptyReport() throws Exception {
        Activity owner = owner();
        createUnit(owner, "North", INCHARGE, "u1", "2");
        createVend(logIn("Unit", INCHARGE, "u1"), "L2", "Shop One", SALESMAN, "v1");

        String pdf = vendDayReport(dailyVendReport(reports(owner), "Shop One"), "2024-06-04");
        assertTrue(pdf, pdf.contains("Report Date: 2024-06-04"));
        assertFalse(pdf, pdf.contains("\n1 "));
        assertTrue(pdf, pdf.contains("Total Amount as per System (INR) : 0"));
    }

    // ---- stock position ----

    @Test
    public void o13TheStockPositionOfAllVendsAndOfOne() throws Exception {
        dayAtShop1();
        Activity reports = reportsOf("Owner");
        report(reports, 2);
        Activity stock = next(reports);
        click(stock, R.id.btnSubmit);
        String pdf = pdfText(stock, "Ravi Wines-StockPosition.pdf");
        // 24 - 3 quarts and 24 - 2 pints at Shop 1, the only vend with stock, and in all.
        assertTrue(pdf, pdf.contains("Shop 1 Total"));
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 21 22 0 0 21 22 0 0"));

        pdf = singleVendStock(stock, "Shop 1");
        assertTrue(pdf, pdf.contains("Vend Name : Shop 1"));
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 21 22 0 0"));
        assertEquals(android.view.View.INVISIBLE, stock.findViewById(R.id.progressBar7).getVisibility());
    }

    /** Chooses "Single Vend" and the vend on the stock position screen, generates the report and gives its text. */
    static String singleVendStock(Activity stock, String vend) throws Exception {
        ((android.widget.RadioGroup) stock.findViewById(R.id.rgroup)).check(R.id.singlevend);
        waitFor(() -> ((android.widget.AutoCompleteTextView) stock.findViewById(R.id.singlevendcalldb)).getAdapter() != null);
        IndentsAndCouponsTest.pick(stock, R.id.singlevendcalldb, vend);
        click(stock, R.id.btnSubmit);
        return pdfText(stock, "Ravi Wines" + vend + "-stockPosition.pdf");
    }

    // ---- daily collection ----

    @Test
    public void o14TheDailyCollectionOfTheVends() throws Exception {
        dayAtShop1();
        Activity reports = reportsOf("Owner");
        report(reports, 3);
        String pdf = dateReport(next(reports), DAY, "Ravi Wines-dailyCollection" + DAY + ".pdf");
        // Shop 1 collected 2630 in cash on the day and nothing before it in the year; Shop 2 nothing.
        assertTrue(pdf, pdf.contains("1 Shop 1 L2 0 0 0 0 2630 0 0 2630 2630"));
        assertTrue(pdf, pdf.contains("2 Shop 2 L2 0 0 0 0 0 0 0 0 0"));
    }

    // ---- quota ----

    @Test
    public void o15TheQuotaSoldOutByTheVends() throws Exception {
        dayAtShop1();
        Activity reports = reportsOf("Owner");
        report(reports, 4);
        String pdf = dateReport(next(reports), DAY, "Ravi Wines-quotaReport" + DAY + ".pdf");
        // Shop 1 sold 5 bottles of IMFL in the year up to the day.
        assertTrue(pdf, pdf.contains("1 Shop 1 L2 0 NA 5 0"));
        assertTrue(pdf, pdf.contains("2 Shop 2 L2 0 NA 0 0"));
    }

    // ---- excise statement ----

    @Test
    public void o17TheExciseStatementOfAVend() throws Exception {
        dayAtShop1();
        Activity reports = reportsOf("Owner");
        report(reports, 6);
        Activity units = next(reports);
        Activity tiles = UnitsAndVendsTest.openCard(units, R.id.showUnitData, 0);
        Activity statement = UnitsAndVendsTest.openCard(tiles, R.id.showVendRecycleView, UnitsAndVendsTest.cardPosition(tiles, R.id.showVendRecycleView, "Shop 1"));
        assertTrue(statement instanceof vatStatements);
        click(statement, R.id.btnSubmit);
        waitForToast("Kindly Select FROM Date from the Calender...!!!");
        pickDate(statement, R.id.fromDate, "2024-06-01");
        pickDate(statement, R.id.toDate, "2024-06-30");
        click(statement, R.id.btnSubmit);
        String pdf = pdfText(statement, "Ravi WinesShop 1-exciseStatement.pdf");
        assertTrue(pdf, pdf.contains("Vend Name : Shop 1"));
        assertTrue(pdf, pdf.contains("1 " + DAY + " 24 24 0 0 3 2 0 0 2630.00"));
        assertTrue(pdf, pdf.contains("Total 24 24 0 0 3 2 0 0 2630.00"));
    }

    @Test
    public void o17AStatementOfDaysWithoutStockIsRefused() {
        Activity owner = owner();
        createUnit(owner, "North", INCHARGE, "u1", "2");
        createVend(logIn("Unit", INCHARGE, "u1"), "L2", "Shop One", SALESMAN, "v1");
        Activity reports = reports(owner);
        report(reports, 6);
        Activity tiles = UnitsAndVendsTest.openCard(next(reports), R.id.showUnitData, 0);
        Activity statement = UnitsAndVendsTest.openCard(tiles, R.id.showVendRecycleView, 0);
        pickDate(statement, R.id.fromDate, "2024-06-01");
        pickDate(statement, R.id.toDate, "2024-06-30");
        click(statement, R.id.btnSubmit);
        waitForToast("No Records Found For This Report..!!!");
        assertEquals(android.view.View.INVISIBLE, statement.findViewById(R.id.progressBar7).getVisibility());
    }

    // ---- the unit's reports ----

    @Test
    public void u13TheUnitsStockPositionsCollectionQuotaAndDailyVendReport() throws Exception {
        dayAtShop1();
        Activity reports = reportsOf("Unit");
        report(reports, 2);
        Activity stock = next(reports);
        click(stock, R.id.btnSubmit);
        String pdf = pdfText(stock, "Ravi Wines-StockPosition.pdf");
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 21 22 0 0 21 22 0 0"));
        pdf = singleVendStock(stock, "Shop 1");
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 21 22 0 0"));
        report(reports, 3);
        pdf = dateReport(next(reports), DAY, "Ravi Wines-dailyCollection" + DAY + ".pdf");
        assertTrue(pdf, pdf.contains("1 Shop 1 L2 0 0 0 0 2630 0 0 2630 2630"));
        report(reports, 4);
        pdf = dateReport(next(reports), DAY, "Ravi Wines-quotaReport" + DAY + ".pdf");
        assertTrue(pdf, pdf.contains("1 Shop 1 L2 0 NA 5 0"));
        pdf = vendDayReport(dailyVendReport(reports, "Shop 1"), DAY);
        assertTrue(pdf, pdf.contains("Total Amount as per System (INR) : 2630"));
    }

    // ---- the vend's reports ----

    @Test
    public void v8TheVendsUnitAndOwnRateLists() throws Exception {
        Activity owner = BrandsAndRatesTest.firmWithAVend();
        // The vend rate screen's first look fetches the vends and closes.
        Activity fetching = BrandsAndRatesTest.rateScreen(owner, 1);
        waitFor(() -> !new saveSharedPreference(fetching).getVendDetails().equals(""));
        BrandsAndRatesTest.fixVendRates(BrandsAndRatesTest.rateScreen(owner, 1), "Shop One", "600", "310", "160");
        Activity reports = VendDailyWorkTest.vendScreen(logIn("Vend", BrandsAndRatesTest.SALESMAN, "vpass"), 2);
        BrandsAndRatesTest.listRow(reports.findViewById(R.id.topLevelVend), 0);
        String pdf = pdfText(reports, "Ravi WinesNorth-brandRates.pdf");
        // The unit's list has the firm's rates (the unit fixed none); the vend's list its own.
        assertTrue(pdf, pdf.contains("Unit Name : North"));
        assertTrue(pdf, pdf.contains(BRAND + " " + LocalDate.now() + " 650 340 0 0"));
        BrandsAndRatesTest.listRow(reports.findViewById(R.id.topLevelVend), 1);
        pdf = pdfText(reports, "Ravi WinesNorth-brandRates.pdf");
        assertTrue(pdf, pdf.contains(BRAND + " " + LocalDate.now() + " 600 310 160 0"));
    }

    @Test
    public void v9TheVendsDailyReport() throws Exception {
        Activity shop1 = dayAtShop1();
        Activity reports = VendDailyWorkTest.vendScreen(shop1, 2);
        BrandsAndRatesTest.listRow(reports.findViewById(R.id.topLevelVend), 2);
        Activity report = next(reports);
        assertEquals("Shop 1", UnitsAndVendsTest.text(report, R.id.vendNameR));
        String pdf = vendDayReport(report, DAY);
        assertTrue(pdf, pdf.contains("Unit Name : North"));
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 0 0 0 0 24 24 0 0 24 24 0 0 3 2 0 0 650 340 0 0 1950 680 0 0 2630"));
        assertTrue(pdf, pdf.contains("Total Amount as per System (INR) : 2630"));
    }

    @Test
    public void v10TheVendsStockPosition() throws Exception {
        Activity shop1 = dayAtShop1();
        Activity reports = VendDailyWorkTest.vendScreen(shop1, 2);
        BrandsAndRatesTest.listRow(reports.findViewById(R.id.topLevelVend), 3);
        String pdf = pdfText(reports, "Ravi WinesShop 1-stockPosition.pdf");
        assertTrue(pdf, pdf.contains("1 " + BRAND + " 21 22 0 0"));
    }
}
