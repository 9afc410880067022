/*
 * Drives BRDY_ProjectileEffectPlugin on the PlainCombatEngine that TestWorld installs in Global.
 * Stingers are registered through the static addStinger. Every helper places things on the line y
 * = 1000, so a distance from a stinger at x = 1000 is close to the difference in x.
 */
package data.scripts.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.DamageType;
import data.TestWorld;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import plainworld.PlainCombatEngine;
import plainworld.PlainProjectile;
import plainworld.PlainShip;

import java.util.List;

class BRDY_ProjectileEffectPluginTest {
    PlainCombatEngine e;
    PlainShip src = new PlainShip(0, 0, 0);

    @BeforeEach
    void setUp() {
        new TestWorld();
        e = (PlainCombatEngine) Global.getCombatEngine();
        e.addPlugin(new BRDY_ProjectileEffectPlugin());
    }

    PlainProjectile stinger(float vx) {
        PlainProjectile p = new PlainProjectile(src, 1000, 1000, vx, 0, 0);
        e.addProjectile(p);
        BRDY_ProjectileEffectPlugin.addStinger(src, p);
        return p;
    }

    PlainProjectile proj(int owner, float x) {
        PlainProjectile p = new PlainProjectile(null, x, 1000, 0, 0, 0);
        p.setOwner(owner);
        e.addProjectile(p);
        return p;
    }

    PlainShip ship(int owner, float x) {
        PlainShip s = new PlainShip(owner, x, 1000);
        s.setCollisionRadius(10);
        e.addShip(s);
        return s;
    }

    long arcsAt(Object target) {
        return e.getArcs().stream().filter(a -> a.target() == target).count();
    }

    void run(int frames) {
        for (int i = 0; i < frames; i++) e.advance(0.05f);
    }

    @Test
    void stingerSlowsToStopBy05sAndIsRemovedAbout02sAfterStoppingOrFading() {
        PlainProjectile moving = stinger(500), fading = stinger(500);
        fading.setFading(true);
        // The test keeps the list it got before any advance, so it relies on getStingerList
        // returning the live list.
        List<?> list = BRDY_ProjectileEffectPlugin.getStingerList();
        run(1);
        float v = moving.getVelocity().length();
        assertTrue(v > 400 && v < 500, "" + v);
        assertEquals(2, list.size());
        // At 0.05 s a frame: by 0.35 s the fading stinger is gone, by 0.5 s the other has stopped,
        // at 0.6 s it is still tracked, and by 0.9 s it is gone.
        run(6);
        assertEquals(1, list.size());
        run(3);
        assertEquals(0f, moving.getVelocity().length(), 0.01f);
        run(2);
        assertEquals(1, list.size());
        run(6);
        assertTrue(list.isEmpty());
    }

    @Test
    void arcsTwiceAtEachEnemyShipAndUnexpiredEnemyProjectileWithin50AtMostSix() {
        // The stinger sits at x = 1000 and barely moves. Only the owner-1 ship at 1030 and the
        // unexpired owner-1 projectile at 1020 qualify. The own-side ship and projectile, the
        // shuttle pod, the expired shot, and the ones at 1100 and 1200 do not, which gives 2 + 2 =
        // 4 arcs.
        stinger(1);
        PlainShip enemy = ship(1, 1030);
        ship(0, 1030);
        ship(1, 1200);
        ship(1, 1030).setShuttlePod(true);
        PlainProjectile hostile = proj(1, 1020);
        proj(1, 1020).setExpired(true);
        proj(1, 1100);
        proj(0, 1020);
        e.advance(0.1f);
        assertEquals(4, e.getArcs().size());
        assertEquals(2, arcsAt(enemy));
        assertEquals(2, arcsAt(hostile));
        PlainCombatEngine.Arc a = e.getArcs().get(0);
        assertTrue(a.source() == src && a.type() == DamageType.ENERGY && a.damage() == 50f);
        // Enemy ships at 980 and 1000 bring the ships in range to three. The next 0.1 s adds six
        // arcs, two per ship, and none reaches the projectile, so the total goes from 4 to 10.
        ship(1, 980);
        ship(1, 1000);
        e.advance(0.1f);
        assertEquals(10, e.getArcs().size());
        assertEquals(2, arcsAt(hostile), "three ships in range use up the six arcs");
    }

    @Test
    void pausedFrameAndAnotherEngineLeaveTheStingerIdle() {
        stinger(0);
        PlainShip enemy = ship(1, 1030);
        e.setPaused(true);
        e.advance(0.1f);
        assertTrue(e.getArcs().isEmpty());
        // The stinger was registered while e was current, so the new engine and its plugin must
        // not arc at the enemy it now holds.
        PlainCombatEngine next = new PlainCombatEngine();
        Global.setCombatEngine(next);
        next.addPlugin(new BRDY_ProjectileEffectPlugin());
        next.addShip(enemy);
        next.advance(0.1f);
        assertTrue(next.getArcs().isEmpty());
    }
}
