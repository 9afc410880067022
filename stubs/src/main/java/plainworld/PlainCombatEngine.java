// Plain world of the stand-in: a combat engine that holds ships and projectiles and records what is spawned.
package plainworld;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import org.lwjgl.util.vector.Vector2f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlainCombatEngine implements CombatEngineAPI {
    public record Damage(CombatEntityAPI target, Vector2f point, float amount, DamageType type, Object source) {}
    public record Explosion(Vector2f loc, Vector2f vel, Color color, float size, float duration) {}
    public record Particle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) {}
    public record Arc(ShipAPI source, Vector2f point, CombatEntityAPI anchor, CombatEntityAPI target, DamageType type,
                      float damage, String sound) {}
    public record VisualArc(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor) {}

    private boolean paused;
    private final Map<String, Object> customData = new HashMap<>();
    private final List<ShipAPI> ships = new ArrayList<>();
    private final List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    private final List<EveryFrameCombatPlugin> plugins = new ArrayList<>();
    private final List<Damage> damage = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();
    private final List<Particle> particles = new ArrayList<>();
    private final List<Arc> arcs = new ArrayList<>();
    private final List<VisualArc> visualArcs = new ArrayList<>();

    private static Vector2f copy(Vector2f v) {
        return v == null ? null : new Vector2f(v);
    }

    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public Map<String, Object> getCustomData() { return customData; }
    public List<ShipAPI> getShips() { return ships; }
    public List<DamagingProjectileAPI> getProjectiles() { return projectiles; }
    public void addShip(ShipAPI ship) { ships.add(ship); }
    public void addProjectile(DamagingProjectileAPI projectile) { projectiles.add(projectile); }
    public void addPlugin(EveryFrameCombatPlugin plugin) { plugins.add(plugin); }
    public List<Damage> getDamage() { return damage; }
    public List<Explosion> getExplosions() { return explosions; }
    public List<Particle> getParticles() { return particles; }
    public List<Arc> getArcs() { return arcs; }
    public List<VisualArc> getVisualArcs() { return visualArcs; }

    /** A frame of combat: unless paused, projectiles move and age; then every plugin advances. */
    public void advance(float amount) {
        // Projectiles only move and age here; none of them hits anything, fades or leaves the
        // list, as they would in the game.
        if (!paused) {
            for (DamagingProjectileAPI p : projectiles) {
                Vector2f loc = p.getLocation();
                Vector2f vel = p.getVelocity();
                loc.set(loc.x + vel.x * amount, loc.y + vel.y * amount);
                if (p instanceof PlainProjectile pp) pp.setElapsed(pp.getElapsed() + amount);
            }
        }
        for (EveryFrameCombatPlugin plugin : new ArrayList<>(plugins)) plugin.advance(amount, new ArrayList<>());
    }

    public void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType type, float emp,
                            boolean bypassShields, boolean dealsSoftFlux, Object source) {
        // Only records the hit: the target's hull, armor and shields stay as they were, and the
        // EMP, shield-bypass and soft-flux arguments are dropped, whereas the game's engine deals
        // the damage.
        this.damage.add(new Damage(target, copy(point), damage, type, source));
    }

    public void spawnExplosion(Vector2f loc, Vector2f vel, Color color, float size, float duration) {
        explosions.add(new Explosion(copy(loc), copy(vel), color, size, duration));
    }

    public void addHitParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) {
        particles.add(new Particle(copy(loc), copy(vel), size, brightness, duration, color));
    }

    public void spawnEmpArc(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI target,
                            DamageType type, float damage, float emp, float maxRange, String impactSoundId,
                            float thickness, Color fringe, Color core) {
        // Only records the arc: no damage or EMP reaches the target, unlike in the game, and the
        // range, thickness and colors are ignored.
        arcs.add(new Arc(damageSource, copy(point), pointAnchor, target, type, damage, impactSoundId));
    }

    public void spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor,
                                  float thickness, Color fringe, Color core) {
        visualArcs.add(new VisualArc(copy(from), fromAnchor, copy(to), toAnchor));
    }
}
