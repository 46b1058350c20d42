/*
 * Drives the dance studio's add-student, student-report and attendance screens under Robolectric,
 * each test reaching its screen through studioRow and acting through the inherited helpers click,
 * type, next and waitForToast. addStudent builds on fillStudent, and fillStudent sets both dates
 * through pickDate before it types the text fields. One add screen is reused across several adds,
 * so each step depends on what the form keeps or clears after the previous toast. Results are read
 * back from toasts, the viewer intent the screen starts, the StudentDetails.pdf it writes and the
 * bound rows of the attendance RecyclerView.
 */
package com.welrara.myexcise;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dance-studio jobs: add students (D1), the student list PDF (D2) and the attendance list (D3). */
public class DanceTest extends AppTest {

    @Test
    public void d1AddTwoStudentsAndTheSameOneAgain() {
        // Row 0 of the studio dashboard opens the add-student form.
        Activity add = studioRow(0);
        assertTrue(add instanceof danceAddStudent);

        addStudent(add, "1001", "Asha", "Rao", 2015, 3, "Female", "4-5", "9811100001", "Meena");
        // A successful add clears the first name and the parent e-mail, so the next student can be
        // typed into the same form.
        assertEquals("", ((TextView) add.findViewById(R.id.sStudentNameFirst)).getText().toString());
        assertEquals("", ((TextView) add.findViewById(R.id.sParentEmail)).getText().toString());

        addStudent(add, "1002", "Ravi", "Kumar", 2014, 7, "Male", "5-6", "9811100002", "Suresh");

        // Same names and birth date as the first add, but a different batch and mobile, so the
        // refusal can only come from the name and date of birth.
        fillStudent(add, "Asha", "Rao", 2015, 3, "Female", "5-6", "9811100003", "Meena");
        click(add, R.id.btnAdd);
        waitForToast("Student with same name and Date of Birth Already Exist..!!!");
        // The refused add clears the first name but keeps the last name.
        assertEquals("", ((TextView) add.findViewById(R.id.sStudentNameFirst)).getText().toString());
        assertEquals("Rao", ((TextView) add.findViewById(R.id.sStudentNameLast)).getText().toString());
        assertEquals(View.INVISIBLE, add.findViewById(R.id.progressBar4).getVisibility());
    }

    @Test
    public void d1TheFormAsksForEachRequiredFieldAndACorrectEmail() {
        Activity add = studioRow(0);
        // Each row names the field filled just before Add is pressed and the toast expected for
        // the next empty field. The first row fills nothing, so the name check fires. The rows
        // must follow the form's own check order, or a toast other than the expected one appears.
        String[][] steps = {
                {"", "Student Name Can Not Be Empty..!!"},
                {"first", "Date Of Birth Is Important..!!"},
                {"dob", "Date of Joining is Can Not Be Empty..!!"},
                {"doj", "Kindly Select Gender..!!"},
                {"gender", "Select Preferred Batch..!!"},
                {"batch", "Guardian Name Can Not Be Empty..!!"},
                {"parent", "Guardian Relation Can Not Be Empty..!!"},
                {"relation", "Parent Mobile Can Not Be Empty..!!"},
                {"mobile", "Parent eMail Id Is Important..!!"},
                {"badEmail", "Kindly Enter Correct Email Address..!!!"},
        };
        for (String[] step : steps) {
            switch (step[0]) {
                case "first": type(add, R.id.sStudentNameFirst, "Asha"); break;
                case "dob": pickDate(add, R.id.sdateOfBirth, 2015, 3, 5); break;
                case "doj": pickDate(add, R.id.sdateOfJoin, 2024, 0, 10); break;
                case "gender": type(add, R.id.sGender, "Female"); break;
                case "batch": type(add, R.id.sCategory, "4-5"); break;
                case "parent": type(add, R.id.sParentName, "Meena"); break;
                case "relation": type(add, R.id.sParentRelation, "Mother"); break;
                case "mobile": type(add, R.id.sParentMobile, "9811100001"); break;
                // This value has no '@', so it gets past the empty check and fails only the format
                // check.
                case "badEmail": type(add, R.id.sParentEmail, "meena.example.com"); break;
            }
            // Clears earlier toasts so that waitForToast matches the toast from this click and not
            // one left over from a previous step.
            ShadowToast.reset();
            click(add, R.id.btnAdd);
            waitForToast(step[1]);
        }
        // The form empties the e-mail field it refused.
        assertEquals("", ((TextView) add.findViewById(R.id.sParentEmail)).getText().toString());
    }

