// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.ids;

public class Factions {
    public static final String TRITACHYON = "tritachyon";
    public static final String HEGEMONY = "hegemony";
    public static final String PERSEAN = "persean";
}
