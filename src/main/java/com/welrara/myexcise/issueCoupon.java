/*
 * Shows a form for issuing a coupon. The form takes the holder's name and mobile number and a
 * deposit amount picked from a drop-down, and fills in the matching wallet amount. onCreate
 * unpacks the "entireVendDetailsString" extra into vendor fields and two parallel arrays of
 * deposit and wallet amounts. onItemClick reads those arrays to set depositAmt and walletAmt. The
 * submit handler checks the form, then sends the name, the mobile number, both amounts and four
 * vendor fields through dbcallActivity. The screen also loads an ad banner and routes
 * bottom-navigation taps to bottomNavigationUtility.
 */
package com.welrara.myexcise;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public class issueCoupon extends AppCompatActivity implements AdapterView.OnItemClickListener{

    AutoCompleteTextView depositAmount;
    TextInputEditText walletAmount;
    String s_userName,s_userMobile,couponDetailsString,vendStaticDetailsString,entireVendDetailsString,couponCNT;
    TextInputEditText userName,userMobile;
    /**
     * Both amounts start empty, so submit is refused until a drop-down pick sets them in
     * onItemClick.
     */
    String depositAmt="";
    String walletAmt="";
    String[]singleCouponDepositAMTArray;
    String[]singleCouponWalletAMTArray;
    AdView mAdView;
    String couponDetailsArray[];
    String entireVendDetailsStringArray[];
    String[]vendStaticDetailsArray;
    Button issueCouponButton;
    ProgressBar dbProgressBar;
    private BottomNavigationView bottomNavigation;
    private Object output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_coupon);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        depositAmount=(AutoCompleteTextView)findViewById(R.id.depositAmount);
        walletAmount=(TextInputEditText)findViewById(R.id.walletAmount);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        issueCouponButton=(Button)findViewById(R.id.btnSubmit);
        userName=(TextInputEditText)findViewById(R.id.userName);
        userMobile=(TextInputEditText)findViewById(R.id.mobileNumber);
        dbProgressBar=(ProgressBar)findViewById(R.id.progressBar4);

        entireVendDetailsString= getIntent().getExtras().getString("entireVendDetailsString");
        System.out.println("entireVendDetailsStringUnderIssue-->>"+entireVendDetailsString);
        // The extra needs at least one '&': part 0 holds the vendor fields joined by '#', and part
        // 1 holds the coupon list. A string without '&' throws when index 1 is read.
        entireVendDetailsStringArray=entireVendDetailsString.split("&");
        vendStaticDetailsString=entireVendDetailsStringArray[0];
        System.out.println("vendStaticDetailsString-->>"+vendStaticDetailsString);
        vendStaticDetailsArray=vendStaticDetailsString.split("#");
        couponDetailsString=entireVendDetailsStringArray[1];
        // The coupon part starts with a count ended by the first '@'.
        couponCNT=couponDetailsString.substring(0,couponDetailsString.indexOf("@"));
        System.out.println("couponCNT--->>"+couponCNT);
        // Cutting three characters assumes the count and its '@' fill exactly three, for example
        // "05@100#120@500#550" gives couponCNT "05" and leaves "100#120@500#550". A one-digit or
        // three-digit count would shift this cut.
        couponDetailsString=couponDetailsString.substring(3);
        System.out.println("New couponDetails--->>"+couponDetailsString);
        couponDetailsArray=couponDetailsString.split("@");
        singleCouponDepositAMTArray=new String[couponDetailsArray.length];
        singleCouponWalletAMTArray=new String[couponDetailsArray.length];

        // Each entry is "deposit#wallet". The two arrays share one index, so deposit amount i in
        // the drop-down maps to wallet amount i. An entry without '#' throws here.
        for (int i=0;i<couponDetailsArray.length;i++){
            String[]singleArray;
            singleArray=couponDetailsArray[i].split("#");
            singleCouponDepositAMTArray[i]=singleArray[0];
            singleCouponWalletAMTArray[i]=singleArray[1];
            System.out.println("singleCouponDepositAMTArray-->>"+singleCouponDepositAMTArray[i]);
            System.out.println("singleCouponWalletAMTArray-->>"+singleCouponWalletAMTArray[i]);
        }

        // The adapter is built from the deposit amounts only. Their indexes line up with
        // singleCouponWalletAMTArray, and onItemClick depends on that.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_single_choice,singleCouponDepositAMTArray);

        TextInputLayout depositAmountAutoTextInputLayout=(TextInputLayout)findViewById(R.id.depositAmountAutoTextInputLayout);
        depositAmount.setAdapter(adapter);

        // Returning false lets the field's normal touch handling (focus, cursor) still run after
        // the list is forced open, so the full list shows even before anything is typed.
        depositAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                depositAmount.showDropDown();
                return false;
            }
        });

        depositAmount.setOnItemClickListener(this);

        issueCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s_userName=userName.getText().toString();
                s_userMobile=userMobile.getText().toString();
                // The checks run in order and stop at the first failure, putting focus back on the
                // field at fault.
                if (s_userName.equals("")){
                    Toast.makeText(issueCoupon.this, "Kindly Enter Name of the User..!!!", Toast.LENGTH_LONG).show();
                    userName.requestFocus();
                }
                else if (s_userMobile.equals("")){
                    Toast.makeText(issueCoupon.this, "Mobile number is Mandatory..!!!", Toast.LENGTH_LONG).show();
                    userMobile.requestFocus();
                }
                else if (s_userMobile.length()!=10){
                    Toast.makeText(issueCoupon.this, "Mobile Number must be of 10 digits..,try again..!!!", Toast.LENGTH_LONG).show();
                    userMobile.requestFocus();
                }
                else if (s_userMobile.equals("0000000000")){
                    Toast.makeText(issueCoupon.this, "Kindly Use Correct Mobile Number...!!!", Toast.LENGTH_LONG).show();
                    userMobile.requestFocus();
                }
                else if (depositAmt.equals("") || !depositAmt.equals(depositAmount.getText().toString())){
                    Toast.makeText(issueCoupon.this, "Kindly Select the deposit Amount from Drop Down..!!!", Toast.LENGTH_LONG).show();
                    depositAmount.requestFocus();
                }
                else{
                    // The progress bar is shown before the request starts and is not hidden
                    // anywhere in this class.
                    dbProgressBar.setVisibility(View.VISIBLE);
                    // After the user and amount fields come vendor fields at indexes 3, 14, 8 and
                    // 9, and the trailing string selects the call, as "addFeedBck" does in
                    // feedBack.
                    new dbcallActivity(issueCoupon.this).execute(s_userMobile,s_userName,depositAmt,walletAmt,vendStaticDetailsArray[3],vendStaticDetailsArray[14],vendStaticDetailsArray[8],vendStaticDetailsArray[9],"issueCoupon");
                }
            }
        });
    }

    /**
     * The position i counts within the adapter's list as typing filtered it; the picked deposit's
     * index in the split coupon list gives the wallet amount, which is filled in automatically.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        depositAmt=adapterView.getItemAtPosition(i).toString();
        // indexOf returns the first match, so repeated deposit amounts all map to the first one's
        // wallet amount. With deposits ["100","200","100"] and wallets ["110","220","115"], either
        // "100" gives "110".
        walletAmt=singleCouponWalletAMTArray[Arrays.asList(singleCouponDepositAMTArray).indexOf(depositAmt)];
        walletAmount.setText(walletAmt);
        walletAmount.requestFocus();
    }

    /**
     * The boolean returned by the utility decides whether the tapped item is shown as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };

}