    @Test
    public void d2TheStudentListPdfShowsEveryStudent() throws Exception {
        Activity add = studioRow(0);
        addStudent(add, "1001", "Asha", "Rao", 2015, 3, "Female", "4-5", "9811100001", "Meena");
        addStudent(add, "1002", "Ravi", "Kumar", 2014, 7, "Male", "Online", "9811100002", "Suresh");

        click(add, R.id.viewDetails);
        waitForToast("Please Wait We are Preparing Your Report");
        // The report is opened by starting a viewer activity, and this gives the intent that was
        // started.
        Intent viewer = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());

        // Page 1 is read straight from the app's files directory, where the screen saved the
        // report.
        PdfReader pdf = new PdfReader(new File(add.getFilesDir(), "StudentDetails.pdf").getPath());
        String text = PdfTextExtractor.getTextFromPage(pdf, 1);
        pdf.close();
        assertTrue(text, text.contains("Student Details Report"));
        // One row per student, the fields in the report's columns (the e-mail and institute wrap to further lines).
        assertTrue(text, text.contains("1 1001 Asha Rao 2015-04-05 2024-01-10 Female 4-5 9811100001 Meena Mother 9811100001 Active"));
        // The picker month is zero-based, so month 7 prints as 08 and the date is 2014-08-05. The
        // one mobile number appears twice because fillStudent types it as both the student's and
        // the guardian's number.
        assertTrue(text, text.contains("2 1002 Ravi Kumar 2014-08-05 2024-01-10 Male Online 9811100002 Suresh Mother 9811100002 Active"));
    }

    @Test
    public void d2WithNoStudentsThereIsNoReport() {
        Activity add = studioRow(0);
        click(add, R.id.viewDetails);
        waitForToast("No Students Added In your Institute..!!!");
        // With no students, no viewer is started and the loading spinner is hidden again.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(View.INVISIBLE, add.findViewById(R.id.progressBar4).getVisibility());
    }

    @Test
    public void d3TheAttendanceListShowsTheStudentsOfABatch() {
        Activity add = studioRow(0);
        addStudent(add, "1001", "Asha", "Rao", 2015, 3, "Female", "4-5", "9811100001", "Meena");
        addStudent(add, "1002", "Ravi", "Kumar", 2014, 7, "Male", "5-6", "9811100002", "Suresh");
        // Neha shares batch 4-5 with Asha, and Ravi is in 5-6, so the batch chosen below must list
        // exactly two students.
        addStudent(add, "1003", "Neha", "Sen", 2016, 1, "Female", "4-5", "9811100003", "Anil");

        Activity attendance = studioRow(1);
        assertTrue(attendance instanceof studentAttendence);
        // Month 5 with the zero-based month is June, which gives the 2024-06-03 checked below.
        pickDate(attendance, R.id.sdateForAttendance, 2024, 5, 3);
        type(attendance, R.id.sBatch, "4-5");
        assertEquals("2024-06-03", ((TextView) attendance.findViewById(R.id.sdateForAttendance)).getText().toString());
        click(attendance, R.id.btnAdd);
        Activity students = next(attendance);
        assertTrue(students instanceof studentsForAttendence);
        assertEquals(View.INVISIBLE, attendance.findViewById(R.id.progressBar4).getVisibility());

        RecyclerView rows = students.findViewById(R.id.showStudentData);
        // A RecyclerView binds no view holders until it is measured and laid out, and without that
        // findViewHolderForAdapterPosition would return null in rowText.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first-name view of a row shows the first and last names together.
        assertEquals("Asha Rao", rowText(rows, 0, R.id.studentNameFirst));
        assertEquals("1001", rowText(rows, 0, R.id.uniqueID));
        assertEquals("Neha Sen", rowText(rows, 1, R.id.studentNameFirst));
        assertEquals("1003", rowText(rows, 1, R.id.uniqueID));
    }

    @Test
    public void d3ABatchWithNoStudentsSaysSo() {
        Activity add = studioRow(0);
        addStudent(add, "1001", "Asha", "Rao", 2015, 3, "Female", "4-5", "9811100001", "Meena");

        Activity attendance = studioRow(1);
        // Batch is not yet chosen either, but the date is checked first.
        click(attendance, R.id.btnAdd);
        waitForToast("Kindly Select Date To Mark The Attendance..!!");
        // The batch is cleared so that, once the date is set, the batch check is the one that
        // fails.
        type(attendance, R.id.sBatch, "");
        pickDate(attendance, R.id.sdateForAttendance, 2024, 5, 3);
        click(attendance, R.id.btnAdd);
        waitForToast("Select The Batch..!!");
        // No student was added to 6-7, so the search finds none and starts no list screen.
        type(attendance, R.id.sBatch, "6-7");
        click(attendance, R.id.btnAdd);
        waitForToast("There are no students added.Kindly add the Students..!!");
        assertEquals(View.INVISIBLE, attendance.findViewById(R.id.progressBar4).getVisibility());
        assertNull(shadowOf(attendance).getNextStartedActivity());
    }

    /** Logs in as the dance studio and opens a row of its dashboard (0 add student, 1 attendance). */
    static Activity studioRow(int position) {
        // Every call logs in again, so each opened screen starts from a fresh dashboard.
        Activity studio = logIn("Owner", DANCE, STAFF_PASSWORD);
        assertTrue(studio instanceof iAmDanceStudio);
        RecyclerView rows = studio.findViewById(R.id.topLevel);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        // The row gets the same layout as the attendance list so its holder exists to be tapped.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(studio);
    }

    /** Adds a student through the form, and waits for the toast with the ID the server gave. */
    static void addStudent(Activity add, String id, String first, String last, int birthYear, int birthMonth, String gender,
                           String batch, String guardianMobile, String guardian) {
        fillStudent(add, first, last, birthYear, birthMonth, gender, batch, guardianMobile, guardian);
        click(add, R.id.btnAdd);
        // The id is not typed into the form; it only completes the expected toast. Tests pass
        // 1001, 1002 and 1003 in the order they add students.
        waitForToast("Student Added Safely with Unique Id:" + id);
    }

    /** Fills the add-student form, dates first: born on the 5th of the month, joined 2024-01-10, guardian the mother with an e-mail. */
    static void fillStudent(Activity add, String first, String last, int birthYear, int birthMonth, String gender,
                            String batch, String guardianMobile, String guardian) {
        pickDate(add, R.id.sdateOfBirth, birthYear, birthMonth, 5);
        pickDate(add, R.id.sdateOfJoin, 2024, 0, 10);
        type(add, R.id.sStudentNameFirst, first);
        type(add, R.id.sStudentNameLast, last);
        type(add, R.id.sGender, gender);
        type(add, R.id.sCategory, batch);
        // The student's mobile reuses the guardian's number, and the student e-mail is left empty,
        // since the validation steps above never ask for it.
        type(add, R.id.sStudentMobile, guardianMobile);
        type(add, R.id.sStudentEmail, "");
        type(add, R.id.sParentName, guardian);
        type(add, R.id.sParentRelation, "Mother");
        type(add, R.id.sParentMobile, guardianMobile);
        type(add, R.id.sParentEmail, guardian.toLowerCase() + "@example.com");
    }

    /** Taps a date field and sets the date (month 0-11) in its picker. */
    static void pickDate(Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        // The click on the date field opened the picker, so the latest dialog is that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work queued by the positive button, so the field shows the date
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of one view inside the bound row at this position. The list must already be
     * laid out, as its callers do before calling it.
     */
    static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
