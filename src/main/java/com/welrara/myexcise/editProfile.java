/*
 * Shows the owner's profile form in one of three modes, taken from the launching intent's
 * "addEdit" extra. In "edit" mode the fields are filled from a received profile array. In "add"
 * and "addNew" modes mobile, password and email come from single extras, and "add" also sends the
 * welcome messages at once. The save button reads the six fields into the s_ fields, checks them
 * in a fixed order and starts a dbcallActivity task with both the original and the new values.
 * profileUpdated writes the saved values back into the local and dashboard profile arrays, and
 * sendSMS reads mobileOriginal, s_ownerName and s_emailID, so those must be set before it runs.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;

public class editProfile extends AppCompatActivity {
    /**
     * Accepts one or more letters, digits, dots, underscores or hyphens, an @, and a domain of two
     * or more dot-separated labels of letters, digits or hyphens.
     */
    String emailPattern="[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    public editProfile() {
        this.context = context;
    }

    /**
     * Keeps a context given by a caller; the activity's own toasts and tasks use editProfile.this
     * instead.
     */
    public editProfile(Context context) {
        this.context = context;
    }
    TextInputEditText mobileNo,passWord,emailID,ownerName,firmName,unitCount;
     /**
      * Values read by the save handler on its last click; profileUpdated and sendSMS read them
      * afterwards, so they hold whatever was last typed, not what the server holds.
      */
     String s_mobileNo,s_passWord,s_emailID,s_ownerName,s_firmName,s_unitCount;

    /**
     * addEdit is one of "edit", "add" or "addNew"; mobileOriginal and pwdOriginal keep the values
     * shown when the screen opened and are sent next to the edited ones.
     */
    String  addEdit,mobileOriginal,pwdOriginal,flag,ownerID;
    /**
     * Profile array received in edit mode, laid out as 0 email, 1 owner name, 2 firm name, 3 unit
     * count, 4 mobile, 5 password, 6 the id appended after "-" on save.
     */
    private String[] splitProfileRecieved;
    TextView welComeMsg;
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@androidx.annotation.NonNull MenuItem item) {
            // Delegates every bottom-bar selection to the shared navigation helper, passing the
            // bar itself.
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };

    private BottomNavigationView bottomNavigation;
    private RecyclerView listView;
    AdView mAdView;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState)   {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_recyleviewcard);
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Bundle extras = getIntent().getExtras();
        // The mode string decides both how the form is filled here and which save path the button
        // takes.
        addEdit=extras.getString("addEdit");
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // These field lookups run before the mode branches, so the save handler always reads these
        // views, even where a branch declares locals with the same names.
        mobileNo = (TextInputEditText)findViewById(R.id.mobile);
        passWord = (TextInputEditText)findViewById(R.id.pwd);
        emailID = (TextInputEditText) findViewById(R.id.emailID);
        ownerName = (TextInputEditText) findViewById(R.id.ownerName);
        firmName = (TextInputEditText) findViewById(R.id.firmName);
        unitCount = (TextInputEditText)findViewById(R.id.unitCount);

        // Edit mode: the mobile number is locked and the original mobile and password are
        // remembered while the fields are filled from array slots 4, 5, 0, 1, 2 and 3.
        if (addEdit.equals("edit")) {
            splitProfileRecieved = extras.getStringArray("splitProfileRecieved");
            mobileNo = (TextInputEditText)findViewById(R.id.mobile);
            mobileNo.setEnabled(false);
            passWord = (TextInputEditText) findViewById(R.id.pwd);
            emailID = (TextInputEditText) findViewById(R.id.emailID);
            ownerName = (TextInputEditText) findViewById(R.id.ownerName);
            firmName = (TextInputEditText) findViewById(R.id.firmName);
            unitCount = (TextInputEditText) findViewById(R.id.unitCount);
            mobileNo.setText(mobileOriginal = splitProfileRecieved[4]);
            passWord.setText(pwdOriginal = splitProfileRecieved[5]);
            emailID.setText(splitProfileRecieved[0]);
            ownerName.setText(splitProfileRecieved[1]);
            firmName.setText(splitProfileRecieved[2]);
            unitCount.setText(splitProfileRecieved[3]);
        }else {
            // Add modes: mobile and password come from extras and the mobile field is locked, so
            // mobileOriginal stays the number the record is sent under.
            if (addEdit.equals("add") ||addEdit.equals("addNew")) {
                final EditText mobileNo = (EditText) findViewById(R.id.mobile);
                mobileNo.setText(mobileOriginal = extras.getString("mobileNo"));

                final EditText passWord = (EditText) findViewById(R.id.pwd);
                passWord.setText(pwdOriginal = extras.getString("pwd"));
                passWord.setBackgroundColor(10);
                findViewById(R.id.mobile).setEnabled(false);

                final EditText emailID = (EditText) findViewById(R.id.emailID);
                ownerID = extras.getString("ownerID");
                // An email extra of "Not Defined" means none is known, so the field is left empty
                // and focused; any other value is shown, locked, and focus moves to the owner
                // name.
                if ((s_emailID  = extras.getString("email")).equals("Not Defined")) {
                    emailID.requestFocus();
                } else {
                    emailID.setText(s_emailID);
                    emailID.setEnabled(false);
                    ownerName.requestFocus();
                }
                System.out.println("addEdit--->>"+addEdit);
                // Only "add" sends the welcome SMS and email on opening; "addNew" sends them only
                // after saving.
                if (addEdit.equals("add")){
                    System.out.println("addEdit1--->>"+addEdit);
                    sendSMS();
                }
            }
        }
        // Checks run in order email blank, email pattern on the trimmed text, owner name, firm
        // name, unit count; the first failure shows a toast, focuses that field and stops, so
        // nothing is sent.
        Button saveButton = (Button) findViewById(R.id.saveDetails);
        saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    s_mobileNo=mobileNo.getText().toString();
                    s_passWord=passWord.getText().toString();
                    s_emailID=emailID.getText().toString();
                    s_ownerName=ownerName.getText().toString();
                    s_firmName=firmName.getText().toString();
                    s_unitCount=unitCount.getText().toString();

                        // A count of exactly "0" is saved as "1"; this happens before the blank
                        // check, so "" is still rejected later.
                        if (s_unitCount.equals("0")){
                            s_unitCount="1";
                        }


                    if (s_emailID.equals("")){
                        Toast.makeText(editProfile.this, "eMail Id Can Not be Blank,please enter valid eMail ID...!!!", Toast.LENGTH_LONG).show();
                        emailID.requestFocus();
                    }else{
                        if(!s_emailID.trim().matches(emailPattern)){
                            emailID.requestFocus();
                            Toast.makeText(editProfile.this, "eMail ID Is Not Correct..!!!", Toast.LENGTH_LONG).show();
                        }else {
                            if (s_ownerName.equals("")) {
                                Toast.makeText(editProfile.this, "Owner Name can not be left blank,kindly enter Owner Name..!!!", Toast.LENGTH_LONG).show();
                                ownerName.requestFocus();
                            } else {
                                if (s_firmName.equals("")) {
                                    Toast.makeText(editProfile.this, "Firm Name can not be left blank,kindly enter Firm Name..!!!", Toast.LENGTH_LONG).show();
                                    firmName.requestFocus();
                                } else {
                                    if (s_unitCount.equals("")) {
                                        Toast.makeText(editProfile.this, "You Must Provide Count of the units you have..!!!", Toast.LENGTH_LONG).show();
                                        unitCount.requestFocus();
                                    } else {
                                        if (addEdit.equals("edit")) {
                                            // Edit mode lets the unit count only grow: with 3 on
                                            // record, 2 is rejected and the field is reset to 3,
                                            // while 3 or 5 is sent.
                                            int newCount = Integer.parseInt(s_unitCount);
                                            int oldCount = Integer.parseInt(splitProfileRecieved[3]);
                                            if (newCount < oldCount) {
                                                Toast.makeText(editProfile.this, "Unit Count Can Only Be Increased..!!!", Toast.LENGTH_LONG).show();
                                                unitCount.setText(splitProfileRecieved[3]);
                                                unitCount.requestFocus();
                                            } else {
                                                flag = "updSelf";
                                                // The request key is the original mobile, a "-",
                                                // then an id; in edit mode the id is slot 6 of the
                                                // array, so mobile m and id 7 give "m-7".
                                                String orgMobilePlusID = mobileOriginal;
                                                if (addEdit.equals("add") || addEdit.equals("addNew")) {
                                                    orgMobilePlusID = orgMobilePlusID + "-" + ownerID;
                                                } else if (addEdit.equals("edit")) {
                                                    orgMobilePlusID = orgMobilePlusID + "-" + splitProfileRecieved[6];
                                                }
                                                System.out.println("orgMobilePlusID--"+orgMobilePlusID);
                                                // The nine arguments go in this order: key, new
                                                // mobile, original password, new password, email,
                                                // owner, firm, count and the "updSelf" flag.
                                                new dbcallActivity(editProfile.this).execute(orgMobilePlusID, s_mobileNo, pwdOriginal, s_passWord, s_emailID, s_ownerName, s_firmName, s_unitCount, flag);
                                            }
                                        }else {
                                                // Add modes skip the count comparison, build the key
                                                // from the ownerID extra, send the same nine
                                                // arguments, then send the welcome messages.
                                                flag = "updSelf";
                                                String orgMobilePlusID = mobileOriginal;
                                                if (addEdit.equals("add") || addEdit.equals("addNew")) {
                                                    orgMobilePlusID = orgMobilePlusID + "-" + ownerID;
                                                } else if (addEdit.equals("edit")) {
                                                    orgMobilePlusID = orgMobilePlusID + "-" + splitProfileRecieved[6];
                                                }
                                                System.out.println("orgMobilePlusID-->"+orgMobilePlusID);
                                                new dbcallActivity(editProfile.this).execute(orgMobilePlusID, s_mobileNo, pwdOriginal, s_passWord, s_emailID, s_ownerName, s_firmName, s_unitCount, flag);
                                                sendSMS();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        });
    }
    /**
     * The server has kept the edited profile: the dashboard's profile, which it hands to the other
     * screens, and the saved user, which the next start opens, take the saved values too.
     */
    public void profileUpdated() {
        // The order matches slots 0 to 5 of the profile array, so slot 6 and any later slots keep
        // their received values; the array must already hold at least six slots, as in edit mode.
        String[] saved = {s_emailID, s_ownerName, s_firmName, s_unitCount, s_mobileNo, s_passWord};
        System.arraycopy(saved, 0, splitProfileRecieved, 0, saved.length);
        // The same six values go into the dashboard's static array so other screens see the edited
        // profile without a reload.
        System.arraycopy(saved, 0, ownerDashboardNew.splitProfileRecieved, 0, saved.length);
        // Joins every slot with "#", so {e, o, f, 2, m, p, 7} is stored as "e#o#f#2#m#p#7" under
        // the "owner" label.
        new saveSharedPreference(getApplicationContext()).setUseName(TextUtils.join("#", splitProfileRecieved), "owner");
    }

    public void sendSMS(){
            /*generates the welcome SMS and mail alert to the owner.*/
            String mobile =mobileOriginal;
            String welSMS = "Thank You For Registering With BRIGHTLEDGER, Wish We Help You Grow Your Business To New Heights..!!!";
            //Send this SMS to owner.
            new sendSMS(editProfile.this).execute(mobile, welSMS, "NEWREG");
            // Welcome Email to Owner as a part of Onboarding process
            String subject = "BrightLedger-Welcome On-board";
            String emailMessage = "Dear "+s_ownerName +":" +"\n\n"+
                    "Thank You For Registering With BRIGHTLEDGER, Wish We Help You Grow Your Business To New Heights..!!!." +"\n\n"+" Kindly Start Adding Your Units."+"\n\n"+ "Have the latest app from the link"+ " https://play.google.com/store/apps/details?id=com.welrara.myexcise \n\n"+"\n"+"regards"+
                    "\n"+"Team Brightledger.";
            // The welcome email goes to s_emailID and greets s_ownerName, so both fields must be
            // filled before this call.
            sendEmailSMTP sendEmailSMTP = new sendEmailSMTP(editProfile.this, s_emailID, subject, emailMessage);
            //Executing sendmail to send email
            sendEmailSMTP.execute();
    }

}
