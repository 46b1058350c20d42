/*
 * Confirms a mobile number in a few steps. onCreate reads where the user came from and which
 * mobile to use, then asks the server for a code at once. sendSMS takes the server's code and
 * keeps it in codeSent, which the e-mail button needs. The Verify button sends the typed code with
 * the mobile. codeVerified then routes by comingFrom and closes the screen.
 */
package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Confirms an owner's mobile with a secret code. The server makes the code ("secretCode"); it
 * reaches the owner by SMS, or by e-mail on request, and the server checks what the owner types
 * ("verifySecretCode"). A new registration ("regActivity") then completes the profile; an existing
 * owner ("existingUser") opens the dashboard.
 */
public class secretCodeVerification extends AppCompatActivity {

    TextInputEditText secretCode;
    ProgressBar dbProgressBar;
    /**
     * email keeps the "Not Defined" marker unless an existing owner's profile supplies one.
     * codeSent stays empty until the server's code arrives, and the e-mail button checks both.
     */
    String comingFrom, mobileNumber, pwd, ownerID, email = "Not Defined", profileString, codeSent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secretcodeverification);
        secretCode = (TextInputEditText) findViewById(R.id.secretCode);
        dbProgressBar = (ProgressBar) findViewById(R.id.progressBar4);

        Bundle extras = getIntent().getExtras();
        comingFrom = extras.getString("comingFrom");
        // Only a new registration carries the password and owner ID, which codeVerified hands on
        // to editProfile. Any other comingFrom value is read as an existing owner with a
        // "#"-joined profile.
        if (comingFrom.equals("regActivity")) {
            mobileNumber = extras.getString("mobileNumber");
            pwd = extras.getString("pwd");
            ownerID = extras.getString("ownerID");
        } else {
            // The owner profile: index 0 is the e-mail and index 4 the mobile.
            profileString = extras.getString("splitProfile");
            String[] profile = profileString.split("#");
            email = profile[0];
            mobileNumber = profile[4];
        }
        // The code is requested as soon as the screen opens, before any button is pressed.
        new dbcallActivity(this).execute(mobileNumber, "secretCode");

        Button verify = (Button) findViewById(R.id.btnSubmit);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secretCode.getText().toString();
                // Only an empty field is refused here. The server decides whether a typed code is
                // right, matched against the mobile number.
                if (code.equals("")) {
                    Toast.makeText(secretCodeVerification.this, "Kindly Enter The Secret Code..!!!", Toast.LENGTH_LONG).show();
                } else {
                    dbProgressBar.setVisibility(View.VISIBLE);
                    new dbcallActivity(secretCodeVerification.this).execute(mobileNumber, code, "verifySecretCode");
                }
            }
        });
        Button onEmail = (Button) findViewById(R.id.btnPassCodeOnEmail);
        onEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a new registration email is still the marker, so this branch always shows
                // the toast. For an existing owner it also waits until sendSMS has stored the
                // code.
                if (email.equals("Not Defined") || codeSent.equals("")) {
                    Toast.makeText(secretCodeVerification.this, "No eMail ID Is Registered, Kindly Use The Code Sent On Your Mobile..!!!", Toast.LENGTH_LONG).show();
                } else {
                    new sendEmailSMTP(secretCodeVerification.this, email, "MyExcise-Secret Code",
                            "Your Secret Code to Enter MyExcise is : " + codeSent).execute();
                    Toast.makeText(secretCodeVerification.this, "Secret Code Is Sent On Your eMail ID..!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** The server has made the code: it goes to the owner's mobile. */
    public void sendSMS(String code) {
        // Kept so the e-mail button can send the same code again.
        codeSent = code;
        new sendSMS(this).execute(mobileNumber, "Your Secret Code to Enter MyExcise is : " + code, "secretCode");
    }

    /** The server has accepted the code. */
    public void codeVerified() {
        if (comingFrom.equals("regActivity")) {
            Intent profile = new Intent(this, editProfile.class);
            profile.putExtra("addEdit", "add");
            profile.putExtra("mobileNo", mobileNumber);
            profile.putExtra("pwd", pwd);
            profile.putExtra("ownerID", ownerID);
            profile.putExtra("email", email);
            startActivity(profile);
        } else {
            Intent dashBoardIntent = new Intent(this, ownerDashboardNew.class);
            // The dashboard gets the profile split on "#", while the saved user keeps the joined
            // string.
            dashBoardIntent.putExtra("splitProfile", profileString.split("#"));
            startActivity(dashBoardIntent);
            new saveSharedPreference(getApplicationContext()).setUseName(profileString, "owner");
        }
        // Finishing takes this screen off the back stack after either route.
        finish();
    }
}
