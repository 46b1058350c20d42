package standin;

import java.util.Map;

/** The stand-in server's flags and store for this area (see StandInServer). */
class BrandsAndRates {

    static void register(Map<String, StandInServer.Flag> flags) {
    }
}
