// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface CombatEntityAPI {
    Vector2f getLocation();
    Vector2f getVelocity();
    float getFacing();
    int getOwner();
    float getCollisionRadius();
}
