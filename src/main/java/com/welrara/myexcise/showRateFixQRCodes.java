package com.welrara.myexcise;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import com.welrara.OnRecyclerClickListener;
import com.welrara.bottomNavigationUtility;
import com.welrara.vendQRCodes;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rate-list QR code of each of the owner's vends, one row per vend with a share button. The
 * extra "entireVendDetails" is the owner's vend list as getVendsForOwner gives it: vends joined
 * with "&", each split on "#" with the unit name at 0, the vend name at 2, the vend ID at 8 and
 * the firm name at 9.
 */
public class showRateFixQRCodes extends AppCompatActivity {

    /**
     * The bar's selections are all handled by bottomNavigationUtility, which is given the bar
     * itself.
     */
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
        setContentView(R.layout.activity_vend_qr_codes);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // Every vend needs at least ten '#' fields, because v[9] and v[8] are read below outside
        // the try.
        String[] vends = getIntent().getExtras().getString("entireVendDetails").split("&");
        // The codes take three quarters of the screen's shorter side.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Multiplying before dividing keeps the pixels: a 1080 x 1920 screen gives 1080 * 3 / 4 =
        // 810.
        int dimension = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
        List<vendQRCodes> vendList = new ArrayList<>();
        for (String vend : vends) {
            String[] v = vend.split("#");
            // The text reads firm, unit, vend name and vend ID, in that order.
            String content = "Rate List : " + v[9] + " - " + v[0] + " - " + v[2] + " - Vend ID " + v[8];
            try {
                // A vend whose code cannot be made is left out, so there can be fewer rows than
                // vends.
                Bitmap bitmap = new QRGEncoder(content, null, QRGContents.Type.TEXT, dimension).getBitmap();
                vendList.add(new vendQRCodes(v[2], bitmap));
            } catch (Exception e) {
                System.out.println("QR code not made-->>" + e);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.showVendRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the image itself; nothing else is done on a row's share button.
        recyclerView.setAdapter(new showVendQRCodesAdapter(vendList, new OnRecyclerClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, int viewType) {
            }
        }));
    }
}
