/*
 * Abstract bridge between Unity and a channel SDK: each capitalised public method that Unity calls
 * passes straight on to a lowercase hook that a subclass implements. Init must come first, because
 * it builds the four SDKCallback objects aimed at the given GameObject, one per receiver method
 * (OnUserResult, OnPayResult, OnSocialResult, OnAdResult); until then these fields are null.
 * configMap, supportMethod and logined are only read in this class, never written, so a subclass
 * supplies what GetConfig, IsSupportMethod and IsLogined return.
 */
package com.ixdaro;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The bridge that the Unity engine creates and calls. Unity first calls Init with the name of
 * the GameObject that receives the results, then any method whose name IsSupportMethod accepts.
 */
public abstract class SDKManager {
	
	protected HashMap<String, String> configMap = new HashMap<String, String>();
	/**
	 * Stays null until something assigns it; while it is null, IsSupportMethod answers false for
	 * every name instead of throwing.
	 */
	protected ArrayList<String> supportMethod;
	protected boolean logined = false;
	
	protected SDKCallback userCallback;
	protected SDKCallback payCallback;
	protected SDKCallback socialCallback;
	protected SDKCallback adCallback;
	
	public boolean Init(String gameObject) {
		userCallback = new SDKCallback(gameObject, "OnUserResult");
		payCallback = new SDKCallback(gameObject, "OnPayResult");
		socialCallback = new SDKCallback(gameObject, "OnSocialResult");
		adCallback = new SDKCallback(gameObject, "OnAdResult");
		// Init returns whatever doInit returns, and the callbacks already exist even when that
		// result is false.
		return doInit();
	}
	
	public boolean IsSupportMethod(String methodName) {
		return supportMethod != null && supportMethod.contains(methodName);
	}
	
	public String GetConfig(String key) {
		return configMap.get(key);
	}
	
	public boolean IsLogined() {
		return logined;
	}
	
	public void Login() {
		doLogin();
	}
	
	public void Pay(String payInfoStr) {
		doPay(payInfoStr);
	}
	
	public void OpenUserCenter() {
		openUserCenter();
	}
	
	public void OnLoginServer(String infoStr) {
		onLoginServer(infoStr);
	}
	
	public boolean IsAdVideoReady() {
		return isAdVideoReady();
	}
	
	public void ShowAdVideo() {
		doShowAdVideo();
	}
	
	public void Share(String shareInfoStr, byte[] image) {
		doShare(shareInfoStr, image);
	}
	
	public void LikePage(String url) {
		doLikePage(url);
	}
	
	public void Invite(String inviteInfoStr, byte[] image) {
		doInvite(inviteInfoStr, image);
	}
	
	public void ShowStore() {
		doShowStore();
	}
	
	public abstract String getChannelID();
	
	public abstract String getChannelName();
	
	protected abstract boolean doInit();
	
	protected abstract void doLogin();
	
	public abstract void openUserCenter();
	
	protected abstract void doPay(String payInfoStr);
	
	protected abstract void onLoginServer(String infoStr);
	
	public abstract boolean isAdVideoReady();
	
	protected abstract void doShowAdVideo();
	
	protected abstract void doShare(String shareInfoStr, byte[] image);
	
	protected abstract void doLikePage(String url);
	
	protected abstract void doInvite(String inviteInfoStr, byte[] image);
	
	protected abstract void doShowStore();
}
