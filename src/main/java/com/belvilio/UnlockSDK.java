/*
 * Singleton facade that finds its IUnlock implementation by class name at run time and forwards
 * every public call to it with the arguments unchanged. The delegate sits in the static field
 * Instance, which all facade objects share. Each forwarding method first retries the reflective
 * load when that field is null, then calls the delegate, so the first use of any method can
 * trigger the load. The Log_* helpers write only while the static flag set by setDebug is true.
 * DynUtil reads SDK_VERSION_PACKAGE as the bundled version number.
 */
package com.belvilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.belvilio.frame.callback.UnlockAdsCallback;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.frame.data.UnlockAdjustBean;

import java.util.ArrayList;
import java.util.HashMap;

public class UnlockSDK {
/**
 * Rebuilt by getInstance whenever it or the delegate is null; it holds no state beyond the static
 * delegate.
 */
private static UnlockSDK SINGLETON = null;
private static IUnlock Instance = null;
// Loads the concrete SDK implementation by reflection; null if it is not bundled
private IUnlock Instance() 
	{
		
		try {
			// The class name must match the implementation exactly. DynUtil.getSdkVersion reads a
			// static SDK_VERSION field from the same name, so renaming the class affects both
			// lookups.
			Class C =Class.forName("com.belvilio.sdk.Unlock");
			// newInstance needs an accessible no-argument constructor. A class that does not
			// implement IUnlock fails the cast with ClassCastException, which none of the catches
			// below handle.
			return (IUnlock)C.newInstance();
		} catch (ClassNotFoundException e) {
		       e.printStackTrace();
		} catch (InstantiationException e) {
		       e.printStackTrace();
		} catch (IllegalAccessException e) {
		       e.printStackTrace();
		}
		// Reached after any of the three caught failures; callers store this null and retry on
		// their next call.
		return null;
		
	}

private static String TAG = "UnlockSDK";
/**
 * Starts false, so every Log_* call is silent until setDebug(true); being static, the flag covers
 * every facade object.
 */
private static boolean ISSHOWTAG = false;
/**
 * DynUtil.getPackageSdkVersion returns this value. getSdkVersion falls back to it when reading
 * SDK_VERSION from the implementation fails, and getSdkVersionOfSp uses it as the stored default.
 */
public static final int SDK_VERSION_PACKAGE = 1290;
public static UnlockSDK getInstance() {		
	// Testing Instance as well means a failed load is retried: a new facade is built and its
	// constructor loads again. Once both are set, the same object is returned without locking.
	if (SINGLETON == null || Instance == null) {
		synchronized (UnlockSDK.class) {
			if (SINGLETON == null || Instance == null) {
				SINGLETON = new UnlockSDK();
			}
		}		
	}
	return SINGLETON;
}

private UnlockSDK() {
	// Writes the static field, so building another facade replaces the delegate for all callers.
	Instance = Instance();
}

public void init(Context mCtx, boolean isFormal)
{
	// The same null check and reload opens every forwarding method below. The delegate call after
	// it relies on the load having succeeded, so the implementation class must be on the
	// classpath.
	if (Instance == null) {
		Instance =  Instance();
	}
	Instance.init(mCtx, isFormal);
}

public void splash(Context mCtx, boolean isLandscape)
{
	if (Instance == null) {
		Instance =  Instance();
	}
	Instance.splash(mCtx, isLandscape);
}

public void login(Activity mAct, UnlockCallback<String> mCallback) {

	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.login(mAct, mCallback);	
}

/**
 * Arguments reach IUnlock.pay in the same positional order. Sixteen are Strings, so reordering any
 * two still compiles but sends the wrong value.
 */
public void pay(Activity mAct, String user_id, String money, String money_type, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level, String goods_id, String goods_name, String goods_desc, String third_goods_id, String third_goods_name, String cp_trade_sn, String ext_data, boolean isGameCurrency, UnlockCallback<String> payResultCallback) {

	if (Instance == null) {
		Instance =  Instance();
	}

	Instance.pay(mAct, user_id, money, money_type, game_name, server_id, server_name, role_id, role_name, role_level, goods_id, goods_name, goods_desc, third_goods_id, third_goods_name, cp_trade_sn, ext_data, isGameCurrency, payResultCallback);
}

/**
 * The four report methods forward identical argument lists and differ only in the delegate method
 * called.
 */
public void reportCreateRole(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {

	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.reportCreateRole(mCtx, user_id, game_name, server_id, server_name, role_id, role_name, role_level);
}

public void reportEnterGame(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {

	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.reportEnterGame(mCtx, user_id, game_name, server_id, server_name, role_id, role_name, role_level);
}

public void reportLevelUp(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {

	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.reportLevelUp(mCtx, user_id, game_name, server_id, server_name, role_id, role_name, role_level);
}

public void reportQuitRole(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {

	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.reportQuitRole(mCtx, user_id, game_name, server_id, server_name, role_id, role_name, role_level);
}

public void fbAppInvite(Context mCtx, String user_id, String inviteAppLinkUrl, String invitePreviewImageUrl, String invitePromotionText, String invitePromotionCode, UnlockCallback<Bundle> fbAppInviteResultCallBack) {
	
	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.fbAppInvite(mCtx, user_id, inviteAppLinkUrl, invitePreviewImageUrl, invitePromotionText, invitePromotionCode, fbAppInviteResultCallBack);
}
public void fbLikePage(Context mCtx, String user_id, String likePageUrl, UnlockCallback<Bundle> fbLikePageResultCallBack) {
	
	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.fbLikePage(mCtx, user_id, likePageUrl, fbLikePageResultCallBack);
}
public void fbShareLink(Context mCtx, String user_id, String linkContentTitle, String linkContentUrl, String linkContentDescription, String linkImageUrl, UnlockCallback<String> fbShareCallbackResultCallBack) {
	
	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.fbShareLink(mCtx, user_id, linkContentTitle, linkContentUrl, linkContentDescription, linkImageUrl, fbShareCallbackResultCallBack);
}
public void fbSharePhoto(Context mCtx, String user_id, Bitmap sharedPhoto, String sharedContentUrl, UnlockCallback<String> fbSharePhotoResultCallBack) {
	
	if (Instance == null) {
		Instance =  Instance();
	}
	
	Instance.fbSharePhoto(mCtx, user_id, sharedPhoto, sharedContentUrl, fbSharePhotoResultCallBack);
}

/**
 * Capitalised unlike the interface's advertReady. The boolean comes straight from the
 * implementation.
 */
public boolean AdvertReady(Activity mAct, String unitId, UnlockAdsCallback arcallback)
{
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	
	return Instance.advertReady(mAct,unitId,arcallback);
}

public void AdvertShow(Activity mAct, String unitId)
{
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	
	Instance.advertShow(mAct,unitId);
}

public void openLinks(Activity mAct, String pageUrl)
{
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	
	Instance.openLinks(mAct, pageUrl);
}

public UnlockAdjustBean getAdjustBean(Context mCtx)
{
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	// Returns the implementation's object as given, without caching or checking it.
	return Instance.getAdjustBean(mCtx);

}
public void getGoogleProducts(Context mCtx, ArrayList<String> googleProductIDs, UnlockCallback<HashMap<String, String>> getGoogleProductsResultCallback) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.getGoogleProducts(mCtx, googleProductIDs, getGoogleProductsResultCallback);
		
}

public String getFbShareLink(Context mCtx, String user_id, String server_id, String role_id, String role_name, String role_level, String invite_code) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	return Instance.getFbShareLink(mCtx, user_id, server_id, role_id, role_name, role_level, invite_code);
		
}

public void onCreate(Activity mAct, Bundle savedInstanceState) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	// The lifecycle methods from here on pass the Activity and the framework's own arguments
	// through untouched.
	Instance.onCreate(mAct, savedInstanceState);
}

public void onStart(Activity mAct) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onStart(mAct);
}

public void onResume(Activity mAct){
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onResume(mAct);
}
public void onPause(Activity mAct){
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onPause(mAct);
}

public void onStop(Activity mAct) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onStop(mAct);
}

