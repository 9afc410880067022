// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.util;

import java.util.Random;

/** Elapses once each time the time advanced passes an interval drawn from [min, max]. */
public class IntervalUtil {
    private static final Random RANDOM = new Random();
    private final float min;
    private final float max;
    private float interval;
    private float elapsed = 0f;
    private boolean intervalElapsed = false;

    public IntervalUtil(float min, float max) {
        this.min = min;
        this.max = max;
        this.interval = draw();
    }

    private float draw() {
        return min + (max - min) * RANDOM.nextFloat();
    }

    public void advance(float amount) {
        intervalElapsed = false;
        elapsed += amount;
        if (elapsed >= interval) {
            elapsed = 0f;
            interval = draw();
            intervalElapsed = true;
        }
    }

    public boolean intervalElapsed() {
        return intervalElapsed;
    }
}
