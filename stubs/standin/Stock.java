package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's stock: what reaches a vend (lines its unit dispatches, and a wholesale
 * vend's receipts from the maker), what leaves it (sales: normal, special rate and breakage;
 * transfers to another vend of the unit), the vends' daily collections, and a vend's stock on hand
 * per brand and pack (onHand), which brandSale, getVDR and the reports read.
 *
 * Quantities are bottles per pack, in the order quart, pint, nip, miniature (int[4]). Receipt
 * lines keep the boxes and loose bottles as the app sent them; bottles() turns them into bottles
 * with BOTTLES_PER_BOX. A brand is named by its type and name, as the screens send it
 * ("<type>-<name>"); only approved brands (BrandsAndRates) are offered.
 *
 * Flags: dailyRecietsNew, sendStock, dailyReciets, sendStockWhole, dispatchStockView,
 * getReceipts, freezeReciets, recieptRejection, brandSale, dailySalesVer1.39, specialSale,
 * freezeSales, freezeSalesCombined, showDailySales, getSales, AddStockTransfer, stockTransferView,
 * submitForApproval, ApprovingTransfer, dailyCollection, getVDR. The receipt screens' brands come
 * from Indents' getSelectedBrands (the approved brands of a type and category).
 */
class Stock {

    /**
     * Bottles in a box, by brand type, for quart, pint, nip and miniature: the figures of
     * indentPrepare's indent totals (IMFL, CL and WINE whole; BEER quart, pint and nip; CIDER and
     * RTD quart). A pack the code gives no figure for counts as IMFL's.
     */
    static final Map<String, int[]> BOTTLES_PER_BOX = Map.of(
            "IMFL", new int[]{12, 24, 48, 12},
            "CL", new int[]{12, 24, 50, 12},
            "BEER", new int[]{12, 24, 24, 12},
            "WINE", new int[]{12, 12, 24, 24},
            "CIDER", new int[]{12, 24, 48, 12},
            "RTD", new int[]{24, 24, 48, 12});

    /** A line of stock sent to a vend. */
    static class Receipt {
        String vendId, date, type, brand;
        /** A wholesale vend's receipt from the maker (dailyReciets); else a dispatch from the vend's unit (dailyRecietsNew). */
        boolean wholesale;
        /** Boxes and loose bottles per pack as sent: a count, or "-" / "NA" / "" for none. Wholesale lines have boxes only. */
        String[] boxes, loose;
        /** I being prepared, T in transit (to be frozen at the vend), F received (frozen) at the vend, R rejected by the vend. */
        String status = "I";
        /** Pass number ("Direct") of a dispatch, or the vehicle number of a wholesale receipt, once sent; reason of a rejection. */
        String pass = "TBD", reason = "";

        /** The bottles per pack: boxes times the bottles in a box of this type, plus the loose bottles. */
        int[] bottles() {
            int[] perBox = BOTTLES_PER_BOX.getOrDefault(type, BOTTLES_PER_BOX.get("IMFL"));
            int[] bottles = new int[4];
            for (int i = 0; i < 4; i++) {
                bottles[i] = count(boxes[i]) * perBox[i] + count(loose[i]);
            }
            return bottles;
        }
    }

    /** A sale line of a vend for a date. */
    static class Sale {
        String vendId, date, type, brand, salesman;
        /** "Normal" (dailySalesVer1.39), "Special" (a special rate, specialSale) or "Breakage" (specialSale). */
        String kind;
        /** Arguments 3-6 as sent: "0"s for a normal sale, the average rates per bottle of a special rate, "Breakage","0","0","0". */
        String[] slots;
        /** Bottles sold (or broken) per pack. */
        int[] bottles;
        /** I recorded, F frozen. Special-rate and breakage lines are frozen as they are added. */
        String status = "I";
    }

    /** A transfer line from one retail vend of a unit to another. */
    static class Transfer {
        String firm, fromVendId, fromVendName, toVendId, toVendName, date, type, category, brand;
        int[] bottles;
        /** prep being prepared, Sub submitted for the owner's approval, Approved (the stock has moved). */
        String status = "prep";
    }

    /** A vend's daily collection. */
    static class Collection {
        String vendId, date, currency, cash, netBank, cheque;
    }

    static final List<Receipt> RECEIPTS = new ArrayList<>();
    static final List<Sale> SALES = new ArrayList<>();
    static final List<Transfer> TRANSFERS = new ArrayList<>();
    static final List<Collection> COLLECTIONS = new ArrayList<>();

