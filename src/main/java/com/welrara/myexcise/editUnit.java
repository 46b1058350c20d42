/*
 * Builds a one-column grid in code with a disabled welcome line, one button per unit taken from
 * the "UnitCount" extra, and a Back button. Each unit button opens edit_updateUnit in "add" mode
 * with its own unit number and the owner and firm names, then closes this screen; Back just closes
 * it.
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

public class editUnit extends AppCompatActivity {
    GridLayout gl;
    TextView[] text;
    Button[] button;
    EditText editText;
    String OwnerName,UnitCount,FirmName;
    Button buttonBack;
    private Context context;
    public editUnit(Context context) {
        this.context = context;
    }

    public editUnit() {
    }

    int item;
    @Override
    public void onCreate(Bundle savedInstanceState)   {
        super.onCreate(savedInstanceState);
   // The three extras are read as strings, and UnitCount must parse as an integer, since it sizes
   // the grid, the button array and both loops.
   Bundle extras = getIntent().getExtras();
        OwnerName=extras.getString("OwnerName");
        UnitCount=extras.getString("UnitCount");
        FirmName=extras.getString("FirmName");
        gl=new GridLayout(this);
        gl.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gl.setOrientation(GridLayout.HORIZONTAL);
        gl.setColumnCount(1);
        gl.setRowCount(Integer.parseInt(UnitCount));

        // buttons are indexed from 1 up to the unit count
        button=new Button[Math.max(Integer.parseInt(UnitCount), 0) + 1];
        // A disabled EditText shows the welcome line above the buttons without letting it be
        // edited.
        editText= new EditText(this);
        editText.setPadding(150,50,50,50);
        editText.setText("Welcome "+OwnerName+"...!!!");
        editText.setEnabled(false);
        gl.addView(editText);
        // With a unit count of 3 this adds buttons "UNIT-1" to "UNIT-3" in slots 1 to 3; a count
        // of 0 or less adds none.
        for(int i=1;i<=Integer.parseInt(UnitCount);i++)
        {
            button[i]=new Button(this);
            button[i].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            button[i].setText("UNIT-"+i);
            button[i].setTextSize(20);
            button[i].setPadding(50,25,10,25);
            gl.addView(button[i]);
        }
        setContentView(gl);
        // item is a field that ends at count plus one, so each listener copies its value into pos
        // when it is created; the third button keeps pos 3 rather than the loop's final value.
        item=1;
        while(item<=Integer.parseInt(UnitCount))
        {
            button[item].setOnClickListener(new View.OnClickListener() {
                int pos = item;
                public void onClick(View v)
                {
                    Toast.makeText(getBaseContext(),"please wait...!!!",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(editUnit.this, edit_updateUnit.class);
                    intent.putExtra("OwnerName", OwnerName);
                    intent.putExtra("FirmName",FirmName);
                    // Every unit button opens edit_updateUnit in "add" mode with its own unit
                    // number, and closes this screen.
                    intent.putExtra("addUpdate","add");
                    intent.putExtra("UnitNumber",String.valueOf(pos));
                    startActivity(intent);
                    editUnit.this.finish();

                }
            });

            item=item+1;
        }
        // Added after the unit buttons, so Back sits last in the single column.
        buttonBack = new Button(this);
        buttonBack.setPadding(0,0,0,0);
        buttonBack.setText("Back");
        gl.addView(buttonBack);

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                editUnit.this.finish();
            }
        });


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
