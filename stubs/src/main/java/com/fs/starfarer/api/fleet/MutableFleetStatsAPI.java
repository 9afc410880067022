// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.StatBonus;

public interface MutableFleetStatsAPI {
    StatBonus getFleetwideMaxBurnMod();
    DynamicStatsAPI getDynamic();
}
