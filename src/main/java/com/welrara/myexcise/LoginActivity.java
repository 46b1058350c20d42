/*
 * Login screen with three routes to the dashboards. A normal sign-in validates the mobile number
 * and hands the number, password and chosen user type to a SigninActivity task. When the screen
 * opens with 'signingAct' data listing several units, a unit picker turns on multi-unit mode: the
 * password is then checked locally against the picked unit's, and that unit's dashboard opens
 * directly. A separate dialog sends password-management requests through dbcallActivity. State
 * shared across these paths lives in fields: radioActionTextUserType carries the user type,
 * multiUnit switches the sign-in button's path, and butonPressFlag blocks repeat requests.
 */
package com.welrara.myexcise;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public class LoginActivity extends AppCompatActivity
{

    /**
     * Static, so these widget references belong to the class rather than to one instance, and each
     * onCreate overwrites them.
     */
    static Button unlockButton;
    static TextInputEditText passwordField;
    static TextInputLayout pwdField;
    TextInputEditText usernameField;
    static TextView userType;
    TextView privacyStatement;
    private AppUpdateCheckerNew AppUpdateChecker;
    /**
     * Holds the mobile number last read by the sign-in button; in multi-unit mode it is appended
     * to the unit details string.
     */
    public String username = "";
    static Button mSignInButton;
    static TextView troublelink;
    /**
     * At 'f' a sign-in request may start; once either sign-in or password management sets it to
     * 't', further sign-in presses only show the wait toast.
     */
    String butonPressFlag = "f";
    private TextView ResultDb;
    ProgressBar loginProgressBar;
    TextView showversion;
    private int radioButtonI;
    private RadioButton radioButton;
    private String radioButtonS;
    private RadioGroup radioGroup;
    /**
     * Holds the window whose touches are blocked when a sign-in starts.
     */
    static Window loginWindow;
    /**
     * Becomes 'true' only after a unit is chosen in the multi-unit picker. It then makes the
     * sign-in button check the password locally and stops the done key from opening the user type
     * dialog.
     */
    String multiUnit = "false";
    /**
     * Filled by showAlertDialogue. pwds holds each unit's password by unit index, and singleUnits
     * holds the raw '&'-separated unit records that follow the '!'.
     */
    String[] singleUnitArray, singleUnitArraySplit, pwds;
    String singleUnits;
    /**
     * Index into pwds and the split unit records for the unit clicked in the dropdown.
     */
    int unitPosition;
    /**
     * radioActionText is the chosen password-management action; radioActionTextUserType is the
     * chosen user type.
     */
    String radioActionText, radioActionTextUserType;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        Bundle bundle = getIntent().getExtras();
        // When the intent's 'comingFrom' extra is 'signingAct', its 'data' extra describes several
        // units and the picker is shown at once. The extras bundle and the 'comingFrom' key must
        // both be present, since both are dereferenced here.
        if (bundle.getString("comingFrom").equals("signingAct")) {
            showAlertDialogue(bundle.getString("data"));
        }


        final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipperid);
        // Default user type, sent with sign-in and password requests unless the user picks another
        // type in the dialog.
        radioActionTextUserType= "Owner";
        usernameField = (TextInputEditText) findViewById(R.id.mobile);
        passwordField = (TextInputEditText) findViewById(R.id.password);
        pwdField = (TextInputLayout) findViewById(R.id.pwdFiled);
        userType = (TextView) findViewById(R.id.userType);
        showversion = (TextView) findViewById(R.id.version);
        troublelink = (TextView) findViewById(R.id.troubleLink);
        privacyStatement = (TextView) findViewById(R.id.privacyStatement);
        loginProgressBar = (ProgressBar) findViewById(R.id.progressBar2);
        usernameField.requestFocus();

        showversion.setText("Manage Wine Stores");
        // Passing this activity lets the immediate-update flow report back to onActivityResult
        // below.
        AppUpdateCheckerNew.checkForUpdates(this);

        flipper.startFlipping();

        // Tapping the user type label opens a dialog. Its Select button stores the chosen radio
        // label only after the mobile number passes the same checks as sign-in: exactly 10
        // characters and not '0000000000'. On a failed check the password is cleared and the user
        // type stays as it was.
        userType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(LoginActivity.this);
                mBuilder.setTitle("Choose User Type");

                mBuilder.setMessage("Kindly Select User Type :");
                final View mView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.usertype, (ViewGroup) findViewById(android.R.id.content), false);
                final RadioGroup radioGroupAction = (RadioGroup) mView.findViewById(R.id.typeOfUser); // initiate the Radiogroup

                mBuilder.setView(mView);
                mBuilder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        if(usernameField.getText().toString().length()!=10)
                        {
                            Toast toast=Toast.makeText(LoginActivity.this,"Kindly Enter Valid Mobile number of 10 digit to receive OTP,try again..!!!",Toast.LENGTH_LONG);
                            toast.show();
                            passwordField.setText("");
                            usernameField.requestFocus();
                        }else if(usernameField.getText().toString().equals("0000000000"))
                        {
                            Toast toast=Toast.makeText(LoginActivity.this,"Mobile Number Used In Incorrect,Try Again...!!!",Toast.LENGTH_LONG);
                            toast.show();
                            passwordField.setText("");
                            usernameField.requestFocus();
                        }else
                        {
                            InputMethodManager imm = (InputMethodManager) getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE);

                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            int radioId = radioGroupAction.getCheckedRadioButtonId();  // get selected radio button from radioGroup

                            RadioButton radioButton = (RadioButton)mView.findViewById(radioId);

                            // The radio button's label text itself becomes the user type string
                            // passed to the sign-in and password tasks.
                            radioActionTextUserType = (String) radioButton.getText();




                        }
                    }
                });
                mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        System.out.println("Anyhow1");
                    }
                });
                // The dialog cannot be cancelled, so only Select or Cancel closes it; Cancel
                // leaves the user type unchanged.
                mBuilder.setCancelable(false);

                AlertDialog mDialog = mBuilder.create();

                mDialog.show();
            }

        });
        // Password management: Submit validates the number as sign-in does, marks a request in
        // progress and shows the spinner. It then starts dbcallActivity with the number, the user
        // type, the chosen action label and the fixed tag 'pwdManagement', in that order.
        troublelink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(LoginActivity.this);
                mBuilder.setTitle("Account Management");

                mBuilder.setMessage("Password Can Be Shared Twice A Day Only, Kindly Choose Your Action :");
                final View mView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.pwdmanagement_dialogue, (ViewGroup) findViewById(android.R.id.content), false);
                final RadioGroup radioGroupAction = (RadioGroup) mView.findViewById(R.id.pwdmanagement); // initiate the Radiogroup

                mBuilder.setView(mView);
                mBuilder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        if(usernameField.getText().toString().length()!=10)
                        {
                            Toast toast=Toast.makeText(LoginActivity.this,"Mobile Number must be of 10 digits..,try again..!!!",Toast.LENGTH_LONG);
                            toast.show();
                            passwordField.setText("");
                            usernameField.requestFocus();
                        }else if(usernameField.getText().toString().equals("0000000000"))
                        {
                            Toast toast=Toast.makeText(LoginActivity.this,"Mobile Number Used In Incorrect,Try Again...!!!",Toast.LENGTH_LONG);
                            toast.show();
                            passwordField.setText("");
                            usernameField.requestFocus();
                        }else
                        {
                            InputMethodManager imm = (InputMethodManager) getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE);

                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            String UN = usernameField.getText().toString();
                            // Setting the flag here means a sign-in press while this request runs
                            // only shows the wait toast.
                            butonPressFlag = "t";

                            System.out.println("yes");
                            loginProgressBar.setVisibility(View.VISIBLE);
                            loginProgressBar.setIndeterminate(true);
                            int radioId = radioGroupAction.getCheckedRadioButtonId();  // get selected radio button from radioGroup

                            RadioButton radioButton = (RadioButton)mView.findViewById(radioId);

                            radioActionText = (String) radioButton.getText();

                            new dbcallActivity(LoginActivity.this).execute(new String[]{UN,radioActionTextUserType,radioActionText,"pwdManagement"});



                        }
                    }
                });
                mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        System.out.println("Anyhow1");
                    }
                });
                mBuilder.setCancelable(false);

                AlertDialog mDialog = mBuilder.create();

                mDialog.show();
            }

        });
        // Opens the privacy policy page in whatever app handles a view intent for a web address.
        privacyStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Intent.ACTION_VIEW);

                //Provide the URL of website you want to open
                intent.setData(Uri.parse("https://www.vendor.example/PrivacyPolicy.html"));

                //Use help of start activity function to open the URL in browser
                startActivity(intent);
            }
        });
        mSignInButton = (Button) findViewById(R.id.mobile_sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE);

                // getCurrentFocus may be null if no view has focus, so the keyboard is only hidden
                // when one does.
                View focused = getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
                //finds the editText where we have entered the username
                usernameField = (TextInputEditText) findViewById(R.id.mobile);
                //finds the editText where we have entered the password
                passwordField = (TextInputEditText) findViewById(R.id.password);
                //extracts the string username

                username = usernameField.getText().toString();
                // Multi-unit path: the typed password is compared locally with the picked unit's
                // password from showAlertDialogue, and no server sign-in runs. The return below
                // keeps control from falling through to the normal checks.
                if(multiUnit.equals("true"))
                {
                    if(passwordField.getText().toString().equals(pwds[unitPosition]))
                    {
                        singleUnitArray =  singleUnits.split("&");
                        singleUnitArraySplit = singleUnitArray[unitPosition].split("#");
                        // Arrays.toString gives '[a, b, c]'. Replacing ', ' gives '[a#b#c]',
                        // dropping '[' gives 'a#b#c]', and ']' becomes '#' plus the number, so a
                        // mobile of 9876543210 yields 'a#b#c#9876543210'.
                        String unitDetails = Arrays.toString(singleUnitArraySplit).replaceAll(", ","#").replaceAll("\\[", "").replaceAll("\\]","#"+username);
                        Intent i = new Intent();
                        i.setClass(LoginActivity.this, unitDashboard.class);
                        i.putExtra("unitDetailsString", unitDetails);
                        // The password field is cleared after the dashboard opens, so coming back
                        // here needs the password again.
                        startActivity(i);
                        passwordField.setText("");
                        passwordField.requestFocus();


                        saveSharedPreference sharedPreference = new saveSharedPreference(LoginActivity.this);
                        // Saved with type 'unit' so that MainActivity can reopen unitDashboard
                        // with this same string on the next launch.
                        sharedPreference.setUseName(unitDetails,"unit");
                    }else
                    {
                        Toast toast=Toast.makeText(LoginActivity.this,"Password Is Incorrect,Try Again..!!!",Toast.LENGTH_LONG);
                        toast.show();
                        passwordField.setText("");
                        passwordField.requestFocus();
                    }
                    return;
                }
                username = usernameField.getText().toString();
                //extracts the string password
                String password = passwordField.getText().toString();


                // Same number checks as the dialogs: exactly 10 characters and not all zeros. The
                // all-zero case also clears the number.
                if(username.length()!=10)
                {
                    Toast toast=Toast.makeText(LoginActivity.this,"Mobile Number must be of 10 digits..,try again..!!!",Toast.LENGTH_LONG);
                    toast.show();
                    passwordField.setText("");
                    usernameField.requestFocus();
                }else if(username.equals("0000000000"))
                {
                    Toast toast = Toast.makeText(LoginActivity.this, "Mobile Number Used Is Incorrect,Try Again...!!!", Toast.LENGTH_LONG);
                    toast.show();
                    passwordField.setText("");
                    usernameField.setText("");
                    usernameField.requestFocus();
                }else if(butonPressFlag.equals("f"))
                {
                    butonPressFlag = "t";

                    System.out.println("yes");
                    //finds the radioGroup
                    radioGroup = (RadioGroup) findViewById(R.id.rgroup);
                    loginProgressBar.setVisibility(View.VISIBLE);
                    loginProgressBar.setIndeterminate(true);
                    // Prevent the user from touching anything.
                    loginWindow = getWindow();
                    loginWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    multiUnit = "false";
                    // The task gets both field references, plus an array of number, password and
                    // user type in that order.
                    SigninActivity sign = new SigninActivity(LoginActivity.this, usernameField, passwordField);
                    sign.execute(new String[]{username, password,radioActionTextUserType});
                }else
                {
                    Toast toast=Toast.makeText(LoginActivity.this,"Please wait ,your request is in process..!!!",Toast.LENGTH_LONG);
                    toast.show();
                }


            }
        });
        // Show the user type dialog when the keyboard's done action is pressed.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The done key opens the user type dialog only outside multi-unit mode. Returning
                // true consumes the action, while false lets the default done handling run.
                if(multiUnit.equals("false"))
                {
                    if (id == EditorInfo.IME_ACTION_DONE) {

                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(LoginActivity.this);
                        mBuilder.setTitle("Choose User Type");

                        mBuilder.setMessage("Kindly Select User Type :");
                        final View mView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.usertype, (ViewGroup) findViewById(android.R.id.content), false);
                        final RadioGroup radioGroupAction = (RadioGroup) mView.findViewById(R.id.typeOfUser); // initiate the Radiogroup

                        mBuilder.setView(mView);
                        mBuilder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                if(usernameField.getText().toString().length()!=10)
                                {
                                    Toast toast=Toast.makeText(LoginActivity.this,"Kindly Enter Valid Mobile number of 10 digit to receive OTP,try again..!!!",Toast.LENGTH_LONG);
                                    toast.show();
                                    passwordField.setText("");
                                    usernameField.requestFocus();
                                }else if(usernameField.getText().toString().equals("0000000000"))
                                {
                                    Toast toast=Toast.makeText(LoginActivity.this,"Mobile Number Used In Incorrect,Try Again...!!!",Toast.LENGTH_LONG);
                                    toast.show();
                                    passwordField.setText("");
                                    usernameField.requestFocus();
                                }else
                                {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(LoginActivity.this.INPUT_METHOD_SERVICE);

                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                    int radioId = radioGroupAction.getCheckedRadioButtonId();  // get selected radio button from radioGroup

                                    RadioButton radioButton = (RadioButton)mView.findViewById(radioId);

                                    radioActionTextUserType = (String) radioButton.getText();




                                }
                            }
                        });
                        mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                System.out.println("Anyhow1");
                            }
                        });
                        mBuilder.setCancelable(false);

                        AlertDialog mDialog = mBuilder.create();

                        mDialog.show();

                        return true;
                    }
                }

                return false;
            }
        });

    }
    /**
     * Parses the multi-unit data and shows a dropdown of unit names. Choosing a name and pressing
     * Select enters multi-unit mode and moves focus to the password, so the next sign-in press
     * checks that unit's password. The data is read as six leading characters, then the unit count
     * up to the first '!', then unit records separated by '&' with fields separated by '#'.
     */
    public void showAlertDialogue(String data)
    {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(LoginActivity.this);
        mBuilder.setTitle("You Are Master For Multiple Units");

        mBuilder.setMessage("Kindly Select Unit:");
        View mView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.multi_unit, (ViewGroup) findViewById(android.R.id.content), false);

        // For data such as 'abcdef2!r0&r1' this reads '2' and leaves 'r0&r1' in singleUnits. A
        // missing '!' or a non-numeric count throws before the dialog appears.
        String unitCount = data.substring(6,data.indexOf("!"));
        System.out.println("noofunits-->>"+unitCount);
        singleUnits = data.substring(data.indexOf("!")+1);
        String[] allData = new String[Integer.parseInt(unitCount)];
        pwds = new String[Integer.parseInt(unitCount)];
        singleUnitArray = new String[Integer.parseInt(unitCount)];
        singleUnitArraySplit = new String[Integer.parseInt(unitCount)];
        // Field 2 of each record is the name listed in the dropdown and field 5 is its password,
        // kept at the same index. A record with fewer than six fields, or fewer records than the
        // count, throws.
        for(int i = 0; i < Integer.parseInt(unitCount); i++)
        {
            singleUnitArray =  singleUnits.split("&");
            singleUnitArraySplit = singleUnitArray[i].split("#");
            allData[i] = singleUnitArraySplit[2];
            pwds[i] = singleUnitArraySplit[5];
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, allData);
        final AutoCompleteTextView selectUnit = (AutoCompleteTextView) mView.findViewById(R.id.selectUnit);
        // Any touch opens the full list; returning false lets the field handle the touch normally
        // as well.
        selectUnit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectUnit.showDropDown();
                return false;
            }
        });
        // Typing a name without clicking a list item leaves this at 0, the first unit.
        unitPosition = 0;
        // If typing leaves only the third unit listed, a click at position 0 maps to index 2. With
        // duplicate names, indexOf maps a click to the first unit with that name.
        selectUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts within the list as typing filtered it.
                unitPosition = Arrays.asList(allData).indexOf(parent.getItemAtPosition(position));
            }
        });
        selectUnit.setAdapter(adapter);
        mBuilder.setView(mView);
        mBuilder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                System.out.println("unitPosition-->>"+selectUnit.getText().toString());
                // An empty box reopens the whole dialog by calling this method again, which parses
                // the data anew and resets unitPosition to 0.
                if(selectUnit.getText().toString().equals(""))
                {
                    Toast.makeText(LoginActivity.this, "Kindly Click On Select Unit Box to Select The Unit..!!!", Toast.LENGTH_SHORT).show();
                    showAlertDialogue(data);
                }else
                {
                    Toast.makeText(LoginActivity.this, "Kindly Enter Password For Unit: "+selectUnit.getText().toString()+" and Press Continue..!!!", Toast.LENGTH_LONG).show();
                    passwordField.setText("");
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);

                    passwordField.requestFocus();
                    // From here the sign-in button takes the local multi-unit path.
                    multiUnit = "true";
                }
            }
        });
        mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                System.out.println("Anyhow1");
            }
        });
        mBuilder.setCancelable(false);

        AlertDialog mDialog = mBuilder.create();

        mDialog.show();



    }

    /**
     * Texts the given password to the number in the mobile field through the sendSMS task, passing
     * 'forgotPwd' as the third argument.
     */
    public void sendSMS(String password)
    {
        String phoneNo = usernameField.getText().toString();
        String msgSend = "Your Password to Enter STOREAPP is : "+password+". Kindly Download The Latest App from the https://play.google.com/store/apps/details?id=com.welrara.myexcise";
        new sendSMS(LoginActivity.this).execute(new String[]{phoneNo,msgSend,"forgotPwd"});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both outcomes of the update flow are only logged, so a declined or failed update leaves
        // the login screen usable.
        if (requestCode == AppUpdateCheckerNew.UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                // If the update is cancelled or fails,
                // you can request to start the update again.
                Log.d(TAG, "onActivityResult: update failure or cancellation");
            }
            Log.d(TAG, "onActivityResult: In App Update");

        }
    }


}
