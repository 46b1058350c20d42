/*
 * Records stock receipts for one vend: the user picks a date, a brand type, a category and a
 * brand, then enters four quantities either as boxes or as loose units. Submit, View and Send each
 * start a dbcallActivity task with `execute`, passing string arguments that end in a request name
 * such as "dailyRecietsNew", "dispatchStockView", "sendStock" or "getSelectedBrands".
 * viewDispatchStock turns a '!'/'@'/'#'-delimited report string into an iText PDF in the app's
 * private files directory. It then either opens the PDF through a FileProvider URI or mails it
 * with sendEmailSMTPAttachment. Which of the two happens depends on the showReport flag, which
 * sendOwnerSMS clears before it requests the report.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.welrara.bottomNavigationUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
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
import java.util.Calendar;
import java.util.Locale;

/**
 * Most fields hold a widget and, beside it, the string read from that widget at submit time, so a
 * string field is only current after the listener that fills it has run.
 */
public class recieptRecording extends AppCompatActivity {

	/**
	 * The three spinners cascade: the brandType choice loads the brandCat list, and a brandCat
	 * choice starts the request that fills chooseBrand.
	 */
	Spinner brandType, brandCat, chooseBrand;
	String receiptBy, spinnerValuebrandType, spinnerValuebrandCat, sunitName, svendName, svendId;
	String sdriverName, sdriverMobile, svehicleNo, sfirmName, welComeMsg, radioButtonS, sloosePints, slooseMinni, slooseNips, slooseQuarts, Vend_Licience_Type;
	/**
	 * Positions read from this array in this class: 1 unit name, 2 and 8 the welcome name for
	 * "Unit" and "Vend" receipts, 3 vend id, 4 licence type, 6 vend name, 15 mail recipient, 16
	 * mail addressee.
	 */
	String[] entireVendDetailsArray;
	ProgressBar dbProgressBar;



	TextView welcomeMsg;
	SimpleDateFormat sdf;
	/**
	 * One calendar serves both as the picker's starting value and as the store for the picked
	 * date, so reopening the picker starts at the last chosen day.
	 */
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * stodayDate is copied from the date field by submit, view and sendOwnerSMS, and
	 * viewDispatchStock then uses it in the file name and in the report header.
	 */
	String dateString, stodayDate;
	String sboxQuarts, sboxMinni, sboxNips, spintBoxes, sbrandType, schooseBrand, sselectedDate;
	TextInputLayout unitName, vendName, driverName, driverMobile, vehicleNo, firmName, selectedDate, vendId,
			 todayDate, boxQuarts, pintBoxes, boxNips, boxMinni,looseQuarts,loosePints,looseNips, looseMinni;
	TextInputEditText unitNameE, vendNameE, driverNameE, driverMobileE, vehicleNoE, firmNameE, selectedDateE, vendIdE,todayDateE,
			boxQuartsE, pintBoxesE, boxNipsE, boxMinniE, looseQuartsE, loosePintsE, looseNipsE, looseMinniE;

	/**
	 * Grey background used for the report's header row and its column-title cells.
	 */
	BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
	BaseColor myColor1 = WebColors.getRGBColor("#757575");
	String vehicleNumber="";
	/**
	 * true makes viewDispatchStock open the PDF on screen; false makes it mail the PDF instead.
	 * Only sendOwnerSMS sets it to false, and nothing in this class sets it back, so after Send
	 * every later report from this instance is mailed.
	 */
	boolean showReport = true;
	/**
	 * Cleared at the start of each report build and set to true only on the on-screen path, after
	 * viewPDF has been started.
	 */
	boolean isReportCompleted = false;
	public static final String PREFS_NAME = "MyPrefsFile";
	AdView mAdView;