    static void register(Map<String, StandInServer.Flag> flags) {
        StandInServer.RESETS.add(() -> {
            RECEIPTS.clear();
            SALES.clear();
            TRANSFERS.clear();
            COLLECTIONS.clear();
        });
        flags.put("dailyRecietsNew", in -> receive(in, false, "dailyRecietsNew"));
        flags.put("dailyReciets", in -> receive(in, true, "dailyReciets"));
        flags.put("sendStock", in -> send(in[0], in[1], in[2], false, "sendStock"));
        flags.put("sendStockWhole", in -> send(in[0], in[1], in[2], true, "sendStockWhole"));
        flags.put("dispatchStockView", in -> dispatchStockView(in[0], in[1]));
        flags.put("getReceipts", in -> getReceipts(in[0], in[1]));
        flags.put("freezeReciets", in -> settle(in[0], in[1], "F", "", "freezeReciets#Freezed"));
        flags.put("recieptRejection", in -> settle(in[0], in[1], "R", in[2], "recieptRejection#Rejected"));
        flags.put("brandSale", in -> brandSale(in[0], in[1], in[2]));
        flags.put("dailySalesVer1.39", Stock::sell);
        flags.put("specialSale", Stock::specialSale);
        flags.put("freezeSales", Stock::freezeSale);
        flags.put("freezeSalesCombined", in -> freezeDay(in[0], in[1]));
        flags.put("showDailySales", in -> showDailySales(in[0], in[1]));
        flags.put("getSales", in -> getSales(in[0], in[1]));
        flags.put("AddStockTransfer", Stock::addTransfer);
        flags.put("stockTransferView", in -> transferView(in[0], in[1]));
        flags.put("submitForApproval", in -> moveTransfers(in[0], in[1], "prep", "Sub", "submitForApproval#Submitted"));
        flags.put("ApprovingTransfer", in -> moveTransfers(in[0], in[1], "Sub", "Approved", "ApprovingTransfer#Approved"));
        flags.put("dailyCollection", Stock::collect);
        flags.put("getVDR", in -> getVDR(in[0], in[1]));
    }

    /**
     * A vend's stock on hand of a brand, in bottles per pack (quart, pint, nip, miniature): the
     * lines received (frozen) at the vend, plus the approved transfers to it, less its sales of
     * every kind (from when they are recorded) and its approved transfers to other vends. With a
     * date (yyyy-MM-dd) only the lines of that date and before count; with null, all of them.
     */
    static int[] onHand(String vendId, String type, String brand, String upTo) {
        int[] stock = new int[4];
        for (Receipt r : RECEIPTS) {
            if (r.vendId.equals(vendId) && r.status.equals("F") && is(r.type, r.brand, type, brand) && upTo(r.date, upTo)) {
                add(stock, r.bottles(), 1);
            }
        }
        for (Transfer t : TRANSFERS) {
            if (t.status.equals("Approved") && is(t.type, t.brand, type, brand) && upTo(t.date, upTo)) {
                add(stock, t.bottles, t.toVendId.equals(vendId) ? 1 : t.fromVendId.equals(vendId) ? -1 : 0);
            }
        }
        for (Sale s : SALES) {
            if (s.vendId.equals(vendId) && is(s.type, s.brand, type, brand) && upTo(s.date, upTo)) {
                add(stock, s.bottles, -1);
            }
        }
        return stock;
    }

