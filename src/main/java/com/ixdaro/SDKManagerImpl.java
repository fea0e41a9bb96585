/*
 * Binds the game's platform SDK requests to one third-party SDK and reports every outcome back
 * through the user, pay, ad and social callbacks it gets from SDKManager. Login hands the SDK
 * token back as a serialized map, and payment maps the requested price tier to a store item ID
 * from the static WARESIDS table. Server events sent through onLoginServer are forwarded as role
 * reports, and the first "enter game" event (Type 0) also starts ads and stores the user ID.
 * Share, invite and ad display read that stored ID, so they pass null until that first event has
 * run.
 */
package com.ixdaro;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.belvilio.UnlockSDK;
import com.belvilio.frame.callback.UnlockAdsCallback;
import com.belvilio.frame.callback.UnlockCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Constructing an instance fills both lookup tables and declares the calls it answers, so it has
 * to be built before any request reaches it.
 */
public class SDKManagerImpl extends SDKManager {
	
	//目前此Key固定填写为你游戏在平台上录入的ID
	private final static String GAME_ID = "YOUR_GAME_ID";
	
	//目前此Key固定填写为你游戏的名字
	private final static String GAME_NAME = "Summoners Legends";
	
	/**
	 * WareId_,需要根据你在GooglePlay上录入的InAppID添加到里面去
	 */
	
	private final static HashMap<String, String> WARESIDS = new HashMap<String, String>();
	
	/**
	 * WARESIDS is static but is filled here, so every new instance puts the same nine entries
	 * again; the values do not change.
	 */
	public SDKManagerImpl() {
		super();
		
		// Keys are the same tier strings that doPay reads from Product_Price, so "36" sends
		// "unlock_bossnew_google_2" to the SDK.
		WARESIDS.put("6", "unlock_bossnew_google_1");
		WARESIDS.put("36", "unlock_bossnew_google_2");
		WARESIDS.put("60", "unlock_bossnew_google_3");
		WARESIDS.put("120", "unlock_bossnew_google_4");
		WARESIDS.put("300", "unlock_bossnew_google_5");
		WARESIDS.put("600", "unlock_bossnew_google_6");
		WARESIDS.put("30", "unlock_bossnew_google_7");
		WARESIDS.put("54", "unlock_bossnew_google_8");
		WARESIDS.put("114", "unlock_bossnew_google_9");
		
		// Display prices use the same tier keys with an "Order_Price_" prefix, so tier "36" is
		// shown as "$5.99".
		configMap.put("Order_Price_6", "$0.99");
		configMap.put("Order_Price_36", "$5.99");
		configMap.put("Order_Price_60", "$9.99");
		configMap.put("Order_Price_120", "$19.99");
		configMap.put("Order_Price_300", "$49.99");
		configMap.put("Order_Price_600", "$99.99");
		configMap.put("Order_Price_30", "$4.99");
		configMap.put("Order_Price_54", "$8.99");
		configMap.put("Order_Price_114", "$18.99");
		
		// These names are the requests this channel declares it supports.
		supportMethod = new ArrayList<String>();
		supportMethod.add("IsLogined");
		supportMethod.add("Login");
		supportMethod.add("Pay");
		supportMethod.add("OpenUserCenter");
		supportMethod.add("OnLoginServer");
		supportMethod.add("IsAdVideoReady");
		supportMethod.add("ShowAdVideo");
		supportMethod.add("Share");
		supportMethod.add("LikePage");
		supportMethod.add("Invite");
		supportMethod.add("ShowStore");
	}
	
	@Override
	public String getChannelID() {
		return CHANNEL_ID;
	}
	
	@Override
	public String getChannelName() {
		return CHANNEL_NAME;
	}
	
	@Override
	protected boolean doInit() {
		userCallback.invokeWithMsg(SDKCallback.UserResultCode.InitSuccess, "Init Success!");
		
		return true;
	}
	
