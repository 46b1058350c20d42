package com.welrara.myexcise;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.Accounts;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts the stand-in server and a GreenMail SMTP server on 127.0.0.1
 * once, points Config at them, empties both before each test, and drives the screens the way a
 * user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String TECHOPS = "9000000001", DANCE = "9000000002", STAFF_PASSWORD = "staff123";
    static GreenMail mail;

    static {
        // A static block starts the servers once per JVM, before any test class runs.
        try {
            startServers();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in server and GreenMail on free ports of 127.0.0.1 and points the app's settings at them. */
    static synchronized void startServers() throws IOException {
        // mail is set only after both servers have started, so it marks that the start is done.
        if (mail != null) {
            return;
        }
        // Port 0 lets the system pick a free port.
        int port = StandInServer.start(0);
        System.setProperty("myexcise.server", "http://127.0.0.1:" + port);
        System.setProperty("myexcise.middleware", "http://127.0.0.1:" + port);
        System.setProperty("standin.techops.mobile", TECHOPS);
        System.setProperty("standin.techops.password", STAFF_PASSWORD);
        System.setProperty("standin.dance.mobile", DANCE);
        System.setProperty("standin.dance.password", STAFF_PASSWORD);
        mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        // The app's own address and password are made a GreenMail user, so its SMTP login is
        // accepted.
        mail.setUser(Config.EMAIL, Config.EMAIL, Config.PASSWORD);
        System.setProperty("myexcise.smtp.host", "127.0.0.1");
        System.setProperty("myexcise.smtp.port", String.valueOf(mail.getSmtp().getPort()));
    }

    @Before
    public void emptyServers() throws Exception {
        StandInServer.reset();
        mail.purgeEmailFromAllMailboxes();
        // Each test has a files folder of its own, but FileProvider keeps the first one it saw for
        // good; it is made to look again, so that the PDFs open in every test.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Starts a screen with the given intent's extras, as Android does. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, as opening the screen would.
        return Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper, with the background requests, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // The wait gives up after 15 seconds and fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the main looper delivers what the background requests posted, and the sleep
            // gives their threads time to run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the screen to start another one, and starts it. */
    static Activity next(Activity from) {
        // peek leaves the intent in place until it exists. getNext then takes it, so the next call
        // waits for a new one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Waits for the application (an AsyncTask with the application context) to start a screen, and starts it. */
    static Activity nextFromApp() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its class, because an implicit intent has no component and
            // throws NullPointerException here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) {
        // A toast with the same text shown earlier satisfies this at once, so tests that repeat
        // one reset ShadowToast first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into a field, which takes the focus as it does for a user. */
    static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        field.requestFocus();
        // Setting the focus makes getCurrentFocus return the field, as it would for a user.
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    static void click(Activity screen, int id) {
        // performClick returns false when the view has no click listener, so a dead button fails
        // the test.
        assertTrue(screen.findViewById(id).performClick());
    }

    /** The dialog on screen (the app's dialogs are AppCompat AlertDialogs). */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog on screen. */
    static void pressDialog(int button) {
        dialog().getButton(button).performClick();
        // Idling runs what the button posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text messages the app sent to a mobile. */
    static List<String> sms(String mobile) {
        return Accounts.messagesTo(mobile);
    }

    /** Waits until the app has sent n text messages to the mobile, and gives the last. */
    static String waitForSms(String mobile, int n) {
        waitFor(() -> sms(mobile).size() >= n);
        // n counts from 1. This gives the n-th message, which is not the latest if more have
        // arrived.
        return sms(mobile).get(n - 1);
    }

    /** Logs in on the login screen as "Owner", "Unit" or "Vend", and gives the screen the reply opens. */
    static Activity logIn(String userType, String mobile, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        return logIn(login, userType, mobile, password);
    }

    static Activity logIn(LoginActivity login, String userType, String mobile, String password) {
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, password);
        // "Owner" is the screen's default type, so no dialog is opened for it.
        if (!userType.equals("Owner")) {
            chooseUserType(login, userType);
        }
        click(login, R.id.mobile_sign_in_button);
        return next(login);
    }

    /** Chooses "Owner", "Unit" or "Vend" in the login screen's user-type dialog. */
    static void chooseUserType(LoginActivity login, String userType) {
        click(login, R.id.userType);
        android.widget.RadioGroup types = dialog().findViewById(R.id.typeOfUser);
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((TextView) types.getChildAt(i)).getText().toString().equals(userType)) {
                // The type is matched by its label, and with no match the current choice stays.
                types.check(types.getChildAt(i).getId());
            }
        }
        pressDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Signs a new owner up through the screens: the login registers the unknown mobile, the secret
     * code from the SMS confirms it, and the profile is completed. Gives the owner's dashboard
     * after logging in again.
     */
    static Activity signUpOwner(String mobile, String password, String name, String firm, String email) {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, password);
        click(login, R.id.mobile_sign_in_button);
        // The secret-code screen is started from the application context, not from the login
        // screen.
        Activity secret = nextFromApp();
        // Every digit in the SMS is taken as the code.
        String code = waitForSms(mobile, 1).replaceAll("\\D", "");
        type(secret, R.id.secretCode, code);
        click(secret, R.id.btnSubmit);
        Activity profile = next(secret);
        type(profile, R.id.emailID, email);
        type(profile, R.id.ownerName, name);
        type(profile, R.id.firmName, firm);
        // A unit count of 2 is what the profile test lowers to 1 and then raises to 3.
        type(profile, R.id.unitCount, "2");
        click(profile, R.id.saveDetails);
        waitForToast("Profile Updated Successfully..!!!");
        return logIn("Owner", mobile, password);
    }
}
