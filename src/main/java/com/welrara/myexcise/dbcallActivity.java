package com.welrara.myexcise;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Every screen's request to the app's server: doInBackground posts the arguments the way
 * SigninActivity does (input_1 ... input_10, then the flag) and keeps the first reply line;
 * onPostExecute hands the reply to the screen that asked, chosen by the flag and by the static
 * selectors the screens set before they call.
 */
public class dbcallActivity extends AsyncTask<String,Void,String> {

    // The slots of the form, in the order the arguments fill them.
    private static final String[] SLOTS = {"input_1", "input_1_1", "input_2", "input_2_2", "input_3", "input_4",
            "input_5", "input_6", "input_7", "input_8", "input_9", "input_10"};

    public static String sale = "", vendStockposition = "", typeofReciept = "", viewTransport = "", rateReportFromUnitOrVend = "";
    private Context context;
    private String flag = "";

    /** Screens that ask for brand stock ("brandSale") or recorded sales ("getSales") take the reply here. */
    public interface AsyncResponse {
        void processFinish(String output);
        void freezeSales(String output);
    }

    public dbcallActivity(Context context) {
        this.context = context;
    }

    public dbcallActivity(Context context, String sale) {
        this.context = context;
        dbcallActivity.sale = sale;
    }

    @Override
    protected String doInBackground(String... arg) {
        // The flag is the last argument, but for getUnit it is the third of five.
        int flagAt = (arg.length == 5 && arg[2].equals("getUnit")) ? 2 : arg.length - 1;
        flag = arg[flagAt];
        String[] values = new String[arg.length - 1];
        for (int i = 0, j = 0; i < arg.length; i++) {
            if (i != flagAt) {
                values[j++] = arg[i];
            }
        }
        return post(flag, values);
    }

    /** Posts the values and the flag to the app's server; returns the first reply line, or the failure as text. */
    static String post(String flag, String... values) {
        try {
            StringBuilder data = new StringBuilder();
            for (int i = 0; i < SLOTS.length; i++) {
                String value = i < values.length ? values[i] : "";
                data.append(URLEncoder.encode(SLOTS[i], "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
            }
            data.append(URLEncoder.encode("flag", "UTF-8")).append("=").append(URLEncoder.encode(flag, "UTF-8"));
            URLConnection conn = new URL(Config.SERVER + "/CallProc.php").openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data.toString());
            wr.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            return "Exception :  " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        System.out.println("reply to " + flag + " --->>" + result);
        switch (flag) {
            // ---- account ----
            case "pwdManagement":
                ((LoginActivity) context).butonPressFlag = "f";
                ((LoginActivity) context).loginProgressBar.setIndeterminate(false);
                ((LoginActivity) context).loginProgressBar.setVisibility(View.INVISIBLE);
                if (result.startsWith("pwdManagement#")) {
                    ((LoginActivity) context).sendSMS(result.substring(14));
                    toast("Your Password Has Been Sent To Your Mobile..!!!");
                } else if (result.equals("Limit")) {
                    toast("Password Can Be Shared Twice A Day Only..!!!");
                } else {
                    toast("Your Mobile Number is not registered with us..!!!");
                }
                break;
            case "secretCode":
                if (result.startsWith("secretCode#")) {
                    ((secretCodeVerification) context).sendSMS(result.substring(11));
                } else {
                    toast(result);
                }
                break;
            case "verifySecretCode":
                ((secretCodeVerification) context).dbProgressBar.setVisibility(View.INVISIBLE);
                if (result.equals("Verified")) {
                    ((secretCodeVerification) context).codeVerified();
                } else {
                    toast("Secret Code Is Incorrect, Try Again..!!!");
                }
                break;
            case "updSelf":
                toast(result.equals("Updated") ? "Profile Updated Successfully..!!!" : "Profile Could Not Be Updated, Try Again..!!!");
                break;
            // ---- feedback, TechOps messages and security settings ----
            case "addFeedBck":
                if (result.equals("Submitted")) {
                    ((feedBack) context).feedbackSubmitted();
                } else {
                    toast("Feedback Could Not Be Submitted, Try Again..!!!");
                }
                break;
            case "getFeedBck":
                if (result.startsWith("Records#")) {
                    ((feedBackResponse) context).pupolateData(result);
                } else {
                    toast("No Feedback Found For This Date..!!!");
                }
                break;
            case "feedbackResponse":
                // The screen has already said that the response went out by e-mail.
                if (!result.equals("Updated")) {
                    toast("Response Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "getAllOwners":
                if (result.startsWith("Records#")) {
                    ((promotionalMessages) context).pupolateData(result);
                } else {
                    toast("No Owners Found From This Date..!!!");
                }
                break;
            case "updSecurity":
                if (result.equals("Updated")) {
                    ((settings) context).securityUpdated();
                } else {
                    toast("Security Settings Could Not Be Updated, Try Again..!!!");
                }
                break;
            default:
                toast(result);
        }
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
