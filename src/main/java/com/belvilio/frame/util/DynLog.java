package com.belvilio.frame.util;

import com.belvilio.UnlockSDK;

/**
 * Static logging for the helpers. It hands on to UnlockSDK's Log_ methods, so it shares their
 * "UnlockSDK" tag and stays silent until UnlockSDK.setDebug(true).
 */
public class DynLog {
    public static void showLogD(String text) {
        UnlockSDK.getInstance().Log_D(text);
    }

    public static void showLogE(String text) {
        UnlockSDK.getInstance().Log_E(text);
    }

    public static void showLogW(String text) {
        UnlockSDK.getInstance().Log_W(text);
    }
}
