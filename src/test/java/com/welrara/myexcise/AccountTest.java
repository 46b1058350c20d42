package com.welrara.myexcise;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jakarta.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: registration (J7), secret code (J8), profile (J6, O1), login (J2) and password management (J4). */
public class AccountTest extends AppTest {

    static final String OWNER = "9876500001";

    @Test
    public void j7SignUpConfirmsTheMobileAndWelcomesTheOwner() throws Exception {
        // signUpOwner ends by logging in again, so the result is the dashboard that a fresh login
        // opens.
        Activity dashboard = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");

        assertTrue(dashboard instanceof ownerDashboardNew);
        // Index 2 of the splitProfile extra holds the firm name typed during sign-up.
        assertEquals("Ravi Wines", ((ownerDashboardNew) dashboard).getIntent().getStringArrayExtra("splitProfile")[2]);
        // The second SMS is awaited because the first one is the secret code that signUpOwner
        // reads.
        assertTrue(waitForSms(OWNER, 2).startsWith("Thank You For Registering"));
        // The welcome mail is sent in the background, so the test polls until GreenMail has it.
        waitFor(() -> mail.getReceivedMessages().length > 0);
        MimeMessage welcome = mail.getReceivedMessages()[0];
        assertEquals("ravi@example.com", welcome.getAllRecipients()[0].toString());
        assertEquals("BrightLedger-Welcome On-board", welcome.getSubject());
    }

    @Test
    public void j8AWrongSecretCodeIsRefused() {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        type(login, R.id.mobile, OWNER);
        type(login, R.id.password, "pass1");
        click(login, R.id.mobile_sign_in_button);
        Activity secret = nextFromApp();
        // Removing every non-digit leaves only the code from the SMS text.
        String code = waitForSms(OWNER, 1).replaceAll("\\D", "");
        // Picks a code sure to differ from the real one: 2222 if the real code is 1111, otherwise
        // 1111.
        type(secret, R.id.secretCode, code.equals("1111") ? "2222" : "1111");
        click(secret, R.id.btnSubmit);

        waitForToast("Secret Code Is Incorrect, Try Again..!!!");
        // A refused code must not start any screen.
        assertNull(shadowOf(secret).getNextStartedActivity());
        // Until the code is confirmed, the login asks for it again.
        assertTrue(logIn("Owner", OWNER, "pass1") instanceof secretCodeVerification);
        // The new screen's code request ends here, not in the next test.
        waitForSms(OWNER, 2);
    }

    @Test
    public void j2LoginRefusesAWrongPasswordThenLocksAndUnknownMobiles() {
        signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        // Each of the three wrong passwords gives the same toast; ShadowToast.reset clears the
        // last one, so each waitForToast waits for the toast from its own try.
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            type(login, R.id.mobile, OWNER);
            type(login, R.id.password, "wrong");
            click(login, R.id.mobile_sign_in_button);
            waitForToast("Password is Incorrect,you have only 3 attempts,please try again..!!!");
        }
        // The right password on a fourth try still gets the lock message, so three failures are
        // enough to lock.
        type(login, R.id.mobile, OWNER);
        type(login, R.id.password, "pass1");
        click(login, R.id.mobile_sign_in_button);
        waitForToast("Your Account is Locked,Kindly Utilize Trouble Signing feature at login Screen..!!!");

        // An unknown mobile gets a different message for Unit and for Vend; the texts differ, so
        // no toast reset is needed between them.
        type(login, R.id.mobile, "9876500099");
        chooseUserType(login, "Unit");
        click(login, R.id.mobile_sign_in_button);
        waitForToast("No Such mobile as a Unit Master,Contact With OWNER..!!!");
        type(login, R.id.mobile, "9876500099");
        chooseUserType(login, "Vend");
        click(login, R.id.mobile_sign_in_button);
        waitForToast("Your Mobile Number is not registered with us,please contact with OWNER/UNIT Incharge..!!!");
    }

    @Test
    public void j4TroubleSigningInSharesThePasswordTwiceADayAndUnlocks() {
        signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        for (int i = 0; i < 3; i++) {
            type(login, R.id.mobile, OWNER);
            type(login, R.id.password, "wrong");
            click(login, R.id.mobile_sign_in_button);
            // Each wrong try waits until the login's butonPressFlag reads "f" again, not for a
            // toast.
            waitFor(() -> login.butonPressFlag.equals("f"));
        }
        // SMS messages sent so far, so only those sent from here on are counted below.
        int before = sms(OWNER).size();
        for (int i = 1; i <= 3; i++) {
            ShadowToast.reset();
            type(login, R.id.mobile, OWNER);
            click(login, R.id.troubleLink);
            pressDialog(AlertDialog.BUTTON_POSITIVE);
            // Tries 1 and 2 send the password; try 3 is refused, which is the twice-a-day rule.
            waitForToast(i < 3 ? "Your Password Has Been Sent To Your Mobile..!!!" : "Password Can Be Shared Twice A Day Only..!!!");
        }
        assertEquals(before + 2, sms(OWNER).size());
        // The first new SMS carries the password, so both new messages came from the two shared
        // requests.
        assertTrue(sms(OWNER).get(before).contains("Your Password to Enter STOREAPP is : pass1."));
        // After the shares, the right password reaches the dashboard even though the three wrong
        // tries had locked the account.
        assertTrue(logIn(login, "Owner", OWNER, "pass1") instanceof ownerDashboardNew);
    }

    @Test
    public void o1TheOwnerEditsTheProfile() {
        Activity dashboard = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        ownerRow(dashboard, 0);
        Activity profile = next(dashboard);
        type(profile, R.id.firmName, "Ravi Spirits");
        // One unit is below the 2 set at sign-up, so saving is refused.
        type(profile, R.id.unitCount, "1");
        click(profile, R.id.saveDetails);
        waitForToast("Unit Count Can Only Be Increased..!!!");
        type(profile, R.id.unitCount, "3");
        type(profile, R.id.pwd, "pass2");
        type(profile, R.id.emailID, "ravi@mail.ravi-wines.co.in");
        click(profile, R.id.saveDetails);
        waitForToast("Profile Updated Successfully..!!!");

        // The dashboard's profile has the saved values: My Profile shows them, My Units asks with the new password.
        ownerRow(dashboard, 0);
        Activity reopened = next(dashboard);
        assertEquals("Ravi Spirits", UnitsAndVendsTest.text(reopened, R.id.firmName));
        assertEquals("3", UnitsAndVendsTest.text(reopened, R.id.unitCount));
        assertEquals("ravi@mail.ravi-wines.co.in", UnitsAndVendsTest.text(reopened, R.id.emailID));
        assertTrue(UnitsAndVendsTest.unitCards(dashboard) instanceof showUnitData);
        // So have the saved user, which the next start opens, and the server.
        assertEquals("Ravi Spirits", StartTest.splash().getStringArrayExtra("splitProfile")[2]);
        // Logging in with pass2 shows the new password reached the server; p[3] holds the unit
        // count.
        Activity again = logIn("Owner", OWNER, "pass2");
        String[] p = again.getIntent().getStringArrayExtra("splitProfile");
        assertEquals("Ravi Spirits", p[2]);
        assertEquals("3", p[3]);
    }

    /** Clicks a row of the owner's dashboard. */
    static void ownerRow(Activity dashboard, int position) {
        androidx.recyclerview.widget.RecyclerView rows = dashboard.findViewById(R.id.topLevelowner);
        // Measuring and laying the list out at a fixed size makes it create and bind holders;
        // without a layout pass, findViewHolderForAdapterPosition finds none. The 5000-pixel
        // height leaves room for rows lower in the list.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
