package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's accounts: owners (who register themselves), units (made by their owner)
 * and vends (made by their unit), the login flags, registration, the secret code, password
 * management, the owner's profile and the SMS outbox. Only the TechOps and dance-studio logins,
 * which the app cannot create, are settings: the system properties standin.techops.mobile,
 * standin.techops.password, standin.dance.mobile and standin.dance.password.
 */
public class Accounts {

    /** What every login has: a password, and the wrong tries since the last right one. */
    static class Login {
        String password;
        int wrongPasswords;

        /** null when the password is right; else the login reply: the account is locked, or the password is wrong. */
        String refuse(String tried) {
            if (wrongPasswords >= ATTEMPTS) {
                return "LCK";
            }
            if (!password.equals(tried)) {
                wrongPasswords++;
                return "WP";
            }
            wrongPasswords = 0;
            return null;
        }
    }

    static class Owner extends Login {
        String id, mobile, email = "Not Defined", name = "", firm = "", unitCount = "1";
        String secretFlag = "F", secretCode = "";
        boolean verified;
        LocalDate registered = LocalDate.now();

        /** The profile as the app reads it: e-mail, name, firm, unit count, mobile, password, ID, secret flag. */
        String profile() {
            return email + "#" + name + "#" + firm + "#" + unitCount + "#" + mobile + "#" + password + "#" + id + "#" + secretFlag;
        }

        boolean complete() {
            return !name.equals("");
        }
    }

    static class Unit extends Login {
        String id, ownerId, name, inchargeName, inchargeMobile, vendCount, reports, avatar = "drawable/logo";

        Owner owner() {
            return Accounts.owner(ownerId);
        }

        /** The unit record of the unit login: its fields by the indexes the unit's screens read. */
        String loginRecord() {
            Owner o = owner();
            return o.name + "#" + o.firm + "#" + name + "#NA#" + inchargeName + "#" + password + "#" + vendCount + "#" + reports
                    + "#NA#NA#" + id + "#" + inchargeMobile + "#" + o.id + "#NA#" + o.email;
        }
    }

    static class Vend extends Login {
        String id, unitId, licenceType, licenceNumber, name, address, salesman, salesmanMobile;
        String quotaIMFL, quotaCL, quotaBeer, logo = "drawable/logo";
        LocalDate registered = LocalDate.now();

        Unit unit() {
            for (Unit u : UNITS) {
                if (u.id.equals(unitId)) {
                    return u;
                }
            }
            return null;
        }

        /**
         * The vend record of the vend login, in the 17-field layout that the vend's screens read.
         * Field 16 is the owner's e-mail, as field 15: recieptViewing, the one vend screen that
         * reads it, mails its receipts there (the unit's 17-slot array for recieptRecording keeps
         * the owner's name in that slot).
         */
        String loginRecord() {
            Unit u = unit();
            Owner o = u.owner();
            return o.firm + "#" + u.name + "#" + u.inchargeName + "#" + id + "#" + licenceType + "#" + licenceNumber + "#" + name
                    + "#" + address + "#" + salesman + "#" + salesmanMobile + "#" + password + "#" + quotaIMFL + "#" + quotaCL
                    + "#" + quotaBeer + "#" + o.id + "#" + o.email + "#" + o.email;
        }
    }

    static final List<Owner> OWNERS = new ArrayList<>();
    static final List<Unit> UNITS = new ArrayList<>();
    static final List<Vend> VENDS = new ArrayList<>();
    /** Every text message the app sent: mobile, text, type. */
    static final List<String[]> OUTBOX = new ArrayList<>();
    /** How often each login's password was shared, by user type, mobile and day. */
    static final Map<String, Integer> SHARES = new HashMap<>();
    static final int ATTEMPTS = 3, SHARES_A_DAY = 2;

    static void register(Map<String, StandInServer.Flag> flags) {
        StandInServer.RESETS.add(() -> {
            OWNERS.clear();
            UNITS.clear();
            VENDS.clear();
            OUTBOX.clear();
            SHARES.clear();
        });
        flags.put("log", in -> logOwner(in[0], in[4]));
        flags.put("logUnit", in -> logUnit(in[0], in[4]));
        flags.put("logVend", in -> logVend(in[0], in[4]));
        flags.put("registration", in -> register(in[0], in[1]));
        flags.put("secretCode", in -> secretCode(in[0]));
        flags.put("verifySecretCode", in -> verifySecretCode(in[0], in[1]));
        flags.put("pwdManagement", in -> pwdManagement(in[0], in[1]));
        flags.put("updSelf", in -> updSelf(in));
        flags.put("sendSMS", in -> {
            OUTBOX.add(new String[]{in[0], in[1], in[2]});
            return "Sent";
        });
    }

    /** The text messages sent to a mobile, oldest first. */
    public static List<String> messagesTo(String mobile) {
        List<String> texts = new ArrayList<>();
        synchronized (StandInServer.class) {
            for (String[] sms : OUTBOX) {
                if (sms[0].equals(mobile)) {
                    texts.add(sms[1]);
                }
            }
        }
        return texts;
    }

