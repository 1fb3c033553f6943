/*
 * Adapts the splash ad SDK's load and interaction callbacks into one abstract listener: subclasses
 * must handle click, close, show and load failure, while load success and both render outcomes are
 * sealed as empty methods.
 */
package app.ads.splash;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.jetbrains.annotations.Nullable;

public abstract class SplashAdListener implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {

    @Override
    public abstract void onSplashAdClick(@Nullable CSJSplashAd csjSplashAd);

    @Override
    public abstract void onSplashAdClose(@Nullable CSJSplashAd csjSplashAd, int closeType);

    @Override
    public abstract void onSplashAdShow(@Nullable CSJSplashAd csjSplashAd);

    @Override
    public abstract void onSplashLoadFail(@Nullable CSJAdError csjAdError);

    /**
     * Final with an empty body, so subclasses cannot override it and a loaded ad is not handed to
     * them through this callback.
     */
    @Override
    public final void onSplashLoadSuccess(@Nullable CSJSplashAd csjSplashAd) {}

    @Override
    public final void onSplashRenderSuccess(@Nullable CSJSplashAd csjSplashAd) {}

    @Override
    public final void onSplashRenderFail(@Nullable CSJSplashAd csjSplashAd, @Nullable CSJAdError csjAdError) {}
}
