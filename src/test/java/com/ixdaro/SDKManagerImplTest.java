/*
 * Each test calls SDKManagerImpl the way Unity does and then checks two logs: messages to the
 * GameObject (tag Unity) and calls on Unlock (tag Unlock). Because setUp runs Init, every test
 * starts with the InitSuccess message at Unity log position 0, which is why several assertions use
 * subList(1, …). map, role and order build the JSON strings that Unity would pass. tearDown resets
 * Unlock's static paid flag so that one test's store answer does not leak into the next.
 */
package com.ixdaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belvilio.sdk.Unlock;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The bridge as Unity calls it, through UnlockSDK to the Unlock stand-in. Unity's messages are
 * read from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerImplTest {
	private Activity activity;
	private SDKManager sdk;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// nextOpened reads the intents started from this same Activity, so it is registered with
		// UnityPlayer before the bridge is created.
		UnityPlayer.currentActivity = activity;
		sdk = new SDKManagerImpl();
		assertTrue(sdk.Init("Receiver"));
	}

	@After
	public void tearDown() {
		Unlock.setPaid(false);
	}

	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	private static String last(String tag) {
		List<String> msgs = logs(tag);
		return msgs.get(msgs.size() - 1);
	}

	static String map(String... keysAndValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return SDKUtil.mapToStr(map);
	}

	/**
	 * Type selects the role event; the test below expects 0 to 3 to become enter game, create
	 * role, level up and quit role.
	 */
	private static String role(String type, String openId) {
		return map("Type", type, "Open_Id", openId, "Server_Id", "s1", "Server_Name", "Server1", "Role_Id", "r1",
				"Role_Name", "Hero", "Role_Level", "10");
	}

	private static String order(String type) {
		return map("Product_Price", "6", "Product_Type", type, "Product_Id", "gem_60", "Product_Name", "60 Gems",
				"Product_Desc", "Gems", "Open_Id", "u1", "Server_Id", "s1", "Server_Name", "Server1", "Role_Id", "r1",
				"Role_Name", "Hero", "Role_Level", "10", "CpOrder_Id", "order-1");
	}

	private String nextOpened() {
		// Takes and removes the oldest intent started from the Activity, so two calls read two
		// successive openings; with none left, getDataString is called on null and throws.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void initReportsSuccess() {
		assertEquals(Arrays.asList("Receiver.OnUserResult: InitSuccess|Init Success!"), logs("Unity"));
	}

	@Test
	public void loginReportsTokenAndLogsIn() {
		assertFalse(sdk.IsLogined());
		sdk.Login();
		String msg = last("Unity");
		assertTrue(msg, msg.startsWith("Receiver.OnUserResult: LoginSuccess|"));
		// The message has the form "Code|payload", and everything after the first '|' is the JSON
		// map the bridge reported.
		HashMap<String, String> result = SDKUtil.strToMap(msg.substring(msg.indexOf('|') + 1));
		assertEquals("900003", result.get("channel"));
		assertEquals("unlock", result.get("user_sdk"));
		assertFalse(result.get("token").isEmpty());
		assertTrue(sdk.IsLogined());
	}

	@Test
	public void payClosesWaitingThenReportsTheStoreAnswer() {
		sdk.Pay(order("Gem"));
		// Entries 1 and 2 belong to this purchase: a CloseWaiting with empty text, then a failure
		// built from Unlock's "unpaid" error, the product name, the price and the store id the
		// bridge picked for price 6.
		assertEquals(Arrays.asList("Receiver.OnPayResult: CloseWaiting|",
				"Receiver.OnPayResult: PayFailed|Pay Failed! Error:unpaid Name:60 Gems Price:6 GoogleID:unlock_bossnew_google_1"),
				logs("Unity").subList(1, 3));

		Unlock.setPaid(true);
		sdk.Pay(order("Gem"));
		// Unlock's success data is the store id and the order id joined by a space, so only the
		// part up to the store id is fixed.
		assertTrue(last("Unity").startsWith("Receiver.OnPayResult: PaySuccess|Pay Success! Data=unlock_bossnew_google_1"));
	}

	@Test
	public void payPassesOnlyGemAsGameCurrency() {
		sdk.Pay(order("Gem"));
		// The last argument Unlock logs is isGameCurrency; the order id appears twice before it,
		// once as cp_trade_sn and once as ext_data.
		assertTrue(last("Unlock").endsWith("order-1, order-1, true]"));
		sdk.Pay(order("Pack"));
		assertTrue(last("Unlock").endsWith("order-1, order-1, false]"));
	}

	@Test
	public void loginServerReportsEachRoleEvent() {
		String[] reports = { "reportEnterGame", "reportCreateRole", "reportLevelUp", "reportQuitRole" };
		for (int type = 0; type < reports.length; type++) {
			sdk.OnLoginServer(role(String.valueOf(type), "u1"));
			// The game name is not in the input map, so the bridge is expected to add it between
			// the user and the server id.
			assertEquals(reports[type] + "[u1, Summoners Legends, s1, Server1, r1, Hero, 10]", last("Unlock"));
		}
		// An unknown Type such as 7 must call nothing on Unlock, so the number of log lines stays
		// the same.
		int calls = logs("Unlock").size();
		sdk.OnLoginServer(role("7", "u1"));
		assertEquals(calls, logs("Unlock").size());
	}

	@Test
	public void adVideoIsReadyAfterEnteringTheGameAndShows() {
		assertFalse(sdk.IsAdVideoReady());
		// The ad is expected to become ready only after a Type 0 event, which is reported as
		// entering the game.
		sdk.OnLoginServer(role("0", "u1"));
		assertTrue(sdk.IsAdVideoReady());
		sdk.ShowAdVideo();
		assertEquals(Arrays.asList("Receiver.OnAdResult: AdVideoReady|Ad Video isReady=true",
				"Receiver.OnAdResult: ShowAdVideoStart|Show Ad Video Start!",
				"Receiver.OnAdResult: ShowAdVideoSuccess|Show Ad Video Success!"), logs("Unity").subList(1, 4));
	}

	@Test
	public void adsKeepTheFirstUser() {
		sdk.OnLoginServer(role("0", "u1"));
		sdk.OnLoginServer(role("0", "u2"));
		sdk.ShowAdVideo();
		// A second enter-game event for u2 still shows the ad for u1, the first user.
		assertEquals("advertShow[u1]", last("Unlock"));
		assertEquals("Receiver.OnAdResult: ShowAdVideoSuccess|Show Ad Video Success!", last("Unity"));
	}

	@Test
	public void shareSendsLinkOrPhoto() {
		// Without an image the share goes out as a link, and "#GameID" in the URL is expected to
		// be replaced by the configured game id.
		sdk.Share(map("Share_Title", "Play", "Share_Url", "https://example.com/#GameID", "Share_Content", "Come"), null);
		assertEquals("Receiver.OnSocialResult: ShareSuccess|Share Success! Data=https://example.com/YOUR_GAME_ID", last("Unity"));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		sdk.Share(map("Share_Title", "Team"), png.toByteArray());
		// With image bytes the share goes out as a photo; Unlock reports the decoded bitmap's
		// size, so the 8 by 4 PNG gives "8x4".
		assertEquals("Receiver.OnSocialResult: ShareSuccess|Share Success! Data=8x4", last("Unity"));
	}

	@Test
	public void likePageOpensThePageAndReportsLater() throws InterruptedException {
		sdk.LikePage("https://www.facebook.com/examplegame.page");
		assertEquals("https://www.facebook.com/examplegame.page", nextOpened());
		// Straight after LikePage only the Init message exists; the result arrives later, so the
		// loop polls every 100 ms for at most 5 seconds.
		assertEquals(1, logs("Unity").size());
		for (int i = 0; i < 50 && logs("Unity").size() == 1; i++) {
			Thread.sleep(100);
		}
		assertEquals("Receiver.OnSocialResult: LikePageSuccess|Like Page Success!", last("Unity"));
	}

	@Test
	public void inviteReportsSuccess() {
		sdk.Invite(map("Invite_ImageUrl", "https://example.com/i.png", "Invite_Content", "Join"), null);
		assertEquals("Receiver.OnSocialResult: InviteSuccess|Invite Success!", last("Unity"));
	}

	@Test
	public void userCenterAndStoreOpenTheirLinks() {
		sdk.OpenUserCenter();
		assertEquals("https://www.facebook.com/examplegame.page", nextOpened());
		sdk.ShowStore();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.game", nextOpened());
	}

	@Test
	public void channelConfigAndSupportedMethods() {
		assertEquals("900003", sdk.getChannelID());
		assertEquals("Unlock(Android)", sdk.getChannelName());
		assertEquals("$0.99", sdk.GetConfig("Order_Price_6"));
		assertEquals("$18.99", sdk.GetConfig("Order_Price_114"));
		assertTrue(sdk.IsSupportMethod("ShowAdVideo"));
		assertFalse(sdk.IsSupportMethod("Logout"));
	}
}
