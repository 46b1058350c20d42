/*
 * Tests the app's entry flows under Robolectric by driving real activities and reading what they
 * start or save. splash() is the shared step: it builds MainActivity, advances the looper 2
 * seconds and returns the intent the splash started, which tests inspect by class name and extras
 * without launching it. Other tests sign up an owner or open a screen directly, then act through
 * shared helpers (click, type, next, waitForSms). The saved user kept by saveSharedPreference
 * links the tests: signing up sets it, logging out clears it, and the splash routes on it.
 */
package com.welrara.myexcise;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the entry screens: splash (J1), get started (J5), log out (J10), bottom bar (J11), update check (J12). */
public class StartTest extends AppTest {

    /**
     * Mobile of the owner that the tests sign up.
     */
    static final String OWNER = "9876500002";

    /** Launches MainActivity as the launcher does and gives the screen its 2-second splash opens. */
    static Intent splash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Asserts the splash closes itself after starting the next screen, so Back does not return
        // to it.
        assertTrue(main.isFinishing());
        // Only the intent is returned; the target screen is never built here.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void j1WithNoSavedUserTheSplashOpensTheIntro() {
        assertEquals(IntroActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void j1WithASavedUserTheSplashOpensTheirDashboard() {
        signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        Intent owner = splash();
        assertEquals(ownerDashboardNew.class.getName(), owner.getComponent().getClassName());
        // Sign-up leaves a saved owner user, so the splash goes to the owner dashboard and passes
        // the profile as a String array; index 1 holds the name given at sign-up.
        assertEquals("Ravi", owner.getStringArrayExtra("splitProfile")[1]);

        saveSharedPreference saved = new saveSharedPreference(RuntimeEnvironment.getApplication());
        // Overwrites the saved user with a '#'-joined unit record and the type "unit"; the next
        // splash routes on this saved type.
        saved.setUseName("Ravi#Ravi Wines#North#NA#Mohan#pw#2#True#NA#NA#1002#9876500011#1001#NA#ravi@example.com", "unit");
        assertEquals(unitDashboard.class.getName(), splash().getComponent().getClassName());
        saved.setUseName("Ravi Wines#North#Mohan#1003#L2#LIC1#Shop One#Main Road#Sohan#9876500021#pw#10#10#10#1001#ravi@example.com#Ravi", "vend");
        Intent vend = splash();
        assertEquals(vendDashboard.class.getName(), vend.getComponent().getClassName());
        // For a vend, the whole saved record travels unsplit in "entireVendDetails"; field 3 is
        // the 1003 written above.
        assertEquals("1003", vend.getStringExtra("entireVendDetails").split("#")[3]);
    }

    @Test
    public void j5GetStartedRegistersANewMobile() {
        IntroActivity intro = open(IntroActivity.class, new Intent());
        click(intro, R.id.tv_skip);
        click(intro, R.id.btn_get_started);
        Activity getStarted = next(intro);
        type(getStarted, R.id.mobile, OWNER);
        click(getStarted, R.id.mobile_sign_in_button);
        Activity secret = nextFromApp();
        assertTrue(secret instanceof secretCodeVerification);
        // The SMS text carries the code among other words; stripping every non-digit leaves just
        // the code. The count 1 waits for the first SMS to this mobile.
        type(secret, R.id.secretCode, waitForSms(OWNER, 1).replaceAll("\\D", ""));
        click(secret, R.id.btnSubmit);
        Activity profile = next(secret);
        assertTrue(profile instanceof editProfile);
        assertEquals(OWNER, ((android.widget.TextView) profile.findViewById(R.id.mobile)).getText().toString());
    }

    @Test
    public void j10LogOutForgetsTheSavedUser() {
        Activity dashboard = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        Toolbar bar = dashboard.findViewById(R.id.topAppBar);
        // performIdentifierAction returns true only when the item exists and its handler consumed
        // the click.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.logout, 0));
        assertTrue(dashboard.isFinishing());
        // Log out clears the saved user to the empty string, which is why the next splash falls
        // back to the intro.
        assertEquals("", new saveSharedPreference(dashboard).getUseName());
        assertEquals(IntroActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void j11TheBottomBarPlaysTheVideoAndSharesTheApp() {
        Activity dashboard = signUpOwner(OWNER, "pass1", "Ravi", "Ravi Wines", "ravi@example.com");
        BottomNavigationView bar = dashboard.findViewById(R.id.bottomNavigation);
        bar.setSelectedItemId(R.id.video);
        Intent video = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=Dwlp0A84rKM", video.getDataString());
        bar.setSelectedItemId(R.id.share);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // The share intent is wrapped in a chooser; the original sits under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.welrara.myexcise"));
        bar.setSelectedItemId(R.id.home);
        // Selecting home starts no activity, so the queue of started intents is empty.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void j12TheUpdateCheckWaitsQuietlyWithNoPlayStore() {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("comingFrom", "getStarted"));
        // Runs 5 seconds of looper time so the update check can complete; the screen must stay
        // open and show no toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
