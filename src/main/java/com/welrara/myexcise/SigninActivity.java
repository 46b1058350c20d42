/*
 * Signs a user in off the UI thread and routes the app on the server's one-line reply.
 * doInBackground takes the mobile number, password and user type, and posts them with a
 * type-specific flag as a URL-encoded form to CallProc.php on Config.SERVER. It returns the first
 * line of the response, or an "Exception :" text if anything fails. onPostExecute, back on the UI
 * thread, restores the calling screen's button flag, progress bar and touch input, then matches
 * the reply against fixed codes and prefixes to show a message, clear fields or open the next
 * screen. The mobile number and password kept in fields during the request are reused in the
 * extras sent on.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Background login request: doInBackground posts the credentials and onPostExecute routes on the
 * server's reply. The context passed in is the LoginActivity or getStarted screen that signed in.
 */
public class SigninActivity extends AsyncTask<String,Void,String>{

    /**
     * data holds the encoded form body and link the endpoint of the last request; both are
     * overwritten on every doInBackground call.
     */
    public String  data,link,passFlag="";
    public URL url;
    /**
     * Copies of the submitted mobile number and password, set in doInBackground so onPostExecute
     * can forward them in intent extras after the request ends.
     */
    public String mobileNumber,passWord;
    SharedPreferences sp;
   private Context context;
    private EditText usernameField;
    private EditText passwordField;
    int secretCode;


    /**
     * The context must be a getStarted or a LoginActivity, since onPostExecute and getWindow cast
     * it to one or the other; the two EditTexts are that screen's inputs, which onPostExecute
     * clears and focuses.
     */
    public SigninActivity(Context context, EditText usernameField, EditText passwordField){
        this.context=context;
        this.usernameField=usernameField;
        this.passwordField=passwordField;

    }

    protected void onPreExecute(){
    }

