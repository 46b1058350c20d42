package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's feedback area: the feedback and queries that owners and units send
 * (addFeedBck), which TechOps reads by date (getFeedBck) and answers (feedbackResponse); the owners
 * that TechOps mails (getAllOwners); and the owner's security setting, the secret code at login
 * (updSecurity).
 */
class Feedback {

    static class Entry {
        String id, date, name, firm, userId, email, mobile, type, brief, user, status = "Open", response = "";

        /** The row as feedBackResponse reads it: issue ID, name, firm, user ID, e-mail, mobile, status, brief. */
        String row() {
            return id + "#" + name + "#" + firm + "#" + userId + "#" + email + "#" + mobile + "#" + status + "#" + brief;
        }
    }

    static final List<Entry> ENTRIES = new ArrayList<>();

    static void register(Map<String, StandInServer.Flag> flags) {
        StandInServer.RESETS.add(ENTRIES::clear);
        flags.put("addFeedBck", in -> add(in));
        flags.put("getFeedBck", in -> {
            List<String> rows = new ArrayList<>();
            for (Entry e : ENTRIES) {
                if (e.date.equals(in[0])) {
                    rows.add(e.row());
                }
            }
            return records(rows);
        });
        flags.put("feedbackResponse", in -> {
            for (Entry e : ENTRIES) {
                if (e.id.equals(in[0])) {
                    e.response = in[1];
                    e.status = "Responded";
                    return "Updated";
                }
            }
            return "Failed";
        });
        flags.put("getAllOwners", in -> {
            List<String> rows = new ArrayList<>();
            for (Accounts.Owner o : Accounts.OWNERS) {
                if (o.registered.toString().compareTo(in[0]) >= 0) {
                    rows.add(o.id + "#" + o.name + "#" + o.firm + "#" + o.id + "#" + o.email + "#" + o.mobile + "#"
                            + (o.verified ? "Verified" : "Not Verified"));
                }
            }
            return records(rows);
        });
        flags.put("updSecurity", in -> {
            Accounts.Owner o = Accounts.owner(in[0]);
            if (o == null) {
                return "Failed";
            }
            o.secretFlag = in[1];
            return "Updated";
        });
    }

    /** in: name, firm, user ID, e-mail, mobile, "Suggestion" or "Issue", brief, "owner" or "unit". */
    private static String add(String[] in) {
        Entry e = new Entry();
        e.id = StandInServer.newId();
        e.date = LocalDate.now().toString();
        e.name = in[0];
        e.firm = in[1];
        e.userId = in[2];
        e.email = in[3];
        e.mobile = in[4];
        e.type = in[5];
        e.brief = in[6];
        e.user = in[7];
        ENTRIES.add(e);
        return "Submitted";
    }

    /** "Records#<n>!<row>&<row>...", whose first 8 characters the screens cut off; "NoRecords" when there are none. */
    private static String records(List<String> rows) {
        return rows.isEmpty() ? "NoRecords" : "Records#" + rows.size() + "!" + String.join("&", rows);
    }
}
