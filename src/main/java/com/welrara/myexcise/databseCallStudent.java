/*
 * Posts a flag and an argument string as form data to a middleware script on a background thread,
 * then acts on the reply on the UI thread. The reply is split on "#": the first piece names the
 * request and the second gives its outcome. Add and view replies update the add-student screen,
 * and an "allStudents" reply updates the attendance screen and may open the attendance list. Any
 * other first piece, including the text returned when the request throws, hides the current
 * screen's progress bar and asks the user to retry. onPostExecute casts the stored context to a
 * screen, so callers use the Context constructor.
 */
package com.welrara.myexcise;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.itextpdf.text.DocumentException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Takes String inputs, reports no progress and yields a String reply; as with any AsyncTask, one
 * instance can be executed only once.
 */
public class databseCallStudent extends AsyncTask<String,Void,String> {
    private Context context;
    /**
     * data keeps the last encoded request body so onPostExecute can log it next to the reply.
     */
    public String data,mobileNumberToPass,passwordToPass,OwnerName,FirmName,UnitCount;
    public URL url;
    String link=Config.MIDDLEWARE + "/CallProcStudent.php";

    public databseCallStudent(Context context){
        this.context=context;
        System.out.println("Calling Through Context-->>");

    }

    public databseCallStudent(sendSMS sendSMS) {
    }

