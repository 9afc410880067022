// Plain world of the stand-in: a fleet's stats.
package plainworld;

import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;

public class PlainFleetStats implements MutableFleetStatsAPI {
    private final StatBonus fleetwideMaxBurnMod = new StatBonus();
    private final PlainDynamicStats dynamic = new PlainDynamicStats();

    public StatBonus getFleetwideMaxBurnMod() {
        return fleetwideMaxBurnMod;
    }

    public PlainDynamicStats getDynamic() {
        return dynamic;
    }
}