	//////// Bottom Navigation Starts/////
	private BottomNavigationView bottomNavigation;
	/**
	 * All bottom-navigation handling is delegated to bottomNavigationUtility, which gets the
	 * selected item and the bar; its result is returned as the "item handled" flag.
	 */
	BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {

			return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);

		}
	};

	private PdfPCell cell, cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, cellvendName, cellTotal,
			cellCash, cellCheque, cellRtgs;
	/**
	 * The report file most recently opened or mailed, always resolved under getFilesDir() by its
	 * name in targetPdf.
	 */
	File fileO;
	/**
	 * File name of the report, built in viewDispatchStock as vend name + date string +
	 * "-StockDispatch.pdf".
	 */
	String targetPdf;

	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both storage permissions are requested together under request code 1 by
	 * verifyStoragePermissions.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 24) {
			try {
				Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
				m.invoke(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		// A builder with no detect options yields a VM policy that checks nothing, and it replaces
		// whatever policy was set before.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		setContentView(R.layout.activity_reciept_recording);

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//////// Bottom Navigation Starts/////////
		bottomNavigation = findViewById(R.id.bottomNavigation);
		bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);


		// The launching intent must carry "receiptBy" and "entireVendDetailsArray", because both
		// are read here without a null check.
		Bundle extras = getIntent().getExtras();
		receiptBy = extras.getString("receiptBy");
		entireVendDetailsArray = extras.getStringArray("entireVendDetailsArray");

		// The welcome name comes from position 2 for "Unit" receipts and position 8 for "Vend"
		// receipts; any other receiptBy leaves welComeMsg null.
		if (receiptBy.equals("Unit")) {
			welComeMsg = entireVendDetailsArray[2];
		} else if (receiptBy.equals("Vend")) {
			welComeMsg = entireVendDetailsArray[8];
		}

		// genaral layouts
		vendName = (TextInputLayout) findViewById(R.id.vendNameInputLayout);
		boxQuarts = (TextInputLayout) findViewById(R.id.boxQuartsInputLayout);
		pintBoxes = (TextInputLayout) findViewById(R.id.pintBoxesInputLayout);
		boxNips = (TextInputLayout) findViewById(R.id.boxNipsInputLayout);
		boxMinni = (TextInputLayout) findViewById(R.id.boxMinniInputLayout);

		// layout text retriving
		dbProgressBar = (ProgressBar) findViewById(R.id.progressBar3);
		unitNameE = (TextInputEditText) findViewById(R.id.unitName);
		vendNameE = (TextInputEditText) findViewById(R.id.vendName);
		brandType = (Spinner) findViewById(R.id.brandType);
		brandCat = (Spinner) findViewById(R.id.brandCat);
		chooseBrand = (Spinner) findViewById(R.id.chooseBrand);
		boxQuartsE = (TextInputEditText) findViewById(R.id.boxQuarts);
		pintBoxesE = (TextInputEditText) findViewById(R.id.pintBoxes);
		boxNipsE = (TextInputEditText) findViewById(R.id.boxNips);
		boxMinniE = (TextInputEditText) findViewById(R.id.boxMinni);
		selectedDateE = (TextInputEditText) findViewById(R.id.chooseDate);
		selectedDateE.requestFocus();

		// entire vend Details
		svendName = entireVendDetailsArray[6];
		svendId = entireVendDetailsArray[3];
		sunitName = entireVendDetailsArray[1];
		// The licence type at position 4 decides which brand-type list the first spinner offers,
		// further down.
		Vend_Licience_Type = entireVendDetailsArray[4];
		unitNameE.setText(sunitName);
		vendNameE.setText(svendName);
		// Unit and vend names are prefilled from the vend details and disabled, so these two
		// fields cannot be edited on this screen.
		vendName.setEnabled(false);
		unitNameE.setEnabled(false);

		final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.booxesorloose);
		RadioButton radioOption = (RadioButton) findViewById(radioGroup
				.getCheckedRadioButtonId());
		// Boxes mode is assumed from the start, whichever button the layout has checked, until the
		// radio listener reports a change.
		radioButtonS = "As Boxes";


		//////////////////////////////////////////////////////////////
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected
				RadioButton radioButtonSelected = (RadioButton) radioGroup.findViewById(checkedId);
				// The mode is taken from the button's visible text, so the submit branches below
				// only match while the labels read exactly "As Boxes" or "As Loose".
				radioButtonS = radioButtonSelected.getText().toString();

				// Only the hints change: the same four input fields hold box counts in one mode
				// and loose counts in the other. A later brandType or brandCat selection can
				// overwrite these hints again.
				if (radioButtonS.equals("As Boxes")) {
					boxQuarts.setHint("Quarts Boxes");
					pintBoxes.setHint("Pints Boxes");
					boxNips.setHint("Nips Boxes");
					boxMinni.setHint("Minni/CAN Boxes");

				} else if (radioButtonS.equals("As Loose")) {

					boxQuarts.setHint("Loose Quarts");
					pintBoxes.setHint("Loose Pints");
					boxNips.setHint("Loose Nips");
					boxMinni.setHint("Loose Minni/CAN");
				}
			}
		});


		/////////////////

		if(Vend_Licience_Type.equals("L2")){

			// Each known licence type loads the string-array resource of the same name into
			// brandType with the standard spinner layouts.
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, R.array.L2,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			brandType.setAdapter(adapter);

		}else if(Vend_Licience_Type.equals("L14_Urban")){

			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, R.array.L14_Urban,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			brandType.setAdapter(adapter);

		}else if(Vend_Licience_Type.equals("L14_Rural")){

			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, R.array.L14_Rural,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			brandType.setAdapter(adapter);

		}else if(Vend_Licience_Type.equals("L14_A")){

			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, R.array.L14_A,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			brandType.setAdapter(adapter);

		}else if(Vend_Licience_Type.equals("S1AA")){

			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					this, R.array.S1AA,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			brandType.setAdapter(adapter);

		}else{
			// Any other licence type leaves brandType without an adapter, and only a message is
			// printed.
			System.out.print("Not Possible"+Vend_Licience_Type);
		}



		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		Button btnView = (Button) findViewById(R.id.btnView);
		Button btnSend = (Button) findViewById(R.id.btnSend);

		// A static field on dbcallActivity, set before any request is started from this screen; it
		// is set again on each submit.
		dbcallActivity.typeofReciept = "RetailSale";

		// Submit or Update Listener
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checks run in order (date, brand type, category, brand), and the first
				// failure shows a toast and moves focus to that control. Each spinner check
				// compares the selection with its placeholder text. The date check blocks only
				// while the field holds a single space.
				if (selectedDateE.getText().toString().equals(" ")) {
					Toast.makeText(recieptRecording.this,
							"Date Can not be empty,kindly choose date form the calender..!!!", Toast.LENGTH_LONG).show();
					selectedDateE.requestFocus();

				}else if (brandType.getSelectedItem().toString().equals("Brand Type")) {
					Toast.makeText(recieptRecording.this, "Kindly Choose Brand Type from the Drop Down..!!!", Toast.LENGTH_LONG).show();
					brandType.requestFocus();
				}else if (brandCat.getSelectedItem().toString().equals("Brand Category")) {
					Toast.makeText(recieptRecording.this, "Kindly Choose Category from the Drop Down..!!!", Toast.LENGTH_LONG).show();
					brandCat.requestFocus();
				} else if (chooseBrand.getSelectedItem().toString().equals("Brand Name")) {
					Toast.makeText(recieptRecording.this, "Kindly Select Brand Name from the Drop Down..!!!", Toast.LENGTH_LONG).show();
					chooseBrand.requestFocus();
				} else {
					// Fields unused in the chosen mode, and empty inputs, are sent as "-", so all
					// eleven quantity arguments are non-empty strings.
					sbrandType = brandType.getSelectedItem().toString();
					schooseBrand = chooseBrand.getSelectedItem().toString();
					slooseMinni = "-";
					slooseNips = "-";
					sloosePints = "-";
					slooseQuarts = "-";
					// Brand code is type and brand joined by a hyphen, e.g. type "IMFL" and brand
					// "X" give "IMFL-X".
					String singlebrandNameCod = sbrandType + "-" + schooseBrand;

					// The vend id is sent as "<id>-<receiptBy>", for example "V1-Unit".
					svendId = entireVendDetailsArray[3] + "-" + receiptBy;
					dbProgressBar.setVisibility(View.VISIBLE);
					dbProgressBar.setIndeterminate(true);

					dbcallActivity.typeofReciept = "RetailSale";

					stodayDate = selectedDateE.getText().toString();

					// In boxes mode the four inputs go to the box values in order (quarts, pints,
					// nips, minis), and every loose value is "-".
					if (radioButtonS.equals("As Boxes"))
					{
						sboxQuarts = boxQuartsE.getText().toString();
						spintBoxes = pintBoxesE.getText().toString();
						sboxNips = boxNipsE.getText().toString();
						sboxMinni = boxMinniE.getText().toString();

						if (sboxQuarts.equals("")) {sboxQuarts = "-";}
						if (spintBoxes.equals("")) {spintBoxes = "-";}
						if (sboxNips.equals("")) {sboxNips = "-";}
						if (sboxMinni.equals("")) {sboxMinni = "-";}

						slooseMinni = "-";
						slooseNips = "-";
						sloosePints = "-";
						slooseQuarts = "-";
					}
					else if (radioButtonS.equals("As Loose"))
					{
						// In loose mode the same four inputs are read as loose quarts, pints, nips
						// and minis, and every box value becomes "-".
						slooseQuarts = boxQuartsE.getText().toString();
						sloosePints = pintBoxesE.getText().toString();
						slooseNips = boxNipsE.getText().toString();
						slooseMinni = boxMinniE.getText().toString();

						sboxMinni = "-";
						sboxNips = "-";
						spintBoxes = "-";
						sboxQuarts = "-";


						if (slooseQuarts.equals("")) {slooseQuarts = "-";}
						if (sloosePints.equals("")) {sloosePints = "-";}
						if (slooseNips.equals("")) {slooseNips = "-";}
						if (slooseMinni.equals("")) {slooseMinni = "-";}

					}
					// Thirteen arguments in fixed order: vend id with suffix, date, brand code,
					// four box values, four loose values, mode label, request name.
					new dbcallActivity(recieptRecording.this).execute(svendId, stodayDate,
							singlebrandNameCod, sboxQuarts, spintBoxes, sboxNips, sboxMinni,slooseQuarts,sloosePints,slooseNips,slooseMinni, radioButtonS, "dailyRecietsNew");

				}
			}

		});


		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The same single-space date check as submit guards Send.
				if (selectedDateE.getText().toString().equals(" ")) {
					Toast.makeText(recieptRecording.this, "kindly choose date form the calender..!!!", Toast.LENGTH_LONG).show();
					selectedDateE.requestFocus();
				} else {
					dbProgressBar.setVisibility(View.VISIBLE);
					dbProgressBar.setIndeterminate(true);
					// The raw vend id at position 3 is sent here without the receiptBy suffix that
					// submit adds.
					new dbcallActivity(recieptRecording.this).execute(entireVendDetailsArray[3], selectedDateE.getText().toString(), "Direct", "sendStock");
					// sendOwnerSMS starts a second request for the report after clearing
					// showReport, so that report is mailed rather than shown. finish() is then
					// called right after both tasks have been started.
					sendOwnerSMS();
					finish();

				}
			}

		});


		btnView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// View requests the dispatch report for the vend and date; with showReport still
				// true, the resulting PDF is opened on screen.
				if (selectedDateE.getText().toString().equals(" ")) {
					Toast.makeText(recieptRecording.this, "Kindly Select date from the Calender..!!!", Toast.LENGTH_LONG).show();
					selectedDateE.requestFocus();
				} else {
					stodayDate = selectedDateE.getText().toString();
					dbProgressBar.setVisibility(View.VISIBLE);
					dbProgressBar.setIndeterminate(true);
					new dbcallActivity(recieptRecording.this).execute(entireVendDetailsArray[3], stodayDate, "dispatchStockView");


				}
			}

		});


		final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year,
			                      int monthOfYear, int dayOfMonth) {
				// The placeholder text is replaced at once by the formatted date a few lines
				// below.
				selectedDateE.setText("choosing");
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				// DatePicker months are zero-based and Calendar uses the same numbering, so a
				// monthOfYear of 2 is written as month "03" in yyyy-MM-dd.
				sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

				selectedDateE.setText(sdf.format(myCalendar.getTime()));
				dateString = selectedDateE.getText().toString();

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
				// The picker opens at the calendar's current fields, which are today's date until
				// a date has been picked.
				new DatePickerDialog(recieptRecording.this, date, myCalendar
						.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();

			}

		});

		brandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
			                           long id) {
				System.out.println("Item Selected Is-->" + pos);
				// This also runs for the selection the spinner reports once its adapter is set,
				// which loads the first type's category list without any user action.
				spinnerValuebrandType = brandType.getSelectedItem().toString();
				System.out.println("Item spinnerValue Is-->kya uhua" + spinnerValuebrandType);

				// Each type loads a category list of the same name, relabels the four quantity
				// fields and enables or disables them. For example, "RTD" leaves only the first
				// field enabled.
				if (spinnerValuebrandType.equals("IMFL")) {

					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.IMFL,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					brandCat.setAdapter(adapter);
					boxQuarts.setHint("Quarts Boxes");
					pintBoxes.setHint("Pints Boxes");
					boxNips.setHint("Nips Boxes");;
					boxMinni.setHint("Miniature Boxes");

					boxQuartsE.setEnabled(true);
					pintBoxesE.setEnabled(true);
					boxNipsE.setEnabled(true);
					boxMinniE.setEnabled(true);
				}else if (spinnerValuebrandType.equals("CL")) {

					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.CL,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					brandCat.setAdapter(adapter);
					boxQuarts.setHint("Quarts Boxes");
					pintBoxes.setHint("Pints Boxes");
					boxNips.setHint("Nips Boxes");;
					boxMinni.setHint("Not Applicable");

					boxQuartsE.setEnabled(true);
					pintBoxesE.setEnabled(true);
					boxNipsE.setEnabled(true);
					boxMinniE.setEnabled(false);

				} else if (spinnerValuebrandType.equals("BEER")) {

					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.BEER,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					brandCat.setAdapter(adapter);

					boxQuarts.setHint("650 Ml");
					pintBoxes.setHint("CAN (500 ML)");
					boxNips.setHint("330 ML");
					boxMinni.setHint("Miniature Boxes");

					boxQuartsE.setEnabled(true);
					pintBoxesE.setEnabled(true);
					boxNipsE.setEnabled(true);
					boxMinniE.setEnabled(false);

				} else if (spinnerValuebrandType.equals("WINE")) {

					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.WINE,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					brandCat.setAdapter(adapter);

					boxQuarts.setHint("750 Ml");
					pintBoxes.setHint("650 ML");
					boxNips.setHint("375 ML");
					boxMinni.setHint("275 ML");

					boxQuartsE.setEnabled(true);
					pintBoxesE.setEnabled(true);
					boxNipsE.setEnabled(true);
					boxMinniE.setEnabled(true);

				} else if (spinnerValuebrandType.equals("CIDER")) {

					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.CIDER,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					brandCat.setAdapter(adapter);

					boxQuarts.setHint("650 Ml");
					pintBoxes.setHint("330 ML");
					boxNips.setHint("NA");
					boxMinni.setHint("NA");

					boxQuartsE.setEnabled(true);
					pintBoxesE.setEnabled(true);
					boxNipsE.setEnabled(false);
					boxMinniE.setEnabled(false);

				} else if (spinnerValuebrandType.equals("RTD")) {

					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.RTD,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					brandCat.setAdapter(adapter);

					boxQuarts.setHint("275 Ml");
					pintBoxes.setHint("NA");
					boxNips.setHint("NA");
					;
					boxMinni.setHint("NA");

					boxQuartsE.setEnabled(true);
					pintBoxesE.setEnabled(false);
					boxNipsE.setEnabled(false);
					boxMinniE.setEnabled(false);

				} else if (spinnerValuebrandType.equals("OTHERS")) {

					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.OTHERS,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// "OTHERS" only swaps the category list, so hints and enabled states stay as
					// the previous type left them.
					brandCat.setAdapter(adapter);

				} else if (spinnerValuebrandType.equals("Brand Type")) {

					// Choosing the placeholder resets both dependent spinners to their placeholder
					// arrays, so the submit checks fail until real choices are made.
					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.brandCategory,
							android.R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					brandCat.setAdapter(adapter);

					ArrayAdapter<CharSequence> adapterBN = ArrayAdapter.createFromResource(
							recieptRecording.this, R.array.brandName,
							android.R.layout.simple_spinner_item);
					adapterBN.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					chooseBrand.setAdapter(adapterBN);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		brandCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
			                           long id) {
				// Get select item
				System.out.println("Item Selected Is-->" + pos);
				// Position 0 is skipped, so the first entry of a category list starts no brand
				// lookup.
				if (pos > 0) {
					spinnerValuebrandCat = brandCat.getSelectedItem().toString();
					// Static flag on dbcallActivity, set to "False" before the brand request is
					// started.
					dbcallActivity.sale = "False";

					dbProgressBar.setVisibility(View.VISIBLE);
					dbProgressBar.setIndeterminate(true);
					// The brand list for this vend, type and category is requested;
					// spinnerValuebrandType must already hold the type chosen in the first
					// spinner.
					new dbcallActivity(recieptRecording.this).execute(entireVendDetailsArray[3],
							spinnerValuebrandType, spinnerValuebrandCat, "getSelectedBrands");

					// The category sets the four hints last, after the brand-type listener;
					// categories not listed here keep the hints that listener set.
					switch (spinnerValuebrandCat) {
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

						case "Honey":
							boxQuarts.setHint("1 KG");
							pintBoxes.setHint("500 Gms");
							boxNips.setHint("250 Gms");
							boxMinni.setHint("Not Applicable");


							break;

						case "Murabba":
							boxQuarts.setHint("1 KG");
							pintBoxes.setHint("500 GMS");
							boxNips.setHint("Not Applicable");
							boxMinni.setHint("Not Applicable");

							break;

						case "Green Tea":
							boxQuarts.setHint("1 KG");
							pintBoxes.setHint("500 Gms");
							boxNips.setHint("275 Gms");
							boxMinni.setHint("250 Gms");

							break;

						case "OIL":
							boxQuarts.setHint("1 Liter");
							pintBoxes.setHint("500 ML");
							boxNips.setHint("200 Ml");
							boxMinni.setHint("Not Applicable");

							break;

						case "JAM":
							boxQuarts.setHint("1 KG");
							pintBoxes.setHint("500 Gms");
							boxNips.setHint("420 Gms");
							boxMinni.setHint("300 Gms");

							break;

						case "TIN Pack":
							boxQuarts.setHint("1 KG");
							pintBoxes.setHint("500 Gms");
							boxNips.setHint("Not Applicable");
							boxMinni.setHint("Not Applicable");

							break;

						case "Huka and Assecories":
							boxQuarts.setHint("BIG");
							pintBoxes.setHint("SHOT");
							boxNips.setHint("Not Applicable");
							boxMinni.setHint("Not Applicable");

							break;


						case "Kashmiri Products":
							boxQuarts.setHint("500 Gms");
							pintBoxes.setHint("250 Gms");
							boxNips.setHint("10 Gms");
							boxMinni.setHint("5 Gms");

							break;

						case "Concentrate":
							boxQuarts.setHint("7 KG");
							pintBoxes.setHint("2.5 KG");
							boxNips.setHint("1 KG");
							boxMinni.setHint("700 Gms");

							break;

						case "Chocolate":
							boxQuarts.setHint("500 Gms");
							pintBoxes.setHint("200 Gms");
							boxNips.setHint("100 Gms");
							boxMinni.setHint("65 Gms");

							break;

						case "Fruit Barfi":
							boxQuarts.setHint("400 Gms");
							pintBoxes.setHint("125 Gms");
							boxNips.setHint("Not Applicable");
							boxMinni.setHint("Not Applicable");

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

						case "Candey All":
							System.out.println("sada tere to bager");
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


						case "Herbal Product":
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


						// Matches only a category literally named "Default"; it is not a switch
						// default branch.
						case "Default":
							boxQuarts.setHint("Quart Rate");
							pintBoxes.setHint("Pint Rate");
							boxNips.setHint("Nip Rate");
							boxMinni.setHint("Minnitaure Rate");

							break;
					}


				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}



	// Builds the dispatch report PDF, then shows it or mails it to the owner
	public void viewDispatchStock(String reportString) throws FileNotFoundException, DocumentException
	{
		// Expected shape: "count!row@row@...", each row holding at least 13 '#'-separated fields.
		// For example, "2!r1@r2" yields two table rows.
		System.out.println("reportString---->>"+reportString);
		isReportCompleted = false;
		dbProgressBar.setVisibility(View.INVISIBLE);
		dbProgressBar.setIndeterminate(false);
		String[] searchDetails = reportString.split("!");
		String count = searchDetails[0];

		String orderDetails = searchDetails[1];
		// 11×17-inch page with 20-point margins on every side.
		Document document = new Document(PageSize._11X17, 20, 20, 20, 20);

		try {
			verifyStoragePermissions(this);
			int i = 0;
			SimpleDateFormat today = new SimpleDateFormat("ddMMyyyy");
			// E.g. vend name "Shop" and date string "D" give "ShopD-StockDispatch.pdf".
			targetPdf = svendName+stodayDate+"-"+"StockDispatch.pdf";
			// openFileOutput writes under getFilesDir(), which is where viewPDF and the mail
			// branch look the file up by the same name.
			FileOutputStream fOut = openFileOutput(targetPdf,MODE_PRIVATE);

			// The writer must be attached before document.open(), or no bytes reach the file.
			PdfWriter.getInstance(document,fOut);



			document.open();
			// CREATE A TABLE FOR THE HEADER
			PdfPTable headerTbl = new PdfPTable(3);
			// Three borderless cells across the top: a greeting line, the unit and vend names, and
			// the generation and report dates.
			headerTbl.setWidthPercentage(100);

			// FIRST CELL OF THE HEADER TABLE

			cell = new PdfPCell();
			cell.setBorder(0);
			System.out.println("Yaha Tak Agaya");

Font boldFont = new Font(Font.FontFamily.HELVETICA,12,Font.BOLD);
Font boldFont1 = new Font(Font.FontFamily.HELVETICA,10,Font.BOLD);
			cell.addElement(new Paragraph("On Namah Narayan...!!!"));
			headerTbl.addCell(cell);

			//VendName

			cell = new PdfPCell();
			cell.setBorder(0);
			cell.addElement(new Paragraph("####Dispatch Details - Report####",boldFont));
			cell.addElement(new Paragraph("Unit Name : "+sunitName,boldFont));
			cell.addElement(new Paragraph("Vend Name : "+svendName,boldFont));
			cell.addElement(new Paragraph("####Dispatch Details - Report####",boldFont));
			headerTbl.addCell(cell);

			//DATE

			cell = new PdfPCell();
			cell.setBorder(0);
			cell.addElement(new Paragraph(" Generate Date : "+ Calendar.getInstance().getTime()));
			cell.addElement(new Paragraph(" Report For Date : "+ stodayDate));
			headerTbl.addCell(cell);

			// The header table is wrapped in a one-column table, and that table is then placed in
			// a full-width, grey, 13-column cell of the main table.
			PdfPTable table1 = new PdfPTable(1);

			table1.setWidthPercentage(100);
			cell = new PdfPCell();
			cell.setColspan(1);
			cell.addElement(headerTbl);
			table1.addCell(cell);
String tableCols = "13";
			System.out.println("tableCols-->"+tableCols);
			// CREATE A TABLE FOR THE DISPATCH DETAILS
			PdfPTable table = new PdfPTable(13);
			table.setWidthPercentage(100);

			// CREATE THE CELL THAT HOLDS THE HEADER TABLE
			cell = new PdfPCell();
			cell.setBackgroundColor(myColor);
			cell.setColspan(13);
			cell.addElement(table1);
			table.addCell(cell);
			// Relative widths: the brand name gets 4 parts, status and pass number 2 each, and
			// every other column 1.
			table.setWidths(new float[] { 1,1,4,1,1,1,1,1,1,1,1,2,2});

			cell = new PdfPCell(new Phrase("Stock Dispatch Report.!!!",boldFont));
			cell.setColspan(13);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell);

			cell1 = new PdfPCell(new Phrase("#",boldFont));
			cell1.setBackgroundColor(myColor);
			cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell1);

			cell2 = new PdfPCell(new Phrase("Type",boldFont));
			cell2.setBackgroundColor(myColor);
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell2);


			cell2 = new PdfPCell(new Phrase("Brand Name",boldFont));
			cell2.setBackgroundColor(myColor);
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell2);

			// Each size title spans its boxes column and its loose column, so the title row still
			// adds up to 13 cells.
			cell2 = new PdfPCell(new Phrase("Quarts(B/L)",boldFont));
			cell2.setColspan(2);
			cell2.setBackgroundColor(myColor);
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell2);

			cell3 = new PdfPCell(new Phrase("Pints(B/L)",boldFont));
			cell3.setColspan(2);
			cell3.setBackgroundColor(myColor);
			cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell3);

			cell5 = new PdfPCell(new Phrase("Nips(B/L)",boldFont));
			cell5.setColspan(2);
			cell5.setBackgroundColor(myColor);
			cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell5);

			cell6 = new PdfPCell(new Phrase("Mini(B/L)",boldFont));
			cell6.setColspan(2);
			cell6.setBackgroundColor(myColor);
			cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell6);

			cell7 = new PdfPCell(new Phrase("Dispatch Status",boldFont));
			cell7.setBackgroundColor(myColor);
			cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell7);

			cell7 = new PdfPCell(new Phrase("Pass Number",boldFont));
			cell7.setBackgroundColor(myColor);
			cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell7);

			System.out.println("report starting");
			String[] vendOrderString = new String[Integer.parseInt(count)];
			// one row per '@'-separated entry, fields separated by '#'
			while (i < Integer.parseInt(count)) {
				// Row i is entry i of the '@' split, so count must not exceed the number of
				// entries.
				String[] vendOrderDetails = orderDetails.split("@");
				System.out.println("singleBrandString-->>>" + vendOrderDetails[i]);


				// Field map: 0 type, 1 brand, 2/6 quarts boxes/loose, 3/7 pints, 4/8 nips, 5/9
				// minis, 10 status code, 11 pass number.
				String[] singleBrandString = vendOrderDetails[i].split("#");



				cell = new PdfPCell(new Phrase(String.valueOf(i+1),boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				cell = new PdfPCell(new Phrase(singleBrandString[0],boldFont1));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				cell = new PdfPCell(new Phrase(singleBrandString[1],boldFont1));
				cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);


				cell = new PdfPCell(new Phrase(singleBrandString[2],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				// Empty loose values print as "-", but empty box values are printed as they
				// arrive.
				if(singleBrandString[6].equals(""))
				{
					singleBrandString[6] = "-";
				}
				cell = new PdfPCell(new Phrase(singleBrandString[6],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				cell = new PdfPCell(new Phrase(singleBrandString[3],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				if(singleBrandString[7].equals(""))
				{
					singleBrandString[7] = "-";
				}
				cell = new PdfPCell(new Phrase(singleBrandString[7],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				cell = new PdfPCell(new Phrase(singleBrandString[4],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);


				if(singleBrandString[8].equals(""))
				{
					singleBrandString[8] = "-";
				}
				cell = new PdfPCell(new Phrase(singleBrandString[8],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);


				cell = new PdfPCell(new Phrase(singleBrandString[5],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				if(singleBrandString[9].equals(""))
				{
					singleBrandString[9] = "-";
				}
				cell = new PdfPCell(new Phrase(singleBrandString[9],boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				// field 10 is the dispatch status code, field 11 the pass number
				String statusData ="";
				String statusData1 = "";
				// I→Preparing with pass "TBD"; T, F, A, B and R map to their labels and take the
				// pass number from field 11. Any other code leaves both cells empty.
				if(singleBrandString[10].equals("I"))
				{
					statusData ="Preparing";
					statusData1 = "TBD";
				}
				else if(singleBrandString[10].equals("T"))
				{
					statusData ="In Transit";
					statusData1 = singleBrandString[11];
					String dateData = singleBrandString[12];
				}
				else if(singleBrandString[10].equals("F"))
				{
					statusData ="Received at Vend";
					statusData1 = singleBrandString[11];
					String dateData = singleBrandString[12];
				}
				else if(singleBrandString[10].equals("A"))
				{
					statusData ="Under Indent";
					statusData1 = singleBrandString[11];
					String dateData = singleBrandString[12];
				}else if(singleBrandString[10].equals("B"))
				{
					statusData ="Indent Submitted";
					statusData1 = singleBrandString[11];
					String dateData = singleBrandString[12];
				}
				else if(singleBrandString[10].equals("R"))
				{
					statusData ="Rejected";
					statusData1 = singleBrandString[11];
					String dateData = singleBrandString[12];
				}

				cell = new PdfPCell(new Phrase(statusData,boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				cell = new PdfPCell(new Phrase(statusData1,boldFont1));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(cell);

				i++;

			}

			// Footer note in its own 13-column table, nested in one full-width cell of the main
			// table.
			PdfPTable table3 = new PdfPTable(13);

			table3.setWidthPercentage(100);

			cell = new PdfPCell(new Paragraph(
					"This is a system generated report,please report any Error in FeedBack Section..!!"));
			cell.setColspan(13);

			table3.addCell(cell);

			cell = new PdfPCell();
			cell.setColspan(13);
			cell.addElement(table3);
			table.addCell(cell);



			document.add(table);
			document.addAuthor("Report Author");
			System.out.println("Yaha Tak Agaya2");

			// On the on-screen path, the document is closed by the finally block after viewPDF has
			// been started.
			if(showReport) {
				viewPDF(targetPdf);
				isReportCompleted = true;
			}else
			{
				System.out.println("fileO---->>"+fileO);
				// The mail carries the report just written, finished before it goes.
				fileO = new File(getFilesDir(), targetPdf);
				document.close();
				// Recipient is position 15 and addressee position 16; the body names the unit (1),
				// the vend (6), the sender (2) and the receiving person (8).
				new sendEmailSMTPAttachment(recieptRecording.this, entireVendDetailsArray[15],
						"VendAntic-Stock Dispatched", "Dear "+entireVendDetailsArray[16]+":\n\n" + "Stock has been dispatched from the Unit name :"+entireVendDetailsArray[1]+" to Vend Name :"+entireVendDetailsArray[6]+" by "+entireVendDetailsArray[2]+" as per the attachment.\n" +
						"Kindly pursue with "+entireVendDetailsArray[8]+" to receive the Same in his/her Vend login.\n\n" +
						"Regards\n" +
						"Team VendAntic.\n\nKindly Explore New Features at https://play.google.com/store/apps/details?id=com.welrara.myexcise", fileO).execute();

			}
		} catch (DocumentException e) {
			Log.e("PDFCreator", "DocumentException:" + e);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including after an exception, so the document is closed once the
			// method ends.
			document.close();
		}

	}



	/**
	 * Opens a file from the app's private files directory in an external PDF viewer, sharing it
	 * through a content URI with temporary read and write grants.
	 */
	void viewPDF(String pdfPath) {

		 fileO = new File(getFilesDir(), pdfPath);

		System.out.println("fileO-->>"+fileO);

		// The authority is the package name plus ".provider" and must match a FileProvider
		// declared in the manifest, or getUriForFile throws IllegalArgumentException.
		Uri uriPdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", fileO);
		System.out.println("uriPdfPath-->>"+uriPdfPath);

		Log.d("pdfPath", "" + uriPdfPath);

		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Putting the URI in ClipData as well as in the data lets the grant flags reach the
		// receiving app.
		pdfIntent.setClipData(ClipData.newRawUri("", uriPdfPath));
		pdfIntent.setDataAndType(uriPdfPath, "application/pdf");
		pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


		// If no installed app handles PDFs, the exception is only printed and the report stays
		// unopened.
		try {
			System.out.println("file path--->>> "+uriPdfPath);
			startActivity(pdfIntent);
			System.out.println("It Means Opend");
		} catch (ActivityNotFoundException e) {
			System.out.println("Exception is-->>"+e);
		}
	}

	/**
	 * Asks for storage access only when write permission is missing. The request is asynchronous,
	 * so the caller goes on writing its file without waiting for the answer.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					activity,
					PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE
			);
		}
	}



	private void callDB()
	{
	}

	/**
	 * Clears showReport first, so the report that the "dispatchStockView" request produces is
	 * mailed and not opened. It uses the same vend id and date as the View button.
	 */
	public void sendOwnerSMS(){
		showReport = false;
		stodayDate = selectedDateE.getText().toString();
		new dbcallActivity(recieptRecording.this).execute(entireVendDetailsArray[3], stodayDate, "dispatchStockView");
	}


	public void sendSMS(){}




}
