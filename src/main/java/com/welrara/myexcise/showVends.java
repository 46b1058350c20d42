/*
 * Builds a one-column screen in code that greets the passed mobile number and lists one button per
 * vend, labelled VEND-1 up to the VendCount extra. The launching intent must carry VendCount as a
 * numeric string, along with mobileNumberToPass and unitName. Tapping a button opens
 * addUpdateVends in add mode, passing the mobile number, the unit name and that button's vend
 * number.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class showVends extends AppCompatActivity {
    GridLayout gl;
    TextView textView;
    TextView[] text;

    String VendCount;
    int item = 0;
    String addUpdate,mobileRecieved,unitName;
    Button[] button;
    private Context context;

    public showVends() {
    }

    public showVends(Context context){
        this.context = context;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        addUpdate = "add";
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // VendCount arrives as text and is parsed each time it is used, so a non-numeric value
        // makes parseInt throw while the screen is being built.
        VendCount = extras.getString("VendCount");
        mobileRecieved = extras.getString("mobileNumberToPass");
        unitName = extras.getString("unitName");
        gl = new GridLayout(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        gl.setLayoutParams(lp);
        gl.setOrientation(GridLayout.HORIZONTAL);
        // With one column and horizontal orientation, each added view takes its own row.
        gl.setColumnCount(1);
        gl.setRowCount(Integer.parseInt(VendCount));
        // Array of buttons, indexed from 1 up to VendCount
        button = new Button[Integer.parseInt(VendCount) + 1];
        // An EditText is used but disabled, so the greeting shows as text that cannot be edited.
        textView = new EditText(this);
        textView.setPadding(150,50,50,50);
        textView.setText("Welcome "+mobileRecieved+"...!!!");
        textView.setEnabled(false);
        gl.addView(textView);
        // The loop starts at 1 so the index doubles as the vend number on the label, and slot 0 of
        // the array stays empty. For VendCount 3 the labels are VEND-1, VEND-2 and VEND-3.
        for (int i = 1; i <= Integer.parseInt(VendCount); i++) {
            // creating Button dynamically
            button[i] = new Button(this);
            ViewGroup.LayoutParams buttonParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            button[i].setLayoutParams(buttonParams);
            // Set text for button
            button[i].setText("VEND-" + i);
            // Set text size for button
            button[i].setTextSize(20);
            button[i].setPadding(50,25,10,25);
            //Add view to gridlayout
            gl.addView(button[i]);
        }
        // The grid built above becomes the whole content view; no layout resource is inflated for
        // the body.
        setContentView(gl);
        for (item = 1; item <= Integer.parseInt(VendCount); item++) {
            button[item].setOnClickListener(new View.OnClickListener() {
                // Copies item when the listener is created, because reading the field at click
                // time would give VendCount+1, the value left after the loop.
                private int pos = item;

                public  void onClick(View view) {
                    Toast.makeText(getBaseContext(), "Going to add Vend-" + pos +" for Unit-->>"+unitName,
                            Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(showVends.this,
                            addUpdateVends.class);


                    intent.putExtra("mobileRecieved",mobileRecieved);
                    // On this screen addUpdate is always add.
                    intent.putExtra("addUpdate",addUpdate);
                    intent.putExtra("vendNumber", pos);
                    intent.putExtra("unitName",unitName);

                    startActivity(intent);
                }

            });

        }}



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shows the activity_main menu resource; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
}
