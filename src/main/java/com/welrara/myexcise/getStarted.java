/*
 * A full-screen start screen that takes a 10-digit mobile number and starts sign-in through
 * SigninActivity. The sign-in button hides the keyboard and rejects input that is not exactly 10
 * characters long or that is all zeros. On an accepted press it shows the progress bar, blocks
 * touches on the window and runs SigninActivity with the number, an empty second value and the
 * user type "Owner". The social button opens LoginActivity instead. sendSMS builds a password
 * message for the number in the mobile field and runs the sendSMS task with the "forgotPwd"
 * operation.
 */
package com.welrara.myexcise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

public class getStarted extends AppCompatActivity {
    public String username = "";
    TextView privacyStatement;
    TextView troublelink;
    TextView userType;
    private TextView ResultDb;
    TextInputEditText usernameField;
    TextInputEditText passwordField;
    ProgressBar loginProgressBar; String radioActionText;
    static Button unlockButton;String radioActionTextUserType;
    static Button mSignInButton;
    static Button social;private RadioGroup radioGroup;
    private RadioButton radioButton;
    private int radioButtonI;
    /**
     * Set to this activity's window when a sign-in starts; because it is static, other classes can
     * reach it without an instance.
     */
    private String radioButtonS;static Window loginWindow;
    /**
     * Holds "f" while no sign-in request is pending.
     */
    String butonPressFlag="f";
    @SuppressLint({"Range", "ClickableViewAccessibility", "NewApi"})
    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.getstarted);
        // Once startFlipping is called below, the flipper cycles through its child views on its
        // own.
        ViewFlipper flipper = (ViewFlipper)findViewById(R.id.flipperid);
        // This defaults to "Owner" and is set to "Owner" again on every accepted press.
        radioActionTextUserType="Owner";//default is owner
        //==================
        usernameField = (TextInputEditText)findViewById(R.id.mobile);
        passwordField = (TextInputEditText)findViewById(R.id.password);

        userType= (TextView) findViewById(R.id.userType);

        troublelink = (TextView) findViewById(R.id.troubleLink);
        privacyStatement= (TextView) findViewById(R.id.privacyStatement);
        social=(Button) findViewById(R.id.social);
        loginProgressBar = (ProgressBar) findViewById(R.id.progressBar2);

        //clear both the fields
        usernameField.setText("");
        passwordField.setText("");
        usernameField.requestFocus();
        // start the flipper animation
        flipper.startFlipping();


        social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginActivity=new Intent(getApplicationContext(), LoginActivity.class);
                // Adds a comingFrom extra with the value "getStarted" for the started activity to
                // read.
                loginActivity.putExtra("comingFrom","getStarted");
                startActivity(loginActivity);
            }
        });
        mSignInButton=(Button) findViewById(R.id.mobile_sign_in_button);
        //---------------------------------------------------------------
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(getStarted.INPUT_METHOD_SERVICE);
                View view = getStarted.this.getCurrentFocus();
                // getCurrentFocus may be null if no view has focus, so the keyboard is only
                // hidden when one does.
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // These lookups return the same views found in onCreate.
                usernameField=(TextInputEditText)findViewById(R.id.mobile);
                passwordField = (TextInputEditText)findViewById(R.id.password);
                 username=usernameField.getText().toString();
                //mobile no should be 10 else show error msg
                if(username.length()!=10){
                    Toast.makeText(getStarted.this, "Mobile Number must be of 10 digits..,try again..!!!", Toast.LENGTH_LONG).show();

                    passwordField.setText("");
                    usernameField.requestFocus();
                }
                //if text is 0000000000 ,incorrect num
                else if(username.equals("0000000000")){
                    Toast.makeText(getStarted.this, "Mobile Number Used In Incorrect,Try Again...!!!", Toast.LENGTH_LONG).show();
                    passwordField.setText("");
                    usernameField.setText("");

                    usernameField.requestFocus();
                }
                else {
                    // The flag turns "t" on an accepted press, so later presses only show the wait
                    // message until SigninActivity resets it with the reply.
                    if (butonPressFlag.equals("f")) {
                        butonPressFlag = "t";
                        System.out.println("yes");
                        loginProgressBar.setVisibility(View.VISIBLE);
                        loginProgressBar.setIndeterminate(true);

                        //Setting the attributes for window so no touch is handled while the sign in request is running
                        loginWindow = getWindow();
                        // FLAG_NOT_TOUCHABLE makes the window ignore every touch until the flag is
                        // cleared; nothing in this class clears it.
                        loginWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        //
                        radioActionTextUserType = "Owner";
                        SigninActivity signInActivityObject = new SigninActivity(getStarted.this, usernameField, passwordField);
                        // The parameters go as mobile number, an empty second value and the user
                        // type, in that order.
                        signInActivityObject.execute(new String[]{username, "", radioActionTextUserType});
                    } else {
                        Toast.makeText(getStarted.this, "Please wait ,your request is in process..!!!", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
    }
    //--------------------------------------------
    // sends the password to the entered mobile number by SMS
    public void sendSMS(String password){
        // The number comes from usernameField, so onCreate must have run first; the message embeds
        // the password as plain text.
        String mobileField = usernameField.getText().toString();String msg="Your Password to Enter MyExcise is: "+password+". Kindly Download The Latest App from the https://play.google.com/store/apps/details?id=com.welrara.myexcise";
        // The third parameter, "forgotPwd", names the operation for the sendSMS task.
        String operationTopass="forgotPwd";
        String[] parms={mobileField,msg,operationTopass};

        //forgetPasword sms
        sendSMS sendSMS=new sendSMS(getStarted.this);
        sendSMS.execute(parms);
    }//sendsm ends here
}
