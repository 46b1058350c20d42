/*
 * Lets a user pick a date, fetches the matching owner records through a background database call,
 * then emails a reply either to one chosen record or to every record whose address is well formed.
 * A picked date is formatted as yyyy-MM-dd and passed to callDB. pupolateData takes the response
 * string and parses it into parallel ID, email and name arrays, then fills an auto-complete
 * drop-down with the IDs. Choosing an ID copies that record's fields into the form and enables
 * both send buttons, so neither send can run before a response is parsed. Each send needs a
 * response longer than ten characters and builds the body from a greeting, the response text and a
 * fixed sign-off.
 */
package com.welrara.myexcise;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class promotionalMessages extends AppCompatActivity {
    String firmName, ownerUniqueID, MobileNo;
    String briefIssue; /* briefIssuefrom user*/
    String briefResponse; /* response to the user*/
    /**
     * emailIDAll and userNameAll are filled by pupolateData in the same loop, so index i in one
     * matches index i in the other. Both stay null until a response is parsed.
     */
    String[] brandVendAray, singleBrandStockDetailSplit, emailIDAll, userNameAll;
    String reportRows;
    Button generateReport, sendToAll;
    EditText responseBrief, eissueBrief;
    String dateString, welComeMsg;
    String[] splitProfileRecieved;
    String user;
    int finalAmount = 0;
    /*Date related-->>*/
    Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat sdf;
    TextInputEditText selectedDateE,toDate;
    TextView welcomeMsg;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    private Context context;
    /*bottom Nav-->>*/
    private BottomNavigationView bottomNavigation;
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };
    private RadioButton radioButton;
    private RadioGroup radioGroup;
    private String radioButtonS;
    private int radioButtonI;
    TextInputEditText eemailID,eownerUniqueID,userName,efirmName,status,eMobileNo;
    private AutoCompleteTextView acTextView;
    AdView mAdView;
    String uniqueIssueID;

    public promotionalMessages(Context context) {
        this.context = context;
    }

    public promotionalMessages() {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_response);
        Bundle extras = getIntent().getExtras();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        /*bottom Nav-->>*/
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        welcomeMsg = (TextView)findViewById(R.id.welcomerSD);
        efirmName = (TextInputEditText)findViewById(R.id.firmName);
        userName = (TextInputEditText)findViewById(R.id.userName);
        eownerUniqueID = (TextInputEditText)findViewById(R.id.userID);
        status = (TextInputEditText)findViewById(R.id.status);
        eemailID = (TextInputEditText) findViewById(R.id.emailID);
        eMobileNo = (TextInputEditText) findViewById(R.id.MobileNo);
        eissueBrief = (EditText) findViewById(R.id.issueBrief);
        responseBrief = (EditText) findViewById(R.id.responseBrief);
        radioGroup = (RadioGroup) findViewById(R.id.rgroup);
        // getCheckedRadioButtonId returns -1 when no button is checked, so the layout must have a
        // checked button for findViewById and getText to succeed. The choice is read only once
        // here; later taps do not update radioButtonS.
        radioButtonI = radioGroup.getCheckedRadioButtonId();
        radioButton = (RadioButton) findViewById(radioButtonI);
        radioButtonS = (String) radioButton.getText();
        // Read once at creation, so briefIssue holds the field's first text, not what the user
        // types later; the send handlers read the field again.
        briefIssue = eissueBrief.getText().toString();
        generateReport = (Button) findViewById(R.id.btnSubmit);
        sendToAll = (Button) findViewById(R.id.btnSubmitAll);
        selectedDateE = (TextInputEditText)findViewById(R.id.chooseDate);
        acTextView = (AutoCompleteTextView) findViewById(R.id.uniqueID);
       selectedDateE.requestFocus();

        // These fields only show the chosen record. Both send buttons stay disabled until a record
        // is picked from the drop-down.
        efirmName.setEnabled(false);
        userName.setEnabled(false);
        eownerUniqueID.setEnabled(false);
        status.setEnabled(false);
        eMobileNo.setEnabled(false);
        generateReport.setEnabled(false);
        sendToAll.setEnabled(false);

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker passes a zero-based month, the same base that Calendar.MONTH uses, so
                // it is stored as given; the MM pattern then prints month 0 as 01.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String format = "yyyy-MM-dd";
                sdf = new SimpleDateFormat(format, Locale.US);

                selectedDateE.setText(sdf.format(myCalendar.getTime()));
                dateString = selectedDateE.getText().toString();
                // Hides the soft keyboard before the database call. getCurrentFocus supplies the
                // window token, so a view must have focus at this point.
                InputMethodManager imm = (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                callDB(dateString);
            }
        };

        selectedDateE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on the date last stored in myCalendar, which starts as today
                // and then follows each pick.
                new DatePickerDialog(promotionalMessages.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        generateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts characters, so 11 characters pass and exactly 10 are rejected.
                if (responseBrief.length() > 10) {
                    briefResponse = responseBrief.getText().toString();
                    String eMailId = eemailID.getText().toString();
                    // If the address fails the pattern, the email field is enabled so the user can
                    // correct it, and nothing is sent.
                    if (!eMailId.trim().matches(emailPattern)) {
                        eemailID.requestFocus();
                        eemailID.setEnabled(true);
                        Toast.makeText(promotionalMessages.this, "Email ID Is Not Correct..!!!", Toast.LENGTH_LONG).show();

                    } else {

                        String issue = eissueBrief.getText().toString();
                        // The body is the displayed user name as a greeting, the response, then a
                        // fixed sign-off. The subject is a fixed prefix plus the current issue
                        // text.
                        String msg = "Dear " + userName.getText().toString() + ":" + "\n\n" + briefResponse + "\n\n" + "regards" + "\n" + "Team VendAntic" + "\n\n" + "Kindly Explore New Features"
                                + " " + "https://play.google.com/store/apps/details?id=com.welrara.myexcise";
                        sendEmailSMTP sE = new sendEmailSMTP(promotionalMessages.this, eMailId,
                                "VendAntic-" + issue, msg);
                        // The toast is shown as soon as execute returns; this handler does not
                        // check how the send turned out.
                        sE.execute();
                        Toast.makeText(promotionalMessages.this, "Response Shared Over e-Mail Safely,kindly " +
                                "Select Other Id From Drop Down...!!!", Toast.LENGTH_LONG).show();
                        // Clearing the form and disabling this button means a new drop-down choice
                        // is needed before the next single send; sendToAll stays enabled.
                        acTextView.requestFocus();
                        generateReport.setEnabled(false);
                        efirmName.setText("");
                        userName.setText("");
                        eownerUniqueID.setText("");
                        status.setText("");
                        eemailID.setText("");
                        eMobileNo.setText("");
                        responseBrief.setText("");
                        generateReport.setEnabled(false);

                    }

                } else {
                    Toast.makeText(promotionalMessages.this, "Response must be greater that 10 Characters..!!!", Toast.LENGTH_LONG).show();
                }

            }

        });

        sendToAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (responseBrief.length() > 10) {
                    int count = 0;
                    // Loops over every parsed record. Addresses that fail emailPattern are skipped
                    // silently, and only matching ones count toward the toast total. Each message
                    // uses the name at the same index as its address.
                    for (int i = 0; i < emailIDAll.length; i++) {
                        if (emailIDAll[i].trim().matches(emailPattern)) {
                            System.out.println("emailId-->>" + emailIDAll[i]);
                            String issue = eissueBrief.getText().toString();
                            briefResponse = responseBrief.getText().toString();
                            String msg = "Dear " + userNameAll[i].toString() + ":" + "\n\n" + briefResponse + "\n\n" + "regards" + "\n" + "Team VendAntic" + "\n\n" + "Kindly Explore New Features"
                                    + " " + "https://play.google.com/store/apps/details?id=com.welrara.myexcise";
                            sendEmailSMTP sE = new sendEmailSMTP(promotionalMessages.this, emailIDAll[i],
                                    "VendAntic-" + issue, msg);
                            sE.execute();
                            System.out.println("emailId sent to --- >>" + emailIDAll[i]);
                            count++;

                        }
                    }
                    Toast.makeText(promotionalMessages.this, "Promotional Msg Shared to " + count + "Users", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(promotionalMessages.this, "Message should be greater than 10 words", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Starts a background database request with the chosen yyyy-MM-dd date and the "getAllOwners"
     * event. It returns at once and does not get the response itself.
     */
    private void callDB(String selectedDate) {
        String eEvent = "getAllOwners";
        dbcallActivity getUserdb = new dbcallActivity(promotionalMessages.this);
        getUserdb.execute(selectedDate, eEvent);
    }

    void pupolateData(String dbResponse) {
        System.out.println("String Recieved Is---->>" + dbResponse);
        String info = dbResponse.substring(8);
        String[] recievedData = info.split("!");
        String header = recievedData[0];
        String[] singlefeebackrows = recievedData[1].split("&");
        String singlefeebackrow;
        String[] uniqueIdAllArray = new String[singlefeebackrows.length];
        emailIDAll = new String[singlefeebackrows.length];
        userNameAll = new String[singlefeebackrows.length];
        for (int a = 0; a < singlefeebackrows.length; a++) {
            singlefeebackrow = singlefeebackrows[a];
            String[] userDetails = singlefeebackrow.split("#");
            uniqueIdAllArray[a] = userDetails[0];
            emailIDAll[a] = userDetails[4];
            userNameAll[a] = userDetails[1];
        }


        // Each ID becomes one drop-down entry, and the adapter filters the entries as the user
        // types.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, uniqueIdAllArray);

        // Any touch opens the full drop-down. Returning false lets the view still handle the touch
        // normally, such as placing the cursor.
        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                acTextView.showDropDown();
                return false;
            }
        });
        acTextView.setAdapter(adapter);
        acTextView.requestFocus();
        Toast.makeText(promotionalMessages.this, "Select Unique ID From Drop Down..!!!", Toast.LENGTH_LONG).show();

        //this is the way to find the selected item
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                    long arg3) {

                System.out.println("position---->>" + position);

                // The row is looked up by the picked ID (the position counts within the list as
                // typing filtered it) in the original row array, and its fields fill the form.
                String indiUserDetails = singlefeebackrows[Arrays.asList(uniqueIdAllArray).indexOf(parent.getItemAtPosition(position))];
                String[] indiUserDetailsSplit = indiUserDetails.split("#");
                // uniqueIssueID keeps field 0 of the chosen row, the same ID shown in the
                // drop-down.
                uniqueIssueID = indiUserDetailsSplit[0];
                efirmName.setText(indiUserDetailsSplit[2]);
                userName.setText(indiUserDetailsSplit[1]);
                eownerUniqueID.setText(indiUserDetailsSplit[3]);
                status.setText(indiUserDetailsSplit[6]);
                eemailID.setText(indiUserDetailsSplit[4]);
                eMobileNo.setText(indiUserDetailsSplit[5]);
                // Resets the issue field to a placeholder, which becomes part of the email subject
                // unless the user replaces it.
                eissueBrief.setText("Choose Subject");
                // Enabling both buttons only here ensures that emailIDAll and userNameAll are
                // filled before either send handler can run.
                generateReport.setEnabled(true);
                sendToAll.setEnabled(true);

            }
        });
    }

}
