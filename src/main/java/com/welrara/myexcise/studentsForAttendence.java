/*
 * Shows a list of students built from one delimited string that arrives in the launching intent
 * under "studentsData". onCreate splits that string into a count and a block of '&'-separated
 * entries. It then sets up the bottom navigation and a one-column RecyclerView and calls
 * prepareUnitsData. That method turns each entry into a showStudentPOJO, sorts the shared
 * studentList and tells the adapter to redraw.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.bottomNavigationUtility;
import com.welrara.showStudentPOJO;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;

public class studentsForAttendence extends AppCompatActivity{


    ScrollView sv;
    GridLayout gl;
    String unitType, rowsInUnitMaster, unitCountDealerMaster,totalStudents;
    final int PIC_CROP = 2;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String[] individualStudentString;

    private BottomNavigationView bottomNavigation;
    /**
     * Hands each bottom-navigation tap to bottomNavigationUtility. It reads the bottomNavigation
     * field at tap time, and onCreate assigns that field before it registers this listener.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item,bottomNavigation);
                }
            };

    private RecyclerView recyclerView;
    private showStudentAdapter recyclerViewAdapter;
    private ArrayList<showStudentPOJO> studentList;
    private Context context;
    Space space,space1;
    TextView textView;
    EditText editText;
    static Window showUnitWindow;
    Button[] button;

    public studentsForAttendence(){
        super();
    }
    public studentsForAttendence(Context context)
    {
        super();
        this.context=context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A VmPolicy built with no detect calls checks nothing, so this replaces any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_students);

        String result=getIntent().getExtras().getString("studentsData");
        System.out.println("result-->>"+result);
        // The -1 limit keeps trailing empty strings, so "0!" still yields two parts; the input
        // must contain a '!' for index 1 to exist. Example:
        // "2!R1#Ann#Lee#555#5#0101&R2#Bo#Ray#556#6#0202" gives count "2" and a block of two
        // entries.
        String[] entireStudentsData=result.split("!", -1);
        totalStudents=entireStudentsData[0];
        System.out.println("totalStudents---->>>>"+totalStudents);
        System.out.println("totalStudents---->>>>"+entireStudentsData[1]);
        // Entries are split only for a positive count. With zero, prepareUnitsData's loop runs no
        // iterations.
        if(Integer.parseInt(totalStudents)>0)
        {
           individualStudentString=entireStudentsData[1].split("&");
        }

        bottomNavigation=(BottomNavigationView)findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        studentList=new ArrayList<showStudentPOJO>();
        recyclerView=(RecyclerView)findViewById(R.id.showStudentData);
        recyclerViewAdapter = new showStudentAdapter(studentList, new OnRecyclerClickListener() {
        @Override
        public void onRecyclerViewItemClicked(int position,int id) {

        }

    });
        RecyclerView.LayoutManager mLayoutManager =new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);

        prepareUnitsData();
    }
    private void prepareUnitsData()
    {

        // no student entries are split out when the total is zero
        if (individualStudentString != null)
            System.out.println("prepareUnitsData---->>>>"+individualStudentString[0]);
        // The header count drives the loop, so it must not exceed the number of '&' entries or the
        // array index goes out of range.
        for (int i=0; i<Integer.parseInt(totalStudents); i++)
        {
            System.out.println("totalStudentsLocal---->>>>"+i);
            // Field order per entry is 0 registration number, 1 and 2 the two name parts joined by
            // a space, 3 mobile, 4 class, 5 birthday. For "R1#Ann#Lee#555#5#0101" the row gets
            // "R1" and "Ann Lee".
            String[] eachStudentDetails=individualStudentString[i].split("#");
            String studentRegNo=eachStudentDetails[0];
            String studentName=eachStudentDetails[1]+" "+eachStudentDetails[2];
            String studentMobile=eachStudentDetails[3];
            String studentClass=eachStudentDetails[4];
            String studentBirthday=eachStudentDetails[5];
            // Every student gets the same mipmap resource id, and getIdentifier returns 0 if no
            // such resource exists.
            int id = getResources().getIdentifier("mipmap/ic_launcher_dance_round", null,getPackageName());
            showStudentPOJO unitDetails = new showStudentPOJO(studentRegNo,studentName,id);
            studentList.add(unitDetails);
        }
        // Rows follow showStudentPOJO's compareTo order, not the input order.
        Collections.sort(studentList);

        // The adapter holds studentList itself, so one full refresh after all adds and the sort is
        // enough.
        recyclerViewAdapter.notifyDataSetChanged();

    }

}
