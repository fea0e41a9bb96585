package com.belvilio.frame.callback;

/**
 * Events of the rewarded ad registered for one unitId.
 */
public interface UnlockAdsCallback {
    void onAdsStart();

    void onAdsReady(boolean isReady);

    void onAdsFinish(boolean isCompleted);

    void onAdsError();
}
