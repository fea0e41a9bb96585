package com.belvilio.frame.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.belvilio.UnlockSDK;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Locale;

/**
 * Static device and configuration helpers. Most of them return "" instead of throwing when a
 * lookup fails.
 */
public class DynUtil {
    public static String getIMEI(Context context) {
        String imei = "";
        
        // The IMEI is read only when READ_PHONE_STATE is granted. Without the permission, or if
        // the read throws, the result is "".
        if(isPermissionGranted_READ_PHONE_STATE(context))
        	try {
        		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
        		imei = tm.getDeviceId();
        	}
        	catch (Exception e) {
        		imei = "";
        		e.printStackTrace();
        	}
        
        return imei;
    }
    
    private static boolean isPermissionGranted_READ_PHONE_STATE(Context context)
    {
	    String permission = android.Manifest.permission.READ_PHONE_STATE;
	    if (!TextUtils.isEmpty(permission)) {
	        if (ContextCompat.checkSelfPermission(context, permission)
	                == PackageManager.PERMISSION_GRANTED) {
	        	return true;
	        }
	    }
	    
	    return false;
    }
    
    public static String getModel() {
        String model = "";
        try {
            // Spaces are removed, so a model string "Pixel 5" becomes "Pixel5".
            model = android.os.Build.MODEL.replaceAll(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public static String getOsVersion() {
        String osVersion = "";
        try {
            osVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osVersion;
    }
    
    /**
     * Gets network name.
     *
     * @param context the context
     * @return the network name
     */
    public static String getNetworkName(Context context) {
        String networkName = "";
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Any exception in this block is caught, and the method then returns "".
            if (mNetworkInfo.isAvailable())
                switch (mNetworkInfo.getType()) {
                // Every mobile connection is labelled "4G", whatever its generation. Other types
                // give "Other network " followed by the numeric type.
                case ConnectivityManager.TYPE_WIFI:
                    networkName = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    networkName = "4G";
                    break;
                default:
                    networkName = "Other network "+ mNetworkInfo.getType();
                    break;
                }
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
        return networkName;
    }
    
    public static String getMac() {
        String macAddr = "";
        
    	Process process;
    	InputStreamReader ir = null;
    	LineNumberReader input = null;
        try {
            // Takes the first line printed for wlan0, trimmed. Any failure leaves macAddr empty,
            // which triggers the eth0 attempt below.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddr = line.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
        	closeStream(ir);
        	closeStream(input);
        }

        if(TextUtils.isEmpty(macAddr)) try {
            // The value is upper-cased and cut to 17 characters, which is six hex pairs plus five
            // colons (2*6+5). This drops the trailing newline. Any exception keeps the empty
            // result.
            macAddr = loadFileAsString("/sys/class/net/eth0/address").toUpperCase(Locale.getDefault()).substring(0, 17);
        	}
        	catch(Exception e) {
        		e.printStackTrace();
        	}

        return macAddr;
    }
    
    /**
     * Load file as string string.
     *
     * @param fileName the file name
     * @return the string
     * @throws Exception the exception
     */
    private static String loadFileAsString(String fileName)
    	    throws Exception {
    	FileReader reader = new FileReader(fileName);
    	String text = loadReaderAsString(reader);
    	closeStream(reader);
    	return text;
    	}
    	
    
    /**
     * Load reader as string string.
     *
     * @param reader the reader
     * @return the string
     * @throws Exception the exception
     */
    private static String loadReaderAsString(Reader reader)
    	    throws Exception {
    	    	StringBuilder builder = new StringBuilder();
    	    	// Reads in 4096-character chunks until read returns -1. An empty file yields "".
    	    	char[] buffer = new char[4096];
    	    	int readLength = reader.read(buffer);
    	    	while (readLength >= 0) {
    	    	builder.append(buffer, 0, readLength);
    	    	readLength = reader.read(buffer);
    	    	}
    	    	return builder.toString();
    	    }
    	
    /**
     * close stream.
     *
     * @param closeable the reader
     */
    private static void closeStream(java.io.Closeable closeable)
    {
		// A null argument is ignored. A failure in close is printed, not thrown.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    	
    /**
     * Gets google advertising ID.
     *
     * @param context the context
     * @return the google advertising ID
     */
    public static String getGoogleAdId(Context context){
		// getAdvertisingIdInfo blocks and throws IllegalStateException when called on the main
		// thread. In that case, and for the other listed failures, the result is "".
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
		} catch (IllegalStateException e) {
			DynLog.showLogW("IllegalStateException -> " + e.toString());
		} catch (GooglePlayServicesRepairableException e) {
			DynLog.showLogW("GooglePlayServicesRepairableException -> " + e.toString());
		} catch (IOException e) {
			DynLog.showLogW("IOException -> " + e.toString());
		} catch (GooglePlayServicesNotAvailableException e) {
			DynLog.showLogW("GooglePlayServicesNotAvailableException -> " + e.toString());
		}
		return "";
    }
    
    /**
     * Get metadata by name.
     *
     * @param ctx the Context
     * @param metaDataName MetaDataName
     * @return the metadata's value
     */
    private static String getMetadataByName(Context ctx, String metaDataName) {
        // A null context or an empty name returns null without touching PackageManager.
        if ((ctx == null) || TextUtils.isEmpty(metaDataName)) {
            return null;
        }

        String ret = null;

        try {
            // Missing PackageManager, ApplicationInfo or metadata bundle gives null. An exception
            // during the lookup leaves "".
            ret = "";

            PackageManager pm = ctx.getPackageManager();
            if (pm == null) {
                ret = null;
            } else {
                ApplicationInfo ai = pm.getApplicationInfo(
                        ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (ai == null) {
                    ret = null;
                } else {
                    Bundle bundle = ai.metaData;
                    if (bundle == null) {
                        ret = null;
                    } else {
                        // drop the first character of the stored value
                        ret = bundle.getString(metaDataName).substring(1);
                    }
                }
            }
        } catch (Exception ex) { // NOPMD
            // on failure the empty string is returned
        }

        return ret;
    }
    
    /**
     * Get the unlock game id.
     *
     * @param ctx the Context
     * @return Unlock's game ID
     */
    public static String getUnlockGameId(Context ctx) {
        // The key must match the manifest meta-data name exactly. The returned value has already
        // lost its first character.
        return getMetadataByName(ctx, "UNLOCK_GAME_ID");
    }
    
    /**
     * Get the unlock game key.
     *
     * @param ctx the Context
     * @return Unlock's game key
     */
    public static String getUnlockGameKey(Context ctx) {
        return getMetadataByName(ctx, "UNLOCK_GAME_KEY");
    }
    
    /**
     * Get the unlock adjust token.
     *
     * @param ctx the Context
     * @return Unlock adjust token
     */
    public static String getUnlockAdjustKey(Context ctx) {
        return getMetadataByName(ctx, "UNLOCK_ADJUST_APPTOKEN");
    }
    
    /**
     * package's sdk_version is greater than the Sdk_version of Sp ?
     *
     * @param mCtx the Context
     * @return true if package's sdk_version is greater than Sdk_version of Sp
     */
    public static boolean isPackageSdkVersionGreaterThanSdkVersion(Context mCtx) {
    	// With nothing stored, the stored value defaults to the package value, so the result is
    	// false (1290 > 1290). It is true only after a lower version has been saved.
    	return getPackageSdkVersion() > getSdkVersionOfSp(mCtx);
    }
    
    /**
     * get the sdk_version of Sp
     *
     * @param mCtx the Context
     * @return the Sdk_version of Sp
     */
    public static int getSdkVersionOfSp(Context mCtx) {
    	// Default applies when "NewestSdkVersion" has never been written.
    	int SdkVersionOfSp = SharedPreUtil.getInt(mCtx, "NewestSdkVersion", getPackageSdkVersion());
    	DynLog.showLogD("getSdkVersionOfSp = " + SdkVersionOfSp);
		return SdkVersionOfSp;
    }
    
    /**
     * put the sdk_version of package to Sp
     *
     * @param mCtx the Context
     */
    public static void putSdkVersionToSp(Context mCtx) {
    	// Stores the implementation's own SDK_VERSION, not the package constant, unless the
    	// reflective read fails.
    	int SDK_VERSION = getSdkVersion(mCtx);
    	DynLog.showLogE("putSdkVersion SDK_VERSION = " + SDK_VERSION);
		SharedPreUtil.putInt(mCtx, "NewestSdkVersion", SDK_VERSION);
    }
    
    /**
     * get the package's sdk_version
     *
     * @return the package's sdk_version
     */
	public static int getPackageSdkVersion() {
    	int sdkVersion = UnlockSDK.SDK_VERSION_PACKAGE;
    	DynLog.showLogD("getPackageSdkVersion = " + sdkVersion);
    	return sdkVersion;
    }
    
    /**
     * get the sdk_version
     *
     * @param mCtx the Context
     * @return the sdk_version
     */
    private static int getSdkVersion(Context mCtx) {
    	int SDK_VERSION;
    	try {
			// Reads the static SDK_VERSION field of the same class that UnlockSDK instantiates.
			SDK_VERSION = ReflexUtil.getInt("com.belvilio.sdk.Unlock","SDK_VERSION");
			DynLog.showLogE("SDK_VERSION = " + SDK_VERSION);
		} catch (Exception e) {
			e.printStackTrace();
			SDK_VERSION = UnlockSDK.SDK_VERSION_PACKAGE;
			DynLog.showLogE("SDK_VERSION_PACKAGE = " + SDK_VERSION);
		}
    	return SDK_VERSION;
    
    }
    
    public static String getAndroidId(Context context) {       
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);	
     }
    
    /**
     * get uuid.<br>
     * 1. IMEI<br>
     * 2. GOOGLE_AD_ID<br>
     * 3. ANDROID_ID
     * 
     * @param context the Context
     * @return the user unique id
     */
    public static String getUuId(Context context){
		// Takes the first non-empty value in order: IMEI, then advertising ID, then Android ID. If
		// all three are empty it returns "". The advertising-ID step blocks, so this method also
		// must stay off the main thread.
		String strUuId = getIMEI(context);
		if (TextUtils.isEmpty(strUuId)) {
			strUuId =  getGoogleAdId(context);
			if (TextUtils.isEmpty(strUuId)) {
				strUuId = getAndroidId(context);
				if (TextUtils.isEmpty(strUuId)) {
					strUuId = "";
					DynLog.showLogE("getUuId error");
				}
				else {
					DynLog.showLogD("getUuId androidId = " + strUuId);
				}
			}else {
				DynLog.showLogD("getUuId googleAdId = " + strUuId);
			}
		}else {
			DynLog.showLogD("getUuId imei = " + strUuId);
		}
		
		return strUuId;
	}
}
