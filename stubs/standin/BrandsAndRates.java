package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's brands and rates. A brand is added by a unit or by TechOps and waits for
 * TechOps to approve it (with its final MSP/MRP per pack) or reject it; only approved brands are
 * offered for rates (and, through approved(type, category), to the sale, receipt and indent
 * flags). Rates are fixed per brand at three levels: for the owner's whole firm, for one unit
 * and for one vend; at a vend the vend's rate applies, else its unit's, else the firm's.
 */
class BrandsAndRates {

    static class Brand {
        String id, addedBy, type, category, name, company, state, registration, status = "pending";
        /** MSP and MRP per pack, in the order quart, pint, nip, miniature. */
        String[] msp = new String[4], mrp = new String[4];

        /** The mobile of whoever added it: addedBy is "name-mobile". */
        String adderMobile() {
            return addedBy.substring(addedBy.lastIndexOf('-') + 1);
        }
    }

    static class Rate {
        String brandId, added, effective;
        /** Quart, pint, nip, miniature. */
        String[] rates;
    }

    static final List<Brand> BRANDS = new ArrayList<>();
    /** Rates by "<owner, unit or vend ID>#<brand ID>". */
    static final Map<String, Rate> RATES = new HashMap<>();

    static void register(Map<String, StandInServer.Flag> flags) {
        StandInServer.RESETS.add(() -> {
            BRANDS.clear();
            RATES.clear();
        });
        flags.put("addBrand", in -> addBrand(in));
        flags.put("getBrands", in -> getBrands());
        flags.put("updateBrand", in -> decide(in, "approved", "updateBrand#Approved"));
        flags.put("rejectBrand", in -> decide(in, "rejected", "rejectBrand#Rejected"));
        flags.put("getBrandsForRateFix", in -> "getBrandsForRateFix#" + brandsForRates(in[1], in[2]));
        flags.put("brandfixVend", in -> "BrandList#" + brandsForRates(in[1], in[2]));
        flags.put("rateFixOwner", in -> fix(in[0], in[1], in[2], "rateFixOwner"));
        flags.put("rateFixUnit", in -> fix(in[0], in[1], in[2], "rateFixUnit"));
        flags.put("rateFixVend", in -> fix(in[1], in[3], in[4], "rateFixVend"));
        flags.put("viewRatesAll", in -> viewRatesAll(in[0]));
        flags.put("viewRatesVend", in -> viewRatesVend(in[1], true));
        flags.put("viewRates", in -> in[2].equals("unit") ? unitRates(in[0], in[1]) : viewRatesVend(in[1], false));
    }

    /** Approved brands of a type and category, in the order they were added. */
    static List<Brand> approved(String type, String category) {
        List<Brand> brands = new ArrayList<>();
        for (Brand b : BRANDS) {
            if (b.status.equals("approved") && b.type.equals(type) && b.category.equals(category)) {
                brands.add(b);
            }
        }
        return brands;
    }

