package standin;

import java.util.Map;

/** The stand-in server's flags and store for this area (see StandInServer). */
class Dance {

    static void register(Map<String, StandInServer.Flag> flags) {
    }
}
