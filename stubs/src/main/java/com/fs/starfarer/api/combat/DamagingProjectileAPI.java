// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

public interface DamagingProjectileAPI extends CombatEntityAPI {
    ShipAPI getSource();
    float getElapsed();
    boolean isFading();
    boolean isExpired();
}
