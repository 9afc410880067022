// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.ids;

public class Submarkets {
    public static final String SUBMARKET_OPEN = "open_market";
}
