/*
 * Computes fling and fixed-offset scroll state with the spline physics of Android's Scroller.
 * Tables built once at class load describe the deceleration curve, and the constructor derives
 * deceleration constants from screen density. fling sets mode 1 and startScroll sets mode 0; each
 * records start time, start and final points and duration. With flywheel on, a fling started while
 * another is unfinished can add the old speed.
 */
package scroller;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {
    /**
     * ln 0.78 divided by ln 0.9, about 2.358, the exponent of the fling decay curve.
     */
    public static final float DECELERATION_RATE;
    /**
     * SPLINE_POSITION[i] is the curve's position where its time coordinate is i/100;
     * SPLINE_TIME[i] is the time where its position is i/100.
     */
    public static final float[] SPLINE_POSITION;
    public static final float[] SPLINE_TIME;
    public int currX;
    public int currY;
    public int distance;
    public int duration;
    public final float flingDeceleration;
    public final boolean flywheel;
    public int maxX;
    public int maxY;
    public int minX;
    public int minY;
    public final float physicalCoeff;
    public float velocity;
    public float lastX = 0.0f;
    public float lastY = 0.0f;
    public final Interpolator interpolator;
    public int finalX = 0;
    public int finalY = 0;
    public long startTime = 0;
    public float durationReciprocal = 0.0f;
    public final float friction = ViewConfiguration.getScrollFriction();
    public boolean finished = true;
    public int startX = 0;
    public int startY = 0;
    public float currVelocity = 0.0f;
    public int mode = 0;

    /**
     * Default interpolator, used when the constructor gets none.
     */
    public static final class ViscousInterpolator implements Interpolator {
        public static final float VISCOUS_NORMALIZE;
        public static final float VISCOUS_OFFSET;

        static {
            // Scales viscousFluid so input 1 maps to 1; the offset takes up any float remainder.
            float normalize = 1.0f / viscousFluid(1.0f);
            VISCOUS_NORMALIZE = normalize;
            VISCOUS_OFFSET = 1.0f - (viscousFluid(1.0f) * normalize);
        }

        /**
         * At x = 1 both branches give 0.3679, so the curve is continuous; input 1 (x = 8) gives
         * about 0.9994 before scaling.
         */
        public static float viscousFluid(float input) {
            float x = input * 8.0f;
            if (x < 1.0f) {
                return x - (1.0f - ((float) Math.exp(-x)));
            }
            return (1.0f - (float) Math.exp(1.0f - x)) * 0.63212055f + 0.36787945f;
        }

        @Override
        public final float getInterpolation(float input) {
            float interpolated = VISCOUS_NORMALIZE * viscousFluid(input);
            // The offset is added only to positive values, so input 0 stays 0.
            return interpolated > 0.0f ? interpolated + VISCOUS_OFFSET : interpolated;
        }
    }

    // Builds the spline position and time tables by bisection.
    static {
        DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
        float[] positions = new float[101];
        SPLINE_POSITION = positions;
        SPLINE_TIME = new float[101];
        int i = 0;
        // xMin and yMin carry over between samples: alpha only grows, so each root lies above the
        // last one.
        float xMin = 0.0f;
        float yMin = 0.0f;
        while (i < 100) {
            float alpha = i / 100.0f;
            float xMax = 1.0f;
            while (true) {
                float x = ((xMax - xMin) / 2.0f) + xMin;
                float restX = 1.0f - x;
                float coefX = x * 3.0f * restX;
                float cubeX = x * x * x;
                float tx = (((x * 0.35000002f) + (restX * 0.175f)) * coefX) + cubeX;
                // Bisection stops within 1e-5 of alpha; the time curve uses tensions 0.175 and
                // 0.35, the position curve 0.5 and 1.
                if (Math.abs(tx - alpha) < 1.0E-5d) {
                    positions[i] = (((restX * 0.5f) + x) * coefX) + cubeX;
                    float yMax = 1.0f;
                    while (true) {
                        float y = ((yMax - yMin) / 2.0f) + yMin;
                        float restY = 1.0f - y;
                        float coefY = y * 3.0f * restY;
                        float cubeY = y * y * y;
                        float dy = (((restY * 0.5f) + y) * coefY) + cubeY;
                        if (Math.abs(dy - alpha) < 1.0E-5d) {
                            SPLINE_TIME[i] = (((y * 0.35000002f) + (restY * 0.175f)) * coefY) + cubeY;
                            break;
                        } else if (dy > alpha) {
                            yMax = y;
                        } else {
                            yMin = y;
                        }
                    }
                    i++;
                    break;
                } else if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
        }
        // Index 100 is fixed to 1 rather than searched, since the loop stops at 99.
        SPLINE_TIME[100] = 1.0f;
        positions[100] = 1.0f;
    }

    public FlingScroller(Context context, DecelerateInterpolator decelerateInterpolator, boolean flywheel) {
        this.interpolator = decelerateInterpolator == null ? new ViscousInterpolator() : decelerateInterpolator;
        // Density times 160 gives pixels per inch; 386.0878 is gravity in inches per second
        // squared.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        this.flingDeceleration = ppi * 386.0878f * ViewConfiguration.getScrollFriction();
        this.flywheel = flywheel;
        // physicalCoeff leaves friction out; fling multiplies it in each time.
        this.physicalCoeff = ppi * 386.0878f * 0.84f;
    }

    public final void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
        float currVelocity;
        // The current speed is the stored currVelocity for a fling, otherwise the start speed less
        // flingDeceleration times elapsed milliseconds over 2000.
        if (this.flywheel && !this.finished) {
            if (this.mode == 1) {
                currVelocity = this.currVelocity;
            } else {
                currVelocity = this.velocity - ((this.flingDeceleration * ((int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime))) / 2000.0f);
            }
            float dx = this.finalX - this.startX;
            float dy = this.finalY - this.startY;
            // A zero-length old path gives hypot 0 and NaN parts, whose signum never equals
            // anything, so nothing is added.
            float hypot = (float) Math.hypot(dx, dy);
            float oldVelocityX = (dx / hypot) * currVelocity;
            float oldVelocityY = (dy / hypot) * currVelocity;
            // Old speed is added only when both axes keep their sign, so a second swipe the same
            // way speeds the fling up.
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int) (velocityX + oldVelocityX);
                velocityY = (int) (velocityY + oldVelocityY);
            }
        }
        this.mode = 1;
        this.finished = false;
        double hypot2 = Math.hypot(velocityX, velocityY);
        this.velocity = (float) hypot2;
        float speed = (float) hypot2;
        // Zero speed gives ln 0, negative infinity, and exp of that over rate - 1 yields a 0 ms
        // duration.
        this.duration = (int) (Math.exp(Math.log((0.35f * Math.abs(speed)) / (this.physicalCoeff * this.friction)) / (DECELERATION_RATE - 1.0d)) * 1000.0d);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        float ratioY = 1.0f;
        // The ratios split distance between the axes; zero speed keeps both at 1 to avoid dividing
        // by zero.
        float ratioX = speed == 0.0f ? 1.0f : velocityX / speed;
        if (speed != 0.0f) {
            ratioY = velocityY / speed;
        }
        float coeff = this.physicalCoeff * this.friction;
        // Distance is coeff times exp(ln(0.35 speed / coeff) times rate/(rate - 1)); zero speed
        // gives 0.
        double splineDistance = Math.exp(Math.log((0.35f * Math.abs(speed)) / coeff) * (DECELERATION_RATE / (DECELERATION_RATE - 1.0d))) * coeff;
        // speed is a hypot and never negative, so distance is the spline distance truncated to an
        // int, never below 0.
        this.distance = (int) (Math.signum(speed) * splineDistance);
        this.minX = 0;
        this.maxX = maxX;
        this.minY = 0;
        this.maxY = maxY;
        // Each axis is clamped to 0..max; the minimums are always 0 here.
        this.finalX = Math.max(this.minX, Math.min(this.maxX, ((int) Math.round(splineDistance * ratioX)) + startX));
        this.finalY = Math.max(this.minY, Math.min(this.maxY, ((int) Math.round(splineDistance * ratioY)) + startY));
    }

    public final void startScroll(int dx, int dy, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        // Start is taken as 0, so final equals dx, dy and lastX, lastY begin at the full offset.
        this.startX = 0;
        this.startY = 0;
        this.finalX = 0 + dx;
        this.finalY = 0 + dy;
        this.lastX = dx;
        this.lastY = dy;
        // A zero duration makes this reciprocal infinity under float division.
        this.durationReciprocal = 1.0f / this.duration;
    }
}
