/*
 * Runs the home screen for a unit user, whose profile arrives as one '#'-separated string in the
 * "unitDetailsString" extra. onCreate clears the shared ownerDashboard.callType, splits the
 * profile into unitDetailsSplitArray, greets the user and loads a banner ad. It then attaches a
 * click listener that routes each list position to a screen or to a vend-data load. A tap disables
 * the list, and onResume enables it again. Positions 1, 5 and 6 share one cache-or-fetch vend path
 * and differ only in the callType value they store first and in their toast text.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class unitDashboard extends AppCompatActivity {

    ListView listView;
    AdView mAdView;
    private String mobile,password;
    private ShareActionProvider shareActionProvider;
    private BottomNavigationView bottomNavigation;
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item,bottomNavigation);
                }
            };
    /**
     * Raw profile string from the intent, from which onCreate derives unitDetailsSplitArray.
     */
    private String unitDetailsString;
    private Context context;
    /**
     * Android creates activities through the no-argument constructor. This one only records the
     * given context in the field.
     */
    public unitDashboard(Context context) {
        super();
        this.context = context;
    }
    public unitDashboard(){
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUpdateCheckerNew.checkForUpdates(unitDashboard.this);
        // Resets the shared static callType to empty each time this dashboard is created, so no
        // value from an earlier screen remains.
        ownerDashboard.callType="";
        setContentView(R.layout.activity_unit_dashboard);

        listView = (ListView)findViewById(R.id.topLevel);
        unitDetailsString=getIntent().getExtras().getString("unitDetailsString");
        // Index map used below: 0 owner name, 1 firm name, 2 unit name, 4 incharge name, 5 unit
        // password, 7 report permission flag, 10 unit id, 11 incharge mobile. The string needs at
        // least 12 fields, or a later lookup fails with an index error.
        unitDetailsSplitArray = unitDetailsString.split("#");
        Toast.makeText(unitDashboard.this, "Welcome "+unitDetailsSplitArray[4] + " to VendAntic...!!!",
                Toast.LENGTH_LONG).show();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner with a default AdRequest into the adView widget from the layout.
        mAdView.loadAd(adRequest);

        bottomNavigation=(BottomNavigationView)findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        AdapterView.OnItemClickListener messageClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {

                // Plays the press animation on the tapped row and disables the list, so further
                // taps are ignored until onResume enables it again.
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
                v.startAnimation(anim);
                listView.setEnabled(false);
                // Set to "false" on every tap, before any position branch runs.
                dbcallActivity.vendStockposition="false";
                if(position==0)
                {
                    Intent i = new Intent(unitDashboard.this,edit_updateUnit.class);
                    i.putExtra("addUpdate","view");
                    // Passes the whole split profile array so the next screen gets every field,
                    // opened in "view" mode.
                    i.putExtra("unitDetailsSplitArray",unitDetailsSplitArray);
                    startActivity(i);
                }
                else if(position==1)
                {
                    Toast.makeText(unitDashboard.this, "Please Wait, While We Fetch Your Vend Details...!!!",
                            Toast.LENGTH_LONG).show();
                    String inchargeMobile=unitDetailsSplitArray[11];
                    String unitId=unitDetailsSplitArray[10];
                    String unitPassword=unitDetailsSplitArray[5];
                    String ownerName=unitDetailsSplitArray[0];
                    String firmName=unitDetailsSplitArray[1];
                    String unitName=unitDetailsSplitArray[2];
                    String inchargeName=unitDetailsSplitArray[4];
                    ownerDashboard.callType="";
                    saveSharedPreference getsp=new saveSharedPreference(unitDashboard.this);
                    // An empty cached value means vend details have not been stored yet, so they
                    // are fetched through dbcallActivity. Otherwise the cached string goes
                    // straight to showVendsDataNew under "entireUnitVendsString".
                    if(getsp.getVendDetailsUnit().equals(""))
                    {
                        // The operation name "getVends" goes last, after mobile, unit id, owner,
                        // firm, unit name and incharge name in that order.
                        new dbcallActivity(unitDashboard.this).execute(inchargeMobile,unitId,ownerName,firmName,unitName,inchargeName,"getVends");
                    }
                    else
                    {
                            String result=getsp.getVendDetailsUnit();
							Intent intent1 = new Intent(unitDashboard.this, showVendsDataNew.class);
							intent1.putExtra("entireUnitVendsString", result);
							startActivity(intent1);
                    }

                }
                else if(position==2){
                    Intent intent = new Intent(unitDashboard.this, addBrands.class);
					intent.putExtra("addview","add");
                    intent.putExtra("splitProfileRecieved",unitDetailsSplitArray);
                    startActivity(intent);
                }
                else if(position==3){
                    Intent intent = new Intent(unitDashboard.this, rateFixationMenu.class);
                    intent.putExtra("unitDetailsSplitArray",unitDetailsSplitArray);
                    intent.putExtra("userType","unit");
                    startActivity(intent);
                }
                else if(position==4){

                    Intent intent = new Intent(unitDashboard.this, indentPrepare.class);
                    intent.putExtra("unitDetailsSplitArray",unitDetailsSplitArray);
                    intent.putExtra("userType","unit");
                    intent.putExtra("receiptBy","Unit");
                    startActivity(intent);

                }
                else if(position==5)
                {
                    Toast.makeText(unitDashboard.this, "Kindly wait while we publish your vend details..!!!",
                            Toast.LENGTH_LONG).show();
                    String inchargeMobile=unitDetailsSplitArray[11];
                    String unitId=unitDetailsSplitArray[10];
                    String unitPassword=unitDetailsSplitArray[5];
                    String ownerName=unitDetailsSplitArray[0];
                    String firmName=unitDetailsSplitArray[1];
                    String unitName=unitDetailsSplitArray[2];
                    String inchargeName=unitDetailsSplitArray[4];
                    // Same cache-or-fetch path as position 1; only this callType value and the
                    // toast text differ.
                    ownerDashboard.callType="sendStock";
                    saveSharedPreference getsp=new saveSharedPreference(unitDashboard.this);
                    if(getsp.getVendDetailsUnit().equals(""))
                    {
                        new dbcallActivity(unitDashboard.this).execute(inchargeMobile,unitId,ownerName,firmName,unitName,inchargeName,"getVends");
                    }
                    else
                    {
                        String result=getsp.getVendDetailsUnit();
						Intent intent1 = new Intent(unitDashboard.this, showVendsDataNew.class);
						intent1.putExtra("entireUnitVendsString", result);
						startActivity(intent1);
                    }
                }
                else if(position==6)
                {
                    Toast.makeText(unitDashboard.this, "Please Wait,Vend Details are Being Published..!!!",
                            Toast.LENGTH_LONG).show();
                    String inchargeMobile=unitDetailsSplitArray[11];
                    String unitId=unitDetailsSplitArray[10];
                    String unitPassword=unitDetailsSplitArray[5];
                    String ownerName=unitDetailsSplitArray[0];
                    String firmName=unitDetailsSplitArray[1];
                    String unitName=unitDetailsSplitArray[2];
                    String inchargeName=unitDetailsSplitArray[4];
                    // Stores "stockTransfer" before the same cache-or-fetch path used by positions
                    // 1 and 5.
                    ownerDashboard.callType="stockTransfer";
                    saveSharedPreference getsp=new saveSharedPreference(unitDashboard.this);
                    if(getsp.getVendDetailsUnit().equals(""))
                    {
                        new dbcallActivity(unitDashboard.this).execute(inchargeMobile,unitId,ownerName,firmName,unitName,inchargeName,"getVends");
                    }
                    else
                    {
                        String result=getsp.getVendDetailsUnit();
						Intent intent1 = new Intent(unitDashboard.this, showVendsDataNew.class);
						intent1.putExtra("entireUnitVendsString", result);
						startActivity(intent1);
                    }
                }
                else if(position==7){

                        // Reports open only when field 7 equals exactly "True". String.equals is
                        // case-sensitive, so "true" is refused.
                        if (unitDetailsSplitArray[7].equals("True")) {
                            v.startAnimation(anim);
                            listView.setEnabled(false);
                            ownerDashboard.callType="reports";
                            Intent intent = new Intent(unitDashboard.this, ownerReportDashboard.class);
                            intent.putExtra("splitProfileRecieved", unitDetailsSplitArray);
                            intent.putExtra("userType", "unit");
                            startActivity(intent);
                        } else {
                            Toast.makeText(unitDashboard.this,
                                    "You Do Not Have Enough Permission to View the Reports,Kindly Connect With Owner..!!!",
                                    Toast.LENGTH_SHORT).show();
                            // Re-enabled here because no new screen starts, so onResume will not
                            // run to do it.
                            listView.setEnabled(true);
                        }

                }
                else if(position==8)
                {
                    Intent intent = new Intent(unitDashboard.this, feedBack.class);
                    intent.putExtra("splitProfileRecieved",unitDetailsSplitArray);
					intent.putExtra("user","unit");
                    startActivity(intent);
                }
                else if(position==9)
                {
                    Toast.makeText(unitDashboard.this, "Thank You " +
                                    unitDetailsSplitArray[4]+",We will wait for you again here..!!!",
                            Toast.LENGTH_SHORT).show();
                    saveSharedPreference sp=new saveSharedPreference(unitDashboard.this);
                    // Removes the saved user through saveSharedPreference before the activities
                    // are closed.
                    sp.removeUser();
                    // finishAffinity closes this activity and every activity below it in the
                    // current task that shares its affinity.
                    finishAffinity();
                    finish();
                }

            }
        };
        // Attached only after unitDetailsSplitArray has been set, so every branch sees the split
        // profile.
        listView.setOnItemClickListener(messageClickListener);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Looked up again and re-enabled on each return to this screen, undoing the disable
        // applied when a row was tapped.
        listView = (ListView)findViewById(R.id.topLevel);
        listView.setEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.owner_dashboard_menu, menu);
        // The cast expects the AppCompat ShareActionProvider type, so the menu_Share item must
        // declare that provider class.
        MenuItem item = menu.findItem(R.id.menu_Share);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Set once in onCreate from the '#' split and read by the click branches. Java allows a field
     * to be declared after the methods that use it.
     */
    private String[] unitDetailsSplitArray;

    /**
     * Builds and shows a dialog around the usertype layout with a fixed title and text.
     * setCancelable(false) stops back presses and outside taps from dismissing it, so one of its
     * two buttons must be used.
     */
    public void showAlertDialogue(String message)
    {
        AlertDialog.Builder dialogBuilderUpdate = new AlertDialog.Builder(unitDashboard.this);
        dialogBuilderUpdate.setTitle("Choose User Type");
        dialogBuilderUpdate.setMessage("Kindly Select User Type :");
        LayoutInflater inflater = LayoutInflater.from(unitDashboard.this);
        // Inflating against the content root with attachToRoot false gives the layout its
        // parameters without adding it to the screen; setView then places it in the dialog.
        View updateMobileDialog = inflater.inflate(R.layout.usertype, (ViewGroup) findViewById(android.R.id.content), false);
        final RadioGroup radioGroupAction=updateMobileDialog.findViewById(R.id.typeOfUser);
        dialogBuilderUpdate.setView(updateMobileDialog)
                // Add action buttons
                .setPositiveButton("Select", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Select shows this toast, and then AlertDialog closes the dialog as it
                        // does for its buttons.
                        Toast.makeText(unitDashboard.this, "Mobile Number Used In Incorrect,Try Again...!!!",
                                Toast.LENGTH_LONG).show();
                    }
                });
        dialogBuilderUpdate
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        System.out.println("Anyhow1");
                    }
                });
        dialogBuilderUpdate.setCancelable(false);
        dialogBuilderUpdate.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UPDATE_REQUEST_CODE belongs to the in-app update flow. A result other than RESULT_OK is
        // only logged, so a failed or cancelled update does not block use of the dashboard.
        if (requestCode == AppUpdateCheckerNew.UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.d("ContentValues", "onActivityResult: update failure or cancellation");
            }
            // Logged for every update-request result, after the failure note when the result was
            // not OK.
            Log.d("ContentValues", "onActivityResult: In App Update");
        }
    }
}
