// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

public interface ShipHullSpecAPI {
    String getHullId();
    ShipAPI.HullSize getHullSize();
    float getBaseValue();
    boolean hasTag(String tag);
    boolean isBuiltInMod(String modId);
}
