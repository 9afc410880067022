// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

public interface ShipAPI extends CombatEntityAPI {
    enum HullSize {
        DEFAULT,
        FIGHTER,
        FRIGATE,
        DESTROYER,
        CRUISER,
        CAPITAL_SHIP
    }

    FleetMemberAPI getFleetMember();
    ShipHullSpecAPI getHullSpec();
    ShipSystemAPI getPhaseCloak();
    boolean isShuttlePod();
}
