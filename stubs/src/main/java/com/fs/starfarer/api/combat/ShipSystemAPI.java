// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

public interface ShipSystemAPI {
    float getFluxPerSecond();
    float getFluxPerUse();
}
