// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

public interface DynamicStatsAPI {
    StatBonus getMod(String id);
    MutableStat getStat(String id);
    float getValue(String id);
}
