/*
 * Shows an owner's units as a two-column grid of cards and routes taps on them. onCreate parses
 * one "entireUnitDetails" extra: its first "&" part holds "#"-separated summary fields, and its
 * second part holds "@"-separated unit records, each itself "#"-separated. prepareUnitsData turns
 * each record into a card, then adds "Not Defined" placeholder cards for the gap between the two
 * summary counts. Depending on the card and on the static ownerDashboardNew.callType, a tap opens
 * an edit screen to add or update a unit, opens an avatar dialog, or starts a dbcallActivity vend
 * lookup. Photo, crop and permission helpers report back through onActivityResult.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.bottomNavigationUtility;
import com.welrara.showUnitPOJO;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class showUnitData extends AppCompatActivity {
    TextView textView;
    EditText editText;
    GridLayout gl;
    String unitCountDealerMaster;
    String rowsInUnitMaster;
    /**
     * Number of placeholder cards: summary field 1 minus summary field 2, so 5 and 3 give 2. A
     * zero or negative value adds none.
     */
    int missingUnits = 0;
    Button button[];
    Space space, space1;
    ScrollView sv;
    private Context context;
    String unitType;
    /**
     * Fields of the unit record split most recently. prepareUnitsData and the click handler both
     * overwrite it on each use.
     */
    String individualUnitData[];
    int definedUnit;
    /**
     * One "#"-separated record per defined unit. It is set only when rowsInUnitMaster is positive
     * and otherwise stays null.
     */
    String individualUnitString[];
    private BottomNavigationView bottomNavigation;
    /**
     * Request code that verifyStoragePermissions passes to requestPermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    static Window showUnitWindow;
    /**
     * Request code for the crop activity, kept apart from 0 (camera) and 1 (gallery) used by
     * selectImage.
     */
    final int PIC_CROP = 2;
    private RecyclerView recyclerView;

    private showUnitAdapter recyclerViewAdapter;
    private ArrayList<showUnitPOJO> unitList;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String staticUnitDetails[];
    String ownerMobile;
    String ownerName;
    String firmName;

    /**
     * Delegates every bottom-navigation selection to bottomNavigationUtility; the boolean it
     * returns decides whether the tapped item is shown as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };

    /**
     * Only stores ctx. Android launches activities through the no-argument constructor, so context
     * stays null in a launched instance.
     */
    public showUnitData(Context ctx) {
        this.context = ctx;

    }

    public showUnitData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.activity_showunitdata);
        // Throws if the launching intent has no extras. The string has the form "summary&records".
        String unitDetails = getIntent().getExtras().getString("entireUnitDetails");
        final String dataExtracted[] = unitDetails.split("&");
        // Summary fields 1 and 2 are counts, and 3 to 5 are the owner's mobile, name and firm
        // name. Fewer than six fields throws ArrayIndexOutOfBoundsException.
        staticUnitDetails = dataExtracted[0].split("#");
        ownerMobile = staticUnitDetails[3];
        ownerName = staticUnitDetails[4];
        firmName = staticUnitDetails[5];
        unitCountDealerMaster = staticUnitDetails[1];
        rowsInUnitMaster = staticUnitDetails[2];
        // For example, a dealer count of 5 and 3 unit rows give 3 real cards and 2 placeholders.
        // Both counts must parse as integers or NumberFormatException is thrown.
        missingUnits = Integer.parseInt(unitCountDealerMaster) - Integer.parseInt(rowsInUnitMaster);
        // With zero rows there may be no second "&" part, so records are split only when at least
        // one is expected.
        if (Integer.parseInt(rowsInUnitMaster) > 0) {
            individualUnitString = dataExtracted[1].split("@");
        }
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        unitList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.showUnitData);
        // The adapter holds unitList itself, so later additions and item edits appear after
        // notifyDataSetChanged.
        recyclerViewAdapter = new showUnitAdapter(unitList, new OnRecyclerClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, int identifier) {
                // Placeholder cards are checked first, so any tap on one, image included, opens
                // the add screen. finish() then closes this screen.
                if (unitList.get(position).getunitName().equals("Not Defined")) {
                    Intent intent = new Intent(showUnitData.this, edit_updateUnit.class);
                    intent.putExtra("ownerMobile", ownerMobile);
                    intent.putExtra("OwnerName", ownerName);
                    intent.putExtra("FirmName", firmName);
                    intent.putExtra("addUpdate", "add");
                    startActivity(intent);
                    finish();
                } else if (identifier == showUnitAdapter.ITEM_MAP.get(position) && ownerDashboardNew.callType != "reports") {
                    // The adapter position indexes the record array directly, so defined units
                    // must keep their record order at the front of unitList.
                    individualUnitData = individualUnitString[position].split("#");
                    selectAvatar(showUnitData.this, position, individualUnitData[9]);
                } else {
                    individualUnitData = individualUnitString[position].split("#");
                    System.out.println("calltypeShowUnitDate2--->>" + ownerDashboardNew.callType);
                    // The "get" flow opens the update screen with the whole record, and the
                    // "reports" flow starts a vend lookup. Any other callType does nothing here.
                    if (ownerDashboardNew.callType.equals("get")) {
                        System.out.println("Entire Image Clicked>>");
                        Intent intent = new Intent(showUnitData.this, edit_updateUnit.class);
                        intent.putExtra("addUpdate", "update");
                        intent.putExtra("ownerMobile", ownerMobile);
                        intent.putExtra("ownerName", ownerName);
                        intent.putExtra("firmName",firmName);
                        intent.putExtra("individualUnitData", individualUnitData);
                        startActivity(intent);
                        finish();
                    } else if (ownerDashboardNew.callType.equals("reports")) {
                        String vendCount = individualUnitData[4];
                        String unitSubTypeCode = individualUnitData[3];
                        String unitSubTypeName = individualUnitData[0];
                        String managedBy = individualUnitData[2];
                        String uniqueID = individualUnitData[9];
                        // vendStockposition is static, so this assignment is seen by every
                        // dbcallActivity instance, not only by begin.
                        dbcallActivity.vendStockposition = "false";
                        dbcallActivity begin = new dbcallActivity(showUnitData.this);
                        begin.execute(vendCount, uniqueID, ownerName, firmName, unitSubTypeName, managedBy, "getVends");
                    }
                }
            }
        });

        // Two cards per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        // The list is filled after the adapter is attached. prepareUnitsData ends with
        // notifyDataSetChanged, so the grid redraws.
        prepareUnitsData();
    }

        /**
         * Builds one card per record, then the placeholders, then sorts. Each card gets the next
         * sortOrder value: with 3 records and 2 missing units, the records get 0 to 2 and the
         * placeholders 3 and 4.
         */
        private void prepareUnitsData() {
        String unitName, numberofVends, managedBy, numberofVendsData, managedByData, uniqueID;
            System.out.println("prepareUnitsData---->>>>"+rowsInUnitMaster);
            int imageId;
            int sortOrder = 0;
            definedUnit = 0;
            // When rowsInUnitMaster is zero, the loop never reads individualUnitString, which is
            // then null.
            while(definedUnit<Integer.parseInt(rowsInUnitMaster))
                {
                    individualUnitData = individualUnitString[definedUnit].split("#");
                    unitName = individualUnitData[0];
                    numberofVendsData = individualUnitData[5];
                    managedByData = individualUnitData[2];
                    uniqueID = individualUnitData[10];
                    // With a null type, getIdentifier needs a qualified "type/name" or
                    // "package:type/name" string in field 10. It returns 0 when nothing matches,
                    // and that 0 is passed on as the card's image.
                    imageId=getResources().getIdentifier(uniqueID,null, getPackageName());
                System.out.println("unitName---->>>>"+definedUnit+"--->"+unitName);
                
                // The vend count and manager are stored with their display labels already
                // prefixed, so the adapter shows them unchanged.
                showUnitPOJO unitPOJO=new showUnitPOJO(unitName, "Number of Vends: "+numberofVendsData,"Managed By :"+managedByData,imageId,sortOrder);
                unitList.add(unitPOJO);
                sortOrder = sortOrder + 1;
                definedUnit=definedUnit+1;
                }

            // A zero or negative missingUnits adds no placeholders.
            for(int missingIndex=0;missingIndex<missingUnits;missingIndex++)
         {
            unitName = "Not Defined";
            numberofVends = "Number of Vends: Not Defined";
            managedBy = "Managed By :Not Defined";
            imageId=R.drawable.logo;
            showUnitPOJO showUnitPOJO=new showUnitPOJO(unitName, numberofVends,managedBy,imageId,sortOrder);
            unitList.add(showUnitPOJO);
            sortOrder=sortOrder+1;
         }
         // Ordering comes from showUnitPOJO's Comparable implementation, which is given the
         // sortOrder values assigned above.
         Collections.sort(unitList);
            recyclerViewAdapter.notifyDataSetChanged();

    }

    /**
     * Shows a dialog of avatar radio buttons from unit_avatars. On Select, the checked button's
     * text is used twice: as a resource name to look up the new image for the card at position,
     * and as the value sent with unitUniqueID in an "avatarUpdate" dbcallActivity call.
     */
    private void selectAvatar(final Context context, final int position, final String unitUniqueID) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(showUnitData.this);
        builder.setTitle("Choose Avatar For the Unit");
        final View viewInflated = LayoutInflater.from(showUnitData.this)
                .inflate(R.layout.unit_avatars, (ViewGroup) findViewById(android.R.id.content), false);
        final RadioGroup radioGroupAction = (RadioGroup) viewInflated.findViewById(R.id.avatarRadio);

        builder.setView(viewInflated);
        builder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int radioID = radioGroupAction.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) viewInflated.findViewById(radioID);
                String radioButtonString =radioButton.getText().toString();

                String backGround =radioButton.getBackground().toString();
                System.out.println("radio button is--->>"+radioButtonString);
                System.out.println("backGround is--->>"+backGround);
                // Same lookup rule as in prepareUnitsData: the button text must be a qualified
                // resource name, otherwise 0 comes back.
                int drawable = getResources().getIdentifier(radioButtonString,null,getPackageName());
                System.out.println("radio button is--->>"+drawable);
                // The card's image changes in memory first, then dbcallActivity is started, then
                // the grid redraws.
                unitList.get(position).setimage(drawable);
                new dbcallActivity(showUnitData.this).execute(unitUniqueID,radioButtonString,"avatarUpdate");
                System.out.println("Unit is-->>"+unitUniqueID);
                recyclerViewAdapter.notifyDataSetChanged();

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Anyhow1");
            }
        });
        // Only Select or Cancel closes the dialog, not back or an outside tap.
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Offers camera or gallery, with request code 0 for the camera and 1 for the gallery, both
     * answered in onActivityResult. Options are matched by label text, so renaming a label means
     * changing its equals check too.
     */
    private void selectImage(Context context) {

        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(showUnitData.this);

        builder.setTitle("Choose Profile Picture for Unit");

        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals("Take Photo")) {
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePicture, 0);

                } else if (options[item].equals("Choose from Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    );
                    startActivityForResult(pickPhoto, 1);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }

        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent intent) {


        // A cancelled result is ignored for every request code.
        if (resultcode == RESULT_CANCELED) {
        } else
            switch (requestCode) {

                case 0:

                    // The camera intent sets no EXTRA_OUTPUT, so it returns only a small thumbnail
                    // Bitmap in the "data" extra.
                    if (resultcode == RESULT_OK && intent != null) {
                        // requestPermissions does not block, and the user's answer arrives later,
                        // so the steps below run before it.
                        verifyStoragePermissions(showUnitData.this);
                        System.out.println("here-->>");
                        // Starts the crop activity, whose result arrives later under PIC_CROP. The
                        // thumbnail below is applied at once without waiting for it.
                        performCrop(Uri.fromFile(new File(MediaStore.ACTION_IMAGE_CAPTURE)));
                        Bitmap picture = (Bitmap) intent.getExtras().get("data");
                        BitmapDrawable pre = new BitmapDrawable(getResources(), picture);
                        // The camera image goes to the first card, and the gallery image below
                        // goes to the second.
                        unitList.get(0).setImageBitmap(pre);
                        recyclerViewAdapter.notifyDataSetChanged();
                        System.out.println("Setting Picture Completed-->>" + pre);
                    }
                    break;

                case 1:

                    if (resultcode == RESULT_OK && intent != null) {
                        Uri selectedImage = intent.getData();

                       // The DATA column holds a file path, which BitmapFactory decodes.
                       String[] filePath = {MediaStore.Images.Media.DATA};
                        if(selectedImage!=null) {
                            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                            if (c != null) {
                                verifyStoragePermissions(showUnitData.this);
                                // Only the first row of the cursor is read.
                                c.moveToFirst();
                                int columnIndex = c.getColumnIndex(filePath[0]);
                                String picturePath = c.getString(columnIndex);
                                Bitmap pic = BitmapFactory.decodeFile(picturePath);
                                BitmapDrawable pre = new BitmapDrawable(getResources(), pic);
                                unitList.get(1).setImageBitmap(pre);
                                // Notify the adapter of the change
                                recyclerViewAdapter.notifyDataSetChanged();
                                System.out.println("Setting Picture Completed-->>" + pre);
                                c.close();
                            }
                        }
                    }
                    break;
                // The cropped Bitmap comes back in "data" because performCrop asks for
                // return-data.
                case PIC_CROP:
                    System.out.println("after Crop");
                    //Create an instance of bundle and get the returned data
                    Bundle extras = intent.getExtras();
                    //get the cropped bitmap from extras
                    Bitmap selectedBitmap = extras.getParcelable("data");
                    System.out.println("this is completed");
                    break;


            }
    }

    /**
     * Asks an external crop activity for a 2:1 selection, returned as a 256 by 256 Bitmap in the
     * result's "data" extra. Devices with no handler for the action get a short toast, and nothing
     * else happens.
     */
    private void performCrop(Uri picUri) {
        try {
            System.out.println("Inside Crop");
            //Start Crop Activity

            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            // set crop properties

            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 2);
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 256);
            cropIntent.putExtra("outputY", 256);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            // start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, PIC_CROP);
        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            // display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(showUnitData.this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    /**
     * Checks only the write permission; if it is missing, both storage permissions are requested
     * under REQUEST_EXTERNAL_STORAGE. The call returns at once, and nothing here waits for the
     * user's answer.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }

    }

    /**
     * Builds a horizontal group of three radio buttons with ids 100, 101 and 102, all showing the
     * allatoneplace drawable. The group is held only in a local variable.
     */
    private void createRadioButton() {
        RadioButton rdbtnsVend[] = new RadioButton[3];
        RadioGroup rg_VendStockPosition = new RadioGroup(showUnitData.this);
        rg_VendStockPosition.setOrientation(LinearLayout.HORIZONTAL);

        for (int vendPosition = 0; vendPosition < 3; vendPosition++) {
            rdbtnsVend[vendPosition] = new RadioButton(showUnitData.this);
            rdbtnsVend[vendPosition].setBackgroundResource(R.drawable.allatoneplace);
            rdbtnsVend[vendPosition].setId(vendPosition + 100);
            rdbtnsVend[vendPosition].setTag(vendPosition, 101);
            rg_VendStockPosition.addView(rdbtnsVend[vendPosition]);
        }

    }
}
