// Stand-in for the CSJ (Pangle) ad SDK's splash ad (the SDK is not served here; no ad is shown).
package com.bytedance.sdk.openadsdk;

public interface CSJSplashAd {

    /** Hears what a shown splash ad does. */
    interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }
}
