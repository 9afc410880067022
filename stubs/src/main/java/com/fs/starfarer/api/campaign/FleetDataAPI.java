// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

public interface FleetDataAPI {
    CampaignFleetAPI getFleet();
    List<FleetMemberAPI> getMembersListCopy();
    List<FleetMemberAPI> getMembersInPriorityOrder();
    void addFleetMember(FleetMemberAPI member);
    void removeFleetMember(FleetMemberAPI member);
    void sort();
}
