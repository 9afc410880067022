// Plain world of the stand-in: a campaign fleet with members, cargo, stats and scripts.
package plainworld;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import org.lwjgl.util.vector.Vector2f;

import java.util.ArrayList;
import java.util.List;

public class PlainFleet extends PlainEntity implements CampaignFleetAPI {
    private final String name;
    private final boolean playerFleet;
    private final PlainFleetStats stats = new PlainFleetStats();
    private final PlainFleetData fleetData = new PlainFleetData(this);
    private final PlainCargo cargo = new PlainCargo(0f);
    private final List<EveryFrameScript> scripts = new ArrayList<>();
    private boolean inHyperspace;
    private boolean alive = true;
    private Vector2f moveDestination;

    public PlainFleet(String id, String name, String factionId, boolean playerFleet) {
        super(id);
        this.name = name;
        this.playerFleet = playerFleet;
        setFactionId(factionId);
    }

    public String getName() {
        return name;
    }

    public boolean isPlayerFleet() {
        return playerFleet;
    }

    public boolean isInHyperspace() {
        return inHyperspace;
    }

    public void setInHyperspace(boolean inHyperspace) {
        this.inHyperspace = inHyperspace;
    }

    public boolean isAlive() {
        return alive;
    }

    public PlainFleetStats getStats() {
        return stats;
    }

    public PlainFleetData getFleetData() {
        return fleetData;
    }

    public PlainCargo getCargo() {
        return cargo;
    }

    public List<FleetMemberAPI> getMembersWithFightersCopy() {
        return fleetData.getMembersListCopy();
    }

    public void forceSync() {
    }

    public void addScript(EveryFrameScript script) {
        scripts.add(script);
    }

    public List<EveryFrameScript> getScripts() {
        return scripts;
    }

    public void setMoveDestination(float x, float y) {
        moveDestination = new Vector2f(x, y);
    }

    public Vector2f getMoveDestination() {
        return moveDestination;
    }

    /**
     * Does nothing in this stub, while the real fleet drops all of its assignments.
     */
    public void clearAssignments() {
    }

    public void deflate() {
    }

    public void despawn() {
        alive = false;
        if (getContainingLocation() != null) getContainingLocation().removeEntity(this);
    }

    /**
     * This stub only removes the member, while the real fleet also shows a destruction flash.
     */
    public void removeFleetMemberWithDestructionFlash(FleetMemberAPI member) {
        fleetData.removeFleetMember(member);
    }
}
