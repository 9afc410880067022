// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

public interface FleetMemberAPI {
    String getId();
    String getShipName();
    String getHullId();
    ShipHullSpecAPI getHullSpec();
    ShipVariantAPI getVariant();
    FleetDataAPI getFleetData();
    boolean isMothballed();
    boolean isFighterWing();
    float getCargoCapacity();
    RepairTrackerAPI getRepairTracker();
    FleetMemberStatusAPI getStatus();
    MutableShipStatsAPI getStats();
}
