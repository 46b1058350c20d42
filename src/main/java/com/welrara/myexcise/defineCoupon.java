/*
 * Lets the user add a coupon, a deposit with its wallet amount, or change the wallet of an
 * existing one. The coupon list is one string: a count, "#", one separator character, then
 * "deposit#wallet@" entries. It comes from the launching intent when the saved user name is empty
 * and from shared preferences otherwise. Choosing Update parses the list into a drop-down, and
 * picking an entry records the old deposit and wallet that the submit button checks before sending
 * the change through dbcallActivity. updateSharedPreferences and couponUpdated rewrite and save
 * the string from s_depositAmount and s_walletAmount, so they must run after the button has set
 * those fields.
 */
package com.welrara.myexcise;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * The activity is its own drop-down item listener, registered when Update is chosen.
 */
public class defineCoupon extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * couponDetailsShared is the full stored string, couponDetails only its entries after the
     * count prefix, and couponCNT the count as text.
     */
    String couponDetails,couponDetailsShared,couponCNT;
    /**
     * Profile pieces from the intent; indexes 6 and 2 go with every add and update request.
     */
    String[] splitProfileRecieved;
    /**
     * The BeforeUpdate pair holds the picked coupon's stored values and stays null until an item
     * is picked.
     */
    String s_depositAmount, s_walletAmount, depositAmountBeforeUpdate, walletAmountBeforeUpdate;
    TextInputEditText depositAmount, walletAmount;
    AutoCompleteTextView autoTextComplete;
    String radioBtnCaption;
    Button defineButton;
    ProgressBar dbProgressBar;
    /**
     * Parallel arrays: the same index holds one coupon's deposit and wallet.
     */
    String[] singleCouponDepositAMTArray, singleCouponWalletAMTArray;
    saveSharedPreference user;
    //ads code here
    AdView mAdView;
    //bottom navigation code here
    private BottomNavigationView bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_coupon);

        //ad code goes here
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //bottom navigaton code goes here
        bottomNavigation = findViewById(R.id.bottomNavigation);
        // Item selection is handed to bottomNavigationUtility with this screen's bar.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        Bundle data = getIntent().getExtras();

        //generate the shared preferences
        user = new saveSharedPreference(getApplicationContext());

        splitProfileRecieved = data.getStringArray("splitProfileRecieved");

        // An empty saved user name means no session is stored, so the list must come from the
        // intent extras.
        if (user.getUseName().equals("")) {
            couponDetails = data.getString("couponDetails");
            couponDetailsShared = couponDetails;
            System.out.println("couponDetails from dashboard--->>"+couponDetails);
        }
        else {
            couponDetails = user.getcouponDetails();
            couponDetailsShared = couponDetails;
            System.out.println("couponDetails from shared--->>"+couponDetails);
        }

        // Everything before the first "#" is the count, "2#..." gives "2"; the string must contain
        // a "#" or substring throws.
        couponCNT = couponDetails.substring(0, couponDetails.indexOf("#"));
        System.out.println("couponCNT--->>"+couponCNT);
        // Drops the "N#" prefix plus the separator that follows it, e.g. "2#" with a following
        // separator, whatever the number of digits in the count.
        couponDetails = couponDetails.substring(couponDetails.indexOf("#") + 2);
        System.out.println("New couponDetails--->>"+couponDetails);

        dbProgressBar = findViewById(R.id.progressBar4);
        depositAmount = findViewById(R.id.depositAmount);
        walletAmount = findViewById(R.id.walletAmount);
        defineButton = findViewById(R.id.btnSubmit);
        autoTextComplete = findViewById(R.id.autodepositAmount);

        final RadioGroup radGroup = findViewById(R.id.rgroup);
        int selectedRadioButton = radGroup.getCheckedRadioButtonId();

        // The screen starts in Add mode whatever the group reports as checked, because both the
        // caption and the button text are set here.
        radioBtnCaption = "Add";
        defineButton.setText("DEFINE COUPON");

        radGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = radioGroup.findViewById(selectedId);
                // keep the caption of the selected button
                radioBtnCaption = checkedRadioButton.getText().toString();

                // The button's caption decides the mode; Add shows the typed deposit field and
                // hides the drop-down one.
                if(checkedRadioButton.getText().equals("Add")){
                    TextInputLayout depositLayout=findViewById(R.id.depositAmountTextInputLayout);
                    depositLayout.setVisibility(View.VISIBLE);
                    TextInputLayout autoDepositLayout=findViewById(R.id.depositAmountAutoTextInputLayout);
                    autoDepositLayout.setVisibility(View.GONE);
                    defineButton.setText("DEFINE COUPON");
                }

                else if(checkedRadioButton.getText().equals("Update")){

                    defineButton.setText("UPDATE COUPON");
                    autoTextComplete.requestFocus();

                    // parseInt needs a numeric count; with zero or fewer coupons only a message is
                    // shown and no drop-down list is built.
                    if(Integer.parseInt(couponCNT)<=0){
                        Toast.makeText(defineCoupon.this, "You haven't added any Coupons to be Updated...!!!", Toast.LENGTH_LONG).show();
                    }
                    else {

                        Toast.makeText(defineCoupon.this, "Select the deposit amount for update...!!!", Toast.LENGTH_LONG).show();
                        //when he selects the update the we have to intiate the list items to pick from
                        String couponDetailsEach[] = couponDetails.split("@");

                        singleCouponDepositAMTArray = new String[couponDetailsEach.length];
                        singleCouponWalletAMTArray = new String[couponDetailsEach.length];

                        for (int z = 0; z < couponDetailsEach.length; z++) {
                            //further split each result to get the deposit amount and wallet amount
                            String each[] = couponDetailsEach[z].split("#");
                            singleCouponDepositAMTArray[z] = each[0];
                            // Each entry must contain a "#", or there is no second piece to read.
                            singleCouponWalletAMTArray[z] = each[1];
                            System.out.println("singleCouponDepositAMTArray-->>"+singleCouponDepositAMTArray[z]);
                            System.out.println("singleCouponWalletAMTArray-->>"+singleCouponWalletAMTArray[z]);
                        }
                        // Create the instance of ArrayAdapter having the list of deposit amounts
                        ArrayAdapter ad
                                = new ArrayAdapter(defineCoupon.this,
                                android.R.layout.simple_list_item_single_choice,
                                singleCouponDepositAMTArray);

                        TextInputLayout depositLayout = findViewById(R.id.depositAmountTextInputLayout);
                        depositLayout.setVisibility(View.GONE);
                        TextInputLayout autoDepositLayout = findViewById(R.id.depositAmountAutoTextInputLayout);
                        autoDepositLayout.setVisibility(View.VISIBLE);
                        autoTextComplete.setAdapter(ad);
                        autoTextComplete.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                // Returning false lets the touch go on to the field's normal
                                // handling after the list opens.
                                autoTextComplete.showDropDown();
                                return false;
                            }
                        });
                    }
                    // Registered even when there is nothing to pick, so a later pick is still
                    // handled.
                    autoTextComplete.setOnItemClickListener(defineCoupon.this);
                }
            }
        });

        //button logic that adds or updates the coupon
        defineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                s_depositAmount = depositAmount.getText().toString();
                s_walletAmount = walletAmount.getText().toString();

                // The button text, set by the radio listener, selects which checks and request
                // run.
                if (defineButton.getText().equals("DEFINE COUPON")) {
                    if (s_depositAmount.equals("")) {
                        Toast.makeText(defineCoupon.this, "Kindly Enter Deposit Amount...!!!", Toast.LENGTH_LONG).show();
                        depositAmount.requestFocus();
                    } else if (s_walletAmount.equals("")) {
                        Toast.makeText(defineCoupon.this, "Kindly Enter Wallet Amount...!!!", Toast.LENGTH_LONG).show();
                        walletAmount.requestFocus();
                    } else if (Integer.parseInt(s_depositAmount) > Integer.parseInt(s_walletAmount)) {
                        Toast.makeText(defineCoupon.this, "There is No Point in giving less Amount in Wallet,kindly Re define..!!!", Toast.LENGTH_LONG).show();
                        walletAmount.setText("");
                        walletAmount.requestFocus();
                    }
                    else {
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbcallActivity addcoupon=new dbcallActivity(defineCoupon.this);
                        // Five strings with the action name last; "addCoupon" marks a new coupon.
                        addcoupon.execute(splitProfileRecieved[6],splitProfileRecieved[2],s_depositAmount,s_walletAmount,"addCoupon");

                    }
                }
                else if (defineButton.getText().equals("UPDATE COUPON")) {
                    // In Update mode the deposit is read from the drop-down field, not the typed
                    // deposit field.
                    s_depositAmount = autoTextComplete.getText().toString();

                    if(Integer.parseInt(couponCNT)<=0){
                        Toast.makeText(defineCoupon.this, "You haven't added any Coupons to be Updated...!!!", Toast.LENGTH_LONG).show();
                    }
                    else if (s_depositAmount.equals("") || s_depositAmount.equals(null) || depositAmountBeforeUpdate == null) {
                        Toast.makeText(defineCoupon.this, "Please Select deposit amount from drop down..!!!", Toast.LENGTH_LONG).show();
                        autoTextComplete.requestFocus();
                    }
                    else {
                        // depositAmountBeforeUpdate is set only by onItemClick; if no item was
                        // picked the branch above asks for a selection.
                        if (Integer.parseInt(depositAmountBeforeUpdate) != (Integer.parseInt(s_depositAmount))) {
                            // The deposit identifies the coupon, so a typed change is undone by
                            // restoring the picked value.
                            Toast.makeText(defineCoupon.this, "You Can't Update the Deposit Amount..!!!", Toast.LENGTH_LONG).show();
                            autoTextComplete.setText(depositAmountBeforeUpdate);
                            walletAmount.requestFocus();
                        }
                        else if (s_walletAmount.equals("")) {
                            Toast.makeText(defineCoupon.this, "Kindly Enter Wallet Amount...!!!", Toast.LENGTH_LONG).show();
                            walletAmount.requestFocus();
                        }
                        else if (Integer.parseInt(s_depositAmount) > Integer.parseInt(s_walletAmount)) {
                            Toast.makeText(defineCoupon.this, "There is No Point in giving less Amount in Wallet,kindly Re define..!!!", Toast.LENGTH_LONG).show();
                            walletAmount.setText("");
                            walletAmount.requestFocus();
                        } else if (Integer.parseInt(walletAmountBeforeUpdate)==(Integer.parseInt(s_walletAmount))) {
                            Toast.makeText(defineCoupon.this, "Nothing is to be Updated..!!! ", Toast.LENGTH_LONG).show();
                            walletAmount.setText("");
                            walletAmount.requestFocus();
                        }
                        else {
                            dbProgressBar.setVisibility(View.VISIBLE);
                            dbcallActivity updatecoupon=new dbcallActivity(defineCoupon.this);
                            // Same argument order as the add request, with "updateCoupon" as the
                            // action.
                            updatecoupon.execute(splitProfileRecieved[6],splitProfileRecieved[2],s_depositAmount,s_walletAmount,"updateCoupon");
                        }
                    }
                }

            }
        });
    }

    //this will allow your bottom navigation bar to work
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        depositAmountBeforeUpdate = adapterView.getItemAtPosition(i).toString();
        System.out.println("Deposit Amount-- >>" + depositAmountBeforeUpdate);
        // The picked deposit's index is the wallet array index because both arrays were filled in
        // the same loop (i counts within the list as typing filtered it).
        walletAmountBeforeUpdate = singleCouponWalletAMTArray[Arrays.asList(singleCouponDepositAMTArray).indexOf(depositAmountBeforeUpdate)];
        // If two coupons share a deposit, indexOf finds the first, so that coupon's wallet is
        // shown.
        walletAmount.setText(walletAmountBeforeUpdate);
        walletAmount.requestFocus();
    }

    /**
     * Records a newly added coupon locally: bumps the count and appends "deposit#wallet@". For
     * "2#..." with 500 and 600 the result is "3#...500#600@". The screen keeps the new list and
     * count too, so that a further add or an update starts from them.
     */
    public void updateSharedPreferences() {
        System.out.println("couponDetails---->>"+couponDetailsShared);

        // Extract the portion to be kept as it is
        couponDetailsShared = couponDetailsShared.substring(couponDetailsShared.indexOf("#") + 1);
        System.out.println("further couponDetails-->>"+couponDetailsShared);

        // Increment the coupon count before the #
        couponCNT = String.valueOf(Integer.parseInt(couponCNT)+1);
        couponDetailsShared = couponCNT + "#" + couponDetailsShared;
        System.out.println("Updated couponDetails-->>"+couponDetailsShared);

        // Combine the modified parts
        StringBuilder modifiedStringBuilder = new StringBuilder(couponDetailsShared);
        // New coupons are appended, so entries stay in the order they were added.
        modifiedStringBuilder.append(s_depositAmount);
        modifiedStringBuilder.append("#");
        modifiedStringBuilder.append(s_walletAmount);
        modifiedStringBuilder.append("@");

        // Display the Result
        System.out.println("Final couponDetails-->>"+modifiedStringBuilder);

        //Write the updated coupons details to the shared Preferences
        couponDetailsShared = modifiedStringBuilder.toString();
        // Refreshing couponDetails with the same two-character cut lets a following Update list
        // the new coupon.
        couponDetails = couponDetailsShared.substring(couponDetailsShared.indexOf("#") + 2);
        user = new saveSharedPreference(getApplicationContext());
        user.setCouponDetails(couponDetailsShared);
    }

    /** Records an updated wallet locally: the picked coupon's "deposit#wallet@" takes the new wallet. */
    public void couponUpdated() {
        // Matches "@", the deposit, "#" and any wallet up to the next "@"; with deposit 500 and
        // wallet 700, "@500#600@" becomes "@500#700@". The required "#" stops deposit 50 from
        // matching the entry for 500.
        couponDetailsShared = couponDetailsShared.replaceAll("@" + s_depositAmount + "#[^@]*@", "@" + s_depositAmount + "#" + s_walletAmount + "@");
        // Keeps the parsed entries in step so the next drop-down shows the new wallet.
        couponDetails = couponDetailsShared.substring(couponDetailsShared.indexOf("#") + 2);
        user.setCouponDetails(couponDetailsShared);
    }
}
