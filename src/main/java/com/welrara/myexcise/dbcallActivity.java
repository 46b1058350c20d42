/*
 * Runs one server call per instance off the main thread and routes the reply back to the screen
 * that asked. doInBackground picks the flag out of the arguments, and post sends the other values
 * as form fields in a fixed slot order, with the flag last, to CallProc.php under Config.SERVER.
 * onPostExecute then switches on the flag, casts the stored context to the screen class that
 * handles it, and stops a progress bar, calls a screen method or shows a toast. Several branches
 * choose their target screen by static selectors that callers set before execute. Most unexpected
 * replies fall into a failure toast, and a flag with no case toasts the raw reply.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;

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

    /**
     * Shared by every instance and every screen: each is read in onPostExecute, so the value
     * present when the reply arrives decides the target, not the value present at the call.
     */
    public static String sale = "", vendStockposition = "", typeofReciept = "", viewTransport = "", rateReportFromUnitOrVend = "";
    /**
     * The screen that asked; it has to be an instance of the class the flag's case casts to, or
     * the cast throws ClassCastException on the main thread.
     */
    private Context context;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order,
     * so the switch sees this call's flag.
     */
    private String flag = "";

    /** Screens that ask for brand stock ("brandSale") or recorded sales ("getSales") take the reply here. */
    public interface AsyncResponse {
        /**
         * Receives the raw reply to a brandSale call, with no prefix check, so failure text
         * arrives here too.
         */
        void processFinish(String output);
        /**
         * Receives the raw reply to a getSales call, unchecked in the same way.
         */
        void freezeSales(String output);
    }

    /**
     * Leaves the static sale selector as it is, so whatever an earlier call set still applies to
     * this reply.
     */
    public dbcallActivity(Context context) {
        this.context = context;
    }

    /**
     * Also overwrites the static sale selector seen by every instance; stockLeft uses this with
     * "True".
     */
    public dbcallActivity(Context context, String sale) {
        this.context = context;
        dbcallActivity.sale = sale;
    }

    @Override
    protected String doInBackground(String... arg) {
        // The flag is the last argument, but for getUnit it is the third of five.
        int flagAt = (arg.length == 5 && arg[2].equals("getUnit")) ? 2 : arg.length - 1;
        // Requires at least one argument: with none, flagAt is -1 and the index throws.
        flag = arg[flagAt];
        // Copies every other argument in order; e.g. (a, b, "getUnit", c, d) yields flag getUnit
        // and values a, b, c, d, while (v, t, c, "brandSale") yields flag brandSale and values v,
        // t, c.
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
            // Fills all twelve slots every time: slots past the supplied values are sent empty,
            // and values beyond twelve are dropped. E.g. three values fill input_1, input_1_1 and
            // input_2, and the other nine go out as empty strings.
            for (int i = 0; i < SLOTS.length; i++) {
                String value = i < values.length ? values[i] : "";
                // Each name and value is URL-encoded as UTF-8, so '&', '=' or '#' inside a value
                // cannot split the form body.
                data.append(URLEncoder.encode(SLOTS[i], "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
            }
            // The loop leaves one trailing '&', which joins the flag field; the flag comes last
            // with none after it.
            data.append(URLEncoder.encode("flag", "UTF-8")).append("=").append(URLEncoder.encode(flag, "UTF-8"));
            URLConnection conn = new URL(Config.SERVER + "/CallProc.php").openConnection();
            // setDoOutput(true) makes the HTTP connection send the body as a POST even though no
            // method is set.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data.toString());
            // flush pushes the buffered body out before the reply is requested below.
            wr.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Only the first line is read, so every reply parsed below has to fit on one line; an
            // empty body gives null, which becomes "".
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            // Any failure, including network errors and HTTP error statuses that getInputStream
            // throws, becomes text starting "Exception :  "; most cases below then take their
            // failure path.
            return "Exception :  " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        System.out.println("reply to " + flag + " --->>" + result);
        // The replies compared below are either "<flag>#<status>" or a bare status, depending on
        // the flag.
        switch (flag) {
            // ---- account ----
            case "pwdManagement":
                ((LoginActivity) context).butonPressFlag = "f";
                ((LoginActivity) context).loginProgressBar.setIndeterminate(false);
                ((LoginActivity) context).loginProgressBar.setVisibility(View.INVISIBLE);
                // "pwdManagement#" is 14 characters, so substring(14) passes only the text after
                // it to sendSMS; "Limit" is a separate exact reply.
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
                // "secretCode#" is 11 characters; any other reply, failure text included, is shown
                // to the user as it is.
                if (result.startsWith("secretCode#")) {
                    ((secretCodeVerification) context).sendSMS(result.substring(11));
                } else {
                    toast(result);
                }
                break;
            case "verifySecretCode":
                ((secretCodeVerification) context).dbProgressBar.setVisibility(View.INVISIBLE);
                // Only the exact reply "Verified" passes; anything else, including a connection
                // failure, reads as a wrong code.
                if (result.equals("Verified")) {
                    ((secretCodeVerification) context).codeVerified();
                } else {
                    toast("Secret Code Is Incorrect, Try Again..!!!");
                }
                break;
            case "updSelf":
                // equals("Updated") is tested first, so addEdit is read only on success;
                // profileUpdated runs only for "edit", while the toast below shows in both modes.
                if (result.equals("Updated") && ((editProfile) context).addEdit.equals("edit")) {
                    ((editProfile) context).profileUpdated();
                }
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
                    // Failure text and "getUnit#NotExist" both land here.
                    toast("Unit Details Could Not Be Fetched, Try Again..!!!");
                }
                break;
            case "addUnit":
            case "updUnit":
                ((edit_updateUnit) context).dbProgressBar.setIndeterminate(false);
                ((edit_updateUnit) context).dbProgressBar.setVisibility(View.INVISIBLE);
                // addUnit success is a prefix match, so anything after "addUnit#Added" is
                // accepted, whereas updUnit needs the exact reply.
                if (result.startsWith("addUnit#Added") || result.equals("updUnit#Updated")) {
                    toast(flag.equals("addUnit") ? "Unit Defined Successfully..!!!" : "Unit Updated Successfully..!!!");
                    ((edit_updateUnit) context).sendSMS();
                } else {
                    toast("Unit Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "avatarUpdate":
            case "avatarUpdateVend":
                // Both flags succeed on the same ending, e.g. "avatarUpdate#Updated" or
                // "avatarUpdateVend#Updated".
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
                    // The indent screen and the stock position take the vends after the header, as from their cache; header field 6 "0" is no vend.
                    if (context instanceof indentPrepare || context instanceof stockPosition) {
                        // header[0] is the part before the first '&', and header[1] only the
                        // segment between the first and second '&'.
                        String[] header = unitVends.split("&");
                        // The header needs at least seven '#' fields, or the index throws on the
                        // main thread; e.g. "u#a#b#c#d#e#0&..." counts as no vends.
                        if (header[0].split("#")[6].equals("0")) {
                            toast("No Vends Defined by You,Kindly Define..!!!");
                        } else if (context instanceof indentPrepare) {
                            ((indentPrepare) context).receivendsTobeOnEditText(header[1]);
                        } else {
                            ((stockPosition) context).receivendsTobeOnEditText(header[1]);
                        }
                    }
                } else {
                    toast("Vend Details Could Not Be Fetched, Try Again..!!!");
                }
                break;
            case "getVendsForOwner":
                if (result.startsWith("getVendsForOwner#") && !result.equals("getVendsForOwner#NoVends")) {
                    // "getVendsForOwner#" is 17 characters, so substring(17) leaves the owner's
                    // vend string, stored before any screen sees it.
                    String ownerVends = result.substring(17);
                    new saveSharedPreference(context).setVendDetails(ownerVends);
                    // "false" is the owner's dashboard, which opens the vend cards; the screens that set "true" read the cache.
                    if (context instanceof viewFixedRates) {
                        // The rate lists' QR button asked for them, and reads the cache on its next tap.
                        toast("Your Vends Are Fetched, Please Tap Again..!!!");
                    } else if (vendStockposition.equals("false")) {
                        // viewFixedRates is tested first, so it never opens the vend cards
                        // whatever vendStockposition holds. Any other screen with a value other
                        // than "false" gets only the stored string unless it is stockPosition.
                        Intent vends = new Intent(context, vendsForSubscription.class);
                        vends.putExtra("entireVendDetails", ownerVends);
                        context.startActivity(vends);
                    } else if (context instanceof stockPosition) {
                        ((stockPosition) context).receivendsTobeOnEditText(ownerVends);
                    }
                } else {
                    toast("No Vends Defined Yet..!!!");
                }
                break;
            case "addVend":
            case "updateVend":
                ((addUpdateVendsNew) context).dbProgressBar.setIndeterminate(false);
                ((addUpdateVendsNew) context).dbProgressBar.setVisibility(View.INVISIBLE);
                // As with units, addVend success is a prefix match and updateVend an exact one;
                // "addVend#Exist" is checked only after both fail.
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
                // The two flags share one progress-bar step but split here: addCoupon success
                // calls updateSharedPreferences, updateCoupon success calls couponUpdated.
                if (result.equals("addCoupon#Added")) {
                    ((defineCoupon) context).updateSharedPreferences();
                    toast("Coupon Defined Successfully..!!!");
                } else if (result.equals("updateCoupon#Updated")) {
                    ((defineCoupon) context).couponUpdated();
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
                // The reply goes whole, "Records#" prefix included, to pupolateData;
                // promotionalMessages below gets the same form.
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
            // ---- brands and rates ----
            case "addBrand":
                if (result.equals("addBrand#Added")) {
                    toast("Brand Added Successfully, It Is Sent For Approval..!!!");
                } else if (result.equals("addBrand#NoName")) {
                    toast("Kindly Enter The Brand Name..!!!");
                } else {
                    toast("Brand Could Not Be Added, Try Again..!!!");
                }
                break;
            case "getBrands":
                // "getBrands#<count>#<brand>@<brand>...": approveBrands takes the count and the brands.
                if (result.startsWith("getBrands#") && !result.startsWith("getBrands#0#")) {
                    // "getBrands#" is 10 characters. E.g. "getBrands#2#A@B" leaves "2#A@B", so
                    // brandCount is "2" and the brand string is "A@B".
                    String brands = result.substring(10);
                    Intent intent = new Intent(context, approveBrands.class);
                    intent.putExtra("brandCount", brands.substring(0, brands.indexOf("#")));
                    intent.putExtra("pendingApprovalBrandString", brands.substring(brands.indexOf("#") + 1));
                    context.startActivity(intent);
                } else {
                    toast("No Brands Are Pending For Approval..!!!");
                }
                break;
            case "updateBrand":
            case "rejectBrand":
                // Success is any reply that starts with the sent flag and '#'; both flags share
                // the failure toast.
                if (result.startsWith(flag + "#")) {
                    ((approveBrands) context).sendSMS();
                    toast(flag.equals("updateBrand") ? "Brand Approved Successfully..!!!" : "Brand Rejected..!!!");
                } else {
                    toast("Brand Could Not Be Updated, Try Again..!!!");
                }
                break;
            case "getBrandsForRateFix":
                fillBrandsForRateFix((rateFixation) context, result);
                break;
            case "brandfixVend":
                ((rateFixationVend) context).fillBrandName(result);
                break;
            case "rateFixOwner":
            case "rateFixUnit":
            case "rateFixVend":
                // The bar is picked by the screen's class, not by the flag: any screen other than
                // rateFixation is cast to rateFixationVend.
                ProgressBar rateProgress = context instanceof rateFixation ? ((rateFixation) context).dbProgressBar : ((rateFixationVend) context).dbProgressBar;
                rateProgress.setIndeterminate(false);
                rateProgress.setVisibility(View.INVISIBLE);
                // Success needs the exact "<flag>#Updated", e.g. "rateFixUnit#Updated".
                toast(result.equals(flag + "#Updated") ? "Rates Fixed Successfully..!!!" : "Rates Could Not Be Fixed, Try Again..!!!");
                break;
            case "viewRatesAll":
            case "viewRatesVend":
            case "viewRates":
                viewRates(result);
                break;
            case "getSelectedBrands":
                // "getSelectedBrands#<count>#<brand>@<brand>...": the indent (sale "Indent") picks one of the brand names.
                if (context instanceof indentPrepare) {
                    indentProgressOff();
                    // "getSelectedBrands#" is 18 characters, and a reply without it reads as "0#",
                    // zero brands. The limit 2 keeps later '#' inside list[1]; e.g.
                    // "getSelectedBrands#2#A@B" gives {"2", "A@B"}, so showBrands gets {"A", "B"}.
                    String[] list = (result.startsWith("getSelectedBrands#") ? result.substring(18) : "0#").split("#", 2);
                    if (list[0].equals("0")) {
                        toast("No Approved Brands In This Category..!!!");
                    } else {
                        ((indentPrepare) context).showBrands(list[1].split("@"));
                    }
                    // Leaves the case early, so the receipt handling below never runs for the
                    // indent screen.
                    break;
                }
                // The receipt screens take the brand names in their brand chooser.
                if (sale.equals("False")) {
                    // sale "False" means recieptRecording and "WholeSale" means
                    // recieveStockWholeSale; any other sale value leaves the reply unused.
                    fillBrands(((recieptRecording) context).chooseBrand, ((recieptRecording) context).dbProgressBar, result);
                } else if (sale.equals("WholeSale")) {
                    fillBrands(((recieveStockWholeSale) context).chooseBrand, ((recieveStockWholeSale) context).dbProgressBar, result);
                }
                break;
            // ---- indents and issued coupons ----
            case "indent":
                indentProgressOff();
                toast(result.equals("indent#Added") ? "Indent Details Saved Successfully..!!!" : "Indent Details Could Not Be Saved, Try Again..!!!");
                break;
            case "submitIndent":
                // "submitIndent#<indent number>": the finalized indent is fetched and mailed.
                indentProgressOff();
                // "submitIndent#" is 13 characters, so substring(13) is the indent number alone.
                if (result.startsWith("submitIndent#") && !result.equals("submitIndent#Failed")) {
                    toast("Indent Submitted Successfully..!!!");
                    ((indentPrepare) context).sendNotifications(result.substring(13));
                } else {
                    toast("No Indent Prepared For This Vend And Date..!!!");
                }
                break;
            case "getIndents":
                // "getIndents#<n>!<number>#<number>...": the indent picker reads the whole line.
                indentProgressOff();
                // A zero count, "getIndents#0!", counts as no indents; otherwise the whole line,
                // prefix included, goes to the picker.
                if (result.startsWith("getIndents#") && !result.startsWith("getIndents#0!")) {
                    ((indentPrepare) context).showAlertDialogueOfIndents(result);
                } else {
                    toast("No Indent Submitted For This Vend And Date..!!!");
                }
                break;
            case "sendIndent":
                indentProgressOff();
                toast(result.equals("sendIndent#Sent") ? "Stock Sent Through The Indent..!!!" : "Stock Could Not Be Sent, Try Again..!!!");
                break;
            case "indentStockView":
            case "getFinalIndent":
                // "<flag>#<count>#<status>!<rows>", and "&<receipts>" once submitted: the indent PDF.
                try {
                    ((indentPrepare) context).viewDispatchStock(result.substring(result.indexOf("#") + 1));
                } catch (Exception e) {
                    // Reached on any exception from the screen call; with no '#' in the reply,
                    // indexOf gives -1 and the whole reply is passed rather than throwing. The bar
                    // is stopped here only on failure.
                    indentProgressOff();
                    toast("Indent Could Not Be Fetched, Try Again..!!!");
                }
                break;
            case "issueCoupon":
                ((issueCoupon) context).dbProgressBar.setVisibility(View.INVISIBLE);
                toast(result.equals("issueCoupon#Issued") ? "Coupon Issued Successfully..!!!" : "Coupon Could Not Be Issued, Try Again..!!!");
                break;
            // ---- vend daily work: dispatch and receipts, sales, transfers, daily collection ----
            case "dailyRecietsNew":
            case "sendStock":
                // hide casts to recieptRecording before any check, so both flags have to come from
                // that screen.
                hide(((recieptRecording) context).dbProgressBar);
                if (result.equals("dailyRecietsNew#Added")) {
                    toast("Stock Added For Dispatch..!!!");
                } else if (result.startsWith("sendStock#Sent")) {
                    toast("Stock Sent To The Vend..!!!");
                } else if (result.equals("sendStock#Nothing")) {
                    toast("No Stock Is Prepared For This Date..!!!");
                } else {
                    toast("Stock Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "dailyReciets":
            case "sendStockWhole":
                // Both flags have to come from recieveStockWholeSale; sendStockWhole success is
                // again a prefix match.
                hide(((recieveStockWholeSale) context).dbProgressBar);
                if (result.equals("dailyReciets#Added")) {
                    toast("Stock Added To The Receipt..!!!");
                } else if (result.startsWith("sendStockWhole#Sent")) {
                    ((recieveStockWholeSale) context).sendSMS();
                    toast("Stock Sent, Kindly Freeze It In Receipts..!!!");
                } else if (result.equals("sendStockWhole#Nothing")) {
                    toast("No Stock Is Received For This Date..!!!");
                } else {
                    toast("Stock Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "dispatchStockView":
                // "dispatchStockView#<count>!<rows>": the count and rows go to the screen typeofReciept names.
                try {
                    // "dispatchStockView#" is 18 characters, leaving "<count>!<rows>". Only
                    // "WholeSale" selects the wholesale screen; any other typeofReciept, including
                    // the initial "", selects recieptRecording.
                    if (typeofReciept.equals("WholeSale")) {
                        ((recieveStockWholeSale) context).viewDispatchStock(result.substring(18));
                    } else {
                        ((recieptRecording) context).viewDispatchStock(result.substring(18));
                    }
                } catch (Exception e) {
                    // A cast to the wrong screen class also ends here, as a toast rather than a
                    // crash.
                    toast("Report Could Not Be Made, Try Again..!!!");
                }
                break;
            case "getReceipts":
                receipts((recieptViewing) context, result);
                break;
            case "freezeReciets":
            case "recieptRejection":
                // Both flags come from recieptViewing; its bar is stopped before the reply is
                // read.
                hide(((recieptViewing) context).dbProgressBar);
                if (result.equals("freezeReciets#Freezed")) {
                    toast("Stock Received And Freezed..!!!");
                    ((recieptViewing) context).sendNotification();
                } else if (result.equals("recieptRejection#Rejected")) {
                    toast("Stock Rejected..!!!");
                } else {
                    // Any reply other than the two exact successes, failure text included, shows
                    // this toast.
                    toast("No Stock Is In Transit For This Date..!!!");
                }
                break;
            // Both this flag and getSales need a context that implements AsyncResponse, or the
            // cast throws.
            case "brandSale":
                ((AsyncResponse) context).processFinish(result);
                break;
            case "getSales":
                ((AsyncResponse) context).freezeSales(result);
                break;
            case "dailySalesVer1.39":
            case "freezeSales":
            case "freezeSalesCombined":
                // All three flags have to come from saleRecording.
                hide(((saleRecording) context).dbProgressBar);
                // "dailySalesVer1.39" is the flag itself, matched exactly; only a fresh sale
                // triggers stockLeft, not a frozen-brand or freeze reply.
                if (result.equals("dailySalesVer1.39#Added")) {
                    toast("Sale Recorded Successfully..!!!");
                    stockLeft();
                } else if (result.equals("dailySalesVer1.39#Freezed")) {
                    toast("Sale Of This Brand Is Freezed For This Date..!!!");
                } else if (result.equals("freezeSales#Freezed") || result.startsWith("freezeSalesCombined#Freezed")) {
                    toast("Sale Freezed Successfully..!!!");
                } else if (result.equals("freezeSalesCombined#Nothing")) {
                    toast("No Sale To Freeze For This Date..!!!");
                } else {
                    toast("Sale Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "specialSale":
                // Both the sale screen (a special rate) and the breakage screen send it; isBreakage tells which.
                if (!result.equals("specialSale#Added")) {
                    toast("Sale Could Not Be Saved, Try Again..!!!");
                } else {
                    // isBreakage is a static field of specialSaleRecording, read when the reply
                    // arrives.
                    toast(specialSaleRecording.isBreakage ? "Breakage Recorded Successfully..!!!" : "Special Sale Recorded Successfully..!!!");
                    stockLeft();
                }
                break;
            case "showDailySales":
                // "showDailySales#<count>!<rows>".
                hide(((saleRecording) context).dbProgressBar);
                // "showDailySales#" is 15 characters, so substring(15) leaves "<count>!<rows>".
                if (result.startsWith("showDailySales#")) {
                    ((saleRecording) context).viewSaleReport(result.substring(15));
                } else {
                    toast("Report Could Not Be Made, Try Again..!!!");
                }
                break;
            case "AddStockTransfer":
            case "submitForApproval":
                // Both flags come from stockTransfer; the bar stops before any check.
                hide(((stockTransfer) context).dbProgressBar);
                if (result.equals("AddStockTransfer#Added")) {
                    toast("Stock Transfer Added..!!!");
                } else if (result.equals("AddStockTransfer#NoVend")) {
                    toast("Please Select Receiving Vend Name..!!!");
                } else if (result.equals("submitForApproval#Submitted")) {
                    toast("Stock Transfer Submitted For Approval..!!!");
                    ((stockTransfer) context).sendNotifications();
                } else if (result.equals("submitForApproval#Nothing")) {
                    toast("No Stock Transfer To Submit For This Date..!!!");
                } else {
                    toast("Stock Transfer Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "stockTransferView":
                // "stockTransferView#<count>!<rows>": the count and rows go to the screen viewTransport names.
                try {
                    // "stockTransferView#" is 18 characters. Only "ApprovalView" selects
                    // stockTransferApproval; any other viewTransport, including the initial "",
                    // selects stockTransfer.
                    if (viewTransport.equals("ApprovalView")) {
                        hide(((stockTransferApproval) context).dbProgressBar);
                        ((stockTransferApproval) context).viewTranReport(result.substring(18));
                    } else {
                        hide(((stockTransfer) context).dbProgressBar);
                        ((stockTransfer) context).viewTranReport(result.substring(18));
                    }
                } catch (Exception e) {
                    toast("Report Could Not Be Made, Try Again..!!!");
                }
                break;
            case "ApprovingTransfer":
                hide(((stockTransferApproval) context).dbProgressBar);
                if (result.equals("ApprovingTransfer#Approved")) {
                    toast("Stock Transfer Approved..!!!");
                    ((stockTransferApproval) context).sendNotifications();
                } else {
                    // Any reply other than the exact approval, failure text included, reads as
                    // nothing waiting.
                    toast("No Stock Transfer Waits For Approval For This Date..!!!");
                }
                break;
            case "dailyCollection":
                if (result.equals("dailyCollection#Added")) {
                    // Only the exact "dailyCollection#Added" leads to sendSMS.
                    toast("Daily Collection Recorded, The Daily Report Is Mailed To The Owner..!!!");
                    ((dailyCollection) context).sendSMS();
                } else if (result.equals("dailyCollection#Exist")) {
                    toast("Daily Collection Is Already Recorded For This Date..!!!");
                } else {
                    toast("Daily Collection Could Not Be Saved, Try Again..!!!");
                }
                break;
            case "getVDR":
                // The whole line is the report: its header field 0 is not read.
                try {
                    // Screens other than these two get no reaction to the report.
                    if (context instanceof dailyCollection) {
                        ((dailyCollection) context).createPDF(result);
                    } else if (context instanceof reportSelectDate) {
                        // The daily vend report asked for a date (owner, unit or vend).
                        ((reportSelectDate) context).createPDF(result);
                    }
                } catch (Exception e) {
                    toast("Report Could Not Be Made, Try Again..!!!");
                }
                break;
            // ---- reports ----
            case "myEmp":
                // "myEmp#<record>@<record>...": the employees (owner) or the vends (unit).
                if (result.startsWith("myEmp#") && !result.equals("myEmp#NoRecords")) {
                    // "myEmp#" is 6 characters; "myEmp#NoRecords" and failure text fall to the
                    // toast.
                    report(result.substring(6));
                } else {
                    toast("No Employees Are Defined Yet..!!!");
                }
                break;
            // Unlike the reports below, no prefix or NoRecords check is made; any failure surfaces
            // through report's own catch.
            case "stockPosition":
            case "stockPositionUnit":
                // The whole line is the report: its header field 0 is not read.
                report(result);
                break;
            case "stockPositionVend":
            case "dailyCollReport":
            case "dailyCollReportUnit":
            case "quotaReport":
            case "quotaReportUnit":
            case "LicenseFeeReport":
            case "vatStatements":
                // "<flag>#<header>!<rows>": the screen reads what follows the flag.
                if (result.startsWith(flag + "#") && !result.endsWith("#NoRecords") && !result.endsWith("#NotExist")) {
                    // E.g. "quotaReport#H!R" with flag quotaReport (11 characters) passes "H!R".
                    report(result.substring(flag.length() + 1));
                } else {
                    // stopProgress stops a bar only for the report screens it knows.
                    stopProgress();
                    toast("No Records Found For This Report..!!!");
                }
                break;
            default:
                // A flag with no case shows the raw reply, whether the server's text or the
                // exception message.
                toast(result);
        }
    }

    /**
     * After a recorded sale (normal, special rate or breakage) the screen reads the stock of its
     * brand category again, as picking the category does: its check of the next sale then sees the
     * stock that this one left.
     */
    private void stockLeft() {
        // Reads the vend ID, type and category from whichever sale screen asked; any context other
        // than saleRecording is cast to specialSaleRecording.
        String[] category = context instanceof saleRecording
                ? new String[]{((saleRecording) context).svendId, ((saleRecording) context).spinnerValuebrandType, ((saleRecording) context).spinnerValuebrandCat}
                : new String[]{((specialSaleRecording) context).svendId, ((specialSaleRecording) context).spinnerValuebrandType, ((specialSaleRecording) context).spinnerValuebrandCat};
        // The new call's reply reaches the same screen's processFinish as a brandSale; e.g. (V1,
        // type, cat, "brandSale") posts V1, type and cat into input_1, input_1_1 and input_2. It
        // also leaves the static sale at "True" for later calls.
        new dbcallActivity(context, "True").execute(category[0], category[1], category[2], "brandSale");
    }

    /**
     * Used by the indent handlers; it casts context to indentPrepare, so only that screen may send
     * indent flags.
     */
    private void indentProgressOff() {
        ((indentPrepare) context).dbProgressBar.setIndeterminate(false);
        ((indentPrepare) context).dbProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Hands a report's reply to the screen that asked, which writes and opens the PDF: the
     * dashboard's employees, the stock positions (all vends, the unit's, one vend's on the report
     * screen when vendStockposition is "true", else the vend's own dashboard), the collections,
     * the quotas, the licence fees and the excise statement.
     */
    private void report(String reply) {
        try {
            // stockPositionVend is tested before the broader "stockPosition" prefix, which also
            // matches it; likewise "dailyCollReport" and "quotaReport" cover their Unit variants.
            // Any flag reaching the final else is cast to vatStatements.
            if (flag.equals("myEmp")) {
                ((ownerReportDashboard) context).myEMPReport(reply);
            } else if (flag.startsWith("stockPositionVend") && vendStockposition.equals("true")) {
                // report stops the bar itself only on this branch and on failure.
                stopProgress();
                ((stockPosition) context).singleVendStockPosition(reply);
            } else if (flag.startsWith("stockPositionVend")) {
                ((vendReportDashboard) context).stockPosition(reply);
            } else if (flag.startsWith("stockPosition")) {
                ((stockPosition) context).createPDF(reply);
            } else if (flag.startsWith("dailyCollReport")) {
                ((dailyCollectionReport) context).createPDF(reply);
            } else if (flag.startsWith("quotaReport")) {
                ((quotaReport) context).createPDF(reply);
            } else if (flag.equals("LicenseFeeReport")) {
                ((licienseFeeReport) context).licienseFeeReport(reply);
            } else {
                ((vatStatements) context).createPDF(reply);
            }
        } catch (Exception e) {
            // Catches both parse errors inside the screen call and a cast to the wrong screen.
            stopProgress();
            toast("Report Could Not Be Made, Try Again..!!!");
        }
    }

    /** Hides the progress bar of the report screen that asked, where it shows one. */
    private void stopProgress() {
        // Screens outside these five, such as vendReportDashboard or ownerReportDashboard, get no
        // bar change.
        ProgressBar progress = null;
        if (context instanceof stockPosition) {
            progress = ((stockPosition) context).dbProgressBar;
        } else if (context instanceof dailyCollectionReport) {
            progress = ((dailyCollectionReport) context).dbProgressBar;
        } else if (context instanceof quotaReport) {
            progress = ((quotaReport) context).dbProgressBar;
        } else if (context instanceof licienseFeeReport) {
            progress = ((licienseFeeReport) context).dbProgressBar;
        } else if (context instanceof vatStatements) {
            progress = ((vatStatements) context).dbProgressBar;
        }
        if (progress != null) {
            hide(progress);
        }
    }

    /** Empties the cached vend lists of the owner and of the unit: the next look fetches the vends as they now are. */
    private void forgetVends() {
        saveSharedPreference sp = new saveSharedPreference(context);
        sp.setVendDetails("");
        sp.setVendDetailsUnit("");
    }

    /**
     * "getBrandsForRateFix#<count>#<brand>@<brand>...", each brand name, ID, type, category,
     * company, MRP of quart, pint, nip, miniature: rateFixation's brand list, after its "Brand Name"
     * placeholder. Picking a brand gives the screen its ID and MRPs and lets it submit.
     */
    private void fillBrandsForRateFix(final rateFixation screen, String result) {
        screen.dbProgressBar.setIndeterminate(false);
        screen.dbProgressBar.setVisibility(View.INVISIBLE);
        // "getBrandsForRateFix#" is 20 characters; a reply without it becomes "0#", an empty list.
        String list = result.startsWith("getBrandsForRateFix#") ? result.substring(20) : "0#";
        // The count before the first '#' sizes the list and must not exceed the '@' entries, or
        // brands[i] throws. E.g. "2#A#7#...@B#9#..." gives count 2 and names {"Brand Name", "A",
        // "B"}.
        int count = Integer.parseInt(list.substring(0, list.indexOf("#")));
        final String[] brands = list.substring(list.indexOf("#") + 1).split("@");
        // One extra slot holds the placeholder at index 0, so chooser position p maps to brands[p
        // - 1].
        String[] names = new String[count + 1];
        names[0] = "Brand Name";
        for (int i = 0; i < count; i++) {
            names[i + 1] = brands[i].split("#")[0];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(screen, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        screen.brandName.setAdapter(adapter);
        screen.brandName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and changes nothing.
                if (position > 0) {
                    // Index 1 is the brand ID, and indexes 5 to 8 are the quart, pint, nip and
                    // miniature MRPs.
                    String[] brand = brands[position - 1].split("#");
                    screen.setBrandID(brand[1]);
                    screen.gqMRP.setText(brand[5]);
                    screen.gpMRP.setText(brand[6]);
                    screen.gnMRP.setText(brand[7]);
                    screen.gmMRP.setText(brand[8]);
                    // The submit button is enabled only here, once a real brand is picked.
                    screen.btnSubmit.setEnabled(true);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With zero brands the chooser still gets the placeholder alone, so earlier brands are
        // replaced before the toast.
        if (count == 0) {
            toast("No Approved Brands In This Category..!!!");
        }
    }

    /**
     * The rate lists: "viewRatesAll#<brand>@<brand>..." (the firm's rates) goes to viewFixedRates;
     * "viewRatesVend#<firm>#<unit>#<count>!<brands>" (the rates at a vend) to the screen that
     * rateReportFromUnitOrVend names, viewFixedRates ("unit") or vendReportDashboard ("vend");
     * "viewRates#..." (a unit's rates: at a vend, or of the unit that viewFixedRates' "Single Unit"
     * names) to the screen that asked.
     */
    private void viewRates(String result) {
        // Only viewFixedRates' bar is stopped; requests from vendReportDashboard get no bar change
        // here.
        if (context instanceof viewFixedRates) {
            ((viewFixedRates) context).dbProgressBar.setIndeterminate(false);
            ((viewFixedRates) context).dbProgressBar.setVisibility(View.INVISIBLE);
        }
        // The prefix has to match the flag that was sent; "viewRatesAll#NoRecords" or any
        // "#NotExist" ending means nothing to show.
        if (!result.startsWith(flag + "#") || result.equals("viewRatesAll#NoRecords") || result.endsWith("#NotExist")) {
            toast("No Rates Are Fixed Yet..!!!");
            return;
        }
        // E.g. "viewRatesVend#F#U#2!..." with flag viewRatesVend (13 characters) leaves
        // "F#U#2!...".
        String rates = result.substring(flag.length() + 1);
        try {
            // viewRatesVend picks its screen by rateReportFromUnitOrVend; plain viewRates picks by
            // the asking screen's class, with anything but viewFixedRates cast to
            // vendReportDashboard.
            if (flag.equals("viewRatesAll")) {
                ((viewFixedRates) context).viewRatesAll(rates);
            } else if (flag.equals("viewRatesVend") && rateReportFromUnitOrVend.equals("unit")) {
                ((viewFixedRates) context).viewVendRatesReport(rates);
            } else if (flag.equals("viewRatesVend")) {
                ((vendReportDashboard) context).viewVendRatesReport(rates);
            } else if (context instanceof viewFixedRates) {
                ((viewFixedRates) context).viewRates(rates);
            } else {
                ((vendReportDashboard) context).viewRatesReport(rates);
            }
        } catch (Exception e) {
            toast("Report Could Not Be Made, Try Again..!!!");
        }
    }

    private void hide(ProgressBar progress) {
        // Indeterminate mode is switched off before hiding, the same pair the cases above set by
        // hand.
        progress.setIndeterminate(false);
        progress.setVisibility(View.INVISIBLE);
    }

    /** "getSelectedBrands#<count>#<name>@<name>...": a receipt screen's brand chooser, after its "Brand Name" placeholder. */
    private void fillBrands(Spinner chooseBrand, ProgressBar progress, String result) {
        hide(progress);
        // A reply without the 18-character prefix reads as "0#", zero brands.
        String list = result.startsWith("getSelectedBrands#") ? result.substring(18) : "0#";
        int count = Integer.parseInt(list.substring(0, list.indexOf("#")));
        // copyOf trims the split names to count: "2#A@B@C" gives A and B, and "0#" splits to one
        // empty string, which is cut to no names.
        brandChooser(chooseBrand, Arrays.copyOf(list.substring(list.indexOf("#") + 1).split("@"), count));
        // The toast comes after the chooser is set, so a zero count still leaves the placeholder
        // alone.
        if (count == 0) {
            toast("No Approved Brands In This Category..!!!");
        }
    }

    /** A brand chooser of a receipt screen: its "Brand Name" placeholder, then the names. */
    private void brandChooser(Spinner chooseBrand, String[] names) {
        // The placeholder takes index 0, so names[i] lands at position i + 1, as the listener in
        // receipts expects.
        String[] items = new String[names.length + 1];
        items[0] = "Brand Name";
        System.arraycopy(names, 0, items, 1, names.length);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chooseBrand.setAdapter(adapter);
    }

    /**
     * "getReceipts#<count>#<line>@<line>...", each line vend ID, date, pass, type, brand, boxes
     * Q/P/N/M, loose Q/P/N/M, status: recieptViewing keeps the count and lines for its report. Its
     * brand chooser gets the brands after the "Brand Name" placeholder, picking one shows that
     * line's type and counts, and the chooser and the report, freeze and reject buttons open once
     * stock has been sent.
     */
    private void receipts(final recieptViewing screen, String result) {
        hide(screen.dbProgressBar);
        // "getReceipts#" is 12 characters; a reply without it becomes "0#NA", zero receipts.
        String receipts = result.startsWith("getReceipts#") ? result.substring(12) : "0#NA";
        int count = Integer.parseInt(receipts.substring(0, receipts.indexOf("#")));
        final String[] lines = receipts.substring(receipts.indexOf("#") + 1).split("@");
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // Field 4 of each '#'-separated line is the brand shown; e.g. count 2 with
            // "V#D#P#T#B1#...@V#D#P#T#B2#..." lists B1 and B2.
            names[i] = lines[i].split("#")[4];
        }
        brandChooser(screen.chooseBrand, names);
        screen.chooseBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Position p maps to lines[p - 1], skipping the placeholder.
                    String[] line = lines[position - 1].split("#");
                    EditText[] fields = {screen.brandTypeE, screen.boxQuartsE, screen.pintBoxesE, screen.boxNipsE, screen.boxMinniE,
                            screen.looseQuartsE, screen.loosePintsE, screen.looseNipsE, screen.looseMinniE};
                    for (int i = 0; i < fields.length; i++) {
                        // The first field takes line index 3 (type), and field i takes index i +
                        // 4: boxes Q/P/N/M at 5 to 8, loose at 9 to 12. The date, pass and status
                        // are not shown.
                        fields[i].setText(line[i == 0 ? 3 : i + 4]);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // All four controls follow the count, so a reply with no receipts disables them and an
        // earlier list cannot be frozen or rejected.
        screen.chooseBrand.setEnabled(count > 0);
        screen.viewReport.setEnabled(count > 0);
        screen.freezeDetails.setEnabled(count > 0);
        screen.rejectAll.setEnabled(count > 0);
        if (count == 0) {
            toast("No Stock Has Been Sent To Your Vend For This Date..!!!");
        }
        // The reply without its prefix, "<count>#<lines>" or "0#NA", is handed to the screen after
        // the chooser and buttons are set.
        screen.storeRecievedStock(receipts);
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
