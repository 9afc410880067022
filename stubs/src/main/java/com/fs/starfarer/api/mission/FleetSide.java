// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.mission;

public enum FleetSide {
    PLAYER,
    ENEMY
}
