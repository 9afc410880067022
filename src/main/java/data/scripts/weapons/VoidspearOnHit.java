/*
 * Adds a burst to each projectile hit: extra high-explosive damage credited to the projectile's
 * source ship, an explosion that drifts with the target, particles scattered from the impact
 * point, and a sound played at the target. All effects go through the combat engine passed to
 * onHit, and no state is kept between hits.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class VoidspearOnHit implements OnHitEffectPlugin
{
    private static final Color EXPLOSION_COLOR = new Color(195, 250, 70, 210);
    /**
     * Math.random() returns values below 1, so at 1.00 the roll in onHit always passes and every
     * hit gets the extra effects.
     */
    private static final float EXTRA_DAMAGE_CHANCE = 1.00f;
    private static final float MAX_EXTRA_DAMAGE = 100.0f;
    private static final float MIN_EXTRA_DAMAGE = 50.0f;
    private static final int NUM_PARTICLES = 9;
    private static final Color PARTICLE_COLOR = new Color(195, 250, 70, 255);
    private static final String SOUND_ID = "voidspear_hit";
    
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target,
                      Vector2f point, boolean shieldHit,
                      ApplyDamageResultAPI damageResult, CombatEngineAPI engine)
    {
        // Chance of dealing extra damage on hit
        if (Math.random() <= EXTRA_DAMAGE_CHANCE)
        {
            // Applies the fixed maximum as extra damage, with no EMP, without bypassing shields,
            // and as soft flux if it lands on shields.
            engine.applyDamage(target, point, MAX_EXTRA_DAMAGE, DamageType.HIGH_EXPLOSIVE, 0f, false, true, projectile.getSource());

            // Copies the target velocity before scaling so the target's own vector stays
            // unchanged, and the explosion drifts at half the target's speed.
            Vector2f vel = new Vector2f(target.getVelocity());
            vel.scale(0.5f);
            engine.spawnExplosion(point, vel, EXPLOSION_COLOR, 255f, 0.2f);

            // Spawn a few particles at the collision point
            float speed = projectile.getVelocity().length();
            float facing = projectile.getFacing();
            // Each particle gets a random direction over the full circle and a speed from 1% to
            // 17% of the projectile's speed, so a speed of 1000 gives 10 to 170.
            for (int x = 0; x < NUM_PARTICLES; x++)
            {
                engine.addHitParticle(
                        point,
                        MathUtils.getPointOnCircumference(
                                null,
                                MathUtils.getRandomNumberInRange(speed * 0.01f, speed * 0.17f),
                                MathUtils.getRandomNumberInRange(facing - 180f, facing + 180f)
                        ),
                        5f,
                        1f,
                        1.6f,
                        PARTICLE_COLOR
                );
            }

            Global.getSoundPlayer().playSound(SOUND_ID, 1f, 1f, target.getLocation(), target.getVelocity());
        }
    }
}
