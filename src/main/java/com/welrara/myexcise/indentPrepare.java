/*
 * Runs the screen where a unit prepares, views, finalizes and sends indents for one of its vends.
 * The user picks a vend, a date, a brand type, a category and a brand, enters box or loose counts,
 * and saves each line through a dbcallActivity request. Vend choices come from a string delimited
 * by "&", "@" and "#" kept in saveSharedPreference; when that store is empty a "getVends" request
 * is started instead. Each drop-down choice clears the fields below it and swaps the adapters and
 * quantity hints of the next one, and the buttons are switched on as the steps they need are done.
 * Report strings are rendered by viewDispatchStock into a PDF in app-private storage, which also
 * fills the duty totals later joined into the "submitIndent" request; viewPDF opens that PDF, and
 * it is mailed when sendNotifications has set the flag.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

    /**
     * Form state, the parsed vend arrays and the running totals of the last PDF all live in
     * instance fields so the listeners, dialogs and rendering methods can share them. Only the
     * counters and totals are reset, by viewDispatchStock at the start of each run. Every other
     * field keeps its last value across requests, so whatever was set last by a listener or a
     * render is what the next request reads.
     */
    public class indentPrepare extends AppCompatActivity {
        private BottomNavigationView bottomNavigation;
    /**
     * Passes every bottom-navigation tap, together with the view held in bottomNavigation, to
     * bottomNavigationUtility. The boolean it returns becomes this listener's result. As a field
     * initializer it exists before onCreate attaches it.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
                = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
            }
        };
        /**
         * targetPdf starts as the marker "notDefined". sendNotifications checks for that marker
         * and builds a file name when it finds it, and viewDispatchStock overwrites targetPdf each
         * time it writes a PDF. vendIdofSelectedVend and receiptBy are joined with "-" to form the
         * id sent with each saved line.
         */
        String receiptBy,vendIdofSelectedVend,targetPdf="notDefined";
        /**
         * Display names of the vends. They line up by index with vendID and licienseType, and
         * receivendsTobeOnEditText rebuilds all three together from one list string.
         */
        String[] vendNames;
        /**
         * Background colour for the header, total and duty sub-header cells of the PDF tables.
         */
        BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
        BaseColor myColor1 = WebColors.getRGBColor("#757575");
        /**
         * Background colour of the letter heading cell at the top of the PDF.
         */
        BaseColor white = WebColors.getRGBColor("#FFFFFF");
        /**
         * Strings copied from the form when Save is pressed. After a save, one of the box and
         * loose sets carries the typed values and the other holds "NA". stodayDate is read from
         * the date field by the view, view-final and send handlers, and it is then reused by
         * Submit and in the PDF name and heading.
         */
        String spinnerValuebrandType,spinnerValuebrandCat,sbrandType,schooseBrand,sunitName,vendNameSelected,stodayDate,sdriverName,sdriverMobile,svehicleNo,dateString,slooseQuarts,sloosePints,slooseNips,slooseMinni,
        spintBoxes,sboxQuarts,sboxNips,sboxMinni,action,welComeMsg,licienseTypeofSelectedVend,sfirmName,svendName,radioButtonS,svendId,licienseType[],sselectedDate,Vend_Licience_Type,vendID[],vendDetailsfromSharedPreferences,splitProfileRecieved[],singlevendArray[];
        TextInputEditText  firmNameE, unitNameE,vendNameE,vendIdE,
                boxQuartsE, pintBoxesE, boxNipsE, boxMinniE, looseQuartsE, loosePintsE, looseNipsE, looseMinniE,driverNameE,driverMobileE,vehicleNoE,selectedDateE,todayDateE ;
        /**
         * Hints are set on these layouts, while the values are read from the matching E-suffixed
         * edit texts inside them (boxQuarts wraps boxQuartsE, and so on).
         */
        TextInputLayout  vendName,boxQuarts,pintBoxes,boxNips,boxMinni,looseMinni,looseNips,looseQuarts,loosePints,vendId ;
        TextView welcomeMsg;
        /**
         * These drop-downs are chained in the order vend, brand type, category, brand. chooseBrand
         * is filled only by showBrands, and kindOfLiqour only becomes editable there.
         */
        AutoCompleteTextView selectedVendName,brandType,brandCat,chooseBrand,kindOfLiqour;
        SimpleDateFormat sdf;
        /**
         * Per-size counters for the indent rows. The prefixes q, p, n and m match the Q, P, N and
         * M column groups of the PDF, and Boxes and Loose match the two count columns of each
         * group. A type infix (Imfl, Beer, CL, WINE, CIDER, RTD) limits a counter to rows of that
         * type, while counters without one sum all rows.
         */
        int  mLoose,mBoxes,mWINELoose,mWINEBoxes,mCIDERLoose,mCIDERBoxes,mRTDLoose,mRTDBoxes,mCLLoose,mCLBoxes,mImflLoose,mImflBoxes;
        int nLoose,nBoxes,nImflLoose,nImflBoxes,nWINELoose,nWINEBoxes,nCIDERLoose,nCIDERBoxes,nRTDLoose,nRTDBoxes,nBeerLoose,nBeerBoxes,nCLLoose,nCLBoxes;
    int pLoose,pBoxes,pWINELoose,pWINEBoxes,pCIDERLoose,pCIDERBoxes,pRTDLoose,pRTDBoxes,pBeerLoose,pBeerBoxes,pCLLoose,pCLBoxes,pImflLoose,pImflBoxes,
                qLoose,qBoxes,qWINELoose,qWINEBoxes,qCIDERLoose,qCIDERBoxes,qRTDLoose,qRTDBoxes,qBeerLoose,qBeerBoxes,qCLLoose,qCLBoxes,qImflLoose,qImflBoxes;

        /**
         * Column sums of the PLS values from row fields 10 to 13. Each is rounded to two places in
         * place when the total row is written.
         */
        float mPLS,nPLS,pPLS,qPLS;
         /**
          * Covid amounts per type: a bottle count multiplied by the matching rate from onCreate.
          */
         float totalCIDERCovidAmount,totalWINECovidAmount,totalRTDCovidAmount,totalBEERCovidAmount,totalCLCovidAmount,totalIMFLBIOAmount;

        /**
         * Sums of the RED amounts. Every row's amount (RED times rate) goes into
         * grandTotalRED_Amount and into at most one per-type sum, and WINE and CIDER rows share
         * grandTotalRED_WINE_Amount.
         */
        float grandTotalRED_RTD_Amount,grandTotalRED_WINE_Amount,grandTotalRED_IMFL_Amount,grandTotalRED_BEER_Amount,grandTotalRED_CL_Amount,grandTotalRED,grandTotalRED_Amount;
        /**
         * total_RED and total_RED_Amount are scratch values for the current row. The addnl values
         * are computed after the loop from the weighted IMFL and CL totals.
         */
        float total_RED_Amount, total_RED,total_addnl_Cl_Red, total_addnl_Imfl_Red, total_Beer_Red, total_CL_Red, total_ImFL_Red;
    /**
     * Bottle counts and the EDF and covid amounts derived from them after the row loop.
     * finalEDFAmount and finalCovidAmount are the two figures that end up in the submit string.
     */
    float totalCiderBottles,totalWINEBottles,totalRTDBottles,totalCLBottlesForEDF, totalIMFLBottlesForEDF, totalIMFLImportedBottlesForEDF,totalBEERBottlesForEDF,
                finalCovidAmount,finalEDFAmount,totalCLEDFAmount,totalIMFLEdfAmount,totalIMFLCovidAmount,
                totalIMFLImportedEDFAmount,totalBEEREDFAmount;
        /**
         * Weighted sums of units across the four sizes, computed as ints. Dividing them by 750
         * therefore truncates.
         */
        int  totalCLLiters, totalImflLiters;
        /**
         * Per-bottle covid rates, all set once in onCreate.
         */
        int IMFLCovidRate, IMFLBIOCovidRate, CLCovidRate, BEER_RTD_IndiaMadeCovidRate,BEER_RTD_BIOCovidRate,IndianWineCiderCovidRate,IndianWineCiderBIOCovidRate;
        Button saveDetails,viewDetails,submitIndent,viewFinal,sendIndent;
        Calendar myCalendar;
        /**
         * Content URI of the last PDF, built by viewPDF.
         */
        Uri uriPdfPath;
        /**
         * Request code and permission pair that verifyStoragePermissions hands to
         * ActivityCompat.requestPermissions.
         */
        private static final int REQUEST_EXTERNAL_STORAGE = 1;
        private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        public static final String PREFS_NAME = "MyPrefsFile";
        /**
         * The PDF file last opened by viewPDF. The mail step in viewDispatchStock attaches it, so
         * viewPDF has to run before that step.
         */
        File fileO;
        AdView mAdView;
    /**
     * Scratch cells reused while the PDF is built. Each is replaced by a fresh PdfPCell before it
     * is styled and added, so no styling leaks from one cell to the next.
     */
    private PdfPCell cell,cell1,cell2,cell3,cell5,cell6,cell7,cellTotal,cellCheque,cellCash,cellRtgs,cellvendName,cell9,cell8,cell4;
        /**
         * sendNotifications sets this to "Yes". viewDispatchStock mails the rendered PDF only
         * while it holds that value, then clears it so the next render does not mail again.
         */
        String notification="";
        /**
         * Indent number printed in the PDF heading. It is set when an indent is picked for
         * view-final, or by sendNotifications.
         */
        String indentNumberSelected="";
        /**
         * Made visible and indeterminate before each request. receivendsTobeOnEditText and
         * viewDispatchStock hide it again when they render results.
         */
        ProgressBar dbProgressBar;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // On API 24 and later, StrictMode's disableDeathOnFileUriExposure is looked up by name
            // through reflection and invoked statically with a null target. If the lookup or the
            // call fails, the exception is only printed and startup goes on.
            if(Build.VERSION.SDK_INT>=24){
                try{
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            // Replaces the VM policy with one built from an empty builder, which turns on no
            // detections.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            setContentView(R.layout.activity_indent_prepare);
            bottomNavigation = findViewById(R.id.bottomNavigation);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
            myCalendar = Calendar.getInstance();
            Bundle bBundle = getIntent().getExtras();
            // receiptBy is appended to the vend id of every saved line, and the profile array
            // supplies the values for the vend request and the mail.
            receiptBy = bBundle.getString("receiptBy");
            splitProfileRecieved = bBundle.getStringArray("unitDetailsSplitArray");
            // Of these rates, the PDF reads IMFLCovidRate, CLCovidRate,
            // BEER_RTD_IndiaMadeCovidRate and IndianWineCiderCovidRate, all 10 per bottle.
            IMFLCovidRate=10;IMFLBIOCovidRate=25;CLCovidRate=10;BEER_RTD_IndiaMadeCovidRate=10; BEER_RTD_BIOCovidRate=10;IndianWineCiderCovidRate=10;IndianWineCiderBIOCovidRate=25;
            vendName = (TextInputLayout) findViewById(R.id.vendNameInputLayout);
            boxQuarts = (TextInputLayout) findViewById(R.id.boxQuartsInputLayout);
            pintBoxes = (TextInputLayout) findViewById(R.id.pintBoxesInputLayout);
            boxNips = (TextInputLayout) findViewById(R.id.boxNipsInputLayout);
            boxMinni = (TextInputLayout) findViewById(R.id.boxMinniInputLayout);
            dbProgressBar = (ProgressBar) findViewById(R.id.progressBar3);
            firmNameE = (TextInputEditText) findViewById(R.id.firmName);
            unitNameE = (TextInputEditText) findViewById(R.id.unitName);
        vendNameE = (TextInputEditText) findViewById(R.id.vendName);
        boxQuartsE = (TextInputEditText) findViewById(R.id.boxQuarts);
        pintBoxesE = (TextInputEditText) findViewById(R.id.pintBoxes);
        boxNipsE = (TextInputEditText) findViewById(R.id.boxNips);
        boxMinniE = (TextInputEditText) findViewById(R.id.boxMinni);
            selectedDateE = (TextInputEditText)    findViewById(R.id.chooseDate);
            selectedVendName = (AutoCompleteTextView) findViewById(R.id.vendname);
            brandType = (AutoCompleteTextView) findViewById(R.id.brandType);
            brandCat = (AutoCompleteTextView) findViewById(R.id.brandCat);
            chooseBrand = (AutoCompleteTextView) findViewById(R.id.chooseBrand);
            kindOfLiqour = (AutoCompleteTextView) findViewById(R.id.kindOf);
            saveDetails = (Button) findViewById(R.id.btnSubmit);
            viewDetails = (Button) findViewById(R.id.btnView);
            submitIndent = (Button) findViewById(R.id.btnSubmitIndent);
            viewFinal = (Button) findViewById(R.id.btnViewSubmitted);
            sendIndent = (Button) findViewById(R.id.btnSendIndent);
            selectedDateE.requestFocus();
            // Everything after the date starts disabled. A vend pick turns on view, submit,
            // view-final and send; a brand-type pick turns on the quantity fields that type uses;
            // showBrands turns on kind-of-liquor and Save.
            boxQuartsE.setEnabled(false);
            pintBoxesE.setEnabled(false);
            boxNipsE.setEnabled(false);
            boxMinniE.setEnabled(false);
            kindOfLiqour.setEnabled(false);
            saveDetails.setEnabled(false);
            viewDetails.setEnabled(false);
            submitIndent.setEnabled(false);
            viewFinal.setEnabled(false);
            sendIndent.setEnabled(false);
// Static field on dbcallActivity, set to "indent" before this screen sends any request.
dbcallActivity.typeofReciept ="indent";
            saveSharedPreference Svenddetails = new saveSharedPreference(this);
            // An empty stored vend string means no vend list is on hand. A "getVends" request is
            // then sent with profile entries 11, 10, 0, 1, 2 and 4, and nothing in this branch
            // fills the vend drop-down itself.
            if (Svenddetails.getVendDetailsUnit().equals("")) {
                Toast.makeText(getApplicationContext(), "Getting Your Vends, Please Wait..!!!", Toast.LENGTH_LONG).show();
                new dbcallActivity(this).execute(splitProfileRecieved[11], splitProfileRecieved[10], splitProfileRecieved[0], splitProfileRecieved[1], splitProfileRecieved[2], splitProfileRecieved[4], "getVends");

            } else {
                vendDetailsfromSharedPreferences = Svenddetails.getVendDetailsUnit();
                System.out.println("vendDetailsfromSharedPreferences-->>" + vendDetailsfromSharedPreferences);
                // The stored string splits on "&". The first part, split on "#", must have at
                // least seven fields because index 6 is compared with "0". The second part is the
                // vend list. A string with no "&" makes the index-1 read below throw
                // ArrayIndexOutOfBoundsException.
                String[] vendSplitStirng = vendDetailsfromSharedPreferences.split("&");
                String[] vendSplitDetailsCount = vendSplitStirng[0].split("#");
                if (vendSplitDetailsCount[6].equals("0")) {
                    Toast.makeText(getApplicationContext(), "No Vends Defined by You,Kindly Define..!!!", Toast.LENGTH_LONG).show();
                } else {
                    receivendsTobeOnEditText(vendSplitStirng[1]);
                }
            }

            //FOR VENDS NAME
            selectedVendName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // vendNameSelected feeds the Submit dialog title, the "To" line of the PDF and
                    // the PDF file name.
                    String selectedVend = selectedVendName.getText().toString();
                    vendNameSelected = selectedVend;
                    // The position counts within the list as typing filtered it.
                    int picked = Arrays.asList(vendNames).indexOf(parent.getItemAtPosition(position));
                    // indexOf finds the first equal name, so with two vends of the same name the
                    // first one's licence and id are taken. Items come from the vendNames adapter,
                    // so a picked item is found in the array.
                    licienseTypeofSelectedVend = licienseType[picked];
                    vendIdofSelectedVend = vendID[picked];
                    // Clearing the fields below forces the brand type, category, brand and kind to
                    // be chosen again for the new vend.
                    brandType.setText("");
                    brandCat.setText("");
                    chooseBrand.setText("");
                    kindOfLiqour.setText("");
                    // Save stays disabled here until a brand is picked (showBrands).
                    // View, submit, view-final and send only need a vend and a date.
                    saveDetails.setEnabled(false);
                    viewDetails.setEnabled(true);
                    submitIndent.setEnabled(true);
                    viewFinal.setEnabled(true);
                    sendIndent.setEnabled(true);


                    // The licence type picks the string-array resource used for brand types. A
                    // type not listed shows the wholesale toast and leaves whatever adapter
                    // brandType already had.
                    switch (licienseTypeofSelectedVend) {
                        case "S1AA":
                            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(indentPrepare.this, R.array.S1AA, android.R.layout.select_dialog_singlechoice);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandType.setAdapter(adapter);
                            break;
                        case "L2":
                            ArrayAdapter<CharSequence> adapterL2 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.L2, android.R.layout.select_dialog_singlechoice);
                            adapterL2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandType.setAdapter(adapterL2);


                            break;
                        case "L14_Rural":
                            ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.L14_Rural, android.R.layout.select_dialog_singlechoice);
                            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandType.setAdapter(adapter1);


                            break;

                        case "L14_Urban":
                            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.L14_Urban, android.R.layout.select_dialog_singlechoice);
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandType.setAdapter(adapter2);
                            break;
                        case "L14_A":
                            ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.L14_A, android.R.layout.select_dialog_singlechoice);
                            adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandType.setAdapter(adapter3);


                            break;
                        default:
                            Toast.makeText(indentPrepare.this, "WholeSale Vends Are Not Required to Prepare Indents..!!!", Toast.LENGTH_LONG).show();
                    }
                    // This listener is replaced on every vend pick. It opens the full list on any
                    // touch and returns false, so the view still handles the touch normally.
                    brandType.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            brandType.showDropDown();
                            return false;
                        }
                    });
                    // Moves focus to brand type so the next choice in the chain is the one the
                    // user sees.
                    brandType.requestFocus();
                }
            });


            brandType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("Item Selected Is-->" + position);
                    Toast.makeText(indentPrepare.this, "Select Brand Category..!!!", Toast.LENGTH_LONG).show();
                    // This text selects the case of the switch below and is later the second
                    // argument of the "getSelectedBrands" request.
                    spinnerValuebrandType = brandType.getText().toString();
                    brandCat.setText("");
                    chooseBrand.setText("");
                    kindOfLiqour.setText("");
                    // Save, view, submit and send go off here, and viewFinal keeps its state.
                    // view, submit and send only come back with a new vend pick, and Save only
                    // comes back through showBrands.
                    saveDetails.setEnabled(false);
                    viewDetails.setEnabled(false);
                    submitIndent.setEnabled(false);
                    sendIndent.setEnabled(false);

                    // Each type loads its category list and, except "Brand Type", a kind-of-liquor
                    // list, and decides which quantity fields take input. IMFL and WINE enable all
                    // four, BEER and CL three, CIDER two, and RTD and OTHERS one. "Brand Type"
                    // leaves the quantity fields as they were, and an unlisted type changes no
                    // adapters.
                    switch (spinnerValuebrandType) {
                        case "OTHERS":
                            ArrayAdapter<CharSequence> adapter8 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.OTHERS, android.R.layout.select_dialog_singlechoice);
                            adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter8);
                            ArrayAdapter<CharSequence> adapter81 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.RTD_KoL, android.R.layout.simple_dropdown_item_1line);
                            adapter81.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            kindOfLiqour.setAdapter(adapter81);
                            boxQuarts.setHint("275 Ml");
                            pintBoxes.setHint("NA");
                            boxNips.setHint("NA");
                            boxMinni.setHint("NA");
                            boxQuartsE.setEnabled(true);
                            pintBoxesE.setEnabled(false);
                            boxNipsE.setEnabled(false);
                            boxMinniE.setEnabled(false);
                            break;
                        // This is the only case that gives chooseBrand an adapter. In every other
                        // case chooseBrand gets its text from showBrands.
                        case "Brand Type":
                            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(indentPrepare.this, R.array.brandCategory, android.R.layout.select_dialog_singlechoice);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter);
                            ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.brandName, android.R.layout.simple_spinner_item);
                            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            chooseBrand.setAdapter(adapter1);
                            break;
                        case "IMFL":
                            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.IMFL, android.R.layout.select_dialog_singlechoice);
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter2);
                            ArrayAdapter<CharSequence> adapter24 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.IMFL_KoL, android.R.layout.simple_dropdown_item_1line);
                            adapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            kindOfLiqour.setAdapter(adapter24);
                            boxQuarts.setHint("Quarts Boxes");
                            pintBoxes.setHint("Pints Boxes");
                            boxNips.setHint("Nips Boxes");
                            boxMinni.setHint("Miniature Boxes");
                            boxQuartsE.setEnabled(true);
                            pintBoxesE.setEnabled(true);
                            boxNipsE.setEnabled(true);
                            boxMinniE.setEnabled(true);

                            break;
                        case "WINE":
                            ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.WINE, android.R.layout.select_dialog_singlechoice);
                            adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter3);
                            ArrayAdapter<CharSequence> adapter31 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.WINE_CIDER_KoL, android.R.layout.select_dialog_singlechoice);
                            adapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            kindOfLiqour.setAdapter(adapter31);
                            boxQuarts.setHint("750 Ml");
                            pintBoxes.setHint("650 ML");
                            boxNips.setHint("375 ML");
                            boxMinni.setHint("275 ML");
                            boxQuartsE.setEnabled(true);
                            pintBoxesE.setEnabled(true);
                            boxNipsE.setEnabled(true);
                            boxMinniE.setEnabled(true);

                            break;

                        case "BEER":
                            ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.BEER, android.R.layout.select_dialog_singlechoice);
                            adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter4);
                            ArrayAdapter<CharSequence> adapter41 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.BEER_KoL, android.R.layout.select_dialog_singlechoice);
                            adapter41.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            kindOfLiqour.setAdapter(adapter41);
                            boxQuarts.setHint("650 Ml");
                            pintBoxes.setHint("CAN (500 ML)");
                            boxNips.setHint("330 ML");
                            boxMinni.setHint("Not Applicable");
                            boxQuartsE.setEnabled(true);
                            pintBoxesE.setEnabled(true);
                            boxNipsE.setEnabled(true);
                            boxMinniE.setEnabled(false);

                            break;
                        case "CL":
                            ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.CL, android.R.layout.select_dialog_singlechoice);
                            adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter5);
                            ArrayAdapter<CharSequence> adapter51 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.CL_KoL, android.R.layout.select_dialog_singlechoice);
                            adapter51.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            kindOfLiqour.setAdapter(adapter51);
                            boxQuartsE.setEnabled(true);
                            pintBoxesE.setEnabled(true);
                            boxNipsE.setEnabled(true);
                            boxMinniE.setEnabled(false);

                            boxQuarts.setHint("Quarts Boxes");
                            pintBoxes.setHint("Pints Boxes");
                            boxNips.setHint("Nips Boxes");
                            boxMinni.setHint("Not Applicable");

                            break;

                        case "RTD":
                            ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.RTD, android.R.layout.select_dialog_singlechoice);
                            adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter6);
                            ArrayAdapter<CharSequence> adapter61 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.RTD_KoL, android.R.layout.simple_dropdown_item_1line);
                            adapter61.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            kindOfLiqour.setAdapter(adapter61);
                            boxQuarts.setHint("275 Ml");
                            pintBoxes.setHint("NA");
                            boxNips.setHint("NA");
                            boxMinni.setHint("NA");
                            boxQuartsE.setEnabled(true);
                            pintBoxesE.setEnabled(false);
                            boxNipsE.setEnabled(false);
                            boxMinniE.setEnabled(false);
                            break;
                        case "CIDER":
                            ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.CIDER, android.R.layout.select_dialog_singlechoice);
                            adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            brandCat.setAdapter(adapter7);
                            ArrayAdapter<CharSequence> adapter71 = ArrayAdapter.createFromResource(indentPrepare.this, R.array.WINE_CIDER_KoL, android.R.layout.select_dialog_singlechoice);
                            adapter71.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            kindOfLiqour.setAdapter(adapter71);
                            boxQuarts.setHint("650 Ml");
                            pintBoxes.setHint("330 ML");
                            boxNips.setHint("NA");
                            boxMinni.setHint("NA");
                            boxQuartsE.setEnabled(true);
                            pintBoxesE.setEnabled(true);
                            boxNipsE.setEnabled(false);
                            boxMinniE.setEnabled(false);

                            break;
                    }
                    // Installed after each brand-type pick, so the category list opens on a touch.
                    // Returning false keeps normal touch handling.
                    brandCat.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            brandCat.showDropDown();
                            return false;
                        }
                    });
                    // Same touch behaviour for kind-of-liquor, which is only editable once
                    // showBrands has enabled it.
                    kindOfLiqour.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            kindOfLiqour.showDropDown();
                            return false;
                        }
                    });
                }
            });


            brandCat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    chooseBrand.setText("");
                    kindOfLiqour.setText("");
                    saveDetails.setEnabled(false);
                    viewDetails.setEnabled(false);
                    submitIndent.setEnabled(false);
                    sendIndent.setEnabled(false);
                    // "Brand Category" (position 0 of the unfiltered category lists) is a
                    // placeholder entry. Picking it only clears the fields and starts no brand lookup.
                    if (!parent.getItemAtPosition(position).equals("Brand Category")) {
                        // Read from the field text rather than from the clicked item. The
                        // brand-type value must already be set, because both values go into the
                        // brand request.
                        spinnerValuebrandCat = brandCat.getText().toString();
                        // Static field on dbcallActivity, set to "Indent" before the brand lookup
                        // is sent.
                        dbcallActivity.sale="Indent";
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);
                        // Looks up brands for the selected vend id, type and category. showBrands
                        // is the step that fills chooseBrand and enables Save.
                        new dbcallActivity(indentPrepare.this).execute(vendIdofSelectedVend,spinnerValuebrandType,spinnerValuebrandCat,"getSelectedBrands");

                        // Categories change only the four hints and leave the enabled state set by
                        // the brand-type pick. A category not listed keeps the hints it had;
                        // "Default" matches only that literal text.
                        switch (spinnerValuebrandCat) {
                            case "Candey All":
                                boxQuarts.setHint("275 Ml");
                                pintBoxes.setHint("Not Applicable");
                                boxNips.setHint("Not Applicable");
                                boxMinni.setHint("Not Applicable");
                                break;

                            case "Non Alcoholic Drink":
                                boxQuarts.setHint("500 Ml");
                                pintBoxes.setHint("300 ML");
                                boxNips.setHint("275 ML");
                                boxMinni.setHint("250 ML");
                                break;
                            case "Huka and Assecories":
                                boxQuarts.setHint("BIG");
                                pintBoxes.setHint("SHOT");
                                boxNips.setHint("Not Applicable");
                                boxMinni.setHint("Not Applicable");
                                break;
                            case "Concentrate":
                                boxQuarts.setHint("7 KG");
                                pintBoxes.setHint("2.5 KG");
                                boxNips.setHint("1 KG");
                                boxMinni.setHint("700 Gms");
                                break;
                            case "Drop Lays Chips":
                                boxQuarts.setHint("65 Gms");
                                pintBoxes.setHint("30 Gms");
                                boxNips.setHint("Not Applicable");
                                boxMinni.setHint("Not Applicable");
                                break;
                            case "VINEGAR":
                                boxQuarts.setHint("1 Liter");
                                pintBoxes.setHint("500 ML");
                                boxNips.setHint("200 ML");
                                boxMinni.setHint("Not Applicable");
                                break;
                            case "Default":
                                boxQuarts.setHint("Quart Rate");
                                pintBoxes.setHint("Pint Rate");
                                boxNips.setHint("Nip Rate");
                                boxMinni.setHint("Minnitaure Rate");
                                break;
                            case "Fruit Barfi":
                                boxQuarts.setHint("400 Gms");
                                pintBoxes.setHint("125 Gms");
                                boxNips.setHint("Not Applicable");
                                boxMinni.setHint("Not Applicable");
                                break;
                            case "Pickle":
                                boxQuarts.setHint("5 KG");
                                pintBoxes.setHint("1 KG");
                                boxNips.setHint("500 GMS");
                                boxMinni.setHint("400 GMS");
                                break;
                            case "OIL":
                                boxQuarts.setHint("1 Liter");
                                pintBoxes.setHint("500 ML");
                                boxNips.setHint("200 Ml");
                                boxMinni.setHint("Not Applicable");

                                break;
                            case "Kashmiri Products":
                                boxQuarts.setHint("500 Gms");
                                pintBoxes.setHint("250 Gms");
                                boxNips.setHint("10 Gms");
                                boxMinni.setHint("5 Gms");
                                break;
                            case "JAM":
                                boxQuarts.setHint("1 KG");
                                pintBoxes.setHint("500 Gms");
                                boxNips.setHint("420 Gms");
                                boxMinni.setHint("300 Gms");

                                break;
                            case "Chocolate":
                                boxQuarts.setHint("500 Gms");
                                pintBoxes.setHint("200 Gms");
                                boxNips.setHint("100 Gms");
                                boxMinni.setHint("65 Gms");
                                break;
                            case "TIN Pack":
                                boxQuarts.setHint("1 KG");
                                pintBoxes.setHint("500 Gms");
                                boxNips.setHint("Not Applicable");
                                boxMinni.setHint("Not Applicable");
                                break;

                            case "Murabba":
                                boxQuarts.setHint("1 KG");
                                pintBoxes.setHint("500 GMS");
                                boxNips.setHint("Not Applicable");
                                boxMinni.setHint("Not Applicable");
                                break;
                            case "Chutney":
                                boxQuarts.setHint("1 KG");
                                pintBoxes.setHint("500 Gms");
                                boxNips.setHint("220 Gms");
                                boxMinni.setHint("Not Applicable");
                                break;
                            case "Herbal Product":
                                boxQuarts.setHint("275 Ml");
                                pintBoxes.setHint("Not Applicable");
                                boxNips.setHint("Not Applicable");
                                boxMinni.setHint("Not Applicable");
                                break;

                            case "Juice":
                                System.out.println("sada tere to bager2");
                                boxQuarts.setHint("1 Liter");
                                pintBoxes.setHint("500 ML");
                                boxNips.setHint("300 ML");
                                boxMinni.setHint("200 ML");
                                break;
                            case "Green Tea":
                                boxQuarts.setHint("1 KG");
                                pintBoxes.setHint("500 Gms");
                                boxNips.setHint("275 Gms");
                                boxMinni.setHint("250 Gms");
                                break;
                            case "Honey":
                                boxQuarts.setHint("1 KG");
                                pintBoxes.setHint("500 Gms");
                                boxNips.setHint("250 Gms");
                                boxMinni.setHint("Not Applicable");
                                break;


                        }
                    }
                }
            });



            RadioGroup radioGroup = (RadioGroup) findViewById(R.id.booxesorloose);
            final RadioButton radioString = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
            // Starts as "As Boxes" without reading the checked button. The listener below replaces
            // it with the label of whichever button becomes checked.
            radioButtonS="As Boxes";
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkId);
                    radioButtonS = radioButton.getText().toString();
                    // Only the exact labels "As Boxes" and "As Loose" change the hints. The same
                    // text decides in Save which string set gets the typed values. These hints
                    // replace the ones set by the type and category picks.
                    if (radioButtonS.equals("As Boxes")) {

                        boxQuarts.setHint("Quarts Boxes");
                        pintBoxes.setHint("Pints Boxes");
                        boxNips.setHint("Nips Boxes");
                        boxMinni.setHint("Minni/CAN Boxes");

                    } else if (radioButtonS.equals("As Loose")) {

                        boxQuarts.setHint("Loose Quarts");
                        pintBoxes.setHint("Loose Pints");
                        boxNips.setHint("Loose Nips");
                        boxMinni.setHint("Loose Miniature");

                    }
                }
            });


            // dateString stays empty until a date is picked, and Save checks it. view, submit,
            // view-final and send read the date field instead.
            dateString = "";
            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    selectedDateE.setText("choosing");
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "yyyy-MM-dd";
                    // The format is yyyy-MM-dd with Locale.US, so digits are ASCII. monthOfYear is
                    // zero-based, and the picker's month index 2 prints as "03".
                    sdf = new SimpleDateFormat(myFormat, Locale.US);
                    selectedDateE.setText(sdf.format(myCalendar.getTime()));
                    dateString = String.valueOf(selectedDateE.getText());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // getCurrentFocus may be null if no view has focus, so the keyboard is only
                    // hidden when one does.
                    View focused = getCurrentFocus();
                    if (focused != null) {
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }

            };
            selectedDateE.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picker opens at myCalendar's value, so a second opening starts at the
                    // last picked date.
                    new DatePickerDialog(indentPrepare.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });


            saveDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The checks run in order and stop at the first failure, focusing that field:
                    // date, brand type, category, brand, kind, then at least one of the four
                    // quantity fields.
                    if(dateString.equals("")){
                        Toast.makeText(indentPrepare.this,"Date Can not be empty,kindly choose date form the calender..!!!",Toast.LENGTH_LONG).show();
                        selectedDateE.requestFocus();
                        System.out.println("Brand Type-->>"+brandType.getText().toString());
                    }
                    else if (brandType.getText().toString().equals("")) {
                        Toast.makeText(indentPrepare.this,"Kindly Choose Brand Type from the Drop Down..!!!",Toast.LENGTH_LONG).show();
                        brandType.requestFocus();

                    } else if (brandCat.getText().toString().equals("")) {
                        Toast.makeText(indentPrepare.this,"Kindly Choose Category from the Drop Down..!!!",Toast.LENGTH_LONG).show();
                        brandCat.requestFocus();
                    }
                    else if (chooseBrand.getText().toString().equals("")) {
                        Toast.makeText(indentPrepare.this,"Kindly Select Brand Name from the Drop Down..!!!",Toast.LENGTH_LONG).show();
                        chooseBrand.requestFocus();
                    }
                    else if (kindOfLiqour.getText().toString().equals("")) {
                        Toast.makeText(indentPrepare.this,"Kindly Select Kind of Liquor from Drop Down..!!!",Toast.LENGTH_LONG).show();
                        kindOfLiqour.requestFocus();

                    }
                    else if (boxQuartsE.getText().toString().equals("") && pintBoxesE.getText().toString().equals("") &&
                            boxNipsE.getText().toString().equals("") && boxMinniE.getText().toString().equals("") ) {
                        Toast.makeText(indentPrepare.this,"Kindly Give Value for Atleast One Parameter..!!!",Toast.LENGTH_LONG).show();
                        boxQuartsE.requestFocus();
                    }
                    else {
                        // Values are read only after every check has passed, so no request goes
                        // out with a missing brand, category or kind.
                        sbrandType = brandType.getText().toString();
                        schooseBrand = chooseBrand.getText().toString();
                        String skindOfLiquor = kindOfLiqour.getText().toString();
                        // The loose strings are reset to "NA" before the branch. The boxes branch
                        // sets them again, and the loose branch replaces them with typed values
                        // and sets the box strings to "NA".
                        slooseMinni="NA";
                        slooseNips="NA";
                        sloosePints="NA";
                        slooseQuarts="NA";
                        // Example: with "As Boxes" and only quarts typed as "5", the box values
                        // sent are "5", "", "", "" and the loose values are four "NA".
                        if (radioButtonS.equals("As Boxes")) {
                            sboxQuarts = boxQuartsE.getText().toString();
                            spintBoxes = pintBoxesE.getText().toString();
                            sboxNips = boxNipsE.getText().toString();
                            sboxMinni = boxMinniE.getText().toString();
                            slooseMinni="NA";
                            slooseNips="NA";
                            sloosePints="NA";
                            slooseQuarts="NA";

                        } else if (radioButtonS.equals("As Loose")) {
                            slooseQuarts = boxQuartsE.getText().toString();
                            sloosePints = pintBoxesE.getText().toString();
                            slooseNips = boxNipsE.getText().toString();
                            slooseMinni = boxMinniE.getText().toString();
                            sboxMinni="NA";
                            sboxNips="NA";
                            spintBoxes="NA";
                            sboxQuarts="NA";
                        }

                        // Joins type, brand and kind with "-". For example "BEER", "B" and "K"
                        // give "BEER-B-K".
                        String vendIdName = sbrandType + "-" + schooseBrand +"-"+skindOfLiquor;
                        // The line id is the vend id and receiptBy joined with "-".
                        svendId = vendIdofSelectedVend + "-" + receiptBy;
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);
                        // Thirteen arguments ending in "indent": id, date, item, four box values,
                        // four loose values and the mode label, in that fixed order.
                        new dbcallActivity(indentPrepare.this).execute(svendId, dateString, vendIdName, sboxQuarts, spintBoxes, sboxNips, sboxMinni, slooseQuarts, sloosePints, slooseNips, slooseMinni, radioButtonS, "indent");
                    }
                }
            });

            viewDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The view button is enabled only by a vend pick, so vendIdofSelectedVend is
                    // set when this runs.
                    if (selectedDateE.getText().toString().equals(" ")) {
                        Toast.makeText(indentPrepare.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                        selectedDateE.requestFocus();
                    } else {
                        stodayDate = selectedDateE.getText().toString();
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);
                        // stodayDate set here is the date Submit sends later, and it is also used
                        // in the PDF name and heading.
                        new dbcallActivity(indentPrepare.this).execute(vendIdofSelectedVend, stodayDate, "indentStockView");

                    }
                }
            });


            submitIndent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The first enabling of this button happens on a vend pick, which also sets
                    // vendIdofSelectedVend.
                    if (vendIdofSelectedVend.equals("")) {
                        Toast.makeText(indentPrepare.this, "Kindly Select Vend Name from Drop Down..!!!", Toast.LENGTH_LONG).show();
                    } else {
                        if (selectedDateE.getText().toString().equals(" ")) {
                            Toast.makeText(indentPrepare.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                            selectedDateE.requestFocus();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(indentPrepare.this);
                            // The title shows the last picked vend name.
                            builder.setTitle("Finalizing Indent for Vend : " + vendNameSelected);
                            builder.setMessage("Fill in below details:");

                            // Set up the input

                            View lay = LayoutInflater.from(indentPrepare.this).inflate(R.layout.indent_getpaymentreceipts,
                                    (ViewGroup) findViewById(android.R.id.content), false);
                            // Eight inputs from the indent_getpaymentreceipts layout: five receipt
                            // fields, two free receipts and the wholesaler name.
                            final TextInputEditText imflRed = (TextInputEditText) lay.findViewById(R.id.imflred);
                            final TextInputEditText beerRed = (TextInputEditText) lay.findViewById(R.id.beerred);
                            final TextInputEditText clRed = (TextInputEditText) lay.findViewById(R.id.clred);
                            final TextInputEditText imflAddnlRed = (TextInputEditText) lay.findViewById(R.id.imfladdred);
                            final TextInputEditText clAddnlRed = (TextInputEditText) lay.findViewById(R.id.claddnlred);
                            final TextInputEditText anyOther1 = (TextInputEditText) lay.findViewById(R.id.anyother1);
                            final TextInputEditText anyOther2 = (TextInputEditText) lay.findViewById(R.id.anyother2);
                            final TextInputEditText wholeSellerName = (TextInputEditText) lay.findViewById(R.id.wholeSaleName);

                            // The inflated layout is not attached to the root, so the dialog owns
                            // it.
                            builder.setView(lay);
                            // Set up the buttons
                            builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String imflRedPaymentReceipt = imflRed.getText().toString();
                                    String beerRedPaymentReceipt = beerRed.getText().toString();
                                    String clRedPaymentReceipt = clRed.getText().toString();
                                    String imlfaddnlRedPaymentReceipt = imflAddnlRed.getText().toString();
                                    String CLAddnlRedPaymentReceipt = clAddnlRed.getText().toString();
                                    String anyOtherPaymentReceipt1 = anyOther1.getText().toString();
                                    String anyOtherPaymentReceipt2 = anyOther2.getText().toString();
                                    String receivedFromWholeSellerName = wholeSellerName.getText().toString();

                                    // Blank inputs become "na", so every slot in the joined string
                                    // has text.
                                    if (imflRedPaymentReceipt.equals("")) {
                                        imflRedPaymentReceipt = "na";
                                    }
                                    if (beerRedPaymentReceipt.equals("")) {
                                        beerRedPaymentReceipt = "na";
                                    }
                                    if (clRedPaymentReceipt.equals("")) {
                                        clRedPaymentReceipt = "na";
                                    }
                                    if (imlfaddnlRedPaymentReceipt.equals("")) {
                                        imlfaddnlRedPaymentReceipt = "na";
                                    }
                                    if (CLAddnlRedPaymentReceipt.equals("")) {
                                        CLAddnlRedPaymentReceipt = "na";
                                    }
                                    if (anyOtherPaymentReceipt1.equals("")) {
                                        anyOtherPaymentReceipt1 = "na";
                                    }
                                    if (anyOtherPaymentReceipt2.equals("")) {
                                        anyOtherPaymentReceipt2 = "na";
                                    }
                                    if (receivedFromWholeSellerName.equals("")) {
                                        receivedFromWholeSellerName = "na";
                                    }
                                    // Order: seven receipts, then the IMFL, BEER and CL RED
                                    // amounts, IMFL and CL additional RED, EDF and covid totals,
                                    // then the wholesaler name, each followed by "-". The amounts
                                    // are whatever the last viewDispatchStock run left, or 0.0
                                    // before any run. All blank with zero totals gives
                                    // "na-na-na-na-na-na-na-0.0-0.0-0.0-0.0-0.0-0.0-0.0-na-".
                                    String indentId = imflRedPaymentReceipt + "-" + beerRedPaymentReceipt + "-" + clRedPaymentReceipt + "-" + imlfaddnlRedPaymentReceipt + "-" + CLAddnlRedPaymentReceipt + "-" + anyOtherPaymentReceipt1 + "-" + anyOtherPaymentReceipt2 + "-" + grandTotalRED_IMFL_Amount + "-" +
                                            grandTotalRED_BEER_Amount + "-" + grandTotalRED_CL_Amount + "-" + total_addnl_Imfl_Red + "-" + total_addnl_Cl_Red + "-" + finalEDFAmount + "-" + finalCovidAmount + "-" + receivedFromWholeSellerName + "-";
                                    dbProgressBar.setVisibility(View.VISIBLE);
                                    dbProgressBar.setIndeterminate(true);
                                    // Sends stodayDate from the last view, view-final or send
                                    // press; the date field itself is not read again here.
                                    new dbcallActivity(indentPrepare.this).execute(vendIdofSelectedVend, stodayDate, indentId, "submitIndent");
                                }

                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            // The dialog can't be dismissed by back or an outside tap; only Submit
                            // or Cancel closes it.
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                }
            });

            viewFinal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selectedDateE.getText().toString().equals(" ")) {
                        Toast.makeText(indentPrepare.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                        selectedDateE.requestFocus();
                    } else {
                        stodayDate = selectedDateE.getText().toString();
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);
                        // action tells showAlertDialogueOfIndents which branch to take once the
                        // indent list comes back.
                        action="viewFinal";
                        new dbcallActivity(indentPrepare.this).execute(vendIdofSelectedVend, stodayDate, "getIndents");
                    }
                }
            });

            sendIndent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (selectedDateE.getText().toString().equals(" ")) {
                        Toast.makeText(indentPrepare.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
                        selectedDateE.requestFocus();
                    } else {
                        stodayDate = selectedDateE.getText().toString();
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);
                        // Same request as view-final; only the action value sends the later pick
                        // down the pass-number path.
                        action="sendIndent";
                        new dbcallActivity(indentPrepare.this).execute(vendIdofSelectedVend, stodayDate, "getIndents");
                    }
                }
            });


        }
        /**
         * Turns a vend list string into the three parallel arrays and installs them as the vend
         * drop-down. Rows are separated by "@" and fields by "#"; field 2 is the shown name, field
         * 10 the id and field 0 the licence type. Each row therefore needs at least eleven fields,
         * or the read throws. Rows keep their order, so two rows give arrays of length two with
         * the first row at index 0.
         */
        public void receivendsTobeOnEditText(String vendSplitStirng) {

            // Hides the progress bar in case this runs after a request.
            dbProgressBar.setVisibility(View.INVISIBLE);
            dbProgressBar.setIndeterminate(false);
            String[] vendDetails = vendSplitStirng.split("@");

            vendNames = new String[vendDetails.length];
            // vendNames, vendID and licienseType are fields because the vend click listener looks
            // the picked name up in vendNames and reads the other two at its index.
            vendID = new String[vendDetails.length];
            licienseType = new String[vendDetails.length];

            for (int i = 0; i < vendDetails.length; i++) {


                // singlevendArray is a field overwritten on every row; only the three values
                // copied out of it are kept.
                singlevendArray = vendDetails[i].split("#");
                vendNames[i] = singlevendArray[2];
                vendID[i] = singlevendArray[10];
                licienseType[i] = singlevendArray[0];

            }

            final   ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice,vendNames);

            // Looks up the same view as selectedVendName, so the item-click listener set in
            // onCreate still applies.
            final AutoCompleteTextView acTextView = (AutoCompleteTextView)findViewById(R.id.vendname);

            //Show the AutoCompleteTextView dropdown list on touch
            acTextView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    acTextView.showDropDown();
                    return false;

                }

            });
            // The adapter holds vendNames itself, so the drop-down order matches the index lookup
            // in the vend listener.
            acTextView.setAdapter(adapter);

        }

        /**
         * Parses a report string and renders it as an indent PDF, filling the per-type totals that
         * the submit dialog sends later. The part before the first "!", split on "#", gives the
         * row count at 0 and a status at 1. For "draft" the rest is rows joined by "@"; otherwise
         * it is rows, then "&", then a "#"-separated list of receipt notes. This parsing sits
         * before the try, so a malformed report throws to the caller.
         */
        public void viewDispatchStock(String reportString) throws FileNotFoundException, DocumentException {
            System.out.println("reportString---->>" + reportString);
            Font font = new Font(Font.FontFamily.HELVETICA, 12.0f, Font.BOLD);
            Font font1 = new Font(Font.FontFamily.HELVETICA, 11.0f, Font.BOLD);
            Font font2 = new Font(Font.FontFamily.HELVETICA, 10.0f, Font.NORMAL);
            dbProgressBar.setVisibility(View.INVISIBLE);
            dbProgressBar.setIndeterminate(false);
            // A report without "!", or a header with no "#", makes the indexed reads below throw
            // ArrayIndexOutOfBoundsException.
            String[] r = reportString.split("!");
         String[] indentCount = r[0].split("#");

            String[] r1;
            // r2 starts as eleven nulls and is replaced by the notes only on the final path. The
            // draft path prints "Draft" and never reads it.
            String[] r2 = new String[11];
            String[] finalNotes;
            // The status is compared only with "draft"; any other value takes the final path and
            // needs the "&" notes part.
            if(indentCount[1].equals("draft")) {
                r1 = r[1].split("@");
            }
            else{
                String[] r1_Notes = r[1].split("&");
                r1 = r1_Notes[0].split("@");
                finalNotes = r1_Notes[1].split("#");
                r2 = finalNotes;
            }
            // An ARCH_C page with 10-point margins on all four sides.
            Document document = new Document(PageSize.ARCH_C, 10, 10, 10, 10);
            try {
                // The permission request does not wait for an answer, and the file goes to
                // app-private storage through openFileOutput.
                verifyStoragePermissions(this);
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
                // The name joins vend name, date and "-Indent.pdf" and is stored in targetPdf for
                // viewPDF. MODE_PRIVATE truncates an existing file, so rendering the same vend and
                // date again overwrites the earlier PDF.
                FileOutputStream fOut = openFileOutput((targetPdf = vendNameSelected + stodayDate + "-Indent.pdf"), this.MODE_PRIVATE);
                // The writer has to be bound to the document before open, so the content is
                // written to fOut.
                PdfWriter writer = PdfWriter.getInstance(document, fOut);
                document.open();

                //Letter heading with date, indent number and request text
                PdfPTable logoTable = new PdfPTable(1);
                // The heading is a one-column table whose single borderless cell holds every
                // paragraph. It is nested in tableTitle and then in a 22-column cell, so it spans
                // the full main table.
                logoTable.setWidthPercentage(100);
                //cell for title
                this.cell = new PdfPCell();
                this.cell.addElement(new Paragraph(" Date :"+ stodayDate));
                this.cell.setBorder(0);
                // The indent number comes from a field. It is empty unless view-final or
                // sendNotifications set it.
                cell.addElement(new Paragraph(" Indent Number :"+ indentNumberSelected));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph(" To:",font));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph("                                                                  __________________________________________,"));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph("                                                                  __________________________________________"));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph(" "));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph(" Subject :                                                        Issuance of Excise Pass",font));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph(" Dear Sir,"));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph("                                                                             Kindly issue us an Excise Pass for transporting IMFL/CL/BEER/WINE/CIDER"));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph("                                                                   From ___________________________________________________________________________"));
                this.cell.setBorder(0);
                // The vend name and licence type come from the last vend pick.
                cell.addElement(new Paragraph("                                                                   To : "+vendNameSelected +"  "+licienseTypeofSelectedVend+ " as per below details."));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph("                                                                   Payments details are also attached for kind reference."));
                this.cell.setBorder(0);
                cell.addElement(new Paragraph(" "));
                this.cell.setBorder(0);
                this.cell.setBackgroundColor(white);
                this.cell.setColspan(1);
                this.cell.setBorder(0);
                logoTable.addCell(cell);

                //wrapper table holding the heading
                this.cell = new PdfPCell();
                // A one-column wrapper table; the empty cell made just above is replaced at once.
                PdfPTable tableTitle = new PdfPTable(1);
                tableTitle.setWidthPercentage(100);
                this.cell = new PdfPCell();
                this.cell.setColspan(1);
                this.cell.setBorder(0);
                this.cell.addElement(logoTable);
                tableTitle.addCell(this.cell);

                System.out.println("tableCols-->"+22);
                // Every later row must add up to 22 columns. The header below is
                // 1+1+3+3+3+3+3+1+2+2.
                PdfPTable table = new PdfPTable(22);

                table.setWidthPercentage(100);
                this.cell= new PdfPCell();
                this.cell.setBorder(0);
                this.cell.setColspan(22);
                this.cell.addElement(tableTitle);
                table.addCell(this.cell);



                /*
                 * to merge and give proportion to cell width
                 */
                float[] columnWidths = {1f, 3f, 3f, 3f, 3f, 2f, 2f,3f, 2f, 2f,3f, 2f, 2f,3f, 2f, 2f,3f, 3f, 2f, 2f, 3f, 3f};
                table.setWidths(columnWidths);
                this.cell = new PdfPCell(new Phrase("Detailed Indent",font));
                this.cell.setColspan(22);
                // In iText, horizontal alignment 1 is centre and 0 is left, and vertical alignment
                // 5 is middle.
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                cell1 = new PdfPCell(new Phrase("#",font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);

                cell2 = new PdfPCell(new Phrase("Type",font1));
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(1);
                cell2.setVerticalAlignment(5);
                table.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Brand Name",font1));
                cell2.setBackgroundColor(myColor);
                cell2.setColspan(3);
                cell2.setHorizontalAlignment(1);
                cell2.setVerticalAlignment(5);
                table.addCell(cell2);

                cell2 = new PdfPCell(new Phrase("Q(Box/Loose/Pls)",font1));
                cell2.setColspan(3);
                cell2.setBackgroundColor(myColor);
                cell2.setHorizontalAlignment(1);
                cell2.setVerticalAlignment(5);
                table.addCell(cell2);

                cell3 = new PdfPCell(new Phrase("P(Box/Loose/Pls)",font1));
                cell3.setColspan(3);
                cell3.setBackgroundColor(myColor);
                cell3.setHorizontalAlignment(1);
                cell3.setVerticalAlignment(5);
                table.addCell(cell3);

                cell5 = new PdfPCell(new Phrase("N(Box/Loose/Pls)",font1));
                cell5.setColspan(3);
                cell5.setBackgroundColor(myColor);
                cell5.setHorizontalAlignment(1);
                cell5.setVerticalAlignment(5);
                table.addCell(cell5);

                cell6 = new PdfPCell(new Phrase("M(Box/Loose/Pls)",font1));
                cell6.setColspan(3);
                cell6.setBackgroundColor(myColor);
                cell6.setHorizontalAlignment(1);
                cell6.setVerticalAlignment(5);
                table.addCell(cell6);

                cell7 = new PdfPCell(new Phrase("RED-PPL",font1));
                cell7.setBackgroundColor(myColor);
                cell7.setHorizontalAlignment(1);
                cell7.setVerticalAlignment(5);
                table.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Total PLS/BLS",font1));
                cell7.setBackgroundColor(myColor);
                cell7.setColspan(2);
                cell7.setHorizontalAlignment(1);
                cell7.setVerticalAlignment(5);
                table.addCell(cell7);

                cell7 = new PdfPCell(new Phrase("Total RED",font1));
                cell7.setBackgroundColor(myColor);
                cell7.setColspan(2);
                cell7.setHorizontalAlignment(1);
                cell7.setVerticalAlignment(5);
                table.addCell(cell7);


                // Every counter and total is reset before the rows. They are instance fields, so
                // otherwise the previous report's values would carry into this PDF and into the
                // submit string.
                mLoose = 0;
                mBoxes = 0;
                nLoose = 0;
                nBoxes = 0;
                pLoose = 0;
                pBoxes = 0;
                qLoose = 0;
                qBoxes = 0;
                totalCIDERCovidAmount=0; totalWINECovidAmount=0;totalRTDCovidAmount=0;
                totalBEERCovidAmount=0; totalCLCovidAmount=0;totalIMFLBIOAmount=0;
                totalIMFLCovidAmount=0;totalIMFLEdfAmount=0;totalIMFLBottlesForEDF=0;

                grandTotalRED_RTD_Amount=0;grandTotalRED_WINE_Amount=0;grandTotalRED_IMFL_Amount=0;
                grandTotalRED_BEER_Amount=0;grandTotalRED_CL_Amount=0;grandTotalRED_Amount=0;grandTotalRED=0;
                total_RED_Amount=0; total_addnl_Cl_Red=0; total_addnl_Imfl_Red=0; total_Beer_Red=0; total_CL_Red=0; total_ImFL_Red=0;total_RED=0.0f;
                mPLS = 0.0f;
                nPLS = 0.0f;
                pPLS = 0.0f;
                qPLS = 0.0f;

//IMFL Initialized
                totalImflLiters = 0;
                mImflLoose = 0;
                mImflBoxes = 0;
                nImflLoose = 0;
                nImflBoxes = 0;
                pImflLoose = 0;
                pImflBoxes = 0;
                qImflLoose = 0;
                qImflBoxes = 0;

//BEER Initialized
                nBeerLoose = 0;
                nBeerBoxes = 0;
                pBeerLoose = 0;
                pBeerBoxes = 0;
                qBeerLoose = 0;
                qBeerBoxes = 0;

//CL Initialized
                totalCLLiters = 0;
                mCLLoose = 0;
                mCLBoxes = 0;
                nCLLoose = 0;
                nCLBoxes = 0;
                pCLLoose = 0;
                pCLBoxes = 0;
                qCLLoose = 0;
                qCLBoxes = 0;

//WINE Initilized
                mWINELoose = 0;
                mWINEBoxes = 0;
                nWINELoose = 0;
                nWINEBoxes = 0;
                pWINELoose = 0;
                pWINEBoxes = 0;
                qWINELoose = 0;
                qWINEBoxes = 0;

//CIDER Initialized
                mCIDERLoose = 0;
                mCIDERBoxes = 0;
                nCIDERLoose = 0;
                nCIDERBoxes = 0;
                pCIDERLoose = 0;
                pCIDERBoxes = 0;
                qCIDERLoose = 0;
                qCIDERBoxes = 0;

//RTD Initialized
                mRTDLoose = 0;
                mRTDBoxes = 0;
                nRTDLoose = 0;
                nRTDBoxes = 0;
                pRTDLoose = 0;
                pRTDBoxes = 0;
                qRTDLoose = 0;
                qRTDBoxes = 0;

                finalCovidAmount=0.0f;
                finalEDFAmount=0.0f;
                totalRTDBottles=0;totalCiderBottles=0;totalWINEBottles=0;
                // The loop count comes from the header, not from r1's length. A count larger than
                // the rows present throws ArrayIndexOutOfBoundsException, which the generic
                // handler catches, so the viewer never opens.
                String[] finalResult = new String[Integer.parseInt(indentCount[0])];
                for (int k = 0; k < Integer.parseInt(indentCount[0]); k++) {
                    // Row fields: 0 type, 1 brand, 2 to 5 box counts and 6 to 9 loose counts for
                    // Q, P, N and M, 10 to 13 their PLS values, and 15 the RED-PPL rate. Cells go
                    // Q boxes, Q loose, Q PLS, then P, N and M in the same pattern.
                    finalResult = (r1[k].split("#"));
                    this.cell = new PdfPCell(new Phrase(String.valueOf(k + 1), font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);

                    this.cell = new PdfPCell(new Phrase(finalResult[0], font2));
                    this.cell.setHorizontalAlignment(0);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);

                    this.cell = new PdfPCell(new Phrase(finalResult[1], font2));
                    this.cell.setColspan(3);
                    this.cell.setHorizontalAlignment(0);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);

                    // A blank count is both shown and summed as 0. PLS fields 10 to 13 and rate 15
                    // get no such default, so a blank there throws NumberFormatException.
                    if(finalResult[2].equals("")){
                        finalResult[2]="0";
                    }

                    this.cell = new PdfPCell(new Phrase(finalResult[2], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    qBoxes = qBoxes + Integer.parseInt(finalResult[2]);

                    if(finalResult[6].equals("")){
                        finalResult[6]="0";
                    }
                    this.cell = new PdfPCell(new Phrase(finalResult[6], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    qLoose = qLoose + Integer.parseInt(finalResult[6]);

                    this.cell = new PdfPCell(new Phrase(finalResult[10], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    qPLS = qPLS + Float.parseFloat(finalResult[10]);

                    if(finalResult[3].equals("")){
                        finalResult[3]="0";
                    }

                    this.cell = new PdfPCell(new Phrase(finalResult[3], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    pBoxes = pBoxes + Integer.parseInt(finalResult[3]);

                    if(finalResult[7].equals("")){
                        finalResult[7]="0";
                    }
                    this.cell = new PdfPCell(new Phrase(finalResult[7], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    pLoose = pLoose + Integer.parseInt(finalResult[7]);

                    this.cell = new PdfPCell(new Phrase(finalResult[11], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    pPLS = pPLS + Float.parseFloat(finalResult[11]);

                    if(finalResult[4].equals("")){
                        finalResult[4]="0";
                    }


                    this.cell = new PdfPCell(new Phrase(finalResult[4], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    nBoxes = nBoxes + Integer.parseInt(finalResult[4]);

                    if(finalResult[8].equals("")){
                        finalResult[8]="0";
                    }

                    this.cell = new PdfPCell(new Phrase(finalResult[8], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    nLoose = nLoose + Integer.parseInt(finalResult[8]);


                    this.cell = new PdfPCell(new Phrase(finalResult[12], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    nPLS = nPLS + Float.parseFloat(finalResult[12]);

                    if(finalResult[5].equals("")){
                        finalResult[5]="0";
                    }

                    this.cell = new PdfPCell(new Phrase(finalResult[5], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    mBoxes = mBoxes + Integer.parseInt(finalResult[5]);

                    if(finalResult[9].equals("")){
                        finalResult[9]="0";
                    }

                    this.cell = new PdfPCell(new Phrase(finalResult[9], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    mLoose = mLoose + Integer.parseInt(finalResult[9]);



                    this.cell = new PdfPCell(new Phrase(finalResult[13], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    mPLS = mPLS + Float.parseFloat(finalResult[13]);

                    this.cell = new PdfPCell(new Phrase(finalResult[15], font2));
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    total_RED_Amount = 0;
                    total_RED=0.0f;
                    // Row RED is the sum of the four PLS values rounded to two places. For example
                    // 1.234 + 0.5 + 0 + 0 = 1.734; times 100 gives 173.4, Math.round gives 173,
                    // and dividing back gives 1.73.
                    total_RED = Float.parseFloat(finalResult[10]) + Float.parseFloat(finalResult[11]) + Float.parseFloat(finalResult[12]) + Float.parseFloat(finalResult[13]);


                    // Rounding goes through double and long, so only the value shown and summed is
                    // two-place. The raw PLS sums are rounded separately when the total row is
                    // written.
                    double value = (double)total_RED;
                    long temp = Math.round(value * 100);
                    total_RED=(float)((double)temp/100);
                    this.cell = new PdfPCell(new Phrase(String.valueOf(total_RED)));
                    this.cell.setColspan(2);
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                    grandTotalRED +=total_RED;
                    float total_final_red=total_RED;
                    // The amount multiplies the rounded RED by the rate parsed as an int, so field
                    // 15 must be a whole number. For example 1.73 × 40 = 69.2, which is rounded
                    // again to two places before it is shown and added.
                    total_RED_Amount = total_final_red * Integer.parseInt(finalResult[15]);

                    double value1 = (double)total_RED_Amount;
                    long temp1 = Math.round(value1 * 100);
                    total_RED_Amount=(float)((double)temp1/100);
                    grandTotalRED_Amount +=total_RED_Amount;


                    this.cell = new PdfPCell(new Phrase(String.valueOf(total_RED_Amount)));
                    this.cell.setColspan(2);
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);


                    // The per-type sums use the counts after blanks were defaulted. WINE and CIDER
                    // both add to the wine amount, and a type not listed, such as OTHERS, counts
                    // only in the overall totals. M counts are kept only for IMFL and WINE.
                    switch (finalResult[0]) {
                        case "IMFL":
                            grandTotalRED_IMFL_Amount+=total_RED_Amount;
                            total_ImFL_Red+=total_final_red;

                            qImflBoxes += Integer.parseInt(finalResult[2]);
                            qImflLoose += Integer.parseInt(finalResult[6]);
                            pImflBoxes += Integer.parseInt(finalResult[3]);
                            pImflLoose += Integer.parseInt(finalResult[7]);
                            nImflBoxes += Integer.parseInt(finalResult[4]);
                            nImflLoose += Integer.parseInt(finalResult[8]);
                            mImflBoxes += Integer.parseInt(finalResult[5]);
                            mImflLoose += Integer.parseInt(finalResult[9]);

                            break;

                        case "BEER":
                            total_Beer_Red+=total_final_red;
                            grandTotalRED_BEER_Amount+=total_RED_Amount;

                            qBeerBoxes += Integer.parseInt(finalResult[2]);
                            qBeerLoose += Integer.parseInt(finalResult[6]);
                            pBeerBoxes += Integer.parseInt(finalResult[3]);
                            pBeerLoose += Integer.parseInt(finalResult[7]);
                            nBeerBoxes += Integer.parseInt(finalResult[4]);
                            nBeerLoose += Integer.parseInt(finalResult[8]);
                            break;

                        case "CL":
                            total_CL_Red+=total_final_red;
                            grandTotalRED_CL_Amount+=total_RED_Amount;

                            qCLBoxes += Integer.parseInt(finalResult[2]);
                            qCLLoose += Integer.parseInt(finalResult[6]);
                            pCLBoxes += Integer.parseInt(finalResult[3]);
                            pCLLoose += Integer.parseInt(finalResult[7]);
                            nCLBoxes += Integer.parseInt(finalResult[4]);
                            nCLLoose += Integer.parseInt(finalResult[8]);

                            break;

                        case "WINE":
                            grandTotalRED_WINE_Amount+=total_RED_Amount;

                            qWINEBoxes += Integer.parseInt(finalResult[2]);
                            qWINELoose += Integer.parseInt(finalResult[6]);
                            pWINEBoxes += Integer.parseInt(finalResult[3]);
                            pWINELoose += Integer.parseInt(finalResult[7]);
                            nWINEBoxes += Integer.parseInt(finalResult[4]);
                            nWINELoose += Integer.parseInt(finalResult[8]);
                            mWINEBoxes += Integer.parseInt(finalResult[5]);
                            mWINELoose += Integer.parseInt(finalResult[9]);

                            break;

                        case "CIDER":
                            grandTotalRED_WINE_Amount+=total_RED_Amount;

                            qCIDERBoxes += Integer.parseInt(finalResult[2]);
                            qCIDERLoose += Integer.parseInt(finalResult[6]);
                            pCIDERBoxes += Integer.parseInt(finalResult[3]);
                            pCIDERLoose += Integer.parseInt(finalResult[7]);
                            nCIDERBoxes += Integer.parseInt(finalResult[4]);
                            nCIDERLoose += Integer.parseInt(finalResult[8]);

                            break;
                        case "RTD":
                            grandTotalRED_RTD_Amount+=total_RED_Amount;

                            qRTDBoxes += Integer.parseInt(finalResult[2]);
                            qRTDLoose += Integer.parseInt(finalResult[6]);
                            pRTDBoxes += Integer.parseInt(finalResult[3]);
                            pRTDLoose += Integer.parseInt(finalResult[7]);
                            nRTDBoxes += Integer.parseInt(finalResult[4]);
                            nRTDLoose += Integer.parseInt(finalResult[8]);

                            break;


                        default:
                            break;
                    }

                }

                // IMFL boxes are turned into units at 12, 24, 48 and 12 per box for Q, P, N and M,
                // plus loose units, then weighted by 750, 375, 180 and 50. Example: 2 Q boxes and
                // 3 loose give 27 units, and 27 × 750 = 20250. Additional RED is then 20250 × 5.5
                // / 750 = 148.5, and the EDF count is 20250 / 750 = 27.
                int qQTotal = (qImflBoxes * 12) + (qImflLoose);
                int pQTotal = (pImflBoxes * 24) + (pImflLoose);
                int nQTotal = (nImflBoxes * 48) + (nImflLoose);
                int mQTotal = (mImflBoxes * 12)+ (mImflLoose);
                totalImflLiters = (qQTotal * 750) + (pQTotal * 375) + (nQTotal * 180) + (mQTotal * 50);
                total_addnl_Imfl_Red = (float) (totalImflLiters * 5.5 / 750);
                // The int division truncates before the float assignment. One N box alone gives 48
                // × 180 = 8640, and 8640 / 750 yields 11, not 11.52; EDF is then 11 × 1 and covid
                // 11 × 10 = 110.
                totalIMFLBottlesForEDF = (totalImflLiters / 750);
                totalIMFLEdfAmount = totalIMFLBottlesForEDF*1f;
                totalIMFLCovidAmount=totalIMFLBottlesForEDF*IMFLCovidRate;
                totalIMFLImportedEDFAmount= totalIMFLEdfAmount;


              // CL uses the same weights and per-box counts as IMFL, except N boxes count 50
              // units.
              int  cqQTotal = (qCLBoxes * 12) + (qCLLoose);
               int cpQTotal = (pCLBoxes * 24) + (pCLLoose);
               int cnQTotal = (nCLBoxes * 50) + (nCLLoose);
               int cmQTotal = (mCLBoxes * 12)+ (mCLLoose);
                totalCLLiters = (cqQTotal * 750) + (cpQTotal * 375) + (cnQTotal * 180) + (cmQTotal * 50);
                total_addnl_Cl_Red = (float) (totalCLLiters * 5.5 / 750);
                totalCLBottlesForEDF = (totalCLLiters / 750);
                totalCLEDFAmount = totalCLBottlesForEDF*1f;
                totalCLCovidAmount=totalCLBottlesForEDF*CLCovidRate;



                // Beer counts bottles directly at 12, 24 and 24 per box for Q, P and N, plus
                // loose. EDF is one per bottle, and covid uses BEER_RTD_IndiaMadeCovidRate per
                // bottle.
                totalBEERBottlesForEDF=(qBeerBoxes * 12) + (qBeerLoose)+
                        (pBeerBoxes * 24) + (pBeerLoose)+
                        (nBeerBoxes * 24) + (nBeerLoose);
                totalBEEREDFAmount=totalBEERBottlesForEDF*1f;
                totalBEERCovidAmount= totalBEERBottlesForEDF*BEER_RTD_IndiaMadeCovidRate;

                // The wine mini size is counted in the bottle total.
                totalWINEBottles=(qWINEBoxes * 12) + (qWINELoose)+ (pWINEBoxes * 12) + (pWINELoose)+ (nWINEBoxes * 24) + (nWINELoose)+ (mWINEBoxes * 24) + (mWINELoose);
                // Wine counts 12, 12, 24 and 24 per box for Q, P, N and M. For example 3 Q boxes
                // and 1 loose N give 37 bottles and a covid amount of 370.
                totalWINECovidAmount=totalWINEBottles*IndianWineCiderCovidRate;

                // Cider counts 12 per Q box and 24 per P box, plus loose, at the wine and cider
                // rate.
                totalCiderBottles=(qCIDERBoxes * 12)+(qCIDERLoose)+(pCIDERBoxes * 24)+(pCIDERLoose);
                totalCIDERCovidAmount=totalCiderBottles*IndianWineCiderCovidRate;

                // RTD counts only the Q size, at 24 per box, at the beer and RTD rate.
                totalRTDBottles=(qRTDBoxes * 24) + (qRTDLoose);
                totalRTDCovidAmount=totalRTDBottles*BEER_RTD_IndiaMadeCovidRate;
                // Only IMFL, CL and beer add to EDF, while covid sums all six types. Both figures
                // go into the submit string.
                finalEDFAmount=totalIMFLEdfAmount+totalCLEDFAmount+totalBEEREDFAmount;
                finalCovidAmount=totalRTDCovidAmount+totalCIDERCovidAmount+
                        totalWINECovidAmount+totalBEERCovidAmount+
                        totalCLCovidAmount+totalIMFLCovidAmount;


                // Total row: the label spans the first five columns, followed by twelve count and
                // PLS cells in row order, a dash under RED-PPL, and the two RED totals, 5+12+1+2+2
                // = 22.
                cell1 = new PdfPCell(new Phrase("Total", font1));
                cell1.setBackgroundColor(myColor);
                cell1.setColspan(5);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(qBoxes), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(qLoose), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);

                // Each PLS sum is rounded to two places the same way as row RED, and the field
                // keeps the rounded value.
                double value2 = (double)qPLS;
                long temp2 = Math.round(value2 * 100);
                qPLS=(float)((double)temp2/100);


                cell1 = new PdfPCell(new Phrase(String.valueOf(qPLS), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(pBoxes), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(pLoose), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);


                double value3 = (double)pPLS;
                long temp3 = Math.round(value3 * 100);
                pPLS=(float)((double)temp3/100);

                cell1 = new PdfPCell(new Phrase(String.valueOf(pPLS), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(nBoxes), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(nLoose), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);

                double value4 = (double)nPLS;
                long temp4 = Math.round(value4 * 100);
                nPLS=(float)((double)temp4/100);
                cell1 = new PdfPCell(new Phrase(String.valueOf(nPLS), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(mBoxes), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase(String.valueOf(mLoose), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);

                double value5 = (double)mPLS;
                long temp5 = Math.round(value5 * 100);
                mPLS=(float)((double)temp5/100);


                cell1 = new PdfPCell(new Phrase(String.valueOf(mPLS), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                cell1 = new PdfPCell(new Phrase("-"));
                cell1.setBackgroundColor(myColor);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);


                double value6 = (double)grandTotalRED;
                long temp6 = Math.round(value6 * 100);
                grandTotalRED=(float)((double)temp6/100);
                cell1 = new PdfPCell(new Phrase(String.valueOf(grandTotalRED), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setColspan(2);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);
                // Each row amount was rounded before it was added, so this sum is printed without
                // a further rounding step.
                cell1 = new PdfPCell(new Phrase(String.valueOf(grandTotalRED_Amount), font1));
                cell1.setBackgroundColor(myColor);
                cell1.setColspan(2);
                cell1.setHorizontalAlignment(1);
                cell1.setVerticalAlignment(5);
                table.addCell(cell1);


                // Duty section: a 22-column title, a header of "#" (2) plus five type cells of 4,
                // and a sub-header of "Duty Head" plus five Amount and Receipt pairs.
                this.cell = new PdfPCell(new Paragraph("Details Of Duty Deposited",font));
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                this.cell.setColspan(22);
                table.addCell(this.cell);
                float[] columnWidths2 = {1f, 1f,1f, 1f,1f, 1f,1f,1f, 1f, 1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f };
                // The widths array is set again here, now with 22 equal entries.
                table.setWidths(columnWidths2);
                this.cell = new PdfPCell();
                // The empty cells created just before each new PdfPCell(Phrase) are replaced at
                // once, so only the Phrase cells reach the table.
                this.cell= new PdfPCell(new Phrase("#",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                this.cell= new PdfPCell();
                this.cell= new PdfPCell(new Phrase("IMFL",font1));
                this.cell.setColspan(4);
                this.cell.setBackgroundColor(myColor);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                this.cell= new PdfPCell();
                this.cell= new PdfPCell(new Phrase("CL",font1));
                this.cell.setColspan(4);
                this.cell.setBackgroundColor(myColor);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                this.cell= new PdfPCell();
                this.cell= new PdfPCell(new Phrase("BEER",font1));
                this.cell.setColspan(4);
                this.cell.setBackgroundColor(myColor);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);


                this.cell= new PdfPCell();
                this.cell= new PdfPCell(new Phrase("WINE/CIDER",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(4);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);


                this.cell= new PdfPCell();
                this.cell= new PdfPCell(new Phrase("RTD",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(4);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Duty Head",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);


                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Amount",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);





                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Receipt",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);


                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Amount",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);



                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Receipt",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);


                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Amount",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);



                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Receipt",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);


                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Amount",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);


                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Receipt",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                // The fifth pair, under RTD: the header row spans 22 columns like the rows below.
                this.cell = new PdfPCell();
                // Only the draft/final status changes the receipt cells in the rows below; the
                // header cells are the same in both cases.
                this.cell= new PdfPCell(new Phrase("Amount",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Receipt",font1));
                this.cell.setBackgroundColor(myColor);
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);




                // RED row: per type, the amount followed by either "Draft" or a receipt note.
                // Notes 0, 2 and 1 go under IMFL, CL and BEER, and WINE/CIDER and RTD show "As
                // IMFL" once final.
                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("RED",font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase(String.valueOf(grandTotalRED_IMFL_Amount),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                // Every receipt cell below follows this test: drafts print a centred "Draft", and
                // final indents print the matching note, left-aligned.
                if(indentCount[1].equals("draft")) {
                    this.cell = new PdfPCell();
                    this.cell = new PdfPCell(new Phrase("Draft", font2));
                    this.cell.setColspan(2);
                    this.cell.setHorizontalAlignment(1);
                    this.cell.setVerticalAlignment(5);
                    table.addCell(this.cell);
                }
                else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[0], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

            }

                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase(String.valueOf(grandTotalRED_CL_Amount),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[2], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }

                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase(String.valueOf(grandTotalRED_BEER_Amount),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[1], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase(String.valueOf(grandTotalRED_WINE_Amount),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("As IMFL", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase(String.valueOf(grandTotalRED_RTD_Amount),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("As IMFL", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }


                // Additional RED row: IMFL and CL amounts with notes 3 and 4, then three 4-column
                // "NA" cells for the other types, 2+4+4+12 = 22.
                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("Addnl RED",font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase(String.valueOf(total_addnl_Imfl_Red),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[3], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }

            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase(String.valueOf(total_addnl_Cl_Red),font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(0);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[4], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }

            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase("NA",font2));
            this.cell.setColspan(4);
            this.cell.setHorizontalAlignment(1);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);

            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase("NA",font2));
            this.cell.setColspan(4);
            this.cell.setHorizontalAlignment(1);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);

            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase("NA",font2));
            this.cell.setColspan(4);
            this.cell.setHorizontalAlignment(1);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);


                // EDF row: IMFL, CL and beer amounts, each paired with note 10, then "NA" for
                // wine/cider and RTD.
                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase("EDF",font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);

                this.cell = new PdfPCell();
                // totalIMFLImportedEDFAmount is set equal to the IMFL EDF amount after the loop,
                // so this cell shows that amount.
                this.cell= new PdfPCell(new Phrase(String.valueOf(totalIMFLImportedEDFAmount),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[10], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }

                this.cell = new PdfPCell();
                this.cell= new PdfPCell(new Phrase(String.valueOf(totalCLEDFAmount),font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            else {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[10], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase(String.valueOf(totalBEEREDFAmount),font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(0);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[10], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                //COVID -19 DETAIL
            this.cell = new PdfPCell();
            // These two "NA" cells close the EDF row: 2+4+4+4+4+4 = 22.
            this.cell= new PdfPCell(new Phrase("NA",font2));
            this.cell.setColspan(4);
            this.cell.setHorizontalAlignment(1);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);

            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase("NA",font2));
            this.cell.setColspan(4);
            this.cell.setHorizontalAlignment(1);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);

            // Milk Cess row: covid amounts for IMFL, CL, beer, wine plus cider, and RTD, each
            // followed by note 11 or "Draft".
            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase("Milk Cess",font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(0);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);

            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase(String.valueOf(totalIMFLCovidAmount),font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(0);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[11], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase(String.valueOf(totalCLCovidAmount),font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(0);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[11], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase(String.valueOf(totalBEERCovidAmount),font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(0);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }

                else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[11], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                this.cell = new PdfPCell();
            // The wine and cider covid amounts are added together, matching the single WINE/CIDER
            // column.
            this.cell= new PdfPCell(new Phrase(String.valueOf(totalWINECovidAmount+totalCIDERCovidAmount),font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(1);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[11], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }

            this.cell = new PdfPCell();
            this.cell= new PdfPCell(new Phrase(String.valueOf(totalRTDCovidAmount),font2));
            this.cell.setColspan(2);
            this.cell.setHorizontalAlignment(1);
            this.cell.setVerticalAlignment(5);
            table.addCell(this.cell);
            if(indentCount[1].equals("draft")) {
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase("Draft", font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(1);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                else{
                this.cell = new PdfPCell();
                this.cell = new PdfPCell(new Phrase(r2[11], font2));
                this.cell.setColspan(2);
                this.cell.setHorizontalAlignment(0);
                this.cell.setVerticalAlignment(5);
                table.addCell(this.cell);
            }
                this.cell = new PdfPCell();
                this.cell.setBackgroundColor(white);
                this.cell.setColspan(22);
                this.cell.setBorder(0);
                this.cell.setHorizontalAlignment(2);
                this.cell.setVerticalAlignment(2);

                // Drafts register a WatermarkPageEvent on the writer before the table is added and
                // the document closed.
                if(indentCount[1].equals("draft")){
                    WatermarkPageEvent event = new WatermarkPageEvent();
                    writer.setPageEvent(event);
                }

                document.add(table);
                document.addAuthor("Alex Morgan");
                // The file is whole only once closed, before the viewer and the mail read it (closing again below does nothing).
                document.close();
                // viewPDF also sets fileO, which the mail step below attaches.
                viewPDF(targetPdf);
                if(notification.equals("Yes")) {
                    System.out.println("fileO---->>"+fileO);
                    // Mails only when sendNotifications has set the flag. Profile entry 14 is the
                    // first string passed after the context, and entries 0 and 2 go into the body
                    // text.
                    new sendEmailSMTPAttachment(this, splitProfileRecieved[14], "VendAntic-Indent Finalized", "Dear " + splitProfileRecieved[0] + "\n\nIndent for Vend Name: " + vendNameSelected + " has been finilized by UNIT :" + splitProfileRecieved[2] + " as per the attachment.\nKindly pursue for having the Pass for same for actual transfer to the Vend.\n\nRegards\nTeam VendAntic.\n\n" +
                            "Kindly Explore New Features at https://play.google.com/store/apps/details?id=com.welrara.myexcise", fileO).execute();
                    // Clearing the flag stops a later view of any indent from mailing again.
                    notification = "";
                }
            }
            catch (DocumentException de) {
                // A DocumentException is logged and any other exception printed. In both cases the
                // viewer and mail steps above are skipped.
                Log.e("PDFCreator", "DocumentException:" + de);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    // Runs on every path, so a document left open by an exception is still closed.
                    // After the close above it has no further effect.
                    document.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


        /**
         * Opens a PDF from the app's files directory, where openFileOutput writes, in an external
         * viewer through FileProvider. The authority is the package name plus ".provider"; a
         * provider with that authority must serve this directory, or getUriForFile throws
         * IllegalArgumentException.
         */
        void viewPDF(String targetPdf) {
            fileO = new File(this.getFilesDir(),targetPdf);
            System.out.println("fileO-->>"+fileO);
            uriPdfPath = FileProvider.getUriForFile(this,
                    this.getApplicationContext().getPackageName() + ".provider", fileO);
            System.out.println("uriPdfPath-->>"+uriPdfPath);
            Log.d("pdfPath", "" + uriPdfPath);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // ClipData and the grant flags give the receiving viewer access to the content URI.
            pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
            pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                System.out.println("file path--->>> " + uriPdfPath);
                startActivity(pdfIntent);
                System.out.println("It Means Opend");
            } catch (ActivityNotFoundException e) {
                // With no app able to show PDFs, the exception is only printed and nothing is
                // shown to the user.
                System.out.println("Exception is-->>"+e);
            }
        }

        /**
         * Checks only the write permission and, if it is missing, asks for both read and write.
         * The request is asynchronous, so this returns before the user answers, and the caller
         * carries on either way.
         */
        public  static void verifyStoragePermissions(Activity activity) {
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
            }
        }

        /**
         * Shows a dialog for picking one indent number from a result string. What happens after
         * Select depends on the action field set by the button that sent the request.
         */
        public void showAlertDialogueOfIndents(String result) {
            System.out.println("result is--->>" + result);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("INDENT SELECTION");
            builder.setMessage("Kindly Select Indent Number to proceed:");

            View lay =LayoutInflater.from(this).inflate(R.layout.multi_indent, (ViewGroup) findViewById(android.R.id.content), false);

            // The text from index 11 up to the first "!" is parsed as the count. A result with no
            // "!" makes substring throw StringIndexOutOfBoundsException, and non-numeric text
            // there throws NumberFormatException.
            String noOfIndents = result.substring(11, result.indexOf("!"));
            System.out.println("noOfIndents-->>" + noOfIndents);
            String indentList = result.substring(result.indexOf("!") + 1);
            String[] spinnerIndent;
            spinnerIndent = new String[Integer.parseInt(noOfIndents)];
            // The split array replaces the sized one, so the choices come from the "#" pieces
            // after "!". For example "a#b" gives two choices whatever the count says.
            spinnerIndent = indentList.split("#");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, spinnerIndent);
            final AutoCompleteTextView selectIndent = (AutoCompleteTextView) lay.findViewById(R.id.selectIndent);
            selectIndent.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    selectIndent.showDropDown();
                    return false;

                }
            });
            selectIndent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("Namaste-->>");

                }
            });
            selectIndent.setAdapter(adapter);
            builder.setView(lay);

            // Set up the buttons
            builder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.out.println("selectIndent-->>"+selectIndent.getText().toString());
                    // An empty pick shows a toast and reopens the same dialog with the same result
                    // string.
                    if(selectIndent.getText().toString().equals("")) {
                        Toast.makeText(indentPrepare.this, "Kindly Click On Select Indent Box to Select The Indent..!!!", Toast.LENGTH_SHORT).show();
                        showAlertDialogueOfIndents(result);
                    }
                    else if(action.equals("viewFinal")) {
                        stodayDate = selectedDateE.getText().toString();
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);
                        // Saved before the request, so the PDF heading shows the chosen number.
                        indentNumberSelected=selectIndent.getText().toString();
                        new dbcallActivity(indentPrepare.this).execute(selectIndent.getText().toString(), "getFinalIndent");
                    }
                    else if(action.equals("sendIndent")) {
                        // stodayDate is refreshed from the date field before the pass-number step.
                        stodayDate = selectedDateE.getText().toString();
                        dbProgressBar.setVisibility(View.VISIBLE);
                        dbProgressBar.setIndeterminate(true);

                        // The second dialog asks for the pass number. It opens after the progress
                        // bar is shown.
                        AlertDialog.Builder builder = new AlertDialog.Builder(indentPrepare.this);
                        builder.setTitle("Sending Stock Through Indent : " + selectIndent.getText().toString());
                        builder.setMessage("Kindly Enter Pass Number to Send:");

                        // Set up the input

                        View lay = LayoutInflater.from(indentPrepare.this).inflate(R.layout.enter_passnumber,
                                (ViewGroup) findViewById(android.R.id.content), false);
                        final TextInputEditText passNumber = (TextInputEditText) lay.findViewById(R.id.passNumber);
                        builder.setView(lay);
                        // Set up the buttons
                        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String passNo = passNumber.getText().toString();
                                System.out.println("pass-->>" + passNo);
                                // An empty pass number only shows a toast. The dialog has already
                                // closed, so sending needs another pass through the indent picker.
                                if (passNo.equals("")) {
                                    Toast.makeText(indentPrepare.this, "Kindly Enter Pass Number To Proceed..!!!", Toast.LENGTH_SHORT).show();
                                } else {
                                    stodayDate = selectedDateE.getText().toString();
                                    dbProgressBar.setVisibility(View.VISIBLE);
                                    dbProgressBar.setIndeterminate(true);
                                    // Sends the chosen indent and the pass number with
                                    // "sendIndent".
                                    new dbcallActivity(indentPrepare.this).execute(selectIndent.getText().toString(), passNumber.getText().toString(), "sendIndent");
                                }
                            }

                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.out.println("Anyhow1");
                            }
                        });
                        // Like the picker, this dialog can't be dismissed by back or an outside
                        // tap.
                        builder.setCancelable(false);
                        builder.show();
                    }
                }

            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.out.println("Anyhow1");
                }
            });
            // Only Select or Cancel closes the picker.
            builder.setCancelable(false);
            builder.show();
        }

        /**
         * Prepares the mail step for one indent. It requests the final indent for s, sets
         * notification to "Yes" and records s for the heading. viewDispatchStock reads both fields
         * when it renders, mails the file and clears the flag.
         */
        public void sendNotifications(String s) {
            // Builds the same vend-plus-date name that viewDispatchStock uses, but only while
            // targetPdf is still the "notDefined" marker.
            if(targetPdf.equals("notDefined")){
                    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
                    targetPdf= vendNameSelected+stodayDate + "-Indent.pdf";

            }
            // This request uses the same "getFinalIndent" name as the view-final branch of the
            // indent picker.
            new dbcallActivity(this).execute(s, "getFinalIndent");
            notification="Yes";
            indentNumberSelected=s;
        }
        /**
         * Shows the brands fetched for the chosen category. An empty pick re-opens the dialog, and
         * a valid one fills chooseBrand, which the save check needs, and enables the kind of liquor
         * and Save.
         */
        public void showBrands(String[] finalSelectedBrands) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("BRAND SELECTION");
            builder.setMessage("Kindly Select Brand Name :");

            View lay =LayoutInflater.from(this).inflate(R.layout.brand_name, (ViewGroup) findViewById(android.R.id.content), false);
            // The adapter wraps the fetched array. An empty array gives an empty drop-down, where
            // Select keeps reopening the dialog until Cancel is pressed.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, finalSelectedBrands);
            final AutoCompleteTextView selectBrand = (AutoCompleteTextView) lay.findViewById(R.id.selectBrand);
            selectBrand.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    selectBrand.showDropDown();
                    return false;

                }
            });
            selectBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String selectedBrand = selectBrand.getText().toString();

                }
            });
            selectBrand.setAdapter(adapter);
            builder.setView(lay);
            // Set up the buttons
            builder.setPositiveButton("Select", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(selectBrand.getText().toString().equals("")) {
                        Toast.makeText(indentPrepare.this, "Kindly Tap on Select Brand Name to Select The Brand..!!!", Toast.LENGTH_SHORT).show();
                        showBrands(finalSelectedBrands);
                    }
                    else{
                        // Only emptiness is checked, so typed text that is not in the list is
                        // accepted as the brand too.
                        chooseBrand.setText(selectBrand.getText().toString());
                        kindOfLiqour.setEnabled(true);
                        saveDetails.setEnabled(true);
                    }
                }

            });
            // Cancel leaves chooseBrand empty, so Save, switched off by the category pick, stays
            // off.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.out.println("Anyhow1");
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }
