package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's flags for the owner's units and the units' vends (kept in Accounts, whose
 * logins they are) and for the owner's wallet coupons: getUnit, addUnit, updUnit, avatarUpdate,
 * getVends, getVendsForOwner, addVend, updateVend, avatarUpdateVend, addCoupon, updateCoupon; and
 * the coupons that vends issue to customers (issueCoupon).
 */
class UnitsAndVends {

    /** The coupons each owner defined, by owner ID: deposit and wallet amount, in the order defined. */
    static final Map<String, List<String[]>> COUPONS = new HashMap<>();
    /** The coupons vends issued: customer mobile and name, deposit, wallet, vend ID, owner ID, salesman and salesman's mobile. */
    static final List<String[]> ISSUED = new ArrayList<>();

    static void register(Map<String, StandInServer.Flag> flags) {
        StandInServer.RESETS.add(COUPONS::clear);
        StandInServer.RESETS.add(ISSUED::clear);
        flags.put("getUnit", UnitsAndVends::getUnit);
        flags.put("addUnit", UnitsAndVends::addUnit);
        flags.put("updUnit", UnitsAndVends::updUnit);
        flags.put("avatarUpdate", in -> {
            Accounts.Unit u = unit(in[0]);
            if (u == null) {
                return "avatarUpdate#Failed";
            }
            u.avatar = in[1];
            return "avatarUpdate#Updated";
        });
        flags.put("getVends", in -> getVends(in[1]));
        flags.put("getVendsForOwner", in -> getVendsForOwner(in[0]));
        flags.put("addVend", UnitsAndVends::addVend);
        flags.put("updateVend", UnitsAndVends::updateVend);
        flags.put("avatarUpdateVend", in -> {
            for (Accounts.Vend v : Accounts.VENDS) {
                if (v.id.equals(in[0])) {
                    v.logo = in[1];
                    return "avatarUpdateVend#Updated";
                }
            }
            return "avatarUpdateVend#Failed";
        });
        flags.put("addCoupon", in -> {
            List<String[]> coupons = coupons(in[0]);
            for (String[] c : coupons) {
                if (c[0].equals(in[2])) {
                    return "addCoupon#Exist";
                }
            }
            coupons.add(new String[]{in[2], in[3]});
            return "addCoupon#Added";
        });
        flags.put("updateCoupon", in -> {
            for (String[] c : coupons(in[0])) {
                if (c[0].equals(in[2])) {
                    c[1] = in[3];
                    return "updateCoupon#Updated";
                }
            }
            return "updateCoupon#Failed";
        });
        flags.put("issueCoupon", in -> {
            for (String[] c : coupons(in[5])) {
                if (c[0].equals(in[2]) && c[1].equals(in[3])) {
                    ISSUED.add(Arrays.copyOf(in, 8));
                    return "issueCoupon#Issued";
                }
            }
            return "issueCoupon#NoSuchCoupon";
        });
    }

    /** The owner's coupons (deposit, wallet), which the owner's and the vends' logins carry. */
    static List<String[]> coupons(String ownerId) {
        return COUPONS.computeIfAbsent(ownerId, id -> new ArrayList<>());
    }

    /** The owner's coupons as the owner's login carries them: count, "#@", then "deposit#wallet@" each. */
    static String ownerCoupons(String ownerId) {
        StringBuilder s = new StringBuilder(coupons(ownerId).size() + "#@");
        for (String[] c : coupons(ownerId)) {
            s.append(c[0]).append("#").append(c[1]).append("@");
        }
        return s.toString();
    }

    /**
     * The owner's coupons as the vend's login carries them after its record: a two-digit count,
     * "@", then "deposit#wallet" each, joined by "@" ("NA#NA" when the owner defined none).
     */
    static String vendCoupons(String ownerId) {
        StringBuilder s = new StringBuilder(String.format("%02d", coupons(ownerId).size()));
        for (String[] c : coupons(ownerId)) {
            s.append("@").append(c[0]).append("#").append(c[1]);
        }
        return coupons(ownerId).isEmpty() ? s + "@NA#NA" : s.toString();
    }

