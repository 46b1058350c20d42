package com.welrara.myexcise;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.welrara.myexcise.BrandsAndRatesTest.pdfText;
import static com.welrara.myexcise.UnitsAndVendsTest.card;
import static com.welrara.myexcise.UnitsAndVendsTest.createUnit;
import static com.welrara.myexcise.UnitsAndVendsTest.createVend;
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
        Activity fees = next(reports);
        // The vend list has the focus, which the date pickers look at.
        shadowOf(fees).setCurrentFocus(fees.findViewById(R.id.singlevendcalldb));
        return fees;
    }
}
