// Plain world of the stand-in: dynamic stats, mods and stats made on first use.
package plainworld;

import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;

import java.util.HashMap;
import java.util.Map;

public class PlainDynamicStats implements DynamicStatsAPI {
    private final Map<String, StatBonus> mods = new HashMap<>();
    private final Map<String, MutableStat> stats = new HashMap<>();

    public StatBonus getMod(String id) {
        return mods.computeIfAbsent(id, k -> new StatBonus());
    }

    public MutableStat getStat(String id) {
        return stats.computeIfAbsent(id, k -> new MutableStat(0f));
    }

    public float getValue(String id) {
        return getStat(id).getModifiedValue();
    }
}
