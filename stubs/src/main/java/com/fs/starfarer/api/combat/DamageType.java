// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

public enum DamageType {
    KINETIC,
    HIGH_EXPLOSIVE,
    FRAGMENTATION,
    ENERGY,
    OTHER
}
