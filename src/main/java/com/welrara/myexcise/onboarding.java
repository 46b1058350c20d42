package com.welrara.myexcise;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the intro layout only. It has no logic of its own.
 */
public class onboarding extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
    }
}
