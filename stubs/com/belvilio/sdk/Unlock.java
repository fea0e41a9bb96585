/*
 * Stand-in for the SDK's implementation, whose sign-in, Google Play billing, ads, Facebook and
 * Adjust services are not rebuilt here. It logs each call with its arguments (tag "Unlock") and
 * answers plainly: the store answers unpaid unless a test's own call to setPaid says otherwise.
 */
package com.belvilio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.belvilio.IUnlock;
import com.belvilio.frame.callback.Error;
import com.belvilio.frame.callback.UnlockAdsCallback;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.frame.data.UnlockAdjustBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Each callback this stub fires is called before its method returns. The paid flag is static, so
 * one setPaid call holds for every instance until it is changed again. advertShow fires onAdsStart
 * and then onAdsFinish(true) only for a unitId that an earlier advertReady registered on the same
 * instance; for any other unitId it does nothing. login succeeds with a new random UUID on each
 * call. A paid pay succeeds with third_goods_id and cp_trade_sn joined by a space.
 * getGoogleProducts maps each given ID to "product " plus that ID.
 */
public class Unlock implements IUnlock {
    public static int SDK_VERSION = 1280;

    private static boolean paid = false;
    private final HashMap<String, UnlockAdsCallback> adCallbacks = new HashMap<String, UnlockAdsCallback>();

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void log(String call, Object... args) {
        Log.i("Unlock", call + Arrays.toString(args));
    }

    public void init(Context mCtx, boolean isFormal) { log("init", isFormal); }

    public void onCreate(Activity mAct, Bundle savedInstanceState) { log("onCreate", savedInstanceState); }

    public void splash(Context mCtx, boolean isLandscape) { log("splash", isLandscape); }

    public void login(Activity mAct, UnlockCallback<String> mCallback) {
        log("login");
        mCallback.onSuccess(UUID.randomUUID().toString());
    }

    public void pay(Activity mAct, String user_id, String money, String money_type, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level, String goods_id, String goods_name, String goods_desc, String third_goods_id, String third_goods_name, String cp_trade_sn, String ext_data, boolean isGameCurrency, UnlockCallback<String> payResultCallback) {
        log("pay", user_id, money, money_type, game_name, server_id, server_name, role_id, role_name, role_level, goods_id, goods_name, goods_desc, third_goods_id, third_goods_name, cp_trade_sn, ext_data, isGameCurrency);
        if (paid) {
            payResultCallback.onSuccess(third_goods_id + " " + cp_trade_sn);
        } else {
            payResultCallback.onError(new Error("unpaid"));
        }
    }

    public void reportCreateRole(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {
        log("reportCreateRole", user_id, game_name, server_id, server_name, role_id, role_name, role_level);
    }

    public void reportEnterGame(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {
        log("reportEnterGame", user_id, game_name, server_id, server_name, role_id, role_name, role_level);
    }

    public void reportLevelUp(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {
        log("reportLevelUp", user_id, game_name, server_id, server_name, role_id, role_name, role_level);
    }

    public void reportQuitRole(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level) {
        log("reportQuitRole", user_id, game_name, server_id, server_name, role_id, role_name, role_level);
    }

    public void fbAppInvite(Context mCtx, String user_id, String inviteAppLinkUrl, String invitePreviewImageUrl, String invitePromotionText, String invitePromotionCode, UnlockCallback<Bundle> fbAppInviteResultCallBack) {
        log("fbAppInvite", user_id, inviteAppLinkUrl, invitePreviewImageUrl, invitePromotionText, invitePromotionCode);
        Bundle data = new Bundle();
        data.putString("inviteAppLinkUrl", inviteAppLinkUrl);
        fbAppInviteResultCallBack.onSuccess(data);
    }

    public void fbLikePage(Context mCtx, String user_id, String likePageUrl, UnlockCallback<Bundle> fbLikePageResultCallBack) {
        log("fbLikePage", user_id, likePageUrl);
        Bundle data = new Bundle();
        data.putString("likePageUrl", likePageUrl);
        fbLikePageResultCallBack.onSuccess(data);
    }

    public void fbShareLink(Context mCtx, String user_id, String linkContentTitle, String linkContentUrl, String linkContentDescription, String linkImageUrl, UnlockCallback<String> fbShareCallback) {
        log("fbShareLink", user_id, linkContentTitle, linkContentUrl, linkContentDescription, linkImageUrl);
        fbShareCallback.onSuccess(linkContentUrl);
    }

    public void fbSharePhoto(Context mCtx, String user_id, Bitmap sharedPhoto, String sharedContentUrl, UnlockCallback<String> fbSharePhotoCallBack) {
        String photo = sharedPhoto.getWidth() + "x" + sharedPhoto.getHeight();
        log("fbSharePhoto", user_id, photo, sharedContentUrl);
        fbSharePhotoCallBack.onSuccess(photo);
    }

    public boolean advertReady(Activity mAct, String unitId, UnlockAdsCallback adcallback) {
        log("advertReady", unitId);
        adCallbacks.put(unitId, adcallback);
        adcallback.onAdsReady(true);
        return true;
    }

    public void advertShow(Activity mAct, String unitId) {
        log("advertShow", unitId);
        UnlockAdsCallback adcallback = adCallbacks.get(unitId);
        if (adcallback != null) {
            adcallback.onAdsStart();
            adcallback.onAdsFinish(true);
        }
    }

    public void openLinks(Activity mAct, String content) {
        log("openLinks", content);
        mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
    }

    public UnlockAdjustBean getAdjustBean(Context mCtx) {
        log("getAdjustBean");
        return new UnlockAdjustBean();
    }

    public String getFbShareLink(Context mCtx, String user_id, String server_id, String role_id, String role_name, String role_level, String invite_code) {
        log("getFbShareLink", user_id, server_id, role_id, role_name, role_level, invite_code);
        return Uri.parse("https://fb.me/share").buildUpon().appendQueryParameter("user_id", user_id)
                .appendQueryParameter("server_id", server_id).appendQueryParameter("role_id", role_id)
                .appendQueryParameter("role_name", role_name).appendQueryParameter("role_level", role_level)
                .appendQueryParameter("invite_code", invite_code).build().toString();
    }

    public void onStart(Activity mAct) { log("onStart"); }

    public void onResume(Activity mAct) { log("onResume"); }

    public void onPause(Activity mAct) { log("onPause"); }

    public void onStop(Activity mAct) { log("onStop"); }

    public void onDestroy(Activity mAct) { log("onDestroy"); }

    public void onNewIntent(Activity mAct, Intent intent) { log("onNewIntent", intent); }

    public void onActivityResult(Activity mAct, int requestCode, int resultCode, Intent data) { log("onActivityResult", requestCode, resultCode, data); }

    public void onSaveInstanceState(Activity mAct, Bundle outState) { log("onSaveInstanceState", outState); }

    public void dispatchTouchEvent(Activity mAct, MotionEvent ev) { log("dispatchTouchEvent", ev); }

    public void getGoogleProducts(Context mCtx, ArrayList<String> googleProductIDs, UnlockCallback<HashMap<String, String>> getGoogleProductsResultCallback) {
        log("getGoogleProducts", googleProductIDs);
        HashMap<String, String> products = new HashMap<String, String>();
        for (String id : googleProductIDs) {
            products.put(id, "product " + id);
        }
        getGoogleProductsResultCallback.onSuccess(products);
    }
}
