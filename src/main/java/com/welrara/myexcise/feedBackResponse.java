/*
 * Lets a user pick a date, lists the feedback entries for that date and answers one of them by
 * email. Picking a date in the dialog stores it in dateString and calls callDB, which asks
 * dbcallActivity for "getFeedBck" entries. pupolateData parses such a reply and fills the
 * drop-down with issue IDs. Choosing an ID fills the read-only fields, sets uniqueIssueID and
 * enables the submit button. Submitting sends the issue ID and response to dbcallActivity with
 * "feedbackResponse", emails the response through sendEmailSMTP, then clears the form and disables
 * the button again.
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

public class feedBackResponse extends AppCompatActivity {

    /**
     * Holds the last picked date, so the dialog reopens at that date; before any pick it holds the
     * current date and time.
     */
    Calendar myCalendar = Calendar.getInstance();
    private BottomNavigationView bottomNavigation;
    AdView mAdView;
    TextView welcomeMsg;
    String welComeMsg;
    String [] splitProfileRecieved;
    String [] brandVendAray;
    String firmName,ownerUniqueID,MobileNo,reportRows;
    TextInputEditText efirmName,userName,eownerUniqueID,status,eemailID,eMobileNo;
    TextInputEditText selectedDateE,toDate;
    /**
     * These are shared between callbacks: the date listener sets dateString, the drop-down click
     * sets uniqueIssueID, and the submit handler reads both when it builds the database call and
     * the email body.
     */
    String dateString,briefIssue,uniqueIssueID,briefResponse;

    Button generateReport;int finalAmount=0;
    SimpleDateFormat sdf;
