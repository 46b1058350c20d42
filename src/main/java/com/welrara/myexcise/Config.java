package com.welrara.myexcise;

/**
 * Static finals are read once, when the class first loads; setting the system properties after
 * that changes nothing.
 */
public class Config {

    public static final String EMAIL = "YOUR_EMAIL";
    public static final String PASSWORD = "YOUR_PASSWORD";

    // Where the app's server, the dance-studio middleware and the mail server are; a run may point
    // them elsewhere with these system properties.
    public static final String SERVER = System.getProperty("myexcise.server", "https://api-server.example");
    public static final String MIDDLEWARE = System.getProperty("myexcise.middleware", "https://middleware.example");
    public static final String SMTP_HOST = System.getProperty("myexcise.smtp.host", "smtp.gmail.com");
    /**
     * Kept as text, as system property values are; a non-numeric override is not checked here.
     */
    public static final String SMTP_PORT = System.getProperty("myexcise.smtp.port", "587");
}
