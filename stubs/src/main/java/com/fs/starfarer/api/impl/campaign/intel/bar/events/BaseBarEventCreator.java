// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel.bar.events;

public abstract class BaseBarEventCreator implements BarEventCreator {
}
