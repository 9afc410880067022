// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.ids;

public class Commodities {
    public static final String METALS = "metals";
    public static final String CREW = "crew";
    public static final String SUPPLIES = "supplies";
    public static final String HEAVY_MACHINERY = "heavy_machinery";
}
