package standin;

import java.util.List;
import java.util.Map;

/**
 * The stand-in server's reports, read from what the other areas keep: the owner's employees and
 * the unit's vends (myEmp).
 */
class Reports {

    static void register(Map<String, StandInServer.Flag> flags) {
        flags.put("myEmp", in -> "myEmp#" + (in[1].equals("unit") ? unitVends(in[0]) : ownerEmployees(in[0])));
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
}
