/*
 * Contract that the UnlockSDK facade forwards every call to, implemented by a class loaded at run
 * time. It covers setup, login, payment, role-event reports, the fb* sharing calls, ads, opening
 * links, lifecycle and touch hooks, and a product query. Results of the methods that take an
 * UnlockCallback or UnlockAdsCallback come back through that callback. Only advertReady,
 * getAdjustBean and getFbShareLink return a value directly.
 */
package com.belvilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;

import com.belvilio.frame.callback.UnlockAdsCallback;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.frame.data.UnlockAdjustBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface IUnlock {
    void init(Context mCtx, boolean isFormal);

    void onCreate(Activity mAct, Bundle savedInstanceState);

    void splash(Context mCtx, boolean isLandscape);

    void login(Activity mAct, UnlockCallback<String> mCallback);

    /**
     * Nineteen parameters, sixteen of them String, are matched by position only. UnlockSDK.pay
     * must list them in exactly this order, and a swap of two String arguments still compiles.
     */
    void pay(Activity mAct, String user_id, String money, String money_type, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level, String goods_id, String goods_name, String goods_desc, String third_goods_id, String third_goods_name, String cp_trade_sn, String ext_data, boolean isGameCurrency, UnlockCallback<String> payResultCallback);

    /**
     * The four report methods share one argument list and differ only in which role event they
     * name.
     */
    void reportCreateRole(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level);

    void reportEnterGame(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level);

    void reportLevelUp(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level);

    void reportQuitRole(Context mCtx, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level);

    void fbAppInvite(Context mCtx, String user_id, String inviteAppLinkUrl, String invitePreviewImageUrl, String invitePromotionText, String invitePromotionCode, UnlockCallback<Bundle> fbAppInviteResultCallBack);

    void fbLikePage(Context mCtx, String user_id, String likePageUrl, UnlockCallback<Bundle> fbLikePageResultCallBack);

    void fbShareLink(Context mCtx, String user_id, String linkContentTitle, String linkContentUrl, String linkContentDescription, String linkImageUrl, UnlockCallback<String> fbShareCallback);

    void fbSharePhoto(Context mCtx, String user_id, Bitmap sharedPhoto, String sharedContentUrl, UnlockCallback<String> fbSharePhotoCallBack);

    /**
     * The only boolean-returning method here; UnlockSDK exposes it as AdvertReady, and advertShow
     * takes the same unitId.
     */
    boolean advertReady(Activity mAct, String unitId, UnlockAdsCallback adcallback);

    void advertShow(Activity mAct, String unitId);

    void openLinks(Activity mAct, String content);

    UnlockAdjustBean getAdjustBean(Context mCtx);

    String getFbShareLink(Context mCtx, String user_id, String server_id, String role_id, String role_name, String role_level, String invite_code);

    /**
     * These hooks take the Activity plus the arguments of the Activity callback of the same name.
     */
    void onStart(Activity mAct);

    void onResume(Activity mAct);

    void onPause(Activity mAct);

    void onStop(Activity mAct);

    void onDestroy(Activity mAct);

    void onNewIntent(Activity mAct, Intent intent);

    void onActivityResult(Activity mAct, int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Activity mAct, Bundle outState);
    
    void dispatchTouchEvent(Activity mAct, MotionEvent ev);

    /**
     * The IDs go in as a list and the answer comes back through the callback as a String-to-String
     * map.
     */
    void getGoogleProducts(Context mCtx, ArrayList<String> googleProductIDs, UnlockCallback<HashMap<String, String>> getGoogleProductsResultCallback);
}
