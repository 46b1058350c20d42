/*
 * Shows the owner's main menu as a seven-row RecyclerView and sends each tapped row, toolbar item
 * or bottom-navigation item to another screen or to a background database call. onCreate must run
 * with launch extras that hold the profile string array. It keeps that array in a static field and
 * passes it to every screen it opens. prepareList then fills the rows in the order the click
 * switch expects. The toolbar handles logout, which clears the saved user and finishes the task's
 * activities, and also opens the approval and coupon screens. A banner ad load and an in-app
 * update check also start here, and onActivityResult logs the outcome of that update flow.
 */
package com.welrara.myexcise;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.bottomNavigationUtility;
import com.welrara.ownerPOJO;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class ownerDashboardNew extends AppCompatActivity {
    /**
     * Static, so the array outlives this instance and is shared by all instances and by classes in
     * the package until the next onCreate overwrites it. Indices 1, 2, 4, 5 and 6 are read here,
     * so it needs at least seven entries.
     */
    protected static String[] splitProfileRecieved;
    private ownerDashboardAdapter oAdapter;
    private ArrayList<ownerPOJO> mArrayList = new ArrayList<>();
    private RecyclerView listView;
    private Context context;
    private String mobile, password, couponDetails;
    /**
     * Static and package-visible: set to "get" before the unit lookup and to "reports" before
     * opening rate fixing or reports, so other classes can read which action was started last.
     */
    static String callType;
    AlertDialog.Builder alertDialog;
    int secretCode;
    Parcelable state;
    /*bottom Nav-->>*/
    private BottomNavigationView bottomNavigation;
    /**
     * Hands every bottom-navigation selection to bottomNavigationUtility together with the view.
     * bottomNavigation is assigned in onCreate before this listener is attached, so the field is
     * set by the time a selection arrives.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };
    AdView mAdView;
    private ShareActionProvider shareActionProvider;

    public ownerDashboardNew() {

    }


    /**
     * Only stores a context. An instance built this way is not started by the system, so onCreate
     * never runs for it and its views stay unset.
     */
    public ownerDashboardNew(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_dashboard);
        listView = (RecyclerView) findViewById(R.id.topLevelowner);
        // getExtras returns null when the launching intent has no extras, so this screen must be
        // started with the "splitProfile" array and, for the coupon screen, with "couponDetails".
        Bundle extras = getIntent().getExtras();
        splitProfileRecieved = extras.getStringArray("splitProfile");
        couponDetails = extras.getString("couponDetails");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Toolbar topToolBar = (Toolbar) findViewById(R.id.topAppBar);
        topToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Logout removes the saved user. finishAffinity then closes this activity and
                // those below it in the task that share its affinity. Returning true marks the
                // click as handled.
                if (itemId == R.id.logout) {
                    Toast.makeText(ownerDashboardNew.this, "Thanks " + splitProfileRecieved[1] + ",We wait for Your Next Visit , Stay Safe..!!!", Toast.LENGTH_SHORT).show();
                    new saveSharedPreference(ownerDashboardNew.this).removeUser();
                    ownerDashboardNew.this.finishAffinity();
                    ownerDashboardNew.this.finish();
                    return true;
                }
                // The approvals and coupons branches start their screens and then fall through to
                // the final return false.
                if (itemId == R.id.approvals) {
                    Intent callStockTransferPage=new Intent(ownerDashboardNew.this,stockTransferApproval.class);
                    callStockTransferPage.putExtra("splitProfileRecieved", splitProfileRecieved);
                    callStockTransferPage.putExtra("userType","owner");
                    startActivity(callStockTransferPage);
                }
                if (itemId == R.id.coupons) {
                    Intent callCoupons = new Intent(ownerDashboardNew.this, defineCoupon.class);
                    callCoupons.putExtra("splitProfileRecieved", splitProfileRecieved);
                    callCoupons.putExtra("couponDetails", couponDetails);
                    startActivity(callCoupons);
                }

                return false;
            }

        });
        // Starts the in-app update check; results carrying AppUpdateCheckerNew.UPDATE_REQUEST_CODE
        // are handled in onActivityResult.
        AppUpdateCheckerNew.checkForUpdates(ownerDashboardNew.this);

        /*bottom Nav-->>*/
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // Resets a static flag on dbcallActivity to the string "false" each time the dashboard is
        // created, before any database call from here starts.
        dbcallActivity.vendStockposition = "false";

        //create an adapter to set the data
        oAdapter = new ownerDashboardAdapter(mArrayList, new OnRecyclerClickListener() {

            @Override
            public void onRecyclerViewItemClicked(int pos, int btnTYPE) {

                switch (pos) {
                    case 0:
                        Intent editDetails = new Intent(ownerDashboardNew.this, editProfile.class);
                        editDetails.putExtra("addEdit", "edit");
                        editDetails.putExtra("splitProfileRecieved", splitProfileRecieved);
                        startActivity(editDetails);
                        break;
                    case 1:
                        Toast.makeText(ownerDashboardNew.this, "Unit Details are being published,Kindly Wait..!!!", Toast.LENGTH_LONG).show();
                        callType = "get";
                        /*Calling DB to get the Unit Details -->>*/
                        String eDetails = splitProfileRecieved[4];
                        String eType = splitProfileRecieved[5];
                        String eEvent = "getUnit";
                        // Joins profile entries 1 and 6 with a hyphen; for example, entries "A"
                        // and "7" give "A-7". Nothing in this class handles the result of the
                        // five-argument database call below.
                        String eOwnerID = splitProfileRecieved[1] + "-" + splitProfileRecieved[6];
                        String ownerMob = splitProfileRecieved[2];
                        dbcallActivity getUnitDetailsdb = new dbcallActivity(ownerDashboardNew.this);
                        getUnitDetailsdb.execute(eDetails, eType, eEvent, eOwnerID, ownerMob);
                        break;
                    case 2:
                        Toast.makeText(ownerDashboardNew.this, "Vend Details are being published,Kindly Wait..!!!", Toast.LENGTH_LONG).show();
                        String ownerID = splitProfileRecieved[6];
                        saveSharedPreference sp = new saveSharedPreference(ownerDashboardNew.this);
                        // If shared preferences already hold vend details, vendsForSubscription
                        // opens at once with that string. An empty cached string starts a database
                        // call with the owner ID from entry 6 instead.
                        if (sp.getVendDetails().equals("")) {
                            /*Calling DB to get the Vend Details -->>*/
                            dbcallActivity getVendDetailsDb = new dbcallActivity(ownerDashboardNew.this);
                            getVendDetailsDb.execute(ownerID, "getVendsForOwner");
                        } else {
                            String vendDetailsfromSharedPreferences = sp.getVendDetails();
                            System.out.println("vendDetailsfromSharedPreferences-->>" + vendDetailsfromSharedPreferences);
                            Intent getVendDetails = new Intent(ownerDashboardNew.this, vendsForSubscription.class);
                            getVendDetails.putExtra("entireVendDetails", vendDetailsfromSharedPreferences);
                            startActivity(getVendDetails);
                        }

                        break;
                    case 3:
                        callType = "reports";
                        Intent callRateFixing = new Intent(ownerDashboardNew.this, rateFixationMenu.class);
                        // Rate fixing gets the profile under the key "unitDetailsSplitArray",
                        // while the other screens get it under "splitProfileRecieved".
                        callRateFixing.putExtra("unitDetailsSplitArray", splitProfileRecieved);
                        callRateFixing.putExtra("userType", "owner");
                        startActivity(callRateFixing);
                        break;
                    case 4:
                        callType = "reports";
                        Intent callReports = new Intent(ownerDashboardNew.this, ownerReportDashboard.class);
                        callReports.putExtra("splitProfileRecieved", splitProfileRecieved);
                        callReports.putExtra("userType", "owner");
                        startActivity(callReports);
                        break;
                    case 5:
                        Intent callFeedback = new Intent(ownerDashboardNew.this, feedBack.class);
                        callFeedback.putExtra("splitProfileRecieved", splitProfileRecieved);
                        callFeedback.putExtra("user", "owner");
                        startActivity(callFeedback);
                        break;
                    case 6:
                        Intent callSecuritySetting = new Intent(ownerDashboardNew.this, settings.class);
                        callSecuritySetting.putExtra("splitProfileRecieved", splitProfileRecieved);
                        callSecuritySetting.putExtra("user", "owner");
                        startActivity(callSecuritySetting);
                        break;
                }

            }
        });
        // A vertical LinearLayoutManager with a matching vertical divider shows the rows as a
        // single-column list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listView.setLayoutManager(mLayoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.addItemDecoration(new DividerItemDecoration(ownerDashboardNew.this, LinearLayoutManager.VERTICAL));
        listView.setAdapter(oAdapter);
        prepareList();
    }

    /**
     * Adds the seven menu rows in the order that the click switch in onCreate maps to positions 0
     * to 6, so adding, removing or reordering a row here needs the same change there. Each call
     * appends, so a second call would duplicate every row.
     */
    private void prepareList() {

        ownerPOJO owner = new ownerPOJO("My Profile", "Update Your Basic Details here.", R.drawable.ic_person_add);
        mArrayList.add(owner);
        owner = new ownerPOJO("My Units(Define/Update)", "Add or Update Any Units.", R.drawable.ic_group);
        mArrayList.add(owner);
        owner = new ownerPOJO("My Vends(View/Update)", "View or Update Any Vends.", R.drawable.ic_local_bar);
        mArrayList.add(owner);
        owner = new ownerPOJO("Fix Rates(Unit or Vends)", "Fix Rates for Individual Brands for All Units or Individual Vends", R.drawable.ic_attach_money);
        mArrayList.add(owner);
        owner = new ownerPOJO("My Reports", "Various Reports at Your Disposable", R.drawable.ic_assessment);
        mArrayList.add(owner);
        owner = new ownerPOJO("FeedBack/Queries", "Submit Any Suggestion or Feedback You May Have.", R.drawable.ic_feedback);
        mArrayList.add(owner);
        owner = new ownerPOJO("Security Settings", "Manage Security Settings to Be Used in the App", R.drawable.ic_security);
        mArrayList.add(owner);

        // The adapter was attached before these rows were added, so this call tells the
        // RecyclerView to rebind and show them.
        oAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UPDATE_REQUEST_CODE marks the result of the in-app update flow; any result other than
        // RESULT_OK is logged as a failure or cancellation.
        if (requestCode == AppUpdateCheckerNew.UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.d(TAG, "onActivityResult: update failure or cancellation");
            }
            // Logged for every update result, including the failures already logged above.
            Log.d(TAG, "onActivityResult: In App Update");

        }
    }
}