public void onDestroy(Activity mAct) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onDestroy(mAct);
}

public void onNewIntent(Activity mAct, Intent intent) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onNewIntent(mAct, intent);
}

public void onActivityResult(Activity mAct, int requestCode, int resultCode, Intent data) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onActivityResult(mAct, requestCode, resultCode, data);
}

public void onSaveInstanceState(Activity mAct, Bundle outState) {
	
	if (Instance == null) 
	{
		Instance =  Instance();
	}
	Instance.onSaveInstanceState(mAct, outState);
}

public void dispatchTouchEvent(Activity mAct, MotionEvent ev) {

	if (Instance == null)
	{
		Instance =  Instance();
	}
	// Returns nothing, so the facade cannot report whether the implementation consumed the event.
	Instance.dispatchTouchEvent(mAct, ev);
}

public void Log_D(String text)
{
	// The static flag is checked on each call, so setDebug takes effect at once for every facade
	// object.
	if (ISSHOWTAG)
    {
        Log.d(TAG, text);
    }
}

public void Log_E(String text)
{
    if (ISSHOWTAG)
    {
        Log.e(TAG, text);
    }
}

public void Log_V(String text)
{
    if (ISSHOWTAG)
    {
        Log.v(TAG, text);
    }
}

public void Log_W(String text)
{
    if (ISSHOWTAG)
    {
        Log.w(TAG, text);
    }
}

public void Log_I(String text)
{
    if (ISSHOWTAG)
    {
        Log.i(TAG, text);
    }
}

/**
 * Static and separate from getInstance, so it can run before the implementation is loaded without
 * triggering a load.
 */
public static void setDebug(boolean isShowTag)
{
    ISSHOWTAG = isShowTag;
}
}
