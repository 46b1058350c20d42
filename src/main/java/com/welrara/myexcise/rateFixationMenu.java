package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Rate menu of an owner or a unit: fix the rates of a brand (for the whole firm or for the unit),
 * fix them for one vend, or view the rate lists and their QR codes. Each screen gets the same
 * "unitDetailsSplitArray" (owner or unit profile) and "userType" ("owner" or "unit").
 */
public class rateFixationMenu extends AppCompatActivity {

    private String[] unitDetailsSplitArray;
    private String userType;
    AdView mAdView;
    private BottomNavigationView bottomNavigation;
    /**
     * This listener is built before onCreate runs. It reads bottomNavigation only when an item is
     * tapped, and by then onCreate has set it.
     */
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
        setContentView(R.layout.activity_rate_fixation_menu);
        // Both extras are required. A missing "userType" fails at userType.equals below with
        // NullPointerException.
        Bundle extras = getIntent().getExtras();
        unitDetailsSplitArray = extras.getStringArray("unitDetailsSplitArray");
        userType = extras.getString("userType");

        mAdView = findViewById(R.id.adView);
        // A fresh ad request is made each time the screen is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // The owner's name is index 1 of the owner profile; the in-charge's is index 4 of the unit's.
        TextView welcome = findViewById(R.id.welcomeRateFixMenu);
        // Any userType other than "owner" is read as a unit profile.
        welcome.setText("Welcome " + (userType.equals("owner") ? unitDetailsSplitArray[1] : unitDetailsSplitArray[4]) + ", Fix Your Rates");

        ListView listView = findViewById(R.id.topLevel);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
                Intent intent;
                // Positions 0 and 1 are fixed. Every other row, including any row added to the
                // list later, opens viewFixedRates.
                if (position == 0) {
                    intent = new Intent(rateFixationMenu.this, rateFixation.class);
                } else if (position == 1) {
                    intent = new Intent(rateFixationMenu.this, rateFixationVend.class);
                } else {
                    intent = new Intent(rateFixationMenu.this, viewFixedRates.class);
                }
                // Each rate screen gets the same two extras unchanged, so they all read the same
                // profile layout.
                intent.putExtra("unitDetailsSplitArray", unitDetailsSplitArray);
                intent.putExtra("userType", userType);
                startActivity(intent);
            }
        });
    }
}
