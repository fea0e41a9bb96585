/*
 * Robolectric tests of UnlockSDK. The first test checks that set-up, lifecycle and query calls
 * reach Unlock in the order they are made, by reading Unlock's log lines back. The second test
 * checks that the Log_ methods print under tag UnlockSDK only while debug is on. setDebug is
 * static, so tearDown switches it off again; otherwise the silent first half of logsOnlyInDebug
 * would fail.
 */
package com.belvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.belvilio.frame.callback.Error;
import com.belvilio.frame.callback.UnlockCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnlockSDKTest {

	@After
	public void tearDown() {
		UnlockSDK.setDebug(false);
	}

	private static List<String> calls() {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unlock")) {
			// Unlock logs each call as its name followed by a bracketed argument list, so cutting
			// from the first '[' leaves only the name; for example "init[true]" becomes "init".
			msgs.add(item.msg.replaceAll("\\[.*", ""));
		}
		return msgs;
	}

	@Test
	public void forwardsSetUpLifecycleAndQueriesToTheImplementation() {
		Activity act = Robolectric.buildActivity(Activity.class).get();
		UnlockSDK sdk = UnlockSDK.getInstance();
		sdk.init(act, true);
		sdk.splash(act, true);
		sdk.onCreate(act, new Bundle());
		sdk.onStart(act);
		sdk.onResume(act);
		sdk.dispatchTouchEvent(act, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		sdk.onActivityResult(act, 1, Activity.RESULT_OK, new Intent());
		sdk.onNewIntent(act, new Intent());
		sdk.onSaveInstanceState(act, new Bundle());
		sdk.onPause(act);
		sdk.onStop(act);
		sdk.onDestroy(act);
		assertNotNull(sdk.getAdjustBean(act));
		final HashMap<String, String> products = new HashMap<String, String>();
		// Here the callback runs before getGoogleProducts returns, so products is already filled
		// when the assertions read it; each requested id becomes one key.
		sdk.getGoogleProducts(act, new ArrayList<String>(Arrays.asList("gem_1", "gem_2")), new UnlockCallback<HashMap<String, String>>() {
			public void onSuccess(HashMap<String, String> data) { products.putAll(data); }
			public void onError(Error error) { }
			public void onCancel() { }
		});
		String link = sdk.getFbShareLink(act, "u1", "s1", "r1", "Hero", "10", "CODE7");

		// This list matches the calls above one for one, so a forwarding method that logs nothing,
		// or logs under another name, breaks the comparison.
		assertEquals(Arrays.asList("init", "splash", "onCreate", "onStart", "onResume", "dispatchTouchEvent",
				"onActivityResult", "onNewIntent", "onSaveInstanceState", "onPause", "onStop", "onDestroy",
				"getAdjustBean", "getGoogleProducts", "getFbShareLink"), calls());
		assertEquals(2, products.size());
		assertTrue(products.containsKey("gem_2"));
		assertTrue(link, link.contains("u1") && link.contains("CODE7"));
	}

	@Test
	public void logsOnlyInDebug() {
		UnlockSDK sdk = UnlockSDK.getInstance();
		sdk.Log_D("d");
		sdk.Log_E("e");
		assertTrue(ShadowLog.getLogsForTag("UnlockSDK").isEmpty());

		UnlockSDK.setDebug(true);
		sdk.Log_D("d");
		sdk.Log_E("e");
		sdk.Log_V("v");
		sdk.Log_W("w");
		sdk.Log_I("i");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnlockSDK");
		int[] types = { Log.DEBUG, Log.ERROR, Log.VERBOSE, Log.WARN, Log.INFO };
		assertEquals(types.length, logs.size());
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], logs.get(i).type);
			// "devwi" holds the first letter of each message in call order, so character i is the
			// message expected at log position i, together with types[i].
			assertEquals("devwi".substring(i, i + 1), logs.get(i).msg);
		}
	}
}
