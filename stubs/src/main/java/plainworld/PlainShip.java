// Plain world of the stand-in: a ship in combat.
package plainworld;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import org.lwjgl.util.vector.Vector2f;

/**
 * Holds location, velocity, facing, owner, collision radius, fleet member, hull spec, phase cloak
 * and shuttle-pod flag only as set, with nothing simulated. getLocation and getVelocity return the
 * held vectors, so edits to them persist.
 */
public class PlainShip implements ShipAPI {
    private final Vector2f location;
    private final Vector2f velocity = new Vector2f();
    private float facing;
    private int owner;
    private float collisionRadius;
    private FleetMemberAPI fleetMember;
    private ShipHullSpecAPI hullSpec;
    private ShipSystemAPI phaseCloak;
    private boolean shuttlePod;

    public PlainShip(int owner, float x, float y) {
        this.owner = owner;
        this.location = new Vector2f(x, y);
    }

    public Vector2f getLocation() { return location; }
    public Vector2f getVelocity() { return velocity; }
    public float getFacing() { return facing; }
    public int getOwner() { return owner; }
    public float getCollisionRadius() { return collisionRadius; }
    public FleetMemberAPI getFleetMember() { return fleetMember; }
    public ShipHullSpecAPI getHullSpec() { return hullSpec; }
    public ShipSystemAPI getPhaseCloak() { return phaseCloak; }
    public boolean isShuttlePod() { return shuttlePod; }

    public void setVelocity(float x, float y) { velocity.set(x, y); }
    public void setFacing(float facing) { this.facing = facing; }
    public void setOwner(int owner) { this.owner = owner; }
    public void setCollisionRadius(float collisionRadius) { this.collisionRadius = collisionRadius; }
    public void setFleetMember(FleetMemberAPI fleetMember) { this.fleetMember = fleetMember; }
    public void setHullSpec(ShipHullSpecAPI hullSpec) { this.hullSpec = hullSpec; }
    public void setPhaseCloak(ShipSystemAPI phaseCloak) { this.phaseCloak = phaseCloak; }
    public void setShuttlePod(boolean shuttlePod) { this.shuttlePod = shuttlePod; }
}
