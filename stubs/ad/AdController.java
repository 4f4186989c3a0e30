// Stand-in for the Google Mobile Ads SDK's rewarded interstitial ad (not served): loads at once; show puts a
// full-screen "Ad" placeholder up that the user closes, with the callbacks a real ad fires (shown, impression,
// paid 0, dismissed). It grants no reward by itself: only test code may call earnReward while it is on screen.
package ad;

import adsdk.AdError2;
import adsdk.AdLoadListener;
import adsdk.AdLoadRequest;
import adsdk.AdResponseInfo;
import adsdk.StandIn;
import android.app.Activity;

public final class AdController {
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward();
    }

    private final AdResponseInfo responseInfo = new AdResponseInfo();
    private AdEventCallback eventCallback;
    private OnUserEarnedRewardListener rewardListener;
    private boolean shown, onScreen;

    private AdController() {}

    public static void load(AdLoadRequest request, AdLoadListener listener) {
        StandIn.INSTANCE.later(() -> listener.onAdLoaded(new AdController()));
    }

    public AdResponseInfo getResponseInfo() { return responseInfo; }

    public void setAdEventCallback(AdEventCallback callback) { eventCallback = callback; }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) {
            if (eventCallback != null) {
                eventCallback.onAdFailedToShow(new AdError2(AdError2.AdErrorCode.AD_REUSED, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        rewardListener = listener;
        StandIn.INSTANCE.showFullScreen(activity, () -> {
            onScreen = true;
            if (eventCallback != null) {
                eventCallback.onAdShowed();
                eventCallback.onAdImpression();
                eventCallback.onPaidEvent(StandIn.INSTANCE.zeroValue());
            }
            return kotlin.Unit.INSTANCE;
        }, () -> {
            onScreen = false;
            if (eventCallback != null) eventCallback.onAdDismissed();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** For tests only: the user watched the ad to its end. */
    public void earnReward() {
        if (onScreen && rewardListener != null) rewardListener.onUserEarnedReward();
    }
}
