// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

public interface FleetEncounterContextPlugin {
    interface FleetMemberData {
        FleetMemberAPI getMember();
    }

    interface DataForEncounterSide {
        List<FleetMemberData> getOwnCasualties();
    }

    DataForEncounterSide getDataFor(CampaignFleetAPI fleet);
}