	@Override
	protected void doLogin() {
		// The result only comes back through the callback, so doLogin returns before login
		// finishes.
		UnlockSDK.getInstance().login(UnityPlayer.currentActivity, new UnlockCallback<String>() {
			
			@Override
			public void onSuccess(String token) {
				// The token is sent back together with the channel ID and the "unlock" SDK tag,
				// joined into one string by SDKUtil.mapToStr.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("channel", CHANNEL_ID);
				map.put("user_sdk", CHANNEL_SDK);
				map.put("token", token);		
				// The flag is set before the success callback runs, so the game sees itself as
				// logged in when it handles that callback.
				logined = true;
				userCallback.invokeWithMsg(SDKCallback.UserResultCode.LoginSuccess, SDKUtil.mapToStr(map));
			}
			
			@Override
			public void onError(com.belvilio.frame.callback.Error error) {
				userCallback.invokeWithMsg(SDKCallback.UserResultCode.LoginFailed, "Login Failed! Error:" + error.getMsg());
			}
			
			@Override
			public void onCancel() {
				// A cancel is reported with the same LoginFailed code as an error; only the
				// message tells them apart.
				userCallback.invokeWithMsg(SDKCallback.UserResultCode.LoginFailed, "Login Cancel!");
			}
		});
		
	}
	
	@Override
	public void openUserCenter() {
		//Facebook固定填写此链接
		UnlockSDK.getInstance().openLinks(UnityPlayer.currentActivity, "https://www.facebook.com/examplegame.page");
	}
	
	@Override
	protected void doPay(final String payInfoStr) {
		HashMap<String, String> info = SDKUtil.strToMap(payInfoStr);
		// CloseWaiting is sent before the SDK call, so the game's waiting state closes before the
		// purchase result comes back.
		payCallback.invokeWithMsg(SDKCallback.PayResultCode.CloseWaiting, "");
		boolean offline = true;
		// Only a Product_Type of "Gem" passes true as the offline flag; every other type passes
		// false.
		if (info.get("Product_Type").equals("Gem")) {
			offline = true;
		} else {
			offline = false;
		}
		// Product_Price selects the store item through WARESIDS, so a price that is not one of the
		// nine tier keys gives null. Product_Name and CpOrder_Id are each passed twice, and the
		// currency is fixed as "USD".
		UnlockSDK.getInstance().pay(UnityPlayer.currentActivity, info.get("Open_Id"), info.get("Product_Price"), "USD",
				GAME_NAME, info.get("Server_Id"), info.get("Server_Name"), info.get("Role_Id"), info.get("Role_Name"),
				info.get("Role_Level"), info.get("Product_Id"), info.get("Product_Name"), info.get("Product_Desc"),
				WARESIDS.get(info.get("Product_Price")), info.get("Product_Name"), info.get("CpOrder_Id"), info.get("CpOrder_Id"),
				offline, new UnlockCallback<String>() {
					@Override
					public void onSuccess(String data) {
						payCallback.invokeWithMsg(SDKCallback.PayResultCode.PaySuccess, "Pay Success! Data=" + data);
					}
					
					@Override
					public void onError(com.belvilio.frame.callback.Error error) {
						// The failure message includes the product name, the price and the
						// looked-up item ID, so a bad tier key shows up in the message as a null
						// ID.
						payCallback.invokeWithMsg(SDKCallback.PayResultCode.PayFailed, "Pay Failed! Error:" + error.getMsg()
								+ " Name:" + info.get("Product_Name") + " Price:" + info.get("Product_Price")
								+ " GoogleID:" + WARESIDS.get(info.get("Product_Price")));
					}
					
					@Override
					public void onCancel() {
						payCallback.invokeWithMsg(SDKCallback.PayResultCode.PayFailed, "Pay Cancel!");
					}
				});
	}
	
