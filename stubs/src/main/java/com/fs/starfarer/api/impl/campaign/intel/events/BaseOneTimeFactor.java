// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel.events;

/** A factor that adds its points once. */
public class BaseOneTimeFactor implements EventFactor {
    protected int points;

    public BaseOneTimeFactor(int points) {
        this.points = points;
    }

    public int getProgress(BaseEventIntel intel) {
        return points;
    }
}
