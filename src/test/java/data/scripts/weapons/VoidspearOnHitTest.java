/*
 * Calls VoidspearOnHit.onHit once for a shot from source that hits target at (295, 40). Then
 * checks the damage, explosion, particles and sound it left in PlainCombatEngine and
 * PlainSoundPlayer.
 */
package data.scripts.weapons;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.DamageType;
import data.TestWorld;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;
import plainworld.PlainCombatEngine;
import plainworld.PlainProjectile;
import plainworld.PlainShip;
import plainworld.PlainSoundPlayer;

import java.util.List;

class VoidspearOnHitTest {
    @Test
    void hitDeals100HighExplosiveFromSourceWithDriftingExplosionNineParticlesAndSound() {
        new TestWorld();
        PlainCombatEngine e = (PlainCombatEngine) Global.getCombatEngine();
        PlainShip source = new PlainShip(0, 0, 0), target = new PlainShip(1, 300, 40);
        target.setVelocity(60, -20);
        Vector2f point = new Vector2f(295, 40);
        new VoidspearOnHit().onHit(new PlainProjectile(source, 290, 40, 1000, 0, 0), target, point, false, null, e);
        assertEquals(List.of(new PlainCombatEngine.Damage(target, point, 100f, DamageType.HIGH_EXPLOSIVE, source)),
                e.getDamage());
        assertEquals(1, e.getExplosions().size());
        assertEquals(point, e.getExplosions().get(0).loc());
        // The explosion drifts at half the target's velocity, (60, -20) becoming (30, -10). The
        // next assert requires the target's own velocity to stay unchanged.
        assertEquals(new Vector2f(30, -10), e.getExplosions().get(0).vel());
        assertEquals(new Vector2f(60, -20), target.getVelocity());
        assertEquals(9, e.getParticles().size());
        for (PlainCombatEngine.Particle p : e.getParticles()) {
            assertEquals(point, p.loc());
            // Each particle speed must fall between 10 and 170, with a 0.01 margin each way.
            assertTrue(p.vel().length() > 9.99f && p.vel().length() < 170.01f, "" + p.vel());
        }
        // The sound plays at the target's position (300, 40), not at the hit point.
        assertEquals(List.of(new PlainSoundPlayer.Sound("voidspear_hit", new Vector2f(300, 40))),
                ((PlainSoundPlayer) Global.getSoundPlayer()).getPlayed());
    }
}
