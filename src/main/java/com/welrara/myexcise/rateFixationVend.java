/*
 * Lets a unit or owner user set their own rates for one brand at one vend. The screen reads the
 * vend list from saved preferences, then walks the user through brand type, brand category and
 * brand name before the rates can be sent. Picking a category starts a background dbcallActivity
 * request whose reply is handed to fillBrandName, which fills the brand-name list and resets the
 * rate fields. Picking a brand shows its stored values in the read-only g fields and unlocks the
 * editable s fields and the submit button. The fields SbrandID, brandNameSelected,
 * positionofThevend and vendID carry these picks from the listeners to the submit handler, which
 * sends them with the joined rates.
 */
package com.welrara.myexcise;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.List;

public class rateFixationVend extends AppCompatActivity {

    AdView mAdView;
    private BottomNavigationView bottomNavigation;
    /**
     * Row for the signed-in account, passed by the caller; only fields 6 and 10 are read here.
     */
    private String[] unitDetailsSplitArray;
    /**
     * Either "unit" or "owner"; it chooses which saved vend string is parsed and which id goes
     * with the brand fetch, and it is sent first with the rates. Any other value loads no vend
     * list.
     */
    String userType;
    /**
     * The g fields only display four values taken from the picked brand record and stay disabled;
     * the s fields hold the rates the user types and are enabled only after a brand is picked.
     */
    TextInputEditText gqMRP,sqMRP,gpMRP,spMRP,gnMRP,snMRP,gmMRP,smMRP,brandComp,brandID,registeredState;
    /**
     * Input layouts whose hints are rewritten per brand category, in quart, pint, nip, minni
     * order.
     */
    TextInputLayout boxQuarts,pintBoxes,boxNips,boxMinni;
    Button btnCancel,btnSubmit;
    /**
     * Brand type and category last picked; both go with the brand fetch.
     */
    String spinnerValuebrandType;
    String spinnerValuebrandCat;
    /**
     * Id and name of the picked brand, filled from its record when a brand is chosen and sent on
     * submit; empty until then.
     */
    String SbrandID="";
    String brandNameSelected="";
    String isVendSelected="false";
    /**
     * Name and index of the picked vend; an empty name blocks submit, and the index selects the id
     * from vendID.
     */
    String vendNameSelected="";
    int positionofThevend;
    String svendId;
    ProgressBar dbProgressBar;
    /**
     * Typed rates read at submit time; only the minni rate may be empty.
     */
    String SsqMRP,SspMRP,SsnMRP,SsmMRP;
    /**
     * Vend ids, parallel to the vend names in the dropdown, so one index gives both a vend's name
     * and its id.
     */
    String [] vendID;
    AutoCompleteTextView vendNameAuto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_fixation_vend);
        mAdView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        bottomNavigation = findViewById(R.id.bottomNavigation);
        // Bottom bar picks go to the shared handler declared below.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // The caller must pass both extras; a missing bundle or userType makes the calls below
        // throw.
        Bundle bundTemp=getIntent().getExtras();
        unitDetailsSplitArray=bundTemp.getStringArray("unitDetailsSplitArray");
        userType=bundTemp.getString("userType");

        dbProgressBar=findViewById(R.id.progressBar);
        gqMRP=findViewById(R.id.gqMRPP);
        sqMRP=findViewById(R.id.sqMRP);
        gpMRP=findViewById(R.id.gpMRP);
        spMRP=findViewById(R.id.spMRP);
        gnMRP=findViewById(R.id.gnMRP);
        snMRP=findViewById(R.id.snMRP);
        gmMRP=findViewById(R.id.gmMRP);
        smMRP=findViewById(R.id.smMRP);
        boxQuarts=findViewById(R.id.smrpInputLayout);
        pintBoxes=findViewById(R.id.spMRPInputLayout);
        boxNips=findViewById(R.id.snMRPInputLayout);
        boxMinni=findViewById(R.id.smMRPInputLayout);
        btnSubmit=findViewById(R.id.btnSubmit);

        // Every rate field and the submit button start disabled; only a brand pick unlocks the s
        // fields and submit, so rates can't be sent without a brand id.
        gqMRP.setEnabled(false);
        sqMRP.setEnabled(false);
        gpMRP.setEnabled(false);
        spMRP.setEnabled(false);
        gnMRP.setEnabled(false);
        snMRP.setEnabled(false);
        gmMRP.setEnabled(false);
        smMRP.setEnabled(false);
        btnSubmit.setEnabled(false);


        String vendDetails;
        saveSharedPreference ssp=new saveSharedPreference(this);
        // Unit users read the vend string saved for units: a summary block split on '#', then '&',
        // then vend records joined by '@' with '#' between fields.
        if (userType.equals("unit")){
            // An empty saved string means the vends were never loaded, so the user is pointed to
            // the vend section and the screen closes.
            if (ssp.getVendDetailsUnit().equals("")) {
                Toast.makeText(getApplicationContext(), "Please Visit add/update vend section once to get your vends..!!!", Toast.LENGTH_LONG).show();
                finish();
            }else {
                vendDetails=ssp.getVendDetailsUnit();
                String[] brokenVendDetailsArray = vendDetails.split("&");
                String unitStockSummary = brokenVendDetailsArray[0];
                String[] brokenSummaryGeneralArray = unitStockSummary.split("#");
                // When field 6 of the summary is "0", the screen closes before the record part
                // after '&' is read.
                if (brokenSummaryGeneralArray[6].equals("0")) {
                    Toast.makeText(getApplicationContext(), "No Vends Defined by You,Kindly Define..!!!", Toast.LENGTH_LONG).show();
                    finish();
                }else {
                    String[] singleVendDetailsArray = brokenVendDetailsArray[1].split("@");  //Only if vends exist
                    //creating a String array for spinner
                    String vendNames[] = new String[singleVendDetailsArray.length];
                    vendID = new String[singleVendDetailsArray.length];


                    // Each record gives its name from field 2 and its id from field 10, so names
                    // and ids share an index; a record with fewer than 11 fields throws here.
                    for (int i = 0; i < singleVendDetailsArray.length; i++) {
                        //spliting the string by hash to make key value pair
                        String vendDetailsArray[] = singleVendDetailsArray[i].split("#");
                        vendNames[i] = vendDetailsArray[2];
                        vendID[i] = vendDetailsArray[10];
                        isVendSelected = "true";

                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, vendNames);
                    final AutoCompleteTextView vendNameAuto = findViewById(R.id.singlevendcalldb);
                    // Returning false after opening the list leaves the touch unconsumed, so the
                    // view still takes focus and typing as usual.
                    vendNameAuto.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            vendNameAuto.showDropDown();
                            return false;
                        }
                    });
                    vendNameAuto.setAdapter(adapter1);
                    vendNameAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The box text after a pick is the chosen name; submit checks this
                            // value to know a vend was picked.
                            String pickedVendName = vendNameAuto.getText().toString();
                            // The position counts within the list as typing filtered it.
                            positionofThevend = Arrays.asList(vendNames).indexOf(parent.getItemAtPosition(position));
                            vendNameSelected = pickedVendName;
                        }
                    });

                }


            }

        }else if (userType.equals("owner")) {
            // With no saved owner vend string, a fetch for the owner's vends starts with field 6
            // of the passed row, the static vendStockposition flag is set, and this screen closes.
            if (ssp.getVendDetails().equals("")) {
                Toast.makeText(getApplicationContext(), "Getting Your Vends,Please Wait..!!!", Toast.LENGTH_LONG).show();
                dbcallActivity dbCallResponse = new dbcallActivity(this);
                dbCallResponse.execute(unitDetailsSplitArray[6], "getVendsForOwner");
                dbcallActivity.vendStockposition = "true";
                finish();
            }else {
                vendDetails=ssp.getVendDetails();
                // The owner string has no summary block: vend records are joined by '&', each
                // split on '#' with the name in field 2 and the id in field 8.
                String[] singleVendDetailsArray = vendDetails.split("&");
                //creating a String array for spinner
                String vendNames[] = new String[singleVendDetailsArray.length];
                vendID=new String[singleVendDetailsArray.length];


                for (int i = 0; i < singleVendDetailsArray.length; i++) {
                    //spliting the string by hash to make key value pair
                    String vendDetailsArray[] = singleVendDetailsArray[i].split("#");
                    vendNames[i] = vendDetailsArray[2];
                    vendID[i]=vendDetailsArray[8];
                }
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, vendNames);
                final AutoCompleteTextView vendNameAuto = findViewById(R.id.singlevendcalldb);
                vendNameAuto.setOnTouchListener(new View.OnTouchListener() {@Override
                public boolean onTouch(View v, MotionEvent event) {vendNameAuto.showDropDown();return false;}});
                //set Adapter to autocompletetextview
                vendNameAuto.setAdapter(adapter1);
                vendNameAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String pickedVendName = vendNameAuto.getText().toString();
                        // indexOf returns the first equal name, so vends sharing a name all
                        // resolve to the first one's id.
                        positionofThevend=Arrays.asList(vendNames).indexOf(parent.getItemAtPosition(position));
                        vendNameSelected=pickedVendName;
                    }
                });
            }
        }


        // These labels are matched exactly below to choose a category array, so the two lists must
        // stay in step.
        final String brandTypes[] = {"IMFL", "CL", "BEER", "WINE","CIDER", "RTD","OTHERS"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, brandTypes);
        final AutoCompleteTextView brandTypeAuto = findViewById(R.id.categoryAuto);
        brandTypeAuto.setOnTouchListener(new View.OnTouchListener() {@Override
        public boolean onTouch(View v, MotionEvent event) {brandTypeAuto.showDropDown();return false;}});
        brandTypeAuto.setAdapter(adapter1);
        final AutoCompleteTextView brandCat= findViewById(R.id.brandCat) ;
        final AutoCompleteTextView brandNameA = findViewById(R.id.brandnameAuto);


        // A new type clears the category and brand name and disables submit, so a brand from the
        // old type can't be sent with it.
        brandTypeAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                System.out.println("Item Selected Is-->"+position);
                brandCat.setText("");
                brandNameA.setText("");
                btnSubmit.setEnabled(false);
                brandCat.requestFocus();
                Toast.makeText(rateFixationVend.this, "Select Brand Category..!!!", Toast.LENGTH_LONG).show();
                spinnerValuebrandType = brandTypeAuto.getText().toString();
                System.out.println("Item spinnerValue Is-->"+spinnerValuebrandType);

                // Set again on each type pick; the listener only opens the category list, so each
                // call just replaces the last one.
                brandCat.setOnTouchListener(new View.OnTouchListener() {@Override
                public boolean onTouch(View v, MotionEvent event) {brandCat.showDropDown();return false;}});

                // Each type loads the category string array of the same name; an unmatched type
                // leaves the previous category list in place.
                if(spinnerValuebrandType.equals("IMFL")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixationVend.this,R.array.IMFL, android.R.layout.select_dialog_singlechoice);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }else if (spinnerValuebrandType.equals("CL")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixationVend.this,R.array.CL, android.R.layout.select_dialog_singlechoice);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }else if (spinnerValuebrandType.equals("BEER")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixationVend.this,R.array.BEER, android.R.layout.select_dialog_singlechoice);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }else if (spinnerValuebrandType.equals("WINE")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixationVend.this,R.array.WINE, android.R.layout.select_dialog_singlechoice);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }else if (spinnerValuebrandType.equals("CIDER")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixationVend.this,R.array.CIDER, android.R.layout.select_dialog_singlechoice);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }else if (spinnerValuebrandType.equals("RTD")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixationVend.this,R.array.RTD, android.R.layout.select_dialog_singlechoice);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }else if (spinnerValuebrandType.equals("OTHERS")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixationVend.this,R.array.OTHERS, android.R.layout.select_dialog_singlechoice);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }
            }
        });


        brandCat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                System.out.println("Item Selected Is-->"+position);

                // The placeholder entry of each category array ("Brand Category", at position 0 of
                // the unfiltered list) is ignored. Every other pick starts a brand fetch whose result
                // comes back through fillBrandName.
                if (!parent.getItemAtPosition(position).equals("Brand Category")){
                    //index 0 is default , if it is selected nothing happens , if position is grater than 0 , i.e. other index
                    spinnerValuebrandCat = brandCat.getText().toString();
                    System.out.println("Item spinnerValue Is 2-->"+spinnerValuebrandCat);
                    // The request carries the user's id, the type and the category with the
                    // "brandfixVend" action; the spinning progress bar stays up until
                    // fillBrandName hides it.
                    dbcallActivity dbCallResponse=new dbcallActivity(rateFixationVend.this);
                    svendId="rateFix";
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    String vendIdtobesent;
                    // Owners send field 6 of the passed row, every other user type field 10.
                    if (userType.equals("owner")) {
                        vendIdtobesent=unitDetailsSplitArray[6];
                    }else{
                        vendIdtobesent=unitDetailsSplitArray[10];
                    }
                    dbCallResponse.execute(vendIdtobesent,spinnerValuebrandType,spinnerValuebrandCat,"brandfixVend");

                    // Hints name the pack size each of the four rate fields stands for in this
                    // category, with "Not Applicable" for sizes it lacks. A category with no case
                    // keeps the hints left by the previous pick.
                    switch (spinnerValuebrandCat){
                        case "Drop Lays Chips":
                            boxQuarts.setHint("65 Gms");
                            pintBoxes.setHint("30 Gms");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "JAM":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("420 Gms");
                            boxMinni.setHint("300 Gms");
                            break;
                        case "Murabba":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 GMS");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Concentrate":
                            boxQuarts.setHint("7 KG");
                            pintBoxes.setHint("2.5 KG");
                            boxNips.setHint("1 KG");
                            boxMinni.setHint("700 Gms");
                            break;
                        case "Kashmiri Products":
                            boxQuarts.setHint("500 Gms");
                            pintBoxes.setHint("250 Gms");
                            boxNips.setHint("10 Gms");
                            boxMinni.setHint("5 Gms");
                            break;
                        case "Juice":
                            System.out.println("sada tere to bager2");
                            boxQuarts.setHint("1 Liter");
                            pintBoxes.setHint("500 ML");
                            boxNips.setHint("300 ML");
                            boxMinni.setHint("200 ML");
                            break;
                        case "Non Alcoholic Drink":
                            boxQuarts.setHint("500 Ml");
                            pintBoxes.setHint("300 ML");
                            boxNips.setHint("275 ML");
                            boxMinni.setHint("250 ML");
                            break;
                        case "TIN Pack":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Honey":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("250 Gms");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Chocolate":
                            boxQuarts.setHint("500 Gms");
                            pintBoxes.setHint("200 Gms");
                            boxNips.setHint("100 Gms");
                            boxMinni.setHint("65 Gms");
                            break;
                        case "Candey All":
                            System.out.println("sada tere to bager");
                            boxQuarts.setHint("275 Ml");
                            pintBoxes.setHint("Not Applicable");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Pickle":
                            boxQuarts.setHint("5 KG");
                            pintBoxes.setHint("1 KG");
                            boxNips.setHint("500 GMS");
                            boxMinni.setHint("400 GMS");
                            break;
                        case "VINEGAR":
                            boxQuarts.setHint("1 Liter");
                            pintBoxes.setHint("500 ML");
                            boxNips.setHint("200 ML");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Huka and Assecories":
                            boxQuarts.setHint("BIG");
                            pintBoxes.setHint("SHOT");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Green Tea":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("275 Gms");
                            boxMinni.setHint("250 Gms");
                            break;
                        case "Fruit Barfi":
                            boxQuarts.setHint("400 Gms");
                            pintBoxes.setHint("125 Gms");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Chutney":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("220 Gms");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "OIL":
                            boxQuarts.setHint("1 Liter");
                            pintBoxes.setHint("500 ML");
                            boxNips.setHint("200 Ml");
                            boxMinni.setHint("Not Applicable");
                            break;
                        // Matches only a category literally named "Default" and restores the
                        // generic rate hints.
                        case "Default":
                            boxQuarts.setHint("Quart Rate");
                            pintBoxes.setHint("Pint Rate");
                            boxNips.setHint("Nip Rate");
                            boxMinni.setHint("Minnitaure Rate");
                            break;
                        case "Herbal Product":
                            boxQuarts.setHint("275 Ml");
                            pintBoxes.setHint("Not Applicable");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                    }
                }

            }
        });





        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("--->>"+SbrandID);
                System.out.println("vendNameSelected--->>"+vendNameSelected);
                // Checks run in order: vend, category, brand. The first failure shows its message
                // and stops; the category and brand checks compare against the placeholder texts.
                if (vendNameSelected.equals("")){
                    Toast.makeText(rateFixationVend.this,"Please Select Vend Name From Drop Down..!!!", Toast.LENGTH_LONG).show();
                }else if(brandCat.getText().toString().equals("Brand Category")){
                    Toast.makeText(rateFixationVend.this,"Kindly Select the Brand Category From the Drop Down..!!!", Toast.LENGTH_LONG).show();
                    brandCat.setFocusableInTouchMode(true);
                    brandCat.requestFocus();
                }else if(brandNameA.getText().toString().equals("Brand Name")){
                    Toast.makeText(rateFixationVend.this,"Kindly Select the Brand Name From the Drop Down..!!!", Toast.LENGTH_LONG).show();
                    brandNameA.setFocusableInTouchMode(true);
                    brandNameA.requestFocus();
                }else{
                    SsqMRP=sqMRP.getText().toString();
                    SspMRP=spMRP.getText().toString();
                    SsnMRP=snMRP.getText().toString();
                    SsmMRP=smMRP.getText().toString();

                    // Quart, pint and nip rates must be non-empty, checked in that order; their
                    // text is not checked to be a number.
                    if (SsqMRP.equals("")){
                        Toast.makeText(rateFixationVend.this,"Quarts Rate Can Not Be Empty..!!!", Toast.LENGTH_LONG).show();
                        sqMRP.requestFocus();
                    }else if (SspMRP.equals("")){
                        Toast.makeText(rateFixationVend.this,"Pints Rate Can Not Be Empty..!!!", Toast.LENGTH_LONG).show();
                        spMRP.requestFocus();
                    }else if (SsnMRP.equals("")){
                        Toast.makeText(rateFixationVend.this,"Nips Rate Can Not Be Empty..!!!", Toast.LENGTH_LONG).show();
                        snMRP.requestFocus();
                    }else{
                        //adding here as it is mandatory to enter quarts pints and nips only , minni is an option filed so skipping that

                    String vendRates=SsqMRP+"-"+SspMRP+"-"+SsnMRP+"-"+SsmMRP;
                    dbcallActivity dbCallResponse=new dbcallActivity(rateFixationVend.this);
                    //showing the loading progress bar
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    // The "rateFixVend" action gets the user type, the picked vend's id, the brand
                    // name and id, and the rates joined by '-' in quart-pint-nip-minni order. An
                    // empty minni rate leaves a trailing dash: 120, 65, 40 and nothing give
                    // "120-65-40-".
                    dbCallResponse.execute(userType,vendID[positionofThevend],brandNameSelected,SbrandID,vendRates,"rateFixVend");
                }

                }

            }
        }
        );

    }

    /**
     * Every bottom bar pick is handed to bottomNavigationUtility with the bar itself, and its
     * boolean result tells the bar whether to show the item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };



    /**
     * Takes the reply to the brand fetch: a 10-character prefix, the brand count, '#', then brand
     * records joined by '@' with '#' between fields. It rebuilds the brand list and resets the
     * rate fields each time a category is picked.
     */
    public void fillBrandName(String filterBrand){
        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);

        // Example: with the prefix removed, "2#Alpha#17#...@Beta#18#..." gives a count of 2 and
        // the records "Alpha#17#..." and "Beta#18#...". The count must parse as an int and must
        // not exceed the number of records, or parsing throws; records past the count are ignored.
        filterBrand=filterBrand.substring(10);
        //here as first substring we have number of brands mentioned therefore substring to get the number of brands
        String sizeofbrandString=filterBrand.substring(0,filterBrand.indexOf("#"));
        filterBrand=filterBrand.substring(filterBrand.indexOf("#")+1);
        String[] singleBrandArrayS=filterBrand.split("@");
        String brandnames[]=new String[Integer.parseInt(sizeofbrandString)]; //creating a String array for spinner
        String brandIDs[]=new String[Integer.parseInt(sizeofbrandString)]; //creating a String array for spinner

        for(int i=0;i<Integer.parseInt(sizeofbrandString);i++){
            //spliting the string by # to make key value pair
            String brandFields[] = singleBrandArrayS[i].split("#");
            brandnames[i] = brandFields[0];
            brandIDs[i] = brandFields[1];
        }

        // brandsForAuto keeps the order of singleBrandArrayS; the item click relies on this to get
        // back from a picked name to its full record.
        List<String> brandsForAuto= Arrays.asList(brandnames);

        ArrayAdapter<String> adapterB = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,brandsForAuto);
        final AutoCompleteTextView brandNameA = (AutoCompleteTextView) findViewById(R.id.brandnameAuto);
        // A new brand list clears the old brand name and all eight rate fields, so values from the
        // previous category don't stay on screen.
        brandNameA.setText("");
        gqMRP.setText("");
        gpMRP.setText("");
        gnMRP.setText("");
        gmMRP.setText("");
        sqMRP.setText("");
        spMRP.setText("");
        snMRP.setText("");
        smMRP.setText("");


        brandNameA .setAdapter(adapterB);

        Toast.makeText(this, "Please Select Brand Name...!!!", Toast.LENGTH_LONG).show();

        brandNameA.setOnTouchListener(new View.OnTouchListener() {@Override
        public boolean onTouch(View v, MotionEvent event) {brandNameA.showDropDown();return false;}});


        dbProgressBar.setVisibility(View.INVISIBLE);
        dbProgressBar.setIndeterminate(false);
        // Fields and submit are locked again until a brand from the new list is picked, even if
        // one was picked under the old category.
        gqMRP.setEnabled(false);
        sqMRP.setEnabled(false);
        gpMRP.setEnabled(false);
        spMRP.setEnabled(false);
        gnMRP.setEnabled(false);
        snMRP.setEnabled(false);
        gmMRP.setEnabled(false);
        smMRP.setEnabled(false);
        btnSubmit.setEnabled(false);

        brandNameA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The position counts within the list as typing filtered it: the picked name gives
                // its index in brandsForAuto, which is that of its record in singleBrandArrayS.
                String selectedArray[] = singleBrandArrayS[brandsForAuto.indexOf(parent.getItemAtPosition(position))].split("#");
                // Fields 0 and 1 are the name and id that submit sends, and fields 5 to 8 fill the
                // read-only g fields, so each record needs at least nine fields. Duplicate names
                // resolve to the first matching record.
                SbrandID=selectedArray[1];
                brandNameSelected=selectedArray[0];
                gqMRP.setText(selectedArray[5]);
                gpMRP.setText(selectedArray[6]);
                gnMRP.setText(selectedArray[7]);
                gmMRP.setText(selectedArray[8]);
                // Only now can the user type rates and submit, which keeps SbrandID set for every
                // send.
                sqMRP.setEnabled(true);
                spMRP.setEnabled(true);
                snMRP.setEnabled(true);
                smMRP.setEnabled(true);
                btnSubmit.setEnabled(true);


            }
        });
    }

}