    @Override
    protected String doInBackground(String... arg) {
        try{
            // Expects three arguments in order: mobile number, password and user type; fewer, or a
            // null type, throws inside the try and comes back as the exception text.
            String mobileNumber =arg[0];
            String passWor=arg[1];
            String userFlag =arg[2];
            String logFlag ="";
            // Owner maps to "log", Unit to "logUnit" and Vend to "logVend"; any other type keeps
            // the empty flag but is still posted.
            if(userFlag.equals("Owner")){
                logFlag="log";
            }else if(userFlag.equals("Unit")){
                logFlag="logUnit";
            }else if(userFlag.equals("Vend")){
                logFlag="logVend";
            }

            // Assigned to the fields because the locals above shadow them and are gone once this
            // method returns.
            this.mobileNumber=mobileNumber;
            this.passWord =passWor;

            link=Config.SERVER + "/CallProc.php";
            // The form carries 13 pairs, of which only input_1 (mobile), input_3 (password),
            // input_4 (user type) and flag have values; the rest are sent empty. Each key and
            // value is URL-encoded as UTF-8, so "+91 98" goes out as "%2B91+98".
            data  = URLEncoder.encode("input_1", "UTF-8") + "=" + URLEncoder.encode(mobileNumber, "UTF-8");
            data += "&" + URLEncoder.encode("input_1_1", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_2", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_2_2", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_3", "UTF-8") + "=" + URLEncoder.encode(passWor, "UTF-8");
            data += "&" + URLEncoder.encode("input_4", "UTF-8") + "=" + URLEncoder.encode(userFlag, "UTF-8");
            data += "&" + URLEncoder.encode("input_5", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_6", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_7", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_8", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_9", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("input_10", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
            data += "&" + URLEncoder.encode("flag", "UTF-8") + "=" + URLEncoder.encode(logFlag, "UTF-8");
            url = new URL(link);
            URLConnection conn = url.openConnection();
            // With an http URL, enabling output makes the connection send the body as a POST.
            conn.setDoOutput(true);
            // The body is already percent-encoded ASCII, so the writer's default charset does not
            // change it.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            System.out.println("Hitting the URL");
            // Nothing is sent until flush; getInputStream below then waits for the server's reply.
            wr.write(data );
            wr.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            System.out.println("reading response");
            // Read Server Response
            while((line = reader.readLine()) != null)
            {
                // Append server response in string
                sb.append(line);
                // Only the first line of the reply is kept; an empty body returns "" and falls
                // through to the offline message in onPostExecute.
                break;
            }
            return sb.toString();
        }

        catch(Exception e){
            // Any failure becomes this text, which matches no reply code, so onPostExecute shows
            // the offline message.
            return new String("Exception :  " + e.getMessage());
        }

    }


    protected void onPostExecute(String result) {

        System.out.println("result in signing is --->>" + result);
        // The button flag and progress bar are reset before any routing so the screen is usable
        // again whatever the reply; any context that is not a getStarted is treated as a
        // LoginActivity.
        if (context instanceof getStarted) {
            ((getStarted) context).butonPressFlag = "f";
            ((getStarted) context).loginProgressBar.setIndeterminate(false);
            ((getStarted) context).loginProgressBar.setVisibility(View.INVISIBLE);
        } else {
        ( (LoginActivity)  context).butonPressFlag ="f";
        ( (LoginActivity) context).loginProgressBar.setIndeterminate(false);
        ( (LoginActivity) context).loginProgressBar.setVisibility(View.INVISIBLE);
        }
        // Clears FLAG_NOT_TOUCHABLE on the calling screen's window so it accepts touches again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


        // Exact codes are tested before prefix codes, so a bare "LSINC" is caught by its equals
        // test and never reaches the startsWith("LSINC") branch, and "NX" and "NXX" are told apart
        // only because both use equals. A wrong password clears and refocuses just the password
        // field.
        if(result.equals("WP")) {
            passwordField.setText("");
            passwordField.requestFocus();
            Toast.makeText(context.getApplicationContext(), "Password is Incorrect,you have only 3 attempts,please try again..!!!", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("HELP")) {
                Toast.makeText(context.getApplicationContext(), "Welcome Hi Profile User ,please wait while we publish your dashboard..!!!", Toast.LENGTH_LONG).show();
                Intent dashBoardIntent = new Intent();
                dashBoardIntent.setClass(context.getApplicationContext(), techopsDashboard.class);
                context.startActivity(dashBoardIntent);
                usernameField.setText("");
                passwordField.setText("");
        } else if(result.equals("Dance")) {
                Toast.makeText(context.getApplicationContext(), "Welcome Alex Sir To Example Venue..!!!", Toast.LENGTH_LONG).show();
                Intent dashBoardIntent = new Intent();
                dashBoardIntent.setClass(context.getApplicationContext(), iAmDanceStudio.class);
                context.startActivity(dashBoardIntent);
                usernameField.setText("");
                passwordField.setText("");
        } else  if(result.equals("LSINC")) {
            // Bare "LSINC": the greeting reads the username before it is cleared, then editProfile
            // opens in add mode with the stored mobile number and password and a placeholder
            // email.
            Toast.makeText(context.getApplicationContext(), "Welcome " + usernameField.getText().toString() + " to SampleApp,Kindly Complete your Basic Details to Move Ahead!!!", Toast.LENGTH_LONG).show();
            usernameField.setText("");
            passwordField.setText("");
            Intent newOwnerDetails = new Intent();
            newOwnerDetails.setClass(context.getApplicationContext(), editProfile.class);
            newOwnerDetails.putExtra("mobileNo",mobileNumber);
            newOwnerDetails.putExtra("pwd",passWord);
            newOwnerDetails.putExtra("addEdit","addNew");
            newOwnerDetails.putExtra("email","Not Defined");
            context.startActivity(newOwnerDetails);
        } else if(result.equals("NX")) {
            Toast.makeText(context.getApplicationContext(), "Not a Owner,please wait while your details are being Verified..!!!", Toast.LENGTH_LONG).show();

            // The typed name and password are read before the fields are cleared below, and
            // registrationActivity runs with them on the application context.
            String userName = usernameField.getText().toString(); //user entered name
            String passWor = passwordField.getText().toString(); //user entered password
            new registrationActivity(context.getApplicationContext()).execute(userName,passWor);
            usernameField.setText("");
            passwordField.setText("");
            usernameField.requestFocus();

        }
        else if(result.equals("NXX")) {
            Toast.makeText(context.getApplicationContext(), "No Such mobile as a Unit Master,Contact With OWNER..!!!", Toast.LENGTH_LONG).show();
            usernameField.setText("");
            passwordField.setText("");
            usernameField.requestFocus();
        } else if(result.equals("LCK")) {
            // A locked account and an unknown number both clear only the password and move focus
            // to the username.
            passwordField.setText("");
            Toast.makeText(context.getApplicationContext(), "Your Account is Locked,Kindly Utilize Trouble Signing feature at login Screen..!!!", Toast.LENGTH_LONG).show();
            passwordField.setText("");
            usernameField.requestFocus();
        } else if(result.equals("NotExist")) {
            passwordField.setText("");
            Toast.makeText(context.getApplicationContext(), "Your Mobile Number is not registered with us,please contact with OWNER/UNIT Incharge..!!!", Toast.LENGTH_LONG).show();
            passwordField.setText("");
            usernameField.requestFocus();
        } else if(result.startsWith("LSV")) {
            Toast.makeText(context.getApplicationContext(), "Welcome " + usernameField.getText().toString() + "..!!!,Kindly hold while we publish your Vend Details...!!!", Toast.LENGTH_LONG).show();
            usernameField.setText("");
            passwordField.setText("");
            // Drops the three-letter "LSV" prefix and one separator, so "LSVxabc" gives "abc";
            // that rest goes both to vendDashboard and to saved preferences under "vend".
            String vendSplitProfileDetails = result.substring(4);
            Intent openVendDash = new Intent();
            openVendDash.setClass(context.getApplicationContext(), vendDashboard.class);
            openVendDash.putExtra("entireVendDetails", vendSplitProfileDetails);
            context.startActivity(openVendDash);
            new saveSharedPreference(context.getApplicationContext()).setUseName(vendSplitProfileDetails,"vend");
        }

        else if(result.startsWith("LSINC")) {
            Toast.makeText(context.getApplicationContext(), "Welcome "+ usernameField.getText().toString() +" to SampleApp..!!!", Toast.LENGTH_LONG).show();
            passwordField.setText("");
            // "LSINC" followed by more text opens secret-code verification; ownerID is everything
            // after "LSINC" and one separator, so "LSINCx42" gives "42". Only this intent sets
            // FLAG_ACTIVITY_NEW_TASK.
            Intent secretIntent = new Intent(context.getApplicationContext(), secretCodeVerification.class);
            secretIntent.putExtra("comingFrom","regActivity");
            secretIntent.putExtra("mobileNumber",mobileNumber);
            secretIntent.putExtra("pwd",passWord);
            secretIntent.putExtra("ownerID",result.substring(6));
            secretIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(secretIntent);
        }

        else if(result.startsWith("MULTI")) {
            // "MULTI" replies cast straight to LoginActivity and hand the full reply, prefix
            // included, to its dialog.
            passwordField.setText("");
            passwordField.requestFocus();
            ( (LoginActivity) context).showAlertDialogue(result);
        }

        else if(result.startsWith("LSCMP")) {
            // The reply is "LSCMP" plus one separator, then the profile with fields split on '#',
            // then '&' and the owner's coupons. Index 7 is the secret-code flag and
            // index 1 is the name shown in the welcome. A profile with fewer than 8 fields throws
            // an ArrayIndexOutOfBoundsException here.
            String profileDetails = result.substring(6);
            System.out.println("profileDetails--->>" +  profileDetails);
            // The local sp array shadows the SharedPreferences field; sp[0] is the profile and
            // sp[1] the coupon text.
            String sp[] = profileDetails.split("&");
            String singleProfileString = sp[0];
            String s[] = singleProfileString.split("#");
            String secretFlag = s[7];
            // "F" opens ownerDashboardNew with the field array and coupon text and saves both to
            // preferences; "T" sends the joined profile string to secret-code verification; any
            // other flag opens nothing.
            if(secretFlag.equals("F")) {
                Toast.makeText(context.getApplicationContext(), "Welcome " + s[1] + " to SAMPLEAPP..!!!", Toast.LENGTH_LONG).show();
                Intent dashBoardIntent = new Intent();
                dashBoardIntent.setClass(context.getApplicationContext(), ownerDashboardNew.class);
                dashBoardIntent.putExtra("splitProfile",s);
                dashBoardIntent.putExtra("couponDetails",sp[1]);
                context.startActivity(dashBoardIntent);
                passwordField.setText("");
                passwordField.requestFocus();
                new saveSharedPreference(context.getApplicationContext()).setUseName(singleProfileString,"owner");
                new saveSharedPreference(context.getApplicationContext()).setCouponDetails(sp[1]);
            } else if(secretFlag.equals("T")) {
                Intent secretIntent = new Intent();
                secretIntent.setClass(context.getApplicationContext(), secretCodeVerification.class);
                secretIntent.putExtra("splitProfile",singleProfileString);
                secretIntent.putExtra("comingFrom","existingUser");
                context.startActivity(secretIntent);
                passwordField.setText("");
                usernameField.requestFocus();
            }
        }

        else if(result.startsWith("LSUNIT")){
            // Drops "LSUNIT" and one separator; the rest goes to unitDashboard and is saved to
            // preferences under "unit".
            String unitDetailsString = result.substring(7);
            Intent openUnitDash = new Intent();
            openUnitDash.setClass(context.getApplicationContext(),unitDashboard.class);
            openUnitDash.putExtra("unitDetailsString",unitDetailsString);
            context.startActivity(openUnitDash);
            passwordField.setText("");
            passwordField.requestFocus();
            new saveSharedPreference(context.getApplicationContext()).setUseName(unitDetailsString,"unit");
        } else {
            // Any other reply, including "" and the exception text from doInBackground, lands
            // here.
            usernameField.requestFocus();
            Toast.makeText(context.getApplicationContext(), "You Seems to be Offline, Kindly Try After Some Time.!!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The static window of the screen that signed in (LoginActivity or getStarted) is returned. It
     * has to be set before onPostExecute runs, or clearFlags fails.
     */
    public Window getWindow() {
        return context instanceof getStarted ? getStarted.loginWindow : LoginActivity.loginWindow;
    }
}
