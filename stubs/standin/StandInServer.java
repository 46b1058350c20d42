package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers CallProc.php (the flags that SigninActivity, dbcallActivity, sendSMS and
 * registrationActivity post) and CallProcStudent.php (the dance-studio flags that
 * databseCallStudent posts) from an in-memory store. Writes keep what the app sent; reads answer
 * from what was kept, in the one-line reply layouts that the app's screens parse. Each area of the
 * store is a class of its own that registers its flags here.
 */
public class StandInServer {

    /** One flag: gets the posted values in slot order (input_1, input_1_1, input_2, ...) and gives the reply line. */
    public interface Flag {
        String reply(String[] in);
    }

    static final String[] SLOTS = {"input_1", "input_1_1", "input_2", "input_2_2", "input_3", "input_4",
            "input_5", "input_6", "input_7", "input_8", "input_9", "input_10"};
    static final Map<String, Flag> FLAGS = new HashMap<>();
    static final Map<String, Flag> STUDENT_FLAGS = new HashMap<>();
    static final List<Runnable> RESETS = new ArrayList<>();
    private static HttpServer server;
    private static int nextId;

    static {
        Accounts.register(FLAGS);
        UnitsAndVends.register(FLAGS);
        BrandsAndRates.register(FLAGS);
        Stock.register(FLAGS);
        Indents.register(FLAGS);
        Reports.register(FLAGS);
        Feedback.register(FLAGS);
        Dance.register(STUDENT_FLAGS);
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free one) and gives its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/CallProc.php", exchange -> answer(exchange, false));
            server.createContext("/CallProcStudent.php", exchange -> answer(exchange, true));
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** Forgets everything the store holds. */
    public static synchronized void reset() {
        for (Runnable r : RESETS) {
            r.run();
        }
        nextId = 1000;
    }

    static synchronized String newId() {
        return String.valueOf(++nextId);
    }

    private static void answer(HttpExchange exchange, boolean student) throws IOException {
        Map<String, String> form = parse(exchange.getRequestBody());
        String flag = form.getOrDefault("flag", "");
        String reply;
        synchronized (StandInServer.class) {
            try {
                if (student) {
                    Flag f = STUDENT_FLAGS.get(flag);
                    reply = f == null ? "Unknown flag " + flag : f.reply(new String[]{form.getOrDefault("arguments", "")});
                } else {
                    String[] in = new String[SLOTS.length];
                    for (int i = 0; i < SLOTS.length; i++) {
                        in[i] = form.getOrDefault(SLOTS[i], "");
                    }
                    Flag f = FLAGS.get(flag);
                    reply = f == null ? "Unknown flag " + flag : f.reply(in);
                }
            } catch (RuntimeException e) {
                reply = "Failed " + e;
            }
        }
        byte[] body = (reply + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