    static Owner owner(String id) {
        for (Owner o : OWNERS) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    static Owner ownerByMobile(String mobile) {
        for (Owner o : OWNERS) {
            if (o.mobile.equals(mobile)) {
                return o;
            }
        }
        return null;
    }

    private static boolean setting(String who, String mobile, String password, String[] reply) {
        String m = System.getProperty("standin." + who + ".mobile", "");
        if (m.equals("") || !m.equals(mobile)) {
            return false;
        }
        reply[0] = password.equals(System.getProperty("standin." + who + ".password", "")) ? null : "WP";
        return true;
    }

    private static String logOwner(String mobile, String password) {
        String[] reply = new String[1];
        if (setting("techops", mobile, password, reply)) {
            return reply[0] == null ? "HELP" : reply[0];
        }
        if (setting("dance", mobile, password, reply)) {
            return reply[0] == null ? "Dance" : reply[0];
        }
        Owner o = ownerByMobile(mobile);
        if (o == null) {
            return "NX";
        }
        String refused = o.refuse(password);
        if (refused != null) {
            return refused;
        }
        if (!o.verified) {
            return "LSINC#" + o.id;
        }
        if (!o.complete()) {
            return "LSINC";
        }
        return "LSCMP#" + o.profile() + "&" + UnitsAndVends.ownerCoupons(o.id);
    }

    private static String logUnit(String mobile, String password) {
        List<Unit> units = new ArrayList<>();
        for (Unit u : UNITS) {
            if (u.inchargeMobile.equals(mobile)) {
                units.add(u);
            }
        }
        if (units.isEmpty()) {
            return "NXX";
        }
        if (units.size() > 1) {
            StringBuilder multi = new StringBuilder("MULTI#" + units.size() + "!");
            for (int i = 0; i < units.size(); i++) {
                multi.append(i == 0 ? "" : "&").append(units.get(i).loginRecord());
            }
            return multi.toString();
        }
        Unit u = units.get(0);
        String refused = u.refuse(password);
        return refused != null ? refused : "LSUNIT#" + u.loginRecord();
    }

    private static String logVend(String mobile, String password) {
        Vend v = (Vend) login("Vend", mobile);
        if (v == null) {
            return "NotExist";
        }
        String refused = v.refuse(password);
        // The owner's coupons follow the record after "&"; the record ends with an unused field, so
        // that the vend's screens, which split the whole login on '#', read its 17 fields intact.
        return refused != null ? refused : "LSV#" + v.loginRecord() + "#NA&" + UnitsAndVends.vendCoupons(v.unit().ownerId);
    }

    private static String register(String mobile, String password) {
        Owner o = ownerByMobile(mobile);
        if (o == null) {
            o = new Owner();
            o.id = StandInServer.newId();
            o.mobile = mobile;
            o.password = password;
            OWNERS.add(o);
        }
        return o.verified ? "Exist" : "LSINC#" + o.id;
    }

    private static String secretCode(String mobile) {
        Owner o = ownerByMobile(mobile);
        if (o == null) {
            return "NotExist";
        }
        o.secretCode = String.valueOf(1000 + (int) (Math.random() * 9000));
        return "secretCode#" + o.secretCode;
    }

    private static String verifySecretCode(String mobile, String code) {
        Owner o = ownerByMobile(mobile);
        if (o == null || o.secretCode.equals("") || !o.secretCode.equals(code)) {
            return "Wrong";
        }
        o.secretCode = "";
        o.verified = true;
        return "Verified";
    }

    /** The owner, unit or vend (by user type "Owner", "Unit" or "Vend") that logs in with the mobile. */
    static Login login(String userType, String mobile) {
        if (userType.equals("Owner")) {
            return ownerByMobile(mobile);
        }
        for (Unit u : UNITS) {
            if (userType.equals("Unit") && u.inchargeMobile.equals(mobile)) {
                return u;
            }
        }
        for (Vend v : VENDS) {
            if (userType.equals("Vend") && v.salesmanMobile.equals(mobile)) {
                return v;
            }
        }
        return null;
    }

    /** Shares the password of an owner, unit or vend, and unlocks the login, at most twice a day. */
    private static String pwdManagement(String mobile, String userType) {
        Login account = login(userType, mobile);
        if (account == null) {
            return "NotExist";
        }
        String key = userType + "-" + mobile + "-" + LocalDate.now();
        int shared = SHARES.getOrDefault(key, 0);
        if (shared >= SHARES_A_DAY) {
            return "Limit";
        }
        SHARES.put(key, shared + 1);
        account.wrongPasswords = 0;
        return "pwdManagement#" + account.password;
    }

    /** in: "<original mobile>-<owner ID>", mobile, old password, new password, e-mail, name, firm, unit count. */
    private static String updSelf(String[] in) {
        Owner o = ownerByMobile(in[0].split("-")[0]);
        if (o == null || !o.password.equals(in[2])) {
            return "Failed";
        }
        o.mobile = in[1];
        o.password = in[3];
        o.email = in[4];
        o.name = in[5];
        o.firm = in[6];
        o.unitCount = in[7];
        return "Updated";
    }
}