    @Override
    protected String doInBackground(String... details) {
        try {
            // details[0] is the flag and details[1] the arguments, both UTF-8 form-encoded; flag
            // "viewStudents" with arguments "a b" gives "flag=viewStudents&arguments=a+b". Fewer
            // than two inputs throws here and ends in the catch below.
            data = URLEncoder.encode("flag", "UTF-8") + "=" + URLEncoder.encode(details[0], "UTF-8");
            data += "&" + URLEncoder.encode("arguments", "UTF-8") + "=" + URLEncoder.encode(details[1], "UTF-8");
            url = new URL(link);
            URLConnection conn = url.openConnection();
            // Enabling output lets the body be written, which makes an HTTP connection send a
            // POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            // Flushing pushes the body out before the reply is read; the writer is never closed.
            wr.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Read Server Response
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                // Only the first line of the reply is kept, so the server's answer must fit on one
                // line.
                break;
            }
            return sb.toString();
        } catch (Exception ex) {
            // Failures come back as text instead of an exception so onPostExecute still runs; this
            // text matches no case and falls to default.
            return new String("Exception after hitting the middleware is-->>" + ex.getMessage());
        }

    }
    @Override
    protected void onPreExecute() {

    }
    @Override
    protected void onPostExecute(String s) {
        System.out.println("data send is -->>"+data);
        System.out.println("result recieved is -->>"+s);
        // "addStudent#Added#42" splits into "addStudent", "Added" and "42"; every branch that
        // reads [1] needs at least two pieces.
        String reccievedFlag[]=s.split("#");
        switch (reccievedFlag[0])
        {
            case "addStudent":
                // Only "Added" clears the form and shows the id from the third piece; any other
                // outcome is treated as a duplicate name and date of birth.
                if (reccievedFlag[1].equals("Added"))
                {
                    ((danceAddStudent) context).dbProgressBar.setVisibility(View.INVISIBLE);
                    ((danceAddStudent) context).dbProgressBar.setIndeterminate(false);
                    //empty the fields
                    ((danceAddStudent) context).studentFirstName.setText("");
                    ((danceAddStudent) context).studentLastName.setText("");
                    ((danceAddStudent) context).dateOfBirth.setText("");
                    ((danceAddStudent) context).dateOfJoining.setText("");
                    ((danceAddStudent) context).studentGender.setText("");
                    ((danceAddStudent) context).studentCategory.setText("");
                    ((danceAddStudent) context).studentMobile.setText("");
                    ((danceAddStudent) context).studentEmailId.setText("");
                    ((danceAddStudent) context).parentName.setText("");
                    ((danceAddStudent) context).parentRelation.setText("");
                    ((danceAddStudent) context).parentMobile.setText("");
                    ((danceAddStudent) context).parentEmailId.setText("");
                    Toast.makeText(context.getApplicationContext(),"Student Added Safely with Unique Id:"+reccievedFlag[2],Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(context.getApplicationContext(), "Student with same name and Date of Birth Already Exist..!!!", Toast.LENGTH_LONG).show();
                    ((danceAddStudent) context).dbProgressBar.setVisibility(View.INVISIBLE);
                    ((danceAddStudent) context).dbProgressBar.setIndeterminate(false);
                    //empty the first name and ask the user to enter it again
                    ((danceAddStudent) context).studentFirstName.setText("");
                    ((danceAddStudent) context).studentFirstName.requestFocus();
                }
                // Returning here keeps control out of the attendance handling below the switch.
                return;
            case "viewStudents":
                ((danceAddStudent) context).dbProgressBar.setVisibility(View.INVISIBLE);
                ((danceAddStudent) context).dbProgressBar.setIndeterminate(false);
                if(reccievedFlag[1].equals("Records")){
                    // "viewStudents#Records#" is 12 + 1 + 7 + 1 = 21 characters, so everything
                    // after that prefix goes to the report.
                    String students=s.substring(21);
                    try {
                        ((danceAddStudent) context).viewStudentDetails(students);
                    } catch (FileNotFoundException e) {
                        // Checked errors from building the report are rethrown unchecked on the UI
                        // thread.
                        throw new RuntimeException(e);
                    } catch (DocumentException e) {
                        throw new RuntimeException(e);
                    }
                    Toast.makeText(context.getApplicationContext(),"Please Wait We are Preparing Your Report",Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(context.getApplicationContext(), "No Students Added In your Institute..!!!", Toast.LENGTH_LONG).show();
                }
                return;
            case "allStudents":
                // Breaking out, not returning, sends this reply to the attendance handling after
                // the switch.
                break;
            default:
                // The instanceof checks pick which screen's progress bar to hide; any other
                // context only gets the toast.
                if (context instanceof danceAddStudent) {
                    ((danceAddStudent) context).dbProgressBar.setVisibility(View.INVISIBLE);
                    ((danceAddStudent) context).dbProgressBar.setIndeterminate(false);
                } else if (context instanceof studentAttendence) {
                    ((studentAttendence) context).dbProgressBar.setVisibility(View.INVISIBLE);
                    ((studentAttendence) context).dbProgressBar.setIndeterminate(false);
                }
                Toast.makeText(context.getApplicationContext(), "Unable to complete the request. Please try again..!!", Toast.LENGTH_LONG).show();
                return;
        }

        ((studentAttendence) context).dbProgressBar.setVisibility(View.INVISIBLE);
        ((studentAttendence) context).dbProgressBar.setIndeterminate(false);
        //when records are found, open the attendance screen with them
        if(reccievedFlag[1].equals("freezed")){
            // Outcomes other than "freezed", "NoStudents" and "Records" only hide the progress
            // bar.
            Toast.makeText(context.getApplicationContext(), "Attendance for all the Students for the selected date is already freezed..!!", Toast.LENGTH_LONG).show();
        }
        else if (reccievedFlag[1].equals("NoStudents")) {
            Toast.makeText(context.getApplicationContext(), "There are no students added.Kindly add the Students..!!", Toast.LENGTH_LONG).show();
        }
        else if (reccievedFlag[1].equals("Records")) {
            Intent nextScreen = new Intent();
            nextScreen.setClass(context.getApplicationContext(), studentsForAttendence.class);
            // "allStudents#Records#" is 11 + 1 + 7 + 1 = 20 characters, so only the records reach
            // the next screen under "studentsData".
            String studentRecords=s.substring(20);
            nextScreen.putExtra("studentsData", studentRecords);
            context.startActivity(nextScreen);
        }

    }
}
