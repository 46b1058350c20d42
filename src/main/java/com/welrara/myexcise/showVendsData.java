/*
 * Builds a scrollable one-column screen in code for a unit's vends: a greeting, one button per
 * existing vend, an Add Vend button for each free slot, and a Back button. Each existing vend
 * arrives as a #-separated record in the vendData extra, where fields 2, 5 and 13 give the unit
 * name, vend name and vend number. The number of Add Vend buttons is the unit's capacity
 * (vendCountUnit) minus the existing count (VendCount). Existing-vend buttons open addUpdateVends
 * in update mode with the split record. Add Vend buttons open it in add mode with the vend numbers
 * already used.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class showVendsData extends AppCompatActivity {
    int addVendIndex;
    GridLayout gl;
    TextView textView;
    String vendData[];
    int vendNumbers[];
    ScrollView sv;
    String[] singleSeperatedVendDataTobePassed;
    String singleVendData[];
    int miisingVendNumbers[];
    int sum;
    private String VendCount,vendCountUnit;
    int item = 0;
    int vendNumber = 0;
    int iVendName = 0;
    int afterLastVend = 0;
    private String addUpdate, mobileRecieved, unitName;
    Button[] button;
    private Context context;

    public showVendsData() {
    }

    public showVendsData(Context context) {
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        VendCount = extras.getString("VendCount");
        vendCountUnit = extras.getString("vendCountUnit");
        // The unit's capacity is parsed up front along with VendCount, so both extras must be
        // numeric strings.
        int limitMissingVend = Integer.parseInt(vendCountUnit);
        mobileRecieved = extras.getString("mobileNumberToPass");
        vendData = extras.getStringArray("vendData");
        String[] vendName=new String[Integer.parseInt(VendCount)];
        vendNumbers=new int[Integer.parseInt(VendCount)];
        miisingVendNumbers=new int[limitMissingVend];
        int iForVendName=0,iForVendNumber=0;
        // Free slots: with a capacity of 5 and 3 existing vends, sum is 2, which gives two Add
        // Vend buttons. A capacity below the vend count makes sum negative, and then no Add Vend
        // button is built.
        sum=limitMissingVend-Integer.parseInt(VendCount);
        // Reads only the first VendCount records, so vendData must hold at least that many.
        for (int i = 0; i < Integer.parseInt(VendCount); i++) {
            singleVendData = vendData[i].split("#");
            for (int j = 0; j < singleVendData.length; j++) {
                if (j == 2) {
                    // Overwritten by every record, so unitName ends up holding the last record's
                    // unit name.
                    unitName = singleVendData[j];
                }
                if(j==5)
                {
                    vendName[iForVendName]=singleVendData[j];
                    iForVendName++;
                }
                if(j == 13)
                {
                    // A record with fewer than 14 fields adds no number, so later numbers shift
                    // down one slot and the last slot keeps its default of 0.
                    vendNumbers[iForVendNumber] = Integer.parseInt(singleVendData[13]);
                    iForVendNumber++;
                }
            }
        }

        sv = new ScrollView(this);
        gl = new GridLayout(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        gl.setLayoutParams(lp);
        gl.setOrientation(GridLayout.HORIZONTAL);
        gl.setColumnCount(1);
        gl.setRowCount(Integer.parseInt(VendCount));


        // Array of buttons, large enough for the vend buttons and the "Add Vend" buttons (indexed from 1)
        button = new Button[Math.max(Integer.parseInt(VendCount), sum + 1)];
        textView = new EditText(this);
        textView.setPadding(150, 50, 50, 50);
        textView.setText("Welcome " + mobileRecieved + "...!!!");
        textView.setEnabled(false);
        gl.addView(textView);
        // The field iVendName serves as the loop counter so that each listener below can copy its
        // current value when it is created.
        for (iVendName = 0; iVendName < Integer.parseInt(VendCount); iVendName++) {
            // creating Button dynamically
            button[iVendName] = new Button(this);
            ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            button[iVendName].setLayoutParams(buttonParams);
            // Set text for button

            button[iVendName].setText(vendName[iVendName]);
            // Set text size for button
            button[iVendName].setTextSize(15);
            button[iVendName].setPadding(50, 25, 10, 25);
            //Add view to gridlayout
            gl.addView(button[iVendName]);
            button[iVendName].setOnClickListener(new View.OnClickListener() {
                // Copies the index now, because after the loop the field equals VendCount, one
                // past the last record in vendData.
                private int pos = iVendName;

                public void onClick(View view) {
                    // Re-splits the record on each click so the full field array can be passed as
                    // the venData extra.
                    String[] editVendData = vendData[pos].split("#");
                    addUpdate = "update";

                    Toast.makeText(getBaseContext(), "Updating Vend number -" + editVendData[13] + " for UnitName--->>" + editVendData[2] + "Vend Name-->>" + editVendData[5],
                            Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(showVendsData.this,
                            addUpdateVends.class);
                    intent.putExtra("mobileRecieved",mobileRecieved);
                    intent.putExtra("venData",editVendData);
                    intent.putExtra("addUpdate",addUpdate);
                    startActivity(intent);

                }
            });
        }

        // Add Vend buttons reuse array slots 1 to sum. With 3 vends and a capacity of 5, they
        // replace the references in slots 1 and 2, but the vend buttons stay on screen because the
        // grid already holds them.
        for (addVendIndex = 1; addVendIndex <= sum; addVendIndex++) {
            button[addVendIndex] = new Button(this);
            ViewGroup.LayoutParams buttonParamsAddVend = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            button[addVendIndex].setLayoutParams(buttonParamsAddVend);
            // Set text for button
            button[addVendIndex].setText("Add Vend");
            button[addVendIndex].setTypeface(button[addVendIndex].getTypeface(),
                    Typeface.ITALIC);
            // Set text size for button
            button[addVendIndex].setTextSize(15);
            button[addVendIndex].setPadding(50, 25, 10, 25);
            //Add view to gridlayout
            gl.addView(button[addVendIndex]);

            button[addVendIndex].setOnClickListener(new View.OnClickListener() {
                // pos appears only in the toast; the intent carries the used vend numbers rather
                // than a chosen slot.
                private int pos = addVendIndex;

                public void onClick(View view) {
                    addUpdate = "add";
                    Toast.makeText(getBaseContext(), "Going to add  Vend's-" + pos + " for Unit-->>" + unitName,
                            Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(showVendsData.this,
                            addUpdateVends.class);


                    intent.putExtra("mobileRecieved", mobileRecieved);
                    intent.putExtra("addUpdate", addUpdate);
                    // Passes the whole int array of taken vend numbers, with its length sent as
                    // vendCount.
                    intent.putExtra("vendNumber", vendNumbers);
                    intent.putExtra("vendCount", vendNumbers.length);
                    intent.putExtra("unitName", unitName);

                    startActivity(intent);
                }

            });

        }

        Button btnMyButton = new Button(this);
        ViewGroup.LayoutParams buttonBackParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnMyButton.setLayoutParams(buttonBackParams);
        btnMyButton.setText("Back");
        // GridLayout.LayoutParams is needed to set gravity; it copies the width and height set
        // just above and centres the Back button in its cell.
        GridLayout.LayoutParams param = new GridLayout.LayoutParams(btnMyButton.getLayoutParams());
        param.setGravity(Gravity.CENTER_HORIZONTAL);
        btnMyButton.setLayoutParams(param);
        btnMyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen and returns to the previous one without starting
                // anything.
                finish();
            }
        });
        gl.addView(btnMyButton);

        // ScrollView can host only one direct child
        sv.addView(gl);

        // The scroll view becomes the content rather than the grid, so a long list of buttons can
        // scroll.
        setContentView(sv);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shows the activity_main menu resource; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
}
