package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.danceMenuPOJO;

import java.util.ArrayList;

/**
 * Dashboard of the dance studio (login reply "Dance"): one card per entry of the iAmDanceStudio
 * array, whose positions drive navigation in the click handler below.
 */
public class iAmDanceStudio extends AppCompatActivity {
    private danceAdapter dAdapter;
    private ArrayList<danceMenuPOJO> mArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iamdance_studio);
        RecyclerView listView = findViewById(R.id.topLevel);

        // The switch has no default, so tapping a card past position 1 does nothing. viewType is
        // not used.
        dAdapter = new danceAdapter(mArrayList, new OnRecyclerClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int pos, int viewType) {
                // pos is the card's position in mArrayList, which prepareList fills in the order
                // of the string array.
                switch (pos) {
                    case 0:
                        startActivity(new Intent(iAmDanceStudio.this, danceAddStudent.class));
                        break;
                    case 1:
                        startActivity(new Intent(iAmDanceStudio.this, studentAttendence.class));
                        break;
                }
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listView.setAdapter(dAdapter);
        // This must run after dAdapter is set, because prepareList calls notifyDataSetChanged on
        // it.
        prepareList();
    }

    /**
     * Adds the menu cards; the order must match the cases in the click switch.
     */
    private void prepareList() {
        // The string array needs at least two entries, or options[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] options = getResources().getStringArray(R.array.iAmDanceStudio);
        mArrayList.add(new danceMenuPOJO(options[0], "Add a student to a batch, or view all students.", R.drawable.danceicon));
        mArrayList.add(new danceMenuPOJO(options[1], "Students of a batch for a date.", R.drawable.danceicon));
        dAdapter.notifyDataSetChanged();
    }
}
