/*
 * Lists a unit's vends in a two-column grid and sends each tap to another screen, chosen by a
 * static call type. onCreate takes one delimited string from the launching intent. It splits that
 * string into unit fields and per-vend fields, and works out how many vends are still undefined.
 * It then wires the adapter's click callback and fills the list through prepareVendData. The click
 * handler reads the shared vendsArray and singleVendArray fields and passes slices of them,
 * together with unitArray, to report, stock receipt, stock transfer or add/update screens. Tapping
 * a vend's image opens selectAvatar instead, which changes the icon on screen and hands the choice
 * to dbcallActivity.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.bottomNavigationUtility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;

public class showVendsDataNew extends AppCompatActivity {
    private showVendAdapter recyclerViewAdapter;
    private Context context;
    ScrollView sv;
    TextView textView;
    /**
     * addUpdate holds the mode string ("add" or "update") handed to addUpdateVendsNew.
     * entireUnitVendsString is the raw intent extra that every split below starts from.
     */
    private String addUpdate,entireUnitVendsString;
    String definedVendsCountVendMaster;
    /**
     * unitArray holds the "#"-split unit header. vendsArray holds the "@"-split vend records.
     * singleVendArray holds one vend record split on "#", and it is overwritten by each loop pass
     * and each click.
     */
    String [] unitArray,vendsArray, singleVendArray,unitVendArray,sendStockUnitArray,singleVendData;
    private ArrayList<showVendPOJO> vendList;
    /**
     * definedVend and missingVend serve as loop counters in prepareVendData. missingVendNo is the
     * number of placeholder tiles to add.
     */
    int definedVend,missingVend,missingVendNo = 0;
    private BottomNavigationView bottomNavigation;
    Button [] button;
    GridLayout gl;
    Space space;
    Space space1;
    public showVendsDataNew() {

    }
    public showVendsDataNew(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_vends);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extra is expected to look like "unitHeader&vend1@vend2@...". The header and each
        // vend record are "#"-separated fields, so a missing extra or a missing part fails here
        // with an exception.
        entireUnitVendsString = extras.getString("entireUnitVendsString");
        System.out.println("entireUnitDetails--->>>>>>"+entireUnitVendsString);
        unitVendArray = entireUnitVendsString.split("&");
        String [] entireUnitDetails = unitVendArray[0].split("#");
        // unitArray keeps the whole header, including fields 7 and 8, which only the sendStock and
        // stockTransfer branches read.
        unitArray = entireUnitDetails;
        String unitID = entireUnitDetails[0];
        String unitName = entireUnitDetails[1];
        String unitAddress = entireUnitDetails[2];
        String iecNo = entireUnitDetails[3];
        String unitType = entireUnitDetails[4];
        String totalVendsCount = entireUnitDetails[5];
        definedVendsCountVendMaster = entireUnitDetails[6];

        // Header field 5 is the total number of vends and field 6 is how many are already defined.
        // For example, 5 and 3 give 2 "Not Defined" placeholder tiles. Both fields must parse as
        // integers.
        missingVendNo = Integer.parseInt(totalVendsCount) - Integer.parseInt(definedVendsCountVendMaster);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        vendList = new ArrayList<showVendPOJO>();

        RecyclerView recyclerView = findViewById(R.id.showVendRecycleView);
        recyclerViewAdapter = new showVendAdapter(vendList, new OnRecyclerClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, int clickedViewId) {
                // Placeholder tiles are recognised only by the literal name "Not Defined" set in
                // prepareVendData.
                if (vendList.get(position).getVendName().equals("Not Defined")) {
                    if(ownerDashboard.callType.equals("reports")){
                        Toast.makeText(showVendsDataNew.this,"Kindly Ask Unit Master to Define the Respective Vend..!!!",Toast.LENGTH_LONG).show();
                    }
                    else{
                        // A placeholder tap opens the add screen with only the unit header.
                        // finish() removes this list from the back stack, so returning means
                        // reopening it.
                        addUpdate = "add";
                        Intent intent = new Intent(showVendsDataNew.this, addUpdateVendsNew.class);
                        intent.putExtra("addUpdate", addUpdate);
                        intent.putExtra("unitArray",unitArray);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // If the tapped view id equals the id the adapter recorded for this position's
                    // image, the avatar picker opens. Otherwise the tap follows the call-type
                    // branches below. vendsArray here still holds the split left by
                    // prepareVendData. Field 10 of the vend record is used as its unique id.
                    if(clickedViewId == showVendAdapter.ITEM_MAP_VEND.get(position)) {
                        singleVendArray = vendsArray[position].split("#");
                        selectAvatar(showVendsDataNew.this,position,singleVendArray[10]);
                    } else {
                        if (ownerDashboard.callType.equals("reports")) {
                            // position indexes vendsArray directly. After Collections.sort,
                            // defined vends must therefore still sit at the same indices they have
                            // in the "@"-separated string.
                            vendsArray = unitVendArray[1].split("@");
                            singleVendArray = vendsArray[position].split("#");
                            System.out.println("callType--->>>>>>" + ownerDashboard.callType);
                            // The static vatStatemets flag picks the VAT statement screen. Any
                            // other value goes to the date picker for an owner report. Both
                            // receive the vend and unit arrays.
                            if (ownerReportDashboard.vatStatemets.equals("Yes")) {
                                Intent intent = new Intent(showVendsDataNew.this, vatStatements.class);
                                intent.putExtra("singleVendArray", singleVendArray);
                                intent.putExtra("unitArray", unitArray);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(showVendsDataNew.this, reportSelectDate.class);
                                intent.putExtra("reportFor", "ownerReport");
                                intent.putExtra("singleVendArray", singleVendArray);
                                intent.putExtra("unitArray", unitArray);
                                startActivity(intent);
                            }
                        } else if (ownerDashboard.callType.equals("sendStock")) {
                            vendsArray = unitVendArray[1].split("@");
                            singleVendArray = vendsArray[position].split("#");
                            System.out.println("callType--->>>>>>" + singleVendArray[0]);
                            // Vend types L1 and L13 are rejected with a toast, and no screen is
                            // opened for them.
                            if (singleVendArray[0].equals("L1") || singleVendArray[0].equals("L13")) {
                                Toast.makeText(showVendsDataNew.this, "Whole Sale Vend's Are Required To Receive Stock Directly From the Manufacture's ..!!", Toast.LENGTH_LONG).show();
                            } else {
                                // The 17-slot array is laid out as follows. Slots 0–2 hold unit
                                // fields 1–3. Slot 3 holds vend field 10. Slots 4–13 hold vend
                                // fields 0–9 in order. Slots 14–15 hold unit fields 7–8. Slot 16
                                // holds the unit id from field 0. recieptRecording reads these
                                // slots by position, so the order must match.
                                sendStockUnitArray = new String[17];
                                sendStockUnitArray[0] = unitArray[1];
                                sendStockUnitArray[1] = unitArray[2];
                                sendStockUnitArray[2] = unitArray[3];

                                //details
                                sendStockUnitArray[3] = singleVendArray[10];
                                sendStockUnitArray[4] = singleVendArray[0];
                                sendStockUnitArray[5] = singleVendArray[1];
                                sendStockUnitArray[6] = singleVendArray[2];
                                sendStockUnitArray[7] = singleVendArray[3];
                                sendStockUnitArray[8] = singleVendArray[4];
                                sendStockUnitArray[9] = singleVendArray[5];
                                sendStockUnitArray[10] = singleVendArray[6];
                                sendStockUnitArray[11] = singleVendArray[7];
                                sendStockUnitArray[12] = singleVendArray[8];
                                sendStockUnitArray[13] = singleVendArray[9];
                                sendStockUnitArray[14] = unitArray[7];
                                sendStockUnitArray[15] = unitArray[8];
                                sendStockUnitArray[16] = unitArray[0];

                                singleVendArray = vendsArray[position].split("#");

                                Intent intent = new Intent(showVendsDataNew.this, recieptRecording.class);
                                intent.putExtra("entireVendDetailsArray", sendStockUnitArray);
                                // "Unit" tells the receipt screen who is recording the receipt.
                                // This activity then finishes.
                                intent.putExtra("receiptBy", "Unit");
                                startActivity(intent);
                                finish();
                            }
                        } else if (ownerDashboard.callType.equals("stockTransfer")) {
                            vendsArray = unitVendArray[1].split("@");
                            singleVendArray = vendsArray[position].split("#");
                            System.out.println("callType--->>>>>>" + singleVendArray[0]);
                            if (singleVendArray[0].equals("L1") || singleVendArray[0].equals("L13")) {
                                Toast.makeText(showVendsDataNew.this, "Stock Transfer is allowed Among Retail Vend's Only...!!! ", Toast.LENGTH_LONG).show();
                            } else {
                                // The transfer source is packed as vend name, vend field 10, vend
                                // type, then unit fields 1, 7, 8 and 2. stockTransfer reads these
                                // slots by index.
                                sendStockUnitArray = new String[7];
                                sendStockUnitArray[0] = singleVendArray[2];
                                sendStockUnitArray[1] = singleVendArray[10];
                                sendStockUnitArray[2] = singleVendArray[0];
                                sendStockUnitArray[3] = unitArray[1];
                                sendStockUnitArray[4] = unitArray[7];
                                sendStockUnitArray[5] = unitArray[8];
                                sendStockUnitArray[6] = unitArray[2];

                                String[][] vendIdName = new String[vendsArray.length][2];
                                vendsArray = unitVendArray[1].split("@");

                                Intent intent = new Intent(showVendsDataNew.this, stockTransfer.class);
                                intent.putExtra("entireVendDetailsArray", sendStockUnitArray);
                                // The full list of vend records goes along as the possible
                                // transfer targets. This branch does not call finish(), so back
                                // returns to this list.
                                intent.putExtra("toVendArray", vendsArray);
                                intent.putExtra("addUpdate", "add");
                                startActivity(intent);
                            }
                        } else {
                            // For any other call type, a defined vend opens the edit screen in
                            // "update" mode, marked as updated by "Unit", and this activity
                            // finishes.
                            vendsArray = unitVendArray[1].split("@");
                            singleVendArray = vendsArray[position].split("#");
                            addUpdate = "update";
                            Intent intent = new Intent(showVendsDataNew.this, addUpdateVendsNew.class);
                            intent.putExtra("singleVendArray", singleVendArray);
                            intent.putExtra("unitArray", unitArray);
                            intent.putExtra("addUpdate", addUpdate);
                            intent.putExtra("updatedBy", "Unit");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }

        });
        // Two columns; the adapter is attached before the data is filled and is refreshed at the
        // end of prepareVendData.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(recyclerViewAdapter);
        prepareVendData();
    }

    /**
     * Builds the tiles for the list. The first N vend records, where N is header field 6, become
     * real tiles. Then missingVendNo placeholder tiles follow. count gives each tile a running
     * index.
     */
    private void prepareVendData() {
        int count = 0;
        for (definedVend = 0; definedVend < Integer.parseInt(definedVendsCountVendMaster); definedVend++) {
            // Re-splitting on every pass gives the same array each time. It also leaves vendsArray
            // set for the avatar branch of the click handler.
            vendsArray = unitVendArray[1].split("@");
            singleVendArray = vendsArray[definedVend].split("#");

            // Vend fields used here: 0 is the type, 2 is the name, 4 is who manages it, and 11 is
            // the logo resource name.
            String vendName = singleVendArray[2];
            String vendType = singleVendArray[0];
            String ownByVendMaster = singleVendArray[4];

            String logo = singleVendArray[11];
            // With a null type, getIdentifier needs a qualified name such as "drawable/x" in the
            // logo field. If no resource matches, it returns 0.
            int iconID = getResources().getIdentifier(logo, null, getPackageName());
            showVendPOJO vend = new showVendPOJO(vendName, "Type of Vend : "+ vendType, "Managed By :"+ ownByVendMaster, iconID, count);

            vendList.add(vend);
            count++;
        }
        // placeholder entries for the vends the unit has not defined yet
        for (missingVend = 0; missingVend < missingVendNo; missingVend++) {
            int iconID = R.drawable.logo;
            showVendPOJO vend = new showVendPOJO("Not Defined", "Type : Not Defined", "Managed By :Not Defined", iconID, count);
            vendList.add(vend);
            count++;
        }
            // The final order comes from showVendPOJO's own ordering, and the index-based click
            // handling depends on that order.
            Collections.sort(vendList);
        recyclerViewAdapter.notifyDataSetChanged();
    }
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Menu handling is delegated to the shared utility, which gets the navigation view so
            // that it can update it.
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);

        }
    };
    /**
     * Shows a radio list of avatars in a dialog that cannot be dismissed by tapping outside. On
     * "Select", the checked button's text is used twice: once as the resource name for the new
     * icon, and once as the value sent to dbcallActivity with the action "avatarUpdateVend" for
     * vendUniqueID.
     */
    private void selectAvatar(Context context, int position,String vendUniqueID) {

        RadioGroup radioGroupAction;

        final AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(this);
        alertDialog.setTitle("Choose Avatar For the Unit");

        LayoutInflater li = LayoutInflater.from(this);
        // The inflated view uses the content view as its parent for layout parameters but is not
        // attached to it. The dialog then attaches it through setView.
        final View viewInflated = li.inflate(R.layout.unit_avatars, (ViewGroup)findViewById(android.R.id.content), false);

        radioGroupAction = (RadioGroup) viewInflated.findViewById(R.id.avatarRadio);

        alertDialog.setView(viewInflated);
        alertDialog.setPositiveButton("Select",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        int selectedId = radioGroupAction.getCheckedRadioButtonId();
                        RadioButton radioButton = (RadioButton) viewInflated.findViewById(selectedId);

                        String radioButtonString = radioButton.getText().toString();
                        String backGround = radioButton.getBackground().toString();

                        System.out.println("radio button is--->>"+ radioButtonString);
                        System.out.println("backGround is--->>"+ backGround);

                        int iconID = getResources().getIdentifier(radioButtonString, null, getPackageName());

                        System.out.println("radio button is--->>"+ iconID);

                        // position refers to the sorted vendList, so the image change goes to the
                        // tile that was tapped. The list is refreshed right after the update
                        // request is started.
                        vendList.get(position).setImage(iconID);
                        new dbcallActivity(showVendsDataNew.this).execute(vendUniqueID, radioButtonString, "avatarUpdateVend");
                        System.out.println("vendUniqueID-->>"+vendUniqueID);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                });
        // Cancel closes the dialog and leaves the avatar unchanged.
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        System.out.println("Anyhow1");
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.show();

    }



}
