// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import org.lwjgl.util.vector.Vector2f;

import java.util.Map;

public interface SectorEntityToken {
    String getId();
    Vector2f getLocation();
    void setLocation(float x, float y);
    MarketAPI getMarket();
    FactionAPI getFaction();
    StarSystemAPI getStarSystem();
    MemoryAPI getMemoryWithoutUpdate();
    Map<String, Object> getCustomData();
}
