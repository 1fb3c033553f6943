// Stand-in for CameraX's focus and metering action: a point, what it meters, and when it is cancelled.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    public final MeteringPoint point;
    public final int flags;
    public final long autoCancelMillis;

    FocusMeteringAction(Builder builder) {
        this.point = builder.point;
        this.flags = builder.flags;
        this.autoCancelMillis = builder.autoCancelMillis;
    }

    public static final class Builder {
        final MeteringPoint point;
        final int flags;
        long autoCancelMillis = 5000L;

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        /**
         * This stub accepts any duration, unlike CameraX, whose builder rejects a duration below
         * one.
         */
        public Builder setAutoCancelDuration(long duration, TimeUnit unit) {
            this.autoCancelMillis = unit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
