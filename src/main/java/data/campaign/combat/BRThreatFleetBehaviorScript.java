package data.campaign.combat;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;

import org.lwjgl.util.vector.Vector2f;

/**
 * Steers the threat fleet that the nano planet raises. Until the player has seen it, the fleet
 * keeps to its source entity; once seen, it goes for the player's fleet. The script is done once
 * the fleet is no longer alive, for NanoPlanet despawns it after the fight.
 */
public class BRThreatFleetBehaviorScript implements EveryFrameScript {

    protected CampaignFleetAPI fleet;
    protected SectorEntityToken source;
    protected boolean seenByPlayer = false;

    public BRThreatFleetBehaviorScript(CampaignFleetAPI fleet, SectorEntityToken source) {
        this.fleet = fleet;
        this.source = source;
    }

    public void setSeenByPlayer() {
        seenByPlayer = true;
    }

    @Override
    public boolean isDone() {
        return !fleet.isAlive();
    }

    @Override
    public boolean runWhilePaused() {
        return false;
    }

    @Override
    public void advance(float amount) {
        // 被玩家发现后追击玩家舰队，否则停留在来源实体附近
        SectorEntityToken target = seenByPlayer ? Global.getSector().getPlayerFleet() : source;
        Vector2f loc = target.getLocation();
        fleet.setMoveDestination(loc.x, loc.y);
    }
}