	@Override
	protected void onLoginServer(String infoStr) {
		HashMap<String, String> info = SDKUtil.strToMap(infoStr);
		
		// Integer.parseInt throws NumberFormatException when Type is missing or not numeric, so
		// every info string must carry a numeric Type.
		switch (Integer.parseInt(info.get("Type"))) {
			case 0:
				// Ads are set up before the enter-game report; InitAds only acts on the first
				// call, so entering the game again keeps the first Open_Id.
				InitAds(info.get("Open_Id"));
				UnlockSDK.getInstance().reportEnterGame(UnityPlayer.currentActivity, info.get("Open_Id"), GAME_NAME,
						info.get("Server_Id"), info.get("Server_Name"), info.get("Role_Id"), info.get("Role_Name"),
						info.get("Role_Level"));
				break;
			case 1:
				UnlockSDK.getInstance().reportCreateRole(UnityPlayer.currentActivity, info.get("Open_Id"), GAME_NAME,
						info.get("Server_Id"), info.get("Server_Name"), info.get("Role_Id"), info.get("Role_Name"),
						info.get("Role_Level"));
				break;
			case 2:
				UnlockSDK.getInstance().reportLevelUp(UnityPlayer.currentActivity, info.get("Open_Id"), GAME_NAME,
						info.get("Server_Id"), info.get("Server_Name"), info.get("Role_Id"), info.get("Role_Name"),
						info.get("Role_Level"));
				break;
			case 3:
				UnlockSDK.getInstance().reportQuitRole(UnityPlayer.currentActivity, info.get("Open_Id"), GAME_NAME,
						info.get("Server_Id"), info.get("Server_Name"), info.get("Role_Id"), info.get("Role_Name"),
						info.get("Role_Level"));
				break;
			// Type values other than 0 to 3 are ignored without any callback.
			default:
				break;
		}
	}
	
	/**
	 * Starts as false, takes the value AdvertReady returns, and after that is updated by
	 * onAdsReady.
	 */
	private boolean _isAdVideoReady = false;
	private boolean _hasInitedAds = false;
	/**
	 * Stays null until the first Type 0 event in onLoginServer, so share, invite and ad calls made
	 * earlier pass null as the user.
	 */
	private String _gameUserId = null;
	@Override
	public boolean isAdVideoReady() {
		return _isAdVideoReady;
	}
	
	@Override
	protected void doShowAdVideo() {
		// Start, finish and error results arrive through the UnlockAdsCallback registered in
		// InitAds, not here.
		UnlockSDK.getInstance().AdvertShow(UnityPlayer.currentActivity, _gameUserId);
	}
	
