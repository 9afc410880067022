// Plain world of the stand-in: a fleet member's stats.
package plainworld;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.StatBonus;

/**
 * Keeps only fuel use and dynamic stats, each one lasting object.
 */
public class PlainShipStats implements MutableShipStatsAPI {
    private final StatBonus fuelUseMod = new StatBonus();
    private final PlainDynamicStats dynamic = new PlainDynamicStats();

    public StatBonus getFuelUseMod() {
        return fuelUseMod;
    }

    public PlainDynamicStats getDynamic() {
        return dynamic;
    }
}
