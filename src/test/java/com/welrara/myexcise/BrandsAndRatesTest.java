package com.welrara.myexcise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Brands and rates: TechOps adds (T1) and approves or rejects brands (T2), a unit adds one (U5);
 * owners and units fix rates (O7, U6, O8, U7), view the rate lists (O9) and their QR codes (O10).
 */
public class BrandsAndRatesTest extends AppTest {

    /**
     * Mobile number the app records for brands that TechOps adds, and where it sends their
     * approval SMS. The tests assert on it; it is not used to log in.
     */
    static final String OWNER = "9876500061", INCHARGE = "9876500071", SALESMAN = "9876500081", TECHOPS_ADDER = "1111111111";

    @Test
    public void t1TechOpsAddsABrandThatWaitsForApproval() {
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        assertTrue(techOps instanceof techopsDashboard);
        addBrand(techOps, "IMFL", "Whisky", "Royal Oak", "500", "700");

        Activity approve = pendingBrands(techOps);
        Spinner names = approve.findViewById(R.id.brandName);
        assertEquals(1, names.getCount());
        // Names are stored upper-cased: "Royal Oak" as entered comes back as "ROYAL OAK".
        assertEquals("ROYAL OAK", names.getItemAtPosition(0));
        assertEquals("Whisky", text(approve, R.id.brandCat));
        assertEquals(TECHOPS_ADDER, text(approve, R.id.brandAddedByMobile));
        // The approval screen shows the quart MRP (700), not the MSP (500) entered with it.
        assertEquals("700", text(approve, R.id.mrp));
    }

    @Test
    public void t2TechOpsApprovesOneBrandAndRejectsAnother() {
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        addBrand(techOps, "IMFL", "Whisky", "Royal Oak", "500", "700");
        addBrand(techOps, "IMFL", "Whisky", "Blue Crest", "400", "600");

        Activity approve = pendingBrands(techOps);
        // The MRP is edited before approving. The approval still succeeds with the changed field.
        type(approve, R.id.mrp, "720");
        click(approve, R.id.btnSubmit);
        waitForToast("Brand Approved Successfully..!!!");
        // The count is the number of messages to wait for at this mobile. The first one is this
        // approval; the rejection below makes the second.
        assertTrue(waitForSms(TECHOPS_ADDER, 1).startsWith("Brand Name : ROYAL OAK added by you"));
        assertTrue(sms(TECHOPS_ADDER).get(0).contains("Approved"));
        // The approved brand has left the list, so the rejected one must be picked by name.
        choose(approve.findViewById(R.id.brandName), "BLUE CREST");
        click(approve, R.id.btnReject);
        waitForToast("Brand Rejected..!!!");
        assertTrue(waitForSms(TECHOPS_ADDER, 2).startsWith("Brand Name : BLUE CREST added by you"));
        assertTrue(sms(TECHOPS_ADDER).get(1).contains("Rejected"));

        // Neither waits any more.
        ShadowToast.reset();
        techOpsRow(techOps, 1);
        waitForToast("No Brands Are Pending For Approval..!!!");
    }

    @Test
    public void aBrandWithNoNameIsRefused() {
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        techOpsRow(techOps, 0);
        Activity add = next(techOps);
        choose(add.findViewById(R.id.brandTypeAddBrand), "IMFL");
        choose(add.findViewById(R.id.brandCategoryAddBrand), "Whisky");
        click(add, R.id.btnSubmit);
        waitForToast("Kindly Enter The Brand Name..!!!");

        // The refused brand was never stored, so nothing is waiting for approval.
        techOpsRow(techOps, 1);
        waitForToast("No Brands Are Pending For Approval..!!!");
    }