    /**
     * The rate of a brand at a vend: the vend's own, else its unit's, else its firm's; null if
     * none is fixed.
     */
    static Rate rateAtVend(Accounts.Vend v, String brandId) {
        Accounts.Unit u = v.unit();
        for (String at : new String[]{v.id, u.id, u.ownerId}) {
            Rate r = RATES.get(at + "#" + brandId);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /**
     * in: "name-mobile" of whoever adds it, type, category, NAME, COMPANY, "pMSP-pMRP",
     * "nMSP-nMRP-mMSP-mMRP", STATE, registration number, quart MSP, quart MRP.
     */
    private static String addBrand(String[] in) {
        if (in[3].trim().equals("")) {
            return "addBrand#NoName";
        }
        Brand b = new Brand();
        b.id = StandInServer.newId();
        b.addedBy = in[0];
        b.type = in[1];
        b.category = in[2];
        b.name = in[3];
        b.company = in[4];
        b.state = in[7];
        b.registration = in[8];
        String[] pint = in[5].split("-", -1), nipMini = in[6].split("-", -1);
        b.msp = new String[]{in[9], pint[0], nipMini[0], nipMini[2]};
        b.mrp = new String[]{in[10], pint[1], nipMini[1], nipMini[3]};
        BRANDS.add(b);
        return "addBrand#Added";
    }

    /** The brands waiting for approval, 17 fields each: ID, name, type, category, company, adder's mobile, registration, state, adder, then MSP/MRP per pack. */
    private static String getBrands() {
        StringBuilder list = new StringBuilder();
        int count = 0;
        for (Brand b : BRANDS) {
            if (b.status.equals("pending")) {
                list.append(count++ == 0 ? "" : "@").append(b.id).append('#').append(b.name).append('#').append(b.type)
                        .append('#').append(b.category).append('#').append(or0(b.company)).append('#').append(b.adderMobile())
                        .append('#').append(or0(b.registration)).append('#').append(or0(b.state)).append('#').append(b.addedBy);
                for (int i = 0; i < 4; i++) {
                    list.append('#').append(or0(b.msp[i])).append('#').append(or0(b.mrp[i]));
                }
            }
        }
        return "getBrands#" + count + "#" + (count == 0 ? "NA" : list);
    }

    /** in: brand ID, then (on approval) MSP and MRP of quart, pint, nip and miniature. */
    private static String decide(String[] in, String status, String reply) {
        for (Brand b : BRANDS) {
            if (b.id.equals(in[0]) && b.status.equals("pending")) {
                b.status = status;
                if (status.equals("approved")) {
                    for (int i = 0; i < 4; i++) {
                        b.msp[i] = in[1 + 2 * i];
                        b.mrp[i] = in[2 + 2 * i];
                    }
                }
                return reply;
            }
        }
        return "NotExist";
    }

    /** "<count>#" and the approved brands of the type and category: name, ID, type, category, company, MRP of quart, pint, nip, miniature. */
    private static String brandsForRates(String type, String category) {
        List<Brand> brands = approved(type, category);
        StringBuilder list = new StringBuilder(brands.size() + "#");
        for (Brand b : brands) {
            list.append(b == brands.get(0) ? "" : "@").append(b.name).append('#').append(b.id).append('#').append(b.type)
                    .append('#').append(b.category).append('#').append(or0(b.company));
            for (int i = 0; i < 4; i++) {
                list.append('#').append(or0(b.mrp[i]));
            }
        }
        return brands.isEmpty() ? list + "NA" : list.toString();
    }

    /** Fixes the rates "q-p-n-m" of a brand for an owner's firm, a unit or a vend (by its ID). */
    private static String fix(String at, String brandId, String rates, String flag) {
        Rate r = RATES.get(at + "#" + brandId);
        if (r == null) {
            r = new Rate();
            r.brandId = brandId;
            r.added = LocalDate.now().toString();
            RATES.put(at + "#" + brandId, r);
        }
        r.rates = rates.split("-", -1);
        r.effective = LocalDate.now().toString();
        return flag + "#Updated";
    }

    /** The firm's rates: brand name, quart, pint, nip, miniature rate, type, effective date. */
    private static String viewRatesAll(String ownerId) {
        StringBuilder list = new StringBuilder();
        for (Brand b : BRANDS) {
            Rate r = RATES.get(ownerId + "#" + b.id);
            if (r != null && b.status.equals("approved")) {
                list.append(list.length() == 0 ? "" : "@").append(b.name).append(rates(r)).append('#').append(b.type)
                        .append('#').append(r.effective);
            }
        }
        return "viewRatesAll#" + (list.length() == 0 ? "NoRecords" : list);
    }

    /** The rates at the vend (with the vend's own rates) or of its unit (without). */
    private static String viewRatesVend(String vendId, boolean vendRates) {
        Accounts.Vend v = Stock.vend(vendId);
        String flag = vendRates ? "viewRatesVend#" : "viewRates#";
        return v == null ? flag + "NotExist" : flag + rateList(v.unit(), vendRates ? v : null);
    }

    /** The rates of the owner's unit of this name. */
    private static String unitRates(String name, String ownerId) {
        for (Accounts.Unit u : Accounts.UNITS) {
            if (u.ownerId.equals(ownerId) && u.name.equals(name)) {
                return "viewRates#" + rateList(u, null);
            }
        }
        return "viewRates#NotExist";
    }

    /**
     * "<firm>#<unit>#<count>!" and the rates at the vend, or in the unit (its own rate, else the
     * firm's) with no vend: brand ID, name, quart, pint, nip, miniature rate, added, effective.
     */
    private static String rateList(Accounts.Unit u, Accounts.Vend v) {
        StringBuilder list = new StringBuilder();
        int count = 0;
        for (Brand b : BRANDS) {
            Rate r = v != null ? rateAtVend(v, b.id) : RATES.getOrDefault(u.id + "#" + b.id, RATES.get(u.ownerId + "#" + b.id));
            if (r != null && b.status.equals("approved")) {
                list.append(count++ == 0 ? "" : "@").append(b.id).append('#').append(b.name).append(rates(r))
                        .append('#').append(r.added).append('#').append(r.effective);
            }
        }
        return u.owner().firm + "#" + u.name + "#" + count + "!" + (count == 0 ? "NA" : list);
    }

    private static String rates(Rate r) {
        StringBuilder s = new StringBuilder();
        for (String rate : r.rates) {
            s.append('#').append(or0(rate));
        }
        return s.toString();
    }

    /** A blank value as "0": an empty field would vanish from the end of a record. */
    private static String or0(String value) {
        return value == null || value.equals("") ? "0" : value;
    }
}
