// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;

import java.util.List;

public interface CampaignFleetAPI extends SectorEntityToken {
    boolean isPlayerFleet();
    boolean isInHyperspace();
    boolean isAlive();
    MutableFleetStatsAPI getStats();
    FleetDataAPI getFleetData();
    CargoAPI getCargo();
    List<FleetMemberAPI> getMembersWithFightersCopy();
    void forceSync();
    void addScript(EveryFrameScript script);
    void setMoveDestination(float x, float y);
    void clearAssignments();
    void deflate();
    void despawn();
    void removeFleetMemberWithDestructionFlash(FleetMemberAPI member);
}
