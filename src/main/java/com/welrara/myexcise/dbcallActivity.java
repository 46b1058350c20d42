package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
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
            // ---- units, vends and coupons ----
            case "getUnit":
                // The whole line is the unit cards' extra: its header field 0 is not read.
                if (result.startsWith("getUnit#") && !result.equals("getUnit#NotExist")) {
                    Intent units = new Intent(context, showUnitData.class);
                    units.putExtra("entireUnitDetails", result);
                    context.startActivity(units);
                } else {
                    toast("Unit Details Could Not Be Fetched, Try Again..!!!");
                }
                break;
            case "addUnit":
            case "updUnit":
                ((edit_updateUnit) context).dbProgressBar.setIndeterminate(false);
                ((edit_updateUnit) context).dbProgressBar.setVisibility(View.INVISIBLE);
                if (result.startsWith("addUnit#Added") || result.equals("updUnit#Updated")) {
                    toast(flag.equals("addUnit") ? "Unit Defined Successfully..!!!" : "Unit Updated Successfully..!!!");
                    ((edit_updateUnit) context).sendSMS();
                } else {
                    toast("Unit Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "avatarUpdate":
            case "avatarUpdateVend":
                if (result.endsWith("#Updated")) {
                    if (flag.equals("avatarUpdateVend")) {
                        // The cached vend lists still name the old logo.
                        forgetVends();
                    }
                    toast("Avatar Updated..!!!");
                } else {
                    toast("Avatar Could Not Be Updated, Try Again..!!!");
                }
                break;
            case "getVends":
                if (result.startsWith("getVends#") && !result.equals("getVends#NotExist")) {
                    // Without "getVends#" the reply is the unit's vend string, as cached and as the vend tiles read it.
                    String unitVends = result.substring(9);
                    new saveSharedPreference(context).setVendDetailsUnit(unitVends);
                    // The screens that set vendStockposition="false" and have no method for the vends open the tiles.
                    if (context instanceof unitDashboard || context instanceof showUnitData || context instanceof ownerReportDashboard) {
                        Intent vends = new Intent(context, showVendsDataNew.class);
                        vends.putExtra("entireUnitVendsString", unitVends);
                        context.startActivity(vends);
                    }
                } else {
                    toast("Vend Details Could Not Be Fetched, Try Again..!!!");
                }
                break;
            case "getVendsForOwner":
                if (result.startsWith("getVendsForOwner#") && !result.equals("getVendsForOwner#NoVends")) {
                    String ownerVends = result.substring(17);
                    new saveSharedPreference(context).setVendDetails(ownerVends);
                    // "false" is the owner's dashboard, which opens the vend cards; the screens that set "true" read the cache.
                    if (vendStockposition.equals("false")) {
                        Intent vends = new Intent(context, vendsForSubscription.class);
                        vends.putExtra("entireVendDetails", ownerVends);
                        context.startActivity(vends);
                    }
                } else {
                    toast("No Vends Defined Yet..!!!");
                }
                break;
            case "addVend":
            case "updateVend":
                ((addUpdateVendsNew) context).dbProgressBar.setIndeterminate(false);
                ((addUpdateVendsNew) context).dbProgressBar.setVisibility(View.INVISIBLE);
                if (result.startsWith("addVend#Added") || result.equals("updateVend#Updated")) {
                    forgetVends();
                    toast(flag.equals("addVend") ? "Vend Added Successfully..!!!" : "Vend Updated Successfully..!!!");
                    ((addUpdateVendsNew) context).sendSMS();
                } else if (result.equals("addVend#Exist")) {
                    toast("A Vend With This Mobile Number Already Exists..!!!");
                } else {
                    toast("Vend Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "addCoupon":
            case "updateCoupon":
                ((defineCoupon) context).dbProgressBar.setVisibility(View.INVISIBLE);
                if (result.equals("addCoupon#Added")) {
                    ((defineCoupon) context).updateSharedPreferences();
                    toast("Coupon Defined Successfully..!!!");
                } else if (result.equals("updateCoupon#Updated")) {
                    toast("Coupon Updated Successfully..!!!");
                } else if (result.equals("addCoupon#Exist")) {
                    toast("A Coupon With This Deposit Amount Already Exists..!!!");
                } else {
                    toast("Coupon Could Not Be Saved, Try Again..!!!");
                }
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

    /** Empties the cached vend lists of the owner and of the unit: the next look fetches the vends as they now are. */
    private void forgetVends() {
        saveSharedPreference sp = new saveSharedPreference(context);
        sp.setVendDetails("");
        sp.setVendDetailsUnit("");
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
