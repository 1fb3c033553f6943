/*
 * Wraps a Lottie animation view in a frame that is visible only while loading: start loads the
 * JSON asset at animationPath, plays it at double speed and shows the frame, and a rewinds it,
 * stops it and hides the frame.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hms.audioeditor.ui.R;

public class LoadingIndicatorView extends FrameLayout {

    public String animationPath;
    public LottieAnimationView animationView;

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with attachToRoot true, so the layout's root becomes a child of this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.audio_lottie_network_loading, this, true);
        animationView = findViewById(R.id.loading_animation);
        animationPath = "loading/loading.json";
    }

    /**
     * Reset the animation.
     */
    public final void a() {
        animationView.setProgress(0);
        animationView.cancelAnimation();
        // GONE also frees the frame's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    /**
     * Start the animation.
     */
    public final void start() {
        animationView.setAnimation(animationPath);
        animationView.setSpeed(2f);
        animationView.playAnimation();
        setVisibility(VISIBLE);
    }
}
