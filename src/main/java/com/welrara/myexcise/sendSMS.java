package com.welrara.myexcise;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Sends a text message through the app's server: execute(mobile, text, type), where the type
 * names the operation the message belongs to (NEWREG, forgotPwd, addUnit, ...).
 */
public class sendSMS extends AsyncTask<String,Void,String> {

    private Context context;

    public sendSMS(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... sms) {
        // execute needs all three values (mobile, text, type) or sms[2] throws. The server's reply
        // is returned.
        return dbcallActivity.post("sendSMS", sms[0], sms[1], sms[2]);
    }
}