    @Test
    public void o7TheOwnerFixesRatesOfAnApprovedBrandForAllUnits() {
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        addApprovedBrand(techOps, "IMFL", "Whisky", "Royal Oak", "500", "700");
        addApprovedBrand(techOps, "RTD", "Vodka Based", "Breezer", "60", "90");
        addBrand(techOps, "IMFL", "Whisky", "Blue Crest", "400", "600");
        Activity owner = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");

        Activity fix = rateScreen(owner, 0);
        assertTrue(fix instanceof rateFixation);
        Spinner brands = chooseBrands(fix, "IMFL", "Whisky");
        // Only the approved brand is offered; the one still waiting for approval is not.
        assertEquals(2, brands.getCount());
        // Submit stays disabled until a brand is chosen.
        assertFalse(fix.findViewById(R.id.btnSubmit).isEnabled());
        choose(brands, "ROYAL OAK");
        // The approved quart MRP is shown as the reference next to the rates being fixed.
        assertEquals("700", text(fix, R.id.gqMRPP));
        type(fix, R.id.sqMRP, "650");
        type(fix, R.id.spMRP, "340");
        click(fix, R.id.btnSubmit);
        waitForToast("Rates Fixed Successfully..!!!");

        // An RTD brand has no pint size, so its quart rate alone is fixed.
        Activity rtd = rateScreen(owner, 0);
        choose(chooseBrands(rtd, "RTD", "Vodka Based"), "BREEZER");
        type(rtd, R.id.sqMRP, "90");
        // The same success toast was already shown above; without the reset the wait would pass on
        // the old one.
        ShadowToast.reset();
        click(rtd, R.id.btnSubmit);
        waitForToast("Rates Fixed Successfully..!!!");
    }

    @Test
    public void o9TheFirmsRateListIsAPdf() throws Exception {
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        addApprovedBrand(techOps, "IMFL", "Whisky", "Royal Oak", "500", "700");
        Activity owner = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        fixRates(rateScreen(owner, 0), "IMFL", "Whisky", "ROYAL OAK", "650", "340");

        Activity view = rateScreen(owner, 2);
        click(view, R.id.btnSubmit);
        String pdf = pdfText(view, "Ravi Wines-FixedBrandRates.pdf");
        assertTrue(pdf, pdf.contains("Firm Name : Ravi Wines"));
        assertTrue(pdf, pdf.contains("ROYAL OAK"));
        // The row is the date followed by quart, pint, nip and a fourth rate: 650 quart, 340 pint,
        // then 0 for the nip and fourth rates, which were left unfixed.
        assertTrue(pdf, pdf.contains(java.time.LocalDate.now() + " 650 340 0 0"));
    }

    @Test
    public void aRateLeftEmptyIsRefused() {
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        addApprovedBrand(techOps, "IMFL", "Whisky", "Royal Oak", "500", "700");
        Activity owner = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        Activity fix = rateScreen(owner, 0);
        choose(chooseBrands(fix, "IMFL", "Whisky"), "ROYAL OAK");
        type(fix, R.id.spMRP, "340");
        click(fix, R.id.btnSubmit);
        // The quart rate is required even when the pint rate is given.
        waitForToast("Quarts Rate Can Not Be Empty..!!!");

        Activity view = rateScreen(owner, 2);
        click(view, R.id.btnSubmit);
        // The refused submit stored nothing, so there is no list to report.
        waitForToast("No Rates Are Fixed Yet..!!!");
    }

    @Test
    public void u5AUnitAddsABrandThatTechOpsApproves() {
        Activity owner = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        Activity unit = UnitsAndVendsTest.defineUnit(owner, "North", INCHARGE, "upass", "2");
        UnitsAndVendsTest.unitRow(unit, 2);
        Activity add = next(unit);
        fillBrand(add, "BEER", "Strong Beer", "Hill Top", "90", "120");

        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        Activity approve = pendingBrands(techOps);
        assertEquals("HILL TOP", ((Spinner) approve.findViewById(R.id.brandName)).getSelectedItem());
        assertEquals(INCHARGE, text(approve, R.id.brandAddedByMobile));
        click(approve, R.id.btnSubmit);
        waitForToast("Brand Approved Successfully..!!!");
        // Waits for a second message at the in-charge's mobile, because an earlier one reaches it
        // before the approval.
        assertTrue(waitForSms(INCHARGE, 2).startsWith("Brand Name : HILL TOP added by you"));
    }

    @Test
    public void o8TheOwnerFixesRatesForOneVend() throws Exception {
        Activity owner = firmWithAVend();
        // With no vends kept yet, the screen fetches them and closes; the next time it lists them.
        Activity fetching = rateScreen(owner, 1);
        // On the first visit the screen only fetches vends into shared preferences and finishes.
        assertTrue(fetching.isFinishing());
        // The next visit lists vends only once they are kept, so wait until the preference is
        // non-empty.
        waitFor(() -> !new saveSharedPreference(fetching).getVendDetails().equals(""));
        fixVendRates(rateScreen(owner, 1), "Shop One", "600", "310", "160");

        Activity view = rateScreen(owner, 2);
        String pdf = vendRateList(view, "Shop One", "Ravi Wines-North-brandRates.pdf");
        assertTrue(pdf, pdf.contains("Vend Name : Shop One"));
        // The vend's own rate, not the firm's.
        assertTrue(pdf, pdf.contains("ROYAL OAK " + java.time.LocalDate.now() + " 600 310 160 0"));
    }

