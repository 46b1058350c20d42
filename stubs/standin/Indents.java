package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's flags and store for this area (see StandInServer): the unit's indents.
 * A unit adds lines to a vend's draft indent for a date (indent), views the draft (indentStockView),
 * submits it with its payment receipts as a numbered indent (submitIndent), lists and views the
 * submitted indents (getIndents, getFinalIndent) and sends the stock of one under an excise pass
 * (sendIndent), which puts its lines in transit to the vend as Stock's receipt lines. The brands
 * offered for an indent are the approved ones (getSelectedBrands).
 */
class Indents {

    /**
     * The excise figures of a brand type that the indent view shows and the app does not send:
     * millilitres per pack and packs per box (quart, pint, nip, miniature, as the indent screen
     * labels them), proof litres per bulk litre (IMFL at 42.8% v/v is 0.75, CL at 28.5% v/v is
     * 0.5; beer, wine, cider and RTD are reckoned in bulk litres, 1; other goods carry none), and
     * the RED (duty) in whole rupees per proof or bulk litre. Stand-in figures, not a schedule.
     */
    static final Map<String, Excise> EXCISE = new HashMap<>();

    static {
        EXCISE.put("IMFL", new Excise(new int[]{750, 375, 180, 50}, new int[]{12, 24, 48, 12}, 0.75, 20));
        EXCISE.put("CL", new Excise(new int[]{750, 375, 180, 50}, new int[]{12, 24, 50, 12}, 0.5, 12));
        EXCISE.put("BEER", new Excise(new int[]{650, 500, 330, 0}, new int[]{12, 24, 24, 0}, 1, 5));
        EXCISE.put("WINE", new Excise(new int[]{750, 650, 375, 275}, new int[]{12, 12, 24, 24}, 1, 8));
        EXCISE.put("CIDER", new Excise(new int[]{650, 330, 0, 0}, new int[]{12, 24, 0, 0}, 1, 5));
        EXCISE.put("RTD", new Excise(new int[]{275, 0, 0, 0}, new int[]{24, 0, 0, 0}, 1, 6));
        EXCISE.put("OTHERS", new Excise(new int[4], new int[4], 0, 0));
    }

    static class Excise {
        final int[] ml, perBox;
        final double proof;
        final int red;

        Excise(int[] ml, int[] perBox, double proof, int red) {
            this.ml = ml;
            this.perBox = perBox;
            this.proof = proof;
            this.red = red;
        }
    }

    /** One line of an indent as the app sent it: type, brand and kind of liquor; boxes and loose per pack ("" or "NA" for none). */
    static class Line {
        String vendId, date, type, brand, kind;
        String[] boxes, loose;
    }

    static class Indent {
        String number, vendId, date, pass = "";
        List<Line> lines = new ArrayList<>();
        /** The submitted receipts and amounts, as the final indent view reads them (see submit). */
        String[] notes;
    }

    /** Lines not yet submitted. */
    static final List<Line> DRAFT = new ArrayList<>();
    static final List<Indent> INDENTS = new ArrayList<>();

    static void register(Map<String, StandInServer.Flag> flags) {
        StandInServer.RESETS.add(() -> {
            DRAFT.clear();
            INDENTS.clear();
        });
        flags.put("getSelectedBrands", in -> getSelectedBrands(in[1], in[2]));
        flags.put("indent", Indents::addLine);
        flags.put("indentStockView", in -> "indentStockView#" + view("draft", draft(in[0], in[1]), null));
        flags.put("submitIndent", Indents::submit);
        flags.put("getIndents", in -> getIndents(in[0], in[1]));
        flags.put("getFinalIndent", in -> {
            Indent i = indent(in[0]);
            return i == null ? "getFinalIndent#NotExist" : "getFinalIndent#" + view(i.pass.equals("") ? "submitted" : "sent", i.lines, i.notes);
        });
        flags.put("sendIndent", in -> {
            Indent i = indent(in[0]);
            if (i == null) {
                return "sendIndent#NotExist";
            }
            if (i.pass.equals("")) {
                // The indent's lines go to the vend as a dispatch does: in transit under the pass,
                // for the vend to freeze (then they are its stock) or reject.
                for (Line l : i.lines) {
                    Stock.Receipt r = new Stock.Receipt();
                    r.vendId = i.vendId;
                    r.date = i.date;
                    r.type = l.type;
                    r.brand = l.brand;
                    r.boxes = l.boxes;
                    r.loose = l.loose;
                    r.status = "T";
                    r.pass = in[1];
                    Stock.RECEIPTS.add(r);
                }
            }
            i.pass = in[1];
            return "sendIndent#Sent";
        });
    }

    /** in: vend ID, brand type, category. "<count>#<name>@<name>..." of the approved brands. */
    private static String getSelectedBrands(String type, String category) {
        List<BrandsAndRates.Brand> brands = BrandsAndRates.approved(type, category);
        StringBuilder names = new StringBuilder();
        for (BrandsAndRates.Brand b : brands) {
            names.append(names.length() == 0 ? "" : "@").append(b.name);
        }
        return "getSelectedBrands#" + brands.size() + "#" + (brands.isEmpty() ? "NA" : names);
    }

