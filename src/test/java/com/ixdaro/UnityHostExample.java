/*
 * A runnable walk-through, not a check: it plays the Unity side against SDKManagerImpl under
 * Robolectric, calls each bridge method once in the order a game might, and asserts nothing.
 * Setting ShadowLog.stream sends every log line, under both the Unity and Unlock tags, to standard
 * output, and the printed IsLogined, IsAdVideoReady and config values appear between those lines.
 */
package com.ixdaro;

import static com.ixdaro.SDKManagerImplTest.map;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;

/**
 * Does the Unity engine's part, with Robolectric as the Android host: it calls the bridge as the
 * game would and prints what reaches Unity (tag Unity) and the SDK (tag Unlock).
 * Run: mvn -q test -Dtest=UnityHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Links that the bridge opens are read back from this Activity at the end, so it is
		// registered before the bridge is created.
		UnityPlayer.currentActivity = activity;

		SDKManager sdk = new SDKManagerImpl();
		sdk.Init("SDKReceiver");
		sdk.Login();
		System.out.println("IsLogined: " + sdk.IsLogined());
		// The Type 0 event comes before IsAdVideoReady and ShowAdVideo, because the ad is expected
		// to be ready only after entering the game.
		sdk.OnLoginServer(map("Type", "0", "Open_Id", "u1", "Server_Id", "s1", "Server_Name", "Server1",
				"Role_Id", "r1", "Role_Name", "Hero", "Role_Level", "10"));
		System.out.println("IsAdVideoReady: " + sdk.IsAdVideoReady());
		sdk.ShowAdVideo();
		sdk.Pay(map("Product_Price", "6", "Product_Type", "Gem", "Product_Id", "gem_60", "Product_Name", "60 Gems",
				"Product_Desc", "A pile of gems", "Open_Id", "u1", "Server_Id", "s1", "Server_Name", "Server1",
				"Role_Id", "r1", "Role_Name", "Hero", "Role_Level", "10", "CpOrder_Id", "order-1"));
		sdk.Share(map("Share_Title", "Come and play", "Share_Url", "https://example.com/play/#GameID",
				"Share_Content", "Summon with me", "Share_ImageUrl", "https://example.com/share.png"), null);
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		sdk.Share(map("Share_Title", "My team"), png.toByteArray());
		sdk.LikePage("https://www.facebook.com/examplegame.page");
		sdk.Invite(map("Invite_ImageUrl", "https://example.com/invite.png", "Invite_Content", "Join me"), null);
		sdk.OpenUserCenter();
		sdk.ShowStore();
		System.out.println("Order_Price_6: " + sdk.GetConfig("Order_Price_6"));

		Thread.sleep(3500); // LikePage answers 3 seconds later
		Intent opened;
		// Drains the intents started on this Activity, oldest first, until getNextStartedActivity
		// gives null, printing each link opened above.
		while ((opened = shadowOf(activity).getNextStartedActivity()) != null) {
			System.out.println("Opened: " + opened.getData());
		}
	}
}
