/*
 * Robolectric tests of DynUtil's device and configuration readers. Each test sets Android state
 * through shadows and then asserts what DynUtil should return: the id fallbacks, the form of model
 * and network names, manifest values, and how the stored SDK version compares with
 * Unlock.SDK_VERSION.
 */
package com.belvilio.frame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belvilio.sdk.Unlock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DynUtilTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void uuIdTakesImeiElseAndroidIdElseNothing() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// With an empty Android ID and no READ_PHONE_STATE grant, both getIMEI and getUuId are
		// expected to give an empty string, even though a device id is set.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		assertEquals("", DynUtil.getIMEI(app));
		assertEquals("", DynUtil.getUuId(app));

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", DynUtil.getUuId(app));

		// Once the permission is granted, the device id is expected to win over the Android ID set
		// just above.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertEquals("356938035643809", DynUtil.getUuId(app));
	}

	@Test
	public void macIsReadFromTheNetworkInterface() {
		String mac = DynUtil.getMac();
		// The expected form depends on whether the machine running the test exposes either address
		// file, so the result is checked either as six colon-separated hex bytes or as empty.
		if (new File("/sys/class/net/wlan0/address").exists() || new File("/sys/class/net/eth0/address").exists()) {
			assertTrue(mac, mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"));
		} else {
			assertEquals("", mac);
		}
	}

	@Test
	public void deviceFacts() {
		ShadowBuild.setModel("Pixel 5 Pro");
		ShadowBuild.setVersionRelease("15");
		// Spaces are expected to be stripped from the model name.
		assertEquals("Pixel5Pro", DynUtil.getModel());
		assertEquals("15", DynUtil.getOsVersion());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET };
		// Wi-Fi and mobile get fixed names; any other type is expected as "Other network " plus
		// its numeric type, which is 9 for ethernet.
		String[] names = { "wifi", "4G", "Other network 9" };
		for (int i = 0; i < types.length; i++) {
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					types[i], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(names[i], DynUtil.getNetworkName(app));
		}
		// No active network is expected to give an empty name rather than an exception.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("", DynUtil.getNetworkName(app));
	}

	@Test
	public void manifestKeysLoseTheirFirstCharacter() {
		assertEquals("10001", DynUtil.getUnlockGameId(app));
		assertEquals("YOUR_GAME_KEY", DynUtil.getUnlockGameKey(app));
		assertEquals("YOUR_ADJUST_APPTOKEN", DynUtil.getUnlockAdjustKey(app));
	}

	@Test
	public void sdkVersionIsStoredAndCompared() {
		// Before anything is stored, the test expects 1290 and a false comparison; after
		// putSdkVersionToSp, the stored value equals Unlock.SDK_VERSION and the comparison is
		// expected to be true.
		assertEquals(1290, DynUtil.getSdkVersionOfSp(app));
		assertFalse(DynUtil.isPackageSdkVersionGreaterThanSdkVersion(app));

		DynUtil.putSdkVersionToSp(app);
		assertEquals(Unlock.SDK_VERSION, DynUtil.getSdkVersionOfSp(app));
		assertTrue(DynUtil.isPackageSdkVersionGreaterThanSdkVersion(app));
	}
}
