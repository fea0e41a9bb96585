/*
 * Reads and writes int values in one private SharedPreferences file, unlock_sdk, which is looked
 * up again from the given Context on every call.
 */
package com.belvilio.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the SDK keeps on the device, in one SharedPreferences file.
 */
public class SharedPreUtil {
    private static final String FILE_NAME = "unlock_sdk";

    private static SharedPreferences getSp(Context mCtx) {
        return mCtx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context mCtx, String key, int defValue) {
        return getSp(mCtx).getInt(key, defValue);
    }

    public static void putInt(Context mCtx, String key, int value) {
        // apply() saves to disk in the background, but a getInt that follows already sees the new
        // value.
        getSp(mCtx).edit().putInt(key, value).apply();
    }
}
