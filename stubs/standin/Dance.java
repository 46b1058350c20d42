package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's dance-studio flags (CallProcStudent.php, `in[0]` = the posted `arguments`):
 * the students, kept as the app sent them (the 12 fields of addStudent) with the ID, status and
 * date the server gives them. The stand-in serves one studio: the dance-studio login.
 */
class Dance {

    /** One student: [0] ID, [1]-[12] the fields as sent, [13] status, [14] system date. */
    static final List<String[]> STUDENTS = new ArrayList<>();

    static void register(Map<String, StandInServer.Flag> flags) {
        StandInServer.RESETS.add(STUDENTS::clear);
        flags.put("addStudent", in -> addStudent(in[0].split("#", -1)));
        flags.put("viewStudents", in -> viewStudents(in[0]));
        flags.put("allStudents", in -> allStudents(in[0].split("#", -1)[1]));
    }

    /** Adds a student (first name, last name, birth and joining dates, gender, batch, ...) unless one with the same name and date of birth is kept. */
    private static String addStudent(String[] spec) {
        for (String[] s : STUDENTS) {
            if (s[1].equals(spec[0]) && s[2].equals(spec[1]) && s[3].equals(spec[2])) {
                return "addStudent#Exist";
            }
        }
        String[] student = new String[15];
        student[0] = StandInServer.newId();
        System.arraycopy(spec, 0, student, 1, 12);
        student[13] = "Active";
        student[14] = LocalDate.now().toString();
        STUDENTS.add(student);
        return "addStudent#Added#" + student[0];
    }

    /** All students, in the 16 fields of the student list; the institute is the one the app names. */
    private static String viewStudents(String institute) {
        if (STUDENTS.isEmpty()) {
            return "viewStudents#NoRecords";
        }
        List<String> rows = new ArrayList<>();
        for (String[] s : STUDENTS) {
            rows.add(String.join("#", Arrays.copyOfRange(s, 0, 14)) + "#" + institute + "#" + s[14]);
        }
        return "viewStudents#Records#" + rows.size() + "!" + String.join("&", rows);
    }

    /** The students of a batch ("All": every batch) for the attendance list: ID, first and last name, mobile, batch, birthday. */
    private static String allStudents(String batch) {
        List<String> rows = new ArrayList<>();
        for (String[] s : STUDENTS) {
            if (batch.equals("All") || s[6].equals(batch)) {
                rows.add(s[0] + "#" + s[1] + "#" + s[2] + "#" + s[7] + "#" + s[6] + "#" + s[3]);
            }
        }
        if (rows.isEmpty()) {
            return "allStudents#NoStudents";
        }
        return "allStudents#Records#" + rows.size() + "!" + String.join("&", rows);
    }
}
