// Replacement for a mod library that no registry serves (MagicLib): only the members that the mod calls.
package org.magiclib.util;

public class MagicAnim {
    /** 0 at or below min, 1 at or above max, with a smooth ramp between. */
    public static float smoothNormalizeRange(float x, float min, float max) {
        float t = Math.max(0f, Math.min(1f, (x - min) / (max - min)));
        return t * t * (3f - 2f * t);
    }
}
