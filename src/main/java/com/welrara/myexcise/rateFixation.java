/*
 * Screen for setting per-size rates for one brand, driven by three cascading spinners. Choosing a
 * brand type fills the category spinner from a string-array resource, relabels the four rate
 * fields and enables or disables them. Choosing a real category starts a "getBrandsForRateFix"
 * request through dbcallActivity for the user's unit and may relabel the fields again. Submit
 * checks the selections and the required rates, then sends the brand ID stored by setBrandID
 * together with the rates joined by dashes. The unit ID comes from the intent's string array:
 * index 6 for owners, index 10 for everyone else.
 */
package com.welrara.myexcise;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields set in onCreate are shared with the anonymous listeners, so the type listener's stored
 * choice and the externally set brand ID are both visible when submit runs.
 */
public class rateFixation extends AppCompatActivity {

    /**
     * brandType's choice controls brandCat's entries; brandName is only read on submit, where it
     * is compared against its "Brand Name" placeholder.
     */
    Spinner brandType, brandCat, brandName;
    /**
     * Input layouts whose hints name the four size slots (quart, pint, nip, miniature) for the
     * current type or category.
     */
    TextInputLayout boxQuarts, pintBoxes, boxNips, boxMinni;
    /**
     * spinnerValuebrandType is written by the type listener and read later by the category
     * listener, which sends it alongside the category.
     */
    String spinnerValuebrandType, spinnerValuebrandCat, svendId;
    /**
     * Taken from the launching intent; only index 6 (owner) and index 10 (other users) are read
     * here, so the array must be long enough for the user's branch.
     */
    private String[] unitDetailsSplitArray;
    ProgressBar dbProgressBar;
    Button btnSubmit, btnCancel;
    /**
     * Only the four s-prefixed fields are read on submit and toggled by the type listener.
     */
    TextInputEditText gqMRP, sqMRP, gpMRP, spMRP, gnMRP, snMRP, gmMRP, smMRP;
    /**
     * Text of the four s-prefixed fields, captured at submit time and possibly empty.
     */
    String SsqMRP, SspMRP, SsnMRP, SsmMRP;
    /**
     * Stays null until setBrandID is called; submit sends it unchanged.
     */
    String SbrandID;
    AdView mAdView;
    CollapsingToolbarLayout collapsingToolbarLayout;
    private BottomNavigationView bottomNavigation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_fixation);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a default ad for the banner; the screen does not wait for it.
        mAdView.loadAd(adRequest);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        // The listener field is assigned by its initializer when the activity is constructed, so
        // it is already non-null here.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // The launching intent must carry extras holding "unitDetailsSplitArray" and "userType";
        // if the extras or userType are missing, the calls below throw.
        final Bundle getIntentData = getIntent().getExtras();
        unitDetailsSplitArray = getIntentData.getStringArray("unitDetailsSplitArray");
        String userType = getIntentData.getString("userType");
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.CollapsingTLayout);
        // Only the exact string "owner" gets the all-units title; any other user type is treated
        // as a single unit.
        if(userType.equals("owner")){
            collapsingToolbarLayout.setTitle("Fix Rates-All Units");
        }else{
            collapsingToolbarLayout.setTitle("Fix Rates-Single Unit");
        }
        brandType = findViewById(R.id.brandType);
        brandCat = findViewById(R.id.brandCat);
        brandName = findViewById(R.id.brandName);
        boxQuarts = findViewById(R.id.smrpInputLayout);
        pintBoxes = findViewById(R.id.spMRPInputLayout);
        boxNips = findViewById(R.id.snMRPInputLayout);
        boxMinni = findViewById(R.id.smMRPInputLayout);
        dbProgressBar = (ProgressBar) findViewById(R.id.progressBar4);
        gqMRP = findViewById(R.id.gqMRPP);
        sqMRP = findViewById(R.id.sqMRP);
        gpMRP = findViewById(R.id.gpMRP);
        spMRP = findViewById(R.id.spMRP);
        gnMRP = findViewById(R.id.gnMRP);
        snMRP = findViewById(R.id.snMRP);
        gmMRP = findViewById(R.id.gmMRP);
        smMRP = findViewById(R.id.smMRP);
        btnSubmit = findViewById(R.id.btnSubmit);
        // Submit starts disabled, so the click handler below cannot run until something else
        // enables the button.
        btnSubmit.setEnabled(false);

        // Android also calls this for the spinner's initial selection once it is laid out, so the
        // category list is filled without any user action.
        brandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("Item Selected Is-->" + position);
                spinnerValuebrandType = brandType.getSelectedItem().toString();
                System.out.println("Item spinnerValue Is-->" + spinnerValuebrandType);
                // Each branch below loads the category list for the type, names the size slots and
                // enables only the slots that apply. For example, CIDER labels quart and pint as
                // 650 Ml and 330 ML and disables nip and miniature.
                if(spinnerValuebrandType.equals("IMFL")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixation.this,
                            R.array.IMFL, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                    boxQuarts.setHint("Quarts");
                    pintBoxes.setHint("Pints");
                    boxNips.setHint("Nips");
                    boxMinni.setHint("Miniature");
                    sqMRP.setEnabled(true);
                    spMRP.setEnabled(true);
                    snMRP.setEnabled(true);
                    smMRP.setEnabled(true);
                }else if(spinnerValuebrandType.equals("CL")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixation.this,
                            R.array.CL, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                    boxQuarts.setHint("Quarts");
                    pintBoxes.setHint("Pints");
                    boxNips.setHint("Nips");
                    // Disabling a field does not clear it. Submit reads all four texts whatever
                    // their state, so text typed before switching type is still sent.
                    boxMinni.setHint("Not Applicable");
                    sqMRP.setEnabled(true);
                    spMRP.setEnabled(true);
                    snMRP.setEnabled(true);
                    smMRP.setEnabled(false);
                }else if(spinnerValuebrandType.equals("BEER")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixation.this,
                            R.array.BEER, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                    boxQuarts.setHint("650 Ml");
                    pintBoxes.setHint("CAN (500 ML)");
                    boxNips.setHint("330 ML");
                    boxMinni.setHint("Not Applicable");
                    sqMRP.setEnabled(true);
                    spMRP.setEnabled(true);
                    snMRP.setEnabled(true);
                    smMRP.setEnabled(false);
                }else if(spinnerValuebrandType.equals("WINE")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixation.this,
                            R.array.WINE, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                    boxQuarts.setHint("750 Ml");
                    pintBoxes.setHint("650 ML");
                    boxNips.setHint("375 ML");
                    boxMinni.setHint("275 ML");
                    sqMRP.setEnabled(true);
                    spMRP.setEnabled(true);
                    snMRP.setEnabled(true);
                    smMRP.setEnabled(true);
                }else if(spinnerValuebrandType.equals("CIDER")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixation.this,
                            R.array.CIDER, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                    boxQuarts.setHint("650 Ml");
                    pintBoxes.setHint("330 ML");
                    boxNips.setHint("Not Applicable");
                    boxMinni.setHint("Not Applicable");
                    sqMRP.setEnabled(true);
                    spMRP.setEnabled(true);
                    snMRP.setEnabled(false);
                    smMRP.setEnabled(false);
                }else if(spinnerValuebrandType.equals("RTD")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixation.this,
                            R.array.RTD, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                    boxQuarts.setHint("275 Ml");
                    pintBoxes.setHint("Not Applicable");
                    boxNips.setHint("Not Applicable");
                    boxMinni.setHint("Not Applicable");
                    sqMRP.setEnabled(true);
                    spMRP.setEnabled(false);
                    snMRP.setEnabled(false);
                    smMRP.setEnabled(false);
                }else if(spinnerValuebrandType.equals("OTHERS")){
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(rateFixation.this,
                            R.array.OTHERS, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    brandCat.setAdapter(adapter);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs after the type listener has set spinnerValuebrandType. Each real category choice
        // starts a brand lookup for that type and category.
        brandCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("Item Selected Is-->" + position);
                // Position 0 is skipped. Submit treats that entry as the "Brand Category"
                // placeholder, so choosing it starts no lookup.
                if (position > 0) {
                    spinnerValuebrandCat = brandCat.getSelectedItem().toString();
                    System.out.println("Item spinnerValue Is 2-->" + spinnerValuebrandCat);
                    // A new dbcallActivity is built for every selection. execute gets the unit ID,
                    // type, category and the operation name "getBrandsForRateFix", in that order.
                    dbcallActivity dbActivity = new dbcallActivity(rateFixation.this);
                    svendId = "rateFix";
                    String unitId = "";
                    // userType is the local from onCreate, captured by this listener; the same
                    // owner test picks the unit index here as on submit.
                    if (userType.equals("owner")) {
                        unitId = unitDetailsSplitArray[6];
                    }else{
                        unitId = unitDetailsSplitArray[10];
                    }
                    // The progress bar is shown before the request starts; nothing in this class
                    // hides it again.
                    dbProgressBar.setVisibility(View.VISIBLE);
                    dbProgressBar.setIndeterminate(true);
                    dbActivity.execute(unitId, spinnerValuebrandType, spinnerValuebrandCat,"getBrandsForRateFix");
                    // This switch only changes hints and leaves enabled states as the type set
                    // them. Categories not listed keep the type's labels. For example, "Honey"
                    // relabels the slots as 1 KG, 500 Gms, 250 Gms and Not Applicable.
                    switch (spinnerValuebrandCat) {
                        case "Honey":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("250 Gms");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "TIN Pack":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Green Tea":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("275 Gms");
                            boxMinni.setHint("250 Gms");
                            break;
                        case "Huka and Assecories":
                            boxQuarts.setHint("BIG");
                            pintBoxes.setHint("SHOT");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Herbal Product":
                            boxQuarts.setHint("275 Ml");
                            pintBoxes.setHint("Not Applicable");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Drop Lays Chips":
                            boxQuarts.setHint("65 Gms");
                            pintBoxes.setHint("30 Gms");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Non Alcoholic Drink":
                            boxQuarts.setHint("500 Ml");
                            pintBoxes.setHint("300 ML");
                            boxNips.setHint("275 ML");
                            boxMinni.setHint("250 ML");
                            break;
                        case "VINEGAR":
                            boxQuarts.setHint("1 Liter");
                            pintBoxes.setHint("500 ML");
                            boxNips.setHint("200 ML");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Murabba":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 GMS");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "JAM":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("420 Gms");
                            boxMinni.setHint("300 Gms");
                            break;
                        case "OIL":
                            boxQuarts.setHint("1 Liter");
                            pintBoxes.setHint("500 ML");
                            boxNips.setHint("200 Ml");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Chutney":
                            boxQuarts.setHint("1 KG");
                            pintBoxes.setHint("500 Gms");
                            boxNips.setHint("220 Gms");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Pickle":
                            boxQuarts.setHint("5 KG");
                            pintBoxes.setHint("1 KG");
                            boxNips.setHint("500 GMS");
                            boxMinni.setHint("400 GMS");
                            break;
                        case "Chocolate":
                            boxQuarts.setHint("500 Gms");
                            pintBoxes.setHint("200 Gms");
                            boxNips.setHint("100 Gms");
                            boxMinni.setHint("65 Gms");
                            break;
                        case "Juice":
                            System.out.println("sada tere to bager2");
                            boxQuarts.setHint("1 Liter");
                            pintBoxes.setHint("500 ML");
                            boxNips.setHint("300 ML");
                            boxMinni.setHint("200 ML");
                            break;
                        case "Fruit Barfi":
                            boxQuarts.setHint("400 Gms");
                            pintBoxes.setHint("125 Gms");
                            boxNips.setHint("Not Applicable");
                            boxMinni.setHint("Not Applicable");
                            break;
                        case "Candey All":
                            System.out.println("sada tere to bager");
                            boxQuarts.setHint("275 Ml");
                            pintBoxes.setHint("Not Applicable");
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
                        // Matches a category literally named "Default", not the switch's default
                        // branch; any other unlisted name falls through with no change.
                        case "Default":
                            boxQuarts.setHint("Quart Rate");
                            pintBoxes.setHint("Pint Rate");
                            boxNips.setHint("Nip Rate");
                            boxMinni.setHint("Minnitaure Rate");
                            break;
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Checks run in order: category placeholder, brand placeholder, quart rate, then pint
        // rate. The first failure shows a toast and moves focus, and nothing is sent.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparison is against the literal placeholder text, so the check depends on the
                // first entry of each category array reading exactly "Brand Category".
                if(brandCat.getSelectedItem().toString().equals("Brand Category")) {
                    Toast.makeText(rateFixation.this,"Kindly Select the Brand Category From the Drop Down..!!!",Toast.LENGTH_LONG).show();
                    // Spinners are not focusable in touch mode by default, so focus is enabled
                    // first to let requestFocus take effect.
                    brandCat.setFocusableInTouchMode(true);
                    brandCat.requestFocus();
                }else if(brandName.getSelectedItem().toString().equals("Brand Name")){
                    Toast.makeText(rateFixation.this,"Kindly Select the Brand Name From the Drop Down..!!!",Toast.LENGTH_LONG).show();
                    brandName.setFocusableInTouchMode(true);
                    brandName.requestFocus();
                }else{
                    // Values are taken as raw text; nothing here checks that they are numbers.
                    SsqMRP = sqMRP.getText().toString();
                    SspMRP = spMRP.getText().toString();
                    SsnMRP = snMRP.getText().toString();
                    SsmMRP = smMRP.getText().toString();
                    // Quart rate is required, and pint rate too while its field is enabled. Nip and
                    // miniature may be empty, including when disabled, and are sent as empty parts.
                    if(SsqMRP.equals("")){
                        Toast.makeText(rateFixation.this,"Quarts Rate Can Not Be Empty..!!!",Toast.LENGTH_LONG).show();
                        sqMRP.requestFocus();
                    }else if(SspMRP.equals("") && spMRP.isEnabled()){
                        Toast.makeText(rateFixation.this,"Pints Rate Can Not Be Empty..!!!",Toast.LENGTH_LONG).show();
                        spMRP.requestFocus();
                    }else{
                        // Slots are joined in quart-pint-nip-miniature order. For example, quart
                        // "120", pint "60" and empty nip and miniature give "120-60--".
                        String unitRates = SsqMRP+"-"+SspMRP+"-"+SsnMRP+"-"+SsmMRP;
                        dbcallActivity dbActivity = new dbcallActivity(rateFixation.this);
                        // Marks this instance with sale "RateFix" before execute; the lookup
                        // instance created in the category listener leaves the sale field unset.
                        dbActivity.sale="RateFix";
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);
                        // Owners send index 6 with "rateFixOwner", and other users send index 10
                        // with "rateFixUnit"; both send the unit ID, then SbrandID, then the
                        // joined rates.
                        if (userType.equals("owner")) {
                            dbActivity.execute(unitDetailsSplitArray[6], SbrandID, unitRates,"rateFixOwner");
                        }else{
                            dbActivity.execute(unitDetailsSplitArray[10], SbrandID, unitRates,"rateFixUnit");
                        }
                    }
                }
            }
        });
    }
    /**
     * Delegates every bottom-navigation tap to bottomNavigationUtility along with this screen's
     * navigation view, and returns its result as whether the item is shown as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
                }
            };
    /**
     * Public so code holding a reference to this activity can record the chosen brand. Submit
     * sends whatever value was stored last, or null if this was never called.
     */
    public void setBrandID(String s){
        SbrandID = s;
    }
}
