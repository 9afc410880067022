// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetEncounterContextPlugin;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What came of one fight: who won outright and what each side lost. */
public class FleetEncounterContext implements FleetEncounterContextPlugin {
    private boolean playerWonOutright = false;
    private float playerContribFraction = 1f;
    private final Map<CampaignFleetAPI, List<FleetMemberData>> casualties = new HashMap<>();

    public boolean didPlayerWinEncounterOutright() {
        return playerWonOutright;
    }

    public void setPlayerWonOutright(boolean won) {
        playerWonOutright = won;
    }

    public float computePlayerContribFraction() {
        return playerContribFraction;
    }

    public void addCasualty(CampaignFleetAPI fleet, FleetMemberAPI member) {
        casualties.computeIfAbsent(fleet, f -> new ArrayList<>()).add(() -> member);
    }

    public DataForEncounterSide getDataFor(CampaignFleetAPI fleet) {
        List<FleetMemberData> lost = casualties.getOrDefault(fleet, new ArrayList<>());
        return () -> lost;
    }
}
