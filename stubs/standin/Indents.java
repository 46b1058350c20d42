package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in server's flags and store for this area (see StandInServer): the unit's indents. */
class Indents {

    static void register(Map<String, StandInServer.Flag> flags) {
    }

    /**
     * The indent lines of a vend for a date, as rows of the retail dispatch view (type, brand,
     * boxes Q/P/N/M, loose Q/P/N/M, status A under indent or B indent submitted, pass, date).
     */
    static List<String> dispatchRows(String vendId, String date) {
        return new ArrayList<>();
    }
}
