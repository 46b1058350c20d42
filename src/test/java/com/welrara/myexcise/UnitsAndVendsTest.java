/*
 * Tests owner, unit and vend administration by driving real screens in the order a user would.
 * Static helpers chain together: owner() signs up, createUnit/defineUnit fill a free unit slot,
 * and createVend/addVend fill a free vend tile. Each step opens the following activity with next()
 * and waits for the SMS or toast the app sends. Card lists are RecyclerViews laid out by hand so
 * their view holders exist; a card is found by its title, and "Not Defined" marks a free slot.
 * Screens pass records as '#'-separated fields, with '&' between rows, and the tests split them
 * and check fields by index.
 */
package com.welrara.myexcise;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import jakarta.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Owner and unit administration: units (O2-O5, U1), vends (O6, U2-U4), coupons (O21), the owner's
 * toolbar (O20), unit and vend logins (J2), the multi-unit master (J3) and the unit's logout (J10).
 */
public class UnitsAndVendsTest extends AppTest {

    /**
     * Owner, unit in-charge and vend salesman mobiles; the owner is signed up with the first, and
     * units and vends name the others.
     */
    static final String OWNER = "9876500001", INCHARGE = "9876500011", SALESMAN = "9876500021";

    // ---- helpers others may call ----

    /** Defines a unit from the owner's dashboard (in-charge "Incharge <name>", reports allowed) and waits for the in-charge's invitation SMS. */
    static void createUnit(Activity ownerDashboard, String name, String inchargeMobile, String password, String vendCount) {
        Activity units = unitCards(ownerDashboard);
        // Takes the first free slot, so two calls define two units in successive slots, as j3
        // does.
        Activity unit = openCard(units, R.id.showUnitData, cardPosition(units, R.id.showUnitData, "Not Defined"));
        fillUnit(unit, name, inchargeMobile, password, vendCount);
        // Counting existing messages first makes the wait target exactly the next SMS, even when
        // the same in-charge already got one for an earlier unit.
        int before = sms(inchargeMobile).size();
        click(unit, R.id.saveDetails);
        waitForSms(inchargeMobile, before + 1);
    }

    /** Defines a unit as createUnit does, then logs in as its in-charge: gives the unit's dashboard. */
    static Activity defineUnit(Activity ownerDashboard, String name, String inchargeMobile, String password, String vendCount) {
        createUnit(ownerDashboard, name, inchargeMobile, password, vendCount);
        // The in-charge logs in with the mobile and password just set on the unit.
        return logIn("Unit", inchargeMobile, password);
    }

    /** Adds a vend from the unit's dashboard (licence number "LIC-<mobile>", salesman "Salesman <name>", quotas as the licence type fills them) and waits for the salesman's SMS. */
    static void createVend(Activity unitDashboard, String licenceType, String name, String salesmanMobile, String password) {
        Activity vend = openNewVend(unitDashboard);
        fillVend(vend, licenceType, name, salesmanMobile, password);
        // As in createUnit, the count lets a salesman who already has messages still wait for the
        // new one.
        int before = sms(salesmanMobile).size();
        click(vend, R.id.btnSubmit);
        waitForSms(salesmanMobile, before + 1);
    }

    /** Adds a vend as createVend does, then logs in as its salesman: gives the vend's dashboard. */
    static Activity addVend(Activity unitDashboard, String licenceType, String name, String salesmanMobile, String password) {
        createVend(unitDashboard, licenceType, name, salesmanMobile, password);
        return logIn("Vend", salesmanMobile, password);
    }

    /** The owner's unit cards: row 1 of the owner's dashboard. */
    static Activity unitCards(Activity ownerDashboard) {
        AccountTest.ownerRow(ownerDashboard, 1);
        // Row 1 started the unit list; next returns that started screen.
        return next(ownerDashboard);
    }

