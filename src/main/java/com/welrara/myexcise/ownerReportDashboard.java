/*
 * Builds the owner or unit reports menu, starts report requests from it, and renders a fetched
 * details string into a PDF table that is then opened in an external viewer. onCreate reads the
 * profile array and user type from the launching Intent, fills a one-column RecyclerView with
 * seven fixed report entries and maps each tapped position to a background request, another
 * activity or a Toast. myEMPReport receives an '@'-separated string of '#'-separated records,
 * writes a PDF into the app's private files directory under a derived name, and hands that name to
 * viewPDF. viewPDF exposes the file through a FileProvider URI with read grants. The static flags
 * unitVendReport and vatStatemets outlive any single instance and are set from user type and the
 * tapped entry.
 */
package com.welrara.myexcise;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrara.OnRecyclerClickListener;
import com.welrara.bottomNavigationUtility;
import com.welrara.ownerReportPOJO;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Android creates this activity through the no-argument constructor; the click handler, PDF
 * builders and viewer all read the profile array and userType captured in onCreate.
 */
public class ownerReportDashboard extends AppCompatActivity {
    private ShareActionProvider shareActionProvider;
    String[] unitDetailsStringSplit,unitDetailsStringSplitArray,vendDetailsStringSplit,vendDetailsStringSplitArray;
    private String vendDetailsString;
    private String mobile;
    private String password;
    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * verifyStoragePermissions asks for these with the request code REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Image bgImage;
    private PdfPCell cell;
    /**
     * Header cells reused by both PDF layouts; each call to myEMPReport overwrites them, so they
     * hold no state between reports.
     */
    private  PdfPCell cell1,cell2,cell3,cell4,cell5,cell6,cell7,cell8,cell9,cell10,cellN,cellP, cellQ, cellM, cellV;
    /**
     * Grey fill used for every header cell and banner cell in both PDF layouts.
     */
    BaseColor myColor = WebColors.getRGBColor("#9E9E9E");
    BaseColor myColor1 = WebColors.getRGBColor("#757575");
    private Context context;
    private RecyclerView recyclerView;

    /**
     * Shared by reference with recyclerViewAdapter, so entries added here appear in the list once
     * the adapter is notified.
     */
    private ArrayList<ownerReportPOJO> mArrayList = new ArrayList<>();

    private showOwnerReportAdapter recyclerViewAdapter;
    AdView mAdView;
    private String[] splitProfileRecieved;
    RecyclerView listView;
    Parcelable state;
    private BottomNavigationView bottomNavigation;
    String userType;
    String[] combinedUnitVendDetails;

    /**
     * Static, so it is shared by every instance and keeps its last value across activity launches;
     * onCreate sets "No" for an owner and "Yes" for a unit, and entries 5 and 6 are enabled only
     * on "No".
     */
    static String unitVendReport ="";
    /**
     * Static flag set to "No" when entry 1 starts a unit fetch and to "Yes" when entry 6 does, so
     * it records which entry issued the latest "getUnit" request.
     */
    static String vatStatemets ="No";

    public ownerReportDashboard() {

    }

