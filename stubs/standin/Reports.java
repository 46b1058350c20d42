package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's reports, read from what the other areas keep: the owner's employees and
 * the unit's vends (myEmp); the stock on hand of the owner's or the unit's vends or of one vend
 * (stockPosition, stockPositionUnit, stockPositionVend); the vends' collections on a date and
 * before it in its financial year (dailyCollReport, dailyCollReportUnit); their quotas and the
 * bottles sold against them (quotaReport, quotaReportUnit); a vend's indents and the licence fees
 * paid with them (LicenseFeeReport); and a vend's excise statement: the bottles received and sold
 * and the sale amount, day by day (vatStatements).
 */
class Reports {

    static void register(Map<String, StandInServer.Flag> flags) {
        flags.put("myEmp", in -> "myEmp#" + (in[1].equals("unit") ? unitVends(in[0]) : ownerEmployees(in[0])));
        flags.put("stockPosition", in -> stockPosition("stockPosition#", UnitsAndVends.unitsOf(in[0]).size(), ownerVends(in[0])));
        flags.put("stockPositionUnit", in -> stockPosition("stockPositionUnit#", 1, UnitsAndVends.vendsOf(in[0])));
        flags.put("stockPositionVend", in -> stockPositionVend(in[0]));
        flags.put("dailyCollReport", in -> "dailyCollReport#" + collections(in[0], ownerVends(in[0]), in[1]));
        flags.put("dailyCollReportUnit", in -> "dailyCollReportUnit#" + collections(in[0], UnitsAndVends.vendsOf(in[0]), in[1]));
        flags.put("quotaReport", in -> "quotaReport#" + quotas(in[0], ownerVends(in[0]), in[1]));
        flags.put("quotaReportUnit", in -> "quotaReportUnit#" + quotas(in[0], UnitsAndVends.vendsOf(in[0]), in[1]));
        flags.put("vatStatements", in -> "vatStatements#" + statement(in[0], in[1].split("X")[0], in[1].split("X")[1]));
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
                        boxes[p] += Stock.count(l.boxes[p]);
                        loose[p] += Stock.count(l.loose[p]);
                        litres += (Stock.count(l.boxes[p]) * e.perBox[p] + Stock.count(l.loose[p])) * e.ml[p] / 1000.0 * e.proof;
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

    private static List<Accounts.Vend> ownerVends(String ownerId) {
        List<Accounts.Vend> vends = new ArrayList<>();
        for (Accounts.Unit u : UnitsAndVends.unitsOf(ownerId)) {
            vends.addAll(UnitsAndVends.vendsOf(u.id));
        }
        return vends;
    }

    /** The approved brands a vend has bottles of now: "brand#Q#P#N#M" each. */
    private static List<String> stockOnHand(Accounts.Vend v) {
        List<String> rows = new ArrayList<>();
        for (BrandsAndRates.Brand b : BrandsAndRates.BRANDS) {
            int[] stock = Stock.onHand(v.id, b.type, b.name, null);
            if (b.status.equals("approved") && (stock[0] != 0 || stock[1] != 0 || stock[2] != 0 || stock[3] != 0)) {
                rows.add(b.name + "#" + stock[0] + "#" + stock[1] + "#" + stock[2] + "#" + stock[3]);
            }
        }
        return rows;
    }

    /** "<flag><units>#<vends>#<rows>!" and a row per vend and brand in stock: "NA", vend name, brand, bottles Q/P/N/M. */
    private static String stockPosition(String flag, int units, List<Accounts.Vend> vends) {
        List<String> rows = new ArrayList<>();
        for (Accounts.Vend v : vends) {
            for (String brand : stockOnHand(v)) {
                rows.add("NA#" + v.name + "#" + brand);
            }
        }
        return flag + units + "#" + vends.size() + "#" + rows.size() + "!" + (rows.isEmpty() ? "NA" : String.join("@", rows));
    }

    /** "stockPositionVend#<rows>!" and the vend's brands in stock: brand, bottles Q/P/N/M. */
    private static String stockPositionVend(String vendId) {
        Accounts.Vend v = Stock.vend(vendId);
        List<String> rows = v == null ? new ArrayList<>() : stockOnHand(v);
        return "stockPositionVend#" + rows.size() + "!" + (rows.isEmpty() ? "NA" : String.join("@", rows));
    }

    /** The first day of the financial year (April to March) of a date. */
    private static String yearStart(String date) {
        LocalDate d = LocalDate.parse(date);
        return LocalDate.of(d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1, 4, 1).toString();
    }

    /**
     * "<ID>#<rows>!" and a row per vend: name, licence type, "NA", salesman, the financial year's
     * cash, net banking and cheque before the date, "NA", "NA", and the date's cash, net banking and
     * cheque.
     */
    private static String collections(String id, List<Accounts.Vend> vends, String date) {
        String from = yearStart(date);
        List<String> rows = new ArrayList<>();
        for (Accounts.Vend v : vends) {
            long[] year = new long[3], day = new long[3];
            for (Stock.Collection c : Stock.COLLECTIONS) {
                if (c.vendId.equals(v.id) && c.date.compareTo(from) >= 0 && c.date.compareTo(date) <= 0) {
                    long[] to = c.date.equals(date) ? day : year;
                    to[0] += Math.round(number(c.cash));
                    to[1] += Math.round(number(c.netBank));
                    to[2] += Math.round(number(c.cheque));
                }
            }
            rows.add(v.name + "#" + v.licenceType + "#NA#" + v.salesman + "#" + year[0] + "#" + year[1] + "#" + year[2]
                    + "#NA#NA#" + day[0] + "#" + day[1] + "#" + day[2]);
        }
        return id + "#" + rows.size() + "!" + (rows.isEmpty() ? "NA" : String.join("@", rows));
    }

    /**
     * "<ID>#<rows>!" and a row per vend: name, "NA", licence type, salesman, quotas IMFL and CL, and
     * the bottles of IMFL and of CL it sold (normal and special-rate sales) in the financial year
     * up to the date.
     */
    private static String quotas(String id, List<Accounts.Vend> vends, String date) {
        String from = yearStart(date);
        List<String> rows = new ArrayList<>();
        for (Accounts.Vend v : vends) {
            int imfl = 0, cl = 0;
            for (Stock.Sale s : Stock.SALES) {
                if (s.vendId.equals(v.id) && !s.kind.equals("Breakage") && s.date.compareTo(from) >= 0 && s.date.compareTo(date) <= 0) {
                    int bottles = s.bottles[0] + s.bottles[1] + s.bottles[2] + s.bottles[3];
                    imfl += s.type.equals("IMFL") ? bottles : 0;
                    cl += s.type.equals("CL") ? bottles : 0;
                }
            }
            rows.add(v.name + "#NA#" + v.licenceType + "#" + v.salesman + "#" + v.quotaIMFL + "#" + v.quotaCL + "#" + imfl + "#" + cl);
        }
        return id + "#" + rows.size() + "!" + (rows.isEmpty() ? "NA" : String.join("@", rows));
    }

    /** The rate of a pack (0-3) of a brand at the vend, 0 where none is fixed. */
    private static double rate(Accounts.Vend v, String type, String brand, int pack) {
        for (BrandsAndRates.Brand b : BrandsAndRates.BRANDS) {
            if (b.type.equals(type) && b.name.equals(brand)) {
                BrandsAndRates.Rate r = BrandsAndRates.rateAtVend(v, b.id);
                return r == null || pack >= r.rates.length ? 0 : number(r.rates[pack]);
            }
        }
        return 0;
    }

    /**
     * "<days>!" and a row per day from..to (yyyy-MM-dd) on which the vend received (froze) or sold
     * stock: date, bottles received Q/P/N/M, bottles sold Q/P/N/M (normal and special-rate sales),
     * and the sale amount: normal sales at the vend's rates, special-rate sales at theirs.
     * "NoRecords" without such a day.
     */
    private static String statement(String vendId, String from, String to) {
        Accounts.Vend v = Stock.vend(vendId);
        List<String> rows = new ArrayList<>();
        for (LocalDate d = LocalDate.parse(from); v != null && !d.isAfter(LocalDate.parse(to)); d = d.plusDays(1)) {
            String date = d.toString();
            int[] received = new int[4], sold = new int[4];
            double amount = 0;
            boolean any = false;
            for (Stock.Receipt r : Stock.RECEIPTS) {
                if (r.vendId.equals(vendId) && r.date.equals(date) && r.status.equals("F")) {
                    int[] bottles = r.bottles();
                    for (int p = 0; p < 4; p++) {
                        received[p] += bottles[p];
                    }
                    any = true;
                }
            }
            for (Stock.Sale s : Stock.SALES) {
                if (s.vendId.equals(vendId) && s.date.equals(date) && !s.kind.equals("Breakage")) {
                    for (int p = 0; p < 4; p++) {
                        sold[p] += s.bottles[p];
                        amount += s.bottles[p] * (s.kind.equals("Normal") ? rate(v, s.type, s.brand, p) : number(s.slots[p]));
                    }
                    any = true;
                }
            }
            if (any) {
                rows.add(date + "#" + received[0] + "#" + received[1] + "#" + received[2] + "#" + received[3] + "#" + sold[0]
                        + "#" + sold[1] + "#" + sold[2] + "#" + sold[3] + "#" + String.format(Locale.US, "%.2f", amount));
            }
        }
        return rows.isEmpty() ? "NoRecords" : rows.size() + "!" + String.join("@", rows);
    }
}
