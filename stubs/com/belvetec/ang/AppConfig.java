package com.belvetec.ang;

/** Stand-in for the proxy core's app settings (the proxy module is not served). */
public class AppConfig {
    public static String ANG_PACKAGE = "";
}
