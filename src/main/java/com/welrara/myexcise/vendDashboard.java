package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The vend's home, opened with "entireVendDetails": the vend login record, '#'-separated, with the
 * owner's coupons after an '&' when there are any. Its rows open the vend's sales, receipts,
 * reports, daily collection, coupon issue and own profile, each with the extra that screen reads,
 * and its last row logs the vend out.
 */
public class vendDashboard extends AppCompatActivity {

    private String entireVendDetails, vendDetails;
    private String[] entireVendDetailsArray;
    AdView mAdView;
    private BottomNavigationView bottomNavigation;
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vend_dashboard);
        entireVendDetails = getIntent().getExtras().getString("entireVendDetails");
        // The vend's own fields come before the coupons' '&'.
        vendDetails = entireVendDetails.split("&")[0];
        entireVendDetailsArray = vendDetails.split("#");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new ad is requested every time the screen is created.
        mAdView.loadAd(adRequest);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // Index 8 is the salesman's name and 6 the vend's.
        TextView welcome = findViewById(R.id.welcomeVend);
        welcome.setText("Welcome " + entireVendDetailsArray[8] + ", Vend : " + entireVendDetailsArray[6]);

        ListView listView = findViewById(R.id.topLevelVend);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
                Intent intent;
                // Positions follow the rows of topLevelVend. Any position past 5 logs out, so a
                // new row has to be added here before the else.
                if (position == 0) {
                    intent = new Intent(vendDashboard.this, vendSaleDashboard.class);
                    // Sales, receipts and reports get only the vend's own fields. Coupon issue
                    // gets the string with the coupons, and daily collection and the profile get
                    // the split array.
                    intent.putExtra("entireVendDetails", vendDetails);
                } else if (position == 1) {
                    intent = new Intent(vendDashboard.this, vendReceiptDashboard.class);
                    intent.putExtra("entireVendDetails", vendDetails);
                } else if (position == 2) {
                    intent = new Intent(vendDashboard.this, vendReportDashboard.class);
                    intent.putExtra("entireVendDetails", vendDetails);
                } else if (position == 3) {
                    intent = new Intent(vendDashboard.this, dailyCollection.class);
                    intent.putExtra("entireVendDetailsArray", entireVendDetailsArray);
                } else if (position == 4) {
                    intent = new Intent(vendDashboard.this, issueCoupon.class);
                    intent.putExtra("entireVendDetailsString", entireVendDetails);
                } else if (position == 5) {
                    intent = new Intent(vendDashboard.this, addUpdateVendsNew.class);
                    // "view" opens the vend's profile to look at, not to add or update.
                    intent.putExtra("addUpdate", "view");
                    intent.putExtra("entireVendDetailsArray", entireVendDetailsArray);
                } else {
                    // Logout, as the unit's dashboard does it: the saved user goes, and with it
                    // this screen and the ones below it.
                    Toast.makeText(vendDashboard.this, "Thank You " + entireVendDetailsArray[8] + ",We will wait for you again here..!!!",
                            Toast.LENGTH_SHORT).show();
                    new saveSharedPreference(vendDashboard.this).removeUser();
                    // finishAffinity closes this screen and every one below it in the task, so
                    // Back cannot return to them.
                    finishAffinity();
                    // Returns before startActivity, since logout opens no screen.
                    return;
                }
                startActivity(intent);
            }
        });
    }
}
