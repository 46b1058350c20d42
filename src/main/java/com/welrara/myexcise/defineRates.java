/*
 * Sets the activity_define_rates layout as its content and adds no behaviour of its own.
 */
package com.welrara.myexcise;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class defineRates extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_define_rates);
    }
}
