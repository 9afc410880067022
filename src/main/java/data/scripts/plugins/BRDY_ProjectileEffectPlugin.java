/*
 * Steps effects attached to projectiles once per unpaused combat frame. The effects are kept in a
 * list stored in the combat engine's custom data. addStinger appends to that list, which
 * getStingerList creates on first use, and advance steps each effect and drops those that report
 * they are done. Each effect slows its projectile to a stop over about half a second and
 * periodically strikes nearby enemy ships and projectiles with damaging arcs. Once the projectile
 * stops or fades, the effect plays a short burst of arcs and then asks to be removed.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.entities.SimpleEntity;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

public class BRDY_ProjectileEffectPlugin extends BaseEveryFrameCombatPlugin{
    /**
     * Every reader of the effect list must use this same key, or it will get a separate list.
     */
    private static final String DATA_KEY = "BDDY_ProjectileEffectPlugin_LocalData";

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        CombatEngineAPI engine = Global.getCombatEngine();
        // While paused, no effect moves, so timers and intervals are frozen too.
        if (engine.isPaused()) {
            return;
        }

        List<StingerEffect> stingerList = getStingerList();
        if (!stingerList.isEmpty()) {
            Iterator<StingerEffect> iterator = stingerList.iterator();
            // Removing through the iterator lets finished effects leave the list during the loop
            // without a ConcurrentModificationException.
            while (iterator.hasNext()) {
                StingerEffect stinger = iterator.next();
                stinger.advance(amount, engine);
                if (stinger.shouldBeRemoved()) {
                    iterator.remove();
                }
            }
        }
    }

    private static final class LocalData {
        List<StingerEffect> stingerEffects = new ArrayList<>();
    }

    public static List<StingerEffect> getStingerList() {
        LocalData data = (LocalData) Global.getCombatEngine().getCustomData().get(DATA_KEY);
        if (data == null) {
            data = new LocalData();
            Global.getCombatEngine().getCustomData().put(DATA_KEY, data);
        }
        return data.stingerEffects;
    }

    public static void addStinger(ShipAPI source, DamagingProjectileAPI proj) {
		getStingerList().add(new StingerEffect(source,proj));
	}
    
    static class StingerEffect {

		ShipAPI source;
		DamagingProjectileAPI proj;
		/**
		 * Each cycle lasts a random 0.05 to 0.1 seconds, so the damaging arcs fire at irregular
		 * ticks.
		 */
		IntervalUtil inter = new IntervalUtil(0.05f, 0.1f);

		/**
		 * Seconds spent in the finishing burst; the effect asks for removal once this reaches 0.2.
		 */
		float timer = 0;
		
		boolean shouldBeRemoved = false;
        boolean isFinished = false;
		
		private final static float ArcRange = 50f;
		private final static Color COLOR1 = new Color(119,240,167), COLOR2 = new Color(119,250,167);

        /**
         * Location from the previous frame; an unchanged location on the next frame means the
         * projectile has stopped.
         */
        private Vector2f pos = new Vector2f();

		public StingerEffect(ShipAPI source, DamagingProjectileAPI proj) {
			this.source = source;
			this.proj = proj;
		}

		public void advance(float amount, CombatEngineAPI engine) {
			if(shouldBeRemoved) return;
            
            float elapsed = proj.getElapsed();
            float length = proj.getVelocity().length();

            // The current speed is multiplied each frame by one minus a smoothed 0-to-1 progress
            // over the first 0.5 seconds of flight, so the cuts compound and reach zero speed at
            // 0.5 seconds.
            length = length * (1 - MagicAnim.smoothNormalizeRange(elapsed, 0, 0.5f));
            // Rebuilding the velocity from the facing also points the motion along the facing.
            proj.getVelocity().set(MathUtils.getPoint(null, length, proj.getFacing()));

			Vector2f projLoc = proj.getLocation();

            // Nothing resets isFinished, so once set the burst runs to the end.
            if(proj.isFading() || projLoc.equals(pos)) {
				isFinished = true;
			}

            pos.setX(projLoc.getX());
            pos.setY(projLoc.getY());
            
            if(isFinished){
                // Each burst frame has a 50% chance of one arc between two random points whose
                // radii grow with timer; at timer 0.1 they span 33 to 44 and 55 to 88, and the arc
                // thickness is timer * 5.
                if(timer < 0.2f) {
                    timer += amount;
                    if(MathUtils.getRandom().nextFloat() > 0.5f) {
                        Vector2f point1 = MathUtils.getRandomPointInCircle(projLoc, (1+timer) * MathUtils.getRandomNumberInRange(30, 40));
                        Vector2f point2 = MathUtils.getRandomPointInCircle(projLoc, (1+timer) * MathUtils.getRandomNumberInRange(50, 80));
                        engine.spawnEmpArc(source, point2, new SimpleEntity(point2), new SimpleEntity(point1),
                                DamageType.ENERGY,
                                20,
                                0f,
                                30,
                                null,
                                timer * 5f,
                                COLOR2,
                                COLOR1
                        );
                    }
                } else shouldBeRemoved = true;
            }

			// The damaging strikes below keep running during the finishing burst, because
			// isFinished does not gate them.
			int owner = proj.getOwner();
			inter.advance(amount);
			if (inter.intervalElapsed()) {
				// Each target in range takes two arcs, so six allows three targets per tick; ships
				// are checked before projectiles, so ships get priority.
				int arcsLeft = 6;
				List<DamagingProjectileAPI> projectiles = engine.getProjectiles();
				List<ShipAPI> ships = engine.getShips();

				for(ShipAPI ship : ships)
					if(arcsLeft > 0) {
						// Only targets whose owner differs from the projectile's count, which
						// excludes the projectile's own side.
						if (!ship.isShuttlePod() && ship.getOwner() != owner && MathUtils.isWithinRange(proj, ship, ArcRange)) {
							for(int i = 0; i < 2; i++) {
								// Each arc deals 50 energy damage with no EMP and may reach up to
								// 1000 units.
								engine.spawnEmpArc(source, projLoc, proj, ship,
										DamageType.ENERGY,
										50f,
										0f,
										1000f,
										"dyn_emp_spark",
										5f,
										COLOR2,
										COLOR1
								);
								arcsLeft--;
							}
						}
					}else return;

				for (DamagingProjectileAPI other : projectiles)
					if(arcsLeft > 0) {
						// Expired projectiles are skipped, so arcs are not spent on shots already
						// gone.
						if(!other.isExpired() && other.getOwner() != owner && MathUtils.isWithinRange(proj, other, ArcRange)) {
							for(int i = 0; i < 2; i++) {
								engine.spawnEmpArc(source, projLoc, proj, other,
										DamageType.ENERGY,
										50f,
										0f,
										1000f,
										"dyn_emp_spark",
										5f,
										COLOR2,
										COLOR1
								);
								arcsLeft--;
							}
						}
					}else return;

                // Visual-only arcs with a 20% chance per tick. When arcsLeft is 0, none spawn.
                if(arcsLeft >= 0 && MathUtils.getRandom().nextFloat() > 0.8f) {
                    // Reached only when neither loop returned; with the full budget of six, this
                    // spawns two purely visual arcs toward random points 40 to 80 units away.
                    for(int i = 0; i < Math.min(arcsLeft, 2); i++){
                        engine.spawnEmpArcVisual(projLoc, proj, MathUtils.getRandomPointOnCircumference(projLoc, MathUtils.getRandomNumberInRange(40, 80)), proj,
                                5f,
                                COLOR2,
                                COLOR1
                        );
                    }
                }

			}
		}

		/**
		 * The plugin's advance polls this after each step to drop the effect from the list.
		 */
		public boolean shouldBeRemoved() {
			return shouldBeRemoved;
		}
	}
}