    /** A count as sent; "", "-", "NA" and anything else that is not a number count as 0. */
    static int count(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Accounts.Vend vend(String id) {
        for (Accounts.Vend v : Accounts.VENDS) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** Wholesale vends (licence L1, L13, S1) receive from the maker; the others from their unit. */
    static boolean wholesale(Accounts.Vend v) {
        return v.licenceType.equals("L1") || v.licenceType.equals("L13") || v.licenceType.equals("S1");
    }

    private static boolean is(String lineType, String lineBrand, String type, String brand) {
        return lineType.equals(type) && lineBrand.equals(brand);
    }

    private static boolean upTo(String date, String upTo) {
        return upTo == null || date.compareTo(upTo) <= 0;
    }

    private static void add(int[] to, int[] bottles, int sign) {
        for (int i = 0; i < 4; i++) {
            to[i] += sign * bottles[i];
        }
    }

    private static int[] counts(String[] in, int from) {
        return new int[]{count(in[from]), count(in[from + 1]), count(in[from + 2]), count(in[from + 3])};
    }

    private static String join(int[] bottles) {
        return bottles[0] + "#" + bottles[1] + "#" + bottles[2] + "#" + bottles[3];
    }

    /** The brand type and name of a "<type>-<name>" argument. */
    private static String[] typeAndBrand(String arg) {
        int dash = arg.indexOf('-');
        return new String[]{arg.substring(0, Math.max(dash, 0)), arg.substring(dash + 1)};
    }

    /** "<flag>#<count>" then "!" (or "#") and the rows joined by "@", or NA when there are none. */
    private static String list(String head, String separator, List<String> rows) {
        return head + rows.size() + separator + (rows.isEmpty() ? "NA" : String.join("@", rows));
    }

    // ---- receipts and dispatch ----

    /**
     * in: "<vend ID>-<Unit|Vend>", date, "<type>-<brand>", boxes Q/P/N/M, loose Q/P/N/M (retail:
     * "As Boxes"/"As Loose" after them). A line being prepared (I).
     */
    private static String receive(String[] in, boolean wholesale, String flag) {
        Accounts.Vend v = vend(in[0].split("-")[0]);
        if (v == null) {
            return flag + "#Failed";
        }
        Receipt r = new Receipt();
        r.vendId = v.id;
        r.date = in[1];
        String[] typeAndBrand = typeAndBrand(in[2]);
        r.type = typeAndBrand[0];
        r.brand = typeAndBrand[1];
        r.wholesale = wholesale;
        r.boxes = new String[]{in[3], in[4], in[5], in[6]};
        r.loose = new String[]{in[7], in[8], in[9], in[10]};
        RECEIPTS.add(r);
        return flag + "#Added";
    }

    /** Sends the vend's lines of the date being prepared (I), under the pass or vehicle number: they are in transit (T). */
    private static String send(String vendId, String date, String pass, boolean wholesale, String flag) {
        int sent = 0;
        for (Receipt r : RECEIPTS) {
            if (r.vendId.equals(vendId) && r.date.equals(date) && r.wholesale == wholesale && r.status.equals("I")) {
                r.status = "T";
                r.pass = pass;
                sent++;
            }
        }
        return sent == 0 ? flag + "#Nothing" : flag + "#Sent#" + sent;
    }

    /**
     * The vend's lines of the date. A wholesale vend's: type, brand, boxes Q/P/N/M, status, vehicle
     * number, date. A retail vend's (with the indent lines): type, brand, boxes Q/P/N/M, loose
     * Q/P/N/M, status, pass number, date.
     */
    private static String dispatchStockView(String vendId, String date) {
        Accounts.Vend v = vend(vendId);
        List<String> rows = new ArrayList<>();
        for (Receipt r : RECEIPTS) {
            if (r.vendId.equals(vendId) && r.date.equals(date)) {
                rows.add(r.type + "#" + r.brand + "#" + String.join("#", r.boxes) + (r.wholesale ? "" : "#" + String.join("#", r.loose))
                        + "#" + r.status + "#" + r.pass + "#" + r.date);
            }
        }
        if (v != null && !wholesale(v)) {
            rows.addAll(Indents.dispatchRows(vendId, date));
        }
        return list("dispatchStockView#", "!", rows);
    }

    /** The lines sent to the vend for the date (T, F): vend ID, date, pass, type, brand, boxes Q/P/N/M, loose Q/P/N/M, status. */
    private static String getReceipts(String vendId, String date) {
        List<String> rows = new ArrayList<>();
        for (Receipt r : RECEIPTS) {
            if (r.vendId.equals(vendId) && r.date.equals(date) && (r.status.equals("T") || r.status.equals("F"))) {
                rows.add(r.vendId + "#" + r.date + "#" + r.pass + "#" + r.type + "#" + r.brand + "#" + String.join("#", r.boxes)
                        + "#" + String.join("#", r.loose) + "#" + r.status);
            }
        }
        return list("getReceipts#", "#", rows);
    }

    /** The vend freezes (F: now its stock) or rejects (R, with the reason) the lines in transit to it for the date. */
    private static String settle(String vendId, String date, String status, String reason, String reply) {
        int settled = 0;
        for (Receipt r : RECEIPTS) {
            if (r.vendId.equals(vendId) && r.date.equals(date) && r.status.equals("T")) {
                r.status = status;
                r.reason = reason;
                settled++;
            }
        }
        return settled == 0 ? reply.substring(0, reply.indexOf('#')) + "#Nothing" : reply;
    }

    // ---- sales ----

    /** The brands of a type and category the vend has in stock, with the bottles on hand: "brandSale#<count>#<brand>#Q#P#N#M@...". */
    private static String brandSale(String vendId, String type, String category) {
        List<String> rows = new ArrayList<>();
        for (BrandsAndRates.Brand b : BrandsAndRates.approved(type, category)) {
            int[] stock = onHand(vendId, type, b.name, null);
            if (stock[0] > 0 || stock[1] > 0 || stock[2] > 0 || stock[3] > 0) {
                rows.add(b.name + "#" + join(stock));
            }
        }
        return "brandSale#" + rows.size() + "#" + String.join("@", rows);
    }

    /** in: vend ID, date, "<type>-<brand>", "0" x4, loose Q/P/N/M, "<salesman>-<mobile>". Adds to the brand's recorded (I) normal sale of the date. */
    private static String sell(String[] in) {
        String[] typeAndBrand = typeAndBrand(in[2]);
        Sale line = null;
        for (Sale s : SALES) {
            if (s.vendId.equals(in[0]) && s.date.equals(in[1]) && s.kind.equals("Normal") && is(s.type, s.brand, typeAndBrand[0], typeAndBrand[1])) {
                line = s;
            }
        }
        if (line != null && line.status.equals("F")) {
            return "dailySalesVer1.39#Freezed";
        }
        if (line == null) {
            sale(in, "Normal");
        } else {
            add(line.bottles, counts(in, 7), 1);
        }
        return "dailySalesVer1.39#Added";
    }

    /** in: vend ID, date, "<type>-<brand>", average rates Q/P/N/M or "Breakage","0","0","0", loose Q/P/N/M, "<salesman>-<mobile>". */
    private static String specialSale(String[] in) {
        sale(in, in[3].equals("Breakage") ? "Breakage" : "Special").status = "F";
        return "specialSale#Added";
    }

    private static Sale sale(String[] in, String kind) {
        Sale s = new Sale();
        s.vendId = in[0];
        s.date = in[1];
        String[] typeAndBrand = typeAndBrand(in[2]);
        s.type = typeAndBrand[0];
        s.brand = typeAndBrand[1];
        s.kind = kind;
        s.slots = new String[]{in[3], in[4], in[5], in[6]};
        s.bottles = counts(in, 7);
        s.salesman = in[11];
        SALES.add(s);
        return s;
    }

    /** in: vend ID, date, "NotInUSe-<brand>", "0" x4, loose Q/P/N/M: the brand's recorded sale of the date takes these counts and is frozen. */
    private static String freezeSale(String[] in) {
        String brand = typeAndBrand(in[2])[1];
        for (Sale s : SALES) {
            if (s.vendId.equals(in[0]) && s.date.equals(in[1]) && s.kind.equals("Normal") && s.brand.equals(brand) && s.status.equals("I")) {
                s.bottles = counts(in, 7);
                s.status = "F";
                return "freezeSales#Freezed";
            }
        }
        return "freezeSales#NotExist";
    }

    /** Freezes every recorded (I) sale of the vend for the date. */
    private static String freezeDay(String vendId, String date) {
        int frozen = 0;
        for (Sale s : SALES) {
            if (s.vendId.equals(vendId) && s.date.equals(date) && s.status.equals("I")) {
                s.status = "F";
                frozen++;
            }
        }
        return frozen == 0 ? "freezeSalesCombined#Nothing" : "freezeSalesCombined#Freezed#" + frozen;
    }

    /** A sale line as the sale screens read it: type, kind, brand, arguments 3-6, bottles Q/P/N/M, status. */
    private static String row(Sale s) {
        return s.type + "#" + s.kind + "#" + s.brand + "#" + String.join("#", s.slots) + "#" + join(s.bottles) + "#" + s.status;
    }

    /** Every sale line of the vend for the date: "showDailySales#<count>!<row>@...". */
    private static String showDailySales(String vendId, String date) {
        List<String> rows = new ArrayList<>();
        for (Sale s : SALES) {
            if (s.vendId.equals(vendId) && s.date.equals(date)) {
                rows.add(row(s));
            }
        }
        return list("showDailySales#", "!", rows);
    }

    /**
     * The normal sales of the vend for the date, each followed by the most it may hold per pack
     * (the bottles on hand plus its own): "getSales<count>#<row>@...", or NoSaleForThisDate.
     */
    private static String getSales(String vendId, String date) {
        List<String> rows = new ArrayList<>();
        for (Sale s : SALES) {
            if (s.vendId.equals(vendId) && s.date.equals(date) && s.kind.equals("Normal")) {
                int[] most = onHand(vendId, s.type, s.brand, null);
                add(most, s.bottles, 1);
                rows.add(row(s) + "#" + join(most));
            }
        }
        return rows.isEmpty() ? "NoSaleForThisDate" : "getSales" + rows.size() + "#" + String.join("@", rows);
    }

    // ---- transfers ----

    /** in: firm, from-vend name and ID, to-vend name and ID, date, category, brand, loose Q/P/N/M. A transfer being prepared. */
    private static String addTransfer(String[] in) {
        Accounts.Vend to = vend(in[4]);
        if (to == null || in[4].equals(in[2])) {
            return "AddStockTransfer#NoVend";
        }
        Transfer t = new Transfer();
        t.firm = in[0];
        t.fromVendName = in[1];
        t.fromVendId = in[2];
        t.toVendName = in[3];
        t.toVendId = in[4];
        t.date = in[5];
        t.category = in[6];
        t.brand = in[7];
        t.bottles = counts(in, 8);
        t.type = "";
        for (BrandsAndRates.Brand b : BrandsAndRates.BRANDS) {
            if (b.name.equals(t.brand) && b.category.equals(t.category)) {
                t.type = b.type;
            }
        }
        TRANSFERS.add(t);
        return "AddStockTransfer#Added";
    }

    /** The transfers from the vend for the date: to-vend, brand, Q, P, N, M, status. */
    private static String transferView(String vendId, String date) {
        List<String> rows = new ArrayList<>();
        for (Transfer t : TRANSFERS) {
            if (t.fromVendId.equals(vendId) && t.date.equals(date)) {
                rows.add(t.toVendName + "#" + t.brand + "#" + join(t.bottles) + "#" + t.status);
            }
        }
        return list("stockTransferView#", "!", rows);
    }

    /** Moves the vend's transfers of the date from one status to the next (prep to Sub; Sub to Approved, which moves the stock). */
    private static String moveTransfers(String vendId, String date, String from, String to, String reply) {
        int moved = 0;
        for (Transfer t : TRANSFERS) {
            if (t.fromVendId.equals(vendId) && t.date.equals(date) && t.status.equals(from)) {
                t.status = to;
                moved++;
            }
        }
        return moved == 0 ? reply.substring(0, reply.indexOf('#')) + "#Nothing" : reply;
    }

    // ---- daily collection and the daily vend report ----

    /** in: vend ID, date, currency, cash, net banking, cheque. One collection a vend and date. */
    private static String collect(String[] in) {
        for (Collection c : COLLECTIONS) {
            if (c.vendId.equals(in[0]) && c.date.equals(in[1])) {
                return "dailyCollection#Exist";
            }
        }
        Collection c = new Collection();
        c.vendId = in[0];
        c.date = in[1];
        c.currency = in[2];
        c.cash = in[3];
        c.netBank = in[4];
        c.cheque = in[5];
        COLLECTIONS.add(c);
        return "dailyCollection#Added";
    }

    /**
     * The daily vend report of a vend for a date, in 5 sections joined by "!":
     * [0] "getVDR#<date>#<receipt rows>#<sale rows>#-#<firm>#<unit>#<vend>#-#<owner e-mail>";
     * [1] the brands received (frozen) that day: brand, bottles Q/P/N/M, closing balance Q/P/N/M;
     * [2] the brands sold that day: brand, normal sale Q/P/N/M, closing balance Q/P/N/M, rate
     * Q/P/N/M at the vend (0 if none is fixed), then "NoBreakage" or breakage Q/P/N/M, then
     * "NoLess" or special-rate sale Q/P/N/M and its average rates Q/P/N/M;
     * [3] approved transfers to the vend that day (from-vend, brand, Q/P/N/M, closing balance
     * Q/P/N/M), or NoToVend; [4] those from the vend (to-vend, ...), or NoFromVend.
     * The closing balance is the stock on hand when the report is made.
     */
    static String getVDR(String vendId, String date) {
        Accounts.Vend v = vend(vendId);
        if (v == null) {
            return "getVDR#NotExist";
        }
        Accounts.Unit u = v.unit();
        List<String> receipts = new ArrayList<>();
        for (String[] brand : brands(vendId, date, true, false)) {
            int[] received = new int[4];
            for (Receipt r : RECEIPTS) {
                if (r.vendId.equals(vendId) && r.date.equals(date) && r.status.equals("F") && is(r.type, r.brand, brand[0], brand[1])) {
                    add(received, r.bottles(), 1);
                }
            }
            receipts.add(brand[1] + "#" + join(received) + "#" + join(onHand(vendId, brand[0], brand[1], null)));
        }
        List<String> sales = new ArrayList<>();
        for (String[] brand : brands(vendId, date, false, true)) {
            int[] normal = new int[4], broken = new int[4], special = new int[4];
            String[] averageRates = {"0", "0", "0", "0"};
            boolean anyBroken = false, anySpecial = false;
            for (Sale s : SALES) {
                if (s.vendId.equals(vendId) && s.date.equals(date) && is(s.type, s.brand, brand[0], brand[1])) {
                    if (s.kind.equals("Normal")) {
                        add(normal, s.bottles, 1);
                    } else if (s.kind.equals("Breakage")) {
                        add(broken, s.bottles, 1);
                        anyBroken = true;
                    } else {
                        add(special, s.bottles, 1);
                        averageRates = s.slots;
                        anySpecial = true;
                    }
                }
            }
            sales.add(brand[1] + "#" + join(normal) + "#" + join(onHand(vendId, brand[0], brand[1], null)) + "#" + rates(v, brand)
                    + "#" + (anyBroken ? join(broken) : "NoBreakage")
                    + "#" + (anySpecial ? join(special) + "#" + String.join("#", blankAs0(averageRates)) : "NoLess"));
        }
        List<String> toVend = new ArrayList<>(), fromVend = new ArrayList<>();
        for (Transfer t : TRANSFERS) {
            if (t.date.equals(date) && t.status.equals("Approved") && (t.toVendId.equals(vendId) || t.fromVendId.equals(vendId))) {
                boolean in = t.toVendId.equals(vendId);
                (in ? toVend : fromVend).add((in ? t.fromVendName : t.toVendName) + "#" + t.brand + "#" + join(t.bottles)
                        + "#" + join(onHand(vendId, t.type, t.brand, null)));
            }
        }
        return "getVDR#" + date + "#" + receipts.size() + "#" + sales.size() + "#-#" + u.owner().firm + "#" + u.name + "#" + v.name
                + "#-#" + u.owner().email + "!" + String.join("@", receipts) + "!" + String.join("@", sales)
                + "!" + (toVend.isEmpty() ? "NoToVend" : String.join("@", toVend))
                + "!" + (fromVend.isEmpty() ? "NoFromVend" : String.join("@", fromVend));
    }

    /** The brands (type, name) the vend received (frozen) or sold on the date, in the order first met. */
    private static List<String[]> brands(String vendId, String date, boolean received, boolean sold) {
        List<String[]> brands = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Receipt r : RECEIPTS) {
            if (received && r.vendId.equals(vendId) && r.date.equals(date) && r.status.equals("F") && !seen.contains(r.type + "-" + r.brand)) {
                seen.add(r.type + "-" + r.brand);
                brands.add(new String[]{r.type, r.brand});
            }
        }
        for (Sale s : SALES) {
            if (sold && s.vendId.equals(vendId) && s.date.equals(date) && !seen.contains(s.type + "-" + s.brand)) {
                seen.add(s.type + "-" + s.brand);
                brands.add(new String[]{s.type, s.brand});
            }
        }
        return brands;
    }

    /** The rates Q#P#N#M of a brand at the vend, "0" where none is fixed. */
    private static String rates(Accounts.Vend v, String[] brand) {
        for (BrandsAndRates.Brand b : BrandsAndRates.BRANDS) {
            if (b.type.equals(brand[0]) && b.name.equals(brand[1])) {
                BrandsAndRates.Rate r = BrandsAndRates.rateAtVend(v, b.id);
                if (r != null) {
                    return String.join("#", blankAs0(r.rates));
                }
            }
        }
        return "0#0#0#0";
    }

    private static String[] blankAs0(String[] values) {
        String[] out = new String[4];
        for (int i = 0; i < 4; i++) {
            out[i] = i < values.length && !values[i].trim().equals("") ? values[i].trim() : "0";
        }
        return out;
    }
}