    static Accounts.Unit unit(String id) {
        for (Accounts.Unit u : Accounts.UNITS) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    static List<Accounts.Unit> unitsOf(String ownerId) {
        List<Accounts.Unit> units = new ArrayList<>();
        for (Accounts.Unit u : Accounts.UNITS) {
            if (u.ownerId.equals(ownerId)) {
                units.add(u);
            }
        }
        return units;
    }

    static List<Accounts.Vend> vendsOf(String unitId) {
        List<Accounts.Vend> vends = new ArrayList<>();
        for (Accounts.Vend v : Accounts.VENDS) {
            if (v.unitId.equals(unitId)) {
                vends.add(v);
            }
        }
        return vends;
    }

    /** in: owner mobile, password, "name-ownerID", firm. The header (units allowed and defined, owner) and the unit rows. */
    private static String getUnit(String[] in) {
        Accounts.Owner o = Accounts.ownerByMobile(in[0]);
        if (o == null || !o.password.equals(in[1])) {
            return "getUnit#NotExist";
        }
        List<Accounts.Unit> units = unitsOf(o.id);
        StringBuilder reply = new StringBuilder("getUnit#" + o.unitCount + "#" + units.size() + "#" + o.mobile + "#" + o.name + "#" + o.firm);
        for (int i = 0; i < units.size(); i++) {
            Accounts.Unit u = units.get(i);
            reply.append(i == 0 ? "&" : "@").append(u.name).append("#NA#").append(u.inchargeName).append("#").append(u.password)
                    .append("#").append(u.inchargeMobile).append("#").append(u.vendCount).append("#").append(u.reports)
                    .append("#NA#NA#").append(u.id).append("#").append(u.avatar);
        }
        return reply.toString();
    }

    /** in: "ownerName-ownerMobile", firm, "NA", unit name, "NA", in-charge name, mobile, password, vend count, reports, "NA", avatar. */
    private static String addUnit(String[] in) {
        Accounts.Owner o = Accounts.ownerByMobile(in[0].substring(in[0].lastIndexOf('-') + 1));
        if (o == null) {
            return "addUnit#Failed";
        }
        Accounts.Unit u = new Accounts.Unit();
        u.id = StandInServer.newId();
        u.ownerId = o.id;
        u.name = in[3];
        u.inchargeName = in[5];
        u.inchargeMobile = in[6];
        u.password = in[7];
        u.vendCount = in[8];
        u.reports = in[9];
        u.avatar = in[11];
        Accounts.UNITS.add(u);
        return "addUnit#Added#" + u.id;
    }

    /** in: "ownerName-ownerMobile", firm, unit ID, unit name, "NA", in-charge name, "old-new" mobile, password, vend count, reports. */
    private static String updUnit(String[] in) {
        Accounts.Unit u = unit(in[2]);
        if (u == null || !u.owner().mobile.equals(in[0].substring(in[0].lastIndexOf('-') + 1))) {
            return "updUnit#Failed";
        }
        u.inchargeName = in[5];
        u.inchargeMobile = in[6].substring(in[6].indexOf('-') + 1);
        u.password = in[7];
        u.vendCount = in[8];
        u.reports = in[9];
        return "updUnit#Updated";
    }

    /** The unit's header (owner, firm, unit, in-charge, vend slots and vends defined, owner ID and e-mail) and its vends. */
    private static String getVends(String unitId) {
        Accounts.Unit u = unit(unitId);
        if (u == null) {
            return "getVends#NotExist";
        }
        Accounts.Owner o = u.owner();
        List<Accounts.Vend> vends = vendsOf(u.id);
        StringBuilder reply = new StringBuilder("getVends#" + o.name + "#" + o.firm + "#" + u.name + "#" + u.inchargeName + "#"
                + u.inchargeMobile + "#" + u.vendCount + "#" + vends.size() + "#" + o.id + "#" + o.email);
        for (int i = 0; i < vends.size(); i++) {
            Accounts.Vend v = vends.get(i);
            reply.append(i == 0 ? "&" : "@").append(v.licenceType).append("#").append(v.licenceNumber).append("#").append(v.name)
                    .append("#").append(v.address).append("#").append(v.salesman).append("#").append(v.salesmanMobile)
                    .append("#").append(v.password).append("#").append(v.quotaIMFL).append("#").append(v.quotaCL)
                    .append("#").append(v.quotaBeer).append("#").append(v.id).append("#").append(v.logo);
        }
        return reply.toString();
    }

    /** Every vend of every unit of the owner, one record each (unit, vend, salesman, licence, dates, logo, IDs, quotas). */
    private static String getVendsForOwner(String ownerId) {
        StringBuilder reply = new StringBuilder();
        for (Accounts.Unit u : unitsOf(ownerId)) {
            for (Accounts.Vend v : vendsOf(u.id)) {
                reply.append(reply.length() == 0 ? "getVendsForOwner#" : "&").append(u.name).append("#").append(u.vendCount)
                        .append("#").append(v.name).append("#").append(v.salesman).append("#").append(v.licenceType)
                        .append("#").append(v.registered).append("#NA#").append(v.logo).append("#").append(v.id)
                        .append("#").append(u.owner().firm).append("#").append(u.inchargeMobile).append("#").append(v.licenceNumber)
                        .append("#").append(v.address).append("#").append(v.salesmanMobile).append("#").append(v.password)
                        .append("#").append(v.quotaIMFL).append("#").append(v.quotaCL).append("#").append(v.quotaBeer);
            }
        }
        return reply.length() == 0 ? "getVendsForOwner#NoVends" : reply.toString();
    }

    /** in: in-charge mobile, "N-unitName", licence type and number, name, address, salesman, mobile, password, quotas IMFL, CL, beer. */
    private static String addVend(String[] in) {
        Accounts.Unit unit = null;
        for (Accounts.Unit u : Accounts.UNITS) {
            if (u.inchargeMobile.equals(in[0]) && u.name.equals(in[1].substring(in[1].indexOf('-') + 1))) {
                unit = u;
            }
        }
        if (unit == null) {
            return "addVend#Failed";
        }
        if (Accounts.login("Vend", in[7]) != null) {
            return "addVend#Exist";
        }
        Accounts.Vend v = new Accounts.Vend();
        v.id = StandInServer.newId();
        v.unitId = unit.id;
        v.licenceType = in[2];
        v.licenceNumber = in[3];
        v.name = in[4];
        v.address = in[5];
        v.salesman = in[6];
        v.salesmanMobile = in[7];
        v.password = in[8];
        v.quotaIMFL = in[9];
        v.quotaCL = in[10];
        v.quotaBeer = in[11];
        Accounts.VENDS.add(v);
        return "addVend#Added#" + v.id;
    }

    /** in: firm, unit name, in-charge mobile, licence number, name, address, salesman, "old-new" mobile, password, quotas. */
    private static String updateVend(String[] in) {
        for (Accounts.Vend v : Accounts.VENDS) {
            Accounts.Unit u = v.unit();
            if (u.name.equals(in[1]) && u.inchargeMobile.equals(in[2]) && v.licenceNumber.equals(in[3]) && v.name.equals(in[4])) {
                v.address = in[5];
                v.salesman = in[6];
                v.salesmanMobile = in[7].substring(in[7].indexOf('-') + 1);
                v.password = in[8];
                v.quotaIMFL = in[9];
                v.quotaCL = in[10];
                v.quotaBeer = in[11];
                return "updateVend#Updated";
            }
        }
        return "updateVend#Failed";
    }
}
