// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.List;
import java.util.Map;

public interface CombatEngineAPI {
    boolean isPaused();
    Map<String, Object> getCustomData();
    List<ShipAPI> getShips();
    List<DamagingProjectileAPI> getProjectiles();
    void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType type, float emp,
                     boolean bypassShields, boolean dealsSoftFlux, Object source);
    void spawnExplosion(Vector2f loc, Vector2f vel, Color color, float size, float duration);
    void addHitParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color);
    void spawnEmpArc(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI target,
                     DamageType type, float damage, float emp, float maxRange, String impactSoundId,
                     float thickness, Color fringe, Color core);
    void spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor,
                           float thickness, Color fringe, Color core);
}
