/*
 * Robolectric tests that drive the app's feedback, TechOps response, promotional-mail and
 * security-settings screens through their views, using the inherited helpers to log in, type,
 * click and wait for toasts, texts and mail. Most tests first sign up the owner Ravi through
 * UnitsAndVendsTest.owner or ownerSendsFeedback, then log in as TechOps through techOpsToday. That
 * method opens a dashboard row, accepts today's date in the picker and waits until the ID
 * drop-down has an adapter; only then can pickRow choose an entry. Mail checks go through mails,
 * which filters the received messages of the inherited mail object by subject.
 */
package com.welrara.myexcise;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jakarta.mail.internet.MimeMessage;

import static com.welrara.myexcise.UnitsAndVendsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (O18, U14), TechOps answering it (T4) and promotional mail (T5), security settings (O19). */
public class FeedbackTest extends AppTest {

    /**
     * OTHER_OWNER is the second firm that t5 signs up, so that sending to all owners reaches two
     * addresses.
     */
    static final String OWNER = UnitsAndVendsTest.OWNER, OTHER_OWNER = "9876500002";

    @Test
    public void o18TheOwnerSendsAnIssueThatTechOpsReads() {
        ownerSendsFeedback(true, "Stock report shows the wrong date");

        Activity answers = techOpsToday(3);
        // Only one feedback is sent on this day, so entry 0 of the ID drop-down is the owner's
        // issue.
        pickRow(answers, 0);
        assertEquals("Ravi", text(answers, R.id.userName));
        assertEquals("Ravi Wines", text(answers, R.id.firmName));
        assertEquals("1001", text(answers, R.id.userID));
        assertEquals("ravi@example.com", text(answers, R.id.emailID));
        assertEquals(OWNER, text(answers, R.id.MobileNo));
        assertEquals("Open", text(answers, R.id.status));
        assertEquals("Stock report shows the wrong date", text(answers, R.id.issueBrief));
    }

