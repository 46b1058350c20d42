/*
 * Splash screen that waits SPLASH_TIME_OUT milliseconds and then routes the user based on what
 * saveSharedPreference holds. With no stored name the user goes to the intro. Otherwise the stored
 * user type picks the owner, unit or vend dashboard, and the stored name string is passed to it.
 * Both branches finish the splash, so back does not return to it.
 */
package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity
{
    /**
     * Delay in milliseconds, 2000, before the stored login is read and routed.
     */
    private static int SPLASH_TIME_OUT = 2000;
    public String ip;
    public static String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        saveSharedPreference user = new saveSharedPreference(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                if(!"".equals(user.getUseName()))
                {
                    if(user.getUserType().equals("owner"))
                    {
                        // The owner's stored string is split on '#' into an array extra, while
                        // unit and vend receive the whole string.
                        String splitProfile[] = user.getUseName().split("#");
                        Intent profileIntent = new Intent(MainActivity.this, ownerDashboardNew.class);
                        profileIntent.putExtra("splitProfile",splitProfile);
                        profileIntent.putExtra("couponDetails",user.getcouponDetails());
                        startActivity(profileIntent);
                    }else if(user.getUserType().equals("unit"))
                    {
                        String unitDetails = user.getUseName();
                        Intent i = new Intent();
                        i.setClass(MainActivity.this, unitDashboard.class);
                        i.putExtra("unitDetailsString", unitDetails);
                        startActivity(i);
                    }
                    else if(user.getUserType().equals("vend"))
                    {
                        String vendDetails = user.getUseName();
                        Intent i = new Intent();
                        i.setClass(MainActivity.this, vendDashboard.class);
                        i.putExtra("entireVendDetails", vendDetails);
                        startActivity(i);
                    }
                    // Also reached when the stored type matches none of the three, in which case
                    // no activity starts before the splash closes.
                    finish();
                }
                else
                {
                    Intent i = new Intent(MainActivity.this,IntroActivity.class);
                    startActivity(i);

                    // close this activity
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);

    }

}
