package com.welrara.myexcise;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class showRateFixQRCodes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vend_qr_codes);
    }
}