    /**
     * Only this constructor stores a Context; the framework path through the no-argument
     * constructor leaves context null.
     */
    public ownerReportDashboard(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A VmPolicy built with no detections replaces the process VM policy, so none of the
        // VM-level StrictMode checks are active for the rest of the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_report_dashboard);
        listView = findViewById(R.id.topLevel);
        // getExtras() returns null when the Intent carries no extras, so a launch without
        // "splitProfileRecieved" and "userType" fails here with a NullPointerException.
        final Bundle bundle = getIntent().getExtras();
        String[] splitProfileRecieved = bundle.getStringArray("splitProfileRecieved");
        this.splitProfileRecieved = splitProfileRecieved;
        userType= bundle.getString("userType");
       // Any userType other than "owner" or "unit" leaves unitVendReport at whatever value a
       // previous launch stored.
       if(userType.equals("owner")){
           unitVendReport ="No";
        }
       else if(userType.equals("unit")){
                unitVendReport = "Yes";
       }
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.topLevel);
        // Click positions follow the insertion order in prepareMasterHeadingReports: 0 My
        // Employees, 1 Daily Vend Report, 2 Stock Position, 3 Daily Collection, 4 Quota, 5 Licence
        // Fee, 6 Excise Statements; reordering that list changes what each tap does.
        recyclerViewAdapter = new showOwnerReportAdapter(mArrayList, new OnRecyclerClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, int data) {
                // The vend identifier comes from a different profile slot per role: index 6 for an
                // owner and index 10 for a unit; with another userType it stays empty and is still
                // sent.
                if(position==0){
                    Toast.makeText(ownerReportDashboard.this, "Please wait ,your report is being prepared..!!!",Toast.LENGTH_LONG).show();
                    ownerDashboard.callType ="reports";
                    String vendId="";
                    if(userType.equals("owner")) {
                          vendId = splitProfileRecieved[6];
                    }   else if(userType.equals("unit")){
                          vendId = splitProfileRecieved[10];
                    }
                    dbcallActivity getRequestTask = new dbcallActivity(ownerReportDashboard.this);
                    // The request array is positional: vend id, role, then the "myEmp" tag as its
                    // third element.
                    String[] someStrings2 = {vendId, userType, "myEmp"};
                    getRequestTask.execute(someStrings2);

                }

                // Owners send a five-element "getUnit" request whose firm label joins profile
                // slots 1 and 6 with a dash, for example "FirmA" and "V12" give "FirmA-V12"; units
                // send a seven-element request with the "getVends" tag last.
                if(position==1){
                    Toast.makeText(ownerReportDashboard.this, "Please Wait While Your Details Are Being Fetched...!!!",Toast.LENGTH_LONG).show();
                    if(userType.equals("owner")) {
                        ownerDashboard.callType ="reports";
                        // Reset to "No" so the latest unit fetch is not treated as an Excise
                        // Statements request left over from entry 6.
                        vatStatemets="No";
                        String ownerId =splitProfileRecieved[4];
                        String onwerName =splitProfileRecieved[5];
                        String firmName =splitProfileRecieved[1]+"-"+splitProfileRecieved[6];
                        String firmKey =splitProfileRecieved[2];
                        String someStrings2[]={ownerId,onwerName,"getUnit",firmName,firmKey};
                        dbcallActivity getRequestTask = new dbcallActivity(ownerReportDashboard.this);
                        getRequestTask.execute(someStrings2);

                    } else if(userType.equals("unit")){
                        String unitId =splitProfileRecieved[11];
                        String unitKey = splitProfileRecieved[10];
                        String onwerName =splitProfileRecieved[5];
                        String ownerId =splitProfileRecieved[0];
                        String firmName =splitProfileRecieved[1];
                        String firmKey =splitProfileRecieved[2];
                        String unitName =splitProfileRecieved[4];
                        ownerDashboard.callType ="reports";
                        vatStatemets="No";
                        System.out.println("Calltype is for unit-->>"+ownerDashboard.callType);
                        dbcallActivity getRequestTask = new dbcallActivity(ownerReportDashboard.this);
                        // Order matters to the receiver: unit id, unit key, owner id, firm name,
                        // firm key, unit name, then the tag; note that owner id here is slot 0,
                        // not slot 4 as in the owner branch.
                        String someStrings2[] = {unitId,unitKey,ownerId,firmName,firmKey,unitName,"getVends"};
                        getRequestTask.execute(someStrings2);
                    }

                }
                // Entries 2 to 4 need no role check and simply forward the whole profile array to
                // their own activity.
                if(position==2){
                    Intent i  = new Intent(ownerReportDashboard.this, stockPosition.class);
                    i.putExtra("splitProfileRecieved", splitProfileRecieved);
                    startActivity(i);
                }
                if(position==3){
                    Intent i  = new Intent(ownerReportDashboard.this, dailyCollectionReport.class);
                    i.putExtra("splitProfileRecieved", splitProfileRecieved);
                    startActivity(i);
                }
                if(position==4){
                    Intent i  = new Intent(ownerReportDashboard.this, quotaReport.class);
                    i.putExtra("splitProfileRecieved", splitProfileRecieved);
                    startActivity(i);
                }
                if(position==5){
                    // Gated on the static flag rather than userType, so it reflects the role set
                    // in the latest onCreate.
                    if(unitVendReport.equals("No")) {
                        Intent i = new Intent(ownerReportDashboard.this, licienseFeeReport.class);
                        i.putExtra("splitProfileRecieved", splitProfileRecieved);
                        startActivity(i);
                    }else {
                        Toast.makeText(ownerReportDashboard.this, "Liciense Fee Reports are Visible under Owner Login Only..!!!",Toast.LENGTH_LONG).show();
                    }
                }
                if(position==6){

                        // Same "getUnit" request as the owner branch of entry 1, differing only in
                        // setting vatStatemets to "Yes" before it is sent.
                        if(unitVendReport.equals("No")){
                            Toast.makeText(ownerReportDashboard.this, "please wait while we fetch your Unit Details..!!!",Toast.LENGTH_LONG).show();
                            ownerDashboard.callType ="reports";
                            vatStatemets="Yes";
                            System.out.println("calltypeOwner--->>"+ownerDashboard.callType);
                            String ownerId =splitProfileRecieved[4];
                            String onwerName =splitProfileRecieved[5];
                            String firmName =splitProfileRecieved[1]+"-"+splitProfileRecieved[6];
                            String firmKey =splitProfileRecieved[2];
                            String someStrings2[]={ownerId,onwerName,"getUnit",firmName,firmKey};
                            dbcallActivity getRequestTask = new dbcallActivity(ownerReportDashboard.this);
                            getRequestTask.execute(someStrings2);
                        }
                        else {
                            Toast.makeText(ownerReportDashboard.this, "Excise Statements are Visible under Owner Login Only..!!!",Toast.LENGTH_LONG).show();

                        }

                }
            }
        });
        // A span count of 1 makes the grid a single vertical column, one card per report.
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.setAdapter(recyclerViewAdapter);
        // Runs after setAdapter so the notifyDataSetChanged inside it refreshes an attached
        // adapter.
        prepareMasterHeadingReports();
    }

    /**
     * Appends the seven report entries in the fixed order the click handler's position checks
     * depend on; calling it twice would duplicate them and shift nothing, since positions 7 to 13
     * are ignored.
     */
    private void prepareMasterHeadingReports() {
        ownerReportPOJO reports = new ownerReportPOJO("My Employees","Report Showing Deatils of the employees working in each Vend or Unit",R.drawable.allatoneplace);
        mArrayList.add(reports);
         reports = new ownerReportPOJO("Daily Vend Report","Online Parcha For Each Vend for Any Date.",R.drawable.allatoneplace);
        mArrayList.add(reports);
        reports = new ownerReportPOJO("Stock Position","Stock Position Under Each Unit/Vend.",R.drawable.allatoneplace);
        mArrayList.add(reports);
         reports = new ownerReportPOJO("Daily Collection","Total Collection for any Vend for Any Date",R.drawable.allatoneplace);
        mArrayList.add(reports);
        reports = new ownerReportPOJO("Quota Reports","Report Showing Details of the Quota Sale Out in each Vend",R.drawable.allatoneplace);
        mArrayList.add(reports);
         reports = new ownerReportPOJO("Licence Fee Report","Report Showing all the Licence Fee's deposited.",R.drawable.allatoneplace);
        mArrayList.add(reports);
        reports = new ownerReportPOJO("Excise Statements","Month Wise /Date Wise Excise Statements",R.drawable.allatoneplace);
        mArrayList.add(reports);

        // Required because the adapter was built on the list before any items were added.
        recyclerViewAdapter.notifyDataSetChanged();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            // This is the app's own R.id.home, not android.R.id.home, so it only matches a menu
            // item declared with that id.
            case R.id.home:
                finish();


                break;

            // Returning false lets the framework pass unhandled items to other handlers.
            default:
                return false;
        }
        return true;

    }
    /**
     * Initialised as a field so it already exists when onCreate registers it; all routing is
     * delegated to bottomNavigationUtility with the bar itself.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return bottomNavigationUtility.handleNavigationItemSelected(item, bottomNavigation);
        }
    };

   /**
    * Renders vendDetails as a PDF for an owner (employee report, 7 columns) or a unit (vend
    * details, 10 columns); any other userType does nothing. Exceptions inside either branch are
    * logged or printed, not rethrown.
    */
   public  void myEMPReport(String vendDetails) throws FileNotFoundException, DocumentException {
       String vendCount="";

       if(userType.equals("owner")){
           String str = vendDetails;
           // Each '@' piece is one record and each '#' piece a field; an empty vendDetails yields
           // one empty record, so reading field 4 throws ArrayIndexOutOfBoundsException, which is
           // outside the try and reaches the caller.
           String[] arrOfStr = str.split("@");
           for (int a = 0; a< arrOfStr.length ;a++){
               // After this loop combinedUnitVendDetails and vendCount both come from the last
               // record, and vendCount sets how many rows the table below gets.
               combinedUnitVendDetails = arrOfStr[a].split("#");
                vendCount= combinedUnitVendDetails[4];

           }

           // 11x17 inch page with 20-point margins on all four sides.
           Document document = new Document(PageSize._11X17, 20f, 20f, 20f, 20f);
           try {
               // requestPermissions only shows the prompt and returns at once, so the PDF is
               // written whether or not the user grants access.
               verifyStoragePermissions(this);
               SimpleDateFormat dteFrmt = new SimpleDateFormat("ddMMyyyy");
                  // Name comes from the last record's fields 1 and 2, with path separators in
                  // field 2 swapped for underscores so it stays a plain file name; fields "Owner"
                  // and "Firm/A" give "Owner-Firm_A-myEmployees.pdf".
                  String fileName= combinedUnitVendDetails[1]+"-"+combinedUnitVendDetails[2].replace(File.separatorChar, '_')+"-"+"myEmployees.pdf";
                 // MODE_PRIVATE writes into getFilesDir(), the same directory viewPDF resolves the
                 // name against, and replaces any earlier file of that name.
                 PdfWriter writer = PdfWriter.getInstance(document,openFileOutput(fileName,MODE_PRIVATE));
                 document.open();
               // Three-column banner: greeting, title with owner and firm, and generation time; it
               // is wrapped in a one-column table and then placed in a full-width grey cell of the
               // main table.
               PdfPTable table = new PdfPTable(3);
               table.setWidthPercentage(100);
               cell = new PdfPCell();
               cell.setBorder(Rectangle.NO_BORDER);
               Bitmap bitmap=(((BitmapDrawable)getResources().getDrawable(R.drawable.anyvends)).getBitmap());
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               bitmap.compress(Bitmap.CompressFormat.PNG,100,stream);
               byte[] bytes = stream.toByteArray();
                System.out.println(("Yaha Tak Agaya"));
               try {
                   bgImage = Image.getInstance(bytes);
                   cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                   table.addCell(cell);
                   cell = new PdfPCell();
                   cell.setBorder(Rectangle.NO_BORDER);
                   cell.addElement(new Paragraph("###My Employees Detail Report###"));
                   cell.addElement(new Paragraph("Owner Name : "+combinedUnitVendDetails[1]));
                   cell.addElement(new Paragraph("Firm Name : "+combinedUnitVendDetails[2]));
                   cell.addElement(new Paragraph("###My Employees Detail Report###"));
                   table.addCell(cell);
                   cell = new PdfPCell();
                   cell.setBorder(Rectangle.NO_BORDER);
                   cell.addElement(new Paragraph(" Report Generate Date : "+ Calendar.getInstance().getTime()));
                   table.addCell(cell);
                   PdfPTable newTable = new PdfPTable(1);
                   newTable.setWidthPercentage(100);
                   cell  = new PdfPCell();
                   cell.setColspan(1);
                   cell.addElement(table);
                   newTable.addCell(cell);
                   // Relative widths 1:2:2:2:2:2:2 sum to 13, so Sr.No gets about 7.7% of the
                   // width and each other column about 15.4%.
                   table  = new PdfPTable(7);
                   table.setWidthPercentage(100);
                   table.setWidths(new float[]{ 1, 2,2,2,2,2,2});
                   cell  = new PdfPCell();
                   cell.setBackgroundColor(myColor);
                   cell.setColspan(7);
                   cell.addElement(newTable);
                   table.addCell(cell);
                   cell  = new PdfPCell(new Phrase("Om Namah Shivaya...!!!"));
                   cell.setColspan(7);
                   table.addCell(cell);
                   System.out.println("Om Namah Shivaya...!!!");
                   cell1  = new PdfPCell(new Phrase("Sr.No"));
                   cell2  = new PdfPCell(new Phrase("Unit Name"));
                   cell3  = new PdfPCell(new Phrase("Unit Head Name"));
                   cell4  = new PdfPCell(new Phrase("Unit Head Mobile"));
                   cell5  = new PdfPCell(new Phrase("Vend Name"));
                   cell6  = new PdfPCell(new Phrase("Vend SalesMan Name"));
                   cell7  = new PdfPCell(new Phrase("Vend SalesMan Mobile"));
                   //Coloured Heading
                   cell1.setBackgroundColor(myColor);
                   cell2.setBackgroundColor(myColor);
                   cell3.setBackgroundColor(myColor);
                   cell4.setBackgroundColor(myColor);
                   cell5.setBackgroundColor(myColor);
                   cell6.setBackgroundColor(myColor);
                   cell7.setBackgroundColor(myColor);
                   //Cell Allignment
                   cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                   table.addCell(cell1);// Sr. NO
                   table.addCell(cell2);
                   table.addCell(cell3);
                   table.addCell(cell4);
                   table.addCell(cell5);
                   table.addCell(cell6);
                   table.addCell(cell7);

                    // i counts output rows up to vendCount while j walks the records separately,
                    // because a unit with salesmen consumes one record per salesman.
                    int i =0,j=0;
                   while (i<Integer.parseInt(vendCount)){
                       cell  = new PdfPCell(new Phrase(String.valueOf(i+1)));
                       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                       cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                         table.addCell(cell);
                         // Once j passes the last record the row gets only its Sr.No cell and no
                         // data cells.
                         if(j<arrOfStr.length){
                           combinedUnitVendDetails = arrOfStr[j].split("#");
                             cell  = new PdfPCell(new Phrase(combinedUnitVendDetails[6]));
                             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                             table.addCell(cell);
                             cell  = new PdfPCell(new Phrase(combinedUnitVendDetails[7]));
                             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                             table.addCell(cell);
                             cell  = new PdfPCell(new Phrase(combinedUnitVendDetails[8]));
                             cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                             cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                             table.addCell(cell);
                             // Detail about the sales Man
                             String VCount = combinedUnitVendDetails[9];
                             String countSalesMan = combinedUnitVendDetails[10];
                             if(Integer.parseInt(countSalesMan)>0){
                                 String[] salesManName = new String[Integer.parseInt(countSalesMan)];
                                 String[] salesManMobile = new String[Integer.parseInt(countSalesMan)];
                                 String[] salesManAddress = new String[Integer.parseInt(countSalesMan)];

                                 // Each salesman takes fields 11 to 13 from its own record,
                                 // starting with the unit record itself; with countSalesMan 2 and
                                 // j at 0, record 0 and record 1 are read and j ends at 2, ready
                                 // for the next row.
                                 for (int k =0 ; k< Integer.parseInt(countSalesMan);k++){
                                     salesManName[k] = combinedUnitVendDetails[11];
                                     salesManMobile[k] = combinedUnitVendDetails[12];
                                     salesManAddress[k] = combinedUnitVendDetails[13];
                                     // At the last record j stops advancing, so any remaining k
                                     // iterations copy that same record again.
                                     if(j == arrOfStr.length-1) {
                                         System.out.println("End of Parsing-->>>" + arrOfStr.length);
                                     }
                                     else {
                                         j++;
                                            combinedUnitVendDetails = arrOfStr[j].split("#");
                                     }
                                 }


                                 // Each of the three cells lists one value per salesman and then
                                 // pads with "Not Defined" up to VCount; with VCount 3 and
                                 // countSalesMan 2 each cell holds two values and one "Not
                                 // Defined".
                                 cell  = new PdfPCell();
                                 for (int l = 0 ; l< Integer.parseInt(countSalesMan);l++){
                                     cell.addElement(new Phrase(""+salesManName[l]));


                                }
                                 // When VCount is not above countSalesMan this loop runs zero
                                 // times and no padding is added.
                                 for (int l = 0 ; l< Integer.parseInt(VCount)-Integer.parseInt(countSalesMan);l++){
                                     cell.addElement(new Paragraph("Not Defined"));
                                 }
                                 table.addCell(cell);
                                 cell  = new PdfPCell();
                                 for (int l = 0 ; l< Integer.parseInt(countSalesMan);l++){
                                     cell.addElement(new Paragraph(""+salesManMobile[l]));

                                 }
                                 for (int l = 0 ; l< Integer.parseInt(VCount)-Integer.parseInt(countSalesMan);l++){
                                     cell.addElement(new Paragraph("Not Defined"));
                                 }
                                 table.addCell(cell);
                                 cell  = new PdfPCell();
                                 for (int l = 0 ; l< Integer.parseInt(countSalesMan);l++){
                                     cell.addElement(new Paragraph(""+salesManAddress[l]));


                                 }
                                 for (int l = 0 ; l< Integer.parseInt(VCount)-Integer.parseInt(countSalesMan);l++){
                                     cell.addElement(new Paragraph("Not Defined"));
                                 }
                                 table.addCell(cell);

                             }
                             else {
                                   // A unit with no salesmen still uses up exactly one record and
                                   // fills the three cells with a "Not Defined N Vends" line using
                                   // the vend count.
                                   j++;
                                 table.addCell("Not Defined "+VCount+" Vends");
                                 table.addCell("Not Defined "+VCount+" Vends");
                                 table.addCell("Not Defined "+VCount+" Vends");
                             }
                         }
                         i++;
                   }

                   // Footer block: a grey note and a system-generated notice, nested in one
                   // full-width cell at the bottom of the main table.
                   PdfPTable newTable2 = new PdfPTable(2);
                   newTable2.setWidthPercentage(100);

                   cell = new PdfPCell();
                   cell.setBorder(Rectangle.NO_BORDER);
                   cell.setBackgroundColor(myColor);
                   cell.setColspan(2);
                   cell.addElement(new Paragraph("Details mentioned above are as on Generate date and will vary when details are updated by the respective In-charges"));
                   newTable2.addCell(cell);


                   cell  = new PdfPCell(new Paragraph("This is a system generated report,please report any mismatch in feedback section...!!!"));
                   cell.setColspan(7);
                   newTable2.addCell(cell);
                   cell  = new PdfPCell();
                   cell.setColspan(7);
                   cell.addElement(newTable2);
                   table.addCell(cell);

                   // The whole report is a single outer table, so the banner, rows and footer are
                   // added to the document in one call.
                   document.add(table);
                   document.addAuthor("Anil Verma");
                   viewPDF(fileName);
               } catch (DocumentException de) {
                   Log.e("PDFCreator", "DocumentException:" + de);
               } catch (IOException e) {
                   Log.e("PDFCreator", "ioException:" + e);

               }
               finally {
                   // Closing in finally finishes the PDF and releases the output stream even when
                   // building the table failed.
                   document.close();
               }
           } catch (Exception e) {
               // Catches what escapes the inner handlers, such as parse errors and out-of-range
               // field indexes, after finally has closed the document.
               e.printStackTrace();
           }
       }
     else if(userType.equals("unit")){
           String str = vendDetails;
           String[] arrOfStr = str.split("@");

           // Same page setup as the owner branch, but the file name and banner text come from the
           // profile array instead of the record fields.
           Document document = new Document(PageSize._11X17, 20f, 20f, 20f, 20f);
           try {
               verifyStoragePermissions(this);
               SimpleDateFormat dteFrmt = new SimpleDateFormat("ddMMyyyy");
               // Profile slot 10 prefixes the name, for example "U7" gives "U7-VendDetails.pdf",
               // so each unit overwrites only its own earlier report.
               String fileName= splitProfileRecieved[10]+"-"+"VendDetails.pdf";
                 PdfWriter writer = PdfWriter.getInstance(document,openFileOutput(fileName,MODE_PRIVATE));
                 document.open();
               // Banner shows profile slots 0, 1 and 2 under the labels owner, firm and unit name.
               PdfPTable table = new PdfPTable(3);
               table.setWidthPercentage(100);
               cell = new PdfPCell();
               cell.setBorder(Rectangle.NO_BORDER);
               Bitmap bitmap=(((BitmapDrawable)getResources().getDrawable(R.drawable.allatoneplace)).getBitmap());
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               bitmap.compress(Bitmap.CompressFormat.PNG,100,stream);
               byte[] bytes = stream.toByteArray();
                System.out.println(("Yaha Tak Agaya"));
               try {
                   bgImage = Image.getInstance(bytes);
                   cell.addElement(new Paragraph("Jai Mata Di...!!!!"));
                   table.addCell(cell);
                   cell = new PdfPCell();
                   cell.setBorder(Rectangle.NO_BORDER);
                   cell.addElement(new Paragraph("###My Vend Details###"));
                   cell.addElement(new Paragraph("Owner Name : "+splitProfileRecieved[0]));
                   cell.addElement(new Paragraph("Firm Name : "+splitProfileRecieved[1]));
                   cell.addElement(new Paragraph("Unit Name : "+splitProfileRecieved[2]));
                   cell.addElement(new Paragraph("###My Vend Details###"));
                   table.addCell(cell);
                   cell = new PdfPCell();
                   cell.setBorder(Rectangle.NO_BORDER);
                   cell.addElement(new Paragraph(" Report Generate Date : "+ Calendar.getInstance().getTime()));
                   table.addCell(cell);
                   PdfPTable newTable = new PdfPTable(1);
                   newTable.setWidthPercentage(100);
                   cell  = new PdfPCell();
                   cell.setColspan(1);
                   cell.addElement(table);
                   newTable.addCell(cell);
                   table  = new PdfPTable(10);
                   table.setWidthPercentage(100);
                   // Weights sum to 19, so Sr.No gets about 5.3% of the width and each of the nine
                   // data columns about 10.5%.
                   table.setWidths(new float[]{ 1, 2,2,2,2,2,2,2,2,2});
                   cell  = new PdfPCell();
                   cell.setBackgroundColor(myColor);
                   cell.setColspan(10);
                   cell.addElement(newTable);
                   table.addCell(cell);
                   cell  = new PdfPCell(new Phrase("Vend Basic Details...!!!"));
                   cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell.setColspan(10);
                   table.addCell(cell);
                   System.out.println("Om Namah Shivaya@...!!!");
                   cell1  = new PdfPCell(new Phrase("Sr.No"));
                   cell2  = new PdfPCell(new Phrase("Vend Name"));
                   cell3  = new PdfPCell(new Phrase("Vend Type"));
                   cell4  = new PdfPCell(new Phrase("Licence Number"));
                   cell5  = new PdfPCell(new Phrase("Vend Address"));
                   cell6  = new PdfPCell(new Phrase("Quota IMFL"));
                   cell7  = new PdfPCell(new Phrase("Quota CL"));
                   cell8  = new PdfPCell(new Phrase("Quota Beer"));
                   cell9  = new PdfPCell(new Phrase("Sales Man"));
                   cell10  = new PdfPCell(new Phrase("Sales Man-Mobile"));
                   //Coloured Heading
                   cell1.setBackgroundColor(myColor);
                   cell2.setBackgroundColor(myColor);
                   cell3.setBackgroundColor(myColor);
                   cell4.setBackgroundColor(myColor);
                   cell5.setBackgroundColor(myColor);
                   cell6.setBackgroundColor(myColor);
                   cell7.setBackgroundColor(myColor);
                   cell8.setBackgroundColor(myColor);
                   cell9.setBackgroundColor(myColor);
                   cell10.setBackgroundColor(myColor);

                   //Cell Allignment
                   cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                   cell10.setHorizontalAlignment(Element.ALIGN_CENTER);

                   cell1.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell2.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell3.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell4.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell5.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell6.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell7.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell8.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell9.setVerticalAlignment(Element.ALIGN_CENTER);
                   cell10.setVerticalAlignment(Element.ALIGN_CENTER);
                   table.addCell(cell1);// Sr. NO
                   table.addCell(cell2);//Vend Name
                   table.addCell(cell3);// Vend Type....
                   table.addCell(cell4);// Licence Number
                   table.addCell(cell5);//ADDRESS
                   table.addCell(cell6);//QUOTA IMFL
                   table.addCell(cell7);//QUOTA CL
                   table.addCell(cell8);//QUOTA BEER
                   table.addCell(cell9);//Sales Man Name
                   table.addCell(cell10);//Sales Man Mobile

                   // One row per '@' record, numbered from 1; unlike the owner branch there is no
                   // count field, so three records give rows 1 to 3.
                   for(int i =0; i<arrOfStr.length;i++)
                   {
                       cell  = new PdfPCell(new Phrase(String.valueOf(i+1)));
                       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                       cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                       table.addCell(cell);
                       // Fields 0 to 8 fill the nine data columns in header order; a record with
                       // fewer than nine fields throws ArrayIndexOutOfBoundsException, which
                       // reaches the outer catch.
                       String[] vendExtractedDetails = arrOfStr[i].split("#");

                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[0]));
                       cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                       cell.setVerticalAlignment(Element.ALIGN_CENTER);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[1]));
                       cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                       cell.setVerticalAlignment(Element.ALIGN_CENTER);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[2]));
                       cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                       cell.setVerticalAlignment(Element.ALIGN_CENTER);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[3]));
                       cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                       cell.setVerticalAlignment(Element.ALIGN_CENTER);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[4]));
                       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                       cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[5]));
                       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                       cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[6]));
                       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                       cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[7]));
                       cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                       cell.setVerticalAlignment(Element.ALIGN_CENTER);
                       table.addCell(cell);
                       cell  = new PdfPCell(new Phrase(vendExtractedDetails[8]));
                       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                       cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                       table.addCell(cell);


                   }
                   // Single-column footer; its notice cell is given colspan 10 inside it, and the
                   // footer table is then nested in a full-width cell of the main table.
                   PdfPTable newTable2 = new PdfPTable(1);
                   newTable2.setWidthPercentage(100);
                   cell = new PdfPCell();
                   cell.setBorder(Rectangle.NO_BORDER);
                   cell.setBackgroundColor(myColor);
                   cell.addElement(new Paragraph("Details mentioned above are as on Generate date and will vary With Updates"));
                   newTable2.addCell(cell);


                   cell  = new PdfPCell(new Paragraph("This is a system generated report,please report any Error In FeedBack Section...!!!"));
                   cell.setColspan(10);
                   newTable2.addCell(cell);
                   cell  = new PdfPCell();
                   cell.setColspan(10);
                   cell.addElement(newTable2);
                   table.addCell(cell);

                   document.add(table);
                   document.addAuthor("Anil Verma");
                   // Called before the finally block closes the document, while the PDF is still
                   // open for writing.
                   viewPDF(fileName);
               } catch (DocumentException de) {
                   Log.e("PDFCreator", "DocumentException:" + de);
               } catch (IOException e) {
                   Log.e("PDFCreator", "ioException:" + e);

               }
               finally {
                   // Same close-in-finally rule as the owner branch, so a failed build still
                   // releases the file stream.
                   document.close();
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
       }

    }

    /**
     * Resolves the file name inside getFilesDir(), where myEMPReport wrote it, and asks another
     * app to display it as a PDF.
     */
    void viewPDF(String fileName){
        File fileO = new File(getFilesDir(), fileName);
        System.out.println("fileO-->>"+fileO);
        // The authority must match the package name plus ".provider" as declared for a
        // FileProvider in the manifest, and the file must sit under a path that provider exposes,
        // or getUriForFile throws IllegalArgumentException.
        Uri uriPDFPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider",fileO);
        System.out.println("uriPdfPath-->>"+uriPDFPath);
        Log.d("pdfPath", "" + uriPDFPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Putting the URI in ClipData as well as the data field lets the grant flags apply to it
        // for the receiving app.
        intent.setClipData(ClipData.newRawUri("", uriPDFPath));
        intent.setDataAndType(uriPDFPath, "application/pdf");
        // The receiving viewer cannot open a file in this app's private directory without these
        // URI grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no installed app handles application/pdf, startActivity throws
        // ActivityNotFoundException; it is caught and printed and the user sees nothing.
        try {
            System.out.println("file path--->>> "+uriPDFPath);
            startActivity(intent);
            System.out.println("It Means Opend");
        } catch (ActivityNotFoundException e) {
            System.out.println("Exception is-->>"+e);
        }

    }
    /**
     * Static so any Activity can call it; it only checks and prompts, and the user's answer
     * arrives later in that Activity's permission result callback with request code
     * REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but when it is missing both read and write are
        // requested together.
        if (permission != PackageManager.PERMISSION_GRANTED ) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }

    }
}
