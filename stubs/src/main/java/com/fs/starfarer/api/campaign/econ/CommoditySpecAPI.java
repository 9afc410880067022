// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign.econ;

public interface CommoditySpecAPI {
    String getDemandClass();
    boolean hasTag(String tag);
}
