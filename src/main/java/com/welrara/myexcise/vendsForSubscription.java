/*
 * Shows a two-column grid of vend records parsed from one intent extra, and opens
 * addUpdateVendsNew in update mode when a record is tapped. onCreate splits the
 * "entireVendDetails" extra on "&" into one string per vend, wires the adapter and its click
 * listener, then prepareVendData splits each vend on "#" and fills vendList. The click handler
 * re-splits the tapped vend by its position, so list positions must stay aligned with
 * singleVendString indices. Bottom navigation is handed to bottomNavigationUtility.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.bottomNavigationUtility;
import com.welrara.vendForSubPOJO;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class vendsForSubscription extends AppCompatActivity {

    private Context context;
    String ownerMobile;
    String ownerName;
    String firmName;
    private RecyclerView recyclerView;
    private vendsForSubAdapter recyclerViewAdapter;
    private ArrayList<vendForSubPOJO> vendList;

    int definedUnit;

    private BottomNavigationView bottomNavigation;
    static Window showUnitWindow;
    // declaring buttons
    Button[] button;
    Space space,space1;
    TextView textView;
    EditText editText;
    ScrollView sv;
    GridLayout gl;
    String[] individualUnitData,singleVendData, singleVendString;
    int missingUnits = 0;

    public vendsForSubscription() {
    }

    /**
     * Android creates activities through the no-argument constructor, so context is set only when
     * this constructor is called directly.
     */
    public vendsForSubscription(Context ct){
        this.context=ct;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendforsubscription);
        // The extra must be present, or getExtras() or getString() yields null and this line
        // throws; for example "a#2#...&b#5#..." yields two vend strings.
        singleVendString =  getIntent().getExtras().getString("entireVendDetails").split("&");
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        vendList = new ArrayList<>();
        recyclerView = findViewById(R.id.showVendData);
        recyclerViewAdapter = new vendsForSubAdapter(vendList, new OnRecyclerClickListener() {
            @Override
            //the method we defined in the interface is being set here
            public void onRecyclerViewItemClicked(int pos, int which) {

                // The limit of -1 keeps trailing empty fields, so indexes up to 17 exist when the
                // record has 18 "#"-separated fields, even if the last ones are blank.
                singleVendData =  singleVendString[pos].split("#", -1);

                // Field 9 fills the first two slots, field 0 (the unit name) the middle one, and
                // field 10 the last two.
                String[] unitArray = {singleVendData[9],singleVendData[9],singleVendData[0],singleVendData[10],singleVendData[10]};
                String[] singleVendDetails = {singleVendData[4],singleVendData[11],singleVendData[2],singleVendData[12],singleVendData[3],singleVendData[13],singleVendData[14],singleVendData[15],singleVendData[16],singleVendData[17],singleVendData[8],singleVendData[7]};
                Intent intent = new Intent(vendsForSubscription.this, addUpdateVendsNew.class);
                intent.putExtra("singleVendArray",singleVendDetails);
                intent.putExtra("unitArray",unitArray);
                intent.putExtra("addUpdate","update");
                intent.putExtra("updatedBy","Owner");
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the update screen
                // does not return here.
                finish();

            }
        });
        // Two columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        prepareVendData();
    }


    /**
     * Builds one item per vend string in order, so item i always describes singleVendString[i];
     * this uses a plain split, which drops trailing empty fields but reads only indexes 0 to 7.
     */
    private void prepareVendData(){

            for(int i=0;i<singleVendString.length;i++){
                singleVendData =  singleVendString[i].split("#");
               String unit   = singleVendData[0];
               String vends   = singleVendData[1];
               String vendNo   = singleVendData[2];
               String smName   = singleVendData[3];
               String type   = singleVendData[4];
               String regdate  = singleVendData[5];
               String enddate  = singleVendData[6];
               String logo  = singleVendData[7];

               // With a null type, logo must carry its resource type in its name; getIdentifier
               // returns 0 when no resource matches.
               int drawableId = getResources().getIdentifier(logo, null, getPackageName());
                vendForSubPOJO vendData = new vendForSubPOJO(vendNo,"Number of Vends: "+vends,"Unit Name: "+unit,"Sales Man: "+smName,"Type : "+type,"Reg Date: "+regdate,"Sub End Date: "+enddate,drawableId);
                vendList.add(vendData);
       }
        // A single refresh after the loop redraws the whole grid once.
        recyclerViewAdapter.notifyDataSetChanged();
    }

    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            // The returned boolean decides whether the tapped item is shown as selected.
            return bottomNavigationUtility.handleNavigationItemSelected(item,bottomNavigation);

        }
    };

}