    @Test
    public void o18FeedbackMustBeWrittenWithoutSeparators() {
        Activity dashboard = UnitsAndVendsTest.owner();
        AccountTest.ownerRow(dashboard, 5);
        Activity feedback = next(dashboard);
        click(feedback, R.id.btnSubmit);
        waitForToast("Kindly Write Your Suggestion Or Issue..!!!");
        // The text holds '#' and '&', both in the set the toast names, so this second submit is
        // refused. The screen stays open, whereas a successful send in sendFeedback finishes it.
        type(feedback, R.id.brief, "Rates #1 & #2");
        click(feedback, R.id.btnSubmit);
        waitForToast("Special Characters '@ # & !' are not allowed in Feedback...!!!");
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void u14TheUnitSendsASuggestionThatTechOpsReads() {
        Activity unit = UnitsAndVendsTest.defineUnit(UnitsAndVendsTest.owner(), "North", UnitsAndVendsTest.INCHARGE, "u1", "3");
        // Row 8 of the unit's dashboard is its feedback screen, as sendFeedback on the next
        // started activity shows.
        UnitsAndVendsTest.unitRow(unit, 8);
        sendFeedback(next(unit), false, "Please add a stock transfer report");

        Activity answers = techOpsToday(3);
        pickRow(answers, 0);
        assertEquals("Incharge North", text(answers, R.id.userName));
        assertEquals("Ravi Wines", text(answers, R.id.firmName));
        // The expected user ID is the eleventh '#'-separated field of the "unitDetailsString"
        // extra that the unit's screen was started with (index 10).
        assertEquals(unit.getIntent().getStringExtra("unitDetailsString").split("#")[10], text(answers, R.id.userID));
        // A unit has no e-mail of its own: the answer goes to its owner's.
        assertEquals("ravi@example.com", text(answers, R.id.emailID));
        assertEquals(UnitsAndVendsTest.INCHARGE, text(answers, R.id.MobileNo));
        assertEquals("Please add a stock transfer report", text(answers, R.id.issueBrief));
    }

    @Test
    public void t4TechOpsAnswersFeedbackByMail() throws Exception {
        ownerSendsFeedback(false, "Please add a monthly sales report");

        Activity answers = techOpsToday(3);
        pickRow(answers, 0);
        type(answers, R.id.responseBrief, "Noted, it comes in the next release.");
        click(answers, R.id.btnSubmit);
        // The response is checked as mail: the recipient is the owner's address and the body
        // quotes the feedback and TechOps' text.
        MimeMessage answer = UnitsAndVendsTest.waitForMail("VendAntic-FeedBack Response");
        assertEquals("ravi@example.com", answer.getAllRecipients()[0].toString());
        String body = answer.getContent().toString();
        assertTrue(body.contains("Feedback Submitted: Please add a monthly sales report"));
        assertTrue(body.contains("Dear Ravi:"));
        assertTrue(body.contains("Noted, it comes in the next release."));

        // The answered feedback shows as such when TechOps reads the day again.
        Activity again = techOpsToday(3);
        pickRow(again, 0);
        assertEquals("Responded", text(again, R.id.status));
    }

    @Test
    public void t4AFeedbackPickedAfterTypingItsIdIsTheOneAnswered() throws Exception {
        Activity dashboard = UnitsAndVendsTest.owner();
        AccountTest.ownerRow(dashboard, 5);
        sendFeedback(next(dashboard), false, "Please add a monthly sales report");
        // The recorded toasts are reset so that the second send's identical thanks toast is the
        // one awaited.
        ShadowToast.reset();
        AccountTest.ownerRow(dashboard, 5);
        sendFeedback(next(dashboard), true, "Stock report shows the wrong date");

        Activity answers = techOpsToday(3);
        AutoCompleteTextView ids = answers.findViewById(R.id.uniqueID);
        // Entry 1 is the ID of the second feedback, the issue. Typing the full ID filters the
        // drop-down below its two entries, which pickAfterTyping waits for before picking it.
        String second = ids.getAdapter().getItem(1).toString();
        BrandsAndRatesTest.pickAfterTyping(ids, second, second);
        assertEquals("Stock report shows the wrong date", text(answers, R.id.issueBrief));
        type(answers, R.id.responseBrief, "Mended, the report now shows its own date.");
        click(answers, R.id.btnSubmit);
        String body = UnitsAndVendsTest.waitForMail("VendAntic-FeedBack Response").getContent().toString();
        assertTrue(body, body.contains("Feedback Submitted: Stock report shows the wrong date"));
    }

    @Test
    public void t4AResponseMustBeLongerThanTenCharacters() {
        ownerSendsFeedback(false, "Please add a monthly sales report");

        Activity answers = techOpsToday(3);
        pickRow(answers, 0);
        // "Noted, ok." is exactly 10 characters, which is not more than ten, so the response is
        // refused and the feedback stays Open.
        type(answers, R.id.responseBrief, "Noted, ok.");
        click(answers, R.id.btnSubmit);
        waitForToast("Response must be greater that 10 Characters..!!!");
        assertEquals("Open", text(answers, R.id.status));
    }

    @Test
    public void t5TechOpsMailsOneOwnerThenAll() throws Exception {
        UnitsAndVendsTest.owner();
        signUpOwner(OTHER_OWNER, "pass2", "Sita", "Sita Traders", "sita@example.com");

        Activity messages = techOpsToday(4);
        // Entry 0 of this list is Ravi, as t5AMistypedAddressIsRefused uses it, and entry 1 is the
        // second owner, Sita Traders.
        pickRow(messages, 1);
        assertEquals("Sita Traders", text(messages, R.id.firmName));
        type(messages, R.id.issueBrief, "New Reports");
        type(messages, R.id.responseBrief, "Quota reports are now in the app.");
        click(messages, R.id.btnSubmit);
        MimeMessage one = UnitsAndVendsTest.waitForMail("VendAntic-New Reports");
        assertEquals("sita@example.com", one.getAllRecipients()[0].toString());
        assertTrue(one.getContent().toString().contains("Dear Sita:"));

        // Sending clears the message (not the subject): it is written again for all.
        assertEquals("", text(messages, R.id.responseBrief));
        type(messages, R.id.responseBrief, "Quota reports are now in the app.");
        click(messages, R.id.btnSubmitAll);
        // A send to all reaches both owners, so three mails carry this subject: Sita's single mail
        // plus one each for Ravi and Sita. The counts below follow: Ravi 1, Sita 2.
        waitForToast("Promotional Msg Shared to 2Users");
        waitFor(() -> mails("VendAntic-New Reports").size() == 3);
        List<String> to = new ArrayList<>();
        for (MimeMessage m : mails("VendAntic-New Reports")) {
            to.add(m.getAllRecipients()[0].toString());
        }
        assertEquals(1, to.stream().filter("ravi@example.com"::equals).count());
        assertEquals(2, to.stream().filter("sita@example.com"::equals).count());
    }

    @Test
    public void t5AMistypedAddressIsRefused() throws Exception {
        UnitsAndVendsTest.owner();
        Activity messages = techOpsToday(4);
        pickRow(messages, 0);
        // The address lacks anything after the domain's dot, so the screen refuses it with the
        // toast below.
        type(messages, R.id.emailID, "ravi@example");
        type(messages, R.id.responseBrief, "Quota reports are now in the app.");
        click(messages, R.id.btnSubmit);
        waitForToast("Email ID Is Not Correct..!!!");
        assertTrue(mails("VendAntic-Choose Subject").isEmpty());
    }

    @Test
    public void o19TheOwnerTurnsOnTheSecretCodeAndItIsKept() {
        Activity dashboard = UnitsAndVendsTest.owner();
        AccountTest.ownerRow(dashboard, 6);
        Activity settings = next(dashboard);
        assertEquals("Security Settings of Ravi", text(settings, R.id.welcomerSetting));
        Switch secretCode = settings.findViewById(R.id.switchSMS);
        assertFalse(secretCode.isChecked());
        // A click toggles the switch from off to on, and the screen confirms the saved setting
        // with a toast.
        secretCode.performClick();
        waitForToast("Security Settings Updated Successfully..!!!");
        // Finishing the settings screen makes the reopened one read the setting again, instead of
        // showing the state of the switch that was just toggled.
        settings.finish();

        AccountTest.ownerRow(dashboard, 6);
        assertTrue(((Switch) next(dashboard).findViewById(R.id.switchSMS)).isChecked());
        // The login now asks for the secret code; its text is awaited, so that it reaches no later test.
        int texts = sms(OWNER).size();
        // With the secret code on, the owner's login lands on the verification screen. The SMS
        // count taken just before lets the wait expect exactly one more text.
        assertTrue(logIn("Owner", OWNER, "pass1") instanceof secretCodeVerification);
        waitForSms(OWNER, texts + 1);
    }

    /** Signs the owner Ravi up, who sends a suggestion (or an issue) from the dashboard's feedback row. */
    static void ownerSendsFeedback(boolean issue, String text) {
        Activity dashboard = UnitsAndVendsTest.owner();
        AccountTest.ownerRow(dashboard, 5);
        sendFeedback(next(dashboard), issue, text);
    }

    /** Writes a suggestion (or an issue) on the feedback screen and sends it. */
    static void sendFeedback(Activity feedback, boolean issue, String text) {
        // The issue or suggestion choice is made by clicking its own view before the brief is
        // typed.
        feedback.findViewById(issue ? R.id.Issue : R.id.Suggestion).performClick();
        type(feedback, R.id.brief, text);
        click(feedback, R.id.btnSubmit);
        waitForToast("Thanks For Your Feedback, Our Team Will Revert Over e-Mail..!!!");
        // A successful send closes the feedback screen; the refused case in
        // o18FeedbackMustBeWrittenWithoutSeparators asserts the opposite.
        assertTrue(feedback.isFinishing());
    }

    /** Logs in as TechOps and opens a row of its dashboard. */
    static Activity techOpsRow(int position) {
        Activity dashboard = logIn("Owner", TECHOPS, STAFF_PASSWORD);
        ListView rows = dashboard.findViewById(R.id.topLevel);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // next gives the screen that the dashboard row started.
        return next(dashboard);
    }

    /** TechOps' feedback responses (row 3) or promotional messages (row 4), with today's feedback or owners loaded. */
    static Activity techOpsToday(int position) {
        Activity screen = techOpsRow(position);
        pickToday(screen);
        // The ID drop-down only gets an adapter once the day's data has loaded. Waiting here keeps
        // pickRow and getAdapter from running against a missing adapter.
        waitFor(() -> ((AutoCompleteTextView) screen.findViewById(R.id.uniqueID)).getAdapter() != null);
        return screen;
    }

    /** Opens the date picker of the screen's date field and takes the date it offers, today. */
    static void pickToday(Activity screen) {
        // The field has the focus, as the screen gives it (Robolectric's getCurrentFocus is only what a test sets).
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.chooseDate));
        click(screen, R.id.chooseDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The positive button accepts the date the picker opened with, and idling the main looper
        // runs the work the date choice posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row from the screen's drop-down of IDs. */
    static void pickRow(Activity screen, int position) {
        UnitsAndVendsTest.pick((AutoCompleteTextView) screen.findViewById(R.id.uniqueID), position);
    }

    /** The mails received with this subject. */
    static List<MimeMessage> mails(String subject) {
        List<MimeMessage> found = new ArrayList<>();
        for (MimeMessage m : mail.getReceivedMessages()) {
            try {
                // getSubject may throw a checked MessagingException. It is rethrown unchecked so
                // that mails can be called from the waitFor lambda in
                // t5TechOpsMailsOneOwnerThenAll.
                if (subject.equals(m.getSubject())) {
                    found.add(m);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }
}
