// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;

public class BattleCreationContext {
    public boolean aiRetreatAllowed = true;
    public boolean enemyDeployAll = false;
    public boolean fightToTheLast = false;
    public boolean forceObjectivesOnMap = false;
    private final CampaignFleetAPI playerFleet;
    private final CampaignFleetAPI otherFleet;

    /**
     * Takes only the two fleets, unlike the game's constructor, which also takes each side's
     * FleetGoal.
     */
    public BattleCreationContext(CampaignFleetAPI playerFleet, CampaignFleetAPI otherFleet) {
        this.playerFleet = playerFleet;
        this.otherFleet = otherFleet;
    }

    public CampaignFleetAPI getPlayerFleet() {
        return playerFleet;
    }

    public CampaignFleetAPI getOtherFleet() {
        return otherFleet;
    }
}
