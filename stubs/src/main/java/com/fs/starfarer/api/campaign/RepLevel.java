// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

/** Standing between two factions, from a relationship in -1..1; each level starts at its min. */
public enum RepLevel {
    HOSTILE(-1f),
    SUSPICIOUS(-0.5f),
    INHOSPITABLE(-0.25f),
    NEUTRAL(-0.1f),
    FAVORABLE(0.1f),
    FRIENDLY(0.5f);

    private final float min;

    RepLevel(float min) {
        this.min = min;
    }

    public static RepLevel getLevelFor(float relationship) {
        RepLevel level = HOSTILE;
        for (RepLevel l : values()) {
            if (relationship >= l.min) level = l;
        }
        return level;
    }

    public boolean isAtWorst(RepLevel other) {
        return ordinal() >= other.ordinal();
    }
}
