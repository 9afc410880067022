// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import java.util.Collection;

public interface ShipVariantAPI {
    ShipHullSpecAPI getHullSpec();
    ShipAPI.HullSize getHullSize();
    Collection<String> getHullMods();
}
