package com.welrara.myexcise;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The owner's security settings: the secret code at login. Index 7 of the owner profile is the
 * flag that the login reads ("T" sends the owner to secretCodeVerification, "F" opens the
 * dashboard); the switch sets it on the server ("updSecurity") and in the app's copies of the
 * profile, so that the screen shows it again.
 */
public class settings extends AppCompatActivity {

    String[] splitProfileRecieved;
    String secretFlag;
    Switch switchSMS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Bundle extras = getIntent().getExtras();
        splitProfileRecieved = extras.getStringArray("splitProfileRecieved");
        TextView welcome = (TextView) findViewById(R.id.welcomerSetting);
        // Index 1 is shown in the heading; index 6 is the key sent with "updSecurity".
        welcome.setText("Security Settings of " + splitProfileRecieved[1]);

        switchSMS = (Switch) findViewById(R.id.switchSMS);
        // Set before the listener is attached, so showing the stored state sends no update. Any
        // value but "T" shows off.
        switchSMS.setChecked(splitProfileRecieved[7].equals("T"));
        switchSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // securityUpdated stores whatever this holds when the reply arrives, which is the
                // last toggle made.
                secretFlag = isChecked ? "T" : "F";
                new dbcallActivity(settings.this).execute(splitProfileRecieved[6], secretFlag, "updSecurity");
            }
        });
    }

    /** The server has kept the setting: the dashboard's profile, which it hands to this screen, and the saved user take it too. */
    public void securityUpdated() {
        splitProfileRecieved[7] = secretFlag;
        ownerDashboardNew.splitProfileRecieved[7] = secretFlag;
        // Joined back with "#", so the saved string splits the same way the profile was split.
        new saveSharedPreference(getApplicationContext()).setUseName(TextUtils.join("#", splitProfileRecieved), "owner");
        Toast.makeText(this, "Security Settings Updated Successfully..!!!", Toast.LENGTH_LONG).show();
    }
}