    @Test
    public void o8AVendAndABrandPickedAfterTypingAreTheOnesFixed() throws Exception {
        Activity owner = firmWithAVend();
        addApprovedBrand(logIn("Owner", TECHOPS, STAFF_PASSWORD), "IMFL", "Whisky", "Golden Barrel", "500", "800");
        UnitsAndVendsTest.createVend(logIn("Unit", INCHARGE, "upass"), "L2", "Hill Shop", "9876500082", "vpass");
        // The second vend is created before the first fetch, so both vends are kept together.
        assertTrue(rateScreen(owner, 1).isFinishing());
        waitFor(() -> !new saveSharedPreference(owner).getVendDetails().equals(""));

        // Second in each list, first in it once a few letters are typed.
        Activity fix = rateScreen(owner, 1);
        pickAfterTyping(fix.findViewById(R.id.singlevendcalldb), "Hil", "Hill Shop");
        pickItem(fix.findViewById(R.id.categoryAuto), "IMFL");
        pickItem(fix.findViewById(R.id.brandCat), "Whisky");
        // The brand list loads in the background; picking before the progress bar hides would find
        // no brands.
        waitFor(() -> fix.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        pickAfterTyping(fix.findViewById(R.id.brandnameAuto), "GOL", "GOLDEN BARREL");
        assertEquals("800", text(fix, R.id.gqMRPP));
        type(fix, R.id.sqMRP, "111");
        type(fix, R.id.spMRP, "222");
        type(fix, R.id.snMRP, "333");
        click(fix, R.id.btnSubmit);
        waitForToast("Rates Fixed Successfully..!!!");

        String today = java.time.LocalDate.now().toString();
        String pdf = vendRateList(rateScreen(owner, 2), "Hill Shop", "Ravi Wines-North-brandRates.pdf");
        // The new vend gets its own rate for the brand fixed here, and the firm's rate for the
        // brand it did not fix.
        assertTrue(pdf, pdf.contains("ROYAL OAK " + today + " 650 340 0 0"));
        assertTrue(pdf, pdf.contains("GOLDEN BARREL " + today + " 111 222 333 0"));
        pdf = vendRateList(rateScreen(owner, 2), "Shop One", "Ravi Wines-North-brandRates.pdf");
        assertTrue(pdf, pdf.contains("ROYAL OAK " + today + " 650 340 0 0"));
        // Rates fixed for one vend never reach another vend of the same unit.
        assertFalse(pdf, pdf.contains("111"));
    }

    @Test
    public void o9EachUnitsRateListHasTheRatesThatApplyInIt() throws Exception {
        Activity owner = firmWithAVend();
        Activity west = UnitsAndVendsTest.defineUnit(owner, "West", "9876500072", "wpass", "2");
        UnitsAndVendsTest.createVend(west, "L2", "West Shop", "9876500083", "vpass");
        Activity north = logIn("Unit", INCHARGE, "upass");
        fixRates(rateScreen(north, 0), "IMFL", "Whisky", "ROYAL OAK", "640", "335");
        // The unit's list has two date columns before the rates, both today here.
        String rates = "ROYAL OAK " + java.time.LocalDate.now() + " " + java.time.LocalDate.now();

        // The unit's own list: its rate over the firm's.
        String pdf = unitRateList(rateScreen(north, 2), null, "Ravi WinesNorth-brandRates.pdf");
        assertTrue(pdf, pdf.contains("Unit Name : North"));
        assertTrue(pdf, pdf.contains(rates + " 640 335 0 0"));

        // The owner picks a unit among those of the owner's vends, fetched on the first look.
        Activity fetching = rateScreen(owner, 2);
        ((RadioGroup) fetching.findViewById(R.id.rgroup)).check(R.id.unit);
        assertTrue(fetching.isFinishing());
        waitFor(() -> !new saveSharedPreference(owner).getVendDetails().equals(""));
        pdf = unitRateList(rateScreen(owner, 2), "West", "Ravi WinesWest-brandRates.pdf");
        // West fixed no rates of its own, so it shows the firm's 650/340.
        assertTrue(pdf, pdf.contains(rates + " 650 340 0 0"));
        pdf = unitRateList(rateScreen(owner, 2), "North", "Ravi WinesNorth-brandRates.pdf");
        assertTrue(pdf, pdf.contains(rates + " 640 335 0 0"));
    }

    /** Chooses "Single Unit" on the rate-list screen, picks the unit (the owner's choice), generates the report and gives the PDF's text. */
    static String unitRateList(Activity view, String unit, String file) throws java.io.IOException {
        ((RadioGroup) view.findViewById(R.id.rgroup)).check(R.id.unit);
        // Only the owner picks a unit. Submit stays disabled until a unit is chosen.
        if (unit != null) {
            assertFalse(view.findViewById(R.id.btnSubmit).isEnabled());
            pickItem(view.findViewById(R.id.singlevendfromdb), unit);
        }
        click(view, R.id.btnSubmit);
        return pdfText(view, file);
    }

    @Test
    public void u6TheUnitsRatesApplyAtItsVendsOverTheFirms() throws Exception {
        firmWithAVend();
        Activity unit = logIn("Unit", INCHARGE, "upass");
        Activity fix = rateScreen(unit, 0);
        assertTrue(fix instanceof rateFixation);
        fixRates(fix, "IMFL", "Whisky", "ROYAL OAK", "620", "330");

        String pdf = vendRateList(unitVendRateList(unit), "Shop One", "Ravi Wines-North-brandRates.pdf");
        assertTrue(pdf, pdf.contains("ROYAL OAK " + java.time.LocalDate.now() + " 620 330 0 0"));
    }

    @Test
    public void u7TheUnitFixesAVendsRatesAndViewsTheFirmsList() throws Exception {
        firmWithAVend();
        Activity unit = logIn("Unit", INCHARGE, "upass");
        UnitsAndVendsTest.vendTiles(unit);
        waitFor(() -> !new saveSharedPreference(unit).getVendDetailsUnit().equals(""));
        fixVendRates(rateScreen(unit, 1), "Shop One", "610", "320", "170");

        String pdf = vendRateList(unitVendRateList(unit), "Shop One", "Ravi Wines-North-brandRates.pdf");
        assertTrue(pdf, pdf.contains("ROYAL OAK " + java.time.LocalDate.now() + " 610 320 170 0"));
        // The firm's list still has the firm's rates.
        Activity view = rateScreen(unit, 2);
        click(view, R.id.btnSubmit);
        pdf = pdfText(view, "Ravi Wines-FixedBrandRates.pdf");
        assertTrue(pdf, pdf.contains("ROYAL OAK " + java.time.LocalDate.now() + " 650 340 0 0"));
    }

    @Test
    public void o10EachVendsRateListHasAQrCodeToShare() throws Exception {
        Activity owner = firmWithAVend();
        Activity view = rateScreen(owner, 2);
        click(view, R.id.btnQRCode);
        // The first tap only fetches the vends; the second tap opens the code screen.
        waitForToast("Your Vends Are Fetched, Please Tap Again..!!!");
        click(view, R.id.btnQRCode);
        Activity codes = next(view);
        assertTrue(codes instanceof showRateFixQRCodes);

        View row = UnitsAndVendsTest.card(codes, R.id.showVendRecycleView, 0);
        assertEquals("Shop One", UnitsAndVendsTest.text(row, R.id.vendNameQR));
        // The vend ID is the ninth '#'-separated field of the kept vend details.
        String vendId = new saveSharedPreference(codes).getVendDetails().split("#")[8];
        assertEquals("Rate List : Ravi Wines - North - Shop One - Vend ID " + vendId, decode(row.findViewById(R.id.vendQRImage)));

        // Sharing goes through a chooser whose wrapped intent is a PNG ACTION_SEND with a stream
        // attached.
        assertTrue(row.findViewById(R.id.share).performClick());
        Intent chooser = shadowOf(codes).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /**
     * TechOps approves brand ROYAL OAK (IMFL, Whisky, MRP 700); the owner (Ravi Wines) fixes the
     * firm's rates 650/340, defines unit North (in-charge INCHARGE, password "upass") and the unit
     * adds vend Shop One. Gives the owner's dashboard.
     */
    static Activity firmWithAVend() {
        Activity techOps = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        addApprovedBrand(techOps, "IMFL", "Whisky", "Royal Oak", "500", "700");
        Activity owner = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        fixRates(rateScreen(owner, 0), "IMFL", "Whisky", "ROYAL OAK", "650", "340");
        Activity unit = UnitsAndVendsTest.defineUnit(owner, "North", INCHARGE, "upass", "2");
        UnitsAndVendsTest.createVend(unit, "L2", "Shop One", SALESMAN, "vpass");
        return owner;
    }

    /** Fixes a vend's quart, pint and nip rates of ROYAL OAK (IMFL, Whisky) on the vend rate screen. */
    static void fixVendRates(Activity fix, String vend, String quart, String pint, String nip) {
        assertTrue(fix instanceof rateFixationVend);
        pickItem(fix.findViewById(R.id.singlevendcalldb), vend);
        pickItem(fix.findViewById(R.id.categoryAuto), "IMFL");
        pickItem(fix.findViewById(R.id.brandCat), "Whisky");
        waitFor(() -> fix.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        pickItem(fix.findViewById(R.id.brandnameAuto), "ROYAL OAK");
        assertEquals("700", text(fix, R.id.gqMRPP));
        type(fix, R.id.sqMRP, quart);
        type(fix, R.id.spMRP, pint);
        type(fix, R.id.snMRP, nip);
        click(fix, R.id.btnSubmit);
        waitForToast("Rates Fixed Successfully..!!!");
    }

    /** The unit's rate-list screen, once its vends are kept (the first look at "Single Vend" fetches them and closes it). */
    static Activity unitVendRateList(Activity unit) {
        // Fetches only when nothing is kept. Once vends are kept, "Single Vend" no longer closes
        // the screen, and the check below would fail.
        if (new saveSharedPreference(unit).getVendDetailsUnit().equals("")) {
            Activity view = rateScreen(unit, 2);
            ((RadioGroup) view.findViewById(R.id.rgroup)).check(R.id.singlevend);
            assertTrue(view.isFinishing());
            waitFor(() -> !new saveSharedPreference(unit).getVendDetailsUnit().equals(""));
        }
        return rateScreen(unit, 2);
    }

    /** Chooses "Single Vend" and the vend on the rate-list screen, generates the report and gives the PDF's text. */
    static String vendRateList(Activity view, String vend, String file) throws java.io.IOException {
        ((RadioGroup) view.findViewById(R.id.rgroup)).check(R.id.singlevend);
        assertFalse(view.findViewById(R.id.btnSubmit).isEnabled());
        pickItem(view.findViewById(R.id.singlevendfromdb), vend);
        click(view, R.id.btnSubmit);
        return pdfText(view, file);
    }

    /** Picks the item with this text in a field's drop-down list. */
    static void pickItem(AutoCompleteTextView field, String item) {
        // Matches on the item's toString, so the text must be exact, with the same case.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).toString().equals(item)) {
                UnitsAndVendsTest.pick(field, i);
                assertEquals(item, field.getText().toString());
                return;
            }
        }
        // Fails fast instead of picking nothing when the item is absent.
        throw new AssertionError(item + " is not offered");
    }

    /** Types into a field until its drop-down list is filtered, and picks the item from what is left, as a user does. */
    static void pickAfterTyping(AutoCompleteTextView field, String typed, String item) {
        // Counted before typing, so the wait below knows when filtering has happened. Typed text
        // that every item matches would never shrink the list, and the wait would time out.
        int all = field.getAdapter().getCount();
        field.requestFocus();
        field.setText(typed);
        waitFor(() -> field.getAdapter().getCount() < all);
        pickItem(field, item);
    }

    /** The text of the QR code an ImageView shows. */
    static String decode(ImageView image) throws Exception {
        // Only works when the view holds a BitmapDrawable. The pixels go to the reader as packed
        // ARGB ints, row stride equal to the width.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Opens a row of the rate menu (0 fix rates, 1 fix rates for a vend, 2 rate lists) from an owner's or a unit's dashboard. */
    static Activity rateScreen(Activity dashboard, int row) {
        // The owner's dashboard has its own row helper; a unit's dashboard is a plain ListView. In
        // both, row 3 opens the rate menu.
        if (dashboard instanceof ownerDashboardNew) {
            AccountTest.ownerRow(dashboard, 3);
        } else {
            listRow(dashboard.findViewById(R.id.topLevel), 3);
        }
        Activity menu = next(dashboard);
        listRow(menu.findViewById(R.id.topLevel), row);
        return next(menu);
    }

    /** Chooses type and category on the rate screen and gives its brand list once it is filled. */
    static Spinner chooseBrands(Activity fix, String type, String category) {
        choose(fix.findViewById(R.id.brandType), type);
        choose(fix.findViewById(R.id.brandCat), category);
        Spinner brands = fix.findViewById(R.id.brandName);
        // progressBar4 hides once the brand list for the type and category has been fetched.
        waitFor(() -> fix.findViewById(R.id.progressBar4).getVisibility() != View.VISIBLE);
        return brands;
    }

    /** Fixes the quart and pint rates of a brand on the rate screen. */
    static void fixRates(Activity fix, String type, String category, String brand, String quart, String pint) {
        choose(chooseBrands(fix, type, category), brand);
        type(fix, R.id.sqMRP, quart);
        type(fix, R.id.spMRP, pint);
        click(fix, R.id.btnSubmit);
        waitForToast("Rates Fixed Successfully..!!!");
    }

    /** Waits for the screen to open the PDF it made, and gives the PDF's text. */
    static String pdfText(Activity screen, String file) throws java.io.IOException {
        waitFor(() -> {
            // Peeks so the intent stays queued for the check below, which takes it.
            Intent opened = shadowOf(screen).peekNextStartedActivity();
            return opened != null && Intent.ACTION_VIEW.equals(opened.getAction());
        });
        // The URI carries the file name encoded: "a b.pdf" ends as "a%20b.pdf".
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().toString().endsWith(android.net.Uri.encode(file)));
        com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(new java.io.File(screen.getFilesDir(), file).getPath());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs to the page count inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** Adds a brand through TechOps' "Add Brands" row, with its quart MSP and MRP. */
    static void addBrand(Activity techOps, String type, String category, String name, String msp, String mrp) {
        techOpsRow(techOps, 0);
        Activity add = next(techOps);
        fillBrand(add, type, category, name, msp, mrp);
    }

    /** Fills the add-brand form and submits it. */
    static void fillBrand(Activity add, String type, String category, String name, String msp, String mrp) {
        ShadowToast.reset();
        choose(add.findViewById(R.id.brandTypeAddBrand), type);
        choose(add.findViewById(R.id.brandCategoryAddBrand), category);
        type(add, R.id.brandName, name);
        type(add, R.id.brandComp, "Spirits Ltd");
        type(add, R.id.registeredState, "Punjab");
        // Derived from the name's length: "Royal Oak" gives "REG-9".
        type(add, R.id.registrationNumber, "REG-" + name.length());
        type(add, R.id.msp, msp);
        type(add, R.id.mrp, mrp);
        // Every brand gets the same pint MSP and MRP. The tests only vary quart prices.
        type(add, R.id.pMSP, "250");
        type(add, R.id.pMRP, "360");
        click(add, R.id.btnSubmit);
        waitForToast("Brand Added Successfully, It Is Sent For Approval..!!!");
    }

    /** TechOps' "Approve Brands" row: the approval screen with the brands that wait. */
    static Activity pendingBrands(Activity techOps) {
        techOpsRow(techOps, 1);
        return next(techOps);
    }

    /** TechOps adds a brand and approves it as it was entered. */
    static void addApprovedBrand(Activity techOps, String type, String category, String name, String msp, String mrp) {
        addBrand(techOps, type, category, name, msp, mrp);
        Activity approve = pendingBrands(techOps);
        // Approves the brand the screen selects first. Callers add one brand before each approval,
        // so that brand is the one just added.
        click(approve, R.id.btnSubmit);
        waitForToast("Brand Approved Successfully..!!!");
    }

    static void techOpsRow(Activity techOps, int position) {
        listRow(techOps.findViewById(R.id.topLevel), position);
    }

    /** Taps a row of a ListView whose rows come from its entries. */
    static void listRow(ListView list, int position) {
        // The row view is built unattached from the adapter. Position doubles as the row id.
        assertTrue(list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
    }

    /**
     * Picks the item with this text in a Spinner, and lets its listener run (once, as on a phone:
     * Robolectric's setSelection(int) also calls the listener itself).
     */
    static void choose(Spinner spinner, String item) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(item)) {
                spinner.setSelection(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(item, spinner.getSelectedItem().toString());
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