    /** in: "vendID-receiptBy", date, "type-brand-kind", boxes Q/P/N/M, loose Q/P/N/M, "As Boxes" or "As Loose". */
    private static String addLine(String[] in) {
        Line l = new Line();
        l.vendId = in[0].split("-")[0];
        l.date = in[1];
        l.type = in[2].substring(0, in[2].indexOf('-'));
        l.brand = in[2].substring(in[2].indexOf('-') + 1, in[2].lastIndexOf('-'));
        l.kind = in[2].substring(in[2].lastIndexOf('-') + 1);
        l.boxes = Arrays.copyOfRange(in, 3, 7);
        l.loose = Arrays.copyOfRange(in, 7, 11);
        DRAFT.add(l);
        return "indent#Added";
    }

    private static List<Line> draft(String vendId, String date) {
        List<Line> lines = new ArrayList<>();
        for (Line l : DRAFT) {
            if (l.vendId.equals(vendId) && l.date.equals(date)) {
                lines.add(l);
            }
        }
        return lines;
    }

    /**
     * in: vend ID, date, the 15 '-'-joined parts of the submit dialog: receipts IMFL RED, BEER RED,
     * CL RED, IMFL and CL additional RED, two other receipts (the EDF and cess receipts); amounts
     * IMFL, BEER and CL RED, IMFL and CL additional RED, EDF, cess; the wholesaler. Numbers the
     * vend's draft of that date.
     */
    private static String submit(String[] in) {
        List<Line> lines = draft(in[0], in[1]);
        if (lines.isEmpty()) {
            return "submitIndent#Failed";
        }
        String[] p = in[2].split("-");
        Indent i = new Indent();
        i.number = StandInServer.newId();
        i.vendId = in[0];
        i.date = in[1];
        i.lines.addAll(lines);
        // The final view reads the five RED receipts at 0-4, the EDF receipt at 10 and the cess receipt at 11.
        i.notes = new String[]{p[0], p[1], p[2], p[3], p[4], p[7], p[8], p[9], p[10], p[11], p[5], p[6], p[12], p[13], p[14]};
        DRAFT.removeAll(lines);
        INDENTS.add(i);
        return "submitIndent#" + i.number;
    }

    private static String getIndents(String vendId, String date) {
        StringBuilder numbers = new StringBuilder();
        int n = 0;
        for (Indent i : INDENTS) {
            if (i.vendId.equals(vendId) && i.date.equals(date)) {
                numbers.append(n++ == 0 ? "" : "#").append(i.number);
            }
        }
        return "getIndents#" + n + "!" + (n == 0 ? "NA" : numbers);
    }

    private static Indent indent(String number) {
        for (Indent i : INDENTS) {
            if (i.number.equals(number)) {
                return i;
            }
        }
        return null;
    }

    /**
     * "<count>#<status>!<row>@<row>..." and, for a submitted indent, "&" and its notes. A row is
     * type, brand, boxes Q/P/N/M, loose Q/P/N/M, proof litres per pack, kind of liquor, RED per litre.
     */
    private static String view(String status, List<Line> lines, String[] notes) {
        StringBuilder rows = new StringBuilder();
        for (Line l : lines) {
            Excise e = EXCISE.getOrDefault(l.type, EXCISE.get("OTHERS"));
            rows.append(rows.length() == 0 ? "" : "@").append(quantities(l));
            for (int p = 0; p < 4; p++) {
                int bottles = number(l.boxes[p]) * e.perBox[p] + number(l.loose[p]);
                rows.append('#').append(String.format(Locale.US, "%.2f", bottles * e.ml[p] / 1000.0 * e.proof));
            }
            rows.append('#').append(l.kind).append('#').append(e.red);
        }
        return lines.size() + "#" + status + "!" + (lines.isEmpty() ? "NA" : rows) + (notes == null ? "" : "&" + String.join("#", notes));
    }

    /** Type, brand, boxes Q/P/N/M and loose Q/P/N/M of a line, as the views show them ("" for none). */
    private static String quantities(Line l) {
        StringBuilder s = new StringBuilder(l.type + "#" + l.brand);
        for (String q : l.boxes) {
            s.append('#').append(q.equals("NA") ? "" : q);
        }
        for (String q : l.loose) {
            s.append('#').append(q.equals("NA") ? "" : q);
        }
        return s.toString();
    }

    private static int number(String q) {
        return q.equals("NA") || q.equals("") ? 0 : Integer.parseInt(q);
    }

    /**
     * The indent lines of a vend for a date, as rows of the retail dispatch view (type, brand,
     * boxes Q/P/N/M, loose Q/P/N/M, status, pass "TBD", date): A under indent (the draft's lines),
     * B indent submitted. Once sendIndent gives the pass they are Stock's receipt lines (in transit).
     */
    static List<String> dispatchRows(String vendId, String date) {
        List<String> rows = new ArrayList<>();
        for (Line l : draft(vendId, date)) {
            rows.add(quantities(l) + "#A#TBD#" + date);
        }
        for (Indent i : INDENTS) {
            if (i.vendId.equals(vendId) && i.date.equals(date) && i.pass.equals("")) {
                for (Line l : i.lines) {
                    rows.add(quantities(l) + "#B#TBD#" + date);
                }
            }
        }
        return rows;
    }
}
