package com.welrara.myexcise;

public class Config {

    public static final String EMAIL = "YOUR_EMAIL";
    public static final String PASSWORD = "YOUR_PASSWORD";
}