EditText eissueBrief,responseBrief; private RadioGroup radioGroup; private RadioButton radioButton; private int radioButtonI;

    private AutoCompleteTextView acTextView;
    private Context context;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    public feedBackResponse(){context=context;};
    public feedBackResponse(Context context){this.context=context;}
    String [] singleBrandStockDetailSplit;

    String user;private String radioButtonS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_response);

        getIntent().getExtras();

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bottomNavigation=findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        welcomeMsg=findViewById(R.id.welcomerSD);

        efirmName=findViewById(R.id.firmName);

        userName=findViewById(R.id.userName);
        eownerUniqueID=findViewById(R.id.userID);
        status=findViewById(R.id.status);
        eemailID=findViewById(R.id.emailID);
        eMobileNo=findViewById(R.id.MobileNo);
        eissueBrief=findViewById(R.id.issueBrief);
        responseBrief=findViewById(R.id.responseBrief);
        //------
        radioGroup = (RadioGroup) findViewById(R.id.rgroup);                     // initiate a radio button group
        // get selected radio button from radioGroup
        radioButtonI = radioGroup.getCheckedRadioButtonId();                        // initiate a radio button
        radioButton = (RadioButton) findViewById(radioButtonI);
        // radioButtonS and briefIssue are read only once, when the screen is created, so later
        // changes to the radio group or the issue text do not reach them.
        radioButtonS = radioButton.getText().toString();
        briefIssue=eissueBrief.getText().toString();

        //---

        generateReport=findViewById(R.id.btnSubmit);
        selectedDateE=findViewById(R.id.chooseDate);
        acTextView=findViewById(R.id.uniqueID);

        selectedDateE.requestFocus();//show by default cursor on this field
        //----disabling fields that are filled from the selected record
        efirmName.setEnabled(false);
        userName.setEnabled(false);
        eownerUniqueID.setEnabled(false);
        status.setEnabled(false);
        eemailID.setEnabled(false);
        eMobileNo.setEnabled(false);
        eissueBrief.setEnabled(false);
        // The button stays off until onItemClick turns it on, so no response can be sent before
        // uniqueIssueID has been set from a chosen entry.
        generateReport.setEnabled(false);
        //----
        //Date Picker Code Below:
         final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is passed through
                // unchanged; a month value of 2 and a day of 5 format as "-03-05" in the pattern
                // below.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the formatted digits and separators the same whatever the device
                // locale is, so the date string sent to the server has one fixed shape.
                sdf = new SimpleDateFormat(myFormat, Locale.US);
                selectedDateE.setText(sdf.format(myCalendar.getTime()));
                dateString=selectedDateE.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(feedBackResponse.INPUT_METHOD_SERVICE);
                View view1 = feedBackResponse.this.getCurrentFocus();

                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                // Each pick starts a new fetch, so the drop-down is rebuilt for the newly chosen
                // date.
                callDB(dateString);

            }
        };
        //----
        selectedDateE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The dialog opens at myCalendar's date, which is the previous pick when there was
                // one.
                new DatePickerDialog(feedBackResponse.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //---------------------------------------------

        generateReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts characters, so a response of exactly 10 characters is rejected
                // and one of 11 is accepted.
                if(responseBrief.length()>10){
                    briefResponse=responseBrief.getText().toString();//updating the global variable
                    String email= eemailID.getText().toString();
                    // Trimmed email must match emailPattern, whose domain part allows letters,
                    // digits and hyphens in two or more dot-separated labels.
                    if (!email.trim().matches(emailPattern)) {
                        // On a failed match the email field is focused and made editable, so the
                        // user can correct the address and press submit again.
                        eemailID.requestFocus();
                        eemailID.setEnabled(true);
                        Toast.makeText(feedBackResponse.this, "Email ID Is Not Correct..!!!", Toast.LENGTH_LONG).show();
                    }
                    else{
                        //calling the DB
                        String [] str={uniqueIssueID,briefResponse,"feedbackResponse"};
                        dbcallActivity db=new dbcallActivity(feedBackResponse.this);
                        // The database update and the email run as separate asynchronous tasks;
                        // the handler goes on to clear the form without waiting for either result.
                        db.execute(str);

                        String emailBody="Feedback Submitted: " + eissueBrief.getText().toString()
                                +"\n"+"Submission Date :"+dateString
                                +"\n\n"+"Dear "+userName.getText().toString()+":"
                                +"\n\n"+briefResponse
                                +"\n\n"+"regards"
                                +"\n"+"Team VendAntic"
                                +"\n\n"+"Kindly Explore New Features https://play.google.com/store/apps/details?id=com.welrara.myexcise" ;

                        //----Calling seperate thread to send E-Mail
                        sendEmailSMTP sn=new sendEmailSMTP(feedBackResponse.this,email,"VendAntic-FeedBack Response",emailBody);
                        sn.execute();
                        //----Calling seperate thread to send E-Mail ends here

                        Toast.makeText(feedBackResponse.this, "Response Shared Over e-Mail Safely,kindly Select Other Id From Drop Down...!!!", Toast.LENGTH_LONG).show();

                        // Clearing every field means a new ID must be picked from the drop-down
                        // before the next submit; the drop-down list itself keeps its entries.
                        acTextView.requestFocus();
                        generateReport.setEnabled(false);
                        efirmName.setText("");
                        userName.setText("");
                        eownerUniqueID.setText("");
                        status.setText("");
                        eemailID.setText("");
                        eMobileNo.setText("");
                        eissueBrief.setText("");
                        responseBrief.setText("");
                        generateReport.setEnabled(false);

                    }



                }
                else{
                    Toast.makeText(feedBackResponse.this, "Response must be greater that 10 Characters..!!!", Toast.LENGTH_LONG).show();

                }
            }
        });//-----generate button click ends here




    }


    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {

            // The shared helper's return value decides whether the tapped item is shown as
            // selected.
            return bottomNavigationUtility.handleNavigationItemSelected(menuItem, bottomNavigation);
        }
    };
    //----
    //fetches the feedback entries for the selected date
    private void callDB(String dateString){
        String th="getFeedBck";
        String dt=dateString;
        // Parameters go as date first, then the operation name.
        new dbcallActivity(feedBackResponse.this).execute(new String[]{dt,th});
    }
    //--------------pupulate recieved data from db-----------------------------
    void pupolateData(String str) {

        System.out.println("String Recieved Is---->>" + str);
        String substr = str.substring(8);
        String[] columns = substr.split("!");
        String firstRow = columns[0];
        // The row array is also read later by the item-click listener, which splits the picked row
        // in full.
        String[] singlefeebackrows = columns[1].split("&");
        String[] uniqueIdAllArray = new String[singlefeebackrows.length];

        for(int i=0;i<singlefeebackrows.length;i++){
            String[] brief=singlefeebackrows[i].split("#");
            // Only the first field (the issue ID) is shown in the drop-down, so the picked ID's
            // index in uniqueIdAllArray is the only link back to the full row.
            uniqueIdAllArray[i]=brief[0];

        }

        //filling the drop down with the data returned from server
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice, uniqueIdAllArray);
        // Touching the field opens the full list even before anything is typed; returning false
        // lets the normal touch handling such as focus and cursor placement go on.
        acTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            //when user touches
            public boolean onTouch(View v, MotionEvent event) {
                acTextView.showDropDown();
                return false;
            }
        });

        acTextView.setAdapter(adapter);
        // show cursor on drop down by default
        acTextView.requestFocus();
        Toast.makeText(feedBackResponse.this, "Select Unique ID From Drop Down..!!!", Toast.LENGTH_LONG).show();
        // clicking on item in dropdown
        acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                System.out.println("position---->>" + position);
                // The position counts within the list as typing filtered it, so the row is found
                // by the picked ID; fields[1] to fields[7] must all exist or the fill throws.
                String[] fields=singlefeebackrows[Arrays.asList(uniqueIdAllArray).indexOf(arg0.getItemAtPosition(position))].split("#");
                // The submit handler sends this ID along with the response text.
                uniqueIssueID=fields[0];
                //IssueID#NameOfPerson#FirmName#UniqueID#emailID#MobileNumber#Status#Brief

                //fill data on these fields
                efirmName.setText(fields[2]);
                userName.setText(fields[1]);
                eownerUniqueID.setText(fields[3]);
                status.setText(fields[6]);
                eemailID.setText(fields[4]);
                eMobileNo.setText(fields[5]);
                eissueBrief.setText(fields[7]);
                //enable button
                generateReport.setEnabled(true);

            }
        });//adapterview end here

    }//----pupolate data ends here
}
