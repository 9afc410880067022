// Plain world of the stand-in: a projectile in combat.
package plainworld;

import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import org.lwjgl.util.vector.Vector2f;

public class PlainProjectile implements DamagingProjectileAPI {
    private final ShipAPI source;
    private final Vector2f location;
    private final Vector2f velocity;
    private float facing;
    private int owner;
    private float elapsed;
    private boolean fading;
    private boolean expired;

    /** Owned by its source's side (0 without a source). */
    public PlainProjectile(ShipAPI source, float x, float y, float vx, float vy, float facing) {
        this.source = source;
        this.location = new Vector2f(x, y);
        this.velocity = new Vector2f(vx, vy);
        this.facing = facing;
        this.owner = source != null ? source.getOwner() : 0;
    }

    public Vector2f getLocation() { return location; }
    public Vector2f getVelocity() { return velocity; }
    public float getFacing() { return facing; }
    public int getOwner() { return owner; }
    /**
     * Fixed at 0 in this stub, while the real projectile reports its own collision radius.
     */
    public float getCollisionRadius() { return 0f; }
    public ShipAPI getSource() { return source; }
    public float getElapsed() { return elapsed; }
    public boolean isFading() { return fading; }
    public boolean isExpired() { return expired; }

    public void setFacing(float facing) { this.facing = facing; }
    public void setOwner(int owner) { this.owner = owner; }
    public void setElapsed(float elapsed) { this.elapsed = elapsed; }
    public void setFading(boolean fading) { this.fading = fading; }
    public void setExpired(boolean expired) { this.expired = expired; }
}
