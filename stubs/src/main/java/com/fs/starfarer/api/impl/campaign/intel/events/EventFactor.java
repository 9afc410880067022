// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel.events;

public interface EventFactor {
    int getProgress(BaseEventIntel intel);
}
