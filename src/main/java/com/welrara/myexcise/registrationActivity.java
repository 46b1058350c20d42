package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Registers a mobile that is not yet an owner: execute(mobile, password). The server answers
 * "LSINC#<ownerID>" for the new owner, who then confirms the mobile with a secret code. It runs
 * with the application context, so the next screen starts in a new task.
 */
public class registrationActivity extends AsyncTask<String,Void,String> {

    private Context context;
    private String mobileNumber, passWord;

    public registrationActivity(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... arg) {
        // Kept in fields so that onPostExecute, on the main thread, can pass them on to the
        // verification screen.
        mobileNumber = arg[0];
        passWord = arg[1];
        return dbcallActivity.post("registration", mobileNumber, passWord);
    }

    @Override
    protected void onPostExecute(String result) {
        // Any reply without this prefix shows the failure toast, whatever the server said.
        if (result.startsWith("LSINC#")) {
            Intent secretIntent = new Intent(context, secretCodeVerification.class);
            secretIntent.putExtra("comingFrom", "regActivity");
            secretIntent.putExtra("mobileNumber", mobileNumber);
            secretIntent.putExtra("pwd", passWord);
            // Six is the length of "LSINC#", so "LSINC#42" gives owner ID "42".
            secretIntent.putExtra("ownerID", result.substring(6));
            secretIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(secretIntent);
        } else {
            Toast.makeText(context, "Registration Failed, Kindly Try After Some Time.!!!", Toast.LENGTH_LONG).show();
        }
    }
}
