/*
 * Serves as the owner's home screen. onCreate takes the owner profile array from the
 * "splitProfile" extra, checks for an app update and loads an ad banner. It then builds an
 * item-click handler for six positions: edit profile, fetch units through dbcallActivity, reports,
 * feedback, settings, and sign-out, which clears the saved user and closes the screen. Each branch
 * first disables the adapter view, and onResume enables listView again when the screen returns to
 * the front. The options menu offers a share provider and a Profile item that closes the screen.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ownerDashboard extends AppCompatActivity {

    /**
     * Static, so the profile array lives with the class rather than with one screen, and each
     * launch overwrites it.
     */
    protected static String[] splitProfileRecieved;
    AlertDialog.Builder alertDialog;
    /**
     * Package-visible and static. It is set to "get" before the unit fetch and to "reports" before
     * opening reports.
     */
    static String callType;
    AdView mAdView;
    RecyclerView listView;
    private Context context;
    private String mobile, password;
    int secretCode;
    Parcelable state;

    /**
     * This constructor only stores a context. Android itself creates activities through the
     * no-argument constructor below, which must stay public.
     */
    public ownerDashboard(Context context) {
        this.context = context;
    }

    public ownerDashboard() {
    }

    private ShareActionProvider shareActionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_dashboard);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        listView = findViewById(R.id.topLevelowner);
        splitProfileRecieved = getIntent().getExtras().getStringArray("splitProfile");
        //Below line of code to check for App Update
        AppUpdateCheckerNew.checkForUpdates(this);

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Load the animation
                Animation myAnimation = AnimationUtils.loadAnimation(ownerDashboard.this.getApplicationContext(), R.anim.animation);

                // Clicks are acted on only when the clicked row view is enabled. Otherwise the
                // user is told a request is already running.
                if (view.isEnabled()) {
                if (i == 0) {
                    view.startAnimation(myAnimation);
                    adapterView.setEnabled(false);
                    Intent intent = new Intent(ownerDashboard.this, editProfile.class);
                    intent.putExtra("addEdit", "edit");
                    intent.putExtra("splitProfileRecieved", splitProfileRecieved);
                    startActivity(intent);
                } else if (i == 1) {
                    Toast.makeText(ownerDashboard.this, "Please Wait While Fetch Your Unit Details..!!!", Toast.LENGTH_LONG).show();
                    view.startAnimation(myAnimation);
                    adapterView.setEnabled(false);
                    callType = "get";
                    String mobile, service, uCode;
                    mobile = splitProfileRecieved[4];
                    service = splitProfileRecieved[5];
                    // Joins profile fields 1 and 6 with a hyphen, so "A" and "17" give "A-17".
                    // Field 2 is sent as depCode.
                    uCode = splitProfileRecieved[1] + "-" + splitProfileRecieved[6];
                    String depCode = splitProfileRecieved[2];
                    // Here the operation name "getUnit" is the third argument, between service and
                    // uCode, unlike the calls in feedBack and issueCoupon, which put it last.
                    new dbcallActivity(ownerDashboard.this).execute(
                            mobile,
                            service,
                            "getUnit",
                            uCode, depCode);
                } else if (i == 2) {
                    view.startAnimation(myAnimation);
                    adapterView.setEnabled(false);
                    callType = "reports";
                    Intent intent = new Intent(ownerDashboard.this, ownerReportDashboard.class);
                    intent.putExtra("splitProfileRecieved", splitProfileRecieved);
                    intent.putExtra("userType", "owner");
                    startActivity(intent);
                } else if (i == 3) {
                    view.startAnimation(myAnimation);
                    adapterView.setEnabled(false);
                    Intent intent = new Intent(ownerDashboard.this, feedBack.class);
                    intent.putExtra("splitProfileRecieved", splitProfileRecieved);
                    intent.putExtra("user", "owner");
                    startActivity(intent);
                } else if (i == 4) {
                    view.startAnimation(myAnimation);
                    adapterView.setEnabled(false);
                    Intent intent = new Intent(ownerDashboard.this, settings.class);
                    intent.putExtra("splitProfileRecieved", splitProfileRecieved);
                    intent.putExtra("user", "owner");
                    startActivity(intent);
                } else if (i == 5) {
                    view.startAnimation(myAnimation);
                    adapterView.setEnabled(false);
                    Toast.makeText(ownerDashboard.this, "Thanks " + splitProfileRecieved[1] + ",we will wait for your next visit...!!!", Toast.LENGTH_SHORT).show();
                    // Signing out removes the stored user before finishing, while the Profile menu
                    // item below only finishes and leaves the stored user in place.
                    saveSharedPreference saveScreenShared = new saveSharedPreference(ownerDashboard.this);
                    saveScreenShared.removeUser();
                    ownerDashboard.this.finish();
                }
            }
                else {
                    Toast.makeText(ownerDashboard.this, "Please Wait,Your Request In Process...!!!",Toast.LENGTH_SHORT).show();
                }
            }

            };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is looked up again before being enabled, so the list accepts clicks after
        // returning from a screen opened by a branch.
        listView = findViewById(R.id.topLevelowner);
        listView.setEnabled(true);
    }

    @Override
     public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.owner_dashboard_menu, menu);

        MenuItem shareItem = menu.findItem(R.id.menu_Share);
        // The share provider exists only after the menu is inflated, so setIntent must not run
        // before this method has.
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        return super.onCreateOptionsMenu(menu);
    }

    private void setIntent(String s) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, s);
        shareActionProvider.setShareIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.Profile) {
            Toast.makeText(this, "Thanks " + splitProfileRecieved[1] + ",we will wait for your next visit...!!!", Toast.LENGTH_SHORT).show();
            this.finish();
        }
        // false is returned for every item, Profile included, so the selection is reported as not
        // consumed.
        return false;
    }
}