    static void fillUnit(Activity unit, String name, String inchargeMobile, String password, String vendCount) {
        type(unit, R.id.unitName, name);
        // The in-charge name is derived, so "North" gives "Incharge North", which the tests expect
        // back on cards, in SMS texts and in records.
        type(unit, R.id.unit_head_name, "Incharge " + name);
        type(unit, R.id.unit_head_mobile, inchargeMobile);
        type(unit, R.id.unit_head_pwd, password);
        type(unit, R.id.unit_vend_count, vendCount);
    }

    static void fillVend(Activity vend, String licenceType, String name, String salesmanMobile, String password) {
        // The licence type goes first; its helper waits until the form enables submit before any
        // field is typed.
        chooseLicenceType(vend, licenceType);
        // Deriving the licence number from the mobile keeps it distinct per salesman, e.g.
        // 9876500021 gives "LIC-9876500021".
        type(vend, R.id.vLNum, "LIC-" + salesmanMobile);
        type(vend, R.id.vName, name);
        type(vend, R.id.vAdd, "Main Road, " + name);
        type(vend, R.id.vSalesManName, "Salesman " + name);
        type(vend, R.id.vSMobile, salesmanMobile);
        type(vend, R.id.vsPwd, password);
    }

    /** Taps a row of the unit's dashboard. */
    static void unitRow(Activity unitDashboard, int position) {
        ListView rows = unitDashboard.findViewById(R.id.topLevel);
        // A fresh row view is built for the click; position doubles as the row id. In these tests
        // row 0 opens the profile, row 1 the vend tiles and row 9 logs out.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    /** The card at a position of a screen's card list (showUnitData, showVendsDataNew, vendsForSubscription). */
    static View card(Activity screen, int listId, int position) {
        RecyclerView cards = screen.findViewById(listId);
        // measure(0, 0) is an UNSPECIFIED spec; laying out 5000 px tall makes the RecyclerView
        // bind holders for every card within that height. A card below it has no holder, and the
        // next line throws.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 5000);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the title of a card, which opens the unit or vend: gives the screen it opens. */
    static Activity openCard(Activity screen, int listId, int position) {
        // The tap goes to the card's title view; performClick returns true only when a click
        // listener is set on it.
        assertTrue(card(screen, listId, position).findViewById(R.id.unitName).performClick());
        return next(screen);
    }

    /** The position of the first card with this title. */
    static int cardPosition(Activity screen, int listId, String title) {
        RecyclerView cards = screen.findViewById(listId);
        // Linear scan in adapter order, so the first match wins; each probe re-lays out the list
        // through card(). If every slot is defined and none matches, this ends in an
        // AssertionError.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            if (cardTitle(screen, listId, i).equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no card " + title);
    }

    static String cardTitle(Activity screen, int listId, int position) {
        return text(card(screen, listId, position), R.id.unitName);
    }

    static String text(View view, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window, not only the content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The unit's vend tiles: row 1 of its dashboard. */
    static Activity vendTiles(Activity unitDashboard) {
        unitRow(unitDashboard, 1);
        return next(unitDashboard);
    }

    /** The add form of the unit's first "Not Defined" vend tile. */
    static Activity openNewVend(Activity unitDashboard) {
        Activity tiles = vendTiles(unitDashboard);
        // Fills the first free tile, so vends land in successive tiles just as units do.
        return openCard(tiles, R.id.showVendRecycleView, cardPosition(tiles, R.id.showVendRecycleView, "Not Defined"));
    }

    static void chooseLicenceType(Activity vend, String licenceType) {
        Spinner types = vend.findViewById(R.id.vLTyp);
        for (int i = 0; i < types.getCount(); i++) {
            // Items are compared with equals, so the spinner holds plain strings; there is no
            // break, so a repeated name ends on its last match.
            if (types.getItemAtPosition(i).equals(licenceType)) {
                types.setSelection(i);
            }
        }
        // Submit stays disabled until a licence type is chosen, so waiting for it lets the
        // selection's handling finish before callers type or submit.
        waitFor(() -> vend.findViewById(R.id.btnSubmit).isEnabled());
    }

    /** Chooses an avatar in the avatar dialog on screen and presses Select. */
    static void chooseAvatar(int radioId) {
        RadioGroup avatars = dialog().findViewById(R.id.avatarRadio);
        avatars.check(radioId);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** Picks an item of a field's drop-down list, as a user taps it. */
    static void pick(AutoCompleteTextView field, int position) {
        field.showDropDown();
        // Idling lets the popup fill its list before a row is selected; performCompletion puts the
        // selected item's text in the field and invokes the item-click listener, as a tap does.
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(position);
        field.performCompletion();
    }

    /** Clicks an item of the owner's toolbar menu. */
    static void ownerMenu(Activity ownerDashboard, int itemId) {
        Toolbar bar = ownerDashboard.findViewById(R.id.topAppBar);
        // The result is ignored; a missing item just does nothing.
        bar.getMenu().performIdentifierAction(itemId, 0);
    }

    static Activity owner() {
        return signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
    }

    /** Waits for a mail with this subject, and gives it. */
    static MimeMessage waitForMail(String subject) throws Exception {
        // A one-element array carries the result out, because a lambda can only capture
        // effectively final locals. Each scan keeps the last mail with the subject, and waitFor
        // repeats the scan until one is found.
        MimeMessage[] found = new MimeMessage[1];
        waitFor(() -> {
            try {
                for (MimeMessage m : mail.getReceivedMessages()) {
                    if (subject.equals(m.getSubject())) {
                        found[0] = m;
                    }
                }
            } catch (jakarta.mail.MessagingException e) {
                // getSubject throws a checked MessagingException, which the lambda cannot throw,
                // so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String userData() {
        // Gives the saved user record, or "" once a logout has cleared it.
        return new saveSharedPreference(org.robolectric.RuntimeEnvironment.getApplication()).getUseName();
    }

    // ---- units ----

    @Test
    public void o2TheOwnerListsUnitsAsCardsWithTheFreeSlots() {
        Activity dashboard = owner();
        createUnit(dashboard, "North", INCHARGE, "u1", "3");

        Activity units = unitCards(dashboard);
        assertTrue(units instanceof showUnitData);
        // With one defined unit the list holds 2 cards: the unit at 0 and a free slot at 1.
        View north = card(units, R.id.showUnitData, 0);
        assertEquals("North", text(north, R.id.unitName));
        assertEquals("Number of Vends: 3", text(north, R.id.numberofVends));
        assertEquals("Managed By :Incharge North", text(north, R.id.managedBy));
        assertEquals("Not Defined", cardTitle(units, R.id.showUnitData, 1));
        assertEquals(2, ((RecyclerView) units.findViewById(R.id.showUnitData)).getAdapter().getItemCount());
    }

    @Test
    public void o3DefineAUnitThenLogInAsIt() {
        Activity dashboard = owner();
        createUnit(dashboard, "North", INCHARGE, "u1", "3");
        waitForToast("Unit Defined Successfully..!!!");
        // get(0) is the first SMS to the in-charge, the invitation, which carries the chosen
        // password.
        String invitation = sms(INCHARGE).get(0);
        assertTrue(invitation.startsWith("Congrats,You have Been Nominated as a Unit In Charge by: Ravi for Firm : Ravi Wines"));
        assertTrue(invitation.contains("your password is u1,"));

        Activity unit = logIn("Unit", INCHARGE, "u1");
        assertTrue(unit instanceof unitDashboard);
        // In the unit record, field 0 is the owner's name, 1 the firm, 2 the unit, 4 the in-charge
        // name, 7 the reports flag ("True" from the ticked box) and 11 the in-charge mobile.
        String[] u = unit.getIntent().getStringExtra("unitDetailsString").split("#");
        assertEquals("Ravi", u[0]);
        assertEquals("Ravi Wines", u[1]);
        assertEquals("North", u[2]);
        assertEquals("Incharge North", u[4]);
        assertEquals("True", u[7]);
        assertEquals(INCHARGE, u[11]);
    }

    @Test
    public void o3AShortInchargeMobileIsRefused() {
        Activity dashboard = owner();
        Activity unit = openCard(unitCards(dashboard), R.id.showUnitData, 0);
        // "98765" has only 5 digits; the form refuses it, hides the progress bar again, and the
        // slot stays free.
        fillUnit(unit, "North", "98765", "u1", "3");
        click(unit, R.id.saveDetails);

        waitForToast("Mobile Number Entered in not Correct...!!!");
        assertEquals(View.INVISIBLE, unit.findViewById(R.id.progressBar4).getVisibility());
        // Reopening the list from the dashboard reads the units afresh, so this shows the saved
        // state, not the form's.
        assertEquals("Not Defined", cardTitle(unitCards(dashboard), R.id.showUnitData, 0));
    }

    @Test
    public void o4UpdateAUnit() {
        Activity dashboard = owner();
        createUnit(dashboard, "North", INCHARGE, "u1", "3");
        Activity unit = openCard(unitCards(dashboard), R.id.showUnitData, 0);
        assertEquals("North", text(unit, R.id.unitName));
        assertEquals(INCHARGE, text(unit, R.id.unit_head_mobile));
        assertEquals("u1", text(unit, R.id.unit_head_pwd));
        assertTrue(((android.widget.CheckBox) unit.findViewById(R.id.checkBox)).isChecked());
        // The unit moves to a new in-charge mobile; the password stays u1, so the login below uses
        // the new number with the old password.
        type(unit, R.id.unit_head_mobile, "9876500012");
        type(unit, R.id.unit_vend_count, "4");
        click(unit, R.id.saveDetails);

        waitForToast("Unit Updated Successfully..!!!");
        assertTrue(waitForSms("9876500012", 1).startsWith("Ravi has Updated The Details For Your Unit : North,"));
        Activity moved = logIn("Unit", "9876500012", "u1");
        // Field 6 of the unit record is the vend count, now 4.
        assertEquals("4", moved.getIntent().getStringExtra("unitDetailsString").split("#")[6]);
    }

    @Test
    public void o4AVendCountThatShrinksIsRefused() {
        Activity dashboard = owner();
        createUnit(dashboard, "North", INCHARGE, "u1", "3");
        Activity unit = openCard(unitCards(dashboard), R.id.showUnitData, 0);
        // Lowering 3 to 2 is refused; the field keeps 3 and the in-charge has only the invitation
        // SMS.
        type(unit, R.id.unit_vend_count, "2");
        click(unit, R.id.saveDetails);

        waitForToast("Vend Count Can Be Increased Here..!!!");
        assertEquals("3", text(unit, R.id.unit_vend_count));
        assertEquals(1, sms(INCHARGE).size());
    }

    @Test
    public void o5ChangeAUnitAvatar() {
        Activity dashboard = owner();
        createUnit(dashboard, "North", INCHARGE, "u1", "3");
        Activity units = unitCards(dashboard);
        // ITEM_MAP maps position 0 to the id of the card's image view; clicking it opens the
        // avatar dialog.
        assertTrue(card(units, R.id.showUnitData, 0).findViewById(showUnitAdapter.ITEM_MAP.get(0)).performClick());
        chooseAvatar(R.id.avatar_sales);
        waitForToast("Avatar Updated..!!!");

        Activity again = unitCards(dashboard);
        // Records are split on '&'; part 1 is this unit's row, and its field 10 is the avatar
        // resource name.
        String row = again.getIntent().getStringExtra("entireUnitDetails").split("&")[1];
        assertEquals("drawable/sales", row.split("#")[10]);
        View image = card(again, R.id.showUnitData, 0).findViewById(showUnitAdapter.ITEM_MAP.get(0));
        // getCreatedFromResId shows the card's background was loaded from R.drawable.sales.
        assertEquals(R.drawable.sales, shadowOf(image.getBackground()).getCreatedFromResId());
    }

    @Test
    public void u1TheUnitViewsItsProfile() {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "3");
        unitRow(unit, 0);
        Activity profile = next(unit);

        assertEquals("North", text(profile, R.id.unitName));
        assertEquals("u1", text(profile, R.id.unit_head_pwd));
        assertEquals("3", text(profile, R.id.unit_vend_count));
        // The profile reuses the unit form with different fields: the head-mobile field shows the
        // owner's name and the head-name field shows field 10 of the record.
        assertEquals("Ravi", text(profile, R.id.unit_head_mobile));
        assertEquals(unit.getIntent().getStringExtra("unitDetailsString").split("#")[10], text(profile, R.id.unit_head_name));
        assertFalse(profile.findViewById(R.id.unit_head_pwd).isEnabled());
        // Read-only view: the password field is disabled and the save button becomes Back, which
        // finishes the screen.
        assertEquals("Back", text(profile, R.id.saveDetails));
        click(profile, R.id.saveDetails);
        assertTrue(profile.isFinishing());
    }

    // ---- vends ----

    @Test
    public void u2AddAVendThenLogInAsIt() {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "2");
        Activity form = openNewVend(unit);
        assertEquals("North", text(form, R.id.unit_Name));
        // On a new vend form this field shows the owner's name.
        assertEquals("Ravi", text(form, R.id.vendUniqueNo));
        // Until a licence type is chosen the form can't be saved.
        waitForToast("Please Choose License Type From Drop Down to proceed ahead...!!!");
        assertFalse(form.findViewById(R.id.btnSubmit).isEnabled());

        // createVend opens a fresh form through the tiles; the first form is left behind unused.
        createVend(unit, "L2", "Shop 1", SALESMAN, "v1");
        waitForToast("Vend Added Successfully..!!!");
        String text = sms(SALESMAN).get(0);
        assertTrue(text.startsWith("You Have been added as a Vend In Charge for Firm Name : Ravi Wines by: Incharge North"));
        assertTrue(text.endsWith("Your password to enter app is v1"));
        Activity tiles = vendTiles(unit);
        assertEquals("Shop 1", cardTitle(tiles, R.id.showVendRecycleView, 0));
        assertEquals("Type of Vend : L2", text(card(tiles, R.id.showVendRecycleView, 0), R.id.numberofVends));
        // With a count of 2, one vend and one free tile remain.
        assertEquals("Not Defined", cardTitle(tiles, R.id.showVendRecycleView, 1));

        Activity vend = logIn("Vend", SALESMAN, "v1");
        assertTrue(vend instanceof vendDashboard);
        // In the vend record, field 0 is the firm, 1 the unit, 4 the licence type and 6 the shop;
        // fields 11 and 12 hold the quotas as L2 left them.
        String[] v = vend.getIntent().getStringExtra("entireVendDetails").split("#");
        assertEquals("Ravi Wines", v[0]);
        assertEquals("North", v[1]);
        assertEquals("L2", v[4]);
        assertEquals("Shop 1", v[6]);
        assertEquals("0", v[11]);
        assertEquals("NA", v[12]);
    }

    @Test
    public void u2APasswordWithHashIsRefused() {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "2");
        Activity form = openNewVend(unit);
        // "v#1" contains '#', the field separator of every record; the form refuses it, clears the
        // password and sends no SMS.
        fillVend(form, "L14_Urban", "Shop 1", SALESMAN, "v#1");
        // L14_Urban fills the IMFL quota with "NA" and the CL quota with "0".
        assertEquals("NA", text(form, R.id.vQIMFL));
        assertEquals("0", text(form, R.id.vQCL));
        click(form, R.id.btnSubmit);

        waitForToast("Special Character '#' Is Not Allowed In Password Field ...!!!");
        assertEquals("", text(form, R.id.vsPwd));
        assertTrue(sms(SALESMAN).isEmpty());
    }

    @Test
    public void u3UpdateAVend() {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "2");
        createVend(unit, "L14_Urban", "Shop 1", SALESMAN, "v1");
        Activity form = openCard(vendTiles(unit), R.id.showVendRecycleView, 0);
        // The form reopens with the saved type selected; the shop name is locked, and so are the
        // quotas that type does not allow.
        assertEquals("L14_Urban", ((Spinner) form.findViewById(R.id.vLTyp)).getSelectedItem());
        assertEquals("Shop 1", text(form, R.id.vName));
        assertFalse(form.findViewById(R.id.vName).isEnabled());
        // A country-liquor shop has only a CL quota.
        assertFalse(form.findViewById(R.id.vQIMFL).isEnabled());
        assertFalse(form.findViewById(R.id.vQBeer).isEnabled());
        type(form, R.id.vSalesManName, "Mohan");
        type(form, R.id.vsPwd, "v2");
        type(form, R.id.vQCL, "50");
        click(form, R.id.btnSubmit);

        waitForToast("Vend Updated Successfully..!!!");
        // Waits for a second SMS to the salesman: the invitation, then the update notice.
        assertTrue(waitForSms(SALESMAN, 2).startsWith("Details For Your Vend : Shop 1 for Firm : Ravi Wines has been Updated"));
        // Only the new password works now; field 8 is the salesman name and field 12 the CL quota
        // typed above.
        String[] v = logIn("Vend", SALESMAN, "v2").getIntent().getStringExtra("entireVendDetails").split("#");
        assertEquals("Mohan", v[8]);
        assertEquals("50", v[12]);
    }

    @Test
    public void u4ChangeAVendAvatar() {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "2");
        createVend(unit, "L2", "Shop 1", SALESMAN, "v1");
        Activity tiles = vendTiles(unit);
        assertTrue(card(tiles, R.id.showVendRecycleView, 0).findViewById(showVendAdapter.ITEM_MAP_VEND.get(0)).performClick());
        chooseAvatar(R.id.avatar_stockdispatch);
        waitForToast("Avatar Updated..!!!");

        Activity again = vendTiles(unit);
        String vend = again.getIntent().getStringExtra("entireUnitVendsString").split("&")[1];
        // As with units, part 1 after the '&' split is this vend's row; its field 11 holds the
        // avatar name.
        assertEquals("drawable/stockdispatch", vend.split("#")[11]);
        View image = card(again, R.id.showVendRecycleView, 0).findViewById(showVendAdapter.ITEM_MAP_VEND.get(0));
        assertEquals(R.drawable.stockdispatch, shadowOf(image.getBackground()).getCreatedFromResId());
    }

    @Test
    public void o6TheOwnerViewsAndUpdatesVends() throws Exception {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "2");
        createVend(unit, "L2", "Shop 1", SALESMAN, "v1");
        // Logs in again as owner, since the activity chain so far belongs to the unit.
        Activity dashboard = logIn("Owner", OWNER, "pass1");
        AccountTest.ownerRow(dashboard, 2);
        Activity vends = next(dashboard);
        assertTrue(vends instanceof vendsForSubscription);
        View shop = card(vends, R.id.showVendData, 0);
        assertEquals("Shop 1", text(shop, R.id.unitName));
        assertEquals("Unit Name: North", text(shop, R.id.vendName));
        assertEquals("Sales Man: Salesman Shop 1", text(shop, R.id.managedBy));
        assertEquals("Type : L2", text(shop, R.id.vendType));
        // Today's date in ISO form, as LocalDate.toString gives it, e.g. "Reg Date: 2024-05-01"
        // for that day.
        assertEquals("Reg Date: " + LocalDate.now(), text(shop, R.id.regDate));

        Activity form = openCard(vends, R.id.showVendData, 0);
        assertEquals("Main Road, Shop 1", text(form, R.id.vAdd));
        type(form, R.id.vAdd, "Station Road");
        // The salesman moves to a new mobile while keeping password v1, which the login below
        // relies on.
        type(form, R.id.vSMobile, "9876500022");
        click(form, R.id.btnSubmit);

        waitForToast("Vend Updated Successfully..!!!");
        assertTrue(waitForSms("9876500022", 1).startsWith("Details For Your Vend : Shop 1 for Firm : Ravi Wines has been Updated"));
        MimeMessage update = waitForMail("VendAntic-Vend Update");
        // The update mail goes to the email given at owner sign-up.
        assertEquals("ravi@example.com", update.getAllRecipients()[0].toString());
        // The owner's update ends the owner's saved login.
        assertEquals("", userData());
        String[] v = logIn("Vend", "9876500022", "v1").getIntent().getStringExtra("entireVendDetails").split("#");
        // Field 7 of the vend record is the address.
        assertEquals("Station Road", v[7]);
    }

    // ---- coupons and the owner's toolbar ----

    @Test
    public void o21DefineAndUpdateCoupons() {
        Activity dashboard = owner();
        ownerMenu(dashboard, R.id.coupons);
        Activity coupons = next(dashboard);
        type(coupons, R.id.depositAmount, "100");
        // A wallet of 90 against a deposit of 100 is refused; 110 is then accepted.
        type(coupons, R.id.walletAmount, "90");
        click(coupons, R.id.btnSubmit);
        waitForToast("There is No Point in giving less Amount in Wallet,kindly Re define..!!!");
        type(coupons, R.id.walletAmount, "110");
        click(coupons, R.id.btnSubmit);
        waitForToast("Coupon Defined Successfully..!!!");

        ownerMenu(dashboard, R.id.coupons);
        Activity update = next(dashboard);
        ((RadioGroup) update.findViewById(R.id.rgroup)).check(R.id.update);
        assertEquals("UPDATE COUPON", text(update, R.id.btnSubmit));
        AutoCompleteTextView deposits = update.findViewById(R.id.autodepositAmount);
        // Only one coupon is defined, so the drop-down lists one deposit.
        assertEquals(1, deposits.getAdapter().getCount());
        pick(deposits, 0);
        assertEquals("110", text(update, R.id.walletAmount));
        type(update, R.id.walletAmount, "120");
        click(update, R.id.btnSubmit);
        waitForToast("Coupon Updated Successfully..!!!");

        Activity again = logIn("Owner", OWNER, "pass1");
        // The updated wallet of 120 replaces 110 for the deposit of 100, and the owner's login
        // carries a single coupon.
        assertEquals("1#@100#120@", again.getIntent().getStringExtra("couponDetails"));
    }

    @Test
    public void o21CouponsDefinedAndUpdatedInOneVisitAreAllKept() {
        Activity dashboard = owner();
        ownerMenu(dashboard, R.id.coupons);
        Activity coupons = next(dashboard);
        for (String[] coupon : new String[][]{{"250", "275"}, {"400", "460"}}) {
            // Cleared each round, so the second wait cannot be met by the first round's toast with
            // the same text.
            ShadowToast.reset();
            type(coupons, R.id.depositAmount, coupon[0]);
            type(coupons, R.id.walletAmount, coupon[1]);
            click(coupons, R.id.btnSubmit);
            waitForToast("Coupon Defined Successfully..!!!");
        }
        ((RadioGroup) coupons.findViewById(R.id.rgroup)).check(R.id.update);
        // pickItem selects the drop-down entry by its text rather than by its position.
        BrandsAndRatesTest.pickItem(coupons.findViewById(R.id.autodepositAmount), "400");
        type(coupons, R.id.walletAmount, "480");
        click(coupons, R.id.btnSubmit);
        waitForToast("Coupon Updated Successfully..!!!");

        ownerMenu(dashboard, R.id.coupons);
        Activity again = next(dashboard);
        ((RadioGroup) again.findViewById(R.id.rgroup)).check(R.id.update);
        AutoCompleteTextView deposits = again.findViewById(R.id.autodepositAmount);
        // Reopening the screen reads back both coupons, so defining the second one did not drop
        // the first.
        assertEquals(2, deposits.getAdapter().getCount());
        BrandsAndRatesTest.pickItem(deposits, "250");
        // The untouched coupon keeps its wallet, while the updated one shows 480.
        assertEquals("275", text(again, R.id.walletAmount));
        BrandsAndRatesTest.pickItem(deposits, "400");
        assertEquals("480", text(again, R.id.walletAmount));
    }

    @Test
    public void o20TheToolbarOpensTheStockTransferApprovals() {
        Activity dashboard = owner();
        ownerMenu(dashboard, R.id.approvals);

        // The approvals screen is only recorded as a started intent; the dashboard stays open
        // beneath it.
        Intent approvals = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(stockTransferApproval.class.getName(), approvals.getComponent().getClassName());
        assertEquals("owner", approvals.getStringExtra("userType"));
        // Index 4 of the passed profile holds the owner's mobile.
        assertEquals(OWNER, approvals.getStringArrayExtra("splitProfileRecieved")[4]);
        assertFalse(dashboard.isFinishing());
    }

    // ---- unit and vend logins ----

    @Test
    public void j2UnitAndVendLoginsRefuseAWrongPassword() {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "2");
        createVend(unit, "L2", "Shop 1", SALESMAN, "v1");
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        for (String[] user : new String[][]{{"Unit", INCHARGE}, {"Vend", SALESMAN}}) {
            // Cleared each round, because both logins show the same refusal text.
            ShadowToast.reset();
            type(login, R.id.mobile, user[1]);
            type(login, R.id.password, "wrong");
            chooseUserType(login, user[0]);
            click(login, R.id.mobile_sign_in_button);
            waitForToast("Password is Incorrect,you have only 3 attempts,please try again..!!!");
        }
        // Neither wrong password started a dashboard.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j3OneInchargeMastersTwoUnits() {
        Activity dashboard = owner();
        createUnit(dashboard, "North", INCHARGE, "n1", "2");
        // The same in-charge gets a second unit with a different password; createUnit's SMS count
        // keeps the wait on the second invitation.
        createUnit(dashboard, "South", INCHARGE, "s1", "3");
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        type(login, R.id.mobile, INCHARGE);
        // s1 is South's password; because this in-charge has two units, login shows a unit picker
        // instead of a dashboard.
        type(login, R.id.password, "s1");
        chooseUserType(login, "Unit");
        click(login, R.id.mobile_sign_in_button);

        // Position 1 is South, as the picker checks.
        pickUnit(login, 1);
        // n1 belongs to North, so it is wrong for the picked South.
        type(login, R.id.password, "n1");
        click(login, R.id.mobile_sign_in_button);
        waitForToast("Password Is Incorrect,Try Again..!!!");
        // The picked unit waits for its password; the server is not asked again.
        assertEquals("f", login.butonPressFlag);
        type(login, R.id.password, "s1");
        click(login, R.id.mobile_sign_in_button);
        assertEquals("f", login.butonPressFlag);

        // After the right password the dashboard opens; field 6 shows South's vend count of 3.
        Activity unit = next(login);
        assertTrue(unit instanceof unitDashboard);
        String[] u = unit.getIntent().getStringExtra("unitDetailsString").split("#");
        assertEquals("South", u[2]);
        assertEquals("3", u[6]);
        assertEquals(INCHARGE, u[11]);
    }

    /** Waits for a new unit picker (dialog multi_unit), picks the unit at the position and presses Select. */
    private static void pickUnit(LoginActivity login, int position) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Compared by identity with the dialog shown before, so an older dialog is never taken for
        // the picker; it must also be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AutoCompleteTextView units = dialog().findViewById(R.id.selectUnit);
        assertEquals("South", units.getAdapter().getItem(1));
        pick(units, position);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast("Kindly Enter Password For Unit: South and Press Continue..!!!");
    }

    @Test
    public void j10TheUnitLogsOut() {
        Activity unit = defineUnit(owner(), "North", INCHARGE, "u1", "2");
        // A unit login saves its unit record as the saved user.
        assertEquals(unit.getIntent().getStringExtra("unitDetailsString"), userData());
        // Row 9 logs out: a goodbye toast naming the in-charge, the saved user cleared, and the
        // screen finishing.
        unitRow(unit, 9);

        assertEquals("Thank You Incharge North,We will wait for you again here..!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", userData());
        assertTrue(unit.isFinishing());
    }
}
