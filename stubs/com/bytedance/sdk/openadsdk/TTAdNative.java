// Stand-in for the CSJ (Pangle) ad SDK's ad loader (the SDK is not served here; no ad is shown).
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    /** Hears how loading and rendering a splash ad went. */
    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
