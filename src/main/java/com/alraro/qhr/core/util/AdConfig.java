package com.alraro.qhr.core.util;

/** Which ad networks may be used in this process; cleared when a network is not set up or turned off. */
public class AdConfig {
    public static boolean csjEnabled = true;
    public static boolean gdtEnabled = true;
}
