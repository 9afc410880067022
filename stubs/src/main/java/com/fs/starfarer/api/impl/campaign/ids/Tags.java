// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.ids;

public class Tags {
    public static final String INTEL_EXPLORATION = "Exploration";
}