	@Override
	protected void doShare(String shareInfoStr, byte[] image) {
		
		HashMap<String, String> info = SDKUtil.strToMap(shareInfoStr);
		// With no image, the link share is used; any image bytes are decoded into a Bitmap and
		// shared as a photo instead.
		if (image == null) {
			String shareURL = info.get("Share_Url");
			// Every "#GameID" in the share URL is replaced with GAME_ID; a missing Share_Url makes
			// this line throw.
			shareURL = shareURL.replace("#GameID", GAME_ID);
			UnlockSDK.getInstance()
					.fbShareLink(UnityPlayer.currentActivity, _gameUserId, info.get("Share_Title"), shareURL,info.get("Share_Content"),info.get("Share_ImageUrl"),new UnlockCallback<String>() {
						@Override
						public void onSuccess(String data) {
							socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.ShareSuccess, "Share Success! Data=" + data);
						}
						
						@Override
						public void onCancel() {
							socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.ShareFailed, "Share Cancel!");
						}
						
						@Override
						public void onError(com.belvilio.frame.callback.Error error) {
							socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.ShareFailed, "Share Failed! Error="
									+ error.getMsg());
						}
					});
		} else {
			// The photo share passes an empty caption; share info fields are not used in this
			// branch.
			UnlockSDK.getInstance().fbSharePhoto(UnityPlayer.currentActivity, _gameUserId, BitmapFactory.decodeByteArray(image, 0, image.length), "",
					new UnlockCallback<String>() {
						@Override
						public void onSuccess(String data) {
							socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.ShareSuccess, "Share Success! Data=" + data);
						}
						
						@Override
						public void onCancel() {
							socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.ShareFailed, "Share Cancel!");
						}
						
						@Override
						public void onError(com.belvilio.frame.callback.Error error) {
							socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.ShareFailed, "Share Failed! Error="
									+ error.getMsg());
						}
					});
		}
	}
	
	@Override
	protected void doLikePage(String url) {
		UnlockSDK.getInstance().openLinks(UnityPlayer.currentActivity, url);
		// Success is reported from a new thread after a 3000 ms sleep, and no result is read from
		// openLinks. An interrupted sleep only prints the stack trace and still reports success.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.LikePageSuccess, "Like Page Success!");
			}
		}).start();
	}
	
	@Override
	protected void doInvite(String inviteInfoStr, byte[] image) {
		HashMap<String, String> info = SDKUtil.strToMap(inviteInfoStr);
		// The image argument is not used; only Invite_ImageUrl and Invite_Content come from the
		// info string.
		UnlockSDK.getInstance().fbAppInvite(UnityPlayer.currentActivity, _gameUserId, "https://fb.me/YOUR_APP_LINK_ID", info.get("Invite_ImageUrl"),
				info.get("Invite_Content"), "", new UnlockCallback<Bundle>() {
					@Override
					public void onSuccess(Bundle data) {
						socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.InviteSuccess, "Invite Success!");
					}
					
					@Override
					public void onCancel() {
						socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.InviteFailed, "Invite Cancel!");
					}
					
					@Override
					public void onError(com.belvilio.frame.callback.Error error) {
						// The error object itself is concatenated, not error.getMsg() as the other
						// callbacks use.
						socialCallback.invokeWithMsg(SDKCallback.SocialResultCode.InviteFailed, "Invite Failed! Error=" + error);
					}
				});
	}
	
	@Override
	protected void doShowStore() {
		
		//填入goolgeplay 上此游戏的网页链接
		UnlockSDK.getInstance().openLinks(UnityPlayer.currentActivity,
				"https://play.google.com/store/apps/details?id=com.example.game");
	}
	
	private void InitAds(final String userID) {
		// The flag is set before AdvertReady runs, so a later call skips setup even if that call
		// fails.
		if (!_hasInitedAds) {
			_hasInitedAds = true;
			_gameUserId = userID;
			_isAdVideoReady = UnlockSDK.getInstance().AdvertReady(UnityPlayer.currentActivity, userID,
					new UnlockAdsCallback() {
						
						@Override
						public void onAdsStart() {
							adCallback.invokeWithMsg(SDKCallback.AdResultCode.ShowAdVideoStart, "Show Ad Video Start!");
						}
						
						@Override
						public void onAdsReady(boolean isReady) {
							// Readiness changes pushed by the SDK overwrite the value AdvertReady
							// returned and are also passed on to the game.
							_isAdVideoReady = isReady;
							adCallback.invokeWithMsg(SDKCallback.AdResultCode.AdVideoReady, "Ad Video isReady=" + isReady);
						}
						
						@Override
						public void onAdsFinish(boolean isCompleted) {
							// A finished ad counts as success only when it was completed;
							// otherwise the same failure code as onAdsError is sent.
							if (isCompleted) {
								adCallback.invokeWithMsg(SDKCallback.AdResultCode.ShowAdVideoSuccess, "Show Ad Video Success!");
							} else {
								adCallback.invokeWithMsg(SDKCallback.AdResultCode.ShowAdVideoFailed, "Show Ad Video Failed!");
							}
						}
						
						@Override
						public void onAdsError() {
							adCallback.invokeWithMsg(SDKCallback.AdResultCode.ShowAdVideoFailed, "Show Ad Video Error!");
						}
					});
		}
	}
	
	/**
	 * Sent as "user_sdk" in the login success map.
	 */
	protected static final String CHANNEL_SDK = "unlock";
	protected static final String CHANNEL_NAME = "Unlock(Android)";
	/**
	 * Returned by getChannelID and sent as "channel" in the login success map.
	 */
	protected static final String CHANNEL_ID = "900003";
}
