// Replacement for a mod library that no registry serves (LazyLib): only the members that the mod calls.
package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lwjgl.util.vector.Vector2f;

import java.util.Random;

public class MathUtils {
    private static final Random RANDOM = new Random();

    public static Random getRandom() {
        return RANDOM;
    }

    public static float getRandomNumberInRange(float min, float max) {
        return min + (max - min) * RANDOM.nextFloat();
    }

    /** The point at a distance and angle (degrees) from center; a null center is the origin. */
    public static Vector2f getPoint(Vector2f center, float radius, float angle) {
        double rad = Math.toRadians(angle);
        float x = (float) Math.cos(rad) * radius;
        float y = (float) Math.sin(rad) * radius;
        if (center == null) return new Vector2f(x, y);
        return new Vector2f(center.x + x, center.y + y);
    }

    public static Vector2f getPointOnCircumference(Vector2f center, float radius, float angle) {
        return getPoint(center, radius, angle);
    }

    public static Vector2f getRandomPointOnCircumference(Vector2f center, float radius) {
        return getPoint(center, radius, RANDOM.nextFloat() * 360f);
    }

    /** Uniform over the circle's area. */
    public static Vector2f getRandomPointInCircle(Vector2f center, float radius) {
        return getPoint(center, radius * (float) Math.sqrt(RANDOM.nextFloat()), RANDOM.nextFloat() * 360f);
    }

    public static float getDistance(Vector2f a, Vector2f b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static boolean isPointWithinCircle(Vector2f point, Vector2f center, float radius) {
        return getDistance(point, center) <= radius;
    }

    /** Whether the two entities' edges (centers less collision radii) are within range. */
    public static boolean isWithinRange(CombatEntityAPI a, CombatEntityAPI b, float range) {
        return getDistance(a.getLocation(), b.getLocation()) - a.getCollisionRadius() - b.getCollisionRadius() <= range;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
