// Replacement for a mod library that no registry serves (LazyLib): only the members that the mod calls.
package org.lazywizard.lazylib.combat.entities;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lwjgl.util.vector.Vector2f;

/** A bare point in combat, as an anchor or target of an arc. */
public class SimpleEntity implements CombatEntityAPI {
    private final Vector2f location;

    public SimpleEntity(Vector2f location) {
        this.location = location;
    }

    public Vector2f getLocation() {
        return location;
    }

    public Vector2f getVelocity() {
        return new Vector2f();
    }

    public float getFacing() {
        return 0f;
    }

    public int getOwner() {
        return 100;
    }

    public float getCollisionRadius() {
        return 0f;
    }
}
