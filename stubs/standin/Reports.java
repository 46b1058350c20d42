package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's reports, read from what the other areas keep: the owner's employees and
 * the unit's vends (myEmp); a vend's indents and the licence fees paid with them
 * (LicenseFeeReport).
 */
class Reports {

    static void register(Map<String, StandInServer.Flag> flags) {
        flags.put("myEmp", in -> "myEmp#" + (in[1].equals("unit") ? unitVends(in[0]) : ownerEmployees(in[0])));
        flags.put("LicenseFeeReport", in -> "LicenseFeeReport#" + licenceFees(in[0], in[1].split("X")[0], in[1].split("X")[1]));
    }

    /**
     * The owner's units, one record per vend of each (one with no vend for a unit without any):
     * owner ID, owner name, firm, "NA", the number of units, "NA", unit name, in-charge name and
     * mobile, the unit's vend slots, its vends, then vend name, salesman name and mobile.
     */
    private static String ownerEmployees(String ownerId) {
        Accounts.Owner o = Accounts.owner(ownerId);
        List<Accounts.Unit> units = UnitsAndVends.unitsOf(ownerId);
        if (o == null || units.isEmpty()) {
            return "NoRecords";
        }
        StringBuilder records = new StringBuilder();
        for (Accounts.Unit u : units) {
            List<Accounts.Vend> vends = UnitsAndVends.vendsOf(u.id);
            String unit = o.id + "#" + o.name + "#" + o.firm + "#NA#" + units.size() + "#NA#" + u.name + "#" + u.inchargeName
                    + "#" + u.inchargeMobile + "#" + u.vendCount + "#" + vends.size();
            if (vends.isEmpty()) {
                records.append(records.length() == 0 ? "" : "@").append(unit).append("#NA#NA#NA");
            }
            for (Accounts.Vend v : vends) {
                records.append(records.length() == 0 ? "" : "@").append(unit).append("#").append(v.name).append("#")
                        .append(v.salesman).append("#").append(v.salesmanMobile);
            }
        }
        return records.toString();
    }

    /** The unit's vends: name, licence type and number, address, quotas IMFL, CL and beer, salesman name and mobile. */
    private static String unitVends(String unitId) {
        StringBuilder records = new StringBuilder();
        for (Accounts.Vend v : UnitsAndVends.vendsOf(unitId)) {
            records.append(records.length() == 0 ? "" : "@").append(v.name).append("#").append(v.licenceType).append("#")
                    .append(v.licenceNumber).append("#").append(v.address).append("#").append(v.quotaIMFL).append("#")
                    .append(v.quotaCL).append("#").append(v.quotaBeer).append("#").append(v.salesman).append("#")
                    .append(v.salesmanMobile);
        }
        return records.length() == 0 ? "NoRecords" : records.toString();
    }

    /** A count or an amount as the app sent it; a blank, "NA" or "-" is 0. */
    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String orDash(String value) {
        return value.trim().equals("") ? "-" : value;
    }

    /**
     * "<indents>!" and a row per indent of the vend submitted from..to (yyyy-MM-dd): date, indent
     * number, pass number ("TBD" until the stock is sent), the receipts of IMFL, BEER and CL RED,
     * IMFL and CL additional RED, EDF and cess ("TR details"), the amounts of IMFL, BEER and CL RED,
     * IMFL and CL additional RED, EDF and cess, "NA", boxes and loose bottles of quarts, pints,
     * nips and minis, and the proof (or bulk) litres. "NoRecords" without such an indent.
     */
    private static String licenceFees(String vendId, String from, String to) {
        List<String> rows = new ArrayList<>();
        for (Indents.Indent i : Indents.INDENTS) {
            if (i.vendId.equals(vendId) && i.date.compareTo(from) >= 0 && i.date.compareTo(to) <= 0) {
                StringBuilder row = new StringBuilder(i.date + "#" + i.number + "#" + (i.pass.equals("") ? "TBD" : i.pass));
                for (int n : new int[]{0, 1, 2, 3, 4, 10, 11}) {
                    row.append('#').append(orDash(i.notes[n]));
                }
                for (int n : new int[]{5, 6, 7, 8, 9, 12, 13}) {
                    row.append('#').append(number(i.notes[n]));
                }
                row.append("#NA");
                int[] boxes = new int[4], loose = new int[4];
                double litres = 0;
                for (Indents.Line l : i.lines) {
                    Indents.Excise e = Indents.EXCISE.getOrDefault(l.type, Indents.EXCISE.get("OTHERS"));
                    for (int p = 0; p < 4; p++) {
                        boxes[p] += (int) number(l.boxes[p]);
                        loose[p] += (int) number(l.loose[p]);
                        litres += ((int) number(l.boxes[p]) * e.perBox[p] + (int) number(l.loose[p])) * e.ml[p] / 1000.0 * e.proof;
                    }
                }
                for (int p = 0; p < 4; p++) {
                    row.append('#').append(boxes[p]).append('#').append(loose[p]);
                }
                rows.add(row.append('#').append(String.format(Locale.US, "%.2f", litres)).toString());
            }
        }
        return rows.isEmpty() ? "NoRecords" : rows.size() + "!" + String.join("@", rows);
    }
}
